/*
 * Starts DiyActivity for a blank theme when clicked, passing a new-theme marker as the theme ID
 * and -1 as the server ID.
 */
package com.yy.only.fragment;

import android.content.Intent;
import android.view.View;

import com.yy.only.activity.DiyActivity;

final class NewThemeClickListener implements View.OnClickListener {
    
    final MyFragment fragment;
    
    NewThemeClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        Intent intent = new Intent(fragment.getActivity(), DiyActivity.class);
        intent.putExtra("KEY_THEME_ID", "NEW_THEME_ID");
        intent.putExtra("KEY_SERVER_ID", -1L);
        // The activity is started from the host activity with request code 1, so the result
        // reaches the activity's onActivityResult.
        fragment.getActivity().startActivityForResult(intent,
                1);
    }
}
