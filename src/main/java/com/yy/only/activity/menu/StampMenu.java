/*
 * Nothing beyond ColorBaseMenu: the element under edit is highlighted, then unhighlighted on
 * finish.
 */
package com.yy.only.activity.menu;

import com.yy.only.activity.DiyEditor;

/** Type 38: no stage this program makes or installs holds it; the menu marks the element edited. */
public final class StampMenu extends ColorBaseMenu {

    public StampMenu(DiyEditor editor) {
        super(editor);
    }
}
