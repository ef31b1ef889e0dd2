package com.yy.only.utils;

import android.media.MediaPlayer;

final class SoundPreparedListener implements MediaPlayer.OnPreparedListener {
	final LockScreenController controller;

	SoundPreparedListener(LockScreenController controller) {
		this.controller = controller;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		// Starts the player that became ready, not whichever one the controller holds now.
		mp.start();
	}
}
