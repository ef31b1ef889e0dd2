/*
 * Handles a tap on the plugin tab for type 134. If an element of that type exists it is selected;
 * otherwise a LoLPluginElement is created, given a default image decoded from resources, added and
 * selected. Unlike the hollow tab, it calls selectElement rather than startEdition.
 */
package com.yy.only.activity.menu;

import android.graphics.BitmapFactory;
import android.view.View;

import com.yy.only.R;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.element.plugin.LoLPluginElement;

final class LolClickListener implements View.OnClickListener {
    final PluginMenu menu;

    LolClickListener(PluginMenu pluginMenu) {
        this.menu = pluginMenu;
    }

    @Override
    public final void onClick(View v) {
        DiyElement selected = null;
        if (menu.editor.getElementManager().hasElement(134)) {
            selected = menu.editor.getElementManager().getElement(134);
        } else {
            selected = new LoLPluginElement(menu.editor.getActivity());
            ((LoLPluginElement) selected).setDefaultImage(BitmapFactory.decodeResource(menu.editor.getActivity().getResources(), R.drawable.lol_head_1_big));
            menu.editor.addElement(selected);
        }

        menu.editor.selectElement(selected);
    }
}
