/*
 * An ImageElement of type 16 that also keeps the model's gallery flag, telling a gallery-filled
 * frame apart from a sticker.
 */
package com.yy.only.diy;

import android.content.Context;
import android.graphics.Bitmap;

import com.yy.only.diy.element.lock.ImageElement;
import com.yy.only.diy.model.ElementModel;

/** Type 16: a sticker photo, or a photo frame filled from the gallery. */
public class ShapedElement extends ImageElement {
	private boolean galleryShape;

	public ShapedElement(Context context) {
		super(context, 16);
	}

	public boolean isGalleryShape() {
		return galleryShape;
	}

	@Override
	protected void restore(ElementModel entry, Bitmap image) {
		super.restore(entry, image);
		// ImageElement restores the picture and mask first, and only then is the flag copied.
		galleryShape = entry.gallery;
	}
}
