/*
 * Lays out a staggered grid of battle tiles where defense cards are placed, and tracks which tiles
 * each card's 2×2 block occupies. The constructor sizes the grid from the configured rows and
 * columns plus a part that grows with ship length, then builds and positions every tile and sizes
 * the group to their bounds. While a card is dragged, findNearestTile stores the closest tile as
 * hoveredTile and highlights its block. dropCard then moves the card there, releasing the old
 * block before occupying the new one. Visibility follows the EventBus event and fades alpha
 * through an own flag.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.MakeTileManagerVisibleEvent;
import com.raldaren.pirates.battle.buildings.spells.AbstractBuilding;
import com.raldaren.pirates.battle.buildings.spells.DeckCard;
import com.raldaren.pirates.buildings.BuildingFactory;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.holders.TimestampHolder;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.Models.User.BuildingType;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDefenseDeck;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

public class DefenseTileGrid extends Group
{
    /**
     * Marker for a missing grid coordinate; getTile and releaseTiles test for it before indexing.
     */
    public static final Integer NO_INDEX = -33;

    /**
     * A missing config value becomes 0; with 0 rows or columns, updateSize indexes -1 and throws.
     */
    private int rowCount = (GameConfig.get().TILES_MANAGER_ROWS != null) ? GameConfig.get().TILES_MANAGER_ROWS : 0;
    private int baseColumnCount = ((GameConfig.get().TILES_MANAGER_COLUMNS != null) ? GameConfig.get().TILES_MANAGER_COLUMNS : 0);
    private int totalColumnCount;

    /**
     * Indexed [column][row], with column 0 on the left and row 0 at the bottom.
     */
    private BattleTile[][] tiles;

    /**
     * Own visibility flag, read by the overridden isVisible and changed through setVisible; it
     * starts false.
     */
    private boolean visible = false;

    boolean debugMode = false;

    private BattleScreen battleScreen;

    /**
     * Closest tile from the last findNearestTile call; dropCard places onto it and then clears it.
     */
    private BattleTile hoveredTile = null;

    /**
     * Set by setPendingTile; dropCard falls back to it when the card reports a pending drop.
     */
    private BattleTile pendingTile = null;

    /**
     * Reused by findNearestTile for the query point.
     */
    Vector2 touchPoint = new Vector2();

    public DefenseTileGrid(BattleScreen battleScreen)
    {
        this.battleScreen = battleScreen;
        // Each unit of ship length adds TILES_PER_SHIP_DYNAMIC_PART columns; for example, 6 base
        // columns, 2 per part and ship length 3 give 12 columns.
        this.totalColumnCount = this.baseColumnCount + (GameConfig.get().TILES_PER_SHIP_DYNAMIC_PART * this.battleScreen.getLevelData().getShipLengthByDefenseLevel());
        
        // The order matters: the array must exist before layout, and updateSize reads the tile
        // positions that layoutTiles sets.
        this.tiles = new BattleTile[this.totalColumnCount][this.rowCount];
        layoutTiles();
        updateSize();

        // Hit detection goes to the tiles; the group's listener still receives their touch events
        // as they bubble up.
        this.setTouchable(Touchable.childrenOnly);

        addTouchListener();

        // Registration is what lets onMakeVisibleEvent receive posted events.
        EventBus.register(this);
    }

    /**
     * Places one column bottom to top, each row a further third of a tile to the right; with tiles
     * 90 wide, rows sit at curX+30, +60, +90.
     */
    private void layoutColumn(int columnIndex, float curX)
    {
        float curY = 0;
        float offset = 0;

        for (int j = 0; j < tiles[columnIndex].length; j++)
        {
            // Create tile actor
            createTile(columnIndex, j);

            // the first row starts a third of a tile in
            if (j == 0)
            {
                offset = tiles[columnIndex][0].getWidth() / 3;
            }

            tiles[columnIndex][j].setPosition(curX + offset, curY);
            this.addActor(tiles[columnIndex][j]);

            // stagger tiles, assume all same size
            offset += tiles[columnIndex][j].getWidth() / 3;
            // Every row uses row 0's height, so all tiles must be the same size.
            curY += tiles[columnIndex][0].getHeight();
        }
    }

    /**
     * Clears the highlight on every tile not blocked for the card; blocked tiles keep their state.
     */
    void resetTilesFor(CardInDeck card)
    {
        for (BattleTile[] myTiles : this.tiles) {
            for (BattleTile battleTile : myTiles) {
                if ( ! battleTile.isBlockedFor(card))
                {
                    battleTile.unhighlight();
                }
            }
        }
    }

    private void occupyTiles(Integer xPos, Integer yPos)
    {
        this.occupyTilesWith(xPos, yPos, null);
    }

    /**
     * Spans from the first tile's bottom-left to the top-right of the last column's top tile,
     * which is the rightmost and highest tile given the stagger.
     */
    private void updateSize()
    {
        float positionX = this.tiles[0][0].getX(Align.bottomLeft);
        float positionY = this.tiles[0][0].getY(Align.bottomLeft);

        this.setSize(this.tiles[this.totalColumnCount-1][this.rowCount-1].getX(Align.topRight) - positionX, this.tiles[this.totalColumnCount-1][this.rowCount-1].getY(Align.topRight) - positionY);
    }

    /**
     * Releases the 2×2 block whose bottom-left is (xPos, yPos), clipped at the right and top
     * edges; NO_INDEX on either axis releases nothing.
     */
    private void releaseTiles(Integer xPos, Integer yPos)
    {
        if (xPos.equals(NO_INDEX) || yPos.equals(NO_INDEX)) return;
        
        for (int i = xPos; i <= xPos + 1 && i < this.tiles.length; i++)
        {
            for (int j = yPos; j <= yPos + 1 && j < this.tiles[i].length; j++)
            {
                this.tiles[i][j].release();
            }
        }
    }

    /**
     * Columns advance by two thirds of a tile width, so neighbours overlap by a third; with tiles
     * 90 wide, columns start at x 0, 60 and 120.
     */
    private void layoutTiles()
    {
        float xCoord = 0;
        for (int i = 0; i < tiles.length; i++)
        {
            layoutColumn(i, xCoord);
            xCoord += tiles[i][0].getWidth() - tiles[i][0].getWidth() / 3;
        }
    }

    private void createTile(int column, int row)
    {
        tiles[column][row] = new BattleTile(this, column, row, false);
    }

    private void addTouchListener()
    {
        this.addListener(new TileTouchListener(this));
    }

    public int getColumnCount()
    {
        return this.totalColumnCount;
    }

    /**
     * Despite the name, it returns a column index. It scans columns from the right and rows from
     * the bottom for a board-blocked, non-empty tile that, when considerFree is true, is also
     * unoccupied. It returns 0 when nothing matches, which looks the same as a match in column 0.
     */
    public int findFreeTileRow(boolean considerFree)
    {
        for (int i = this.totalColumnCount-1; i >= 0; i--)
        {
            for (int j = 0; j < this.rowCount; j++)
            {
                BattleTile curTile = this.tiles[i][j];
                if ((considerFree == false || ! curTile.isOccupied()) && curTile.isBoardBlocked() && ! curTile.isEmpty())
                {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * The screen must be a BattleScreen2, or the cast throws; the factory gets the camp flag, true
     * and the stage position.
     */
    public AbstractBuilding createBuilding(BuildingType card, Vector2 position, CardInDefenseDeck deckCardToAssociateWith)
    {
        // Build the building at the given stage position
        BuildingFactory buildingCreator = new BuildingFactory((BattleScreen2) this.battleScreen, this);
        AbstractBuilding p = buildingCreator.create(card, this.battleScreen.getLevelData().isMyCamp, true, position.x, position.y, deckCardToAssociateWith);
        return p;
    }

    /**
     * Occupies the block only in the player's own camp, or for a non-special warrior type
     * elsewhere, and for a collectible card only if canPlace allows it. The building is created
     * and added in every case. It is selected when it comes from a collectible, and also when it
     * is not already in its spot, after D.placeCardOnTile.
     */
    public AbstractBuilding placeCard(CardInDefenseDeck deckCard, BuildingType card, boolean cardInSpot, boolean isFromCollectible)
    {
        // deckCard.xPos and yPos must be valid indexes; NO_INDEX throws here.
        BattleTile tile = this.tiles[deckCard.xPos][deckCard.yPos];

        WarriorType wt = BuildingType.getWarriorType(card);

        // The condition reduces to isMyCamp or a non-special warrior type.
        if (this.battleScreen.getLevelData().isMyCamp || (!this.battleScreen.getLevelData().isMyCamp && !wt.isSpecial()))
        {
            if (!isFromCollectible || tile.canPlace(deckCard))
            {
                this.occupyTiles(deckCard.xPos, deckCard.yPos);
            }
        }
        
        AbstractBuilding buildingForTile = this.createBuildingOnTile(tile, card, deckCard);
        ((BattleScreen2) this.battleScreen).addBuilding(buildingForTile);
        buildingForTile.onPlaced();
        
        if (isFromCollectible)
        {
            buildingForTile.selectable = true;
            buildingForTile.onSelected();
        }
        
        if (!cardInSpot)
        {
            D.placeCardOnTile(deckCard);
            buildingForTile.onSelected();
        }
        return buildingForTile;
    }

    public AbstractBuilding placeCardFromDeck(CardInDefenseDeck deckCard, boolean cardInSpot)
    {
        return this.placeCardFromCollectible(deckCard, cardInSpot, false);
    }

    public AbstractBuilding placeCardFromCollectible(CardInDefenseDeck deckCard, boolean cardInSpot, boolean isFromCollectible)
    {
        // Looks up the collectible by serial and maps its bonusImprove to the building type to
        // build.
        BuildingType card = Perets.StaticCollectiblesListData.result.getBySerial(deckCard.serialNumber).bonusImprove.getBuildingTypeByCollectibleType();
        
        return this.placeCard(deckCard, card, cardInSpot, isFromCollectible);
    }

    /**
     * The anchor is the tile's bottom-centre in stage coordinates; the building's bottom-right
     * corner is set on it.
     */
    public AbstractBuilding createBuildingOnTile(BattleTile tile, BuildingType card, CardInDefenseDeck deckCard)
    {
        Vector2 v = this.localToStageCoordinates(new Vector2(tile.getX(Align.center), tile.getY(Align.bottom)));
        
        AbstractBuilding p = this.createBuilding(card, v, deckCard);
        
        p.setPosition(v.x, v.y, Align.bottomRight);
        
        return p;
    }

    /**
     * Picks the tile whose bottom-left corner is closest to (x, y) in this group's coordinates and
     * stores it as hoveredTile. It then clears highlights for the card and, if the card can go
     * there, highlights the 2×2 block starting at that tile.
     */
    public BattleTile findNearestTile(float x, float y, CardInDeck card)
    {
        float minDistance = Float.MAX_VALUE;
        touchPoint.set(x, y);
        
        for (BattleTile[] myTiles : this.tiles) {
            for (BattleTile battleTile : myTiles) {
                Vector2 point = new Vector2(battleTile.getX(), battleTile.getY());
                if (minDistance > Math.abs(CombatMath.distance(touchPoint, point)))
                {
                    minDistance = Math.abs(CombatMath.distance(touchPoint, point));
                    this.hoveredTile = battleTile;
                }
            }
        }

        this.resetTilesFor(card);
        
        if (this.hoveredTile != null && this.hoveredTile.canPlace(card))
        {
            // This loop is not clipped at the edges, so canPlace must be false for a tile in the
            // last column or row.
            for (int i = (int)this.hoveredTile.getGridPosition().x; i < (int)this.hoveredTile.getGridPosition().x + 2; i++)
            {
                for (int j = (int)this.hoveredTile.getGridPosition().y; j < (int)this.hoveredTile.getGridPosition().y + 2; j++)
                {
                    this.tiles[i][j].highlight();
                }
            }
        }
        
        return this.hoveredTile;
    }

    /**
     * Returns null for NO_INDEX on either axis; other out-of-range values throw.
     */
    public BattleTile getTile(int column, int row)
    {
        if (row == NO_INDEX || column == NO_INDEX)
            return null;
        
        return this.tiles[column][row];
    }

    public void setPendingTile(CardInDefenseDeck card)
    {
        this.pendingTile = this.getTile(card.xPos, card.yPos);
    }

    /**
     * If hoveredTile accepts the card, the card moves there; otherwise a card awaiting a drop goes
     * back to pendingTile, which must have been set.
     */
    public void dropCard(DeckCard card)
    {
        if (this.hoveredTile != null && this.hoveredTile.canPlace(card.getCard()))
        {
            Vector2 v = this.localToStageCoordinates(new Vector2(this.hoveredTile.getX(Align.center), this.hoveredTile.getY(Align.bottom)));
            card.setPosition(v.x, v.y, Align.bottomRight);
            card.onPlaced();

            if (card.getCard() instanceof CardInDefenseDeck)
            {
                CardInDefenseDeck deckCard = (CardInDefenseDeck)card.getCard();
                Vector2 oldGridPos = new Vector2(deckCard.xPos, deckCard.yPos);

                // Releasing before occupying keeps an overlap between the old and new blocks
                // occupied; the reverse order would free those shared tiles.
                this.releaseTiles(deckCard.xPos, deckCard.yPos);
                Vector2 newGridPos = new Vector2((int)this.hoveredTile.getGridPosition().x, (int)this.hoveredTile.getGridPosition().y);
                this.occupyTilesWith(((int)newGridPos.x), ((int)newGridPos.y), card);
                // The old position is captured before deckCard's coordinates are overwritten
                // below.
                D.moveCardToTile(oldGridPos, newGridPos);
                deckCard.xPos = ((int)newGridPos.x);
                deckCard.yPos = ((int)newGridPos.y);
                this.hoveredTile = null;
                this.pendingTile = null;
                // Re-posts the visibility event with the HUD widget's current state.
                EventBus.post(new MakeTileManagerVisibleEvent(this.battleScreen.getUiController().hud.isDefenceDeckWidgetVisible()));
            }
        }
        else if (card.isPendingDrop())
        {
            Vector2 v = this.localToStageCoordinates(new Vector2(this.pendingTile.getX(Align.center), this.pendingTile.getY(Align.bottom)));
            card.setPosition(v.x, v.y, Align.bottomRight);
            CardInDefenseDeck deckCard = (CardInDefenseDeck)card.getCard();
            this.occupyTilesWith(deckCard.xPos, deckCard.yPos, card);
            // The same position is passed as both the old and the new position.
            D.moveCardToTile(this.pendingTile.getGridPosition(), this.pendingTile.getGridPosition());
            card.onPlaced();
            this.hoveredTile = null;
            this.pendingTile = null;
        }
    }

    /**
     * Marks the 2×2 block at (xPos, yPos) with building, or null when called from occupyTiles,
     * clipped at the right and top edges. A block starting in the last column covers two tiles,
     * and negative coordinates throw.
     */
    public void occupyTilesWith(Integer xPos, Integer yPos, AbstractBuilding building)
    {
        for (int i = xPos; i < xPos + 2 && i < this.tiles.length; i++)
        {
            for (int j = yPos; j < yPos + 2 && j < this.tiles[i].length; j++)
            {
                this.tiles[i][j].occupy(building);
            }
        }
    }

    /**
     * Accepts every column, so TileTouchListener's capacity message is not shown.
     */
    public boolean isColumnValid(int columnIndex)
    {
        return true;
    }

    /** A tile is blocked where no card may go or where a live building already stands. */
    public boolean isBlockedAt(int x, int y, CardInDeck card)
    {
        // Because canPlaceAt is always true, this reduces to whether the tile is not empty;
        // NO_INDEX makes getTile return null here.
        return !canPlaceAt(x, y, card) || !getTile(x, y).isEmpty();
    }

    public boolean canPlaceAt(int x, int y, CardInDeck card)
    {
        return true;
    }

    /**
     * Frees the card's block, passes its coordinates to D.removeCardFromTile, and posts a
     * TimestampHolder of -1.
     */
    public void removeCard(CardInDefenseDeck deckCard)
    {
        this.releaseTiles(deckCard.xPos, deckCard.yPos);
        D.removeCardFromTile(deckCard.xPos, deckCard.yPos);
        EventBus.post(new TimestampHolder(-1l));
    }

    public boolean isValidTile(int i, int j)
    {
        return true;
    }

    /**
     * Reports the own flag rather than the actor's visibility, so the parent skips drawing it when
     * the flag is false.
     */
    @Override
    public boolean isVisible()
    {
        return this.visible;
    }
    
    /**
     * Shows the grid only when both the HUD defence deck widget is visible and the event asks for
     * visibility.
     */
    @com.squareup.otto.Subscribe
    public void onMakeVisibleEvent(MakeTileManagerVisibleEvent event)
    {
        this.setVisible(this.battleScreen.getUiController().hud.isDefenceDeckWidgetVisible() && event.isVisible());
    }

    @Override
    public void setPosition(float x,float y) {
        super.setPosition(x,y);
    }

    @Override
    public void setPosition(float x,float y,int alignment) {
            super.setPosition(x,y,alignment);
    }

    /**
     * Only a change starts a fade, to alpha 1 or 0 over 0.3 seconds, and super.setVisible is not
     * called.
     */
    @Override
    public void setVisible(boolean visible)
    {
        if (this.visible != visible)
        {
            this.visible = visible;
            if (this.visible)
            {
                this.addAction(Actions.alpha(1.0f, 0.3f));
            }
            else
            {
                this.addAction(Actions.alpha(0.0f, 0.3f));
            }
        }
        
        this.visible = visible;
    }

    @Override
    public void setX(float x) {
        super.setX(x);
    }
    @Override
    public void setY(float y) {
        super.setY(y);
    }

}
