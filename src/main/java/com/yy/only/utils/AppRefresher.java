/*
 * Forwards to AccountManager's notifyThemesChanged and holds no state of its own.
 */
package com.yy.only.utils;

import com.yy.only.account.AccountManager;

/**
 * After a sign-in: the theme lists that depend on the account reload.
 */
public final class AppRefresher {

    public static void refresh() {
        AccountManager.getInstance().notifyThemesChanged();
    }
}
