/*
 * Takes ColorBaseMenu unchanged, so editing only switches the selected element's highlight on and
 * off.
 */
package com.yy.only.activity.menu;

import com.yy.only.activity.DiyEditor;

/** Type 32 (picture): no stage this program makes or installs holds it; the menu marks the element edited. */
public final class ImageMenu extends ColorBaseMenu {

    public ImageMenu(DiyEditor editor) {
        super(editor);
    }
}
