/*
 * Lets the user place a photo under a shape mask and produces a square bitmap of the masked part.
 * Shapes are SVG paths in a 100x100 box. parseMask turns one into a Path. ShapeView scales that
 * path into a centred square, draws the photo dimmed everywhere and at full strength inside the
 * shape, and moves the photo on drag. decodeImage subsamples large pictures, and
 * createShapedBitmap renders the masked part at the photo's own scale. Separate listener and
 * runnable classes handle the buttons and the deferred setup.
 */
package com.yy.only.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.yy.only.R;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Cuts a photo (extra input_image_uri) to a shape; the photo can be dragged under the shape. */
public class ShapePhotoActivity extends Activity {

	/**
	 * One selectable shape: its grid icon in normal and pressed form, and its mask path.
	 */
	static final class Shape {
		final int iconResId;
		final int pressedIconResId;
		// SVG path in a 100 x 100 box.
		final String maskPath;

		Shape(int iconResId, int pressedIconResId, String maskPath) {
			this.iconResId = iconResId;
			this.pressedIconResId = pressedIconResId;
			this.maskPath = maskPath;
		}
	}

	/**
	 * The grid has as many columns as there are entries here, and selectShape indexes this array
	 * by grid position.
	 */
	static Shape[] shapes = {
			new Shape(R.drawable.shape_photo_square, R.drawable.shape_photo_square_pressed, "M0,0 L100,0 L100,100 L0,100 Z"),
			new Shape(R.drawable.shape_photo_circle, R.drawable.shape_photo_circle_pressed,
					"M50,0 C77.6,0 100,22.4 100,50 C100,77.6 77.6,100 50,100 C22.4,100 0,77.6 0,50 C0,22.4 22.4,0 50,0 Z"),
			new Shape(R.drawable.shape_photo_oval, R.drawable.shape_photo_oval_pressed,
					"M0,50 C0,27 22,15 50,15 C78,15 100,27 100,50 C100,73 78,85 50,85 C22,85 0,73 0,50 Z") };

	private static final int MAX_IMAGE_SIDE = 1280;

