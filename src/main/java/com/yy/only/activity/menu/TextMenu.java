/*
 * Same as ColorBaseMenu: only the edit highlight of the selected element is switched.
 */
package com.yy.only.activity.menu;

import com.yy.only.activity.DiyEditor;

/** Type 2 (text): no stage this program makes or installs holds it; the menu marks the element edited. */
public final class TextMenu extends ColorBaseMenu {

    public TextMenu(DiyEditor editor) {
        super(editor);
    }
}
