/*
 * Fetches the player's inbox and keeps either the messages sent to the player (defence) or those
 * sent by the player (offence). It lists them as match-result rows on alternating translucent
 * backgrounds. The base constructor shows a loader and calls the empty no-argument hook; the real
 * request starts later, from this constructor. The reply is handled on the render thread, where
 * the loader is removed and rows are added. Textures made for the rows are tracked so
 * clearDisposables can free them on close.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.MatchResultsContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ParentScrollElements.LoadablePopupScrollElement;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.Inbox.InboxModel;
import com.raldaren.pirates.perets.Models.Inbox.MessageModel;
import com.raldaren.pirates.perets.PlayerData;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.PeretsError;

import java.util.ArrayList;

public class ActivityLogScrollElement extends LoadablePopupScrollElement
{
    private Texture backgroundTexture;
    private ArrayList<Texture> backgroundTextures = new ArrayList<Texture>();
    /**
     * Height in pixels of each row's background pixmap; the width follows the element's width.
     */
    private int PIXMAP_WITH_REPLAY_SIZE = 275;
    private ArrayList<MatchResultsContainer> matchRows;
    /**
     * Chooses the filter in loadFunction: true keeps messages addressed to the current user, false
     * keeps messages sent by them.
     */
    boolean isDefence;
    public ArrayList<MessageModel> messages;

    public ActivityLogScrollElement(String title, boolean defenceNotOffence)
    {
        super(title,false);
        this.isDefence = defenceNotOffence;
        matchRows = new ArrayList<MatchResultsContainer>();
        // Loading starts here rather than in the base constructor's hook, because isDefence and
        // matchRows are only assigned after super returns.
        loadFunction(true);
    }

    private void addMatch(MessageModel result, boolean showButton, Pixmap pixmap)
    {
        Image backgroundImage;

        // With showButton, a texture is uploaded from the shared pixmap and recorded for disposal.
        // Otherwise an empty image only borrows the pixmap's size, so no texture is created.
        if(showButton)
        {
            backgroundTexture = new Texture(pixmap);
            backgroundTextures.add(backgroundTexture);
            backgroundImage = new Image(backgroundTexture);
        }
        else
        {
            backgroundImage = new Image();
            backgroundImage.setSize(pixmap.getWidth(),pixmap.getHeight());
        }

        ActorBaseContainer background = new ActorBaseContainer(backgroundImage);

        // Add match results
        final MatchResultsContainer matchResultsContainer = new MatchResultsContainer(result, pixmap.getWidth(), pixmap.getHeight());
        matchRows.add(matchResultsContainer);
        // Centres the results container inside the background, e.g. a 720 by 275 background puts
        // its centre at (360, 137.5).
        matchResultsContainer.setPosition(background.getWidth() / 2f, background.getHeight() / 2f, Align.center);
        background.addActor(matchResultsContainer);
        
        this.addItem(background);
    }

    final void fillScroll(ArrayList<MessageModel> resultModels)
    {
        if(resultModels != null && resultModels.size() > 0)
        {
            // All rows share these two pixmaps and only copy them into textures, so both are
            // disposed once the loop ends. Even indices get light gray and odd ones slate.
            Pixmap texturePixmap1 = PixmapFactory.createPixmap((int) this.getWidth(), PIXMAP_WITH_REPLAY_SIZE, Colors.TRANSLUCENT_LIGHT_GRAY,false);
            Pixmap texturePixmap2 = PixmapFactory.createPixmap((int) this.getWidth(), PIXMAP_WITH_REPLAY_SIZE, Colors.TRANSLUCENT_SLATE,false);

            for (int i = 0; i < resultModels.size(); i++)
            {
                // The friend flag is set only for a name that is non-null, non-empty and not the
                // literal text null.
                resultModels.get(i).isFacebookFriend = resultModels.get(i).facebookFriendName != null && !resultModels.get(i).facebookFriendName.equals("null") && !resultModels.get(i).facebookFriendName.isEmpty();
                addMatch(resultModels.get(i), true, i % 2 == 0 ? texturePixmap1 : texturePixmap2);
            }

            texturePixmap1.dispose();
            texturePixmap2.dispose();
        }
        else
        {
            // With a null or empty list, a single localized notice is placed at the horizontal
            // centre and three fifths of the way up the element.
            Label noResults = new Label(LocalizationHolder.getCurrentLocalization().NO_ATTACKS, new Label.LabelStyle(GameAssets.instance.font38, Color.WHITE));
            noResults.setPosition(this.getWidth() / 2f, this.getHeight() * 3f / 5, Align.center);
            addActor(noResults);
        }
    }

    //region Fill scroll

    private void loadFunction(boolean clearInbox)
    {
        // Load the inbox
        Perets.getInbox(new LoadingActionListener<InboxModel>(new IPeretsActionCompleteListener<InboxModel>() {
            @Override
            public void onComplete(final InboxModel result)
            {
                messages = new ArrayList<MessageModel>();
                // Filtering and actor changes are posted so they run on the libGDX render thread.
                Gdx.app.postRunnable(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        for (MessageModel message : result.messages)
                        {
                            if(isDefence && message.toUser.equals(Perets.getUserId()))
                            {
                                messages.add(message);
                            }
                            else if(!isDefence && message.fromUser.equals(Perets.getUserId()))
                            {
                                messages.add(message);
                            }
                        }

                        // The loader is removed before the rows are added.
                        smallLoader.remove();
                        fillScroll(messages);

                        // Mark the inbox update as seen
                        addAction(Actions.sequence(Actions.delay(1.5f), new Action()
                        {
                            @Override
                            public boolean act(float delta)
                            {
                                PlayerData.realData().inboxUpdated = false;
                                PlayerData.syncActionObject.setSeenInboxUpdate();
                                return true;
                            }
                        }));
                    }
                });
            }

            @Override
            public void onFail(PeretsError error)
            {
                // Joins two localized strings with a comma and a space, shows the result as a
                // temporary message and removes the loader; no rows are added.
                String msg =LocalizationHolder.getCurrentLocalization().CANT_GET_INBOX + ", " + LocalizationHolder.getCurrentLocalization().TRY_LATER;

                TempTextMessageHelper.showMessage(msg);
                smallLoader.remove();
            }
        }, false));
    }

    //endregion

    @Override
    public void clearDisposables()
    {
        for (Texture texture : backgroundTextures)
        {
            texture.dispose();
        }
        // Clearing the list stops a repeated call from disposing the same textures twice.
        backgroundTextures.clear();
        for (MatchResultsContainer matchRow : matchRows)
        {
            matchRow.disposeTextures();
        }
    }

    /**
     * Left empty because loading is started from the constructor with loadFunction(true).
     */
    @Override
    protected void loadFunction()
    {

    }
}
