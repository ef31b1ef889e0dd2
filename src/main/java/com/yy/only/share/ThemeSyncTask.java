/*
 * Runs the controller's theme sync on a background thread and returns the sync result. Back on the
 * main thread, success calls syncThemeThenRun to continue the parked share. Failure clears
 * progress and shows the failure toast.
 */
package com.yy.only.share;

import android.os.AsyncTask;
import android.widget.Toast;

import com.yy.only.R;
import com.yy.only.account.AccountManager;

// Syncs the theme off the main thread, then goes on with the parked share once it is on the server
final class ThemeSyncTask extends AsyncTask<Void, Void, Boolean> {
	final ShareController controller;

	ThemeSyncTask(ShareController controller) {
		this.controller = controller;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// Only a ShareDialog that had enableSubmit called passes true. Any other controller syncs
		// with false.
		boolean submit = controller instanceof ShareDialog && ((ShareDialog) controller).submitEnabled;
		return AccountManager.getInstance().getThemeSync().sync(controller.themePackage, submit);
	}

	@Override
	protected void onPostExecute(Boolean synced) {
		if (synced) {
			controller.syncThemeThenRun();
		} else {
			controller.hideProgressAndClear();
			Toast.makeText(controller.context, R.string.share_failure, Toast.LENGTH_SHORT).show();
		}
	}
}
