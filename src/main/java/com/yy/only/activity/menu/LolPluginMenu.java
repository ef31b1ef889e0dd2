/*
 * Uses ColorBaseMenu without changes: startEdition highlights the element and finishEdition
 * removes that highlight again.
 */
package com.yy.only.activity.menu;

import com.yy.only.activity.DiyEditor;

/** Type 134 (LoL head): no stage this program makes or installs holds it; the menu marks the element edited. */
public final class LolPluginMenu extends ColorBaseMenu {

    public LolPluginMenu(DiyEditor editor) {
        super(editor);
    }
}
