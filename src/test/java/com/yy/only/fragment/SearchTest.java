/*
 * Robolectric tests that drive SearchActivity against the backend TestSupport starts before each
 * test. Hot tags load into the tag list, and a tapped tag or a typed keyword is searched. The
 * result or no-result fragment then replaces whatever sits in the search_content container.
 * Because results arrive through asynchronous callbacks, every check first waits with
 * TestSupport.await and then compares theme ids joined by the ids helper. The last test injects a
 * hand-built answer into SearchResultCallback to check how a share code and a keyword each read
 * it.
 */
package com.yy.only.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.only.R;
import com.yy.only.TestSupport;
import com.yy.only.activity.SearchActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        // Every assertion depends on the backend's fixed data: eight hot tags with "dark" first
        // and "simple" fifth, two themes for "simple", and four suggestions when nothing matches.
        TestSupport.startBackend();
    }

    /**
     * Gives null before any fragment is added, so the await conditions re-read it on each poll as
     * the search swaps fragments.
     */
    private static Fragment shown(SearchActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.search_content);
    }

    /**
     * Joins theme ids in list order with a comma only between items: two themes give
     * "sunrise,meadow", and an empty list gives an empty string. The search fragment is passed
     * here too, so it must be an OnlineThemeListFragment.
     */
    private static String ids(OnlineThemeListFragment fragment) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < fragment.themeList.size(); i++) {
            ids.append(i == 0 ? "" : ",").append(fragment.themeList.get(i).getThemeID());
        }
        return ids.toString();
    }

    // The hot tags come from the server; a tapped tag is searched and its themes listed.
    @Test
    public void hotTagTapSearchesThatTag() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView tags = (ListView) activity.findViewById(R.id.tag_list);
        // The adapter is set only after the tags arrive, so the null check comes before the count.
        TestSupport.await(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 8);
        assertEquals("dark", ((HotTagAdapter) tags.getAdapter()).getTagModel(0).getTagName());
        // Position 4 is the fifth tag, and its name is expected to be copied into the search
        // input.
        tags.performItemClick(null, 4, 4);
        assertEquals("simple", ((EditText) activity.findViewById(R.id.search_input)).getText().toString());
        // The result fragment is shown before its answer lands, so the wait also requires
        // non-empty results.
        TestSupport.await(() -> shown(activity) instanceof SearchWithResultFragment && !((SearchWithResultFragment) shown(activity)).results.isEmpty());
        assertEquals("sunrise,meadow", ids((SearchWithResultFragment) shown(activity)));
    }

    // A typed keyword searched from the keyboard; nothing found shows the no-result page with suggestions.
    @Test
    public void typedKeywordWithoutResultShowsSuggestions() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.search_input);
        input.setText("nothing-like-this");
        // IME_ACTION_SEARCH stands in for the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.await(() -> shown(activity) instanceof SearchWithNoResultFragment && ((SearchWithNoResultFragment) shown(activity)).themePackages.size() == 4);
        assertEquals(activity.getString(R.string.frag_no_result, "nothing-like-this"), ((TextView) activity.findViewById(R.id.no_result_text)).getText().toString());
        assertEquals(4, ((android.widget.GridView) activity.findViewById(R.id.no_result_grid)).getAdapter().getCount());
    }

    // With no network the tag page shows the error view; tapping it loads the tags.
    @Test
    public void tagErrorViewRetries() {
        // These tests cut the network off by setting the proxy port to 1; the finally block
        // restores it so the retry below reaches the backend.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        SearchActivity activity;
        try {
            activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
            TestSupport.await(() -> activity.findViewById(R.id.tag_error).isShown());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // Clicking the error view starts a fresh tag load, which now succeeds because the port has
        // been restored.
        activity.findViewById(R.id.tag_error).performClick();
        TestSupport.await(() -> activity.findViewById(R.id.tag_list).isShown() && !activity.findViewById(R.id.tag_error).isShown());
        assertEquals(8, ((ListView) activity.findViewById(R.id.tag_list)).getAdapter().getCount());
    }

    /**
     * Builds one minimal theme object that differs only in its themeId.
     */
    private static String theme(String id) {
        return "{\"id\":1,\"thumbUrl\":\"\",\"downloadUrl\":\"\",\"themeId\":\"" + id + "\"}";
    }

    // A share code reads the one theme of the answer; a keyword reads the list, a full page means more.
    @Test
    public void shareCodeReadsOneThemeKeywordReadsPagedList() throws Exception {
        // 18 themes, t0 to t17, which this test treats as a full page.
        StringBuilder page = new StringBuilder(theme("t0"));
        for (int i = 1; i < 18; i++) {
            page.append(',').append(theme("t" + i));
        }
        // The answer carries both a single theme and a themes array, so one JSON shows which field
        // each kind of search reads.
        JSONObject answer = new JSONObject("{\"status\":200,\"data\":{\"theme\":" + theme("coded") + ",\"themes\":[" + page + "]}}");
        for (String keyword : new String[] {"123456", "night"}) {
            SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
            SearchWithResultFragment fragment = new SearchWithResultFragment();
            Bundle arguments = new Bundle();
            arguments.putString("keyword", keyword);
            fragment.setArguments(arguments);
            activity.showFragment(fragment);
            // Waits until the fragment's own search has finished, so the backend's answer cannot
            // land after the injected one.
            TestSupport.await(() -> !fragment.results.isEmpty() || shown(activity) instanceof SearchWithNoResultFragment);
            new SearchResultCallback(fragment, false).onSuccess(answer);
            boolean code = keyword.equals("123456");
            // For "night" the injected page is appended after the backend's one result: 1 + 18 =
            // 19 themes, an 11-character prefix "midnight,t0", and hasMore true. For the code
            // "123456" only "coded" (5 characters) remains, and hasMore stays false.
            assertEquals(code ? "coded" : "midnight,t0", ids(fragment).substring(0, code ? 5 : 11));
            assertEquals(code ? 1 : 19, fragment.results.size());
            assertEquals(!code, fragment.hasMore);
        }
    }
}
