/*
 * Handles a tap on the first plugin tab. If an element of type 133 exists it is reused; otherwise
 * any elements of types 128 and 129 are removed from the manager before a new GeneralPluginElement
 * is created and added. Either way the element is then selected.
 */
package com.yy.only.activity.menu;

import android.view.View;

import com.yy.only.diy.DiyElement;
import com.yy.only.diy.ElementManager;
import com.yy.only.diy.element.plugin.GeneralPluginElement;

final class WeatherClickListener implements View.OnClickListener {
    final PluginMenu menu;

    WeatherClickListener(PluginMenu pluginMenu) {
        this.menu = pluginMenu;
    }

    @Override
    public final void onClick(View v) {
        ElementManager manager = menu.editor.getElementManager();
        DiyElement selected = null;
        if (manager.hasElement(133)) {
            selected = manager.getElement(133);
        } else {
            // The removals happen only on the create path; when a type 133 element already exists,
            // types 128 and 129 are left in place.
            if (manager.hasElement(128)) {
                manager.removeElement(manager.getElement(128));
            }
            if (manager.hasElement(129)) {
                manager.removeElement(manager.getElement(129));
            }
            selected = new GeneralPluginElement(menu.editor.getActivity());
            menu.editor.addElement(selected);
        }
        menu.editor.selectElement(selected);
    }
}
