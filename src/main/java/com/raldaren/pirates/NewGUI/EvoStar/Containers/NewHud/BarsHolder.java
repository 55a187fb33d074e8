/*
 * Builds the battle-screen header as one Table of bars: XP level, trophies, gold and gems, in that
 * cell order. Starting values come from Perets game data. If the user has not yet been told about
 * the last battle, the gold and trophies won in it are taken off, so those bars open at their
 * pre-battle amounts. The holder registers itself on the EventBus and refreshes the gems bar on
 * gems or unspecified resource events. A separate tutorial attacks bar lives on the screen's
 * overlay group, outside the table, and onShow adds it during the early tutorial battles.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.BarType;
import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.Controls.Helpers.IBarCollectToObject;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.AmountBar;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.GoldBar;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.IconGemsBar;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.IconGoldBar;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.IconTrophyBar;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.IconUserLevelBar;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.IconableBar;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.TrophyBar;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.TutorialAttacksBar;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.UserLevelBar;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ResourceHolder;
import com.raldaren.pirates.perets.Models.Fighting.EndBattleDataObject;
import com.raldaren.pirates.perets.Models.User.Resources;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle.buildings.spells.CaptainBuilding;
import com.raldaren.pirates.strings.GameConfig;

/**
 * Holds Header info like gems,gold,trophies etc
 */
public class BarsHolder extends Group {
	private final Table table;

	/**
	 * Battle result whose winnings the user has not yet been shown. It is null when there is none,
	 * which makes the gold and trophy offsets zero.
	 */
	private EndBattleDataObject lastBattleObject = null;

	private BattleScreen2 screen;

	/**
	 * ctor
	 */
	public BarsHolder(float width, BattleScreen2 screen) {
		this.screen = screen;
		this.table = new Table();

		// Only an uninformed result is kept; once the user has been informed, the bars show the
		// current totals unchanged.
		if (Perets.endBattleDataObject != null) {
			if (Perets.endBattleDataObject.getWasUserInformed() == false)
				lastBattleObject = Perets.endBattleDataObject.getBattleData();
		}

		// The call order fixes the cell order from left to right: XP, trophy, then gold and gems.
		// Each method also assigns the field that showBars and the getters later read.
		createXPBar();
		addRightBars();
		addLeftBars();

		table.row();
		table.setFillParent(true);
		table.padTop(10);

		// The height follows the table's preferred height, which includes the 10 pixel top padding
		// set above.
		this.setSize(width, table.getPrefHeight());

		this.addActor(table);

		this.table.pack();

		// Lets Otto deliver ResourceHolder events to onResourceEvent while this holder stays
		// registered.
		EventBus.register(this);
		this.setTransform(false);
	}

	/**
	 * Adds the left bars...
	 */
	private void addLeftBars() {
		// Example: 5000 gold in game data with 1200 won gives a gold bar starting at 3800,
		// measured against the current gold capacity.
		long gold = (lastBattleObject != null) ? lastBattleObject.getGoldWon() : 0;
		gemsBar = new IconGemsBar(this);
		goldBar = new IconGoldBar(new GoldBar(Perets.gameData().getGoldCapacity(), Perets.gameData().resources.gold - gold), this);

		// expand on the gold cell absorbs the spare row width, pushing the gold and gems bars to
		// the right end of the row.
		table.add(goldBar).padRight(25).align(Align.right).expand();
		table.add(gemsBar).padRight(10).align(Align.right);
	}

	/**
	 * Adds the right bars.
	 */
	private void addRightBars() {
		// Same offset as gold: new trophies minus trophies won, or the raw count when no battle
		// result is pending.
		long trophies = (lastBattleObject != null) ? lastBattleObject.getTrophiesWon() : 0;
		trophyBar = new IconTrophyBar(new TrophyBar(Perets.gameData().resources.getNewTrophies() - trophies), this);

		table.add(trophyBar).padLeft(50).align(Align.left);
	}

	/**
	 * Creates the user name + level.
	 */
	private void createUserLevel() {
		// Negative top and bottom padding lets the name and level container overlap its row edges
		// by 10 pixels.
		float padding = -10;
		UserNameLevelContainer levelCont = new UserNameLevelContainer(Perets.gameData().name, Perets.gameData().level.toString(), false, Perets.getUserId());
		table.add(levelCont).padLeft(20).padBottom(padding).padTop(padding).align(Align.topLeft);
	}

	/**
	 * Creates the xP bar.
	 */
	private void createXPBar() {
		// The bar maximum is the XP needed for the level after the one derived from current
		// experience. For example, experience that places the user at level 3 sets the maximum to
		// the level 4 requirement, and the full experience value is the current amount.
		userLevelBar = new IconUserLevelBar(new UserLevelBar(Perets.progressionData.getXPRequirement(Perets.progressionData.getLevel(Perets.gameData().profile.experience) + 1), Perets.gameData().profile.experience.intValue()), this);
		table.add(userLevelBar).padLeft(10).align(Align.left);
	}

