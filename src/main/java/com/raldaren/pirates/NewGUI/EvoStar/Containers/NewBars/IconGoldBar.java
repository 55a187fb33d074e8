/*
 * Gold HUD bar: it wraps a given GoldBar, adds a gold icon on the right and a plus button that
 * opens the store, and listens on the event bus for gold or untyped resource events.
 * resourceUpdate resyncs the count and the maximum, from the player's gold capacity, only when
 * there is no end-of-battle data or the user has already been informed of it.
 */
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
import com.raldaren.pirates.assets2.AtlasCache;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ResourceHolder;
import com.raldaren.pirates.perets.Models.User.Resources;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.screentransition.PopupHelper;

public class IconGoldBar extends IconableBar implements IBarCollectToObject  {

    public IconGoldBar(GoldBar bar,BarsHolder holder) {
        super(bar,holder);
        addRightActor(new Image(AtlasCache.getGoldIcon()),true);
        addStoreIcon();
        EventBus.register(this);
    }

    private void addStoreIcon() {
        final Group group = new Group();
        Image storeIcon = new Image(AtlasCache.getGoldPlus());
        group.setSize(storeIcon.getWidth()+20, storeIcon.getHeight()+20);
        storeIcon.setPosition(group.getWidth()/2-3,group.getHeight()/2,Align.center);
        storeIcon.setOrigin(Align.center);
        storeIcon.setScale(1.25f);
        // Same layout as the gems button: a group 20 units larger than the icon, centred at 1.5
        // percent of the bar width and mid height, with the plus scaled 1.25 about its centre.
        group.setPosition(getWidth()*0.015f,getHeight()/2,Align.center);
        storeIcon.setPosition(group.getWidth()/2,group.getHeight()/2,Align.center);
        group.addActor(storeIcon);
        addActor(group);
        ClickableFactory.setClick(group, EvoActions.basicGUI, Sounds.openPopup, new AfterMethod() {
            @Override
            public void after() {
                // Opens the store with the flags false, true, the reverse of the gems bar's call.
                PopupHelper.showPopup(new ScrollStorePopup(false,true), true, true);
            }
        }, false, true);
        group.setTransform(false);
    }

    @Override
    public boolean actOnCollectedStarted() {
        return true;
    }

    @Subscribe
    public void onResourceEvent(ResourceHolder resourceHolder) {
        // A null resource is handled like a gold event; events for any other resource are ignored.
        if(resourceHolder.resource == null || resourceHolder.resource == ResourcesEnum.gold) {
            resourceUpdate();
        }
    }

    protected void resourceUpdate() {
        if(Perets.endBattleDataObject == null || Perets.endBattleDataObject.getWasUserInformed()){
            // An originalValue of 0 shows the full stored gold and marks any end-of-battle gold as
            // reported; the max is set next, so updateBar runs twice and the second pass uses the
            // new capacity.
            setCurrentAmount(0, 0l);
            ((AmountBar)getBar()).setMaxAmount(Perets.LoggedInUser.spartania.getGoldCapacity());
        }
    }

    @Override
    public void setCurrentAmount(int num, long originalValue) {
        // Only a call with originalValue 0 marks end-of-battle gold as reported; with 1,000 gold
        // stored and originalValue 250 the bar shows 750 and marks nothing.
        if (originalValue == 0 && Perets.endBattleDataObject != null)
            Perets.endBattleDataObject.setUserWasInformedGold();
        Resources resources = Perets.gameData().resources;
        ((AmountBar) getBar()).setCurrentAmount(resources.gold - originalValue);
    }

    @Override
    public void actOnCollectedReached() {
        resourceUpdate();
    }
    @Override
    public Vector2 getPosition() {
        // A point 5 units left of and below base's right-centre, converted in place to stage
        // coordinates.
        Vector2 v2 = new Vector2(base.getX(Align.right) - 5,base.getY(Align.center)  - 5);
        base.localToStageCoordinates(v2);
        return v2;
    }

}
