/*
 * Each Netroid callback is forwarded to a handle method: onSuccess to handleResponse, onError to
 * handleError and onFinish to handleFinish. Subclasses override the handle methods and keep the
 * forwarding.
 */
package com.yy.only.common;

import android.content.Context;
import android.widget.Toast;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;
import com.yy.only.R;

/**
 * Netroid listener with overridable hooks; a failed request tells the user by default.
 */
public class BaseNetroidListener extends Listener {

    protected final Context context;

    public BaseNetroidListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Object response) {
        handleResponse(response);
    }

    @Override
    public void onError(NetroidError error) {
        handleError(error);
    }

    @Override
    public void onFinish() {
        handleFinish();
    }

    /**
     * The response is ignored unless a subclass overrides this method.
     */
    public void handleResponse(Object response) {
    }

    public void handleFinish() {
    }

    public void handleError(NetroidError error) {
        // A null context skips the toast, so the listener can be built without one.
        if (context != null) {
            Toast.makeText(context, context.getString(R.string.support_network_error), Toast.LENGTH_SHORT).show();
        }
    }
}
