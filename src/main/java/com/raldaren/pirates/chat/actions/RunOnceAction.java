package com.raldaren.pirates.chat.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Wraps an action and stops stepping it once it reports done.
 */
public class RunOnceAction extends Action {
	Action wrapped;
	boolean finished;
	
	public RunOnceAction(Action wrapped) {
		this.wrapped = wrapped;
		this.finished = false;
	}

	@Override
	public boolean act(float delta) {
		if (!finished) {
			finished = wrapped.act(delta);
		}
		
		// This reports completion once the wrapped action is done, so an owning actor keeps
		// stepping the wrapped action until then.
		return finished;
	}
}
