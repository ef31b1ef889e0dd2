/*
 * Defers a call to the activity's loadTheme, for the given theme id with false, until the runnable
 * is run.
 */
package com.yy.only.activity;

final class ThemeLoadRunnable implements Runnable {
    final BaseThemeActivity activity;
    final String themeId;

    ThemeLoadRunnable(BaseThemeActivity baseThemeActivity, String themeId) {
        this.activity = baseThemeActivity;
        this.themeId = themeId;
    }

    @Override
    public final void run() {
        activity.loadTheme(themeId, false);
    }
}
