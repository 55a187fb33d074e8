package com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.chat.bus.EventBus;

/**
 * A clan's flag on its pole: the cloth in the flag colour with the emblem on it in the emblem
 * colour. The indexes count from 1, as the clan data keeps them. An editable flag (the one in the
 * create and edit forms) follows the pickers, which post their choice on the event bus.
 */
public class ClanFlag extends Group
{
	private static final float FLAG_WIDTH = 200, FLAG_HEIGHT = 140, POLE_WIDTH = 12, POLE_HEIGHT = 260;

	private int flagColor, emblemIndex, emblemColor;
	private final float scale;
	private Image cloth, emblem;

	public ClanFlag(int flagColor, int emblemIndex, int emblemColor, float scale)
	{
		this(flagColor, emblemIndex, emblemColor, scale, false);
	}

	public ClanFlag(int flagColor, int emblemIndex, int emblemColor, float scale, boolean editable)
	{
		this.scale = scale;
		setSize((POLE_WIDTH + FLAG_WIDTH) * scale, POLE_HEIGHT * scale);
		setTouchable(Touchable.disabled);

		Image pole = new Image(GameAssets.instance.getWhiteTexture());
		pole.setColor(Color.BROWN);
		pole.setSize(POLE_WIDTH * scale, POLE_HEIGHT * scale);
		addActor(pole);

		cloth = new Image(GameAssets.instance.getWhiteTexture());
		cloth.setSize(FLAG_WIDTH * scale, FLAG_HEIGHT * scale);
		cloth.setPosition(POLE_WIDTH * scale, getHeight(), Align.topLeft);
		addActor(cloth);

		update(flagColor, emblemIndex, emblemColor);

		if (editable)
		{
			EventBus.register(this);
		}
	}

	/**
	 * Redraws the flag. An emblem index of 0 or less leaves the cloth plain; other indexes outside
	 * the known range fall back to the nearest value.
	 */
	public void update(int flagColor, int emblemIndex, int emblemColor)
	{
		this.flagColor = flagColor;
		this.emblemIndex = emblemIndex;
		this.emblemColor = emblemColor;

		cloth.setColor(pick(ClanFlagColor.values(), flagColor).color);

		if (emblem != null)
		{
			emblem.remove();
			emblem = null;
		}

		if (emblemIndex > 0)
		{
			emblem = new Image(pick(ClanEmblem.values(), emblemIndex).getRegion());
			emblem.setSize(FLAG_HEIGHT * 0.8f * scale, FLAG_HEIGHT * 0.8f * scale);
			emblem.setColor(pick(EmblemColor.values(), emblemColor).color);
			emblem.setPosition(cloth.getX(Align.center), cloth.getY(Align.center), Align.center);
			addActor(emblem);
		}
	}

	private static <T> T pick(T[] values, int index)
	{
		return values[Math.max(1, Math.min(index, values.length)) - 1];
	}

	@Subscribe
	public void onFlagColorPicked(ClanFlagColor picked)
	{
		update(picked.ordinal() + 1, emblemIndex, emblemColor);
	}

	@Subscribe
	public void onEmblemPicked(ClanEmblem picked)
	{
		update(flagColor, picked.ordinal() + 1, emblemColor);
	}

	@Subscribe
	public void onEmblemColorPicked(EmblemColor picked)
	{
		update(flagColor, emblemIndex, picked.ordinal() + 1);
	}

	public int getFlagColor()
	{
		return flagColor;
	}

	public int getEmblemIndex()
	{
		return emblemIndex;
	}

	public int getEmblemColor()
	{
		return emblemColor;
	}
}
