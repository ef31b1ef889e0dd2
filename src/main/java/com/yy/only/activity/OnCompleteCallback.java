/*
 * Single-method callback that signals an action has finished, without passing any result.
 */
package com.yy.only.activity;

public interface OnCompleteCallback
{
  void onComplete();
}
