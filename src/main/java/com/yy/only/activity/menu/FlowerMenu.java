/*
 * Inherits ColorBaseMenu as is: the element is highlighted during editing and unhighlighted after.
 */
package com.yy.only.activity.menu;

import com.yy.only.activity.DiyEditor;

/** Type 34: no stage this program makes or installs holds it; the menu marks the element edited. */
public final class FlowerMenu extends ColorBaseMenu {

    public FlowerMenu(DiyEditor editor) {
        super(editor);
    }
}
