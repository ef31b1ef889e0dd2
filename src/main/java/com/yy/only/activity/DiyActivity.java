/*
 * Hosts the theme editor. onCreate builds a portrait-sized ElementManager stage and fills it from
 * the first source available: a saved-instance cache folder, the existing theme's stage file, or a
 * default stage. It then hands control to a SimpleDiyMode editor. Saving writes the stage to the
 * theme's data path, draws a full-size and a third-size preview, registers the theme in
 * ThemeProvider with catagory 1 and returns the id. Lifecycle and result callbacks go to the
 * editor, which writes its own state into the bundle so a recreated activity comes back to the
 * same edit and selection.
 */
package com.yy.only.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.yy.only.R;
import com.yy.only.activity.menu.SimpleDiyMode;
import com.yy.only.cache.CacheCleaner;
import com.yy.only.config.AppConfig;
import com.yy.only.diy.ElementManager;
import com.yy.only.diy.ShapedElement;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.storage.ThemeDatabaseWriter;
import com.yy.only.storage.ThemeProvider;
import com.yy.only.storage.ThemeStorage;
import com.yy.only.utils.ImageSetter;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ScreenUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/** The theme editor: "NEW_THEME_ID" starts from a default stage, another id opens that theme; save returns RESULT_OK. */
public class DiyActivity extends Activity {
	/**
	 * A sentinel id meaning "start a new theme"; a missing id is treated the same way.
	 */
	public static final String NEW_THEME_ID = "NEW_THEME_ID";

