/*
 * A single emotion button. A background from the atlas sets the group's size, a text label or
 * emoji image is then centred on it, and a click sends the emotion. On click the emotion is posted
 * on the event bus and the panel is toggled. A message battle action is then either handed to the
 * PvP battle screen, when the match has bots, or deployed to the server under the battle id.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.BattleActionType;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.BattleActionModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.perets.Results.PvpStartLevelData;
import com.raldaren.pirates.battle.PvpBattleScreen;
import com.raldaren.pirates.assets2.AtlasCache;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.EmotionHolder;

public class EmoteButton extends Group {
	Emotion emotion;
	PvpStartLevelData pvpStartLevelData;
	EmotionsContainer emotionsContainer;
	
	/**
	 * Scale applied to each emoji image about its centre; text labels keep their natural size.
	 */
	private float EMOJI_SCALE = 0.85f;
	
	
	public EmoteButton(Emotion emotion, PvpStartLevelData pvpStartLevelData, EmotionsContainer emotionsContainer) {
		this.emotion = emotion;
		this.pvpStartLevelData = pvpStartLevelData;
		this.emotionsContainer = emotionsContainer;
		
		init();
	}
	private void addClick() {
		ClickableFactory.setClick(this, EvoActions.basicGUI,Sounds.emotesClick,  new AfterMethod() {
			
			@Override
			public void after() {
				
				EventBus.post(new EmotionHolder(emotion));
				// This model, stamped with Perets.now(), is used only in the server branch.
				BattleActionModel battleActionModel = new BattleActionModel(BattleActionType.message, emotion, Perets.now().longValue());
				
				
				emotionsContainer.showOrHide();
				
				// The bot branch builds its own model, adding 1000 to the timestamp and passing an
				// extra true flag. It casts the current game screen to PvpBattleScreen, so that
				// screen must be the one showing.
				if(pvpStartLevelData.hasBots()){
					// Against bots the message is handed to the local battle screen instead of the server
					((PvpBattleScreen)PiratesGame.instance.getGameScreen()).handleBattleAction(new BattleActionModel(BattleActionType.message, emotion, Perets.now().longValue() + 1000, true));
				}else{
					// Both callbacks are empty, so neither success nor failure of the deploy
					// changes anything on this button.
					Perets.deployPvpBattleAction(pvpStartLevelData.battleId, battleActionModel, new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>() {

						@Override
						public void onComplete(BooleanResult params) {
						
						}

						@Override
						public void onFail(PeretsError error) {
						
						}
					}));
				}
				
			}
		});
	}
	private void addEmotion() {
		Actor emote = getEmoji();
		
		// Centring uses the group's size, which initBackground has already set; run before it,
		// width and height would be zero and the content would sit at the origin.
		emote.setPosition(getWidth()/2, getHeight()/2, Align.center);
		addActor(emote);
	}
	
	private Actor getEmoji() {
		// Starts as an empty label. The six text emotions fill it with getButtonString and pack it
		// to the text's size. Each emoji case replaces it with an Image scaled by EMOJI_SCALE
		// about its centre. The default branch would return the empty label.
		Actor emote = new Label("", new LabelStyle(GameAssets.instance.font22, Color.WHITE)); 
		switch (emotion) {
		case goodLuck:
		case thanks:
		case oops:
		case gg:
		case amazement:
		case hello:
			((Label)emote).setText(emotion.getButtonString());
			((Label)emote).pack();
			break;
		case emojiMad:
			emote = new Image(GameAssets.instance.emojiAngry);
			emote.setOrigin(Align.center);
			emote.setScale(EMOJI_SCALE);
			break;
		case emojiLaugh:
			emote = new Image(GameAssets.instance.emojiLaugh);
			emote.setOrigin(Align.center);
			emote.setScale(EMOJI_SCALE);
			break;
		case emojiCry:
			emote = new Image(GameAssets.instance.emojiCry);
			emote.setOrigin(Align.center);
			emote.setScale(EMOJI_SCALE);
			break;
		case emojiThumbs:
			emote = new Image(GameAssets.instance.emojiThumbs);
			emote.setOrigin(Align.center);
			emote.setScale(EMOJI_SCALE);
			break;

		default:
			break;
		}
		return emote;
	}
	/**
	 * Order matters: the background sets the size, the content is centred on that size, and then
	 * the click is attached.
	 */
	private void init() {
		initBackground();
		addEmotion();
		addClick();
	}
	
	/**
	 * Emoji and message buttons use different atlas backgrounds, and in both cases the group takes
	 * the background's width and height.
	 */
	private void initBackground() {
		if(emotion.isEmoji()){
			Image background = new Image(AtlasCache.getEmojiBtn());
			setSize(background.getWidth(), background.getHeight());
			addActor(background);
		}else{
			Image background = new Image(AtlasCache.getEmotesMsgBtn());
			setSize(background.getWidth(), background.getHeight());
			addActor(background);
			
		}
	}
	
	
	
}
