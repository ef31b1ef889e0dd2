/*
 * Base screen that registers a FinishActivityReceiver for the com.yy.only.ACTION_FINISH_ACTIVITY
 * broadcast in onCreate and unregisters it in onDestroy. It also opens the soft keyboard on a view
 * after a 200 ms delay through ShowSoftInputRunnable.
 */
package com.yy.only.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.yy.only.R;

/** Base of most screens: closes on the finish broadcast and can open the soft keyboard on a view. */
public class BasicActivity extends Activity {
    private FinishActivityReceiver finishActivityReceiver;

    // Shows the fail screen's container again (the inverse of LockScreenActivity.hideContainer).
    static void prepareFailViews(LockScreenActivity activity) {
        activity.findViewById(R.id.container).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishActivityReceiver = new FinishActivityReceiver(this);
        // Paired with the unregister in onDestroy, so every subclass must call super.onCreate for
        // that unregister to find the receiver.
        registerReceiver(finishActivityReceiver, new IntentFilter("com.yy.only.ACTION_FINISH_ACTIVITY"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishActivityReceiver);
    }

    // The keyboard opens once the view has been laid out and focused.
    final void showSoftInput(View view) {
        // The runnable goes on the view's own message queue, so it runs on the UI thread after the
        // delay.
        view.postDelayed(new ShowSoftInputRunnable(this, view), 200L);
    }
}
