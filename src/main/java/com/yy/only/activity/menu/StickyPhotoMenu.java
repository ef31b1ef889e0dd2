/*
 * A sticker menu whose panel is a TabHost with a gallery view and two tabs of sticky image pagers,
 * whose content is built by their tab factories. Bitmaps chosen in the tabs reach setImage through
 * the pager listeners, and the gallery view calls openGallery. openShapeEditor sends the picked
 * photo to ShapePhotoActivity together with the element's fixed shape, if it has one.
 */
package com.yy.only.activity.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TabHost;

import com.yy.only.R;
import com.yy.only.activity.DiyEditor;
import com.yy.only.activity.ShapePhotoActivity;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.StickyImageViewPager;

public final class StickyPhotoMenu extends StickyBaseMenu {

    public StickyPhotoMenu(DiyEditor editor) {
        super(editor);
    }

    @Override
    public final int getPanelHeight() {
        // The panel is 37 dp taller than a pager; the sum is converted to pixels after the
        // addition.
        return ScreenUtils.dp(StickyImageViewPager.PAGER_HEIGHT + 37);
    }

    @Override
    public final View createMenuView() {
        TabHost tabHost = (TabHost) View.inflate(editor.getActivity(), R.layout.sticky_menu_view_tab_host_layout, null);
        // An inflated TabHost needs setup before any tab is added.
        tabHost.setup();

        View galleryView = tabHost.findViewById(R.id.gallery);
        galleryView.setOnClickListener(new StickyGalleryClickListener(this));

        TabHost.TabSpec cartoon = tabHost.newTabSpec(editor.getActivity().getString(R.string.cartoon));
        cartoon.setIndicator(EditionMenu.createIndicator(editor.getActivity(), editor.getActivity().getString(R.string.cartoon)));
        cartoon.setContent(new CartoonTabFactory(this));

        TabHost.TabSpec lol = tabHost.newTabSpec(editor.getActivity().getString(R.string.lol_en));
        lol.setIndicator(EditionMenu.createIndicator(editor.getActivity(), editor.getActivity().getString(R.string.lol_en)));
        lol.setContent(new LolTabFactory(this));

        // The cartoon tab is added first, so it is the tab shown on opening.
        tabHost.addTab(cartoon);
        tabHost.addTab(lol);

        return tabHost;
    }

    @Override
    protected final void openShapeEditor(Uri uri) {
        Intent intent = new Intent(editor.getActivity(), ShapePhotoActivity.class);
        intent.putExtra("input_image_uri", uri.toString());
        intent.putExtra("KEY_THEME_ID", editor.getThemeId());
        // Only a fixed-shape element sends its shape string. KEY_ALLOW_SELECT_SHAPE is false for
        // every element here, whereas ImagePickMenu.openShapeEditor sends neither extra.
        if (element.isFixedShape()) {
            intent.putExtra("KEY_FIX_SHAPE_SVG_STRING", element.getFixedShapeSvg());
        }
        intent.putExtra("KEY_DEFAULT_SHAPE_INDEX", 1);
        intent.putExtra("KEY_ALLOW_SELECT_SHAPE", false);
        editor.startActivityForResult(5, intent);
    }
}
