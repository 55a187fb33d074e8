/*
 * Shows a level badge made of a tinted background image with a level number on top. The badge is
 * sky blue for allies and red otherwise. It listens on the event bus and updates the number on a
 * card upgrade with a matching serial. A serial of -1 means the badge tracks the player level
 * instead. When the number is mirrored horizontally, isFlipped records it, and every repositioning
 * reads that flag to pick the label's offset.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.BattleTextureAtlas;
import com.raldaren.pirates.holders.PlayerLevelUpEvent;
import com.raldaren.pirates.perets.CardUpgradedEvent;
import com.raldaren.pirates.perets.Perets;

public class CharacterLevelContainer extends Group
{
	private int characterSerial;
	private boolean isAlly, isFlipped, isDefence;
	private Label lvl;
	private Image background;

	public CharacterLevelContainer(int level, boolean isAlly, boolean isDefence, int characterSerial)
	{
		this.characterSerial = characterSerial;
		this.isAlly = isAlly;
		this.isDefence = isDefence;
		init(level);
		setTransform(false);
		EventBus.register(this);
	}

	private void init(int level)
	{
		initBackground();
		initLabel(level);
		setActors();
	}

	private void initBackground()
	{
		background = new Image(BattleTextureAtlas.getCharacterLevelBackgroundRegion());
		background.setOrigin(Align.center);
		// Scaling around the centre doubles the drawn size without changing getWidth or getHeight,
		// so the group is sized to the unscaled image.
		background.setScale(2);
		background.setColor(isAlly ? Colors.SKY_BLUE : Color.RED);
	}

	private void initLabel(int level)
	{
		BitmapFont font = BattleTextureAtlas.font;

		lvl = new Label(level + "", new LabelStyle(font, Color.WHITE));

		if(!isDefence)
		{
			// Outside defence mode the label is mirrored; isFlipped must be set here because
			// setActors positions the label from it.
			lvl.setFontScaleX(-1);
			isFlipped = true;
		}
	}

	private void setActors()
	{
		// The size must be set before positioning, because both children are centred on half of
		// it.
		setSize(background.getWidth(), background.getHeight());

		background.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		setLabelPosition();
		addActor(background);
		addActor(lvl);
	}

	private void setLabelPosition()
	{
		if(isFlipped)
		{
			// A mirrored label is shifted right by its own width. With a 40-wide group and a
			// 12-wide label, its centre sits at 20 + 12 = 32.
			lvl.setPosition(getWidth() / 2 + lvl.getWidth(), getHeight() / 2, Align.center);
		}
		else
		{
			lvl.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

		}
		
	}

	public void flipForFirstTutorialButton()
	{

		lvl.setFontScaleX(1);
		lvl.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		isFlipped = false;

	}

	/**
	 * Toggles the mirroring sign and moves the label to match the new state, then flips isFlipped;
	 * calling it twice restores the original look.
	 */
	public void flipLvlLabel()
	{
		lvl.setFontScaleX(lvl.getFontScaleX() * -1);

		if(isFlipped)
		{
			lvl.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		}
		else
		{
			{
				lvl.setPosition(getWidth() / 2 + lvl.getWidth(), getHeight() / 2, Align.center);
			}
		}

		isFlipped = (isFlipped) ? false : true;
	}

	@Subscribe
	public void onCardLevelUp(CardUpgradedEvent e)
	{
		if(e.serialNumber == characterSerial)
		{
			lvl.setText(e.level + "");

			setLabelPosition();

		}
	}

	@Subscribe
	public void onPlayerLevelUp(PlayerLevelUpEvent e)
	{
		// Only badges built with serial -1 react, taking the level from current game data rather
		// than from the event.
		if(characterSerial == -1)
		{
			lvl.setText(Perets.gameData().level + "");

			setLabelPosition();

		}
	}
}
