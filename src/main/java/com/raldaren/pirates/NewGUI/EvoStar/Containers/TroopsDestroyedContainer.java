/*
 * Builds a one-row summary of destroyed troops from a message: the title, then seven cells, each
 * holding a scaled head icon with its count at the bottom. The group is sized to the table's
 * preferred size, and the table is centred inside it.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.Models.Inbox.MessageModel;
import com.raldaren.pirates.perets.Models.WarriorType;

public class TroopsDestroyedContainer extends Group
{
	private final Table table;
	/**
	 * Shrinks each head icon and the shared cell height to 40% of their texture size.
	 */
	final private float SCALE = 0.4f;

	public TroopsDestroyedContainer(MessageModel model, String title)
	{
		table = new Table();

		// title
		table.add(new Label(title, new Label.LabelStyle(PiratesGame.instance.assets.font28, Color.WHITE)));

		// A missing gender flag is written back into the model as true, which selects the
		// skeletons head for the commander cell.
		if(model.playedIsMale == null)
			model.playedIsMale = true;
		
		// avatar
		addWarrior(WarriorType.getWarriorHeadIcon( model.playedIsMale ? WarriorType.skeletons : WarriorType.pirate), model.localCommanderDestroyed);
		addWarrior(WarriorType.getWarriorHeadIcon( WarriorType.buccaneer), model.localSoldierDestroyed);
		addWarrior(WarriorType.getWarriorHeadIcon( WarriorType.sharpshooter), model.localArcherDestroyed);
		addWarrior(WarriorType.getWarriorHeadIcon( WarriorType.marauder), model.localMageDestroyed);
		addWarrior(WarriorType.getWarriorHeadIcon( WarriorType.bombardiers), model.localTankDestroyed);
		addWarrior(WarriorType.getWarriorHeadIcon( WarriorType.bandits), model.localHorsemanDestroyed);
		addWarrior(WarriorType.getWarriorHeadIcon( WarriorType.sea_giant), model.localElephantDestroyed);

		table.pack();

		addActor(table);
		setSize(table.getPrefWidth(), table.getPrefHeight());

		table.setPosition(getWidth()/2, getHeight()/2, Align.center);
	}

	private void addWarrior(TextureRegion headIcon, Long constVal)
	{
		// A null count shows as 0.
		if(constVal == null)
			constVal = 0L;

		Image icon = new Image(headIcon);
		// The origin comes from the unscaled size, because setSize shrinks the image only
		// afterwards.
		icon.setOrigin(icon.getWidth() / 2, icon.getHeight() / 2);
		icon.setSize(icon.getWidth() * SCALE, icon.getHeight() * SCALE);

		ContainerWrapper warriorWrapper = new ContainerWrapper(icon, 20, 20);

		Label numLabel = new Label(constVal.toString(), new Label.LabelStyle(PiratesGame.instance.assets.font24, Color.WHITE));
		numLabel.setPosition(warriorWrapper.getWidth()/2, 0, Align.center);
		warriorWrapper.addActor(numLabel);
		// Every cell takes the height of the elephant1 region at the same scale, so all cells
		// match whatever each icon's own height is.
		warriorWrapper.setHeight(GameAssets.instance.elephant1.getRegionHeight() * SCALE);

		// No row() call is made, so each cell lands in the same row as the title.
		table.add(warriorWrapper).align(Align.center).width(warriorWrapper.getWidth());
	}
}
