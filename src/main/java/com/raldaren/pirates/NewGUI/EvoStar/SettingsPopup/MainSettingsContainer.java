/*
 * Builds the main settings panel as a column of SettingsItemContainer rows (music, sound effects,
 * support mail, name change, facebook and google connection, data wipe, language) and handles the
 * clicks on them. The constructor must run each setX method first to fill the row fields, then
 * setButtonsGroup to hand them to addButtons from the parent class, and only then register on
 * EventBus. Most click handlers post their work with Gdx.app.postRunnable, flip a setting or a
 * connection, and then swap the row's label and button through changeState. Two @Subscribe
 * handlers rebuild the facebook and name rows again when their events arrive, so the rows follow
 * changes made elsewhere.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.InputNameContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SettingsItemContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.pirates.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.StateManager;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.PeretsApiConfig;
import com.raldaren.pirates.perets.PeretsRequest;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.chat.actions.RunOnceAction;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.utils.bus.events.FacebookConnectionChangedEvent;
import com.raldaren.pirates.holders.NameChangedEvent;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A class the contains all main settings
 * 
 */
public class MainSettingsContainer extends AbstractSettingsContainer {

    /**
     * Each row field is set once by its setX method. The click handlers and subscribers then
     * change the row in place through changeState or setAfter; they do not replace the field.
     */
    SettingsItemContainer musicContainer;
    SettingsItemContainer google;
    private SettingsItemContainer support;
    private SettingsItemContainer language;
    SettingsItemContainer soundEffects;
    SettingsItemContainer facebook;
    private SettingsItemContainer clearPrefs;
    private SettingsItemContainer changeName;
    private SettingsItemContainer changeTheme;

    /**
     * The order matters: setButtonsGroup reads every row field, so all setX calls must come before
     * it. Registering on EventBus comes last, so the subscribers never see a null facebook or
     * changeName row.
     */
    public MainSettingsContainer(float width, float height) {
        super(width, height);

        setMusicContainer();

        setGoogle();

        setSupport();

        setSoundEffects();

        setFacebook();

        setClearPrefs();
        
        setChangeName(true);

        // The language row is built only when the config flag is on; otherwise the language field
        // stays null when setButtonsGroup passes it on.
        if (GameConfig.getConfig().SHOW_LANG_BUTTON) setLanguage();

        setButtonsGroup();
        
        EventBus.register(this);
    }
    
    /**
     * Picks the row order for addButtons. On iOS the same list is used minus the google row; every
     * other platform gets all rows in the order written.
     */
    private void setButtonsGroup(){
        if(!Gdx.app.getType().equals(ApplicationType.iOS)){
            addButtons(new Actor[] {
                    // music
                    musicContainer,
    
                    // google
                    google,
    
                    // support
                    support,
                    
                    changeName,
    
                    // soundEffects
                    soundEffects,
    
                    // facebook
                    facebook,
                    
                    // clearPrefs
                    clearPrefs,
                    
                    // language
                    language,
                    
                    //changeTheme
                    changeTheme
            });
        }else{
            addButtons(new Actor[] {
                    // music
                    musicContainer,
    
                    // support
                    support,
                    
                    changeName,
    
                    // soundEffects
                    soundEffects,
    
                    // facebook
                    facebook,
                    
                    // clearPrefs
                    clearPrefs,
                    
                    // language
                    language,
                    
                    //changeTheme
                    changeTheme
            });
        }
    }
    
