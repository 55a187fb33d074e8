/*
 * Action that clears the game's loader when run with no arguments.
 */
package com.raldaren.pirates.assets2;

class RefreshHandler extends Action2
{

	final ChatManager handler;

	RefreshHandler(ChatManager handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void run() {
		com.raldaren.pirates.PiratesGame.instance.clearLoader();
	};
}
