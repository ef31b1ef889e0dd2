/*
 * Holds the shown bitmap and its mask path side by side, shows the bitmap in a fit-centre
 * ImageView, and tints it with the element's colour. The mask is only kept and saved here, never
 * drawn. restore reads it with the picture, and toModel writes it back.
 */
package com.yy.only.diy.element.lock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.widget.ImageView;

import com.yy.only.diy.DiyElement;
import com.yy.only.diy.model.ElementModel;

/** An element showing a picture, optionally cut to a shape (an SVG path kept as its mask). */
public class ImageElement extends DiyElement {
	protected final ImageView imageView;
	private Bitmap image;
	private String mask;

	public ImageElement(Context context, int type) {
		super(context, type);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		view.addView(imageView);
	}

	/** A picture cut by the shape editor, with the shape's path. */
	public void setImage(Bitmap image, String maskPath) {
		// This overload always replaces the mask, even with null, so a restored model without a
		// mask clears any earlier shape.
		this.mask = maskPath;
		showImage(image);
	}

	/** A ready picture (a sticker); keepMask false drops the shape of the former picture. */
	public void setImage(Bitmap image, boolean keepMask) {
		if (!keepMask) {
			mask = null;
		}
		showImage(image);
	}

	/**
	 * Stores the bitmap so getImage returns exactly what is shown.
	 */
	private void showImage(Bitmap image) {
		this.image = image;
		imageView.setImageBitmap(image);
	}

	/** A picture that was cut to a shape is cut to the same shape again. */
	public boolean isFixedShape() {
		// A null mask and an empty mask both count as no shape.
		return !TextUtils.isEmpty(mask);
	}

	public String getFixedShapeSvg() {
		return mask;
	}

	@Override
	public Bitmap getImage() {
		return image;
	}

	@Override
	protected void applyColor(int color) {
		// White shows the picture as it is; other colours tint it.
		if (color == Color.WHITE) {
			imageView.clearColorFilter();
		} else {
			// MULTIPLY scales each channel by the colour's channel. With red, a white pixel turns
			// red and a black pixel stays black.
			imageView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		}
	}

	@Override
	protected void restore(ElementModel entry, Bitmap image) {
		super.restore(entry, image);
		// entry.mask is a String, so this call picks the overload that sets the mask.
		setImage(image, entry.mask);
	}

	@Override
	protected ElementModel toModel() {
		ElementModel entry = super.toModel();
		entry.mask = mask;
		return entry;
	}
}
