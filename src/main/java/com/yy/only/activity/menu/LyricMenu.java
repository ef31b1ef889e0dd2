/*
 * A ColorBaseMenu with no overrides: the selected element is highlighted while its edit lasts.
 */
package com.yy.only.activity.menu;

import com.yy.only.activity.DiyEditor;

/** Type 37 (lock): no stage this program makes or installs holds it; the menu marks the element edited. */
public final class LyricMenu extends ColorBaseMenu {

    public LyricMenu(DiyEditor editor) {
        super(editor);
    }
}
