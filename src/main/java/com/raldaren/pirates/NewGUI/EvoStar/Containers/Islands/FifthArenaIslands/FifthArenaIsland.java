/*
 * Builds the fifth-arena islands, each carrying two pulsing eye images over the island. The
 * constructor passes 4 to IslandActor with the given EIsland. When addExtras runs, setEyes creates
 * both eyes from extra region 4. It scales and places them using the four abstract hooks that each
 * subclass fills in. It then starts their endless pulse actions and adds the eyes as children. Eye
 * positions come from the actor's width and height at that moment, so the size must already be set
 * when addExtras is called.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FifthArenaIslands;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.IslandActor;
import com.raldaren.pirates.assets2.SurfaceTextureCache;

public abstract class FifthArenaIsland extends IslandActor{
    
    public FifthArenaIsland(EIsland i) {
        super(4, i);
      }
   
    
    protected Image bigEye;
    protected Image smallEye;

    private Image getBigEye() {
        Image eye = new Image(SurfaceTextureCache.getExtraRegion(4));
        // A centred origin makes scaling and the pulse grow and shrink around the eye's middle
        // instead of its lower-left corner.
        eye.setOrigin(Align.center);
        eye.setScale(getBigEyeScale());
        return eye;
    }
    
    private Image getSmallEye(){
        Image eye = new Image(SurfaceTextureCache.getExtraRegion(4));
        eye.setOrigin(Align.center);
        eye.setScale(getSmallEyeScale());
        return eye;
    }
    
    /**
     * Both eyes pulse on a 3 s cycle: grow by 0.25 for 1 s, shrink back for 1 s, then rest for 1
     * s. scaleBy is relative, so a 0.6 big eye goes 0.6, 0.85, 0.6.
     */
    private void setEyes(){
        this.bigEye = getBigEye();
        this.smallEye = getSmallEye();
        
        Vector2 bigEyePosition = bigEyePosition();
        Vector2 smallEyePosition = smallEyePosition();
        
        this.bigEye.setPosition(bigEyePosition.x, bigEyePosition.y, Align.center);
        this.smallEye.setPosition(smallEyePosition.x, smallEyePosition.y, Align.center);
        
        // The big eye starts at 0.9 alpha and swings between 0.9 and 1. The small eye keeps its
        // starting alpha until its first shrink, then fades between 0.5 and 1.
        this.bigEye.getColor().a = 0.9f;
        this.bigEye.addAction(Actions.forever(Actions.sequence(Actions.parallel(Actions.scaleBy(0.25f, 0.25f, 1),Actions.alpha(1f, 1f)),Actions.parallel(Actions.scaleBy(-0.25f, -0.25f, 1),Actions.alpha(0.9f, 1f)),Actions.delay(1f))));
        this.smallEye.addAction(Actions.forever(Actions.sequence(Actions.parallel(Actions.scaleBy(0.25f, 0.25f, 1),Actions.alpha(1f, 1f)),Actions.parallel(Actions.scaleBy(-0.25f, -0.25f, 1),Actions.alpha(0.5f, 1f)),Actions.delay(1f))));
    }
    
    abstract float getBigEyeScale();
    abstract float getSmallEyeScale();
    
    abstract Vector2 bigEyePosition();
    abstract Vector2 smallEyePosition();
    
    @Override
    protected void addExtras() {
        // setEyes must run first because bigEye and smallEye stay null until it does. The big eye
        // is added first, so it is drawn beneath the small one.
        setEyes();
        this.addActor(bigEye);
        this.addActor(smallEye);
    }
    
    
    
}
