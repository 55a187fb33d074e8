/*
 * Builds a table describing what a chest can contain, for a given chest type and arena. A header
 * row comes first. Below it, in a single row, come the gold range, the gem range and a count for
 * each card rarity. Each of these is added only when its values are non-zero. All amounts come
 * from ChestRewards. Compact mode shrinks the icons and uses a smaller font.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.rewards.ChestRewards;
import com.raldaren.pirates.rewards.ChestRarity;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.RankColors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class ChestDescriptionTable extends Table
{
	private int chestType;
	private int chestArena;

	private float itemsScale;
	private BitmapFont font;

	public ChestDescriptionTable(int chestType, int chestArena)
	{
		this(chestType, false, chestArena);
	}

	public ChestDescriptionTable(int chestType, boolean compactMode, int chestArena)
	{
		this.chestType = chestType;
		// Compact mode draws icons at 70% of their size with the 28 font; normal mode uses full
		// size and the 38 font.
		itemsScale = compactMode ? 0.7f : 1f;
		font = compactMode ? GameAssets.instance.font28 : GameAssets.instance.font38;
		this.chestArena = chestArena;

		addTextDescription();
		addGoldInfo();
		addGemsInfo();
		addCollectiblesInfo();

		pack();
	}

	private void addCollectiblesInfo()
	{
		int commons = ChestRewards.getCardCount(chestType, chestArena, ChestRarity.COMMON);
		int rares = ChestRewards.getCardCount(chestType, chestArena, ChestRarity.RARE);
		int epics = ChestRewards.getCardCount(chestType, chestArena, ChestRarity.EPIC);
		int legendaries = ChestRewards.getCardCount(chestType, chestArena, ChestRarity.LEGENDARY);

		// Tier images 0 to 3 stand for common, rare, epic and legendary, in that order. The same
		// indices pick the label colours.
		Image commonIcon = RankColors.createTierImage(0);
		Image rareIcon = RankColors.createTierImage(1);
		Image epicIcon = RankColors.createTierImage(2);
		Image legendaryIcon = RankColors.createTierImage(3);

		// A rarity with a count of zero is left out entirely. Each rarity that is shown adds an
		// icon cell and a coloured " xN" label with 20 units of right padding.
		if(commons > 0)
		{
			add(commonIcon).width(commonIcon.getWidth() * itemsScale).height(commonIcon.getHeight() * itemsScale);
			add(new Label(" x" + commons, new LabelStyle(font, RankColors.getTierColor(0)))).padRight(20f);
		}

		if(rares > 0)
		{
			add(rareIcon).width(rareIcon.getWidth() * itemsScale).height(rareIcon.getHeight() * itemsScale);
			add(new Label(" x" + rares, new LabelStyle(font, RankColors.getTierColor(1)))).padRight(20f);
		}

		if(epics > 0)
		{
			add(epicIcon).width(epicIcon.getWidth() * itemsScale).height(epicIcon.getHeight() * itemsScale);
			add(new Label(" x" + epics, new LabelStyle(font, RankColors.getTierColor(2)))).padRight(20f);
		}

		if(legendaries > 0)
		{
			add(legendaryIcon).width(legendaryIcon.getWidth() * itemsScale).height(legendaryIcon.getHeight() * itemsScale);
			add(new Label(" x" + legendaries, new LabelStyle(font, RankColors.getTierColor(3)))).padRight(20f);
		}

	}

	private void addGemsInfo()
	{
		long minGems = ChestRewards.getMinGems(chestType, chestArena);
		long maxGems = ChestRewards.getMaxGems(chestType, chestArena);

		// Both bounds must be non-zero, so a range of 0 to 50 gems is not shown at all.
		if(minGems != 0 && maxGems != 0)
		{
			add(new Image(GameAssets.instance.gemsIconAlias));
			add(getPriceLabel(minGems, maxGems)).padRight(20f);
		}
	}

	private void addGoldInfo()
	{
		long minGold = ChestRewards.getMinGold(chestType, chestArena);
		long maxGold = ChestRewards.getMaxGold(chestType, chestArena);

		// Follows the same rule as gems: a zero minimum or maximum hides the gold range.
		if(minGold != 0 && maxGold != 0)
		{
			Image gold = new Image(GameAssets.instance.gold);
			add(gold).width(gold.getWidth() * itemsScale).height(gold.getHeight() * itemsScale);
			add(getPriceLabel(minGold, maxGold)).padRight(20f);
		}
	}

	private void addTextDescription()
	{
		// Spans 20 columns so the header sits above all the item cells that follow, then ends the
		// row.
		add(new Label(LocalizationHolder.getCurrentLocalization().LOOT + ":", new LabelStyle(font, Colors.SKY_BLUE))).padBottom(10f).colspan(20).row();
	}

	private Actor getPriceLabel(Long minGold, Long maxGold)
	{
		// Formats a range as "min-max", so 20 and 40 become "20-40". The long values are autoboxed
		// to Long on the way in.
		return new Label(minGold + "-" + maxGold, new Label.LabelStyle(font, Color.WHITE));
	}
}
