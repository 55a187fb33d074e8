/*
 * Animates a bird image in two ways. act swaps between two frames drawn from the arena's bird
 * regions. An endless action loop moves it along a diamond path that ends where it began.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.IslandsStuff;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.raldaren.pirates.assets2.SurfaceTextureCache;
import com.raldaren.pirates.combat.balance.CombatMath;

public class Bird extends Image {

    private Drawable frame1;
    private Drawable frame2;
    
    private final float DELAY = 0.5f;
    private float timeFromLastAction = 0;
    
    /**
     * Tracks which frame is showing, so that act knows which drawable to swap in next.
     */
    private boolean isOnFirstFrame = true;
    
    private int arenaIndex;
    
    private int direction;
    
    public Bird(int arenaIndex, boolean facingRight) {
        super(SurfaceTextureCache.getBird1Region(arenaIndex));
        this.arenaIndex = arenaIndex;       
        // direction multiplies both x and y of every move, so a left-facing bird flies the same
        // diamond mirrored through its starting point.
        this.direction = (facingRight) ? 1 : -1;
        init();
    }
    
    private void addFlyingAction() {
        Interpolation interpolation = Interpolation.linear;
        float sec = CombatMath.randomBetween(3f, 4f);
        float rand = CombatMath.randomBetween(10f, 25f);
        // Each bird draws its own leg distance r and leg time once. With r = 20 and 3.5 s facing
        // right, the offsets run (20,20), (40,0), (20,-20), (0,0), so each loop takes 14 s and
        // never drifts.
        this.addAction(Actions.forever(Actions.sequence(Actions.moveBy(direction*rand, direction*rand, sec, interpolation),Actions.moveBy(direction*rand, direction*-1*rand, sec, interpolation),Actions.moveBy(direction*-1*rand, direction*-1*rand, sec, interpolation),Actions.moveBy(direction*-1*rand, direction*rand, sec, interpolation))));
    }
    
    private void init(){
        if(frame1 == null){
            frame1 = new TextureRegionDrawable(SurfaceTextureCache.getBird1Region(arenaIndex));    
        }
        if(frame2 == null){
            frame2 = new TextureRegionDrawable(SurfaceTextureCache.getBird2Region(arenaIndex));    
        }
        
        addFlyingAction();
    }
    
    @Override
    public void act(float delta) {
        timeFromLastAction += delta;
        
        // Resetting to 0 drops the time beyond 0.5 s. A single 2 s frame therefore swaps only
        // once.
        if(timeFromLastAction > DELAY){
            timeFromLastAction = 0;
            this.setDrawable(isOnFirstFrame ? frame2 : frame1);
            isOnFirstFrame = !isOnFirstFrame;
        }
        
        // super.act runs the flying actions, so the frame swap and the movement advance on the
        // same delta.
        super.act(delta);
    }
}
