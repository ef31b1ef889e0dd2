/*
 * Calls pickImage straight after ImagePickMenu's own start of editing, so the pick begins as soon
 * as the element is selected for editing.
 */
package com.yy.only.activity.menu;

import com.yy.only.activity.DiyEditor;
import com.yy.only.diy.DiyElement;

/** Type 16 photo frame: opens the gallery at once; the picked photo is cut to a shape and shown. */
public final class GalleryMenu extends ImagePickMenu {

    public GalleryMenu(DiyEditor editor) {
        super(editor);
    }

    @Override
    public final void startEdition(DiyElement selected, boolean isAdded) {
        super.startEdition(selected, isAdded);
        pickImage();
    }
}
