/*
 * Adds nothing to ColorBaseMenu: editing highlights the element, and finishing drops the
 * highlight.
 */
package com.yy.only.activity.menu;

import com.yy.only.activity.DiyEditor;

/** Type 128 (clock): no stage this program makes or installs holds it; the menu marks the element edited. */
public final class ClockMenu extends ColorBaseMenu {

    public ClockMenu(DiyEditor editor) {
        super(editor);
    }
}
