/*
 * Builds a colour bar panel when editing starts: the bar gets the shared palette and the element's
 * current colour, and each pick is written to the element. Finishing clears the element and then
 * closes the editor's menu panel.
 */
package com.yy.only.activity.menu;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.R;
import com.yy.only.activity.DiyEditor;
import com.yy.only.common.Colors;
import com.yy.only.diy.DiyElement;
import com.yy.only.view.ColorChangeListener;
import com.yy.only.view.ColorSelectorBar;

/** The menu of the selected element when none of its kind opens: its colour. */
public class DefaultMenu extends ColorBaseMenu {

    public DefaultMenu(DiyEditor editor) {
        super(editor);
    }

    @Override
    public final void startEdition(DiyElement selected, boolean isAdded) {
        super.startEdition(selected, isAdded);
        View menuView = LayoutInflater.from(editor.getActivity()).inflate(R.layout.menu_view_color_selector, null);
        final ColorSelectorBar colorBar = (ColorSelectorBar) menuView.findViewById(R.id.color_selector_bar);
        colorBar.setColors(Colors.COLORS);
        colorBar.setColor(element.getColor());
        colorBar.setOnColorChangeListener(new ColorChangeListener() {
            @Override
            public void onColorChanged(int color) {
                if (element != null) {
                    element.setColor(color);
                    // Reads the colour back from the element, so the bar shows what the element
                    // actually holds after setColor.
                    colorBar.setColor(element.getColor());
                }
            }
        });
        // The panel height comes from the simple_menu_view_height dimension, converted to whole
        // pixels.
        editor.addMenuView(menuView, editor.getActivity().getResources().getDimensionPixelSize(R.dimen.simple_menu_view_height), View.INVISIBLE);
    }

    @Override
    public final void finishEdition() {
        super.finishEdition();
        editor.closeMenuPanel();
    }
}
