package com.yy.only.activity.menu;

import com.yy.only.activity.DiyEditor;
import com.yy.only.diy.DiyElement;

/** The menu of the selected element when none of its kind opens: its colour. */
public final class DefaultMenu extends ColorBaseMenu {

    public DefaultMenu(DiyEditor editor) {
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
