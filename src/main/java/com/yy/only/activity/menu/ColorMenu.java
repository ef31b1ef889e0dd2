/*
 * Shows a color selector bar for the element being edited, preset to that element's current color.
 * Each picked color is written back through ColorMenuListener, and finishing closes the editor's
 * menu panel.
 */
package com.yy.only.activity.menu;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.R;
import com.yy.only.activity.DiyEditor;
import com.yy.only.common.Colors;
import com.yy.only.diy.DiyElement;
import com.yy.only.view.ColorSelectorBar;

/**
 * 设置颜色的菜单
 */
public final class ColorMenu extends ColorBaseMenu {

    public ColorMenu(DiyEditor editor) {
        super(editor);
    }

    @Override
    public final void startEdition(DiyElement selected, boolean isAdded) {
        super.startEdition(selected, isAdded);

        LayoutInflater inflater = LayoutInflater.from(this.editor.getActivity());
        // The view is inflated with no parent, so its root layout params are not applied until
        // addMenuView attaches it.
        View menuView = inflater.inflate(R.layout.menu_view_color_selector, null);

        ColorSelectorBar colorBar = (ColorSelectorBar) menuView.findViewById(R.id.color_selector_bar);
        colorBar.setColors(Colors.COLORS);
        // The bar starts at the element's own color, so it opens showing the value the element
        // already has.
        colorBar.setColor(element.getColor());
        colorBar.setOnColorChangeListener(new ColorMenuListener(this, colorBar));
        // The height is the simple menu dimension from resources, converted to pixels, and
        // View.INVISIBLE is passed as the initial visibility argument.
        editor.addMenuView(menuView, this.editor.getActivity().getResources().getDimensionPixelSize(R.dimen.simple_menu_view_height),
                View.INVISIBLE);
    }

    @Override
    public final void finishEdition() {
        super.finishEdition();
        // The base finish runs before the panel closes.
        editor.closeMenuPanel();
    }
}
