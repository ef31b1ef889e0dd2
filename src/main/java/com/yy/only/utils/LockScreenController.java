/*
 * Builds and runs a lock screen overlay from a stored theme. The constructor loads the theme's
 * stage, restores its elements and adds the tool panel and one-time guides to a root view. show
 * attaches that root as a system alert window and installs the touch and panel callbacks; dismiss
 * plays feedback, reports the unlock and removes the window. The lock element reports entered
 * passwords to onPasswordInput, which either unlocks through UnlockListener or counts failures
 * and, on the fourth, offers the backup password dialog or a tips popup. Package-private fields
 * are shared with the small listener classes that drive the dialog, toast and touches.
 */
package com.yy.only.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.only.R;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.ElementManager;
import com.yy.only.diy.element.lock.LockElement;
import com.yy.only.diy.element.lock.LockElementListener;
import com.yy.only.diy.element.plugin.LoLPluginElement;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.lockscreen.secondscreen.view.LockScreenRootView;
import com.yy.only.lockscreen.secondscreen.view.ToolPanel;
import com.yy.only.report.ReportManager;
import com.yy.only.storage.PreferenceStorage;
import com.yy.only.storage.ThemeStorage;
import com.yy.only.view.BackupPasswordDialog;

@SuppressWarnings("deprecation")
public final class LockScreenController implements LockElementListener {
	Context context;

	/**
	 * Used to load the theme, to check the theme cache and to report unlocks.
	 */
	private String themeId;

	/**
	 * Stays null when the constructor returns early; the window add and remove steps check it
	 * first.
	 */
	LockScreenRootView rootView;

	LockElement lockElement;

	ElementManager elementManager;

	ToolPanel toolPanel;

	/**
	 * May be null, so each unlock path checks it before calling it.
	 */
	UnlockListener unlockListener;

	private ThemeModel themeModel;

	/**
	 * Created on the first show and reused for later calls, like layoutParams.
	 */
	WindowManager windowManager;

	WindowManager.LayoutParams layoutParams;

	/**
	 * Counts consecutive wrong passwords. It is reset on success and when it reaches 4.
	 */
	private int wrongAttempts = 0;

	/**
	 * Holds the latest click-sound player; dismiss stops and releases the previous one before it
	 * makes another.
	 */
	MediaPlayer mediaPlayer;

	/**
	 * Bound to the looper of the thread that builds the controller; BackupPasswordListener posts
	 * its delayed retry here.
	 */
	Handler handler = new Handler();

	/**
	 * Created on the first need and reused, with BackupPasswordListener as its callback.
	 */
	BackupPasswordDialog backupDialog;

	String backupPassword = "2358";

	PopupWindow tipsPopup;

	/**
	 * Only one runs at a time, because showToast cancels the previous animator before it starts a
	 * new one.
	 */
	private ValueAnimator toastAnimator;

	/**
	 * Added to rootView once; ToastAlphaListener and ToastAnimatorListener change its alpha and
	 * visibility.
	 */
	RelativeLayout toastLayout;

	private TextView toastView;

	private StageModel stageModel;

