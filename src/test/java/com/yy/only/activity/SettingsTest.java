/*
 * Robolectric tests for the settings side of the app: the settings menu on the main screen, the
 * lock settings screen with its backup password and toggles, the close-other-lock screens, help,
 * about, the web page screen and feedback. The row and checked helpers find a row by its visible
 * title through TestSupport.findText, then climb two parents from the title to the clickable row,
 * so any change to that nesting breaks both helpers. Tests set state through PreferenceStorage and
 * observe it through started intents, broadcasts, toasts and the shadow WebView. Tests that talk
 * to the backend call TestSupport.startBackend first.
 */
package com.yy.only.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.yy.only.R;
import com.yy.only.TestSupport;
import com.yy.only.share.ShareHelper;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.utils.AppDirectory;
import com.yy.only.view.BackupPasswordDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Pops the next started intent, or returns null when nothing is queued.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The title TextView sits two levels below the clickable row, so its grandparent is returned.
     */
    private static View row(Activity activity, int title) {
        return (View) TestSupport.findText(activity.getWindow().getDecorView(), activity.getString(title)).getParent().getParent();
    }

    /**
     * Starts the test backend before the main screen is built, then opens the settings menu list
     * from the main screen.
     */
    private static ListView openMenu() {
        TestSupport.startBackend();
        MyActivity main = Robolectric.buildActivity(MyActivity.class).setup().get();
        main.findViewById(R.id.my_settings_button).performClick();
        return main.findViewById(R.id.setting_menu_list);
    }

    /**
     * Row 4 opens the share chooser; await waits for the dialog to close so that whatever the
     * target starts is queued before next reads it.
     */
    private static Intent share(ListView menu, int target) {
        menu.performItemClick(null, 4, 4);
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(target).performClick();
        TestSupport.await(() -> !chooser.isShowing());
        return next();
    }

    // Help, settings, feedback and about open their screens; the menu closes.
    @Test
    public void settingMenuRowsOpenTheirScreens() {
        ListView menu = openMenu();
        // Rows 0 to 3 open these screens in order, with the item id argument equal to the
        // position.
        Class<?>[] screens = {HelpActivity.class, LockSettingActivity.class, FeedbackActivity.class, AboutActivity.class};
        for (int i = 0; i < screens.length; i++) {
            menu.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        // Once rows have been picked, the menu list is no longer shown.
        assertFalse(menu.isShown());
    }

    // The share chooser's targets; the QQ icon is uploaded once; cancel shares nothing.
    @Test
    public void shareChooserTargets() {
        ListView menu = openMenu();
        assertEquals(ShareHelper.TARGET_CHAT, share(menu, R.id.setting_share_wechat_friend).getIntExtra("KEY_SCENE", -1));
        assertEquals(ShareHelper.TARGET_TIMELINE, share(menu, R.id.setting_share_wechat_timeline).getIntExtra("KEY_SCENE", -1));
        // The first share to this target yields a URL under the backend's uploads path, and a
        // second share must return the same URL.
        String icon = share(menu, R.id.setting_share_qzone).getStringExtra("KEY_SHARE_IMAGE_URL");
        assertTrue(icon.startsWith("http://appres.example/files/uploads/"));
        assertEquals(icon, share(menu, R.id.setting_share_qzone).getStringExtra("KEY_SHARE_IMAGE_URL"));
        assertEquals("com.yy.only.share.WeiboShareActivity", share(menu, R.id.setting_share_weibo).getComponent().getClassName());
        assertEquals(Intent.ACTION_CHOOSER, share(menu, R.id.setting_share_more).getAction());
        assertEquals(Intent.ACTION_SEND, share(menu, R.id.setting_share_other).getAction());
        // Cancel starts nothing, so next returns null.
        assertNull(share(menu, R.id.setting_share_cancel));
    }

    /**
     * Builds row 1 fresh from the adapter so the dot reflects the current preferences rather than
     * an old view.
     */
    private static int dot(ListView menu) {
        return menu.getAdapter().getView(1, null, menu).findViewById(R.id.setting_menu_item_red_dot).getVisibility();
    }

    // The settings row's red dot stays until the backup password and every system step are done.
    @Test
    public void settingsRedDotRule() {
        ListView menu = openMenu();
        // All step and notification keys are set, yet the dot still shows because the backup
        // password has not been set.
        for (String key : new String[] {"com.android.settings1", "com.android.settings2", "KEY_OF_NOTIFICATION_SET_STATUS"}) {
            PreferenceStorage.putBoolean(key, true);
        }
        assertEquals(View.VISIBLE, dot(menu));
        PreferenceStorage.putBoolean("PREFERENCE_DID_SET_BACKUP_PASSWORD", true);
        assertEquals(View.GONE, dot(menu));
        // Clearing a single step brings the dot back.
        PreferenceStorage.putBoolean("com.android.settings2", false);
        assertEquals(View.VISIBLE, dot(menu));
    }

    /**
     * Taps each digit by finding the dialog key whose text is that digit.
     */
    private static void enter(LockSettingActivity settings, String digits) {
        for (char digit : digits.toCharArray()) {
            TestSupport.findText(settings.backupPasswordDialog.getContentView(), String.valueOf(digit)).performClick();
        }
    }

    // The backup password's two entries must match; a mismatch shows the red error, then starts over.
    @Test
    public void backupPasswordTwoEntries() {
        LockSettingActivity settings = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
        row(settings, R.string.enable_backup_password).performClick();
        BackupPasswordDialog dialog = settings.backupPasswordDialog;
        // Each four-digit group counts as one entry, so 1234 followed by 5678 is a mismatch.
        enter(settings, "1234");
        enter(settings, "5678");
        TextView tips = TestSupport.findText(dialog.getContentView(), settings.getString(R.string.backup_password_not_match));
        assertEquals(0xFFFF0000, tips.getCurrentTextColor());
        // After 500 ms on the looper the tips go back to the set prompt, and entry starts again
        // from the first entry.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertEquals(settings.getString(R.string.set_backup_password_tips), tips.getText().toString());
        // Two matching entries close the dialog and store the password.
        enter(settings, "4321");
        enter(settings, "4321");
        assertFalse(dialog.isShowing());
        assertEquals("4321", AppDirectory.getBackupPassword());
    }

    /**
     * The row's second child is its CheckBox.
     */
    private static boolean checked(Activity activity, int title) {
        return ((CheckBox) ((ViewGroup) row(activity, title)).getChildAt(1)).isChecked();
    }

    // The toggles keep their state across restarts; switching the lock off is broadcast.
    @Test
    public void togglesKeptAcrossRestarts() {
        int[] toggles = {R.string.enable_lock_fun, R.string.allow_notification_permission, R.string.hide_unlock_line,
                R.string.sound_effect, R.string.vibrate_effect};
        LockSettingActivity settings = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
        boolean[] states = new boolean[toggles.length];
        // Each row click must flip its box, and the new state is saved for the comparison after
        // restart.
        for (int i = 0; i < toggles.length; i++) {
            boolean before = checked(settings, toggles[i]);
            row(settings, toggles[i]).performClick();
            states[i] = checked(settings, toggles[i]);
            assertTrue(before != states[i]);
        }
        // Index 0 holds the broadcast from the first toggle, enable_lock_fun, switching the lock
        // off.
        assertEquals("com.yy.only.ACTION_DISABLE_LOCK", shadowOf(settings.getApplication()).getBroadcastIntents().get(0).getAction());
        // A new instance reads the stored states, so matching them shows they live in storage
        // rather than in the first activity.
        LockSettingActivity again = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
        for (int i = 0; i < toggles.length; i++) {
            assertEquals(states[i], checked(again, toggles[i]));
        }
    }

    // The permission row opens the steward until its steps are done, other locks its screen; no new version toasts.
    @Test
    public void settingRowsAndVersionCheck() {
        // The controller is kept so that pause and resume can make the screen re-read the
        // preferences.
        ActivityController<LockSettingActivity> controller = Robolectric.buildActivity(LockSettingActivity.class).setup();
        LockSettingActivity settings = controller.get();
        row(settings, R.string.set_lock_permission).performClick();
        assertEquals(LockScreenGuardSetActivity.class.getName(), next().getComponent().getClassName());
        PreferenceStorage.putBoolean("com.android.settings1", true);
        PreferenceStorage.putBoolean("com.android.settings2", true);
        // After resume, with settings1 and settings2 set, the permission row must be disabled.
        controller.pause().resume();
        assertFalse(row(settings, R.string.set_lock_permission).isEnabled());
        row(settings, R.string.disable_other_lock).performClick();
        assertEquals(CloseOtherLockScreenEntryActivity.class.getName(), next().getComponent().getClassName());
        row(settings, R.string.check_version).performClick();
        // The version check's answer arrives as a toast only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings.getString(R.string.no_new_version), ShadowToast.getTextOfLatestToast());
    }

    // The auto-disable toggle is stored and broadcast; the entry lists the installed lock-screen apps.
    @Test
    public void closeOtherLockScreens() {
        // Four packages are installed, and the list below is expected to show three of them,
        // leaving out the calculator.
        String[][] apps = {{"a.lock", "超级锁屏"}, {"b.lock", "Locker"}, {"c.calc", "Calculator"}, {"d.lock", "锁屏大师"}};
        for (String[] app : apps) {
            SpannableString label = new SpannableString(app[1]); // a styled label is read as text too
            label.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, 0);
            // Each package is installed through the shadow package manager with its label set
            // directly, with no APK behind it.
            PackageInfo info = new PackageInfo();
            info.packageName = app[0];
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = app[0];
            info.applicationInfo.nonLocalizedLabel = label;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        CloseOtherLockScreenEntryActivity entry = Robolectric.buildActivity(CloseOtherLockScreenEntryActivity.class).setup().get();
        row(entry, R.string.auto_disable_system_lock).performClick();
        // With default true, reading false proves the click stored the new value.
        assertFalse(PreferenceStorage.getBoolean("PREFERENCE_AUTO_DISABLE_SYSTEM_LOCK", true));
        assertEquals("com.yy.only.ACTION_AUTO_DISABLE_SYSTEM_LOCK_STATUS_CHANGED",
                shadowOf(entry.getApplication()).getBroadcastIntents().get(0).getAction());
        entry.findViewById(R.id.other_lock_entry).performClick();
        // follow runs the activity that the entry screen started.
        CloseOtherLockScreenActivity list = (CloseOtherLockScreenActivity) TestSupport.follow(entry);
        // The list fills later, so the test waits for an adapter before checking the count and
        // that the loading view is gone.
        TestSupport.await(() -> list.listView.getAdapter() != null);
        assertEquals(3, list.listView.getAdapter().getCount());
        assertEquals(View.GONE, list.loadingView.getVisibility());
    }

    // Help loads the help page; about shows the version and, on a long press, the channel.
    @Test
    public void helpAndAbout() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // The shadow WebView records the last URL it was asked to load, which must equal the
        // help_url resource.
        assertEquals(help.getString(R.string.help_url), shadowOf((WebView) help.findViewById(R.id.ha_webview)).getLastLoadedUrl());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(about.getString(R.string.about_version_format, AppDirectory.getVersionName()),
                ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        // A long press on the logo toasts the channel name resource.
        about.findViewById(R.id.about_logo).performLongClick();
        assertEquals(about.getString(R.string.about_channel_format, about.getString(R.string.channelname)), ShadowToast.getTextOfLatestToast());
    }

    // A web page loads its URL; a long press on an image saves it to the album, elsewhere offers nothing.
    @Test
    public void webPageLoadsAndSavesLongPressedImage() {
        TestSupport.startBackend();
        String url = "http://appres.example/index.html";
        WebViewActivity page = (WebViewActivity) TestSupport.start(
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("KEY_URL", url));
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        assertPageShownWhenFinished(page);
        // With no hit-test result set, a long press is not consumed.
        assertFalse(page.onLongClick(page.webView));
        shadowOf(page.webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "http://appres.example/files/images/wallpaper_1.png"));
        // An image hit makes the long press consumed; item 0 then saves the image, and because the
        // toast comes later, await polls for it.
        assertTrue(page.onLongClick(page.webView));
        page.onItemClick(null, null, 0, 0);
        TestSupport.await(() -> page.getString(R.string.saved_to_album).equals(ShadowToast.getTextOfLatestToast()));
    }

    // The white loading cover is gone and the page shown once it finished loading.
    static void assertPageShownWhenFinished(WebViewActivity page) {
        // onPageFinished is called on the registered client by hand, because the shadow WebView
        // loads nothing itself.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.loading_container).getVisibility());
        assertTrue(page.webView.isShown());
    }

    // The chosen category and typed text go to the server; success thanks and closes; no text is refused.
    @Test
    public void feedbackSendsCategoryAndText() {
        TestSupport.startBackend();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View send = feedback.findViewById(R.id.feedback_send);
        // Empty text is refused with a toast.
        send.performClick();
        assertEquals(feedback.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        ((Spinner) feedback.findViewById(R.id.feedback_category)).setSelection(2);
        String category = feedback.getResources().getStringArray(R.array.feedback_categories)[2];
        // Waits until the selection callback has copied the chosen category into the activity's
        // field.
        TestSupport.await(() -> category.equals(feedback.category));
        feedback.input.performClick();
        feedback.input.setText("The clock is hard to read");
        send.performClick();
        // Sending waits for the activity to finish on success, and only then is the thanks toast
        // checked.
        TestSupport.await(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
    }

    // The steward row starts the steward (hidden offline); the close-other-lock and share rows.
    @Test
    public void feedbackRows() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.feedback_steward_text).performClick();
        assertEquals(LockScreenGuardSetActivity.class.getName(), next().getComponent().getClassName());
        // A new instance is used for the share and close-other-lock rows.
        feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.feedback_share).performClick();
        // Share starts the share activity directly, without a chooser.
        assertEquals("com.yy.only.share.WeChatShareActivity", next().getComponent().getClassName());
        feedback.findViewById(R.id.feedback_close_other_lock).performClick();
        assertEquals(CloseOtherLockScreenEntryActivity.class.getName(), next().getComponent().getClassName());
        // The close-other-lock row also finishes the feedback screen.
        assertTrue(feedback.isFinishing());
        // Clearing the active network before building a new screen puts it in the offline state.
        shadowOf((ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals(View.GONE, feedback.findViewById(R.id.feedback_steward_row).getVisibility());
    }
}
