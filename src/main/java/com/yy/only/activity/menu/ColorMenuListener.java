/*
 * Applies a color picked on the selector bar to the color menu's element, then resets the bar to
 * the color the element reports. Picks are ignored while the menu has no element.
 */
package com.yy.only.activity.menu;

import com.yy.only.view.ColorChangeListener;
import com.yy.only.view.ColorSelectorBar;

final class ColorMenuListener implements ColorChangeListener {
    final ColorMenu menu;
    final ColorSelectorBar bar;

    ColorMenuListener(ColorMenu colorMenu, ColorSelectorBar colorSelectorBar) {
        this.menu = colorMenu;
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
