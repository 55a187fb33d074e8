/*
 * Completion callback for a deploy request tied to an image. On success it waits 0.25 s, fades the
 * image out over 0.1 s, and then removes it through RemoveFadedImageAction. On failure it shows an
 * error message and removes the image at once.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.PeretsError;

class FadeOutOnDeployListener implements IPeretsActionCompleteListener {

	final BattleScreen2 battle;
	final Image image;

	FadeOutOnDeployListener(BattleScreen2 battle, Image image) {
		this.battle = battle;
		this.image = image;
	}

	public void onDeployed(BooleanResult result) {
		// Because the steps are sequenced, the image is removed only after the fade ends, about
		// 0.35 s after success.
		image.addAction(Actions.delay(0.25f, Actions.sequence(Actions.fadeOut(.1f), new RemoveFadedImageAction(this))));
	}

	@Override
	public void onComplete(Object result) {
		// The cast throws ClassCastException for any result type other than BooleanResult.
		this.onDeployed((BooleanResult)result);
	}

	@Override
	public void onFail(PeretsError error) {
		TempTextMessageHelper.showMessage("error sending deploy action");
		image.remove();
	}

}
