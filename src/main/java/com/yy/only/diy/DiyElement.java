/*
 * Subclasses supply applyColor and may offer getImage, while the base keeps the element's colour,
 * flags and stage entry. The highlight shows when the element is focused or being edited, so both
 * setFocus and the edit flow change it. restore loads an entry's values, and toModel writes them
 * back into that same entry.
 */
package com.yy.only.diy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.yy.only.diy.model.ElementModel;

/** Base of every stage element: its view, kind, colour and editing state. */
public abstract class DiyElement {
	protected final Context context;
	/**
	 * Created here, before any subclass constructor runs.
	 */
	protected final ElementView view;
	private final int type;
	// The stage entry this element was built from; kept so saving keeps the entry's other values.
	private ElementModel model;
	private int color = Color.WHITE;
	private boolean removable = true;
	private boolean diyEnabled = true;
	private boolean inSimpleDiy;
	private boolean focused;
	private boolean editing;

	protected DiyElement(Context context, int type) {
		this.context = context;
		this.type = type;
		this.view = new ElementView(context);
	}

	public ElementView getElementView() {
		return view;
	}

	public int getElementType() {
		return type;
	}

	public void setFocus(boolean focus) {
		focused = focus;
		// The element stays highlighted while editing even when focus is lost.
		view.setHighlighted(focused || editing);
	}

	public boolean isRemovale() {
		return removable;
	}

	public void setRemovable(boolean removable) {
		this.removable = removable;
	}

	public void startSimpleDiy() {
		inSimpleDiy = true;
	}

	public void finishSimpleDiy() {
		inSimpleDiy = false;
	}

	/** In simple DIY only the elements the theme lets the user change can be picked. */
	public boolean isSelectable() {
		// Outside simple DIY every element is selectable.
		return !inSimpleDiy || diyEnabled;
	}

	public boolean isDiyEnabled() {
		return diyEnabled;
	}

	public boolean isOperating() {
		return view.operating;
	}

	public void startEditionFlow() {
		editing = true;
		view.setHighlighted(true);
	}

	public void finishEditionFlow() {
		editing = false;
		// Falls back to focus, so a focused element stays highlighted.
		view.setHighlighted(focused);
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
		applyColor(color);
	}

	protected abstract void applyColor(int color);

	/** The picture stored with the theme, or null. */
	public Bitmap getImage() {
		return null;
	}

	/** Takes the values of a stage entry; image is the entry's picture or null. */
	protected void restore(ElementModel entry, Bitmap image) {
		model = entry;
		// diyEnabled changes only here, from the entry.
		diyEnabled = entry.diyEnabled;
		view.setRotation(entry.rotation);
		// Goes through setColor, so applyColor runs and the stored colour matches the entry.
		setColor(entry.color);
	}

	/** The stage entry of this element in stage pixels; scaling is folded into the size. */
	protected ElementModel toModel() {
		ElementModel entry = model != null ? model : new ElementModel();
		// This needs FrameLayout.LayoutParams, which ElementManager.add sets; a view that was
		// never added has none here.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
		entry.type = type;
		entry.width = Math.round(params.width * view.getScaleX());
		entry.height = Math.round(params.height * view.getScaleY());
		// Keeps the centre: width 200 at scale 0.5 gives 100, so x moves right by (200 - 100) / 2
		// = 50.
		entry.x = params.leftMargin + (params.width - entry.width) / 2;
		entry.y = params.topMargin + (params.height - entry.height) / 2;
		entry.rotation = view.getRotation();
		entry.color = color;
		entry.diyEnabled = diyEnabled;
		return entry;
	}
}
