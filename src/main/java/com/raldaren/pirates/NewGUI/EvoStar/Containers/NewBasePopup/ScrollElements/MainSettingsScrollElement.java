/*
 * Builds the main settings page of a popup scroll as a single translucent panel holding a grid of
 * toggle and action buttons for music, sound, Google sign-in, mail support, name change, Facebook
 * and data reset. fillScroll drives it in order: it creates the background group, builds every
 * button, lays them out with addButtons, then registers on the EventBus so name-change events can
 * regray the name button. Most button handlers post their work with Gdx.app.postRunnable and read
 * their on/off state back from shared game singletons (settings, network, social, profile
 * history). The texture made for the panel is owned here and released, along with the bus
 * subscription, in clearDisposables.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.InputNameContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ParentScrollElements.FillablePopupScrollElement;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewSettingsButton;
import com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup.SettingsHelper;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.chat.actions.RunOnceAction;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.NameChangedEvent;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.pirates.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Models.StateManager;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.strings.GameConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MainSettingsScrollElement extends FillablePopupScrollElement
{
    //region Fields
	private Texture background;
	/**
	 * Holds the background image and the button table so they scroll as one item; it is null until
	 * initBackground runs, and addButtons needs it.
	 */
	private Group   backgroundGroup;

    /**
     * Each button field is null until its set... method runs in fillScroll; setButtonsGroup reads
     * them, so it must come after all of them.
     */
    private NewSettingsButton musicContainer;
    private NewSettingsButton google;
    private NewSettingsButton support;
    private NewSettingsButton soundEffects;
    private NewSettingsButton clearPrefs;
    private NewSettingsButton changeName;
    private NewSettingsButton facebook;
	//endregion
    
    //region Constructor
	public MainSettingsScrollElement()
    {
		// The false flag is passed straight to FillablePopupScrollElement; its meaning is defined
		// there.
		super(LocalizationHolder.getCurrentLocalization().MAIN, false);
	}
	//endregion
    
    //region Private functions
	/** Create the background image */
    private void initBackground()
    {
		// The pixmap takes the element's current width, so the scroll element must already be
		// sized when fillScroll calls this; the height is a fixed 350 pixels.
		Pixmap pixmap = PixmapFactory.createPixmap((int) this.getWidth(), 350, Colors.TRANSLUCENT_LIGHT_GRAY, false);
		background = new Texture(pixmap);
		// The texture keeps its own copy of the pixel data, so the CPU-side pixmap can be freed at
		// once; the texture itself lives until clearDisposables.
		pixmap.dispose();

        this.backgroundGroup = new Group();
        this.backgroundGroup.setSize(this.getWidth(), background.getHeight());
        Image backImage = new Image(background);
        // Placing the image's left-middle point at half the group height puts its bottom edge at y
        // 0, so the image fills the group exactly.
        backImage.setPosition(0, this.backgroundGroup.getHeight() / 2f, Align.left);
        this.backgroundGroup.addActor(backImage);

		// With transform off, the group draws its children without pushing its own transform
		// matrix, which is cheaper as long as the group is never rotated or scaled.
		this.backgroundGroup.setTransform(false);
	}

	/** Create the buttons and add them to the background */
	private void setButtonsGroup()
    {
		// On iOS the Google button is left out, giving six buttons instead of seven; with four per
		// row that is rows of 4 and 2 on iOS and 4 and 3 elsewhere.
		if (!Gdx.app.getType().equals(ApplicationType.iOS))
        {
			this.addButtons(this.musicContainer, this.google, this.support, this.changeName, this.soundEffects, this.facebook, this.clearPrefs);
        } else {
			this.addButtons(this.musicContainer, this.support, this.changeName, this.soundEffects, this.facebook, this.clearPrefs);
		}
	}
	
	/** Creates change name button and adds notification icon to it */
	private void setChangeName() {
        this.changeName = new NewSettingsButton(ButtonColor.NEW_DARK_BLUE, LocalizationHolder.getCurrentLocalization().CHANGE_NAME, LocalizationHolder.getCurrentLocalization().CHANGE_NAME, false) {
			@Override
			protected boolean isOn() {
				// Example: with a limit of 1, a player who has renamed 0 times gets true, and
				// after one rename gets false, which also grays the button below.
				return Perets.gameData().profile.history.changedNameTimes < GameConfig.get().TIMES_CAN_CHANGE_NAME;
			}

			@Override
			protected void onClick() {
				// isOn is rechecked at click time, so a rename made after the button was built
				// still blocks opening the input popup.
				if (this.isOn()) {
					PopupHelper.showActorAsPopup(new InputNameContainer(), false);
				}
				else {
					TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().NAME_CAN_NOT_CHANGE_ERROR);
				}
			}
		};

		// set gray button color in case that the user can't change the name anymore
		if (Perets.gameData().profile.history.changedNameTimes >= GameConfig.get().TIMES_CAN_CHANGE_NAME) {
            this.changeName.setButtonColor(ButtonColor.NEW_GRAY);
		}
		
		NotificationIcon notificationIcon = new NotificationIcon();
            notificationIcon.addComponent(new NotificationComponent() {

                @Override
                public int update() {
                    // Bringing the icon to the front on each update keeps it drawn above any
                    // actors the button adds after it.
                    notificationIcon.toFront();

                    // Returns 0 when the game data's getChangedName flag is set and -1 otherwise;
                    // how NotificationIcon uses the value is defined in that class.
                    return (Perets.gameData().getChangedName() ? 0 : -1);
                }});
            
            // The icon's center sits 15 pixels in from the button's right edge and 5 pixels above
            // its bottom, in the button's own coordinates.
            notificationIcon.setPosition(this.changeName.getWidth() - 15f, 5f, Align.center);
            this.changeName.addActor(notificationIcon);
	}

	/** Create the clear data button */
	private void setClearPrefs()
    {
        this.clearPrefs = new NewSettingsButton(ButtonColor.NEW_RED, LocalizationHolder.getCurrentLocalization().CLEAR_DATA, LocalizationHolder.getCurrentLocalization().CLEAR_DATA , false) {
			@Override
			protected void onClick()
            {
				PopupHelper.showActorAsPopup(new ApprovalBoxSpartania() {
					@Override
					protected String getTitleString() {
						return LocalizationHolder.getCurrentLocalization().ASK_CLEAR;
					}

					@Override
					protected String getDescriptionString() {
						return LocalizationHolder.getCurrentLocalization().GAME_RESTARTED;
					}

					@Override
					protected ActionRunnable actionOk() {
						// The reset work is queued for the next frame while actionOk still returns
						// the base class result right away, so the approval box can handle its own
						// closing first.
						Gdx.app.postRunnable(new ActionRunnable(new Action2() {
							@Override
							public void run()
                            {							
								PiratesGame.instance.resetLoading();

								// The 0.25 second delay on the message stage lets resetLoading
								// take effect before sign-out, the prefs wipe and the game reset
								// run.
								PiratesGame.instance.messageStage.addAction(Actions.delay(0.25f, new RunOnceAction(new Action() {

									@Override
									public boolean act(float delta) {
                                        PiratesGame.instance.getNetwork().signOut();
                                        EncryptedPrefs.clearAll();
										PiratesGame.instance.resetGame();
										// Returning true tells scene2d the action is done, so it
										// is removed after this single call.
										return true;
									}
								})));
							}
						}));

						return super.actionOk();
					}

				}, true);
			}
		};

	}

	/** Create the facebook button */
	private void setFacebook()
    {
		this.facebook = new NewSettingsButton(ButtonColor.NEW_BLUE, LocalizationHolder.getCurrentLocalization().CONNECT, LocalizationHolder.getCurrentLocalization().DISCONNECT, new Image(PiratesGame.instance.assets.facebook), false) {

			@Override
			protected boolean isOn()
            {
				return PiratesGame.instance.getSocial().isConnected();
			}

			@Override
			protected void onClick()
            {
				Gdx.app.postRunnable(new ActionRunnable(new Action2() {
					@Override
					public void run()
                    {
						// isOn is read inside the posted runnable, so the branch follows the
						// connection state at run time rather than at click time.
						if (isOn())
                        {
                            PiratesGame.instance.getSocial().disconnect();
                            
                            // Both levels are checked because the cached friend list and its
                            // opponents can each be null; clearing them drops friend data from the
                            // old session.
                            if(StateManager.cachedTopFriends != null && StateManager.cachedTopFriends.getOpponents() != null)
                            {
                                StateManager.cachedTopFriends.getOpponents().clear();
                            }                                
                            
                            refreshLabel();
						}
                        else
                        {
							SettingsHelper.loginToFacbook(new IPeretsActionCompleteListener()
                            {
                                
                                @Override
                                public void onComplete(Object result)
                                {
                                    // The label is refreshed only on success; onFail leaves the
                                    // button as it was.
                                    refreshLabel();
                                }
                                
                                @Override
                                public void onFail(PeretsError error)
                                {
                                    
                                }
                            });
						}

					}
				}));
			}
		};
	}

	/** Create the google button */
	private void setGoogle()
    {
		final Image googleImg = new Image(GameAssets.instance.googlePlay);
        googleImg.setOrigin(Align.center);
        // The Google logo is shrunk to 70 percent of its texture size before it is passed to the
        // button.
        googleImg.setSize(googleImg.getWidth() * 0.7f, googleImg.getHeight() * 0.7f);
        
		this.google = new NewSettingsButton(ButtonColor.NEW_BLUE , LocalizationHolder.getCurrentLocalization().CONNECT, LocalizationHolder.getCurrentLocalization().DISCONNECT, googleImg, false) {
			@Override
			protected boolean isOn()
            {
				return PiratesGame.instance.getNetwork().isLoggedIn();
			}

			@Override
			protected void onClick()
            {
				// A logged-in user is asked to confirm sign-out; anyone else sees a sign-in alert
				// whose confirm path resets the game.
				if (this.isOn())
                {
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
							// Unlike the clear-data box, this actionOk does no work itself; it
							// returns a runnable that posts the reset only when that runnable is
							// run.
							return (new ActionRunnable(new Action2() {
								@Override
								public void run() {
									Gdx.app.postRunnable(new ActionRunnable(new Action2()
                                    {
                                        @Override
                                        public void run() {
                                            // Here sign-out happens right away, before
                                            // resetLoading, while the prefs wipe and reset wait
                                            // for the delayed action.
                                            PiratesGame.instance.getNetwork().signOut();
                                            PiratesGame.instance.resetLoading();

                                            PiratesGame.instance.messageStage.addAction(Actions.delay(0.25f, new RunOnceAction(new Action() {

                                                @Override
                                                public boolean act(float delta) {
                                                    EncryptedPrefs.clearAll();
                                                    // This key is written after clearAll, so it is the
                                                    // one value that survives the wipe.
                                                    EncryptedPrefs.putBoolean("nnss_in", false);
                                                    PiratesGame.instance.resetGame();
                                                    return true;
                                                }
                                            })));    
                                        }                                        
                                    }));                                        
								}                                
							}));
						}
					}, true, false);
				}
                else
                {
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
							// This confirm path never calls a sign-in method itself; it wipes
							// stored prefs and resets the game after the same 0.25 second delay.
							return (new ActionRunnable(new Action2() {
								@Override
								public void run() {
									Gdx.app.postRunnable(new ActionRunnable(new Action2()
                                    {
										@Override
										public void run()
                                        {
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
							}));
						}
					}, true, false);
				}
			}
		};
	}

	/** create the music button */
	private void setMusicContainer()
    {
		// The last argument is true when music is off, the same state in which onClick adds the X
		// mark.
		this.musicContainer = new NewSettingsButton(ButtonColor.NEW_LIGHT_BLUE, LocalizationHolder.getCurrentLocalization().MUSIC, LocalizationHolder.getCurrentLocalization().MUSIC, !PiratesGame.instance.settings.musicEnabled) {
			@Override
			protected boolean isOn()
            {
				return PiratesGame.instance.settings.musicEnabled;
			}

			@Override
			protected void onClick()
            {
				Gdx.app.postRunnable(new ActionRunnable(new Action2() {
					@Override
					public void run()
                    {
						// The flag is toggled, saved, then pushed to the screen cycle so the
						// playing music follows the new setting at once.
						PiratesGame.instance.settings.musicEnabled = !PiratesGame.instance.settings.musicEnabled;
						PiratesGame.instance.settings.save();
						PiratesGame.instance.screenCycle.updateMusic();
						refreshLabel();
						
						// isOn now reads the toggled flag, so the X is added when music was just
						// turned off and removed when it was turned on.
						if (!isOn())
                        {
							addX();
						}
                        else
                        {
							removeX();
						}
					}
				}));
			}
		};
	}

	/** Create the sound effect button */
	private void setSoundEffects()
    {
		// Same pattern as the music button, but only the flag is toggled and saved; there is no
		// label refresh or audio update here.
		this.soundEffects = new NewSettingsButton(ButtonColor.NEW_LIGHT_BLUE, LocalizationHolder.getCurrentLocalization().SFX, LocalizationHolder.getCurrentLocalization().SFX, !PiratesGame.instance.settings.soundEnabled) {
			@Override
			protected boolean isOn()
            {
				return PiratesGame.instance.settings.soundEnabled;
			}

			@Override
			protected void onClick()
            {
				Gdx.app.postRunnable(new ActionRunnable(new Action2() {
					@Override
					public void run()
                    {
						PiratesGame.instance.settings.soundEnabled = !PiratesGame.instance.settings.soundEnabled;
						PiratesGame.instance.settings.save();

						if (!isOn())
                        {
							addX();
						}
                        else
                        {
							removeX();
						}
					}
				}));
			}
		};
	}
	
	/** Create the send mail button */
	private void setSupport()
    {
		this.support = new NewSettingsButton(ButtonColor.NEW_PURPLE, LocalizationHolder.getCurrentLocalization().MAIL_SUPPORT, LocalizationHolder.getCurrentLocalization().MAIL_SUPPORT, false) {

			@Override
			protected void onClick()
            {
				Gdx.app.postRunnable(new ActionRunnable(new Action2() {
					@Override
					public void run() {
					    // Each user field checks every link in the chain for null and falls back
					    // to "Unavailable", so the mail can be built before login or profile load.
					    String body = "In English, please describe your issue below:\n\n\n" +
				                "\nPlease do not delete the text below this line " +
				                "\n================================================= " +
				                "\nD_ID: " + PiratesGame.instance.getAds().getDeviceId() +
				                " \nL_C: false " + '\n' +                                                
				                "UNAME: " + ((Perets.LoggedInUser != null) && (Perets.LoggedInUser.spartania != null && Perets.LoggedInUser.spartania.name != null) ? Perets.LoggedInUser.spartania.name : "Unavailable") +
				                " \nULEVEL: " + ((Perets.LoggedInUser != null) && (Perets.LoggedInUser.spartania != null  && Perets.LoggedInUser.spartania.level != null) ? Perets.LoggedInUser.spartania.level : "Unavailable") +
				                " \nU_ID: " + ((Perets.LoggedInUser != null) && (Perets.LoggedInUser._id != null) ? Perets.LoggedInUser._id : "Unavailable") +
				                " \nGAME VERSION: " + GameConfig.gameVersion +
				                " \nPLATFORM: " + Gdx.app.getType() +
				                " \nDEVICE: " + PiratesGame.instance.getAds().getDeviceModel() +
				                " \nOS VERSION: " + Gdx.app.getVersion() +" \n=================================================";

						String subject = "Pirate Brawl support Request by "+Perets.gameData().name;

						// Subject and body are encoded separately so that newlines, ampersands and
						// question marks in them cannot break the mailto query.
						String uriString = String.format("mailto:%s?subject=%s&body=%s", "contact@support.example", urlEncode(subject), urlEncode(body));

						// The platform backend hands the mailto URI to the device's mail handler.
						Gdx.net.openURI(uriString);
					}
				}));
			}
		};
	}
	
    /**
     * Turns a string into a mailto-safe query value: URLEncoder writes spaces as plus signs, which
     * mail clients would show literally, so they become %20. Example: "a b+c" encodes to "a+b%2Bc"
     * and ends as "a%20b%2Bc", since real plus signs were already escaped to %2B before the
     * replace.
     */
    final String urlEncode(String str) {
    	 String result = null;
    	 try {
    	 	 result = URLEncoder.encode(str, "UTF-8").replace("+","%20");
    	 } catch (UnsupportedEncodingException e) {
    	 	 throw new RuntimeException(e);//should not happen since this will always be supported
    	 }
    	 return result;
    }
	//endregion
    
    //region Public functions
	/** Adds all buttons to the background
     * 
     *  @param itemsInLine - how many buttons in the row of button group 
     *  @param paddingRight - padding between the buttons on the x axis
     *  @param paddingBottom - on the y axis
     *  @param buttons - self explanatory 
     */
    public void addButtons(int itemsInLine, float paddingRight, float paddingBottom, Actor... buttons)
    {
        // Each call builds a new table and adds backgroundGroup to the scroll, so it is meant to
        // be called once per fill.
        Table stash = new Table();
        // The counter starts at 1 and rises for every argument, null or not, so a skipped null
        // slot still counts toward the row break.
        int i = 1;

        for (Actor actor : buttons)
        {
            if (actor != null)
            {
                stash.add(actor).padRight(paddingRight).padBottom(paddingBottom);
            }
            
            // Example with four per row and seven buttons: a row break follows the 4th slot,
            // leaving three in the second row.
            if (i % itemsInLine == 0) stash.row();
            
            i++;
        }

        // pack sizes the table to its cells so the centered position below is based on its real
        // size.
        stash.pack();
        stash.setPosition(this.backgroundGroup.getWidth() / 2f, this.backgroundGroup.getHeight() / 2f, Align.center);
        this.backgroundGroup.addActor(stash);

        this.addItem(this.backgroundGroup);
    }
    
    /** @see MainSettingsScrollElement.addButtons(int, float, float, Actor...) */
	public void addButtons(Actor... buttons)
    {
        // Defaults are four buttons per row, 40 pixels to the right of each button and 30 below
        // it.
        this.addButtons(4, 40, 30, buttons);
    }
	//endregion
	
    //region Public functions
	@Override
	public void clearDisposables()
    {
		// This relies on fillScroll having run, since background is only created there.
		EventBus.unregister(this);
		this.background.dispose();
	}
	
	//endregion
	
	@Override
	protected void fillScroll()
    {
		// Adds empty space worth 5 percent of the element's height above the panel.
		this.space(getHeight() * .05f);

		// The background must exist before the buttons are grouped, because addButtons sizes and
		// centers them against it.
		this.initBackground();
        
		this.setMusicContainer();
		this.setGoogle();
		this.setSupport();
		this.setSoundEffects();
		this.setFacebook();
		this.setClearPrefs();
		this.setChangeName();

		this.setButtonsGroup();
        
        // Registering last means events only arrive once changeName exists; the subscription ends
        // in clearDisposables.
        EventBus.register(this);
	}
    
    /**
     * Otto calls this for each NameChangedEvent posted while the element is registered; it only
     * ever grays the button and never restores the first color.
     */
    @Subscribe
    public void onNameChangeEvent(NameChangedEvent event) {
    	// set gray button color in case that the user can't change the name anymore
		if (Perets.gameData().profile.history.changedNameTimes >= GameConfig.get().TIMES_CAN_CHANGE_NAME) {
            this.changeName.setButtonColor(ButtonColor.NEW_GRAY);
		}
    }
}
