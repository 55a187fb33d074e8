/*
 * Shows the defense log in a popup holding one ActivityLogTabContainer that fills it. An
 * UpdateActivityLogEvent fetches the inbox through Perets.getInbox. On success the result is
 * stored and populate is posted to the render thread, where it hands the messages to the
 * container. A ChangeTabTitleTextEvent replaces the title and recentres it. clearPopupBeforeRemove
 * disposes the background texture if one exists.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.ChangeTabTitleTextEvent;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.Inbox.InboxModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.PeretsError;

public class FightingActivityLogPopup extends BigPopup
{
    private InboxModel inbox;
    
    private ActivityLogTabContainer container;
    
    private Texture backgroundTexture;
    
    private int PIXMAP_WITH_REPLAY_SIZE = 275;
    
    @Override
    protected String getTitleString()
    {
        return LocalizationHolder.getCurrentLocalization().DEFENSE_LOG;
    }
    
    /**
     * Constructor
     */
    public FightingActivityLogPopup()
    {
        createContainer();
        columnsToFront();
        // Otto delivers to the @Subscribe methods only after registration.
        EventBus.register(this);
    }
    
    private void createContainer()
    {
        // Same size as the popup and centred in it.
        container = new ActivityLogTabContainer(this.getWidth(), this.getHeight());
        container.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
        
        addActor(container);
    }
    
    private void populate()
    {
        // inbox is set by the update event's load before this runs.
        container.setData(inbox.messages);
    }
    
    @Subscribe
    public void onChangeTitleText(ChangeTabTitleTextEvent event)
    {
    	title.setText(event.getTitleText());
    	// The title's width changes with the text, so it is centred again.
    	titleContainer.centerTitle();
    }
    
    //------------------------------------//
    //--------- Subscribed events --------//
    //------------------------------------//
    
    @Subscribe
    public void onEvent(UpdateActivityLogEvent event)
    {
        // The inbox is loaded again, as ActivityLogTabContainer loads it, and the container is
        // filled on the render thread.
        Perets.getInbox(new LoadingActionListener<InboxModel>(new IPeretsActionCompleteListener<InboxModel>()
        {
            @Override
            public void onComplete(InboxModel result)
            {
                // Stored before the runnable is posted so populate reads the new inbox.
                inbox = result;
                // The scene-graph change runs on the render thread, since the callback may arrive
                // on another thread.
                Gdx.app.postRunnable(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        populate();
                    }
                });
            }

            // On failure the container keeps whatever it showed before.
            @Override
            public void onFail(PeretsError error)
            {
            }
        }, false));
    }
    
    @Override
    public void clearPopupBeforeRemove()
    {
        super.clearPopupBeforeRemove();

        if (backgroundTexture != null) backgroundTexture.dispose();
    }
}
