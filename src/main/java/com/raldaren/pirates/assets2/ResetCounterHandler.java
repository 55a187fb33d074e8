/*
 * Action that sets the owning ChatManager's retryCount back to zero, ignoring its arguments.
 */
package com.raldaren.pirates.assets2;

class ResetCounterHandler extends Action2
{
	final ChatManager handler;

	ResetCounterHandler(ChatManager handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void run(Object... args) {
		
		handler.retryCount = 0;
	}
}
