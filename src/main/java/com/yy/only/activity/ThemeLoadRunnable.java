package com.yy.only.activity;

final class ThemeLoadRunnable implements Runnable {
    final BaseThemeActivity activity;
    final String themeName;

    ThemeLoadRunnable(BaseThemeActivity baseThemeActivity, String str) {
        this.activity = baseThemeActivity;
        this.themeName = str;
    }

    @Override
    public final void run() {
        activity.loadTheme(themeName, false);
    }
}