    private void setChangeGender(){
    }
    
    
    /**
     * Builds the name row in one of two states, based on how many times the profile has already
     * changed its name. The label always shows the current name. A notification icon is pinned
     * near the row's right edge. onNameChangeEvent later re-applies the same test to an existing
     * row.
     */
    private void setChangeName(boolean canChange){
        NotificationIcon icon;
        
        SpartaniaButton button;
        Label el;
        // Example: with TIMES_CAN_CHANGE_NAME 1 and changedNameTimes 0, 0 < 1 holds, so the yellow
        // button opens InputNameContainer. At changedNameTimes 1 the test fails and the row turns
        // gray.
        if(Perets.gameData().profile.history.changedNameTimes < GameConfig.getConfig().TIMES_CAN_CHANGE_NAME){
            button = new SpartaniaButton(ButtonColor.YELLOW);
          
            el = new Label(Perets.LoggedInUser.spartania.name, new LabelStyle(PiratesGame.instance.services.font, Color.WHITE));

            changeName = new SettingsItemContainer(LocalizationHolder.getCurrentLocalization().CHANGE_NAME, el, button, new AfterMethod() {

                @Override
                public void after() {
                    PopupHelper.showActorAsPopup((Actor) new InputNameContainer(),false);
                }
            });
        
        
        }else{
            // Once the limit is reached, the row keeps the name label but uses a small gray button
            // whose click only shows the localized "cannot change" message.
            button = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GRAY);
            
            el = new Label(Perets.LoggedInUser.spartania.name, new LabelStyle(PiratesGame.instance.services.font, Color.WHITE));

            changeName = new SettingsItemContainer(LocalizationHolder.getCurrentLocalization().CHANGE_NAME, el, button, new AfterMethod() {

                @Override
                public void after() {
                  TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().NAME_CAN_NOT_CHANGE_ERROR);
                }
            });
        }
        
        // The component's closure needs a final reference to the icon, so the same object is also
        // held in a final local.
        icon =  new NotificationIcon();
        final NotificationIcon stamina = icon;
        
        icon.addComponent(new NotificationComponent() {
           
            @Override
            public int update() {
                stamina.toFront();
                
                // On each update the icon is first raised above its siblings. The result is 0 when
                // gameData reports getChangedName() true and -1 otherwise.
                return  Perets.gameData().getChangedName() ? 0:-1;
            }
        });
           
        // Centres the icon 15 units left of the row's right edge and 5 units above its bottom, so
        // it has to run after changeName has been sized by its constructor.
        icon.setPosition(changeName.getWidth() - 15, 5, Align.center); 
        changeName.addActor(icon);
    }
    
    /**
     * Builds a theme row whose click shows ChangeThemeApproval as a popup. It only assigns the
     * changeTheme field, which addButtons later reads.
     */
    private void setChangeTheme(){
        final SpartaniaButton button = new SpartaniaButton(ButtonColor.YELLOW);
        final Label el = new Label(LocalizationHolder.getCurrentLocalization().LIGHT_THEME, new LabelStyle(PiratesGame.instance.services.font, Color.WHITE));

        changeTheme = new SettingsItemContainer(LocalizationHolder.getCurrentLocalization().CHANGE_THEME, el, button, new AfterMethod() {

            @Override
            public void after() {

                PopupHelper.showPopup(new ChangeThemeApproval(), true, false);
            }
        });
    }
    
    /**
     * Builds the red "clear data" row. Its click opens a confirmation box whose OK path signs out,
     * wipes the encrypted prefs and resets the game.
     */
    private void setClearPrefs(){
        final SpartaniaButton button = new SpartaniaButton(ButtonColor.RED);
        final Label el = new Label(LocalizationHolder.getCurrentLocalization().CLEAR, new LabelStyle(PiratesGame.instance.services.font, Color.WHITE));

        clearPrefs = new SettingsItemContainer(LocalizationHolder.getCurrentLocalization().CLEAR_DATA, el, button, new AfterMethod() {

            @Override
            public void after() {

                PopupHelper.showActorAsPopup((Actor) new ApprovalBoxSpartania() {

                    @Override
                    protected String getDescriptionString() {
                        return LocalizationHolder.getCurrentLocalization().GAME_RESTARTED;
                    }

                    @Override
                    protected String getTitleString() {
                        return LocalizationHolder.getCurrentLocalization().ASK_CLEAR;
                    }

                    @Override
                    protected ActionRunnable actionOk() {
                        // The reset is posted as soon as actionOk() itself is invoked, not from
                        // inside the runnable it returns. That runnable comes from the base class.
                        Gdx.app.postRunnable(new ActionRunnable(new Action2() {

                            @Override
                            public void run() {
                                {
                                    PiratesGame.instance.resetLoading();
                                    // resetLoading runs at once on the render thread. The
                                    // sign-out, wipe and reset wait 0.25 s as an action on
                                    // messageStage, so they run on a later frame.
                                    PiratesGame.instance.messageStage.addAction(Actions.delay(0.25f, new RunOnceAction(new Action(){

                                        @Override
                                        public boolean act(float delta) {
                                            
                                            // Sign-out comes before EncryptedPrefs.clearAll, and
                                            // resetGame comes last, so the restarted game starts
                                            // from empty prefs. Returning true ends the action
                                            // after one act call.
                                            PiratesGame.instance.getNetwork().signOut();
                                            EncryptedPrefs.clearAll();
                                            PiratesGame.instance.resetGame();
                                            return true;
                                        }
                                        
                                    })));
                                }
                                
                            }
                            
                        }));
                        return super.actionOk();
                    }
                }, true);
            }
        });
    }
    
    /**
     * Builds the facebook row: an icon plus a CONNECT or DISCONNECT label picked from
     * getSocial().isConnected() at build time. A click disconnects when connected and starts
     * SettingsHelper.loginToFacbook otherwise. Both paths rebuild the row and post
     * FacebookConnectionChangedEvent.
     */
    private void setFacebook(){
        final SpartaniaButton button = new SpartaniaButton();
        final Image image = new Image(PiratesGame.instance.services.facebook);
        final Label el = new Label(PiratesGame.instance.getSocial().isConnected() ? LocalizationHolder.getCurrentLocalization().DISCONNECT : LocalizationHolder.getCurrentLocalization().CONNECT, new LabelStyle(PiratesGame.instance.services.font, Color.WHITE));
        HorizontalGroup hGroup = new HorizontalGroup();
        // HorizontalGroup is sized by hand to icon width plus label width and icon height, so the
        // row can lay out the pair before the group itself lays out.
        hGroup.setSize(image.getWidth() + el.getWidth(), image.getHeight());
        hGroup.addActor(image);
        hGroup.addActor(el);
        facebook = new SettingsItemContainer(LocalizationHolder.getCurrentLocalization().FACEBOOK, hGroup, button, new AfterMethod() {

            @Override
            public void after() {
                Gdx.app.postRunnable(new ActionRunnable(new Action2() {

                    @Override
                    public void run() {
                        // The connection state is read inside the posted runnable, at click time,
                        // so a state changed elsewhere since the row was built is still honoured.
                        if (PiratesGame.instance.getSocial().isConnected()) {
                            PiratesGame.instance.getSocial().disconnect();
                            // The cached top-friends list is emptied only when both the cache and
                            // its opponent list exist. This drops friend data tied to the
                            // disconnected account.
                            if(StateManager.cachedTopFriends != null && StateManager.cachedTopFriends.getOpponents() != null)StateManager.cachedTopFriends.getOpponents().clear();
                            // The label text and font are chosen from isConnected() read again
                            // after disconnect(): yellowBorderFont when it still reports
                            // connected, the plain font otherwise.
                            Label el = new Label(PiratesGame.instance.getSocial().isConnected() ? LocalizationHolder.getCurrentLocalization().DISCONNECT : LocalizationHolder.getCurrentLocalization().CONNECT, new LabelStyle(PiratesGame.instance
                                    .getSocial().isConnected() ? PiratesGame.instance.services.yellowBorderFont : PiratesGame.instance.services.font, Color.WHITE));
                            HorizontalGroup hGroup1 = new HorizontalGroup();
                            hGroup1.setSize(image.getWidth() + el.getWidth(), image.getHeight());
                            hGroup1.addActor(image);
                            hGroup1.addActor(el);
                            // The same image actor is added to the new group. In scene2d, addActor
                            // first detaches an actor from its old parent, so the icon moves
                            // instead of being shared.
                            facebook.changeState(hGroup1, button);
                            
                            // This instance registered itself on EventBus, so its own
                            // onFacebookConnectionChangedEvent also receives this event and
                            // rebuilds the row once more.
                            EventBus.post(new FacebookConnectionChangedEvent());
                            
                        }else{
                            // onFail is empty, so a failed login leaves the row unchanged.
                            // onComplete rebuilds it from the state after login.
                            SettingsHelper.loginToFacbook(new IPeretsActionCompleteListener() {
                                
                                @Override
                                public void onFail(PeretsError error) {
                                    
                                }
                                
                                @Override
                                public void onComplete(Object result) {
                                    Label el = new Label(PiratesGame.instance.getSocial().isConnected() ? LocalizationHolder.getCurrentLocalization().DISCONNECT : LocalizationHolder.getCurrentLocalization().CONNECT, new LabelStyle(PiratesGame.instance
                                            .services.font, Color.WHITE));
                                    HorizontalGroup hGroup1 = new HorizontalGroup();
                                    hGroup1.setSize(image.getWidth() + el.getWidth(), image.getHeight());
                                    hGroup1.addActor(image);
                                    hGroup1.addActor(el);
                                    facebook.changeState(hGroup1, button);
                                    
                                    EventBus.post(new FacebookConnectionChangedEvent());
                                }
                            }); 
                        }
                    }
                }));
            }
        });
    }
    
    /**
     * Builds the google row from getNetwork().isLoggedIn(). Either click opens a confirmation box.
     * On OK both paths rebuild the row, clear the encrypted prefs and reset the game; the
     * logged-in path also signs out first.
     */
    private void setGoogle(){
        final SpartaniaButton button = new SpartaniaButton();
        final Image image = new Image(PiratesGame.instance.services.googlePlus);
        final Label el = new Label(PiratesGame.instance.getNetwork().isLoggedIn() ? LocalizationHolder.getCurrentLocalization().DISCONNECT : LocalizationHolder.getCurrentLocalization().CONNECT, new LabelStyle(PiratesGame.instance.services.font, Color.WHITE));
        HorizontalGroup hGroup = new HorizontalGroup();
        hGroup.setSize(image.getWidth() + el.getWidth(), image.getHeight());
        hGroup.addActor(image);
        hGroup.addActor(el);

        google = new SettingsItemContainer(LocalizationHolder.getCurrentLocalization().GOOGLE, hGroup, button, new AfterMethod() {

            @Override
            public void after() {
                // The branch is chosen on the UI thread at click time. The box and its OK action
                // are fixed for that state even if the state changes before OK is pressed.
                if (PiratesGame.instance.getNetwork().isLoggedIn()) {
                    PopupHelper.showPopup(new ApprovalBoxSpartania() {
                        @Override
                        protected String getTitleString() {
                            return LocalizationHolder.getCurrentLocalization().SIGN_OUT;
                        }

                        @Override
                        protected String getDescriptionString() {
                            return LocalizationHolder.getCurrentLocalization().ASK_SIGNOUT;
                        }

                        @Override
                        protected ActionRunnable actionOk() {
                            // Unlike the clear-data row, this box returns the work as a runnable,
                            // so nothing happens until the base class runs it.
                            return new ActionRunnable(new Action2() {

                                @Override
                                public void run() {
                                    {
                                        Gdx.app.postRunnable(new ActionRunnable(new Action2() {

                                            @Override
                                            public void run() {
                                                // signOut() runs before the label is rebuilt, so
                                                // isLoggedIn() is read after the sign-out when the
                                                // text is picked.
                                                PiratesGame.instance.getNetwork().signOut();
                                                Label el = new Label(PiratesGame.instance.getNetwork().isLoggedIn() ? LocalizationHolder.getCurrentLocalization().DISCONNECT : LocalizationHolder.getCurrentLocalization().CONNECT, new LabelStyle(PiratesGame
                                                        .instance.services.font, Color.WHITE));
                                                HorizontalGroup hGroup = new HorizontalGroup();
                                                hGroup.setSize(image.getWidth() + el.getWidth(), image.getHeight());
                                                hGroup.addActor(image);
                                                hGroup.addActor(el);
                                                google.changeState(hGroup, button);
                                                PiratesGame.instance.resetLoading();
                                                // As with clear data, the wipe and resetGame run
                                                // 0.25 s later on messageStage, after resetLoading
                                                // has already run.
                                                PiratesGame.instance.messageStage.addAction(Actions.delay(0.25f, new RunOnceAction(new Action() {
                                                    @Override
                                                    public boolean act(float delta) {
                                                        EncryptedPrefs.clearAll();
                                                        // After clearAll, this path writes one boolean back
                                                        // (false), so that key exists again in the otherwise
                                                        // empty prefs when the game restarts.
                                                        EncryptedPrefs.putBoolean("nnss_in", false);
                                                        PiratesGame.instance.resetGame();
                                                        return true;
                                                    }

                                                })));
                                            }
                                        }));
                                    }
                                }
                            });
                        }
                    }, true, false);
                } else {
                    PopupHelper.showPopup(new ApprovalBoxSpartania() {
                        @Override
                        protected String getTitleString() {
                            return LocalizationHolder.getCurrentLocalization().SIGN_IN;
                        }

                        @Override
                        protected String getDescriptionString() {
                            return LocalizationHolder.getCurrentLocalization().SIGNIN_ALERT;
                        }

                        @Override
                        protected ActionRunnable actionOk() {
                            // This OK path makes no sign-in call of its own. It rebuilds the row
                            // from the current isLoggedIn(), then clears prefs and resets the game
                            // after 0.25 s.
                            return new ActionRunnable(new Action2() {

                                @Override
                                public void run() {
                                    {
                                        Gdx.app.postRunnable(new ActionRunnable(new Action2() {

                                            @Override
                                            public void run() {
                                                Label el = new Label(PiratesGame.instance.getNetwork().isLoggedIn() ? LocalizationHolder.getCurrentLocalization().DISCONNECT : LocalizationHolder.getCurrentLocalization().CONNECT, new LabelStyle(PiratesGame
                                                        .instance.services.font, Color.WHITE));
                                                HorizontalGroup hGroup = new HorizontalGroup();
                                                hGroup.setSize(image.getWidth() + el.getWidth(), image.getHeight());
                                                hGroup.addActor(image);
                                                hGroup.addActor(el);
                                                google.changeState(hGroup, button);
                                                PiratesGame.instance.resetLoading();
                                                PiratesGame.instance.messageStage.addAction(Actions.delay(0.25f, new RunOnceAction(new Action() {
                                                    @Override
                                                    public boolean act(float delta) {
                                                        EncryptedPrefs.clearAll();
                                                        PiratesGame.instance.resetGame();
                                                        return true;
                                                    }

                                                })));
                                            }
                                        }));
                                    }
                                }
                            });
                        }
                    }, true, false);
                }
            }
        });
        
    }
    
    /**
     * Builds the language row, which opens an approval box with only a cancel button plus an
     * English and a Russian button. A language button asks the server to update the language. On a
     * true reply it stores the code in prefs and restarts the game; otherwise it closes the popup.
     */
    private void setLanguage(){
        final SpartaniaButton button = new SpartaniaButton(ButtonColor.YELLOW);
        final Label el = new Label(LocalizationHolder.getCurrentLocalization().ENGLISH, new LabelStyle(PiratesGame.instance.services.font, Color.WHITE));

        language = new SettingsItemContainer(LocalizationHolder.getCurrentLocalization().LANGUAGE, el, button, new AfterMethod() {

            @Override
            public void after() {

              PopupHelper.showActorAsPopup((Actor) new ApprovalBoxSpartania() {
                    @Override
                    protected String getTitleString() {
                        return LocalizationHolder.getCurrentLocalization().CHOOSE_LANG;
                    }

                    @Override
                    protected String getDescriptionString() {
                        return LocalizationHolder.getCurrentLocalization().CHOOSE_LANG_DESC;
                    }

                    @Override
                    protected ActionRunnable actionOk() {
                        // No OK action: addButtons below never adds an OK button, so this null is
                        // never used by the box's own buttons.
                        return null;
                    }
                    
                    // Replaces the base layout with the cancel button alone, centred horizontally
                    // 80 units above the box bottom.
                    @Override
                    protected void addButtons(){
                        buttonCancel = getButtonCancel();
                        if(buttonCancel != null){
                            buttonCancel.setPosition(getWidth()/2, 80f,Align.center);
                            addActor(buttonCancel);
                        }
                    }
                    
                    // The cancel button closes the popup through actionCancel, with the basic GUI
                    // click animation and sound.
                    @Override
                    protected SpartaniaButton getButtonCancel(){
                        SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL,ButtonColor.RED,LocalizationHolder.getCurrentLocalization().CANCEL);
                        
                       ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.click, new AfterMethod() {
                            
                            @Override
                            public void after() {
                               actionCancel().run();
                            }
                        });
                       return button;
                    }
                    
                    // Returns a full-size group holding both language buttons, at one third and
                    // two thirds of the box width and 60 units up. For a width of 300 that puts
                    // them at x 100 and 200.
                    @Override
                    protected Actor additionalActor(){
                        final SpartaniaButton engButton = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.BLUE, LocalizationHolder.getCurrentLocalization().ENGLISH);
                    
                        ClickableFactory.setClick(engButton, EvoActions.basicGUI, Sounds.click, new AfterMethod() {
                           
                            @Override
                            public void after() {
                            // The GET goes to URL_UPDATE_LANG() plus "/en" and is wrapped in
                            // LoadingActionListener. onFail is empty, so on a failed request the
                            // box stays open.
                            PeretsRequest.makeGetRequest(new LoadingActionListener(new IPeretsActionCompleteListener<BooleanResult>() {
                                
                                @Override
                                public void onFail(PeretsError error) {
                                    
                                }
                                
                                @Override
                                public void onComplete(BooleanResult result) {
                                    // The code is stored only after the server reports success.
                                    // resetGame is posted to the render thread so the restart runs
                                    // outside the network callback.
                                    if(result.result){
                                        EncryptedPrefs.putString("sp_lng", "en");
                                        Gdx.app.postRunnable(new ActionRunnable(new Action2() {
                                            
                                            @Override
                                            public void run() {
                                                PiratesGame.instance.resetGame();
                                                
                                            }
                                        }));
                                    }else{
                                        // A false result closes the popup the same way the cancel
                                        // button does.
                                        actionCancel().run();
                                    }
                                    
                                }
                            }),BooleanResult.class, PeretsApiConfig.URL_UPDATE_LANG()+"/en");
                            }
                        });
                    
                        engButton.setPosition(getWidth()/3, 60f, Align.center);
                    
                        final SpartaniaButton ruButton = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.BLUE, LocalizationHolder.getCurrentLocalization().RUSSIAN);
                    
                        ClickableFactory.setClick(ruButton, EvoActions.basicGUI, Sounds.click, new AfterMethod() {
                       
                            @Override
                            public void after() {
                           // Mirror of the English handler: the URL ends in "/ru" and "ru" is
                           // stored on success.
                           PeretsRequest.makeGetRequest(new LoadingActionListener(new IPeretsActionCompleteListener<BooleanResult>() {
                            
                            @Override
                            public void onFail(PeretsError error) {
                                
                            }
                            
                            @Override
                            public void onComplete(BooleanResult result) {
                                if(result.result){
                                    EncryptedPrefs.putString("sp_lng", "ru");
                                    Gdx.app.postRunnable(new ActionRunnable(new Action2() {
                                        
                                        @Override
                                        public void run() {
                                            PiratesGame.instance.resetGame();
                                            
                                        }
                                    }));
                                }else{
                                    actionCancel().run();
                                }
                                
                            }
                            }),BooleanResult.class, PeretsApiConfig.URL_UPDATE_LANG()+"/ru");
                            }
                        });
                        
                        ruButton.setPosition(2*getWidth()/3, 60f, Align.center);
                        
                        Group buttonsGroup = new Group();
                        buttonsGroup.addActor(ruButton);
                        buttonsGroup.addActor(engButton);
                        // The group spans the whole box at its origin, so the button positions,
                        // given relative to the box width, land in the same place inside the
                        // group.
                        buttonsGroup.setSize(getWidth(), getHeight());
                        buttonsGroup.setPosition(0, 0);
                        
                        return buttonsGroup;
                }
                    
                    // Builds a new runnable on each call that closes the popup. The cancel click
                    // and the false-result paths all go through it.
                    @Override
                    protected ActionRunnable actionCancel() {
                        return new ActionRunnable(new Action2() {
                            
                            @Override
                            public void run() {
                                PopupHelper.closePopup();
                            }
                        });
                    }
                }, true);
            }
        });
        
        
    }

    /**
     * Builds the music row. Two buttons are made up front: the default one stands for on and the
     * red one for off. Each toggle swaps between them.
     */
    private void setMusicContainer() {

        final SpartaniaButton button = new SpartaniaButton();
        final SpartaniaButton button2 = new SpartaniaButton(ButtonColor.RED);
        final Label el = new Label(PiratesGame.instance.settings.musicEnabled ? LocalizationHolder.getCurrentLocalization().ON : LocalizationHolder.getCurrentLocalization().OFF, new LabelStyle(PiratesGame.instance.services.font, Color.WHITE));

        musicContainer = new SettingsItemContainer(LocalizationHolder.getCurrentLocalization().MUSIC, el, PiratesGame.instance.settings.musicEnabled ? button : button2, new AfterMethod() {

            @Override
            public void after() {
                // Toggle, save, updateMusic, then redraw, all on the render thread. The saved
                // value and the music playing are updated before the row shows the new state.
                Gdx.app.postRunnable(new ActionRunnable(new Action2() {

                    @Override
                    public void run() {
                        PiratesGame.instance.settings.musicEnabled = !PiratesGame.instance.settings.musicEnabled;
                        PiratesGame.instance.settings.save();
                        // screenCycle.updateMusic() is called after the flag flips, so it sees the
                        // new value.
                        PiratesGame.instance.screenCycle.updateMusic();
                        musicContainer.changeState(new Label(PiratesGame.instance.settings.musicEnabled ? LocalizationHolder.getCurrentLocalization().ON : LocalizationHolder.getCurrentLocalization().OFF, new LabelStyle(PiratesGame.instance.services.font,
                                Color.WHITE)), PiratesGame.instance.settings.musicEnabled ? button : button2);
                    }
                }));
            }
        });
    }

    /**
     * Same pattern as the music row, for soundEnabled, but no playback call is made; only the flag
     * is saved and the row redrawn.
     */
    private void setSoundEffects() {
        final SpartaniaButton button = new SpartaniaButton();
        final SpartaniaButton button2 = new SpartaniaButton(ButtonColor.RED);
        final Label el = new Label(PiratesGame.instance.settings.soundEnabled ? LocalizationHolder.getCurrentLocalization().ON : LocalizationHolder.getCurrentLocalization().OFF, new LabelStyle(PiratesGame.instance.services.font, Color.WHITE));

        soundEffects = new SettingsItemContainer(LocalizationHolder.getCurrentLocalization().SFX, el, PiratesGame.instance.settings.soundEnabled ? button : button2, new AfterMethod() {

            @Override
            public void after() {
                Gdx.app.postRunnable(new ActionRunnable(new Action2() {
                
                @Override
                public void run() {
                    PiratesGame.instance.settings.soundEnabled = !PiratesGame.instance.settings.soundEnabled;
                    PiratesGame.instance.settings.save();
                    soundEffects.changeState(new Label(PiratesGame.instance.settings.soundEnabled ? LocalizationHolder.getCurrentLocalization().ON : LocalizationHolder.getCurrentLocalization().OFF, new LabelStyle(PiratesGame.instance.services.font, Color.WHITE)),
                            PiratesGame.instance.settings.soundEnabled ? button : button2);
                }
                }));
            }
        });
    }

    /**
     * Builds the support row. A click composes a mail with diagnostic details and opens it as a
     * mailto URI through Gdx.net.openURI.
     */
    private void setSupport() {
        final SpartaniaButton button = new SpartaniaButton(ButtonColor.YELLOW);
        final Label el = new Label(LocalizationHolder.getCurrentLocalization().MAIL_SUPPORT, new LabelStyle(PiratesGame.instance.services.font, Color.WHITE));

        support = new SettingsItemContainer(LocalizationHolder.getCurrentLocalization().SUPPORT, el, button, new AfterMethod() {

            @Override
            public void after() {
                Gdx.app.postRunnable(new ActionRunnable(new Action2() {
                
                @Override
                public void run() {
                    // Each user field falls back to "Unavailable" when any object on its path is
                    // null, so the body can be built before login. Device id and model come from
                    // getAds(); platform and OS version come from Gdx.app.
                    String body = "In English, please describe your issue below:" + "\n\n\n\nPlease do not delete the text below this line \n================================================= \nD_ID: "
                            + PiratesGame.instance.getAds().getDeviceId() + " \nL_C: false " + '\n' + "UNAME: " + (Perets.LoggedInUser != null && Perets.LoggedInUser.spartania != null && Perets.LoggedInUser.spartania.name != null ? Perets.LoggedInUser.spartania.name : "Unavailable")
                            + " \nULEVEL: " + (Perets.LoggedInUser != null && Perets.LoggedInUser.spartania != null && Perets.LoggedInUser.spartania.level != null ? Perets.LoggedInUser.spartania.level : "Unavailable") + " \nU_ID: "
                            + ((Perets.LoggedInUser != null && Perets.LoggedInUser._id != null) ? Perets.LoggedInUser._id : "Unavailable") + " \nGAME VERSION: " + GameConfig.version + " \nPLATFORM: " + Gdx.app.getType() + " \nDEVICE: "
                            + PiratesGame.instance.getAds().getDeviceModel() + " \nOS VERSION: " + Gdx.app.getVersion() + " \n=================================================";

                    String subject = "Pirate Brawl support Request by " + Perets.gameData().name;

                    // Subject and body are percent-encoded one by one with urlEncode before being
                    // put into the mailto query.
                    String url = String.format("mailto:%s?subject=%s&body=%s", "support@game.example", urlEncode(subject), urlEncode(body));
                    Gdx.net.openURI(url);
                }
                }));
            }
        });
    }

    /**
     * URLEncoder does form encoding, which turns spaces into "+". A literal "+" in the input is
     * already encoded as %2B, so the replace only touches spaces. Example: "a b+c" becomes
     * "a+b%2Bc", then "a%20b%2Bc".
     */
    final String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so this checked exception is
            // rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Rebuilds the facebook row from the current connection state with a new default button and
     * icon. It is reached for this class's own posts as well as for posts from elsewhere.
     */
    @Subscribe
    public void onFacebookConnectionChangedEvent(FacebookConnectionChangedEvent event) {
        final SpartaniaButton button = new SpartaniaButton();
        final Image image = new Image(PiratesGame.instance.services.facebook);
        Label el = new Label(PiratesGame.instance.getSocial().isConnected() ? LocalizationHolder.getCurrentLocalization().DISCONNECT : LocalizationHolder.getCurrentLocalization().CONNECT, new LabelStyle(PiratesGame.instance.getSocial().isConnected() ? PiratesGame.instance.services.yellowBorderFont
                : PiratesGame.instance.services.font, Color.WHITE));
        HorizontalGroup hGroup = new HorizontalGroup();
        hGroup.setSize(image.getWidth() + el.getWidth(), image.getHeight());
        hGroup.addActor(image);
        hGroup.addActor(el);

        facebook.changeState(hGroup, button);
    }
    
    /**
     * Runs the same limit test as setChangeName on an existing row: it replaces the click handler,
     * then swaps in a new name label and button. The label re-reads the name, so a rename shows up
     * here.
     */
    @Subscribe
    public void onNameChangeEvent(NameChangedEvent event) {
        SpartaniaButton button;
        Label el;
        // With limit 2 and changedNameTimes 1 the row stays yellow and clickable. At
        // changedNameTimes 2 it turns gray, and the error message is shown in red, unlike the
        // initial build in setChangeName.
        if(Perets.gameData().profile.history.changedNameTimes < GameConfig.getConfig().TIMES_CAN_CHANGE_NAME){
            changeName.setAfter(new AfterMethod() {
                @Override
                public void after() {
                  PopupHelper.showActorAsPopup((Actor) new InputNameContainer(),false);
                }
            });
            el = new Label(Perets.LoggedInUser.spartania.name, new LabelStyle(PiratesGame.instance.services.font, Color.WHITE));
            button = new SpartaniaButton(ButtonColor.YELLOW);
        }else{
            changeName.setAfter(new AfterMethod() {
                @Override
                public void after() {
                  TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().NAME_CAN_NOT_CHANGE_ERROR, Color.RED);
                }
            });
            el = new Label(Perets.LoggedInUser.spartania.name, new LabelStyle(PiratesGame.instance.services.font, Color.WHITE));
            button = new SpartaniaButton(ButtonColor.GRAY);
        }
        // changeState runs after setAfter in both branches, so the new button appears with its
        // handler already in place.
        changeName.changeState(el, button);
    }
}
