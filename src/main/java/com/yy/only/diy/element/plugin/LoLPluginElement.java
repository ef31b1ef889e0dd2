/*
 * An ImageElement of type 134 that can take a fallback picture.
 */
package com.yy.only.diy.element.plugin;

import android.content.Context;
import android.graphics.Bitmap;

import com.yy.only.diy.element.lock.ImageElement;

/** Type 134: the player's head picture. */
public class LoLPluginElement extends ImageElement {

	public LoLPluginElement(Context context) {
		super(context, 134);
	}

	/** Shown until the element has a picture of its own. */
	public void setDefaultImage(Bitmap image) {
		// Checks getImage, so a restored or set picture is never replaced. Setting the fallback
		// also clears any mask.
		if (getImage() == null) {
			setImage(image, false);
		}
	}
}
