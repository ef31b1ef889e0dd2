/*
 * Once the image view's bitmap is ready, blurs a scaled copy of it and shows the result in the
 * container's blur_image view, giving the quick-change screen a blurred backdrop.
 */
package com.yy.only.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.only.R;
import com.yy.only.utils.BitmapUtils;
import com.yy.only.utils.ImageLoadCallback;
import com.yy.only.utils.ImageUtils;
import com.yy.only.view.FitScaleImageView;

final class BlurBackgroundCallback implements ImageLoadCallback
{
	final QuickChangeThemeFragment fragment;
	final FitScaleImageView imageView;
	final String imagePath;
	final ViewGroup container;

	BlurBackgroundCallback(QuickChangeThemeFragment fragment,
			FitScaleImageView imageView, String imagePath,
			ViewGroup container)
	{
		super();
		this.fragment = fragment;
		this.imageView = imageView;
		this.imagePath = imagePath;
		this.container = container;
	}

	@Override
	public final void onBlurReady()
	{
		// Requires the view's drawable to be a BitmapDrawable; any other drawable type throws
		// ClassCastException here.
		Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable())
				.getBitmap();
		ImageUtils.getInstance();
		String path = imagePath;
		// The scale is 320 over the bitmap height, so a 1280-pixel-tall bitmap gives 0.25.
		float scale = 320.0f / bitmap.getHeight();
		bitmap = BitmapUtils.blur(bitmap, scale);
		((ImageView) container.findViewById(R.id.blur_image))
				.setImageBitmap(bitmap);
	}
}
