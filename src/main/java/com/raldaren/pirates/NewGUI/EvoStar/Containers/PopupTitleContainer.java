/*
 * Builds a title ribbon from two wood pieces pinned to the left and right edges and a red fabric
 * strip centered between them, with an optional title label. The constructors chain down to the
 * one taking textures, which defaults to the GameAssets regions. Touch is disabled, so the ribbon
 * never takes input.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;

public class PopupTitleContainer extends Group {

    private Label title;

    public PopupTitleContainer(float width) {
        this(width, null);
    }

    public PopupTitleContainer(float width, Label label) {
        this(width, label, GameAssets.instance.woodTopLeft,  GameAssets.instance.woodTopRight,  GameAssets.instance.redFabric);
    }

    public PopupTitleContainer(float width, Label label, TextureRegion woodLeft, TextureRegion woodRight, TextureRegion redFabric) {
        init(width, woodLeft, woodRight, redFabric);
        addLabel(label);
        this.setTouchable(Touchable.disabled);
    }


    /**
     * A null label is skipped and title stays null, so centerTitle and lowerTitleBy then throw a
     * NullPointerException.
     */
    private void addLabel(Label label) {
        if(label != null){
            this.title = label;
            centerTitle();
            addActor(label);
        }
    }


    private void init(float containerWidth, TextureRegion woodLeft, TextureRegion woodRight, TextureRegion redFabric) {

        final Image imgRibbonWood = new Image(woodRight);
        final Image imgRibbonWoodPierce = new Image(woodLeft);
        final Image imgRedFabric = new Image(redFabric);
        float woodHeight = imgRibbonWood.getHeight();


        // The width is the requested width plus a twentieth, so 400 becomes 420. The height
        // follows the wood texture.
        setSize(containerWidth / 20f + containerWidth, woodHeight);

        imgRibbonWood.setPosition(this.getWidth(), this.getHeight() / 2f, Align.right);
        imgRibbonWoodPierce.setPosition(0, this.getHeight() / 2f, Align.left);

        //Creating group wood and it's piece
        this.addActor(imgRibbonWood);
        this.addActor(imgRibbonWoodPierce);

        float borderForTableY = -7f;
        // Added after both wood images, so the fabric draws above them, 7 units below the vertical
        // middle.
        imgRedFabric.setPosition(this.getWidth() / 2f , this.getHeight() / 2f + borderForTableY , Align.center);

        this.addActor(imgRedFabric);
    }

    public void centerTitle(){
        title.pack();
        title.setPosition(this.getWidth() / 2f, this.getHeight() * 0.65f,Align.center);
    }

    public void lowerTitleBy(float amount){
        // Offsets add up across calls, and centerTitle puts the title back at 65% of the height.
        title.setY(title.getY()-amount);
    }

}
