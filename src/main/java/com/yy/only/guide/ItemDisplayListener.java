/*
 * Callback with an item's order and whether it is shown.
 */
package com.yy.only.guide;

public interface ItemDisplayListener {
    void onItemDisplay(int order, boolean display);
}