	/**
	 * After onCreate this is never NEW_THEME_ID or null, because a new theme gets an id starting
	 * with own_.
	 */
	private String themeId;
	private ElementManager elementManager;
	private SimpleDiyMode editor;
	private View topBar;
	private View bottomBar;
	private FrameLayout toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.diy_activity);
		topBar = findViewById(R.id.diy_top_bar);
		bottomBar = findViewById(R.id.diy_bottom_bar);
		toolbar = (FrameLayout) findViewById(R.id.diy_toolbar);

		themeId = getIntent().getStringExtra("KEY_THEME_ID");
		boolean newTheme = themeId == null || NEW_THEME_ID.equals(themeId);
		if (newTheme) {
			// A recreated new theme reuses its saved id so it keeps saving to the same folder;
			// otherwise the id is own_ followed by the current time in milliseconds.
			themeId = savedInstanceState != null && savedInstanceState.getString("KEY_THEME_ID") != null
					? savedInstanceState.getString("KEY_THEME_ID") : "own_" + System.currentTimeMillis();
		}

		// The stage has the portrait screen size, as on the lock screen.
		int[] screenSize = new int[2];
		ScreenUtils.getScreenSize(screenSize);
		// min and max force portrait whatever the current orientation; for example, a 1920x1080
		// screen reported in landscape gives a stage 1080 wide and 1920 high.
		int width = Math.min(screenSize[0], screenSize[1]);
		int height = Math.max(screenSize[0], screenSize[1]);
		elementManager = new ElementManager(this, width, height);
		((ViewGroup) findViewById(R.id.diy_stage_container)).addView(elementManager.getStageView(),
				new FrameLayout.LayoutParams(width, height));

		// The folder comes from DiyEditor.onSave; when its stage.json loads, it wins over the
		// theme's stored stage.
		String stateFolder = savedInstanceState == null ? null : savedInstanceState.getString(DiyEditor.KEY_STATE_FOLDER);
		StageModel savedStage = stateFolder == null ? null : StageModel.fromFile(stateFolder + "stage.json");
		// A new theme has no stage file yet, so none is read.
		StageModel themeStage = newTheme ? null : StageModel.fromFile(PathUtils.getStageFilePath(themeId));
		if (savedStage != null) {
			elementManager.restore(savedStage, stateFolder);
		} else if (themeStage != null) {
			ImageSetter imageSetter = new ImageSetter();
			// The theme's images are loaded from its id and the stage's image paths, then restored
			// together with the stage.
			imageSetter.loadImages(themeId, themeStage.getImagePaths());
			elementManager.restore(themeStage, imageSetter);
		} else {
			elementManager.restore(createDefaultStage(width, height), (ImageSetter) null);
			// getElement(16) must return a ShapedElement, or the cast throws ClassCastException.
			ShapedElement sticker = (ShapedElement) elementManager.getElement(16);
			sticker.setImage(BitmapFactory.decodeResource(getResources(), R.drawable.sticker_cartoon_1), false);
		}

		findViewById(R.id.diy_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.diy_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveTheme();
			}
		});

		// Created after the stage is filled, because enterSimpleDiy registers the editor as the
		// element manager's click listener and uses the toolbar.
		editor = new SimpleDiyMode(this);
		editor.enterSimpleDiy();
	}

	/** Background colour, date, sticker photo and the lock element, in stage pixels. */
	private static StageModel createDefaultStage(int width, int height) {
		// Positions truncate by integer division; for a 1080x1920 stage the numbers after the
		// first argument come to 0,0,1080,1920, then 108,153,864,115, then 270,345,540,540, then
		// 108,1056,864,768.
		StageModel stage = new StageModel(width, height);
		ElementModel background = new ElementModel(130, 0, 0, width, height);
		// Opaque, because the alpha byte is ff.
		background.color = 0xff2e5e8c;
		stage.elements.add(background);
		stage.elements.add(new ElementModel(129, width / 10, height * 8 / 100, width * 8 / 10, height * 6 / 100));
		stage.elements.add(new ElementModel(16, width / 4, height * 18 / 100, width / 2, width / 2));
		stage.elements.add(new ElementModel(36, width / 10, height * 55 / 100, width * 8 / 10, height * 4 / 10));
		return stage;
	}

	public ElementManager getElementManager() {
		return elementManager;
	}

	public String getThemeId() {
		return themeId;
	}

	public FrameLayout getToolbar() {
		return toolbar;
	}

	public View getTopBar() {
		return topBar;
	}

	public View getBottomBar() {
		return bottomBar;
	}

	/** Stage file, pictures and previews into the theme folder, then the theme into the registry. */
	void saveTheme() {
		// Any open menu is closed before the stage is written.
		editor.closeMenuIfOpen();
		// Cached data for this theme id is cleared before the theme is rewritten.
		CacheCleaner.clearCache(themeId);
		StageModel stage = elementManager.save(PathUtils.getDataPath(themeId));
		// If the stage save or a preview write fails, a toast shows and the activity stays open;
		// files already written are left in place.
		if (stage == null || !writePreviews()) {
			Toast.makeText(this, R.string.diy_save_fail, Toast.LENGTH_SHORT).show();
			return;
		}
		ThemeModel theme = AppConfig.createThemeModel(stage, themeId);
		ThemeStorage.initTheme(theme);
		// Set after initTheme and before the insert, so the stored row carries category 1.
		theme.catagory = 1;
		ThemeDatabaseWriter.insertTheme(this, ThemeProvider.CONTENT_URI, theme);

		Intent data = new Intent();
		data.putExtra("KEY_THEME_ID", themeId);
		// The caller gets the id under KEY_THEME_ID with RESULT_OK, while the cancel button
		// finishes without a result, which gives RESULT_CANCELED.
		setResult(RESULT_OK, data);
		finish();
	}

	/** theme.png is the stage as drawn; thumb.png is a third of its size. */
	private boolean writePreviews() {
		// Drawn at the stage's own size rather than its on-screen size; for example, a 1080x1920
		// stage gives a 360x640 thumbnail.
		Bitmap preview = Bitmap.createBitmap(elementManager.getStageWidth(), elementManager.getStageHeight(),
				Bitmap.Config.ARGB_8888);
		elementManager.getStageView().draw(new Canvas(preview));
		Bitmap thumb = Bitmap.createScaledBitmap(preview, preview.getWidth() / 3, preview.getHeight() / 3, true);
		// Because of the short-circuit &&, thumb.png is written only when theme.png succeeds.
		return writePng(preview, PathUtils.getThemeImagePath(themeId)) && writePng(thumb, PathUtils.getThemeThumbPath(themeId));
	}

	private static boolean writePng(Bitmap bitmap, String path) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			try {
				// Returns compress's result, and finally closes the stream on every path; PNG is
				// lossless, so the quality value is ignored.
				return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go only to the open menu and are dropped when no menu is open.
		if (editor.menu != null) {
			editor.menu.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open menu; only when none was open does the default back behaviour
		// finish the activity.
		if (!editor.closeMenuIfOpen()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		editor.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate only for a new theme, so it keeps the same own_ id.
		outState.putString("KEY_THEME_ID", themeId);
		// The editor saves the stage to its cache folder here and records that folder in the
		// bundle.
		editor.onSave(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// onRestoreInstanceState runs after onStart, so the stage has already been rebuilt in
		// onCreate when the editor reselects.
		editor.onRestore(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the element manager once the activity is gone.
		elementManager.destroy();
	}
}
