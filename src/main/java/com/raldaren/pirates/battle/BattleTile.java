/*
 * A scene2d tile of the defense placement grid. It stores its grid coordinates, shows a tinted
 * tile image and records the building placed on it. The owning DefenseTileGrid answers questions
 * about blocking and bounds, and canPlace combines those answers for a two-by-two footprint
 * anchored at this tile. occupy switches the tint to translucent red and release switches it back
 * to translucent green.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;
import com.raldaren.pirates.battle.buildings.spells.AbstractBuilding;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.colors.Colors;

/**
 * A single tile of the placement grid, addressed by its grid coordinates.
 */
public class BattleTile extends Group
{
	private Image image;
	
	private DefenseTileGrid board;

	private AbstractBuilding card;

	public Vector2 position;

	/**
	 * The image must exist before layoutImage sizes the group from it; with debug on, an (x,y)
	 * label is then centred on the tile at that size.
	 */
	public BattleTile(DefenseTileGrid spellsBoard, int x, int y, boolean debug)
	{
		this.board = spellsBoard;
		setGridPosition(x, y);

		this.createImage();

		this.layoutImage();

		if(debug)
		{
			// Add label for debugging
			this.addCoordinateLabel();
		}
	}

	private void setGridPosition(int x, int y)
	{
		this.position = new Vector2(x, y);
	}

	private void addCoordinateLabel()
	{
		Label.LabelStyle style = new Label.LabelStyle();
		style.font = GameAssets.instance.font28;
		style.fontColor = Color.WHITE;

		Label l = new Label("(" + (int)this.position.x + "," + (int)this.position.y + ")", style);
		l.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
		this.addActor(l);
	}

	private void layoutImage()
	{
		// The group takes the texture's size, so the coordinate label and the grid's layout use
		// the tile's real extent; with transform off, the group draws its children without
		// applying its own transform.
		this.setSize(this.image.getWidth(), this.image.getHeight());
		this.addActor(this.image);
		this.setTransform(false);
	}

	private void createImage()
	{
		this.image = new Image(GameAssets.instance.tile);
		image.setColor(Colors.TRANSLUCENT_GREEN);
	}
	
	public void highlight()
	{
		this.image.setColor(Colors.TRANSLUCENT_RED);
	}
	
	public void occupy(AbstractBuilding card)
	{
		this.card = card;
		this.highlight();
	}

	/**
	 * True when this tile and its neighbours at (x+1,y), (x,y+1) and (x+1,y+1) are all unblocked
	 * for the card. The row and column limits are tested before any neighbour lookup, and && stops
	 * early, so getTile is only called when y <= rows-2 and x <= columns-2. For example, with 8
	 * rows an anchor at y 7 fails without reading row 8.
	 */
	public boolean canPlace(CardInDeck card)
	{
        return !this.isBlockedFor(card) && (int)position.y <= GameConfig.getConfig().TILES_MANAGER_ROWS - 2 && (int)position.x <= board.getColumnCount() - 2 &&
               !board.getTile((int)position.x + 1, (int)position.y).isBlockedFor(card) && !board.getTile((int)position.x, (int)position.y + 1).isBlockedFor(card) &&
               !board.getTile((int)position.x + 1, (int)position.y + 1).isBlockedFor(card);
	}

	public void unhighlight()
	{
		image.setColor(Colors.TRANSLUCENT_GREEN);
	}

	public boolean isBlockedFor(CardInDeck card)
	{
		return board.isBlockedAt((int) position.x, (int) position.y, card);
	}

	public void release()
	{
		this.card = null;
		this.unhighlight();
	}

	public Vector2 getGridPosition()
	{
		return position;
	}

	public boolean isBoardBlocked()
	{
		return board.isValidTile((int) position.x, (int) position.y);
	}

	public boolean isEmpty()
	{
		return card == null || !card.isAlive();
	}
	
	public boolean isOccupied()
	{
		return card != null && card.isDead();
	}
}
