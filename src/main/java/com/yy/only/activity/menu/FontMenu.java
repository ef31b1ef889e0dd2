/*
 * Identical to DefaultMenu: a colour bar panel recolours the selected element.
 */
package com.yy.only.activity.menu;

import com.yy.only.activity.DiyEditor;

/** Type 36 (the digit lock): the colour of its digits and hint. */
public final class FontMenu extends DefaultMenu {

    public FontMenu(DiyEditor editor) {
        super(editor);
    }
}
