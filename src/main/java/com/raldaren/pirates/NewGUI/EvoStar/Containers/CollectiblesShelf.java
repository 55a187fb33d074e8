/*
 * Lays out card actors in a bottom-aligned horizontal row, sizes the shelf around them and, if
 * asked, places a background panel behind them. Every constructor calls fillItems first, because
 * that call packs the row and sets pad, and the size that follows depends on both. Content is
 * added last, so the row draws above any background. The space-based constructor sizes the shelf
 * to the packed row. The flag-based constructor uses a fixed width of GRID_COLS_COUNT times
 * (itemWidth + pad).
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.SelectCardActor;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.strings.GameConfig;

public class CollectiblesShelf extends Group
{
	private float pad;
	private float itemWidth = 135;
	private float itemHeight = 225;
	private float PAD = 35;
	
	private HorizontalGroup items = new HorizontalGroup();
	
	/**
	 * Width is the packed row width plus 35 and height is the tallest card plus 30; this variant
	 * never adds a background.
	 */
	public CollectiblesShelf(Integer space, SelectCardActor... collectibleActors)
	{
		fillItems(space, collectibleActors);
		setSize(items.getWidth() + PAD,items.getHeight() + 30);
		addContent();
	}
	
	public CollectiblesShelf(SelectCardActor...collectibleActors)
	{
		// Same as the flag constructor with no label, no background and the off-deck setting.
		this(false, false, false, collectibleActors);
	}
	
	public CollectiblesShelf(boolean shouldAddLabel, boolean addBackground, boolean isOnDeck, SelectCardActor... collectibleActors)
	{
		// The spacing is fixed at 50, so pad becomes 50. With 5 grid columns the width is (135 +
		// 50) * 5 = 925 and the height is 225, whatever the cards measure.
		fillItems(50, collectibleActors);
		setSize((itemWidth+pad)*GameConfig.getConfig().GRID_COLS_COUNT, itemHeight);

		if(addBackground) addBackground(isOnDeck, shouldAddLabel);
		addContent();
	}

	private void addBackground(boolean isOnDeck, boolean shouldAddLabel)
	{
		BlackBackgroundContainer background;

		if(!isOnDeck){
			if(shouldAddLabel){
				// isOnDeck is false in this branch, so the title resolves to NOT_IN_DECK_TITLE and
				// the panel uses a clear colour.
				background = new BlackBackgroundContainer(GameConfig.getConfig().GRID_COLS_COUNT*(itemWidth+pad), itemHeight, isOnDeck ? LocalizationHolder.getCurrentLocalization().IN_DECK_TITLE : LocalizationHolder.getCurrentLocalization().NOT_IN_DECK_TITLE , Color.CLEAR);
			}
			else{
				background = new BlackBackgroundContainer((itemWidth+pad)*GameConfig.getConfig().GRID_COLS_COUNT, itemHeight,null , Color.CLEAR);
			}
			// Centred horizontally, with its centre at 44% of the shelf height, just below the
			// middle.
			background.setPosition(this.getWidth()/2, this.getHeight()*0.44f, Align.center);
			addActor(background);
		}
		else{
			if(shouldAddLabel){
				// isOnDeck is true here, so the title resolves to IN_DECK_TITLE and the panel is
				// translucent light gray.
				background = new BlackBackgroundContainer(GameConfig.getConfig().GRID_COLS_COUNT*(itemWidth+pad), itemHeight, isOnDeck ? LocalizationHolder.getCurrentLocalization().IN_DECK_TITLE : LocalizationHolder.getCurrentLocalization().NOT_IN_DECK_TITLE , Colors.TRANSLUCENT_LIGHT_GRAY);
			}
			else{
				background = new BlackBackgroundContainer((itemWidth + pad)*GameConfig.getConfig().GRID_COLS_COUNT, itemHeight, null, Colors.TRANSLUCENT_LIGHT_GRAY);
			}
			
			background.setPosition(this.getWidth()/2, this.getHeight()*0.44f, Align.center);
			addActor(background);
		}
		
	}
	
	private void addContent(){
		// Anchors the row's bottom-centre to the shelf's bottom edge at half its width, so the
		// cards stand on the bottom and stay horizontally centred.
		items.setPosition(this.getWidth()/2, 0, Align.bottom);
		addActor(items);
	}
	
	private void fillItems(Integer space, SelectCardActor... collectibleActors)
	{
		items.bottom();
		float height = 0;
		for (SelectCardActor collectibleActor : collectibleActors)
		{
			items.addActor(collectibleActor);
			items.space(space);
			// Tracks the tallest card so the row height fits every card; with no cards the height
			// stays 0.
			if(height < collectibleActor.getHeight()) height = collectibleActor.getHeight();
		}
		items.setHeight(height);
		items.pack();
		// pad is stored after packing and before the constructors read it for width.
		pad = space;
	}
}
