/*
 * Base for the discovery screens. A subclass gives the title, the server list type and how to turn
 * a position into an AdapterModel. onCreate sets up the list and asks ImageUploader for up to 50
 * entries of that type; on success the parsed wallpapers (type 5) or ads (any other type) replace
 * dataList and the inner adapter redraws. Rows and taps both build their model through
 * createAdapterModel, and a tap opens WebViewActivity at the item's detail URL with a back button.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.netroid.Listener;
import com.yy.only.R;
import com.yy.only.upload.ImageUploader;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ScreenHelper;
import com.yy.only.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** A discovery list (wallpapers or courses) from the server; a tap opens the item's page. */
public abstract class DiscoveryCategoryActivity extends BasicActivity implements AdapterView.OnItemClickListener {
    /**
     * A raw list so it can hold either parsed wallpapers or ads; it is protected so subclasses can
     * read entries in createAdapterModel, and it stays empty until the request succeeds.
     */
    protected List dataList = new ArrayList();
    final ScreenHelper imageLoader = new ScreenHelper();
    /**
     * Created during field initialization, before onCreate, so onCreate can attach it to the list.
     */
    final BaseAdapter adapter = new RowAdapter();

    protected abstract String getCategoryTitle();

    // 5 wallpaper, 6 course: the type of the ad list on the server.
    protected abstract int getCategoryType();

    protected abstract AdapterModel createAdapterModel(int position);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discovery_category_activity);
        TitleBar.setup(this, getCategoryTitle());
        ListView listView = (ListView) findViewById(R.id.discovery_category_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Requests entries starting at offset 0, at most 50; only the success callback is handled
        // here.
        ImageUploader.requestDiscoveryList(getCategoryType(), 0, 50, new Listener() {
            @Override
            public void onSuccess(Object response) {
                JSONObject json = (JSONObject) response;
                // Cleared before adding, so a repeated response replaces the list rather than
                // appending to it.
                dataList.clear();
                dataList.addAll(getCategoryType() == 5 ? ImageUploader.parseWallpapers(json) : ImageUploader.parseAds(json));
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Built from the tapped position in the same way the row was drawn.
        AdapterModel model = createAdapterModel(position);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("KEY_URL", model.mDetailUrl);
        intent.putExtra("KEY_TITLE", model.mTitle);
        intent.putExtra("KEY_SHOW_BACK", true);
        startActivity(intent);
    }

    private final class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows keep their old contents, so every view is set again below.
                convertView = getLayoutInflater().inflate(R.layout.discovery_category_item, parent, false);
            }
            AdapterModel model = createAdapterModel(position);
            ((TextView) convertView.findViewById(R.id.discovery_item_title)).setText(model.mTitle);
            ((TextView) convertView.findViewById(R.id.discovery_item_date)).setText(model.mDate);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.discovery_item_image);
            // Requested on every bind, including for recycled rows; mImgUrl must be non-null
            // because its hashCode names the cache file under the app image folder.
            imageLoader.loadImage(imageView, null, model.mImgUrl, PathUtils.getAppImageDir() + model.mImgUrl.hashCode(), true);
            return convertView;
        }
    }
}
