/*
 * Scrollable tab listing battle messages, one row per message, built when the tab is constructed.
 * Rows alternate between two background colours made from two pixmaps; each row gets its own
 * Texture, which is kept in rowTextures until clearTabBeforeRemove disposes of it. The pixmaps are
 * disposed right after the loop because each Texture already holds its own copy on the GPU. A null
 * or empty list shows a NO_ATTACKS label instead of rows.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.Loader;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.Models.Inbox.MessageModel;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;

import java.util.ArrayList;

public class ActivityLogTab extends ActorBaseContainer {

    public ArrayList<MessageModel> messages;
    private Actor loadingBlade               = Loader.getSmallLoader(getWidth(), getHeight());
    private Label loading;
    private Texture backgroundTexture;
    private final ArrayList<Texture> rowTextures = new ArrayList<Texture>();
	/**
	 * The height in pixels of every row background.
	 */
	private int PIXMAP_WITH_REPLAY_SIZE = 275;

    private ScrollContainer scrollContainer;

    public ActivityLogTab(float width, float height, ArrayList<MessageModel> messages){
        super(width, height);
        this.messages = messages;
        afterCreate();
    }

    private void afterCreate() {
        setScrollContainer();
        populate();
    }

    private void populate(){
        if(messages != null && messages.size()>0) {
            scrollContainer.clearItems();

            // Rows are 150 pixels narrower than the tab.
            Pixmap pixmapWithBoolean = PixmapFactory.createPixmap((int) getWidth()-150, PIXMAP_WITH_REPLAY_SIZE, Color.LIGHT_GRAY, false);
            Pixmap pixmapWithoutBoolean = PixmapFactory.createPixmap((int) getWidth()-150, PIXMAP_WITH_REPLAY_SIZE, Color.SLATE, false);

            for(int i =0 ; i < messages.size() ; i++) {
                // isFacebookFriend is true only when the name is non-null, non-empty and not the
                // literal text "null".
                messages.get(i).isFacebookFriend = messages.get(i).facebookFriendName == null || messages.get(i).facebookFriendName.equals("null") || messages.get(i).facebookFriendName.isEmpty() ? false : true;
                // Every row here gets a texture, and i%2 alternates the colours: indices 0 and 2
                // get light grey, index 1 gets slate.
                addMatch(messages.get(i), true, i%2 == 0? pixmapWithBoolean : pixmapWithoutBoolean);
            }

            pixmapWithBoolean.dispose();
            pixmapWithoutBoolean.dispose();
        }
        else{
            Label noLeaguers = new Label(LocalizationHolder.getCurrentLocalization().NO_ATTACKS, new LabelStyle(GameAssets.instance.font38, Color.WHITE));
            noLeaguers.setPosition(getWidth() / 2, getHeight() * 3 / 5,Align.center);
            addActor(noLeaguers);
        }

        removeActor(loading);
        removeActor(loadingBlade);
    }

    private void addMatch(MessageModel message, boolean addBottomBorder, final Pixmap p){
        Image background ;

            if (addBottomBorder) {
                // Each row gets a fresh Texture that is tracked for disposal, so rows never share
                // a GPU resource.
                backgroundTexture = new Texture(p);
                rowTextures.add(backgroundTexture);
                background = new Image(backgroundTexture);
            } else {
                // A blank Image sized to the pixmap keeps the row's layout identical when there is
                // no background.
                background = new Image();
                background.setSize(p.getWidth(), p.getHeight());
            }

        ActorBaseContainer matchResult = new ActorBaseContainer(background);

        // The result container takes the pixmap's size and is centred on its row background.
        MatchResultsContainer matchResultsContainer = new MatchResultsContainer(message, p.getWidth(), p.getHeight());

        matchResultsContainer.setPosition(matchResult.getWidth() / 2, matchResult.getHeight() / 2, Align.center);
        matchResult.addActor(matchResultsContainer);
        scrollContainer.addItem(matchResult);
    }

     private void setScrollContainer(){

         // The scroll area is one pixel narrower than the tab and 95% of its height; its top edge
         // sits at 94% of the height minus one pixel.
         scrollContainer             = new ScrollContainer(getWidth()-1, getHeight()*0.95f, false);
           scrollContainer.setShouldShowArrows(false);
           scrollContainer.setPosition(getWidth() / 2,getHeight() * 0.94f -1, Align.top);
           addActor(scrollContainer);

   }

    public void clearTabBeforeRemove(){
        if (scrollContainer != null)scrollContainer.remove();
        // The list is cleared after disposal, so a second call does not dispose of the same
        // textures again.
        for (Texture texture : rowTextures) texture.dispose();
        rowTextures.clear();
    }

}
