package com.yy.only.view;

/**
 * Receives a settings row after its value changed; the argument is the row itself.
 */
public interface OptionClickListener {
    void onValueChanged(Object view);
}
