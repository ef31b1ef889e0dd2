/*
 * Parked action that clears the controller's progress state and then starts the Weibo share.
 */
package com.yy.only.share;

final class WeiboShareAction implements Runnable {
	final ShareController controller;

	WeiboShareAction(ShareController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller.hideProgressAndClear();
		controller.shareToSinaWeibo();
	}
}
