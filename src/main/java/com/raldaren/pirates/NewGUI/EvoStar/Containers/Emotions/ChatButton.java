/*
 * A chat icon image, scaled to 0.9, that slides the given emotions panel in or out when clicked.
 * The click is wired through ClickableFactory with the basic GUI action and the emote click sound.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.assets2.AtlasCache;

public class ChatButton extends Image {
	EmotionsContainer container;

	public ChatButton(EmotionsContainer container) {
		super(AtlasCache.getChatBtn());
		this.container = container;
		
		
		// The origin must be centred before scaling, so the 0.9 scale shrinks the image toward its
		// middle rather than toward the bottom-left corner.
		setOrigin(Align.center);
		setScale(0.9f);
		
		setClick();
	}

	private void setClick() {
		ClickableFactory.setClick(this, EvoActions.basicGUI, Sounds.emotesClick, new AfterMethod() {
			@Override
			public void after() {
				container.showOrHide();
			}
		});
	}
	
	
	
}
