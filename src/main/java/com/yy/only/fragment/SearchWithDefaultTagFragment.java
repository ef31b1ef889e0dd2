/*
 * Fetches the server's hot tag list and shows the tags for the search screen. onCreateView wires
 * the list, the retry view and the adapter, then starts reload, whose callback receives the
 * answer. onAttach keeps the host context, the colour array for the tags and, when the host is a
 * SearchActivity, a progress listener. A selected tag goes to the host activity, which must
 * implement TagSelectListener.
 */
package com.yy.only.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.yy.only.R;
import com.yy.only.activity.SearchActivity;
import com.yy.only.diy.model.ThemeTagModel;
import com.yy.only.utils.FileDownloader;

import java.util.ArrayList;

/**
 * The hot tags from the server in colours; a tapped tag is searched.
 */
public class SearchWithDefaultTagFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    Context context;
    int[] tagColors;
    View emptyView;
    ListView listView;
    HotTagAdapter adapter;
    SearchActivity progressListener;

    /** The tags that have a name. */
    static ArrayList<ThemeTagModel> buildTagNames(ArrayList<ThemeTagModel> tags) {
        ArrayList<ThemeTagModel> named = new ArrayList<ThemeTagModel>();
        for (ThemeTagModel tag : tags) {
            if (!TextUtils.isEmpty(tag.getTagName())) {
                named.add(tag);
            }
        }
        return named;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        // The colours are read once per attach from a resource array.
        tagColors = activity.getResources().getIntArray(R.array.frag_tag_colors);
        // Null when the host is not a SearchActivity.
        progressListener = (activity instanceof SearchActivity) ? (SearchActivity) activity : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_tag_fragment, container, false);
        listView = (ListView) view.findViewById(R.id.tag_list);
        emptyView = view.findViewById(R.id.tag_error);
        emptyView.setOnClickListener(new RetryClickListener(this));
        adapter = new HotTagAdapter(this);
        reload();
        return view;
    }

    void reload() {
        JsonObjectRequest request = new JsonObjectRequest("http://appres.example/tag/list.do",
                new TagSearchCallback(this));
        // A forced update makes netroid fetch anew rather than answer from its cache, so a retry
        // sees the current tags.
        request.setForceUpdate(true);
        FileDownloader.getInstance().addRequest(request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((TagSelectListener) getActivity()).onTagSelected(adapter.getTagModel(position));
    }
}
