package com.yy.only.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MyFragmentReceiver extends BroadcastReceiver {
    
    final MyFragment fragment;
    
    MyFragmentReceiver(MyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every broadcast passes the primary items and then the secondary items through clear().
     * Each list is refreshed right after its own call.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.primaryItems.clear();
        fragment.refreshPrimaryItems();
        
        fragment.secondaryItems.clear();
        fragment.refreshSecondaryItems();
    }
}
