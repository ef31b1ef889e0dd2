package com.yy.only.activity.menu;

import com.yy.only.activity.DiyEditor;
import com.yy.only.diy.DiyElement;

/** Type 36 (the digit lock): the colour of its digits and hint. */
public final class FontMenu extends ColorBaseMenu {

    public FontMenu(DiyEditor editor) {
        super(editor);
    }

    @Override
    public final void startEdition(DiyElement selected, boolean isAdded) {
        super.startEdition(selected, isAdded);
        showColorBar();
    }

    @Override
    public final void finishEdition() {
        super.finishEdition();
        editor.closeMenuPanel();
    }
}
