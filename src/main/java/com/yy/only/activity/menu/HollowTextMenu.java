/*
 * No overrides: ColorBaseMenu stores the element and highlights it, and on finish drops both the
 * reference and the highlight.
 */
package com.yy.only.activity.menu;

import com.yy.only.activity.DiyEditor;

/** Type 131 (hollow text): no stage this program makes or installs holds it; the menu marks the element edited. */
public final class HollowTextMenu extends ColorBaseMenu {

    public HollowTextMenu(DiyEditor editor) {
        super(editor);
    }
}
