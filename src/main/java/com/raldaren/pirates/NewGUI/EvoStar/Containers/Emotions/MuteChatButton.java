/*
 * A chat mute toggle. Each click flips isChatOn, posts the new value in an EnabledFlagHolder on
 * the event bus, and swaps the icon between the chat-on and chat-off images. Chat starts on.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.assets2.AtlasCache;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.EnabledFlagHolder;

public class MuteChatButton extends Group {
	private Image icon;
	/**
	 * Starts true, which matches the chat-on icon drawn at construction.
	 */
	boolean isChatOn = true;

	public MuteChatButton() {
		init();
	}
	
	private void init() {
		initBackground();
		initIcon();
		initClick();
	}
	
	private void initBackground() {
		Image background = new Image(AtlasCache.getChatMuteBtn());
		setSize(background.getWidth(), background.getHeight());
		addActor(background);
		
	}
	private void initClick() {
		
		
		ClickableFactory.setClick(this, EvoActions.basicGUI, Sounds.click, new AfterMethod() {
			@Override
			public void after() {
				isChatOn = !isChatOn;
				EventBus.post(new EnabledFlagHolder(isChatOn));
				initIcon();
			}
		});
		
	}
	final void initIcon() {
		// The old icon is removed before the new one is added, so repeated toggles do not stack
		// images; icon is null only on the first call, from init.
		if(icon != null){
			icon.remove();
		}
		icon = new Image(isChatOn? AtlasCache.getChatOn() : AtlasCache.getChatOff());
		
		// Centred on the size that initBackground sets, which is why init runs it first.
		icon.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

		
		addActor(icon);
		
		
	}
	
	
	
}