	/**
	 * Does all stage setup up front. If the theme has no usable lock stage, it returns before
	 * building anything, so isInitialized stays false and rootView stays null.
	 */
	public LockScreenController(Context context, String themeId, UnlockListener listener) {
		this.context = context;
		this.themeId = themeId;
		this.unlockListener = listener;

		themeModel = ThemeStorage.loadTheme(themeId);
		stageModel = themeModel == null ? null : themeModel.getStageModel();

		// && binds tighter than ||, so it returns when there is no stage, no lock, or the stage
		// needs a password that the theme lacks.
		if (stageModel == null || !stageModel.hasLock() || stageModel.needsPassword() && !themeModel.hasPassword()) {
			return;
		}
		Log.v("com.yy.only.LockScreen", "LockScreenUtils.initStage begin");

		rootView = new LockScreenRootView(context);
		rootView.setId(R.id.lock_screen_root_container);
		rootView.setOnClickListener(new RootClickListener(this));

		int width = 0, height = 0;
		int screenSize[] = new int[2];
		ScreenUtils.getScreenSize(screenSize);

		width = screenSize[0];
		height = ScreenUtils.getScreenHeight();

		// Orders the two sides so the stage is always portrait: a reported 1920 by 1080 gives a
		// stage 1080 wide and 1920 high.
		int sWidth = Math.min(width, height);
		int sHeight = Math.max(width, height);

		elementManager = new ElementManager(context, sWidth, sHeight);
		elementManager.setScene(1);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		View stageView = elementManager.getStageView();
		stageView.setId(R.id.lock_screen_stage_view);
		rootView.addView(stageView, param);

		// Cached images skip loading from the theme files; either way, imageSetter must be filled
		// before restore reads from it.
		boolean fromCache = OnlyApplication.getInstance().getThemeCache().isCached(themeId);
		long t;

		ImageSetter imageSetter = new ImageSetter();

		t = System.currentTimeMillis();
		if (fromCache) {
			imageSetter.setImages(OnlyApplication.getInstance().getThemeCache().getImages());
		} else {
			imageSetter.loadImages(themeId, stageModel.getImagePaths());
		}
		long resourceCosumed = System.currentTimeMillis() - t;

		t = System.currentTimeMillis();
		elementManager.restore(stageModel, imageSetter);
		long stageRestoreCosumed = System.currentTimeMillis() - t;

		// The plugin element is added only for LoL themes whose stage has no type 134 element, and
		// only when the preference enables it.
		if (themeModel.isLol() && !themeModel.getStageModel().hasType(134)) {
			if (PreferenceStorage.getBoolean("PREFS_KEY_ENABLE_LOL_PLUGIN", false)) {
				LoLPluginElement element = new LoLPluginElement(elementManager.getContext());
				element.setDefaultImage(BitmapFactory.decodeResource(elementManager.getContext().getResources(), R.drawable.lol_head_1_big));
				elementManager.addElement(element);
			}
		}
		Log.v("com.yy.only.LockScreen", "LockScreenUtils.initStage: resourceCosumed: " + resourceCosumed + " + stageRestoreCosumed: " + stageRestoreCosumed + " cached: " + fromCache);

		// Mode and listener are set so that entered passwords come back to onPasswordInput.
		lockElement = (LockElement) elementManager.getLockElement();
		if (lockElement != null) {
			lockElement.setMode(2);
			lockElement.setListener(this);
		}

		// Stage layout work waits until the root has been laid out.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new StageLayoutListener(this));

		if (toolPanel == null) {

			// A black, full-size view that starts invisible. It is handed to the tool panel and
			// added before it, so it sits beneath the panel.
			View coverView = new View(context);
			coverView.setBackgroundColor(Color.BLACK);
			rootView.addView(coverView, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			coverView.setVisibility(View.INVISIBLE);

			toolPanel = (ToolPanel) LayoutInflater.from(context).inflate(R.layout.tool_panel, null);

			toolPanel.setCoverView(coverView);
			rootView.addView(toolPanel);
			toolPanel.init();

			// The tool panel guide flag is set as soon as the guide is added, so it appears only
			// once. The quick change guide is added hidden and its flag is not set here.
			if (!PreferenceStorage.getBoolean("PREFERENCE_KEY_HAS_SHOW_TOOL_PANEL_GUIDE", false)) {
				RelativeLayout toolPanelGuideLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.tool_panel_guide, null);
				rootView.addView(toolPanelGuideLayout, new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
				toolPanel.setGuideView(toolPanelGuideLayout);
				PreferenceStorage.putBoolean("PREFERENCE_KEY_HAS_SHOW_TOOL_PANEL_GUIDE", true);
			}

			if (!PreferenceStorage.getBoolean("PREFERENCE_KEY_HAS_SHOW_QUICK_CHANGE_GUIDE", false)) {

				RelativeLayout quickChangeGuideLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.quick_change_guide, null);
				rootView.addView(quickChangeGuideLayout, new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
				quickChangeGuideLayout.setVisibility(View.INVISIBLE);
				toolPanel.setQuickChangeGuideView(quickChangeGuideLayout);

			}
		}
		Log.v("com.yy.only.LockScreen", "LockScreenUtils.initStage end");
		BitmapCache.getInstance().clear();
	}

	/**
	 * True only when the constructor got past its early return and release has not run since.
	 */
	public boolean isInitialized() {
		return elementManager != null;
	}

	/**
	 * True while the root is attached, that is, between a successful show and a dismiss.
	 */
	public boolean isShowing() {
		return rootView != null && rootView.getParent() != null;
	}

	/**
	 * Tears down the stage but does not remove the window; afterwards isInitialized is false. The
	 * theme cache is cleared only when it holds this theme.
	 */
	public void release() {
		if (OnlyApplication.getInstance().getThemeCache().isCached(themeId))
			OnlyApplication.getInstance().getThemeCache().clear();
		if (lockElement != null) {
			lockElement.setListener(null);
			lockElement = null;
		}
		if (elementManager != null) {
			elementManager.destroy();
			elementManager = null;
		}
		if (toolPanel != null) {
			toolPanel.release();
		}
	}

	/**
	 * Needs an initialized controller, since elementManager, toolPanel and the lock element are
	 * used without null checks. Calling it again while the window is shown does not add the window
	 * twice, but it does install new touch and panel callbacks.
	 */
	public void show() {
		if (windowManager == null) {
			windowManager = (WindowManager) OnlyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
		}

		if (layoutParams == null) {
			layoutParams = new WindowManager.LayoutParams();
			layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			layoutParams.format = PixelFormat.TRANSLUCENT;
			layoutParams.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
					| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
					| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
			layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
			layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

			// Immersive sticky mode needs API 19; older versions get only the fullscreen flags.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LOW_PROFILE;
			} else {
				layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_FULLSCREEN;
			}
		}

		// Showing notifications follows a preference that defaults to on.
		if (PreferenceStorage.getBoolean(context.getString(R.string.allow_notification_permission), true)) {

			elementManager.showNotifications();
		} else {
			elementManager.hideNotifications();
		}

		// A failed addView is logged, and show still goes on to set up the callbacks.
		try {
			if (rootView != null) {
				if (rootView.getParent() == null) {
					Log.v("com.yy.only.LockScreen", "mWindowManager.addView");
					windowManager.addView(rootView, layoutParams);
				}
			}
		} catch (Exception e) {
			DebugLog.error("ShowFloatWindow Fail");
			e.printStackTrace();
		}

		toolPanel.onShow();

		final DiyElement topElement = elementManager.getLockElement();
		final DiyElement bottomElement = elementManager.getBottomElement();

		// When the lock element's type is 35, StageTouchInterceptor intercepts every touch that
		// the tool panel consumes.
		final boolean isLolElement = (topElement.getElementType() == 35);
		rootView.setTouchInterceptor(new StageTouchInterceptor(this, topElement, bottomElement, isLolElement));
		rootView.setToolPanelCallback(new ToolPanelListener(this));
	}

