/*
 * Checks the online theme lists against the test backend: the recommended feed, the category tab,
 * the ThemeTypeActivity lists, their cache, the request URLs and the response rules. Each test
 * starts the backend first, and lists are read through the OnlineThemeGridListFragment behind the
 * online_grid adapter. typeList opens a list screen for a type and a code, and ids flattens a list
 * to its theme ids in order. page builds a server response by hand so the load callbacks can be
 * fed directly. Network failure is produced by pointing http.proxyPort at port 1 and restoring it
 * afterwards.
 */
package com.yy.only.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.netroid.Listener;
import com.yy.only.R;
import com.yy.only.TestSupport;
import com.yy.only.activity.MyActivity;
import com.yy.only.activity.SearchActivity;
import com.yy.only.activity.ThemeTypeActivity;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.ValueHolder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OnlineThemesTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    private static OnlineThemeGridListFragment grid(Activity activity) {
        return ((OnlineThemeGridAdapter) ((GridView) activity.findViewById(R.id.online_grid)).getAdapter()).fragment;
    }

    /**
     * Joins ids with commas and no spaces; for example, two themes give "sunrise,candy", and an
     * empty list gives an empty string.
     */
    private static String ids(OnlineThemeGridListFragment fragment) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < fragment.themeList.size(); i++) {
            ids.append(i == 0 ? "" : ",").append(fragment.themeList.get(i).getThemeID());
        }
        return ids.toString();
    }

    private static Activity typeList(int type, int code) {
        // The code is also used as the banner id, and the titles are fixed so the title bar can be
        // checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeTypeActivity.class)
                .putExtra("EXTRA_KEY_TYPE", type).putExtra("EXTRA_KEY_CATEGORY_CODE", code).putExtra("EXTRA_KEY_CATEGORY_TITLE", "Cat")
                .putExtra("EXTRA_KEY_BANNER_ID", code).putExtra("EXTRA_KEY_BANNER_TITLE", "Ban");
        return Robolectric.buildActivity(ThemeTypeActivity.class, intent).setup().get();
    }

    // The recommended feed lists the server's themes; refresh clears the list, retry reloads it.
    @Test
    public void recommendedFeedLoadsAndRefreshClearsAndReloads() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        OnlineThemeGridListFragment feed = grid(activity);
        TestSupport.await(() -> feed.themeList.size() == 4);
        assertEquals("sunrise,midnight,meadow,candy", ids(feed));
        // While the port is 1 the refresh below fails. The finally block puts the old value back
        // so the retry reaches the server.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            activity.findViewById(R.id.online_refresh).performClick();
            TestSupport.await(() -> activity.findViewById(R.id.online_error).isShown());
            // A failed refresh leaves an empty list, not the old one.
            assertEquals(0, feed.themeList.size());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // Tapping the error view retries and loads all four themes again.
        activity.findViewById(R.id.online_error).performClick();
        TestSupport.await(() -> feed.themeList.size() == 4);
    }

    // The categories tab shows two banners and the server's categories; each row and the search bar open their screen.
    @Test
    public void categoriesOpenThemeListsAndSearch() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        activity.findViewById(R.id.my_tab_category).performClick();
        ListView list = (ListView) activity.findViewById(R.id.type_list);
        TestSupport.await(() -> list.getAdapter().getCount() == 5);
        for (int row = 0; row < 5; row++) {
            // Rows 0 and 1 open types 0 and 1 with no category code, so the -1 default is read.
            // Rows 2 to 4 open type 2 with code row - 1; for example, row 3 gives code 2.
            list.performItemClick(null, row, row);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ThemeTypeActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(Math.min(row, 2), intent.getIntExtra("EXTRA_KEY_TYPE", -1));
            assertEquals(row < 2 ? -1 : row - 1, intent.getIntExtra("EXTRA_KEY_CATEGORY_CODE", -1));
        }
        activity.findViewById(R.id.type_search_bar).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // Top, recent hot, category and banner lists show their server lists; an unknown type closes the screen.
    @Test
    public void themeTypeListsShowTheirServerLists() {
        // Expected orders indexed by type, all for code 1: type 0 is top, 1 recent hot, 2 category
        // and 3 banner.
        String[] expected = {"midnight,candy,sunrise,meadow", "candy,meadow,midnight,sunrise", "sunrise,candy", "meadow,sunrise"};
        for (int type = 0; type < 4; type++) {
            Activity activity = typeList(type, 1);
            OnlineThemeGridListFragment fragment = grid(activity);
            TestSupport.await(() -> !fragment.themeList.isEmpty());
            assertEquals(expected[type], ids(fragment));
            // Each list must also end with noMoreData set.
            TestSupport.await(() -> fragment.noMoreData);
        }
        // A category screen shows EXTRA_KEY_CATEGORY_TITLE in its title bar.
        assertEquals("Cat", ((TextView) typeList(2, 1).findViewById(R.id.title_bar_title)).getText().toString());
        // Type 7 matches no list, so the screen finishes during setup.
        assertTrue(typeList(7, 1).isFinishing());
        // recreated (e.g. rotated), the screen keeps the one restored list
        ThemeTypeActivity rotated = Robolectric.buildActivity(ThemeTypeActivity.class, typeList(0, 1).getIntent()).setup().recreate().get();
        assertEquals(1, ((ViewGroup) rotated.findViewById(R.id.fragment_content)).getChildCount());
    }

    // Offline a category shows its cached list; refresh takes the server's list and saves it 2 s later.
    @Test
    public void categoryShowsCachedListThenSavesServerList() {
        // A cached list holding a single theme, candy, stored before the screen opens.
        PreferenceStorage.putString("KEY_RECOMMEND_LIST2", "{\"sequence\":5,\"list\":[{\"themeId\":\"candy\"}]}");
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        Activity activity = typeList(2, 2);
        try {
            // The network is down here, so the list can only come from the cache, and no error
            // view is shown over it.
            TestSupport.settle();
            assertEquals("candy", ids(grid(activity)));
            assertFalse(activity.findViewById(R.id.online_error).isShown());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        activity.findViewById(R.id.online_refresh).performClick();
        TestSupport.await(() -> ids(grid(activity)).equals("meadow"));
        // Right after the refresh, the cache still holds the old list; the new one is written
        // later.
        assertTrue(PreferenceStorage.getString("KEY_RECOMMEND_LIST2", "").contains("candy"));
        // Running two seconds of delayed main-thread work lets the pending save happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String saved = PreferenceStorage.getString("KEY_RECOMMEND_LIST2", "");
        assertTrue(saved, saved.contains("meadow") && !saved.contains("candy"));
    }

    // The requests ask for 18 themes from the list offset (banners by 1-based page).
    @Test
    public void pagedRequestsAskForEighteenFromTheOffset() {
        Listener<JSONObject> ignore = new Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
            }
        };
        // With 18 per page, top sends an offset of 18 as index=18 and category 3 sends 36 as
        // index=36. Banner 1 turns offset 18 into pageId=2, the second page counted from 1.
        assertTrue(grid(typeList(0, 1)).buildRequest(18, ignore).getUrl().endsWith("top.do?index=18&count=18"));
        assertTrue(grid(typeList(2, 3)).buildRequest(36, ignore).getUrl().endsWith("list.do?type=3&index=36&count=18"));
        assertTrue(grid(typeList(3, 1)).buildRequest(18, ignore).getUrl().endsWith("bannerId=1&pageId=2&pageSize=18"));
    }

    private static JSONObject page(long sequence, String... themeIds) throws Exception {
        StringBuilder themes = new StringBuilder();
        for (String id : themeIds) {
            // Each theme carries id, empty URLs and themeId; for example, page(5, "x", "y") gives
            // sequence 5 and the themes x then y.
            themes.append(themes.length() == 0 ? "" : ",").append("{\"id\":1,\"thumbUrl\":\"\",\"downloadUrl\":\"\",\"themeId\":\"").append(id).append("\"}");
        }
        return new JSONObject("{\"status\":200,\"data\":{\"sequence\":" + sequence + ",\"themes\":[" + themes + "]}}");
    }

    // The same sequence keeps the list, a new one replaces it; load more adds only new themes (else no more data), a stale page none.
    @Test
    public void sequenceAndLoadMoreRules() throws Exception {
        Activity activity = typeList(2, 1);
        CategoryThemeListFragment fragment = (CategoryThemeListFragment) grid(activity);
        TestSupport.await(() -> fragment.themeList.size() == 2);
        // The sequence from the first load, which the responses below are compared against.
        long sequence = fragment.updateSequence;
        // The same sequence leaves the list as it was.
        new OnlineThemeLoadCallback(fragment, activity, new ValueHolder<Long>(0L)).handleResponse(page(sequence, "x"));
        assertEquals("sunrise,candy", ids(fragment));
        // A different sequence replaces the whole list.
        new OnlineThemeLoadCallback(fragment, activity, new ValueHolder<Long>(0L)).handleResponse(page(sequence + 1, "x"));
        assertEquals("x", ids(fragment));
        // Load more with the current sequence appends only y, since x is already listed.
        new OnlineThemeLoadMoreCallback(fragment, activity, new ValueHolder<Long>(0L)).handleResponse(page(sequence + 1, "x", "y"));
        assertEquals("x,y", ids(fragment));
        assertFalse(fragment.noMoreData);
        // A page with nothing new sets noMoreData.
        new OnlineThemeLoadMoreCallback(fragment, activity, new ValueHolder<Long>(0L)).handleResponse(page(sequence + 1, "y"));
        assertTrue(fragment.noMoreData);
        // Load more with yet another sequence is stale and adds nothing.
        new OnlineThemeLoadMoreCallback(fragment, activity, new ValueHolder<Long>(0L)).handleResponse(page(sequence + 2, "z"));
        assertEquals("x,y", ids(fragment));
    }
}
