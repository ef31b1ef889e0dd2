/*
 * Handles a tap on the hollow text plugin tab. If the manager already holds an element of type
 * 131, that element is reused; otherwise a new HollowTextElement is created and added. Either way
 * editing then starts on it.
 */
package com.yy.only.activity.menu;

import android.view.View;

import com.yy.only.diy.DiyElement;
import com.yy.only.diy.element.plugin.HollowTextElement;

final class HollowClickListener implements View.OnClickListener {
    final PluginMenu menu;

    HollowClickListener(PluginMenu pluginMenu) {
        this.menu = pluginMenu;
    }

    @Override
    public final void onClick(View v) {
        DiyElement selected = null;
        boolean isNewElement = false;
        if (menu.editor.getElementManager().hasElement(131)) {
            selected = menu.editor.getElementManager().getElement(131);
        } else {
            selected = new HollowTextElement(menu.editor.getActivity());
            menu.editor.addElement(selected);
            isNewElement = true;
        }
        // isNewElement is true only when the element was created in this call, and it is passed on
        // as startEdition's isAdded argument.
        menu.editor.startEdition(selected, isNewElement);
    }
}
