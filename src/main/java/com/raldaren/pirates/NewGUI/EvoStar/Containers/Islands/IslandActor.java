/*
 * Builds an island picture from the border texture IslandFactory picks for an arena and island,
 * sizes it to that texture, and places five birds near its top-left. init runs from the
 * constructor and calls the protected addBirds, addExtras and getIslandImagePos, so subclass
 * overrides run before the subclass's own fields are assigned.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.IslandsStuff.Bird;
import com.raldaren.pirates.assets.IslandFactory;

public class IslandActor extends Group
{
    public IslandActor(int arenaIndex, EIsland island)
    {
        init( arenaIndex, island );
    }

    private void init(int arenaIndex,EIsland island)
    {
        // Create the texture for the island
        TextureRegion islandBorderTextureRegion = IslandFactory.getIslandBorder( arenaIndex, island );
        Image islandBorderImage = new Image( islandBorderTextureRegion );

        setSize( islandBorderImage.getWidth(), islandBorderImage.getHeight() );

        Vector3 islandImagePos = getIslandImagePos();
        // Alignment 2 is Align.top: the image's top center goes to (width/2, height). Because the
        // group matches the image size, the image fills the group from (0,0).
        islandBorderImage.setPosition( islandImagePos.x , islandImagePos.y , (int)islandImagePos.z);

        addActor( islandBorderImage );

        addBirds( arenaIndex );

        addExtras();
    }

    protected void addBirds(int arenaIndex)
    {
        Bird bird1 = new Bird( arenaIndex , true );
        Bird bird2 = new Bird( arenaIndex , false );
        Bird bird3 = new Bird( arenaIndex , true );
        Bird bird4 = new Bird( arenaIndex , false );
        Bird bird5 = new Bird( arenaIndex , true );

        // Positions are fractions of the group size, so a 400 by 300 island centers bird1 at (40,
        // 270).
        bird1.setPosition( getWidth()* 0.1f , getHeight()  * 0.9f , Align.center);
        bird2.setPosition( getWidth()* 0.15f , getHeight()  * 0.85f , Align.center);
        bird3.setPosition( getWidth()* 0.2f , getHeight()  * 0.87f, Align.center );
        bird4.setPosition( getWidth()* 0.25f , getHeight()  * 0.8f, Align.center);
        bird5.setPosition( getWidth()* 0.15f , getHeight()  * 0.82f, Align.center);



        addActor( bird1);
        addActor( bird2);
        addActor( bird3);
        addActor( bird4);
        addActor( bird5);
    }

    /**
     * Empty hook where subclasses can add more actors after the birds.
     */
    protected void addExtras()
    {

    }

    protected Vector3 getIslandImagePos()
    {
        float xpos = getWidth()/2;
        float ypos = getHeight();
        float zpos =  2;
        return new Vector3( xpos , ypos , zpos );
    }


}