	ShapeView shapeView;
	/**
	 * Set by applyFixedShape; shapeIndex is set only by selectShape.
	 */
	String fixedSvg;
	int shapeIndex;
	private GridView shapeGrid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shape_photo_activity);
		shapeView = (ShapeView) findViewById(R.id.shape_photo_view);
		shapeGrid = (GridView) findViewById(R.id.shape_photo_grid);
		shapeGrid.setNumColumns(shapes.length);
		shapeGrid.setAdapter(new ShapeThemeAdapter(this));
		shapeGrid.setOnItemClickListener(new ShapeItemClickListener(this));
		// When the extra is false the grid is hidden but still takes up its space, because
		// INVISIBLE keeps its layout.
		if (!getIntent().getBooleanExtra("KEY_ALLOW_SELECT_SHAPE", true)) {
			shapeGrid.setVisibility(View.INVISIBLE);
		}
		findViewById(R.id.shape_photo_cancel).setOnClickListener(new ShapePhotoCancelClickListener(this));
		findViewById(R.id.shape_photo_confirm).setOnClickListener(new ShapePhotoConfirmClickListener(this));
		// Posted to the view's queue, so the runnable runs on the UI thread after onCreate has
		// returned.
		shapeView.post(new ShapePhotoInitRunnable(this));
	}

	void loadImage(Uri uri) {
		shapeView.setImage(decodeImage(this, uri, MAX_IMAGE_SIDE));
	}

	/** Decodes a picture with its longer side at most about maxSide; null when unreadable. */
	static Bitmap decodeImage(Context context, Uri uri, int maxSide) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the picture's dimensions into options and decodes no
			// pixels.
			options.inJustDecodeBounds = true;
			InputStream in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			options.inSampleSize = 1;
			// Halves until the longer side divided by the sample is at most twice maxSide. For
			// 4000x3000 with maxSide 1280: 4000 > 2560 gives sample 2, and 2000 stops the loop, so
			// the decoded picture is 2000x1500.
			while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide * 2) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			in = context.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	static void selectShape(ShapePhotoActivity activity, int index) {
		activity.shapeIndex = index;
		// Marks the chosen grid cell so it shows as selected.
		activity.shapeGrid.setItemChecked(index, true);
		activity.shapeView.setMask(parseMask(shapes[index].maskPath));
	}

	static void applyFixedShape(ShapePhotoActivity activity, String svg) {
		activity.fixedSvg = svg;
		// A fixed path replaces the mask without changing shapeIndex or the grid's selection.
		activity.shapeView.setMask(parseMask(svg));
	}

	static Bitmap createShapedBitmap(ShapePhotoActivity activity) {
		return activity.shapeView.createShapedBitmap();
	}

	/** The absolute M, L, C and Z commands of an SVG path, as the shapes above use. */
	static Path parseMask(String svg) {
		Path path = new Path();
		// The only tokens are the letters M, L, C and Z and decimal numbers with an optional minus
		// sign; commas, spaces and any other letters match nothing and are skipped.
		Matcher matcher = Pattern.compile("[MLCZ]|-?[\\d.]+").matcher(svg);
		// Defaults to M, so numbers that come before any command start the path.
		char command = 'M';
		float[] v = new float[6];
		int count = 0;
		while (matcher.find()) {
			String token = matcher.group();
			if (Character.isLetter(token.charAt(0))) {
				command = token.charAt(0);
				// A new letter discards any numbers not yet used.
				count = 0;
				if (command == 'Z') {
					path.close();
				}
				continue;
			}
			v[count++] = Float.parseFloat(token);
			// C needs six numbers and the others need two. For "M0,0 L100,0" this gives
			// moveTo(0,0), then lineTo(100,0); a C with six values gives one cubicTo.
			if (count == (command == 'C' ? 6 : 2)) {
				count = 0;
				if (command == 'C') {
					path.cubicTo(v[0], v[1], v[2], v[3], v[4], v[5]);
				} else if (command == 'L') {
					path.lineTo(v[0], v[1]);
				} else {
					path.moveTo(v[0], v[1]);
					// Pairs after a move are lines.
					command = 'L';
				}
			}
		}
		return path;
	}

	/** Shows the photo under the shape, dimmed outside it; one finger moves the photo. */
	public static class ShapeView extends View {
		/**
		 * paint draws the full-strength inside, dimPaint (alpha 80 of 255) the whole photo
		 * beneath, and outlinePaint a white 3-pixel border.
		 */
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		private final Paint dimPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Matrix imageMatrix = new Matrix();
		private final RectF maskRect = new RectF();
		private Bitmap image;
		private Path mask;
		private float lastX, lastY;

		public ShapeView(Context context, AttributeSet attrs) {
			super(context, attrs);
			dimPaint.setAlpha(80);
			outlinePaint.setStyle(Paint.Style.STROKE);
			outlinePaint.setStrokeWidth(3);
			outlinePaint.setColor(Color.WHITE);
		}

		public void setShapeArea(Rect area) {
			// The shape gets a square of 80% of the area's shorter side, centred on it: a
			// 1080x1500 area gives an 864x864 square.
			float side = Math.min(area.width(), area.height()) * 0.8f;
			maskRect.set(area.exactCenterX() - side / 2, area.exactCenterY() - side / 2, area.exactCenterX() + side / 2,
					area.exactCenterY() + side / 2);
			fitImage();
		}

		void setImage(Bitmap image) {
			this.image = image;
			fitImage();
		}

		void setMask(Path mask) {
			this.mask = mask;
			invalidate();
		}

		/** The photo covers the shape's square, centred on it. */
		private void fitImage() {
			if (image != null) {
				// The larger ratio makes the photo cover the square. A 2000x1500 photo in an 864
				// square gives max(0.432, 0.576) = 0.576, so it is drawn 1152x864, centred and
				// overflowing left and right.
				float scale = Math.max(maskRect.width() / image.getWidth(), maskRect.height() / image.getHeight());
				imageMatrix.setScale(scale, scale);
				imageMatrix.postTranslate(maskRect.centerX() - image.getWidth() * scale / 2,
						maskRect.centerY() - image.getHeight() * scale / 2);
			}
			invalidate();
		}

		private Path maskIn(RectF rect) {
			Matrix matrix = new Matrix();
			// Maps the 100-unit box onto rect: in an 864-wide rect whose left is 108, x = 50 lands
			// at 108 + 432.
			matrix.setScale(rect.width() / 100f, rect.height() / 100f);
			matrix.postTranslate(rect.left, rect.top);
			Path path = new Path();
			mask.transform(matrix, path);
			return path;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (image == null) {
				return;
			}
			// The whole photo is drawn dimmed first; the clipped pass below repaints only the
			// inside at full strength.
			canvas.drawBitmap(image, imageMatrix, dimPaint);
			if (mask != null) {
				Path shape = maskIn(maskRect);
				canvas.save();
				canvas.clipPath(shape);
				canvas.drawBitmap(image, imageMatrix, paint);
				canvas.restore();
				canvas.drawPath(shape, outlinePaint);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Only a move shifts the photo; other events just record the position, so the first
			// move after a touch-down does not jump. Only the first pointer's coordinates are
			// used.
			if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
				imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				invalidate();
			}
			lastX = event.getX();
			lastY = event.getY();
			// Returning true keeps the move events of the gesture coming after the touch-down.
			return true;
		}

		/** The part of the photo inside the shape, at the photo's own resolution (at most 1280). */
		Bitmap createShapedBitmap() {
			if (image == null || mask == null) {
				return null;
			}
			float[] values = new float[9];
			imageMatrix.getValues(values);
			// The matrix holds only scale and translation, so MSCALE_X is the photo's current
			// scale. The mask's width in photo pixels is 864 / 0.576 = 1500, capped to 1280.
			int side = (int) Math.min(MAX_IMAGE_SIDE, maskRect.width() / values[Matrix.MSCALE_X]);
			Bitmap result = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			// Clipping to the shape at output size leaves everything outside it transparent.
			canvas.clipPath(maskIn(new RectF(0, 0, side, side)));
			Matrix matrix = new Matrix(imageMatrix);
			// Moves the mask square's corner to the origin, then scales the on-screen square to
			// side pixels, mapping view coordinates to output coordinates.
			matrix.postTranslate(-maskRect.left, -maskRect.top);
			matrix.postScale(side / maskRect.width(), side / maskRect.height());
			canvas.drawBitmap(image, matrix, paint);
			return result;
		}
	}
}
