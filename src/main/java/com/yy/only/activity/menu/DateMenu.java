/*
 * Edits the color of a date element. Starting casts the selected element, begins its edition flow
 * and shows a color bar wired to DateColorListener. Finishing ends the flow and closes the menu
 * panel. The element field is the state shared with the listener.
 */
package com.yy.only.activity.menu;

import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.R;
import com.yy.only.activity.DiyEditor;
import com.yy.only.common.Colors;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.element.plugin.DateElement;
import com.yy.only.view.ColorSelectorBar;

/**
 * 设置日期颜色的菜单
 * 
 * @see DateElement
 */
public final class DateMenu extends EditionMenu {
    protected DateElement element;
    protected DiyEditor editor;

    public DateMenu(DiyEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void startEdition(DiyElement selected, boolean isAdded) {
        // A non-null element that is not a DateElement throws ClassCastException here. A null
        // element passes through, leaving the flow unstarted and the bar without a preset color.
        element = (DateElement) selected;
        if (element != null) {
            element.startEditionFlow();
        }

        LayoutInflater inflater = LayoutInflater.from(this.editor.getActivity());
        View menuView = inflater.inflate(R.layout.menu_view_color_selector, null);

        ColorSelectorBar colorBar = (ColorSelectorBar) menuView.findViewById(R.id.color_selector_bar);
        colorBar.setColors(Colors.COLORS);
        if (element != null) {
            colorBar.setColor(element.getColor());
        }
        colorBar.setOnColorChangeListener(new DateColorListener(this, colorBar));
        editor.addMenuView(menuView, this.editor.getActivity().getResources().getDimensionPixelSize(R.dimen.simple_menu_view_height),
                View.INVISIBLE);
    }

    @Override
    public final void finishEdition() {
        // The field is cleared before finishEditionFlow runs, so a color pick that arrives
        // afterwards finds null and is dropped.
        DiyElement oldElement = element;
        element = null;
        if (oldElement != null) {
            oldElement.finishEditionFlow();
        }
        editor.closeMenuPanel();
    }
}
