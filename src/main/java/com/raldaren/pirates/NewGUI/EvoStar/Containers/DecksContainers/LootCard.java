/*
 * A card-shaped reward display. It stacks, all centered, a frame, a bottom layer, a currency
 * picture and a top layer, then adds a "+reward" label near the bottom. Gold gets the gold
 * picture, and any other currency gets the item picture. The group is drawn without its own
 * transform.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Currency;
import com.raldaren.pirates.assets.GameAssets;

public class LootCard extends Group {

	protected Image base;
	protected Image character;
	protected Image effectFrame;
	protected Image frame;

	public LootCard(Currency currency, long reward) {

		init(currency, reward);
		// With transform off, this group's own scale and rotation are not applied when its
		// children are drawn.
		this.setTransform(false);
	}

	private void init(Currency currency , long reward) {

		frame = new Image(GameAssets.instance.cardFrame);

		base = new Image(GameAssets.instance.cardFrameBottom);

		effectFrame = new Image(GameAssets.instance.cardFrameTop);

		// Only Currency.gold selects the gold image, and every other currency falls back to the
		// item image.
		character = currency.equals(Currency.gold) ? new Image(GameAssets.instance.gold1) :
				new Image(GameAssets.instance.item1);

		// The group's scale is still the default 1 here, so its size equals the frame's.
		this.setSize(frame.getWidth() * getScaleX(), frame.getHeight() * getScaleY());

		frame.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		frame.setColor(Color.BLUE);
		// Children draw in the order they are added, so the top layer ends up over the character.
		addActor(frame);

		base.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(base);

		character.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(character);

		effectFrame.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(effectFrame);

		// The frame is tinted blue but made fully transparent, so it still fixes the size and
		// position without being visible.
		frame.getColor().a = 0f;

        // A reward of 250 shows "+250" at 20% of the card height.
        Label rewardText = new Label("+"+reward , new Label.LabelStyle(GameAssets.instance.font32 , Color.WHITE));
        rewardText.setPosition(getWidth() / 2, getHeight() * 0.2f, Align.center);
        addActor(rewardText);
	}
}
