/*
 * Horizontal list that creates one view for every adapter item at once, lays them side by side
 * from the left padding and scrolls the whole row with scrollTo as the finger drags. A data set
 * observer rebuilds all views whenever the adapter reports a change. An 8 dp slop separates taps
 * from drags: a drag scrolls and clears the pressed highlight, a tap plays the click sound and
 * reports the item under the finger to the ItemClickListener.
 */
package com.yy.only.view.hlistview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/** Horizontal list of all adapter views, scrolled by dragging; a tap goes to the ItemClickListener. */
public class HListView extends AbsHListView {
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };
    private ItemClickListener itemClickListener;
    private float lastX;
    private float downX;
    private boolean dragging;
    /**
     * -1 means nothing pressed; getChildAt(-1) returns null, so dispatchDraw then draws no
     * selector.
     */
    private int pressedIndex = -1;

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering means changes in the old adapter no longer rebuild this list.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        View child = getChildAt(position);
        if (child != null) {
            // Clamped so a position near the end scrolls only until the last item meets the right
            // edge; the position works as a child index because populate adds one child per item
            // in order.
            scrollTo(Math.min(child.getLeft(), maxScroll()), 0);
        }
    }

    // Rebuilds the item views; each view gets its position as tag for the click.
    private void populate() {
        // The InLayout variants change children without a layout request each; one requestLayout
        // follows the loop.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // A fixed width or height is used exactly; otherwise width is unbounded (natural
            // width) and height is the inner height, e.g. 84 px in a 100 px list with 8 px top and
            // bottom padding.
            int widthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpec = params.height >= 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            child.measure(widthSpec, heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            // Items touch with no gaps: widths 50 and 70 from a left padding of 10 give lefts 10
            // and 60.
            left += child.getMeasuredWidth();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        View pressed = getChildAt(pressedIndex);
        if (selector != null && pressed != null) {
            selector.setBounds(pressed.getLeft(), pressed.getTop(), pressed.getRight(), pressed.getBottom());
            selector.draw(canvas);
        }
        super.dispatchDraw(canvas);
    }

    private int maxScroll() {
        // Content ends at the last child's right edge plus right padding; 500 px of content in a
        // 320 px view allows scrolling to 180, and narrower content allows none.
        int content = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() + getPaddingRight();
        return Math.max(0, content - getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepts only once a move passes the slop from the down point, so children still get
        // plain taps while the list takes over drags.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = event.getX();
            dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop()) {
            dragging = true;
        }
        return dragging;
    }

    private int touchSlop() {
        return (int) (8 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                // Adding the scroll offset turns view x into content x, which matches the
                // children's bounds.
                setPressedIndex(childAt(event.getX() + getScrollX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    setPressedIndex(-1);
                    // A finger moving left scrolls forward: from lastX 200 to 190 adds 10 px, then
                    // clamped to 0 through maxScroll.
                    int x = getScrollX() + (int) (lastX - event.getX());
                    scrollTo(Math.max(0, Math.min(x, maxScroll())), 0);
                }
                // Updated on every move, even before the slop is passed, so the first drag step
                // scrolls only the distance since the previous event.
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                int position = childAt(event.getX() + getScrollX());
                // A release after a drag, or outside every item, reports nothing.
                if (!dragging && position >= 0 && itemClickListener != null) {
                    playSoundEffect(SoundEffectConstants.CLICK);
                    itemClickListener.onItemClick(getChildAt(position), position);
                }
                setPressedIndex(-1);
                return true;
            default:
                setPressedIndex(-1);
                return true;
        }
    }

    private void setPressedIndex(int index) {
        pressedIndex = index;
        invalidate();
    }

    // Position of the item under content x, or -1.
    private int childAt(float x) {
        // Left edge inclusive, right exclusive, so a point on a shared edge belongs to the item on
        // the right.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight()) {
                return i;
            }
        }
        return -1;
    }
}
