/*
 * Shows a horizontal bar of plugin tabs, each an icon and a label that adds or selects its plugin
 * element when tapped. The bar is built once, on the first startEdition, and kept in tabBar, so
 * later calls reuse the same views and listeners. Every start hands the bar to the editor, and
 * finishing closes the panel. The selected element passed to startEdition is not used.
 */
package com.yy.only.activity.menu;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.R;
import com.yy.only.activity.DiyEditor;
import com.yy.only.diy.DiyElement;
import com.yy.only.utils.ScreenUtils;

public final class PluginMenu extends EditionMenu {

    /**
     * Left package-private so the tab click listeners can reach the editor and its element
     * manager.
     */
    DiyEditor editor;
    private LinearLayout tabBar;

    public PluginMenu(DiyEditor editor) {
        this.editor = editor;
    }

    /**
     * Inflates one tab item, fills its icon and label from resource ids, and adds it to tabBar
     * with weight 1 so all tabs share the width equally. tabBar must already exist when this is
     * called.
     */
    private View addPluginTab(int image, int text, View.OnClickListener onClick) {
        LayoutInflater inflater = LayoutInflater.from(editor.getActivity());
        View tabItem = inflater.inflate(R.layout.item_tab_plugin_layout, null);
        ImageView pluginImage = (ImageView) tabItem.findViewById(R.id.image_of_plugin);
        TextView pluginText = (TextView) tabItem.findViewById(R.id.text_of_plugin);
        pluginImage.setImageResource(image);
        pluginText.setText(text);
        tabItem.setClickable(true);
        tabItem.setFocusable(true);
        tabItem.setOnClickListener(onClick);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 1;
        tabBar.addView(tabItem, layoutParams);
        return tabItem;
    }

    @Override
    public final void startEdition(DiyElement selected, boolean isAdded) {
        if (tabBar == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            tabBar = new LinearLayout(editor.getActivity());
            tabBar.setOrientation(LinearLayout.HORIZONTAL);
            tabBar.setLayoutParams(params);
            tabBar.setPadding(ScreenUtils.dp(5), 0, ScreenUtils.dp(5), 0);
            tabBar.setGravity(Gravity.CENTER);

            addPluginTab(R.drawable.plug_weather, R.string.plugin_of_time, new WeatherClickListener(this));
            addPluginTab(R.drawable.plug_text, R.string.plugin_hollow, new HollowClickListener(this));
            // The third tab is added only when the channelname string resource differs from the
            // compared literal, so the bar holds either two or three tabs.
            if (!editor.getActivity().getString(R.string.channelname).equals("google")) {
                addPluginTab(R.drawable.plug_lol, R.string.plugin_of_lol, new LolClickListener(this));
            }
        }
        // The same tabBar is passed to the editor on every start, 115 dp high, with INVISIBLE as
        // its initial visibility argument.
        editor.addMenuView(tabBar, ScreenUtils.dp(115), View.INVISIBLE);

    }

    @Override
    public final void finishEdition() {
        editor.closeMenuPanel();
    }

}
