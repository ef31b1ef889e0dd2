package com.yy.only.view;

/**
 * Click form of OptionClickListener: a row's change reaches onOptionClick.
 */
public interface OnOptionClickListener extends OptionClickListener {
    void onOptionClick(Object view);

    @Override
    default void onValueChanged(Object view) {
        onOptionClick(view);
    }
}
