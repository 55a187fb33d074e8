/*
 * Builds a card for one arena, chosen by index. It shows the arena's treasure island image in the
 * center, a ribbon with the arena name at the top, an "Arena N" title under the ribbon and the
 * minimum trophies at the bottom. The card's size comes from the image and the ribbon, so both are
 * created before anything is positioned.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.EndingFight.CurrencyAndAmountHorizontalContainer;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets.IslandFactory;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.Perets;

public class ArenaInfoContainer extends Group {

	private Image img;
	private RibbonLabel arenaName;
	private float PAD = 10;
	private int arenaIndex;

	public ArenaInfoContainer(int index) {
		this.arenaIndex = index;
		init();
		// Without transform, children are drawn offset by this group's position only, so any scale
		// or rotation set on this group does not apply to them.
		setTransform(false);
	}
	
	private void addTitle()
	{
		// The shown number is 1-based, so index 0 reads as "Arena 1".
		Label arenaTitle = new Label(LocalizationHolder.getCurrentLocalization().ARENA + " " + (arenaIndex + 1), new LabelStyle(GameAssets.AssetIds.font22, Color.WHITE));
		// The title's top edge sits 15 pixels above the ribbon's bottom, so the ribbon must
		// already be placed when this runs.
		arenaTitle.setPosition(this.getWidth()/2, arenaName.getY(Align.bottom) + 15, Align.top);
		addActor(arenaTitle);
	}
	
	private void addTrophies()
	{
		// Shows the arena's minimum trophy count followed by "+", e.g. 400 becomes "400+".
		CurrencyAndAmountHorizontalContainer trophies = new CurrencyAndAmountHorizontalContainer(new Image(GameAssets.AssetIds.trophy), Perets.arenaData.getArena(arenaIndex).minTrophies + "+");
		trophies.setPosition(this.getWidth()/2, this.getHeight() * 0.05f, Align.bottom);
		addActor(trophies);
	}

	private void init()
	{
		initImage();
		initArenaName();
		// Leaves room for the ribbon above the image and the title below it; e.g. a 200x150 image
		// and a 40-high ribbon give a 210x230 card.
		this.setSize(img.getWidth() + PAD, img.getHeight() + 2 * arenaName.getHeight());
		img.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(img);
		arenaName.setPosition(this.getWidth() / 2, this.getHeight(), Align.top);
		addActor(arenaName);
		addTitle();
		addTrophies();
	}

	private void initArenaName() {
		arenaName = new RibbonLabel(Perets.arenaData.getArena(arenaIndex).name);
	}

	private void initImage() {
		img = new Image(IslandFactory.getTreasureRegion(IslandFactory.getTreasureKind(arenaIndex)));
	}

}
