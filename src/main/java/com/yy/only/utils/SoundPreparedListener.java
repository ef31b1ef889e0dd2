package com.yy.only.utils;

import android.media.MediaPlayer;

final class SoundPreparedListener implements MediaPlayer.OnPreparedListener {
	final LockScreenController controller;

	SoundPreparedListener(LockScreenController controller) {
		this.controller = controller;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		// Starts the controller's current player, which is mp unless dismiss replaced it
		// meanwhile.
		controller.mediaPlayer.start();
	}
}
