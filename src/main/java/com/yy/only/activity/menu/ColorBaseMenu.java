/*
 * Keeps the element under edit between startEdition and finishEdition, and switches its edit
 * highlight through startEditionFlow and finishEditionFlow; subclasses read element and editor
 * directly.
 */
package com.yy.only.activity.menu;

import com.yy.only.activity.DiyEditor;
import com.yy.only.diy.DiyElement;

/** Base of the menus that recolour the selected element. */
public abstract class ColorBaseMenu extends EditionMenu {
    protected DiyEditor editor;
    protected DiyElement element;

    public ColorBaseMenu(DiyEditor editor) {
        this.editor = editor;
    }

    @Override
    public void startEdition(DiyElement selected, boolean isAdded) {
        element = selected;
        element.startEditionFlow();
    }

    // The element is cleared first, so a late colour pick leaves it alone.
    @Override
    public void finishEdition() {
        // This needs a prior startEdition; otherwise oldElement is null.
        DiyElement oldElement = element;
        element = null;
        oldElement.finishEditionFlow();
    }
}
