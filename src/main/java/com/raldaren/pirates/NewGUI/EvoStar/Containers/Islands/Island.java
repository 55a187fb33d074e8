/*
 * Wraps an island actor made by IslandFactory for an arena index and island slot. The group is
 * sized to the actor, and the actor is shifted down by an arena-specific fraction of its height.
 * The constructor runs init, which creates, sizes, positions and adds the actor, and then turns
 * off transform for both groups.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets.IslandFactory;

public class Island extends Group
{
    /** Member class fields */
    protected IslandActor islandActor;
    private float REFLECTION_SCALE = 0.75f;
    private int arenaIndex;
    private EIsland island;


    public Island(int arenaIndex, EIsland island)
    {
        this.arenaIndex = arenaIndex;
        this.island = island;

        init();

        setTransform(false);
    }

    private void addDebugLabel()
    {
        Label debugLabel = new Label( island.toString() , new Label.LabelStyle( GameAssets.instance.font32, Color.GREEN ) );
        debugLabel.setPosition( getWidth()/2, getHeight() , Align.center );
        addActor( debugLabel );
    }

    private Vector3 getIslandImagePos()
    {
        float xpos = getWidth()/2;
        // Moves the actor down by a fraction of its own height. For example, arena 0 with
        // EIsland.second and a height of 200 gives 0.370 + 0.065 = 0.435, so ypos = -87.
        float ypos = 0 - ( ( getHeight() ) * getStupidFixingCoefficientForActor() );
        // z is not a depth: init casts it to int and passes it as the setPosition alignment, where
        // 4 is Align.bottom.
        float zpos =  4;
        return new Vector3( xpos , ypos , zpos );
    }

    private float getStupidFixingCoefficientForActor()
    {
        float coeff = 0;

        // Arena indexes outside 0 to 4 leave the coefficient at 0, so the actor's bottom sits on
        // the group's origin.
        switch ( arenaIndex )
        {
            case 0:
                coeff += 0.370f;
                if (!island.equals( EIsland.first))
                {
                    coeff += 0.065;
                }
                break;
            case 1:
                coeff += 0.310f;
                break;
            case 2:
                coeff += 0.235f;
                break;
            case 3:
                coeff += 0.410f;
                break;
            case 4:
                coeff += 0.255f;
                break;
        }

        return coeff;
    }

    private float getStupidFixingCoefficientForReflection()
    {
        float coeff;

        switch ( arenaIndex )
        {
            case 0:
                if (island.equals( EIsland.first))
                {
                    coeff = 0f;
                }
                else
                {
                    coeff = 0.04f;
                }
                break;
            case 2:
                coeff = 0.2f;
                break;
            default:
                coeff = 0;
                break;
        }

        return coeff;
    }

    private void init()
    {
        // Create the island actor
        islandActor = IslandFactory.createIsland( arenaIndex, island );

        // The group takes the actor's size first, because the position computed next is derived
        // from getWidth and getHeight.
        setSize( islandActor.getWidth(), islandActor.getHeight() );

        // Set the position of the island
        Vector3 islandImagePos = getIslandImagePos();
        islandActor.setPosition( islandImagePos.x , islandImagePos.y , (int)islandImagePos.z);

        // Add the island to the group
        addActor( islandActor );

        // With transform off, any rotation or scale set on these groups is ignored when they draw
        // their children.
        islandActor.setTransform( false );

    }
}
