/*
 * Builds elements from a list of stage entries, places them as children of one FrameLayout by
 * margins, and writes them back out as pictures plus a stage file. Add order is both list order
 * and drawing order, so the first element is drawn lowest, and lookups return the first match. An
 * optional notification list is kept above all elements. The scene and the click listener set on
 * the manager are pushed to elements already present and to each element added later.
 */
package com.yy.only.diy;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.diy.element.ColorElement;
import com.yy.only.diy.element.lock.ImageElement;
import com.yy.only.diy.element.lock.LockedElement;
import com.yy.only.diy.element.plugin.DateElement;
import com.yy.only.diy.element.plugin.LoLPluginElement;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.StageModel;
import com.yy.only.utils.ImageSetter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;

/**
 * Holds a stage: its view (sized stageWidth x stageHeight) and its elements in drawing order.
 * Scene 1 is the lock screen, where elements take their own touches; otherwise they are edited.
 */
public class ElementManager {
	private final Context context;
	private final int stageWidth;
	private final int stageHeight;
	private final FrameLayout stageView;
	private final LinkedList<DiyElement> elements = new LinkedList<DiyElement>();
	private DiyElement selected;
	private int scene;
	private View.OnClickListener clickListener;
	private LinearLayout notificationView;

	public ElementManager(Context context, int stageWidth, int stageHeight) {
		this.context = context;
		this.stageWidth = stageWidth;
		this.stageHeight = stageHeight;
		stageView = new FrameLayout(context);
	}

	public Context getContext() {
		return context;
	}

	public View getStageView() {
		return stageView;
	}

	public int getStageWidth() {
		return stageWidth;
	}

	public int getStageHeight() {
		return stageHeight;
	}

	public void setScene(int scene) {
		this.scene = scene;
		for (DiyElement element : elements) {
			// Applied here to existing elements; add applies it to later ones.
			element.view.editing = scene != 1;
		}
	}

	/** Clicks on an element view or on the empty stage go to listener (the editor). */
	public void setOnElementClickListener(View.OnClickListener listener) {
		// Kept so that add can wire elements added later.
		clickListener = listener;
		stageView.setOnClickListener(listener);
		for (DiyElement element : elements) {
			element.view.setOnClickListener(listener);
		}
	}

	public void restore(StageModel stage, ImageSetter imageSetter) {
		restore(stage, imageSetter, null);
	}

	/** Restores a stage whose pictures lie in folder (a path ending in '/'). */
	public void restore(StageModel stage, String folder) {
		restore(stage, null, folder);
	}

	private void restore(StageModel stage, ImageSetter imageSetter, String folder) {
		// Stored positions are scaled to this stage: a stage 720 wide shown 1080 wide gives 1.5,
		// so x 100 becomes 150; a stored width of 0 keeps scale 1.
		float scaleX = stage.width > 0 ? stageWidth / (float) stage.width : 1f;
		float scaleY = stage.height > 0 ? stageHeight / (float) stage.height : 1f;
		for (ElementModel entry : stage.elements) {
			Bitmap image = null;
			if (!TextUtils.isEmpty(entry.image)) {
				// The imageSetter wins when present; otherwise the file is decoded from folder
				// plus the entry's name.
				image = imageSetter != null ? imageSetter.getImage(entry.image) : BitmapFactory.decodeFile(folder + entry.image);
			}
			DiyElement element = createElement(entry.type);
			// restore runs before add, so the element's values are set before its view joins the
			// stage.
			element.restore(entry, image);
			add(element, Math.round(entry.x * scaleX), Math.round(entry.y * scaleY), Math.round(entry.width * scaleX),
					Math.round(entry.height * scaleY));
		}
	}

	private DiyElement createElement(int type) {
		// Types 35 to 37 share LockedElement, which receives the type.
		switch (type) {
		case 2:
			return new TextElement(context);
		case 16:
			return new ShapedElement(context);
		case 35:
		case 36:
		case 37:
			return new LockedElement(context, type);
		case 129:
			return new DateElement(context);
		case 130:
			return new ColorElement(context);
		case 134:
			return new LoLPluginElement(context);
		default:
			// Kinds without their own class keep their picture.
			return new ImageElement(context, type);
		}
	}

	/** Adds an element built in code: a quarter of the stage wide, square, at the upper right. */
	public void addElement(DiyElement element) {
		// For example, width 1080 gives size 270 and x = 1080 - 270 - 67 = 743; height 1920 gives
		// y 240.
		int size = stageWidth / 4;
		add(element, stageWidth - size - size / 4, stageHeight / 8, size, size);
	}

