package com.yy.only.activity.menu;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.R;
import com.yy.only.activity.DiyEditor;
import com.yy.only.common.Colors;
import com.yy.only.diy.DiyElement;
import com.yy.only.view.ColorChangeListener;
import com.yy.only.view.ColorSelectorBar;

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
        if (element != null) {
            element.startEditionFlow();
        }
    }

    @Override
    public void finishEdition() {
        DiyElement oldElement = element;
        element = null;
        if (oldElement != null) {
            oldElement.finishEditionFlow();
        }
    }

    /** Shows the colour bar in the menu panel; a picked colour goes to the element. */
    protected final void showColorBar() {
        View menuView = LayoutInflater.from(editor.getActivity()).inflate(R.layout.menu_view_color_selector, null);
        final ColorSelectorBar colorBar = (ColorSelectorBar) menuView.findViewById(R.id.color_selector_bar);
        colorBar.setColors(Colors.COLORS);
        if (element != null) {
            colorBar.setColor(element.getColor());
        }
        colorBar.setOnColorChangeListener(new ColorChangeListener() {
            @Override
            public void onColorChanged(int color) {
                if (element != null) {
                    element.setColor(color);
                    colorBar.setColor(element.getColor());
                }
            }
        });
        editor.addMenuView(menuView, editor.getActivity().getResources().getDimensionPixelSize(R.dimen.simple_menu_view_height), 4);
    }
}
