/*
 * After ImagePickMenu's own start of editing, the view that the subclass's createMenuView returns
 * is added to the editor at getPanelHeight. Finishing runs the parent's finish before it closes
 * the menu panel. openGallery gives classes in this package access to pickImage.
 */
package com.yy.only.activity.menu;

import android.view.View;

import com.yy.only.activity.DiyEditor;
import com.yy.only.diy.DiyElement;

/** Base of the picture menus whose panel the subclass builds (tabs of pictures and the gallery). */
public abstract class StickyBaseMenu extends ImagePickMenu {

    public StickyBaseMenu(DiyEditor editor) {
        super(editor);
    }

    public abstract int getPanelHeight();

    public abstract View createMenuView();

    void openGallery() {
        pickImage();
    }

    @Override
    public void startEdition(DiyElement selected, boolean isAdded) {
        super.startEdition(selected, isAdded);
        editor.addMenuView(createMenuView(), getPanelHeight(), View.INVISIBLE);
    }

    @Override
    public void finishEdition() {
        super.finishEdition();
        editor.closeMenuPanel();
    }
}
