/*
 * Loads the photo named in the intent, shows it in a CropView whose frame has the screen's
 * proportions, and wires six filter buttons, cancel and confirm to their listeners. photoView and
 * cropView are the same view, so a filtered bitmap set on it keeps the frame where it was. The
 * progress dialog is created on first use and dismissed when the activity is destroyed.
 */
package com.yy.only.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yy.only.R;
import com.yy.only.utils.ScreenUtils;

/** Filters a photo (extra input_image_uri) and crops it to the screen's proportions. */
@SuppressWarnings("deprecation")
public class AdjustPhotoActivity extends Activity {
	CropView photoView;
	CropView cropView;
	Bitmap sourceBitmap;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adjust_photo_activity);
		cropView = (CropView) findViewById(R.id.adjust_photo_crop_view);
		photoView = cropView;
		// Decoded through ShapePhotoActivity.decodeImage with 2048 as its size argument; the
		// unfiltered result stays in sourceBitmap.
		sourceBitmap = ShapePhotoActivity.decodeImage(this, Uri.parse(getIntent().getStringExtra("input_image_uri")), 2048);
		photoView.setBitmap(sourceBitmap);
		View b1 = findViewById(R.id.adjust_photo_filter_1);
		View b2 = findViewById(R.id.adjust_photo_filter_2);
		View b3 = findViewById(R.id.adjust_photo_filter_3);
		View b4 = findViewById(R.id.adjust_photo_filter_4);
		View b5 = findViewById(R.id.adjust_photo_filter_5);
		View b6 = findViewById(R.id.adjust_photo_filter_6);
		// Each filter listener gets its own button first and the other five after it.
		b1.setOnClickListener(new AdjustPhotoFilterOneClickListener(this, b1, b2, b3, b4, b5, b6));
		b2.setOnClickListener(new AdjustPhotoFilterTwoClickListener(this, b2, b1, b3, b4, b5, b6));
		b3.setOnClickListener(new AdjustPhotoFilterThreeClickListener(this, b3, b1, b2, b4, b5, b6));
		b4.setOnClickListener(new AdjustPhotoFilterFourClickListener(this, b4, b1, b2, b3, b5, b6));
		b5.setOnClickListener(new AdjustPhotoFilterFiveClickListener(this, b5, b1, b2, b3, b4, b6));
		b6.setOnClickListener(new AdjustPhotoFilterSixClickListener(this, b6, b1, b2, b3, b4, b5));
		findViewById(R.id.adjust_photo_cancel).setOnClickListener(new AdjustPhotoCancelListener(this));
		findViewById(R.id.adjust_photo_confirm).setOnClickListener(new CropConfirmClickListener(this));
	}

	void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.adjust_photo_processing));
			// Not cancelable, so the user cannot dismiss it while the work runs.
			progressDialog.setCancelable(false);
		}
		progressDialog.show();
	}

	void removeProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissed before the activity goes away, so the dialog is not left attached to a
		// destroyed window.
		removeProgressDialog();
		super.onDestroy();
	}

	/** The photo fitted in the view under a frame of the screen's proportions that one finger moves. */
	public static class CropView extends View {
		private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		private final Paint shadePaint = new Paint();
		private final Paint framePaint = new Paint();
		private final Matrix matrix = new Matrix();
		// The frame in the photo's pixels.
		private final RectF crop = new RectF();
		private Bitmap bitmap;
		private float lastX, lastY;

		public CropView(Context context, AttributeSet attrs) {
			super(context, attrs);
			shadePaint.setColor(0xa0000000);
			framePaint.setStyle(Paint.Style.STROKE);
			framePaint.setStrokeWidth(3);
			framePaint.setColor(Color.WHITE);
		}

		/** A photo of another size gets a new frame; a filtered one keeps it. */
		public void setBitmap(Bitmap bitmap) {
			Bitmap old = this.bitmap;
			this.bitmap = bitmap;
			// A new frame is made only when the size changes, e.g. a 1080x1920 screen gives ratio
			// 0.5625, and for a 2000x1500 photo width = min(2000, 843.75) = 843.75 and height =
			// 1500, so the frame spans x 578.125 to 1421.875 over the full height.
			if (bitmap != null && (old == null || old.getWidth() != bitmap.getWidth() || old.getHeight() != bitmap.getHeight())) {
				float ratio = ScreenUtils.getScreenWidth() / (float) ScreenUtils.getScreenHeight();
				float width = Math.min(bitmap.getWidth(), bitmap.getHeight() * ratio);
				float height = width / ratio;
				crop.set((bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, (bitmap.getWidth() + width) / 2,
						(bitmap.getHeight() + height) / 2);
			}
			invalidate();
		}

		public Bitmap getCroppedBitmap() {
			// A frame under one pixel wide or high gives null; its coordinates are truncated to
			// whole pixels.
			if (bitmap == null || crop.width() < 1 || crop.height() < 1) {
				return null;
			}
			return Bitmap.createBitmap(bitmap, (int) crop.left, (int) crop.top, (int) crop.width(), (int) crop.height());
		}

		private float fitScale() {
			// The largest scale at which the whole photo fits the view, e.g. a 1000x2000 view and
			// a 2000x1500 photo give min(0.5, 1.33) = 0.5.
			return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (bitmap == null) {
				return;
			}
			float scale = fitScale();
			matrix.setScale(scale, scale);
			// Centres the scaled photo in the view.
			matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
			canvas.drawBitmap(bitmap, matrix, paint);
			RectF frame = new RectF();
			// Maps the frame from photo pixels to view pixels; four rectangles then shade
			// everything outside it.
			matrix.mapRect(frame, crop);
			canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
			canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
			canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
			canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
			canvas.drawRect(frame, framePaint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (bitmap != null && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
				float scale = fitScale();
				// Finger travel in view pixels is divided by the scale to give photo pixels, so at
				// scale 0.5 a 10 px move shifts the frame 20 px.
				float dx = (event.getX() - lastX) / scale;
				float dy = (event.getY() - lastY) / scale;
				// Clamps the shift so the frame stays inside the photo, e.g. with crop.right at
				// 1990 of 2000 a move of 20 becomes 10.
				dx = Math.max(-crop.left, Math.min(bitmap.getWidth() - crop.right, dx));
				dy = Math.max(-crop.top, Math.min(bitmap.getHeight() - crop.bottom, dy));
				crop.offset(dx, dy);
				invalidate();
			}
			// Recorded on every event, including the first touch, so each move is measured from
			// the previous point.
			lastX = event.getX();
			lastY = event.getY();
			return true;
		}
	}
}
