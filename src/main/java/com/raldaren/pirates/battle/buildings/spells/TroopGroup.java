/*
 * Deck card that owns a list of warrior actors spawned around its center, with the number of
 * actors taken from the collectible's troop count. Layout calls onPlaced, which removes live
 * troops from the battle and rebuilds the list through respawnTroops. Dragging moves every troop
 * by the same delta. Respawning replaces the list instead of clearing it, so a list obtained
 * earlier from getTroops() no longer changes.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.assets2.TextureCache;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle.DefenseTileGrid;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.perets.Models.User.BuildingType;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.unit.view.WarriorActor;
import com.raldaren.pirates.unit.view.WarriorState;

import java.util.ArrayList;

public class TroopGroup extends DeckCard
{
    protected ArrayList<WarriorActor> troops = new ArrayList<WarriorActor>();
    
    public TroopGroup(BattleScreen2 battle, boolean iconMode, boolean isFriendly, float x, float y, DefenseTileGrid grid, CardInDeck card)
    {
        super(battle, iconMode, isFriendly, x, y, grid, card);
        EventBus.register(this);
    }
    
    @Override protected void initGraphics()
    {
    }
    
    @Override protected void onLayout()
    {
        super.onLayout();
        onPlaced();
    }
    
    @Override public void onDrag(float x, float y)
    {
        for(WarriorActor a : getTroops())
        {
            a.setPosition(a.getX() + x, a.getY() + y);
        }
    }
    
    protected void spawnTroop(int x, int y)
    {
        // Offsets are measured from the card's center in local space and converted to stage
        // coordinates, so the warrior appears at the matching world position.
        Vector2 pos = localToStageCoordinates(new Vector2(getWidth() / 2 + x, getHeight() / 2 + y));

		// The type comes from the collectible's bonus, not from card.getWarriorType(), so spawned
		// units can differ from what getWarriorType() reports.
		WarriorType warriorType = Perets.StaticCollectiblesListData.result.getBySerial(card.serialNumber).bonusImprove.getWarriorTypeByCollectibleType();

        com.raldaren.pirates.warriors.WarriorActor newWarrior = new com.raldaren.pirates.warriors.WarriorActor(warriorType, card.getCardLevel(), isFriendly(), getSide(), pos, battle, false);

        battle.removeActorUnit(newWarrior);

        troops.add(newWarrior);
    }
    
    @Override Image createImage()
    {
        return new Image(TextureCache.buildingRegion(BuildingType.pirate));
    }
    
    /**
     * Initialized after creation or placement. Should be a reset too
     */
    @Override public void onPlaced()
    {
        for(WarriorActor a : getTroops())
        {
            // Dead troops are skipped, so only live ones are removed before the list is rebuilt.
            if(!a.getState().getState().equals(WarriorState.DEAD))
            {
                battle.removeActorUnit(a);
            }
        }

		/**
		 * Create and place troops
		 */
		respawnTroops();
    }
    
    public ArrayList<WarriorActor> getTroops()
    {
        return troops;
    }
    
    public void removeTroop(WarriorActor a)
    {
        troops.remove(a);
    }
    
    public void respawnTroops()
    {
        troops = new ArrayList<WarriorActor>();

        int offset = -70;
        int yshift = -60;

        // A container 200 or less in height starts with a smaller vertical offset (-35 instead of
        // -60).
        if (!(container.getHeight() > 200))
        {
            yshift = -35;
        }

        int count = Perets.StaticCollectiblesListData.result.getBySerial(card.serialNumber).troopCount;

        // With count 3 and a tall container, the spawn offsets are (-70,-60), (-68,-64) and
        // (-66,-68). A count of 0 spawns nothing and leaves an empty list.
        for(int i = 0; i < count; i += 1)
        {
            spawnTroop(offset, yshift);

			offset += 2;
			yshift -= 4;
        }
    }

    @Override public WarriorType getWarriorType()
    {
        return card.getWarriorType();
    }
    
    @Override protected void updateHpBar()
    {
        for(WarriorActor a : getTroops())
        {
            battle.removeActorUnit(a);
        }
    }
    
    @Override public boolean remove()
    {
        return super.remove();
    }
}
