/*
 * Base of the editor modes that DiyActivity drives. Subclasses decide which elements can be
 * selected, which menu opens and where the menu panel goes, while this class tracks the selected
 * element and the single open EditionMenu. Stage taps arrive through onClick once enterSimpleDiy
 * registers this as the element manager's listener. A new menu always finishes the old one before
 * starting, and onSave and onRestore carry the stage and the selected index across recreation.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.only.activity.menu.EditionMenu;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.ElementManager;
import com.yy.only.diy.TextElement;
import com.yy.only.diy.element.lock.LockedElement;

/** Base of the editor modes: selection, the open menu and its panel, and the stage's clicks. */
public abstract class DiyEditor implements View.OnClickListener {
	/**
	 * Bundle key for the cache folder; DiyActivity.onCreate reads it to rebuild the stage.
	 */
	static final String KEY_STATE_FOLDER = "KEY_DIY_STATE_FOLDER";
	/**
	 * Index into the element list; indexOf gives -1 when nothing is selected or the element is not
	 * in the list.
	 */
	private static final String KEY_SELECTED_INDEX = "KEY_DIY_SELECTED_INDEX";

	protected DiyActivity host;
	/**
	 * The one open menu, or null; it is public so DiyActivity can pass activity results to it.
	 */
	public EditionMenu menu;
	/**
	 * Kept alongside the element manager's own selection; setSelected updates both.
	 */
	protected DiyElement selectedElement;

	public DiyEditor(DiyActivity host) {
		this.host = host;
	}

	protected abstract int getPanelType();

	protected abstract void initTips(FrameLayout tipsContainer);

	protected abstract int getMenuContainerId();

	protected abstract boolean isEnabledOrEmpty(DiyElement element);

	protected abstract void openDefaultMenu();

	protected abstract void onPanelIndex(int index);

	protected abstract void onReset();

	protected abstract EditionMenu createMenuFor(DiyElement element);

	protected abstract EditionMenu createDefaultMenu();

	public abstract int getMode();

	public abstract boolean canSelect(DiyElement element);

	public abstract void setTextIndent(TextElement element);

	public abstract void setLockIndent(LockedElement element);

	public abstract void onElementSelected(DiyElement element);

	public abstract boolean isNotEnabled(DiyElement element);

	public abstract void onElementDeselected(DiyElement element);

	public abstract boolean closeMenuIfOpen();

	public DiyActivity getActivity() {
		return host;
	}

	public ElementManager getElementManager() {
		return host.getElementManager();
	}

	public String getThemeId() {
		return host.getThemeId();
	}

	/** Shows the tips, the bars and takes the stage's clicks. */
	public void enterSimpleDiy() {
		initTips(host.getToolbar());
		getElementManager().setOnElementClickListener(this);
		restoreToolbars();
	}

	public void exitSimpleDiy() {
		getElementManager().setOnElementClickListener(null);
	}

	protected void restoreToolbars() {
		host.getToolbar().setVisibility(View.VISIBLE);
	}

	/** A tap on an element selects it when the mode allows; a tap on the empty stage deselects. */
	@Override
	public void onClick(View v) {
		// Maps the tapped view to its element; null means the tap landed on the empty stage.
		DiyElement element = getElementManager().findElement(v);
		if (element != null) {
			if (canSelect(element)) {
				onElementSelected(element);
			}
		} else if (menu != null || getElementManager().getSelected() != null) {
			onElementSelected(null);
		}
	}

	public boolean setSelected(DiyElement element) {
		// Reselecting the same element returns false and fires no callbacks.
		if (element == selectedElement) {
			return false;
		}
		DiyElement old = selectedElement;
		// The new selection is stored and pushed to the manager before the old element's deselect
		// callback, so that callback already sees the new selection.
		selectedElement = element;
		getElementManager().setSelected(element);
		if (old != null) {
			onElementDeselected(old);
		}
		return true;
	}

	/** Closes the open menu first, then starts the new one on the selected element. */
	public void showMenu(EditionMenu newMenu, boolean enterEdition) {
		// Showing the same menu again does not finish it; it only restarts on the current
		// selection.
		if (menu != null && menu != newMenu) {
			EditionMenu old = menu;
			// Cleared before finishEdition, so a finishing menu that calls onMenuClosed finds no
			// open menu and is not finished twice.
			menu = null;
			old.finishEdition();
		}
		menu = newMenu;
		if (newMenu != null) {
			// startEdition gets the selection as it is now, so the selection must be set before
			// its menu is shown.
			newMenu.startEdition(selectedElement, enterEdition);
		}
	}

	public void onMenuClosed() {
		if (menu != null) {
			EditionMenu old = menu;
			menu = null;
			old.finishEdition();
		}
	}

	/** Puts a menu's panel at the bottom; barVisibility is applied to the bottom bar meanwhile. */
	public void addMenuView(View view, int height, int barVisibility) {
		ViewGroup container = (ViewGroup) host.findViewById(getMenuContainerId());
		// Only one panel shows at a time: the previous one is removed first.
		container.removeAllViews();
		// addView throws IllegalStateException for a view that still has a parent, so the view is
		// detached first.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		// Full width, the given height in pixels, pinned to the bottom of the container.
		container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
		container.setVisibility(View.VISIBLE);
		host.getBottomBar().setVisibility(barVisibility);
	}

	public void closeMenuPanel() {
		ViewGroup container = (ViewGroup) host.findViewById(getMenuContainerId());
		container.removeAllViews();
		container.setVisibility(View.GONE);
	}

	public void startActivityForResult(int requestCode, Intent intent) {
		// The argument order is swapped compared with Activity.startActivityForResult; the result
		// comes back through DiyActivity.onActivityResult to the open menu.
		host.startActivityForResult(intent, requestCode);
	}

	/** Ends a touch in progress; the open menu stays for the result of a picker. */
	public void onPause() {
		for (DiyElement element : getElementManager().getElements()) {
			if (element.isOperating()) {
				// A synthetic ACTION_CANCEL at 0,0 ends the gesture in the element's view; recycle
				// returns the event to the pool.
				MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
				element.getElementView().dispatchTouchEvent(cancel);
				cancel.recycle();
			}
		}
	}

	/** Writes the edited stage to a cache folder (DiyActivity rebuilds from it) and the selection. */
	public void onSave(Bundle outState) {
		// A fixed folder under the app cache, overwritten by each save.
		String folder = host.getCacheDir() + "/diy_state/";
		// Nothing goes into the bundle when the save fails, so onCreate then falls back to the
		// theme's file or the default stage.
		if (getElementManager().save(folder) != null) {
			outState.putString(KEY_STATE_FOLDER, folder);
			outState.putInt(KEY_SELECTED_INDEX, getElementManager().getElements().indexOf(selectedElement));
		}
	}

	/** Selects the element that was selected again, so its menu reopens and can take a result. */
	public void onRestore(Bundle savedInstanceState) {
		int index = savedInstanceState.getInt(KEY_SELECTED_INDEX, -1);
		// The range check drops the -1 default and any index past the end of the rebuilt element
		// list.
		if (index >= 0 && index < getElementManager().getElements().size()) {
			onElementSelected(getElementManager().getElements().get(index));
		}
	}
}
