/*
 * Parked action that clears the controller's progress state and then shares to WeChat in the
 * stored scene.
 */
package com.yy.only.share;

final class WeChatShareAction implements Runnable {
	final ShareController controller;
	final int scene;

	WeChatShareAction(ShareController controller, int scene) {
		this.controller = controller;
		this.scene = scene;
	}

	@Override
	public void run() {
		controller.hideProgressAndClear();
		controller.shareToWeChat(scene);
	}
}
