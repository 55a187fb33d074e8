/*
 * Touch handling for the defense tile grid. A press records its start point and time and queues
 * tapAction on the grid. A release removes that action and, for a tap or a picked-up building,
 * tries to place the selected collectible card on the nearest tile. Success posts PLACE_BUILDING
 * and the card serial on the EventBus. With no card selected, the active building is cleared.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.CardToPlaceHelper;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.holders.TimestampHolder;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDefenseDeck;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.battle.buildings.spells.AbstractBuilding;

class TileTouchListener extends ClickListener
{
    TileTouchListener(DefenseTileGrid defenseTileGrid)
    {
        this.defenseTileGrid = defenseTileGrid;
    }

    /** The defense tile grid. */
    final DefenseTileGrid defenseTileGrid;
    long                  pressTime              = 0;
    /**
     * A release within 5 units of the press on both axes is a tap: a press at (100,100) released
     * at (103,96) counts, one released at (106,100) does not.
     */
    float                 tapThreshold           = 5.0f;
    public long           holdDelay              = 250;

    Vector2               touchOffset            = new Vector2();
    float                 touchDownX;
    float                 touchDownY;
    float                 dragX;
    float                 dragY;
    /**
     * Cleared on every press and not assigned in this class.
     */
    AbstractBuilding      pressedTile;
    /**
     * One action instance is reused, added on each press and removed on each release.
     */
    Action                tapAction              = new TouchDownAction(this);

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        // Returning false when the base rejects the press means this listener gets no later drag
        // or release events for it.
        if (!super.touchDown(event, x, y, pointer, button)) return false;
        this.touchDownX = x;
        this.touchDownY = y;
        this.dragX = x;
        this.dragY = y;
        
        this.pressTime = Perets.now();
        this.pressedTile = null;
        
        this.defenseTileGrid.addAction(this.tapAction);

        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer)
    {
        super.touchDragged(event, x, y, pointer);
        this.dragX = x;
        this.dragY = y;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
        // A picked-up building has highlights reset for its card and is removed from the battle
        // before placement is tried.
        if (this.pressedTile != null)
        {
            if (this.pressedTile.card != null)
            {
                this.defenseTileGrid.resetTilesFor(this.pressedTile.card);
            }
            
            this.pressedTile.removeFromBattle();

            if (this.defenseTileGrid.debugMode) TempTextMessageHelper.showMessage("TOUCH UP: 0");
        }
        
        this.defenseTileGrid.removeAction(this.tapAction);
        
        if (this.pressedTile != null ||
                (Math.abs(x - this.touchDownX) < this.tapThreshold && Math.abs(y - this.touchDownY) < this.tapThreshold))
        {
            if (this.defenseTileGrid.debugMode) TempTextMessageHelper.showMessage("TOUCH UP: 1");
            
            this.pressedTile = null;
            
            // Place the selected card on the nearest free tile, if any
            if (CardToPlaceHelper.hasCardToPlaceIndex())
            {
                if (this.defenseTileGrid.debugMode) TempTextMessageHelper.showMessage("TOUCH UP: 2");
                
                // The new card takes the selected serial and is baked against the found
                // collectibles list before use.
                CardInDefenseDeck dc = new CardInDefenseDeck();
                dc.serialNumber = CardToPlaceHelper.getCardToPlaceIndex();
                dc.bake(Perets.gameData().foundCollectiblesList);
                
                // The serial number is passed as the column; this grid accepts any value.
                if (this.defenseTileGrid.isColumnValid(dc.serialNumber))
                {
                    // The release point is shifted 140 left and 50 down before the search, which
                    // also refreshes highlights.
                    BattleTile tile = this.defenseTileGrid.findNearestTile(x - 140, y - 50, dc);
            
                    // The null cast picks the CardInDeck overload of canPlace.
                    if (tile != null && tile.canPlace((CardInDeck) null))
                    {
                        if (this.defenseTileGrid.debugMode) TempTextMessageHelper.showMessage("TOUCH UP: 3");
                        dc.xPos = (int)tile.position.x;
                        dc.yPos = (int)tile.position.y;

                        if (this.defenseTileGrid.debugMode) TempTextMessageHelper.showMessage("TOUCH UP: 4");
                        // With cardInSpot false, placeCard also calls D.placeCardOnTile and
                        // selects the new building.
                        this.defenseTileGrid.placeCardFromDeck(dc, false);
                        EventBus.post(new TextHolder("PLACE_BUILDING"));
                        EventBus.post(new TimestampHolder(dc.serialNumber));
                    }
                    else
                    {
                        if (this.defenseTileGrid.debugMode) TempTextMessageHelper.showMessage("TOUCH UP: 5");
                    }
                }
                else
                {
                    TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().DEF_CAP_LOW_ERROR);

                    if (this.defenseTileGrid.debugMode) TempTextMessageHelper.showMessage("TOUCH UP: 6");
                }
            }
            else
            {
                if (this.defenseTileGrid.debugMode) TempTextMessageHelper.showMessage("TOUCH UP: 7");
                
                // Sets the current building to null with active true, so hasCurrent becomes false.
                ActiveBattle.activate(null);
            }
        }

        // Calling super last lets ClickListener finish its pressed-state and click handling after
        // placement.
        super.touchUp(event, x, y, pointer, button);
    }
}
