/*
 * Wraps one stage element in a FrameLayout that, while editing is true, takes every touch from its
 * children and turns it into a click, a drag of its margins, or a two-finger pinch that scales and
 * rotates it. DOWN records the raw finger position and start margins, and a second finger records
 * the start distance, angle, scale and rotation. Each MOVE applies the change from those start
 * values, and UP clicks only if nothing moved.
 */
package com.yy.only.diy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * One stage element's view: while editing a tap clicks, one finger drags, two scale and rotate.
 */
public class ElementView extends FrameLayout {
	private boolean draggable = true;
	private boolean scalable = true;
	private boolean rotatable = true;
	private boolean editable = true;
	/**
	 * Package-set switch. While true, onInterceptTouchEvent takes every touch, so the children
	 * never react.
	 */
	boolean editing = true;
	/**
	 * True from a DOWN this view handled until UP or CANCEL. Other classes in the package can read
	 * it.
	 */
	boolean operating;
	private boolean highlighted;
	/**
	 * Set once the finger passes the touch slop or a pinch applies. It decides whether UP ends as
	 * a click.
	 */
	private boolean moved;
	private float downX, downY, startDistance, startAngle, startScale, startRotation;
	private int startLeft, startTop;
	private final Paint framePaint = new Paint();

	public ElementView(Context context) {
		super(context);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(3);
		framePaint.setColor(Color.parseColor("#33b5e5"));
	}

	public boolean isDraggable() {
		return draggable;
	}

	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
	}

	public boolean isScalable() {
		return scalable;
	}

	public void setScalable(boolean scalable) {
		this.scalable = scalable;
	}

	public boolean isRotatable() {
		return rotatable;
	}

	public void setRotatable(boolean rotatable) {
		this.rotatable = rotatable;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (highlighted) {
			canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, framePaint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		boolean handled = super.dispatchTouchEvent(event);
		if (action == MotionEvent.ACTION_DOWN) {
			operating = handled; // an element that does not take the touch never gets its UP
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			operating = false;
		}
		return handled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning editing means that, while editing, every event from DOWN onward goes to this
		// view's onTouchEvent and not to the children.
		return editing;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!editing) {
			return super.onTouchEvent(event);
		}
		// The parent must supply FrameLayout.LayoutParams, because the drag moves the element by
		// changing its left and top margins.
		LayoutParams params = (LayoutParams) getLayoutParams();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			moved = false;
			// Raw screen coordinates are used because the view itself moves under the finger, and
			// local coordinates would shift with it.
			downX = event.getRawX();
			downY = event.getRawY();
			startLeft = params.leftMargin;
			startTop = params.topMargin;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// A pinch starts only at the moment the second finger lands. A third finger does not
			// reset the start values.
			if (event.getPointerCount() == 2) {
				startDistance = distance(event);
				startAngle = angle(event);
				startScale = getScaleX();
				startRotation = getRotation();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// startDistance stays 0 until a pinch starts and returns to 0 on UP or CANCEL, so no
			// ratio is taken before then and nothing divides by zero. Example: start scale 1,
			// start distance 200 and current distance 300 give scale 1.5. Start rotation 10, start
			// angle 30 and current angle 75 give rotation 55.
			if (event.getPointerCount() >= 2 && startDistance > 0) {
				moved = true;
				if (scalable) {
					float scale = startScale * distance(event) / startDistance;
					setScaleX(scale);
					setScaleY(scale);
				}
				if (rotatable) {
					setRotation(startRotation + angle(event) - startAngle);
				}
			} else if (event.getPointerCount() == 1) {
				float dx = event.getRawX() - downX;
				float dy = event.getRawY() - downY;
				// A move counts only beyond the system touch slop. After that, moved stays true,
				// so the drag follows the finger even back inside the slop.
				int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
				if (Math.abs(dx) > slop || Math.abs(dy) > slop) {
					moved = true;
				}
				if (moved && draggable) {
					// Offsets are taken from the DOWN position. For example, a start margin of 40
					// and dx of 25.7 give 65.
					params.leftMargin = startLeft + (int) dx;
					params.topMargin = startTop + (int) dy;
					setLayoutParams(params);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			startDistance = 0;
			// A gesture that never passed the slop and never pinched ends as a click.
			if (!moved) {
				performClick();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			startDistance = 0;
			break;
		default:
			break;
		}
		// Always consumes the event while editing, so the rest of the gesture keeps arriving here.
		return true;
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	private static float angle(MotionEvent event) {
		// Returns the angle in degrees of the line from pointer 0 to pointer 1, in the range -180
		// to 180. Crossing ±180 jumps by 360, which leaves the rotation looking the same.
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
	}
}