	/***
	 * Shows or hides all bars.
	 */
	private void showBars(boolean showAll) {

		// Only the four table bars are toggled; the tutorial attacks bar on the overlay group
		// keeps its own visibility.
		goldBar.setVisible(showAll);
		gemsBar.setVisible(showAll);
		userLevelBar.setVisible(showAll);

		trophyBar.setVisible(showAll);
		table.invalidateHierarchy();
	}

	/**
	 * Gets the trophies bar.
	 */
	public IconableBar getTrophiesBar() {
		return trophyBar;
	}

	/**
	 * Gets the gold bar.
	 */
	public IconableBar getGoldBar() {
		return goldBar;
	}

	/**
	 * Gets the gold bar.
	 */
	public IBarCollectToObject getGoldBarForCollectAnimation() {
		// Returns the same object as getGoldBar, exposed through the collect-animation interface
		// that IconGoldBar implements.
		return goldBar;
	}


	/**
	 * Gets the gems bar.
	 */
	public IconableBar getGemsBar() {
		return gemsBar;
	}

	/**
	 * Gets the gems bar.
	 */
	public IBarCollectToObject getGemsBarForCollectAnimation() {
		return gemsBar;
	}

	/**
	 * Returns the user bar.
	 */
	public IconUserLevelBar getUserBar() {
		return userLevelBar;
	}

	private IconGemsBar gemsBar;
	private IconGoldBar goldBar;
	/**
	 * Created by addTutorialAttacksBar and null until then.
	 */
	private TutorialAttacksBar tutorialAttacksBar;

	private IconTrophyBar trophyBar;
	private IconUserLevelBar userLevelBar;

	public void addClickToTutorialAttackBar(AfterMethod after) {
		// Does nothing before addTutorialAttacksBar has run, so the click must be attached after
		// the bar exists.
		if (tutorialAttacksBar != null) {
			ClickableFactory.setClick(tutorialAttacksBar, ActionsFactory.EvoActions.basicGUI, Sounds.click,after);
		}
	}

	public void addTutorialAttacksBar(int attacksMade) {
		// Removing the previous instance keeps repeated calls from stacking several bars on the
		// overlay.
		if (tutorialAttacksBar != null) {
			screen.getOverlayGroup().removeActor(tutorialAttacksBar);
		}
		// Sized to the whole stage, so it spans the full overlay area.
		tutorialAttacksBar = new TutorialAttacksBar(screen.getStage().getWidth(), screen.getStage().getHeight(), attacksMade);
		screen.getOverlayGroup().addActor(tutorialAttacksBar);
	}

	/**
	 * Hides all bars explanations
	 */
	public void hideBarsExplanationsIfNeeded(BarType barToKeepOpen) {
		// Every bar gets the same barToKeepOpen value. The cast below needs the screen's main
		// building to be a CaptainBuilding, or it throws ClassCastException.
		this.getGemsBar().hideExplanation(barToKeepOpen);
		this.getGoldBar().hideExplanation(barToKeepOpen);
		this.getTrophiesBar().hideExplanation(barToKeepOpen);
		this.getUserBar().hideExplanation(barToKeepOpen);
		((CaptainBuilding) screen.getMainBuilding()).hideBubble();
	}

	@Subscribe
	public void onResourceEvent(ResourceHolder holder) {
		// A null resource counts as a change to any resource. The gems amount is read from game
		// data, not from the event.
		if(holder.resource==null || holder.resource == ResourcesEnum.gems){
			Resources resources = Perets.gameData().resources;
			if(gemsBar!=null){
				((AmountBar)gemsBar.getBar()).setCurrentAmount(resources.gems.longValue());
			}
		}
	}

	public void setVisible(boolean visible,boolean showBars) {
		// Group visibility and bar visibility are separate: visible true with showBars false shows
		// the holder with its four bars hidden.
		super.setVisible(visible);
		showBars(showBars);
		table.invalidateHierarchy();
	}

	/**
	 * Called when bars holder is displayed
	 */
	public void onShow() {
		// Runs only on the player's own camp, when the attack count is from 1 to
		// AMOUNT_OF_TUTORIAL_BATTLES minus one. For example, a limit of 3 shows the bar after the
		// first and second attacks, but not at 0 or 3.
		if (screen.getCampData().isMyCamp && Perets.gameData().numOfAttacks < GameConfig.getCurrent().AMOUNT_OF_TUTORIAL_BATTLES.intValue() && Perets.gameData().numOfAttacks>0) {
			addTutorialAttacksBar(Math.max(Perets.gameData().numOfAttacks.intValue(), 0));
		}
	}
}
