/*
 * Exercises sign-in, token handling, profile edits, favourites and share counting against the
 * local backend. LoginManager and AccountManager are singletons shared by all tests, so each test
 * starts by logging out or signing in. Server-side results are read back with plain GET requests
 * through get(), which go through the proxy set by startBackend. The stub.signin system property
 * makes the next sign-in fail or be cancelled. Waiting is done with await, because the account
 * calls answer on background threads.
 */
package com.yy.only.activity;

import static com.yy.only.TestSupport.await;
import static com.yy.only.TestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.only.R;
import com.yy.only.TestSupport;
import com.yy.only.account.AccountManager;
import com.yy.only.account.FirstSyncListener;
import com.yy.only.account.sync.CollectionManager;
import com.yy.only.account.login.LoginManager;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.share.ImageShareHelper;
import com.yy.only.share.WeiboShareResultActivity;
import com.yy.only.upload.ImageUploader;
import com.yy.only.utils.ShareParamUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test // WeChat, QQ and Weibo each sign in on the server and return RESULT_OK
    public void signInWithEachPlatform() {
        // Index i of prefixes goes with index i of buttons; the signed-in contact's name must
        // start with the prefix for the button pressed.
        String[] prefixes = {"wx_user_", "qq_user_", "xl_user_"};
        int[] buttons = {R.id.wx_login, R.id.qq_login, R.id.xl_login};
        for (int i = 0; i < buttons.length; i++) {
            // Logging out first makes every pass a fresh sign-in rather than a reuse of the
            // previous account.
            LoginManager.getInstance().logout();
            LoginActivity login = signIn(buttons[i]);
            assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
            assertTrue(LoginManager.getInstance().isLoggedIn());
            assertTrue(AccountManager.getInstance().getContact().getName().startsWith(prefixes[i]));
        }
    }

    @Test // A failed sign-in shows the toast; a cancelled one hides the loading and stays signed out
    public void signInErrorAndCancel() {
        LoginManager.getInstance().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        try {
            // The test relies on stub.signin set to error making the next sign-in fail, with the
            // reason shown in the toast checked below.
            System.setProperty("stub.signin", "error");
            login.findViewById(R.id.qq_login).performClick();
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(login.getString(R.string.login_failed_str, "sign-in failed"), ShadowToast.getTextOfLatestToast());
            System.setProperty("stub.signin", "cancel");
            View wx = login.findViewById(R.id.wx_login);
            wx.performClick();
            // The button is disabled at once while sign-in runs; its turning enabled again shows
            // that the cancel was handled.
            assertFalse(wx.isEnabled());
            await(wx::isEnabled);
        } finally {
            // Cleared in finally, so a failed assertion cannot leave later sign-ins failing or
            // cancelling.
            System.clearProperty("stub.signin");
        }
        assertFalse(login.isFinishing());
        assertFalse(LoginManager.getInstance().isLoggedIn());
    }

    @Test // The start refreshes a live token; an expired one signs out
    public void tokenRefreshAtStart() {
        signIn(R.id.qq_login);
        String token = AccountManager.getInstance().getTokenId();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // settle gives the start-up refresh time to finish; the live token must come back
        // unchanged.
        TestSupport.settle();
        assertEquals(token, AccountManager.getInstance().getTokenId());
        // Keeps the same contact but swaps in a token the backend is expected to reject, so the
        // next start must sign out and clear the contact.
        AccountManager.getInstance().login(AccountManager.getInstance().getContact(), "expired-token");
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> !LoginManager.getInstance().isLoggedIn());
        assertNull(AccountManager.getInstance().getContact());
    }

    @Test // The name and sex are saved on the server; the avatar comes from the gallery or the camera
    public void profileChanges() throws Exception {
        signIn(R.id.xl_login);
        PersonalProfileActivity profile = Robolectric.buildActivity(PersonalProfileActivity.class).setup().get();
        profile.findViewById(R.id.profile_name_row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Depends on the dialog layout: the content frame's first child holds the rows, and its
        // first row is the name EditText.
        ViewGroup rows = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) rows.getChildAt(0)).setText("Alice");
        click(dialog, profile.getString(R.string.diy_confirm));
        await(() -> "Alice".equals(AccountManager.getInstance().getContact().getName()));
        profile.findViewById(R.id.profile_sex_row).performClick();
        click(ShadowDialog.getLatestDialog(), profile.getString(R.string.profile_sex_woman));
        await(() -> AccountManager.getInstance().getContact().getSex() == 2);
        assertEquals(profile.getString(R.string.profile_sex_woman), ((TextView) profile.findViewById(R.id.profile_sex)).getText().toString());
        File picture = new File(profile.getCacheDir(), "picked.png");
        writePicture(picture);
        ShadowActivity.IntentForResult pick = pickAvatar(profile, R.string.gallery);
        // The gallery pick must use request code 274; receiveResult passes the result back under
        // that same request.
        assertEquals(274, pick.requestCode);
        // The picked image comes back as a file Uri in the result's data.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await(() -> !TextUtils.isEmpty(AccountManager.getInstance().getContact().getHeadImage()));
        String fromGallery = AccountManager.getInstance().getContact().getHeadImage();
        ShadowActivity.IntentForResult camera = pickAvatar(profile, R.string.support_take_photo);
        // The picture is written to the activity's photo file after the camera intent starts, as a
        // camera would. The result is then delivered with null data, so the avatar must be read
        // from that file.
        writePicture(profile.photoPicker.getPhotoFile());
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The new avatar counts as done only when the stored head image differs from the one set
        // through the gallery.
        await(() -> !fromGallery.equals(AccountManager.getInstance().getContact().getHeadImage()));
    }

    @Test // Signed out there is no profile to edit
    public void profileSignedOutCloses() {
        LoginManager.getInstance().logout();
        // With no signed-in account, setup alone must leave the activity finishing.
        assertTrue(Robolectric.buildActivity(PersonalProfileActivity.class).setup().get().isFinishing());
    }

    @Test // Collect and uncollect on the server; the favourites come back after the next sign-in
    public void favouritesOnServer() throws Exception {
        signIn(R.id.wx_login);
        ArrayList<ThemePackageModel> themes = serverThemes();
        CollectionManager collection = AccountManager.getInstance().getCollection();
        for (ThemePackageModel theme : themes) {
            collection.add(theme);
        }
        // favouriteIds and ids both print sorted sets, so the server list must match exactly,
        // whatever order it is in.
        await(() -> favouriteIds().equals(ids(themes, 0, 1, 2)));
        collection.remove(themes.get(2));
        await(() -> favouriteIds().equals(ids(themes, 0, 1)));
        // Registered before logout so it sees the first sync after the next sign-in. It is removed
        // at the end because AccountManager outlives this test.
        AtomicBoolean synced = new AtomicBoolean();
        FirstSyncListener listener = () -> synced.set(true);
        AccountManager.getInstance().addSyncListener(listener);
        LoginManager.getInstance().logout();
        // After logout the device collection must no longer report the theme.
        assertFalse(AccountManager.getInstance().getCollection().isCollected(themes.get(0).getThemeID()));
        signIn(R.id.wx_login);
        await(() -> AccountManager.getInstance().getCollection().isCollected(themes.get(0).getThemeID())
                && AccountManager.getInstance().getCollection().isCollected(themes.get(1).getThemeID()) && synced.get());
        AccountManager.getInstance().removeSyncListener(listener);
    }

    @Test // A theme the server does not know is not kept as a favourite
    public void unknownFavouriteUndone() throws Exception {
        signIn(R.id.wx_login);
        ThemePackageModel unknown = serverThemes().get(0);
        // A server id and theme id the backend does not serve.
        unknown.setServerID(999999);
        unknown.setThemeID("unknown-theme");
        AccountManager.getInstance().getCollection().add(unknown);
        // add marks the theme collected on the device at once; the server's rejection must then
        // undo it asynchronously.
        assertTrue(AccountManager.getInstance().getCollection().isCollected("unknown-theme"));
        await(() -> !AccountManager.getInstance().getCollection().isCollected("unknown-theme"));
    }

    @Test // rule: favourites made while signed out move to the account at the first sign-in, and the sign-in's list answer keeps them on the device
    public void favouritesMovedAtFirstSignIn() throws Exception {
        LoginManager.getInstance().logout();
        ArrayList<ThemePackageModel> themes = serverThemes();
        AccountManager.getInstance().getCollection().add(themes.get(0));
        AccountManager.getInstance().getCollection().add(themes.get(1));
        signIn(R.id.qq_login);
        await(() -> favouriteIds().equals(ids(themes, 0, 1)));
        // The extra settle lets the sign-in's list answer arrive. The device check after it
        // catches an answer that would wipe the moved favourites.
        TestSupport.settle();
        CollectionManager collection = AccountManager.getInstance().getCollection();
        assertTrue(collection.isCollected(themes.get(0).getThemeID()) && collection.isCollected(themes.get(1).getThemeID()));
    }

    @Test // A successful QQ or Weibo share from a campaign page is counted, then the page is told
    public void shareResultCounted() throws Exception {
        Intent intent = new Intent().putExtra("KEY_URL", "http://appres.example/campaign.html");
        ActivityWebViewActivity page = Robolectric.buildActivity(ActivityWebViewActivity.class, intent).setup().get();
        SettingsTest.assertPageShownWhenFinished(page);
        String shared = "http://appres.example/campaign-share.html";
        // The first share goes through the page's script interface; follow builds the activity
        // that this share started.
        page.jsInterface.share(0, "title", "summary", shared, null);
        TestSupport.follow(page);
        await(() -> "javascript:onShareSuccess();".equals(shadowOf(page.webView).getLastLoadedUrl()));
        // Resets the last loaded url, so the next wait cannot pass on the first callback.
        page.webView.loadUrl("about:blank");
        ImageShareHelper.share(page, "", null);
        Activity weibo = TestSupport.follow(page);
        // The activity started by the image share starts a response intent, which
        // WeiboShareResultActivity then handles.
        Intent response = shadowOf(weibo).getNextStartedActivity();
        Robolectric.buildActivity(WeiboShareResultActivity.class, response).setup();
        await(() -> "javascript:onShareSuccess();".equals(shadowOf(page.webView).getLastLoadedUrl()));
        page.sendBroadcast(new Intent("com.yy.only.ACTION_SHARE_RESULT").putExtra("KEY_SHARE_RESULT_CODE", 1));
        // Gives count requests started by the share results time to reach the backend before it is
        // queried.
        TestSupport.settle();
        // The shared url is passed through ShareParamUtils.encode before use as the mid parameter,
        // and the count in data must be 3.
        assertEquals(3, new JSONObject(get("http://appres.example/user/incrShareCount.do?mid="
                + ShareParamUtils.encode(shared))).getJSONObject("data").getInt("count"));
    }

    /**
     * Waits for LoginActivity to finish, which these tests treat as a successful sign-in; a
     * sign-in that never finishes makes await fail.
     */
    private static LoginActivity signIn(int button) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(button).performClick();
        await(login::isFinishing);
        return login;
    }

    private static void click(Dialog dialog, String text) {
        findText(dialog.getWindow().getDecorView(), text).performClick();
    }

    private static ShadowActivity.IntentForResult pickAvatar(PersonalProfileActivity profile, int choice) {
        profile.findViewById(R.id.profile_avatar).performClick();
        // The chooser dialog may appear only after posted work runs, so the wait is needed before
        // clicking a choice.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog(), profile.getString(choice));
        // Removes and returns the intent that the chosen action started for a result.
        return shadowOf(profile).getNextStartedActivityForResult();
    }

    private static void writePicture(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A small blank 64 by 48 PNG, enough for the image decoders and the upload.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static ArrayList<ThemePackageModel> serverThemes() throws Exception {
        // Asks the backend for three themes and parses them with ImageUploader.parseThemes.
        return ImageUploader.parseThemes(new JSONObject(get("http://appres.example/resourcePackage/list.do?type=-1&index=0&count=3")), null);
    }

    /**
     * Collects the chosen themes' server ids into a TreeSet, so order and duplicates do not
     * matter. For example, ids 7 and 3 print as "[3, 7]".
     */
    private static String ids(ArrayList<ThemePackageModel> themes, int... indexes) {
        TreeSet<Long> ids = new TreeSet<Long>();
        for (int index : indexes) {
            ids.add(themes.get(index).getServerID());
        }
        return ids.toString();
    }

    /**
     * Wraps every failure in AssertionError so it can run inside await's BooleanSupplier. It asks
     * for up to nine favourites under the current token.
     */
    private static String favouriteIds() {
        try {
            TreeSet<Long> ids = new TreeSet<Long>();
            for (ThemePackageModel theme : ImageUploader.parseThemeList(new JSONObject(get("http://api.example/favorite/getThemeList.do?index=0&count=9&tokenId="
                    + AccountManager.getInstance().getTokenId())), null)) {
                ids.add(theme.getServerID());
            }
            return ids.toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * URL.openStream follows the proxy properties set in startBackend, so every host here reaches
     * the local backend; the body is decoded as UTF-8.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
