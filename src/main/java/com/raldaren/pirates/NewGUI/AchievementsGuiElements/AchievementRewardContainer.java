/*
 * Shows the rewards for one step of an achievement. A localized "REWARD:" label sits top-left, and
 * below it is a packed row with one icon-plus-amount cell per entry in prizeType. The kinds of
 * prize come from prizeType. The amounts and chest levels are read from per-step tables at
 * [currStep][i].
 */
package com.raldaren.pirates.NewGUI.AchievementsGuiElements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.Enums.ChestState;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.EndingFight.CurrencyAndAmountHorizontalContainer;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.RankColors;
import com.raldaren.pirates.assets2.TextureCache;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.Models.AchievementsModel.AchievementModel;
import com.raldaren.pirates.perets.Models.AchievementsModel.AchievementPrize;

public class AchievementRewardContainer extends Group {

	private AchievementModel achievementModel;
	private int currStep;

	public AchievementRewardContainer(AchievementModel achievementModel,
			int currStep) {
		super();
		this.achievementModel = achievementModel;
		this.currStep = currStep;
		this.init();
		this.setTransform(false);
	}

	/**
	 * Maps a prize type to its icon. lvl is only used for chest, which shows the closed chest of
	 * that level. Gold is scaled to 0.8 about its centre, card uses the tier-0 image, and any
	 * other value yields an empty Image.
	 */
	private Image getRewardImage(AchievementPrize prizeType,ChestLevel lvl) {
		Image img;

		switch (prizeType) {
		case gold:
			img = new Image(GameAssets.instance.gold);
			img.setOrigin(Align.center);
			img.setScale(0.8f);
			break;
		case gems:
			img = new Image(GameAssets.instance.gemsIconAlias);
			break;
		case chest:
			img = new Image(TextureCache.chestRegion(lvl, ChestState.CLOSED));
			break;
		case experience:
			img = new Image(GameAssets.instance.xp);	
			break;
		case card:
			img = RankColors.createTierImage(0);
			break;
		default:
			img = new Image();
		}
		return img;
	}
	private void init() {
		Label label = new Label(LocalizationHolder.getCurLng().REWARD + ":",
				new LabelStyle(GameAssets.instance.font26, Color.WHITE));

		Table rewardTable = new Table();

		for (int i = 0; i < achievementModel.prizeType.size(); i++) {
			
			// Non-chest prizes keep NONE. Only chest entries read prizeChestIndex at
			// [currStep][i], and that serial number is converted to a ChestLevel.
			ChestLevel level = ChestLevel.NONE;
			if(achievementModel.prizeType.get(i).equals(AchievementPrize.chest)){
				level = ChestLevel.getBySerialNumber(achievementModel.prizeChestIndex.get(currStep).get(i));
			}
			CurrencyAndAmountHorizontalContainer currCurrency = new CurrencyAndAmountHorizontalContainer(
					getRewardImage(achievementModel.prizeType.get(i),level),
					"" 
							+ achievementModel.prizeAmount.get(currStep).get(i));

			// Each cell is fixed at 100 wide, so three prizes give a row 300 wide once packed.
			rewardTable.add(currCurrency).width(100);

		}

		// Packing gives the table its preferred size, which the group's height calculation below
		// depends on.
		rewardTable.pack();

		// Height is the label plus the packed table. Width follows the label. The label is pinned
		// top-left and the table is centred on the bottom edge.
		this.setSize(label.getWidth(), label.getHeight()+rewardTable.getHeight());

		label.setPosition(0,
				this.getHeight(), Align.topLeft);

		rewardTable.setPosition(getWidth() / 2,
				0, Align.bottom);

		this.addActor(label);
		this.addActor(rewardTable);
		
		
	}
}
