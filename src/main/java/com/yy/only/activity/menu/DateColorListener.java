/*
 * Does the same for the date menu: a picked color goes to its element and the bar is reset to the
 * element's stored color. Nothing happens once finishEdition has cleared the element.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorChangeListener;
import com.yy.only.view.ColorSelectorBar;

final class DateColorListener implements ColorChangeListener {
    final DateMenu menu;
    final ColorSelectorBar bar;

    DateColorListener(DateMenu dateMenu, ColorSelectorBar colorSelectorBar) {
        this.menu = dateMenu;
        this.bar = colorSelectorBar;
    }

    @Override
    public final void onColorChanged(int color) {
        if (menu.element != null) {
            menu.element.setColor(color);
            bar.setColor(menu.element.getColor());
        }
    }
}
