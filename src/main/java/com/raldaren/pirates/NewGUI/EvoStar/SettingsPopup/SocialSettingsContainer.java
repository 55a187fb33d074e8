/*
 * Builds the social settings page: six buttons for the social pages, rating, privacy, help and the
 * website, placed by the base class's addButtons, plus a store panel and an invite-friends row on
 * a generated tinted background at the bottom. The set* methods must run before setButtonsGroup,
 * because addButtons receives the six fields and would otherwise get nulls. This class owns the
 * invite background texture and frees it only in clearDisposables, which SettingsTabsContainer
 * calls before removal.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SettingsItemContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup.InviteFriendsRow;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.screentransition.ScreenHelper;
import com.raldaren.pirates.strings.GameConfig;

public class SocialSettingsContainer extends AbstractSettingsContainer {

    private SettingsItemContainer website;
    private SettingsItemContainer wiki;
    private SettingsItemContainer privacy;
    private SettingsItemContainer rateUs;
    private SettingsItemContainer twitter;
    private SettingsItemContainer likeUs;
    /**
     * Built from the invite row's Pixmap and drawn by an Image; it is freed only in
     * clearDisposables.
     */
    private Texture inviteBackgroundTexture;

    public SocialSettingsContainer(float settingsPopupWidth, float settingsPopupHeight) {
        super(settingsPopupWidth, settingsPopupHeight);

        // Each set* call only assigns a field; the layout happens later in setButtonsGroup, after
        // all six are set.
        setTwitter();
        setLikeUs();
        setRateUs();
        setPrivacy();
        setWiki();
        setWebsite();
        setButtonsGroup();
        addInviteRow();

    }

    private void addGooglePlayContainer() {
        // On iOS with no network the store panel is skipped, and getButtonsPositionX falls back to
        // the base position to match.
        if (Gdx.app.getType().equals(ApplicationType.iOS) && !(PiratesGame.instance.getNetwork().isAvailable())) {
            return;
        }

        // The panel is 1/4.5 of the page width and is centered at 80% of the width minus 20; a
        // page 900 wide gives a panel 200 wide centered at x = 700.
        GooglePlayContainer googlePlayContainer = new GooglePlayContainer(this.getWidth() / 4.5f, this.getHeight());
        googlePlayContainer.setPosition(this.getWidth() * .8f - 20, this.getHeight() / 2, Align.center);
        this.addActor(googlePlayContainer);

    }

    private void addInviteRow() {

        Pixmap inviteRowBackGroundImage = inviteRowBackGround();
        Group inviteRowBackGroundImageGroup = new Group();
        inviteRowBackGroundImageGroup.setSize(inviteRowBackGroundImage.getWidth(), inviteRowBackGroundImage.getHeight());
        // The texture takes its pixels from the Pixmap, so the Pixmap can be disposed at the end
        // of this method while the texture stays in use.
        inviteBackgroundTexture = new Texture(inviteRowBackGroundImage);
        inviteRowBackGroundImageGroup.addActor(new Image( inviteBackgroundTexture ));

        InviteFriendsRow inviteRow = new InviteFriendsRow();
        inviteRow.setPosition(inviteRowBackGroundImageGroup.getWidth() / 2, inviteRowBackGroundImageGroup.getHeight() / 2, Align.center);
        inviteRowBackGroundImageGroup.addActor(inviteRow);

        // Anchors the row's bottom center to the page's bottom center.
        inviteRowBackGroundImageGroup.setPosition(getWidth() / 2, 0, Align.bottom);

        this.addActor(inviteRowBackGroundImageGroup);
        inviteRowBackGroundImage.dispose();
    }

    private Pixmap inviteRowBackGround(){
        /** Sets color */
        Color color = new Color(0.875F,0.89F,0.934F, 1f);
        // Spans the full page width at a fixed height of 90, in a light blue-gray.
        return PixmapFactory.createPixmap((int) getWidth(), 90, color, true);
    }

    /**
     * Sets Buttons Group
     */
    private void setButtonsGroup() {
        // All six fields must already be set by the earlier set* calls in the constructor. The
        // store panel is added after the buttons.
        addButtons(3,twitter,likeUs,rateUs,privacy,wiki,website);
        addGooglePlayContainer();
    }


    /**
     * Sets Like Us Button
     */
    private void setLikeUs() {
        SpartaniaButton spartaniaButton = new SpartaniaButton(ButtonColor.BLUE);
        Image likeUsIcon = new Image(PiratesGame.instance.assets.like);
        Label likeUsLabel = new Label(LocalizationHolder.getCurrentLocalization().LIKE_US, new LabelStyle(PiratesGame.instance.assets.buttonFont, Color.WHITE));
        HorizontalGroup likeUsBtnContent = new HorizontalGroup();
        // Sizes the content to the icon width plus the label width, at the icon's height, so both
        // fit side by side.
        likeUsBtnContent.setSize(likeUsIcon.getWidth() + likeUsLabel.getWidth(), likeUsIcon.getHeight());
        likeUsBtnContent.addActor(likeUsIcon);
        likeUsBtnContent.addActor(likeUsLabel);
        likeUs = new SettingsItemContainer("", likeUsBtnContent, spartaniaButton, new AfterMethod() {
            @Override
            public void after() {
                PiratesGame.instance.getSocial().openLikeUsPage();
            }
        });
    }

    /**
     * Sets Privacy Button
     */
    private void setPrivacy() {
        SpartaniaButton spartaniaButton = new SpartaniaButton();
        Label privacyLabel = new Label(LocalizationHolder.getCurrentLocalization().PRIVACY, new LabelStyle(PiratesGame.instance.assets.buttonFont, Color.WHITE));
        privacy = new SettingsItemContainer("", privacyLabel, spartaniaButton, new AfterMethod() {
            @Override
            public void after() {
                // Opens a fixed privacy page in the system browser through Gdx.net.openURI.
                Gdx.net.openURI("http://www.studio.example/#/privacy");
            }
        });
    }

    /**
     * Sets Rate Us Button
     */
    private void setRateUs() {
        SpartaniaButton rateUsSpartaniaButton = new SpartaniaButton(ButtonColor.YELLOW);
        Label rateUsBtnContent = new Label(LocalizationHolder.getCurrentLocalization().RATE_US, new LabelStyle(PiratesGame.instance.assets.buttonFont, Color.WHITE));
        rateUs = new SettingsItemContainer("", rateUsBtnContent, rateUsSpartaniaButton, new AfterMethod() {
            @Override
            public void after() {
                // Rating goes through the analytics SDK's rateApp rather than a link.
                PiratesGame.instance.getAnalyticsSdk().rateApp();
            }
        });
    }

    /**
     * Sets Twitter Button
     */
    private void setTwitter() {
        SpartaniaButton twitterSpartaniaButton = new SpartaniaButton(ButtonColor.BLUE);
        Image twitterIcon = new Image(PiratesGame.instance.assets.twitter);
        Label twitterBtnLabel = new Label(LocalizationHolder.getCurrentLocalization().TWITTER, new LabelStyle(PiratesGame.instance.assets.buttonFont, Color.WHITE));
        HorizontalGroup twitterBtnContent = new HorizontalGroup();
        twitterBtnContent.setSize(twitterIcon.getWidth() + twitterBtnLabel.getWidth(), twitterIcon.getHeight());
        twitterBtnContent.addActor(twitterIcon);
        twitterBtnContent.addActor(twitterBtnLabel);
        twitter = new SettingsItemContainer("", twitterBtnContent, twitterSpartaniaButton, new AfterMethod() {
            @Override
            public void after() {
                // The link is read from GameConfig each time the button is pressed.
                Gdx.net.openURI(GameConfig.getConfig().TWITTER_LINK);
            }
        });
    }

    /**
     * Sets Website Button
     */
    private void setWebsite() {
        SpartaniaButton spartaniaButton = new SpartaniaButton();
        Label websiteLabel = new Label(LocalizationHolder.getCurrentLocalization().WEBSITE, new LabelStyle(PiratesGame.instance.assets.buttonFont, Color.WHITE));
        website = new SettingsItemContainer("", websiteLabel, spartaniaButton, new AfterMethod() {
            @Override
            public void after() {
                Gdx.net.openURI("http://www.studio.example/");
            }
        });
    }

    /**
     * Sets Wiki Button
     */
    private void setWiki() {
        SpartaniaButton spartaniaButton = new SpartaniaButton();
        Label WikiLabel = new Label(LocalizationHolder.getCurrentLocalization().HELP_TIPS, new LabelStyle(PiratesGame.instance.assets.buttonFont, Color.WHITE));
        wiki = new SettingsItemContainer("", WikiLabel, spartaniaButton, new AfterMethod() {
            @Override
            public void after() {
                // The help button shows the blank screen through ScreenHelper instead of opening a
                // page.
                ScreenHelper.showBlankScreen();
            }
        });
    }

    /**
     * Frees the invite background texture. The page must not be drawn afterwards, so this is
     * called only when the tab is being removed.
     */
    public void clearDisposables(){
        if(inviteBackgroundTexture != null)
            inviteBackgroundTexture.dispose();
    }

    /**
     * Moves the buttons to 40% of the width so they leave room for the store panel on the right;
     * when that panel is skipped, on iOS without network, the base position is used.
     */
    @Override
    protected float getButtonsPositionX(){

        if(Gdx.app.getType().equals(ApplicationType.iOS) && !(PiratesGame.instance.getNetwork().isAvailable())){
            return super.getButtonsPositionX();
        }

        return getWidth() * .4f;
    }
}
