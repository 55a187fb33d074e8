/*
 * Draws one chest slot and handles taps on it, based on the ChestSlotData stored under its index
 * in Perets.gameData().chestSlots. The constructor loads or creates that data, builds the children
 * for the current state, sets up the click handler and registers on the EventBus. Each rebuild
 * removes every child except the background and then adds the children for the state. EMPTY gets a
 * shadowed chest and an empty label. CLOSED gets the chest with arena, locked and time labels.
 * IN_PROGRESS gets a progress bar and an instant-open price, and OPENED gets a glowing open chest
 * on a green background. A matching ChestSlotHolder event reloads the data and rebuilds the slot.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.Enums.ChestState;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.OpenChestBar;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.GlowOverlay;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.assets2.AtlasCache;
import com.raldaren.pirates.assets2.TimeFormatter;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ChestSlotHolder;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.screentransition.PopupHelper;

public class ChestSlot extends GroupWithBackground 
{ 
    /**
     * The current model for this slot, replaced on sync events; builders and the price-refresh
     * action read this field each time, so they use whichever instance is current.
     */
    ChestSlotData data;
    /**
     * Key into the chestSlots map and the slot number passed to popups and D calls; sync events
     * are matched by comparing it with their slot's ordinal.
     */
    private int slotIndex;
    
	public ChestSlot(int i) 
	{
		super(new Image(AtlasCache.getChestSlot()),1.2f);
		
		slotIndex = i;

		// Must run before setAccordingToState, since every builder reads data; afterwards data is
		// non-null.
		getChestSlotData();
		
        setAccordingToState();
		
		setClick();
		
		setName("CLICK_CHEST_ICON" + data.getState());
		
		EventBus.register(this);
	}
	
    private void addArenaLabel() 
    {
        // The arena is stored zero-based, so arena 0 is shown as "ARENA 1".
        Label arena = new Label(LocalizationHolder.getStrings().ARENA + " " + (data.arena+1), new LabelStyle(AtlasCache.getFont(), Color.WHITE));
        arena.setPosition(getWidth() / 2, getHeight() * 0.05f, Align.bottom);
        addActor(arena);
    }
    
    private void addChestIcon() 
    {
        // Starts as a blank Image, so a state outside the four cases still adds an actor rather
        // than null.
        Image chestIcon = new Image();   
        
        switch (data.getState()) {
            case EMPTY:
                // An empty slot shows a FREE-level closed chest tinted with Colors.SHADOW, not a
                // chest of its own level.
                chestIcon = new Image(AtlasCache.getChestRegion(ChestLevel.FREE, ChestState.CLOSED));
                chestIcon.setPosition(getWidth() / 2, getHeight() * 0.4f,Align.center);
                chestIcon.setColor(Colors.SHADOW);
                break;
            case CLOSED:
                chestIcon = new Image(AtlasCache.getChestRegion(data.getChestLevel(), ChestState.CLOSED));
                chestIcon.setPosition(getWidth() / 2, getHeight() * 0.45f,Align.center);
                break;
            case IN_PROGRESS:
                chestIcon = new Image(AtlasCache.getChestRegion(data.getChestLevel(), ChestState.CLOSED));
                // IN_PROGRESS and OPENED raise the icon to 0.6 of the height, leaving room for the
                // labels at 0.35 and the price at 0.05 below it.
                chestIcon.setPosition(getWidth() / 2, getHeight() * 0.6f,Align.center);
                break;
            case OPENED:
                chestIcon = new Image(AtlasCache.getChestRegion(data.getChestLevel(), ChestState.OPENED));
                chestIcon.setPosition(getWidth() / 2, getHeight() * 0.6f,Align.center);
                break;
            default:
                break;
        }
        
        addActor(chestIcon);
    }
    
    private void addEmptyLabel() 
    {
        Label empty = new Label(LocalizationHolder.getStrings().EMPTY, new LabelStyle(AtlasCache.getFont(), Color.WHITE));
        empty.setPosition(getWidth() / 2, getHeight() * 0.75f,Align.center);
        
        addActor(empty);
    }
    
    private void addGlowEffect()
    {
        GlowOverlay glowOverlay = new GlowOverlay(getWidth() * 0.9f, getHeight() * .9f, (getWidth()*.5f) * 1.05f, getHeight() * .5f);
        
        addActor(glowOverlay);
    }
    
    private void addLockedLabel()
    {
        Label locked = new Label(LocalizationHolder.getStrings().LOCKED, new LabelStyle(AtlasCache.getFont(), Color.WHITE));
        // Top-aligned at 97% of the height, so it sits just inside the slot's top edge.
        locked.setPosition(getWidth() / 2, getHeight() * 0.97f,Align.top);
        addActor(locked);
    }
    
    private void addOpenNowLabel()
    {
        final Label openNow = new Label(LocalizationHolder.getStrings().INSTANT + "!",new LabelStyle(AtlasCache.getFont(), Color.WHITE));
        openNow.setPosition(getWidth() / 2, getHeight() * 0.35f,Align.center);
        addActor(openNow);
    }
    
    private void addOpenNowPrice()
    {
        HorizontalGroup openNowGroup = new HorizontalGroup();  
        // The text is only a first value; the repeating action below refreshes it.
        final Label openNow = new Label(data.getFinishNowGemsPrice().toString(), new LabelStyle(AtlasCache.getFont(), Color.WHITE));
        openNowGroup.addActor(openNow);
        
        Image gemsIcon = new Image(AtlasCache.getGemsIcon());
        
        gemsIcon.setOrigin(Align.center);
        gemsIcon.setScale(.7f);
        // setSize changes the layout size that the HorizontalGroup packs around, while setScale
        // affects only drawing.
        gemsIcon.setSize(gemsIcon.getWidth()*.7f, gemsIcon.getHeight()*.7f);
        
        openNowGroup.addActor(gemsIcon);
        
        openNowGroup.pack();
        openNowGroup.setPosition(getWidth() / 2, getHeight() * 0.05f, Align.bottom);

        // Every 0.2 s the label is reset from getFinishNowGemsPrice(), so the price follows data
        // changes without rebuilding the slot. The inner action returns true, so the sequence
        // completes and forever starts it again.
        openNowGroup.addAction(Actions.forever(
                Actions.sequence(Actions.delay(0.2f), 
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                openNow.setText(data.getFinishNowGemsPrice().toString());

                                return true;
                            }
                        })));    

        addActor(openNowGroup);
    }
    
    private void addOpenedLabel()
    {
        // The chest name is looked up in the static chest list by the level's serial number and
        // inserted into the localized OPENED pattern.
        Label opened = new Label(LocalizationHolder.format(LocalizationHolder.getStrings().OPENED, Perets.StaticChestsListData.result.getChestByIndex(data.getChestLevel().getSerialNumber()).name) , new LabelStyle(AtlasCache.getFont(), Color.WHITE));
        opened.setPosition(getWidth() / 2,getHeight() * 0.35f,Align.center);
        
        addActor(opened);
    }
    
    private void addProgressBar() 
    {
        OpenChestBar progressBar = new OpenChestBar(data);
        progressBar.setPosition(getWidth() * 0.58f, getHeight(),Align.top);
        
        addActor(progressBar);
    }
    
    private void addTimeToOpenLabel() 
    {
        String formattedTime = "";
        
        // Treats the open time as milliseconds. Above one hour it uses hours and above one minute
        // it uses minutes. Example: 5400000 gives formatHours. Exactly 3600000 fails the strict
        // test and gives formatMinutes.
        if(data.getOpenTime() - 3600000L > 0)
        {
            formattedTime = TimeFormatter.formatHours(data.getOpenTime());
        }
        else if(data.getOpenTime() - 60000L > 0)
        {
            formattedTime = TimeFormatter.formatMinutes(data.getOpenTime());
        }
        else
        {
            formattedTime = TimeFormatter.formatSeconds(data.getOpenTime());
        }
        
        Label openTime = new Label(formattedTime, new LabelStyle(AtlasCache.getFont(), Color.WHITE));
        openTime.setPosition(getWidth() / 2, getHeight() * 0.7f,Align.center);
        
        addActor(openTime);
    }
    
    private void clearSlotChildren() 
    {
        // Resets the tint because setAsOpened paints the background green; otherwise a slot
        // leaving OPENED would stay green.
        background.setColor(Color.WHITE);
        
        // begin()/end() give a stable snapshot of the children, so remove() inside the loop does
        // not shift the indices being walked. Children with no name are removed too.
        Actor[] children = getChildren().begin();
        
        // remove everything except the background
        for(int i = 0, n = getChildren().size; i < n; i++)
        {
            if(children[i].getName() == null || !children[i].getName().equals("background"))
            {
                children[i].remove();
            }
        }
        
        getChildren().end();
    }
 
    private void getChestSlotData() 
    {
        // A missing entry is filled with a default ChestSlotData and stored in the shared map, so
        // later lookups return the same object.
        data = Perets.gameData().chestSlots.get(slotIndex);
        
        if (data == null) {
            data = new ChestSlotData();
            Perets.gameData().chestSlots.put(slotIndex, data);
        }
    }

    final void onClickAction()
    {
        // The posted text matches this actor's name, which carries the current state.
        EventBus.post(new TextHolder("CLICK_CHEST_ICON" + data.getState()));
        
        switch (data.getState()) {
            case EMPTY:
                TempTextMessageHelper.showMessage(LocalizationHolder.getStrings().GAIN_CHEST);
                break;
            case CLOSED:
                // CLOSED and IN_PROGRESS open the same chest popup.
                PopupHelper.showChestPopup(new OpenChestContainer(data, slotIndex));
                break;
            case IN_PROGRESS:
                PopupHelper.showChestPopup(new OpenChestContainer(data, slotIndex));
                break;
            case OPENED:
                // For an opened chest the popup is shown first, then the finish-now sync call and
                // endOpenChest run for this slot.
                PopupHelper.showPopup(new OpenChestContainer(data, slotIndex),false, true);
                EventBus.post(new TextHolder("CHEST_OPEN_CLICKED"));
                
                // open the chest
                D.syncActionObject.chestFinishNow(slotIndex, false,false);
                D.endOpenChest(slotIndex);
                break;

            default:
                break;
        }
    }
    
    private void setAccordingToState() 
    {
        // Clears first so the children of the previous state never pile up with the new ones.
        clearSlotChildren();
        
        switch (data.getState()) {
            case EMPTY:
                setAsEmpty();
                break;
            case CLOSED:
                setAsClosed();
                break;
            case IN_PROGRESS:
                setAsProgress();
                break;
            case OPENED:
                setAsOpened();
                break;
            default:
                break;
        }
        
        // Renames the actor so its name matches the new state after each rebuild.
        setName("CLICK_CHEST_ICON" + data.getState());
    }
    
    private void setAsClosed()
    {
        addChestIcon();
        addArenaLabel();
        addLockedLabel();
        addTimeToOpenLabel();
    }
    
    private void setAsEmpty()
    {
        addChestIcon();
        addEmptyLabel();
    }
    
    private void setAsOpened()
    {
        // Scene2d draws children in the order they are added, so the glow goes in first and is
        // drawn behind the icon and label.
        addGlowEffect();
        addChestIcon();
        addOpenedLabel();
        
        background.setColor(Color.GREEN);
    }
    
    private void setAsProgress()
    {
        // Added first so the icon and labels draw on top of the bar.
        addProgressBar();
        addChestIcon();
        addOpenNowLabel();
        addOpenNowPrice();
    }

    private void setClick()
    {
        // Plays Sounds.click with the basicGUI action and runs onClickAction through the
        // AfterMethod callback.
        ClickableFactory.setClick(this, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {

            @Override
            public void after() {
                onClickAction();
            }
        });
    }
    
    /**
     * Rebuilds when the event targets this slot's ordinal or ALL_SLOTS, unless its opened flag is
     * set. It reloads the data from the map first, so the rebuild sees the synced object.
     */
    @Subscribe
    public void onSlotDataChanged(final ChestSlotHolder chestSlotSyncDone) 
    {
        if ((chestSlotSyncDone.slot.ordinal() == slotIndex || chestSlotSyncDone.slot.equals(com.raldaren.pirates.holders.ChestSlot.ALL_SLOTS)) && !chestSlotSyncDone.opened) 
        { 
            data = Perets.gameData().chestSlots.get(slotIndex);
            setAccordingToState();
        }
    }
}
