package com.yy.only.activity;

/**
 * Called after each settings menu click, whatever the item type.
 */
public abstract interface OnCompleteCallback
{
  public abstract void onComplete();
}
