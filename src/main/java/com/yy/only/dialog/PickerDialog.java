/*
 * Three public constructors share one private base that builds a dialog with no title holding a
 * white vertical list 280dp wide; each constructor then appends rows through addRow, and one also
 * adds a text field. Every row's click dismisses the dialog before calling back, and the choice is
 * passed as a number or as text.
 */
package com.yy.only.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.R;
import com.yy.only.utils.ScreenUtils;

/**
 * The profile's pickers: photo source (camera or gallery), a text field, or the sex choice.
 */
public class PickerDialog extends Dialog {

    private final LinearLayout content;

    private PickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // The width is converted from dp so the dialog keeps its size across screen densities; the
        // height follows the rows.
        setContentView(content, new LinearLayout.LayoutParams(ScreenUtils.dpToPx(280.0F), LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /** Camera or gallery. */
    public PickerDialog(Context context, final PhotoSourceCallback callback) {
        this(context);
        addRow(context.getString(R.string.support_take_photo), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is already dismissed when the callback runs.
                callback.onPhotoSourceChosen(1);
            }
        });
        addRow(context.getString(R.string.gallery), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onPhotoSourceChosen(2);
            }
        });
    }

    /** Edits a text, starting from initialText. */
    public PickerDialog(Context context, String initialText, final TextInputCallback callback) {
        this(context);
        final EditText input = new EditText(context);
        input.setSingleLine(true);
        // The field starts with initialText and is read only when confirm is tapped.
        input.setText(initialText);
        content.addView(input);
        addRow(context.getString(R.string.diy_confirm), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Whatever the field holds at that moment is passed, including an empty string.
                callback.onTextConfirmed(input.getText().toString());
            }
        });
    }

    /** Man or woman; the current choice is marked. */
    public PickerDialog(Context context, final TextInputCallback callback, String currentChoice) {
        this(context);
        for (final String choice : new String[] { context.getString(R.string.sex_man), context.getString(R.string.profile_sex_woman) }) {
            // A null or unmatched currentChoice leaves both rows unmarked, because equals returns
            // false.
            addRow(choice, choice.equals(currentChoice), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The callback receives the row's label itself, so the caller must compare it
                    // against the same localized strings.
                    callback.onTextConfirmed(choice);
                }
            });
        }
    }

    private void addRow(String text, boolean selected, View.OnClickListener listener) {
        TextView row = new TextView(getContext());
        // 16dp is converted to pixels once and used on all four sides.
        int padding = ScreenUtils.dpToPx(16.0F);
        row.setPadding(padding, padding, padding, padding);
        // The size is in sp, the default unit of setTextSize.
        row.setTextSize(16.0F);
        row.setText(text);
        // Marked rows get blue text; all other rows get dark grey.
        row.setTextColor(selected ? Color.parseColor("#49B3FF") : Color.parseColor("#333333"));
        row.setOnClickListener(listener);
        content.addView(row);
    }
}
