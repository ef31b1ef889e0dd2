/*
 * Only ColorBaseMenu's behaviour applies: the element stays highlighted from startEdition until
 * finishEdition clears it.
 */
package com.yy.only.activity.menu;

import com.yy.only.activity.DiyEditor;

/** Type 133 (time plugin): no stage this program makes or installs holds it; the menu marks the element edited. */
public final class GeneralPluginMenu extends ColorBaseMenu {

    public GeneralPluginMenu(DiyEditor editor) {
        super(editor);
    }
}