	/**
	 * An input counts as wrong only when password checking is enabled, a correct password exists
	 * and the input differs. Every other case unlocks, so an empty stored password always unlocks.
	 */
	@Override
	public void onPasswordInput(final String password) {
		if (lockElement != null) {
			String correctPassword = themeModel.password;
			int type = lockElement.getElementType();
			// For lock types 36 and 37, the stored password goes through convertPassword before
			// the comparison.
			if (type == 36 || type == 37) {
				correctPassword = convertPassword(correctPassword);
			}

			if (lockElement.isPasswordEnabled() && !TextUtils.isEmpty(correctPassword) && password.compareTo(correctPassword) != 0) {
				lockElement.showError();
				lockElement.reset();

				// Three failures leave the count at 3; the fourth reaches 4, resets the count and
				// offers recovery.
				wrongAttempts++;
				if (wrongAttempts >= 4) {
					wrongAttempts = 0;
					// With no backup password set, a 300 by 250 dp popup on a half-transparent
					// black background is shown instead of the dialog.
					if (TextUtils.isEmpty(AppDirectory.getBackupPassword())) {
						if (tipsPopup == null) {
							tipsPopup = new PopupWindow(context);
							tipsPopup.setBackgroundDrawable(new ColorDrawable(Color.argb(0x80, 0, 0, 0)));
							ViewGroup contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.backup_password_tips_layout, null);
							tipsPopup.setContentView(contentView);
							tipsPopup.setWidth(ScreenUtils.dpToPx(300.0F));
							tipsPopup.setHeight(ScreenUtils.dpToPx(250.0F));
							tipsPopup.setOutsideTouchable(true);
						}
						tipsPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
					} else {
						// The dialog is built once and reset to its white prompt on every showing.
						if (backupDialog == null) {
							backupDialog = new BackupPasswordDialog(context);
							backupDialog.setCallback(new BackupPasswordListener(this));
						}
						backupDialog.reset();
						backupDialog.setTip(context.getString(R.string.set_backup_password_tips_02));
						backupDialog.setTipColor(Color.WHITE);
						backupDialog.clearInput();
						backupDialog.show(rootView);
						wrongAttempts = 0;
					}
				}
			} else {
				// Success resets the lock element and the failure count before notifying the
				// listener.
				this.lockElement.reset();
				wrongAttempts = 0;
				if (unlockListener != null) {
					unlockListener.onUnlock();
				}
			}
		}
	}

	// An 8-digit stored password holds four two-digit character codes; they are turned back into digits.
	private static String convertPassword(String password) {
		// Example: "49505152" splits into 49, 50, 51 and 52 and becomes "1234". A pair that is not
		// a number discards everything and yields "". Other lengths pass through unchanged, and
		// null or empty gives "".
		String convertedPassword = "";
		if (!TextUtils.isEmpty(password)) {
			if (password.length() == 8) {
				String[] strs = new String[4];
				strs[0] = password.substring(0, 2);
				strs[1] = password.substring(2, 4);
				strs[2] = password.substring(4, 6);
				strs[3] = password.substring(6);
				StringBuilder sb = new StringBuilder();
				for (String str : strs) {
					try {
						int digit = Integer.parseInt(str);
						digit -= 48;
						sb.append(digit);
					} catch (NumberFormatException e) {
						sb = new StringBuilder();
						break;
					}
				}
				convertedPassword = sb.toString();
			} else {
				convertedPassword = password;
			}
		}
		return convertedPassword;
	}

	/**
	 * Removes the overlay after an optional vibration and click sound, both on by default. The
	 * unlock report is sent in every case, including DELAY_UNLOCK.
	 */
	public void dismiss(String packageName) {
		if (!"DELAY_UNLOCK".equals(packageName)) { // 如果是等待解锁，
													// 不启用声音和震动
			if (PreferenceStorage.getBoolean(context.getString(R.string.vibrate_effect), true)) {
				try {
					Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
					if (vibrator != null) {
						vibrator.vibrate(100);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (PreferenceStorage.getBoolean(context.getString(R.string.sound_effect), true)) {
				try {
					// The new player starts in SoundPreparedListener once prepareAsync completes.
					if (mediaPlayer != null) {
						mediaPlayer.stop();
						mediaPlayer.release();
					}
					mediaPlayer = new MediaPlayer();
					AssetFileDescriptor fileDescriptor;

					fileDescriptor = context.getAssets().openFd("music/lingsheng.mp3");
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
					// The descriptor can be closed once setDataSource has returned.
					fileDescriptor.close();
					mediaPlayer.setOnPreparedListener(new SoundPreparedListener(this));
					mediaPlayer.prepareAsync();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}

		ReportManager.getInstance().reportUnlock(context, themeId);
		try {
			// Removing only while attached keeps a second dismiss from throwing.
			if (rootView != null) {
				if (rootView.getParent() != null) {
					Log.v("com.yy.only.LockScreen", "LockScreenUtils.dismissFloatingWindow removeView");
					windowManager.removeView(rootView);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.v("com.yy.only.LockScreen", "LockScreenUtils.dismissFloatingWindow complete");
	}

	/**
	 * Does nothing after release or after a constructor that returned early.
	 */
	public void resumeStage() {
		if (elementManager != null) {
			elementManager.resume();
		}
	}

	/**
	 * Does nothing when the stage was not built. The toast layout is created and attached once,
	 * then reused.
	 */
	public void showToast(String message) {
		if (rootView != null) {
			if (toastLayout == null) {
				toastLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.lockscreen_toast, null);
				toastView = (TextView) toastLayout.findViewById(R.id.text);
				toastView.setBackgroundColor(Color.TRANSPARENT);
				toastView.setTextColor(Color.parseColor("#333333"));
				toastView.setTextSize(14);
				int padding = ScreenUtils.dpToPx(5.0F);
				toastView.setPadding(padding, 0, padding, 0);

				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Sits 15% of the display height above the bottom: a display 1920 px high gives a
				// 288 px margin.
				layoutParams.bottomMargin = (int) (ScreenUtils.getDisplayHeight() * 0.15);
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

				rootView.addView(toastLayout, layoutParams);
			}

			toastView.setText(message);
			// cancel also fires onAnimationEnd, which hides the layout, before start makes it
			// visible again.
			if (toastAnimator != null) {
				toastAnimator.cancel();
			}
			// The values 1, 1, 0 keep the toast opaque for the first half of the 1800 ms progress,
			// then fade it out.
			toastAnimator = ValueAnimator.ofFloat(1f, 1f, 0f);
			toastAnimator.setDuration(1800);
			toastAnimator.addUpdateListener(new ToastAlphaListener(this));
			toastAnimator.addListener(new ToastAnimatorListener(this));
			toastAnimator.start();
		}
	}

	public boolean hasPassword() {
		return themeModel.hasPassword();
	}
}
