/*
 * Lists the search bar, the top and recent hot entries and the theme categories, and opens
 * ThemeTypeActivity for the row tapped. onCreate fills the categories from the JSON kept in
 * preferences and queues a forced request whose ThemeTypeCallback replaces them; onTypesLoaded
 * then saves the new list as JSON for the next run. The list exists before the view, so the
 * adapter built in onCreateView shows the cached categories at once.
 */
package com.yy.only.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.google.gson.Gson;
import com.yy.only.R;
import com.yy.only.activity.ThemeTypeActivity;
import com.yy.only.diy.model.ThemeTypeModel;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.FileDownloader;
import com.yy.only.utils.ScreenHelper;

import java.util.ArrayList;

/** Search bar, top and recent hot entries, then the categories (last run's until the server answers). */
public class ThemeTypeListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Preference key of the category list kept as JSON.
     */
    private static final String KEY_THEME_TYPES = "KEY_THEME_TYPES";

    /**
     * Filled once per fragment instance and read by ThemeTypeAdapter and onItemClick.
     */
    final ArrayList<ThemeTypeModel> types = new ArrayList<ThemeTypeModel>();
    ThemeTypeAdapter adapter;
    final ScreenHelper imageLoader = new ScreenHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String cached = PreferenceStorage.getString(KEY_THEME_TYPES, "");
        // An empty cache means the first run, and the list stays empty until the server answers.
        if (!TextUtils.isEmpty(cached)) {
            // ThemeTypeListToken supplies the generic list type Gson needs to rebuild the elements
            // as ThemeTypeModel.
            ArrayList<ThemeTypeModel> cachedTypes = new Gson().fromJson(cached, new ThemeTypeListToken(this).getType());
            types.addAll(cachedTypes);
        }
        // Queued in onCreate, so the list is fetched once per fragment, not on every view
        // creation.
        JsonObjectRequest request = new JsonObjectRequest("http://appres.example/type/list.do",
                new ThemeTypeCallback(this));
        request.setForceUpdate(true);
        FileDownloader.getInstance().addRequest(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.theme_type_list_fragment, container, false);
        view.findViewById(R.id.type_search_bar).setOnClickListener(new OpenSearchClickListener(this));
        ListView listView = (ListView) view.findViewById(R.id.type_list);
        adapter = new ThemeTypeAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    void onTypesLoaded() {
        // Saves the whole current list, so the next start shows these categories before the server
        // answers.
        PreferenceStorage.putString(KEY_THEME_TYPES, new Gson().toJson(types));
    }

    // Rows 0 and 1 are the top and recent hot lists, the others the categories.
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ThemeTypeActivity.class);
        // The type is the row capped at 2: row 0 gives 0, row 1 gives 1, and rows 2 and on all
        // give 2, a category.
        intent.putExtra("EXTRA_KEY_TYPE", Math.min(position, 2));
        if (position >= 2) {
            // Categories start after the two fixed rows: row 3 opens types.get(1).
            ThemeTypeModel type = types.get(position - 2);
            intent.putExtra("EXTRA_KEY_CATEGORY_CODE", type.getCode());
            intent.putExtra("EXTRA_KEY_CATEGORY_TITLE", type.getName());
        }
        startActivity(intent);
    }
}
