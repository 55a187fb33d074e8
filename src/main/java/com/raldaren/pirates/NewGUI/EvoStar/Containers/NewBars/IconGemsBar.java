package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.Controls.Helpers.IBarCollectToObject;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.BarsHolder;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Store.ScrollStorePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ExplanationBubble;
import com.raldaren.pirates.assets2.AtlasCache;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ResourceHolder;
import com.raldaren.pirates.perets.Models.User.Resources;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.screentransition.PopupHelper;

/**
 * Gems HUD bar: it wraps a GemsBar seeded from the stored gem total, adds a gems icon on the right
 * and a clickable plus button that opens the store popup, and registers on the event bus so
 * resource events refresh the count. During a collect sequence, setCurrentAmount shows the stored
 * total minus originalValue and actOnCollectedReached redraws the bar. getPosition gives a stage
 * point near the bar's right end.
 */
public class IconGemsBar  extends IconableBar implements IBarCollectToObject  {
    public IconGemsBar(BarsHolder holder) {
        super(new GemsBar(Perets.gameData().resources.gems.longValue()),holder);
        addRightActor(new Image(AtlasCache.getGemsIcon()),true);
        addStoreIcon();
        EventBus.register(this);
    }

    /**
     * The group is 20 units larger than the icon on each axis, so the click area exceeds the
     * image; the plus is scaled 1.25 about its centre and the group sits centred at 1.5 percent of
     * the bar width, at mid height.
     */
    private void addStoreIcon() {
        final Group group = new Group();
        Image storeIcon = new Image(AtlasCache.getGemsPlus());
        group.setSize(storeIcon.getWidth()+20, storeIcon.getHeight()+20);
        storeIcon.setPosition(group.getWidth()/2-3,group.getHeight()/2,Align.center);
        storeIcon.setOrigin(Align.center);
        storeIcon.setScale(1.25f);
        group.setPosition(getWidth()*0.015f,getHeight()/2,Align.center);
        storeIcon.setPosition(group.getWidth()/2,group.getHeight()/2,Align.center);
        group.addActor(storeIcon);
        addActor(group);
        // Clicking plays the basicGUI action and openPopup sound, then shows ScrollStorePopup with
        // the flags true, false; the gold bar passes them reversed.
        ClickableFactory.setClick(group, EvoActions.basicGUI, Sounds.openPopup, new AfterMethod() {
            @Override
            public void after() {
                PopupHelper.showPopup(new ScrollStorePopup(true,false), true, true);
            }
        }, false, true);
        group.setTransform(false);
    }

    @Override
    public boolean actOnCollectedStarted() {
        return true;
    }

    @Override
    public void setCurrentAmount(int num, long originalValue) {
        Resources resources = Perets.gameData().resources;
        ((AmountBar) getBar()).setCurrentAmount(resources.gems - originalValue);

    }


    @Override
    public void actOnCollectedReached() {
        ((GemsBar)base).updateBar();

    }

    @Override
    protected float getExplanationBubblePositionX() {
        // Places the bubble so its left edge is 40 percent of its width left of the bar's centre.
        return  getWidth()/2 - explanationBubble.getWidth()*0.4f;
    }

    @Override
    protected ExplanationBubble getNewExplanationBubble(){
        return new ExplanationBubble(getBar().getType(),0.875f);
    }

    @Override
    public Vector2 getPosition() {
        // A point 5 units left of and below base's right-centre, converted in place to stage
        // coordinates.
        Vector2 v2 = new Vector2(base.getX(Align.right) - 5,base.getY(Align.center)  - 5);
        base.localToStageCoordinates(v2);
        return v2;
    }

    @Subscribe
    public void onResourceEvent(ResourceHolder resourceHolder) {
        // A null resource is handled like a gems event; events for any other resource are ignored.
        if(resourceHolder.resource == null || resourceHolder.resource == ResourcesEnum.gems) {
            Resources resources = Perets.gameData().resources;
            ((AmountBar)getBar()).setCurrentAmount(resources.gems.longValue());
        }
    }
}
