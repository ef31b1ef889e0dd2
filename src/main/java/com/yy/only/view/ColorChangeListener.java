/*
 * Told of the new colour the user chose.
 */
package com.yy.only.view;

public interface ColorChangeListener {
    void onColorChanged(int color);
}
