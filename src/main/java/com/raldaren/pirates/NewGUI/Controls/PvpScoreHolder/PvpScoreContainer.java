/*
 * Builds one side's score panel for a PvP battle as a scene2d group: a name label in azure or
 * crimson, a row of skulls, and a hit-point bar under the label. The bar and the skulls read live
 * values from fightingScreen when asked, by casting it to PvpBattleScreen. The bar's fill is one
 * minus a building percentage from that screen. The bar is hidden after layout, so only the label
 * and the skulls show. getPosition gives the stage point this panel reports through
 * ICollectToObject.
 */
package com.raldaren.pirates.NewGUI.Controls.PvpScoreHolder;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.Controls.Helpers.ICollectToObject;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SkullsContainer;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle.PvpBattleScreen;

public class PvpScoreContainer extends Group implements ICollectToObject {
	
	/**
	 * Vertical gap in pixels between the bottom of the name label and the top of the bar.
	 */
	private float ySpacer = 5;
	
	protected BattleScreen2 fightingScreen;
	private PvpScoreHpBar scoreBar;
	private float currHp = 1.0f;
	private Label nameTag;
	private float lastSavedHp = 1f;
	boolean shouldCheckHp = true;
	protected int currentSkullsAmount;
	protected String userName;
	protected boolean isAlly;
	private SkullsContainer skulls;

	public PvpScoreContainer(BattleScreen2 fightingScreen, String userName, boolean isAlly) {
		this.fightingScreen = fightingScreen;
		this.userName = userName;
		this.isAlly = isAlly;
		
		// Order matters: addNameTag places the label using the bar's width and height, and
		// addSkulls uses both the bar and the label, so the bar must be built first.
		createScoreBar();
		addNameTag();
		addSkulls();
		
		
		// Centers the bar horizontally on the label, ySpacer pixels below the label's bottom edge.
		this.scoreBar.setPosition(nameTag.getX(Align.center), nameTag.getY(Align.bottom) - this.scoreBar.getHeight() - ySpacer, Align.center);		
		this.scoreBar.setVisible(false);
		// With transform off, the group draws its children without applying its own transform, so
		// any rotation or scale set on this group has no effect on them.
		setTransform(false);
		// The group is three bar-heights tall; addNameTag already placed the label against that
		// same height.
		this.setSize(scoreBar.getWidth(), scoreBar.getHeight() * 3);
	}



	private void addSkulls() {
		this.skulls = new SkullsContainer(0, false, isAlly, true) {
			
			@Override
			public int getSkullsAmount() {
				boolean k = fightingScreen.addGroundListener() == true;
				// When addGroundListener() returns true, the player and enemy skull counts swap
				// between the ally and enemy panels. fightingScreen must be a PvpBattleScreen, or
				// the cast throws ClassCastException.
				return (isAlly) ? (k ? ((PvpBattleScreen)fightingScreen).getEnemySkulls() : ((PvpBattleScreen)fightingScreen).getPlayerSkulls()) : (k ? ((PvpBattleScreen)fightingScreen).getPlayerSkulls() : ((PvpBattleScreen)fightingScreen).getEnemySkulls());
			}
		};
		
		this.addActor(skulls);
		this.skulls.setPosition( scoreBar.getWidth() / 2, nameTag.getY(Align.bottom) - 30, Align.center);
		
	}

	private TextureRegion getCurrentBarFillTexture() {
		return (this.isAlly) ? GameAssets.instance.blueBattleHpBarFill : GameAssets.instance.redBattleHpBarFill;
	}
	
	final float getHpPercent(){
		// Ally panels use getOwnBuildingPercent and enemy panels use getMainBuildingPercent; a
		// value of 0.3 gives 0.7 here.
		return 1- ((isAlly) ? ((PvpBattleScreen)this.fightingScreen).getOwnBuildingPercent() : ((PvpBattleScreen)this.fightingScreen).getMainBuildingPercent());
	}

	/**
	 * Nothing happens when a collected item arrives at this panel.
	 */
	@Override
	public void actOnCollectedReached() {}

	@Override
	public boolean actOnCollectedStarted() {
		return true;
	}
	protected void addNameTag() {
		this.nameTag = new Label(this.userName, new LabelStyle(GameAssets.instance.font32, (isAlly) ? Colors.AZURE : Colors.CRIMSON));
		this.addActor(this.nameTag);
		// The label's center y is three bar-heights minus half the label height, so its top edge
		// meets the top of the group.
		this.nameTag.setPosition((this.scoreBar.getWidth()/2), (this.scoreBar.getHeight()* 3) - (this.nameTag.getHeight()/2), Align.center);
	}
	protected void createScoreBar() {		
		this.scoreBar = new PvpScoreHpBar(getCurrentBarFillTexture()) {
			@Override
			protected int getBarPercentage() {				
				// Scales the fraction to the bar's maximum of 1000 and truncates it, so 0.7
				// becomes 700 and 0.7005 also becomes 700.
				return (int)(getHpPercent() * 1000f);
			}
		};
		this.addActor(this.scoreBar);
	}

	@Override
	public Vector2 getPosition() {
		// Stage coordinates of the point at the group's horizontal center and one fifth of its
		// height.
		return this.localToStageCoordinates(new Vector2(this.getWidth()/2,this.getHeight()*0.2f));
	}

	

	public void turnOnSkulls(int level) {
		this.skulls.turnOnSkull(level);
	}
}