	private void add(DiyElement element, int x, int y, int width, int height) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
		params.leftMargin = x;
		params.topMargin = y;
		params.gravity = Gravity.LEFT | Gravity.TOP;
		// Set on each new element so that it matches the current scene.
		element.view.editing = scene != 1;
		if (clickListener != null) {
			element.view.setOnClickListener(clickListener);
		}
		elements.add(element);
		// Added last, so it is drawn above earlier elements.
		stageView.addView(element.view, params);
		if (notificationView != null) {
			// Keeps the notification list above the newly added view.
			notificationView.bringToFront();
		}
	}

	public LinkedList<DiyElement> getElements() {
		// Returns the live list; edits to it do not add or remove views.
		return elements;
	}

	public DiyElement getElement(int type) {
		for (DiyElement element : elements) {
			if (element.getElementType() == type) {
				return element;
			}
		}
		return null;
	}

	public DiyElement findElement(View elementView) {
		for (DiyElement element : elements) {
			if (element.view == elementView) {
				return element;
			}
		}
		return null;
	}

	public DiyElement getSelected() {
		return selected;
	}

	public void setSelected(DiyElement element) {
		selected = element;
	}

	public DiyElement getLockElement() {
		for (DiyElement element : elements) {
			if (StageModel.isLockType(element.getElementType())) {
				return element;
			}
		}
		return null;
	}

	/** The lowest element under the lock element, or null. */
	public DiyElement getBottomElement() {
		// Scans from the start, so the earliest added element that is not a lock type is returned.
		for (DiyElement element : elements) {
			if (!StageModel.isLockType(element.getElementType())) {
				return element;
			}
		}
		return null;
	}

	/** Lists the titles of the app's notifications that are showing over the top of the stage. */
	public void showNotifications() {
		if (notificationView == null) {
			notificationView = new LinearLayout(context);
			notificationView.setOrientation(LinearLayout.VERTICAL);
			// Created once and added after the existing elements, so it starts on top.
			stageView.addView(notificationView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		}
		// Old rows are cleared so that repeated calls do not stack titles.
		notificationView.removeAllViews();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// getActiveNotifications needs API 23; on older systems the list stays empty but is still
		// shown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (StatusBarNotification notification : manager.getActiveNotifications()) {
				// Only the title is shown; notifications without one are skipped.
				CharSequence title = notification.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE);
				if (!TextUtils.isEmpty(title)) {
					TextView text = new TextView(context);
					text.setText(title);
					text.setTextColor(Color.WHITE);
					// Translucent black behind the white text.
					text.setBackgroundColor(0x80000000);
					text.setPadding(24, 12, 24, 12);
					notificationView.addView(text);
				}
			}
		}
		notificationView.setVisibility(View.VISIBLE);
	}

	public void hideNotifications() {
		if (notificationView != null) {
			notificationView.setVisibility(View.GONE);
		}
	}

	/** Brings time-dependent elements up to date (the screen came on). */
	public void resume() {
		// Only DateElement instances are refreshed.
		for (DiyElement element : elements) {
			if (element instanceof DateElement) {
				((DateElement) element).refresh();
			}
		}
	}

	public void destroy() {
		stageView.removeAllViews();
		elements.clear();
		selected = null;
		// Dropped so that the next showNotifications builds and adds a fresh list, since
		// removeAllViews detached the old one.
		notificationView = null;
	}

	/**
	 * Writes the stage into folder (a path ending in '/'): each element picture as img_N.png and
	 * the stage file stage.json. Returns the stage written, or null when a file fails.
	 */
	public StageModel save(String folder) {
		// Positions are stored in this stage's pixels; restore rescales them to whichever stage
		// reads them.
		StageModel stage = new StageModel(stageWidth, stageHeight);
		// The result of mkdirs is not checked; a missing folder shows up only when a file is
		// written.
		new File(folder).mkdirs();
		// Counts every element, so names follow list position: with a text element and then a
		// picture element, the picture is img_1.png.
		int index = 0;
		try {
			for (DiyElement element : elements) {
				ElementModel entry = element.toModel();
				Bitmap image = element.getImage();
				// Cleared because toModel may return the element's earlier entry, which can still
				// hold an old name.
				entry.image = null;
				if (image != null) {
					entry.image = "img_" + index + ".png";
					OutputStream out = new FileOutputStream(folder + entry.image);
					try {
						// PNG ignores the quality argument, so 100 has no effect.
						image.compress(Bitmap.CompressFormat.PNG, 100, out);
					} finally {
						// Closed in finally so that a failed compress still releases the file.
						out.close();
					}
				}
				stage.elements.add(entry);
				index++;
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Any write failure returns null; pictures already written stay in the folder.
			return null;
		}
		// The stage is returned only if stage.json was written as well.
		return stage.save(folder + "stage.json") ? stage : null;
	}
}
