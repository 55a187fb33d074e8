/*
 * Shows the player's Facebook friends as a ranked list. loadFunction checks the social login. When
 * logged in, it requests friends with the access token and then, on the render thread, stores the
 * result in opponentsByTrophies and calls fillScroll. Otherwise it shows a connect button, and a
 * successful login from that button calls loadFunction again. fillScroll turns each friend except
 * the current user into a striped row through addUser and always ends with the invite row. Row and
 * invite backgrounds are textures cached in fields and released in clearDisposables.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.IconText;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ParentScrollElements.LoadablePopupScrollElement;
import com.raldaren.pirates.NewGUI.EvoStar.RankingPopup.RankPlayerContainer;
import com.raldaren.pirates.NewGUI.EvoStar.RankingPopup.RankingStickyRow;
import com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup.InviteFriendsRow;
import com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup.SettingsHelper;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.OpponentsListResult;
import com.raldaren.pirates.perets.Results.PeretsError;

import java.util.ArrayList;

public class FacebookRankingScrollItem extends LoadablePopupScrollElement {
    
    /**
     * Stripe textures are built on first use in addUser and shared by all rows of the same parity.
     * The even one comes from the caller's pixmap and the odd one from getPixmap(true, even).
     */
    private Texture oddBackground;
    private Texture evenBackground;
    
    /**
     * Texture behind the invite row; a new one is assigned each time addInviteRow runs.
     */
    private Texture inviteBackgroundTexture;
    
    /**
     * Sticky row for the current user; initStickyRow removes the previous one before assigning a
     * new one.
     */
    private RankingStickyRow myRank;
    /**
     * Set only when the not-logged-in view is built; once it is non-null, a later loadFunction
     * clears the items and re-adds the title, so the button is replaced.
     */
    private Group connectButton;
    
    public FacebookRankingScrollItem() {
        super(LocalizationHolder.get().TOP_FRIENDS, false);
    }

    /**
     * Builds the list from opponentsByTrophies, which loadFunction sets just before calling this.
     * The IRON pixmap from getPixmap(false, false) seeds the even stripe texture. It is disposed
     * at the end, which is allowed because a libGDX Texture keeps its own copy of the pixel data.
     */
    protected void fillScroll() {
        Pixmap pixmap = getPixmap(false, false);
        
        if(opponentsByTrophies != null) {
            for (int i = 0; i < opponentsByTrophies.size(); i++) {
                OpponentIdentificationModel opponent = opponentsByTrophies.get(i);
                // A friend with no rank gets its 1-based list position, e.g. index 0 becomes rank
                // 1. A ranked entry for the current user is switched to realRank instead.
                if(opponent.spartania.rank == null) {
                    opponent.spartania.rank = i + 1L;
                }
                else if(opponent._id.equals(Perets.getUserId())) {
                    opponent.spartania.rank = opponent.spartania.realRank;
                }
                // Rows are added only for friends other than the current user. Each row is added
                // with even=true, without trophies and in Facebook mode, and the list index i
                // picks the stripe: index 0 is IRON, index 1 is CHARCOAL.
                if(opponent._id.equals(Perets.getUserId()) == false && (i != opponentsByTrophies.size() - 1 || opponent._id.equals(Perets.getUserId()) == false)) {
                    addUser(opponent, pixmap, i, true,false,true);
                }
            }

            // space(80) follows the last row and is skipped when no list was received.
            space(80);
        }
        // The invite row is added whether or not any friends came back.
        addInviteRow();
        
        pixmap.dispose();
    }
    
    
    /**
     * Builds the Facebook connect button: the icon and the CONNECT label on a 200-wide blue
     * button, centered in a group sized to 30% of this element's width and height. Clicking starts
     * a Facebook login. On success the list is reloaded through loadFunction; on failure a red
     * ERROR_LOADING label is added and the loader removed.
     */
    private void createConnectButton() {
        Image fb = new Image(PiratesGame.instance.assets.facebook);
        Label.LabelStyle lableStyle = new Label.LabelStyle(PiratesGame.instance.assets.font42, Color.WHITE);
        Label label = new Label(LocalizationHolder.get().CONNECT, lableStyle );
        IconText iconText = new IconText(fb,label);

        Image regularButton = new Image(PiratesGame.instance.assets.blueBtnPatch);
        regularButton.setSize(200, regularButton.getHeight());
        final ActorCenterTextContainer container = new ActorCenterTextContainer(regularButton, iconText);
        connectButton = new Group();
        connectButton.setSize(getWidth() * 0.3f, getHeight() * 0.3f);

        container.setPosition(connectButton.getWidth() / 2, connectButton.getHeight() / 2, Align.center);
        connectButton.addActor(container);
 
        ClickableFactory.setClick(container, EvoActions.basicGUI, Sounds.click, new AfterMethod() {
            @Override
            public void after() {
                SettingsHelper.loginToFacbook(new IPeretsActionCompleteListener() {
                    @Override
                    public void onComplete(Object o) {
                        // Scene changes must happen on the render thread, so the reload is posted
                        // rather than run inside the login callback.
                        Gdx.app.postRunnable(new ActionRunnable(new Action2() {
                            @Override
                            public void run() {
                                super.run();
                                loadFunction();
                            }
                        }));
                    }

                    @Override
                    public void onFail(PeretsError error) {
                        Gdx.app.postRunnable(new ActionRunnable(new Action2() {
                            @Override
                            public void run() {
                                super.run();
                                Log2.logDebug("************", "Failed to get seasonal data");
                                Label.LabelStyle textStyle = new Label.LabelStyle(GameAssets.instance.font24, Color.RED);
                                Label failLabel;

                                failLabel = new Label(LocalizationHolder.get().ERROR_LOADING, textStyle);
                                addItem(failLabel);
                                smallLoader.remove();

                            }
                        }));
                    }
                });
            }
        });
    }


    /**
     * Puts the InviteFriendsRow centered on its own background and anchors the group at the bottom
     * center of this element, at y 0. It is added with addActor, not with addItem like the list
     * rows. The pixmap is disposed once the texture holds its data.
     */
    private void addInviteRow() {
        Pixmap pixmap = inviteRowBackGround();
        Group group = new Group();
        group.setSize(pixmap.getWidth(), pixmap.getHeight());
        inviteBackgroundTexture = new Texture(pixmap);
        group.addActor(new Image(inviteBackgroundTexture));
        InviteFriendsRow inviteFriendsRow = new InviteFriendsRow();
        inviteFriendsRow.setPosition(group.getWidth() / 2, group.getHeight() / 2, Align.center);

        group.addActor(inviteFriendsRow);

        group.setPosition(getWidth() / 2, 0, Align.bottom);
        addActor(group);

        pixmap.dispose();
    }

    private Pixmap inviteRowBackGround() {
        Color color = new Color(0.875F, 0.89F, 0.934F, 1.0F);
        // The width is the element width minus 100, truncated to int; e.g. a 720-wide element
        // gives a 620 by 90 pixmap.
        return PixmapFactory.createPixmap((int) getWidth() - 100, 90, color, true);
    }

    /**
     * Replaces any existing sticky row with one for the given user, on a DEEP_ROYAL background
     * sized like a list row. The row's center sits at half the pixmap size, shifted 2 px to the
     * right.
     */
    private void initStickyRow(OpponentIdentificationModel user, boolean even, boolean isFacebook) {

        if (myRank != null) {
            removeActor(myRank);
        }

        Pixmap pixmap = getPixmap(even, Colors.DEEP_ROYAL);

        myRank = new RankingStickyRow(user, pixmap, isFacebook);
        myRank.setPosition(pixmap.getWidth() / 2 + 2, pixmap.getHeight() / 2, Align.center);

        addActor(myRank);

        pixmap.dispose();
    }

    /**
     * Friends sorted by new trophies from the last completed load. It is null before loading or
     * when the result was null or empty, and then fillScroll adds no rows.
     */
    protected ArrayList<OpponentIdentificationModel> opponentsByTrophies = null;

    /**
     * Wraps a RankPlayerContainer in a full-width group as tall as the container, over the stripe
     * shared by rows of the same index parity. Even indexes use a texture made from the passed
     * pixmap, which the caller keeps and disposes. Odd indexes use a CHARCOAL texture whose pixmap
     * is made and disposed here.
     */
    protected void addUser(OpponentIdentificationModel user, Pixmap pixmap, int index, boolean even, boolean showTrophies, boolean isFacebook) {
        RankPlayerContainer userRank = new RankPlayerContainer(user, even, showTrophies, isFacebook);
        Group group = new Group();
        group.setSize(getWidth(), userRank.getHeight());
        if(index % 2 == 0) {
            if(evenBackground == null) {
                evenBackground = new Texture(pixmap);
            }

            group.addActor(new Image(evenBackground));
        }
        else {
            if(oddBackground == null) {
                pixmap = getPixmap(true, even);
                oddBackground = new Texture(pixmap);
                pixmap.dispose();
            }
            group.addActor(new Image(oddBackground));
        }
        userRank.setPosition(group.getWidth() / 2, group.getHeight() / 2, Align.center);
        
        group.addActor(userRank);
        
        addItem(group);
    }

    // Sizes the background to the height of a sample row.
    protected Pixmap getPixmap(boolean even, Color c1) {
        // The placeholder model gives RankPlayerContainer data to lay out, and the container is
        // only measured. The pixmap is one pixel narrower than this element, and the caller must
        // dispose it.
        OpponentIdentificationModel temp = new OpponentIdentificationModel();
        temp.spartania = new Evostar();
        temp.spartania.rank = 0l;
        temp.spartania.level = 0;
        temp.spartania.name = "ABC";
        temp.spartania.resources.newTrophies = 0l;
        temp._id = "";
        RankPlayerContainer dataPixmap = new RankPlayerContainer(temp, even, false, true);

        return PixmapFactory.createPixmap((int) getWidth() - 1, (int) dataPixmap.getHeight(), c1, false);
    }

    /**
     * odd picks CHARCOAL, otherwise IRON, and even only goes to the sizing container; e.g.
     * getPixmap(false, false) gives an IRON pixmap.
     */
    protected Pixmap getPixmap(boolean odd,boolean even) {
        Color c1 = Colors.IRON;

        return getPixmap(even, (odd) ? Colors.CHARCOAL : c1);
    }

    @Override
    public void clearDisposables() {
        if (oddBackground != null) {
            oddBackground.dispose();
        }
        if(evenBackground != null) {
            evenBackground.dispose();
        }
        if(inviteBackgroundTexture != null) {
            inviteBackgroundTexture.dispose();
        }
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected void loadFunction() {

        // A non-null connectButton means the not-logged-in view was shown before, so its items are
        // cleared and the title re-added before loading again.
        if(connectButton != null){
            clearItems();
            addTitle();
        }

        if(PiratesGame.instance.getSocial().isLoggedIn()){

            Log2.logDebug("FACEBOOKRANKING" + "**********************","Token: <hidden>");

            // The request goes through LoadingActionListener. Both callbacks post their UI work to
            // the render thread and remove the loader there.
            Perets.getFacebookFriends(PiratesGame.instance.getSocial().getAccessToken(), new LoadingActionListener<>(new IPeretsActionCompleteListener<OpponentsListResult>() {

                        @Override
                        public void onComplete(final OpponentsListResult result) {
                            Gdx.app.postRunnable(new ActionRunnable(new Action2() {
                                @Override
                                public void run() {
                                    super.run();

                                    // A null or empty result drops the list, so only the invite
                                    // row is shown.
                                    if (result != null && !result.isEmpty()) {
                                        opponentsByTrophies = result.getOpponentsByNewTrophies();
                                    } else {
                                        opponentsByTrophies = null;
                                    }

                                    fillScroll();

                                    smallLoader.remove();
                                }
                            }));
                        }

                        @Override
                        public void onFail(PeretsError error) {
                            Gdx.app.postRunnable(new ActionRunnable(new Action2() {
                                @Override
                                public void run() {
                                    super.run();
                                    Log2.logDebug("************", "Failed to get seasonal data");
                                    Label.LabelStyle textStyle = new Label.LabelStyle(GameAssets.instance.font24, Color.RED);
                                    Label failLabel;

                                    failLabel = new Label(LocalizationHolder.get().ERROR_LOADING, textStyle);
                                    addItem(failLabel);
                                    smallLoader.remove();

                                }
                            }));
                        }
                    }
            ));
        }
        else{
            // When not logged in, the connect button is the only item, and the friends list loads
            // only after a successful login.
            createConnectButton();
            addItem(connectButton);

            smallLoader.remove();
        }
    }
}
