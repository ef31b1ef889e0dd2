/*
 * Supplies the shape grid with one square image cell for each entry in ShapePhotoActivity.shapes.
 * Each cell is drawn from that shape's normal and pressed icon resources. A cell shows the pressed
 * icon while it is pressed or activated, and the normal icon otherwise.
 */
package com.yy.only.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.SquareImageView;

final class ShapeThemeAdapter extends BaseAdapter
{
  final ShapePhotoActivity activity;

  ShapeThemeAdapter(ShapePhotoActivity shapePhotoActivity)
  {
    this.activity = shapePhotoActivity;
  }

  @Override
  public final int getCount()
  {
    return ShapePhotoActivity.shapes.length;
  }

  @Override
  public final Object getItem(int position)
  {
    // No item object is exposed. The position itself serves as the shape index.
    return null;
  }

  @Override
  public final long getItemId(int position)
  {
    // Ids are shifted by one, so position 0 has id 1.
    return position + 1;
  }

  @Override
  @SuppressLint({"NewApi"})
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    SquareImageView imageView = null;
    // Only a SquareImageView is reused. Any other recycled view is replaced with a new cell.
    if ((convertView instanceof SquareImageView))
      imageView = (SquareImageView)convertView;
    if (imageView == null)
    {
      imageView = new SquareImageView(this.activity);
      imageView.init();
      AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
          AbsListView.LayoutParams.WRAP_CONTENT);
      imageView.setLayoutParams(layoutParams);
      // A gray at alpha 30 of 255 gives a faint backdrop behind each icon.
      imageView.setBackgroundColor(Color.argb(30, 51, 51, 51));
      // Padding of 5 dp on every side, converted to pixels.
      int padding = ScreenUtils.dpToPx(5.0F);
      imageView.setPadding(padding, padding, padding, padding);
      imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
    // A new drawable is built on every call, so a reused cell always gets the icons for its
    // current position.
    StateListDrawable stateListDrawable = new StateListDrawable();
    Bitmap normalBitmap = BitmapFactory.decodeResource(this.activity.getResources(), ShapePhotoActivity.shapes[position].iconResId);
    Bitmap selectedBitmap = BitmapFactory.decodeResource(this.activity.getResources(), ShapePhotoActivity.shapes[position].pressedIconResId);
    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new BitmapDrawable(this.activity.getResources(), selectedBitmap));
    stateListDrawable.addState(new int[]{android.R.attr.state_activated}, new BitmapDrawable(this.activity.getResources(), selectedBitmap));
    // The wildcard state matches every state, so it must go last. A state list uses the first
    // entry that matches, and an earlier wildcard would hide the pressed and activated icons.
    stateListDrawable.addState(StateSet.WILD_CARD, new BitmapDrawable(this.activity.getResources(), normalBitmap));
    imageView.setImageDrawable(stateListDrawable);
    return imageView;
  }
}
