/*
 * Builds the bottom row of fight-HUD controls and closes the defence deck widget. An attack button
 * sits at bottom-right, with a cards button to its left and the arena and fleets buttons stacked
 * above it. Chest slots go at bottom-centre and a shop button at bottom-left. All of these are
 * added to fightingHud, not to this group, which only keeps references to them. So createButtons
 * must run before any other member touches them, and it must run in order, because later buttons
 * take their positions from earlier ones.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.BarType;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.DefenseDecksContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.MakeTileManagerVisibleEvent;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ExplanationBubble;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.NewGUI.NewPopups.NewArenasPopup;
import com.raldaren.pirates.NewGUI.NewPopups.NewAttackDecksPopup;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.assets2.AtlasCache;
import com.raldaren.pirates.assets2.ParticleGroup;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.EnabledFlagHolder;
import com.raldaren.pirates.holders.RecalcChestGuiEvent;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;
import com.raldaren.pirates.fight.FightHud;
import com.raldaren.pirates.fight.FightState;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.pirates.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.battle.ActiveBattle;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.screentransition.ScreenHelper;

public class BottomFightingHud extends Group {

	/**
	 * Gap in pixels between neighbouring buttons and from the HUD edges; every button position
	 * adds or subtracts it.
	 */
	private int PAD = 5;
	private FightHud fightingHud;
	private GroupWithBackground attackButton;
	private ChestSlots chestSlots;
	private GroupWithBackground decksButton;
	/**
	 * closeDefenseDeck dereferences this directly, so it must be non-null when that runs; the end
	 * of its slide-out sets it back to null.
	 */
	DefenseDecksContainer decksContainer;
	private ShopButton shopButton;
	private GroupWithBackground arenasButton;
	private GroupWithBackground fleetsButton;
	private boolean isDefenceScreen;

	/**
	 * Registers on the EventBus so onrecalcChestGuiEvent receives events, and copies the HUD's
	 * size. No widgets exist until createButtons is called.
	 */
	public BottomFightingHud(FightHud fightingHud, boolean isDefenceScreen) {
		this.fightingHud = fightingHud;
		this.isDefenceScreen = isDefenceScreen;
		EventBus.register(this);
		setSize(fightingHud.getWidth(), fightingHud.getHeight());
		setTransform(false);
	}

	/**
	 * The button is centred on g's right edge 65 pixels below its top, so half of it hangs outside
	 * g. A click closes the defence deck first and then clears the active battle by activating
	 * null.
	 */
	private void addExitButton(Group g) {
		SpartaniaButton x = new SpartaniaButton(ButtonShape.SQUARE, ButtonColor.RED, "x");
		x.setColor(Color.PINK);
		ClickableFactory.setClick(x, EvoActions.basicGUI, Sounds.closePopup, new AfterMethod() {
			@Override
			public void after() {
				closeDefenseDeck();
				ActiveBattle.activate(null);
			}
		});
		x.setPosition(g.getWidth(), g.getHeight() - 65, Align.center);
		x.setName("DEF_DECK_CLOSED");
		g.addActor(x);
	}

	/**
	 * Requires attackButton to exist: the arena button is centred on it horizontally and stacked
	 * directly above it with a PAD gap.
	 */
	private Actor createArenaButton() {
		arenasButton = new GroupWithBackground(new Image(AtlasCache.getBtnArena()), 1);
		arenasButton.setPosition(attackButton.getX(Align.center), attackButton.getY(Align.top) + PAD, Align.bottom);
		ClickableFactory.setClick(arenasButton, EvoActions.quickGUI2, Sounds.openPopup, new AfterMethod() {

			@Override
			public void after() {
				PopupHelper.showPopup(new NewArenasPopup(), true, true);
			}
		});
		return arenasButton;
	}

	private GroupWithBackground createAttackButton() {
		attackButton = new GroupWithBackground(new Image(AtlasCache.getBtnAttack()), 1);
		attackButton.setName("SWITCH_SCREENS_BUTTON");
		ClickableFactory.setClick(attackButton, EvoActions.basicGUI, Sounds.swordA, new AfterMethod() {
			@Override
			public void after() {

				// The warning branch runs only while a tutorial is active and its current
				// milestone does not allow SWITCH_SCREENS_BUTTON. A missing tutorial object or
				// milestone counts as not allowed.
				if (PiratesGame.instance.isInTutorial()
						&& !(PiratesGame.instance.isInTutorial() && PiratesGame.instance.tutorial != null
								&& PiratesGame.instance.tutorial.getCurMilestone() != null && PiratesGame.instance.tutorial
								.getCurMilestone().shouldShowButton("SWITCH_SCREENS_BUTTON"))) {
					TempTextMessageHelper.showMessage("don't click on random stuff! just follow the hand!", Color.RED);

				} else if (Perets.gameData().getSelectedOffenseDeck().isEmpty()) {

					// An empty selected offence deck opens the deck popup with a no-troops message
					// instead of starting a fight.
					PopupHelper.showPopup(new NewAttackDecksPopup(), true, true);
					TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().NO_TROOPS, Color.WHITE);
				} else {
					EventBus.post(new TextHolder("CLICK_DECKS_ATTACK"));
					// With a limit of 3, numOfAttacks values 0, 1 and 2 start a tutorial opponent,
					// and 3 or more go to matchmaking.
					if(Perets.gameData().numOfAttacks < GameConfig.getInstance().AMOUNT_OF_TUTORIAL_BATTLES){
						PiratesGame.instance.startTutorialOpponent(false, true);
					}else{
						ScreenHelper.showMatchMakingScreen();
					}
				}
			}
		});
		// Anchored by its bottom-right corner, PAD pixels in from the HUD's bottom-right corner.
		// The decks, arena and fleets buttons are positioned from here.
		attackButton.setPosition(fightingHud.getWidth() - PAD, PAD, Align.bottomRight);
		return attackButton;
	}

	private GroupWithBackground createAttackDecksButton() {
		decksButton = new GroupWithBackground(new Image(AtlasCache.getBtnCards()), 1);
		decksButton.setName("DECKS_BUTTON");
		// The button's right edge sits PAD pixels left of the attack button, and it is vertically
		// centred on that button.
		decksButton.setPosition(this.attackButton.getX() - PAD, this.attackButton.getY(Align.center), Align.right);
		ClickableFactory.setClick(decksButton, EvoActions.quickGUI2, Sounds.openPopup, new AfterMethod() {
			@Override
			public void after() {
				PopupHelper.showPopup(new NewAttackDecksPopup(), true, true);
			}
		});
		NotificationIcon icon = new NotificationIcon();
		icon.addComponent(new NotificationComponent() {
			@Override
			public int update() {
				// The badge number is the offence capacity the selected deck leaves unused; for
				// example, a capacity of 20 with a deck using 16 gives 4.
				return Perets.gameData().getOffenceCapacity() - Perets.gameData().getSelectedOffenseDeck().getCapacity();
			}
		});
		// The icon is centred on the button's top edge, 5 pixels from its left, so it overlaps the
		// top-left corner.
		icon.setPosition(5, decksButton.getHeight(), Align.center);
		decksButton.addActor(icon);

		return decksButton;
	}

	private Table createChestSlots() {
		chestSlots = new ChestSlots();
		chestSlots.setPosition(this.getWidth() / 2, PAD, Align.bottom);
		// Visible outside a tutorial, and during one only when the current milestone allows
		// CHEST_GUI. Unlike onrecalcChestGuiEvent, this check ignores the fight state.
		chestSlots.setVisible((!PiratesGame.instance.isInTutorial() || (PiratesGame.instance.isInTutorial() && PiratesGame.instance.tutorial != null
		                           && PiratesGame.instance.tutorial.getCurMilestone() != null
		                           && PiratesGame.instance.tutorial.getCurMilestone().shouldShowButton("CHEST_GUI"))));
		return chestSlots;
	}

	private Actor createFleetsButton() {
		fleetsButton = new GroupWithBackground(new Image(AtlasCache.getBlueBtn()), 1);
		// Needs arenasButton, so createArenaButton must run first.
		fleetsButton.setPosition(attackButton.getX(Align.center), arenasButton.getY(Align.top) + PAD, Align.bottom);
		ClickableFactory.setClick(fleetsButton, EvoActions.quickGUI2, Sounds.openPopup, new AfterMethod() {

			@Override
			public void after() {
				PopupHelper.showPopup(new FleetsPopup());
			}
		});
		return fleetsButton;
	}

	private Actor createShopButton() {
		shopButton = new ShopButton(isDefenceScreen);
		shopButton.setPosition(PAD, PAD, Align.bottomLeft);

		// The particle effect covers two thirds of the shop button's width and height and is
		// centred on it.
		ParticleGroup pg = new ParticleGroup(2, shopButton.getWidth() * 0.66f, shopButton.getHeight() * 0.66f);
		pg.setPosition(shopButton.getWidth() / 2, shopButton.getHeight() / 2, Align.center);
		shopButton.addActor(pg);

		// The bubble appears outside the tutorial when the long stored under lscd (0 if absent)
		// differs from the current cards-sale value. In that case the same key is also flagged
		// true in the shared notification map.
		if (!PiratesGame.instance.isInTutorial()
				&& EncryptedPrefs.getLong("lscd", 0) != Perets.gameData().currentDateForCardsSale) { // show a bubble
																										// about new
																										// cards in the
																										// store

			Perets.staticNewNotificationAvailable.put("lscd", true);

			ExplanationBubble tempMessage = new ExplanationBubble(BarType.NO_TYPE, 0.28f) {
				@Override
				protected String getBarText() {
					return LocalizationHolder.getCurrentLocalization().NEW_CARDS_IN_STORE;
				}

				@Override
				protected boolean shouldPointUp() {
					return false;
				}

				@Override
				protected float getYRatio() {
					return 0.65f;
				}

				@Override
				protected float getWrapWidth() {
					return 200;
				}

			};
			shopButton.addActor(tempMessage);
			tempMessage.setY(shopButton.getHeight() - 20);

			// The first action returns false, holding the sequence, until the lscd entry is
			// present and false; a missing entry also keeps it waiting. Only then does removeActor
			// detach the bubble.
			tempMessage.addAction(Actions.sequence(new Action() {
				@Override
				public boolean act(float delta) {
					return Perets.staticNewNotificationAvailable.get("lscd") != null
							&& !Perets.staticNewNotificationAvailable.get("lscd");
				}
			}, Actions.removeActor()));
		}
		return shopButton;
	}

	/**
	 * Marking the container not visible comes first, so isDefenceDeckWidgetVisible returns false
	 * at once, even while the container is still sliding out.
	 */
	protected void closeDefenseDeck() {
		EventBus.post(new MakeTileManagerVisibleEvent(false));
		this.decksContainer.shouldBeVisible = false;
		// Chest slots are shown before they slide back to bottom-centre over 0.25 seconds.
		this.chestSlots.addAction(Actions.sequence(Actions.visible(true),
				Actions.moveToAligned(getWidth() / 2, this.PAD, Align.bottom, 0.25f)));
		// Slides the container left by its own width over 0.4 seconds, then clears its popup,
		// detaches it and nulls the field. The null check skips this cleanup if the field was
		// cleared before the slide ended.
		this.decksContainer.addAction(Actions.sequence(
				Actions.moveBy(-this.decksContainer.getWidth(), 0, 0.4f, Interpolation.swing), new Action() {
					@Override
					public boolean act(float delta) {
						if (decksContainer != null) {
							decksContainer.clearPopupBeforeRemove();
							decksContainer.remove();
							decksContainer = null;
						}
						return true;
					}
				}));
		this.fightingHud.topHud.setOptionsIconVisible(true);
		this.fightingHud.topHud.setUsernameVisible(true);

		// Only the shop, decks and arena buttons are shown again; the fleets and attack buttons
		// keep their current visibility.
		this.shopButton.setVisible(true);
		this.decksButton.setVisible(true);
		this.arenasButton.setVisible(true);

		EventBus.post(new TextHolder("DEF_DECK_CLOSED"));
		EventBus.post(new TextHolder("ScreenInitiatedFightingScreenFriendlyFS"));

		EventBus.post(new EnabledFlagHolder(false));
	}

	/**
	 * Order matters because the decks, arena and fleets buttons read the attack button's position,
	 * and the fleets button also reads the arena button's.
	 */
	public void createButtons() {
		fightingHud.addActor(createAttackButton());
		fightingHud.addActor(createAttackDecksButton());
		fightingHud.addActor(createChestSlots());
		fightingHud.addActor(createShopButton());
		fightingHud.addActor(createArenaButton());
		fightingHud.addActor(createFleetsButton());
	}

	public GroupWithBackground getAttackButton() {
		return attackButton;
	}

	public DefenseDecksContainer getDecksContainer() {
		return decksContainer;
	}

	public boolean isDefenceDeckWidgetVisible() {
		// True only while a container exists, is visible, and has not been marked closed by
		// closeDefenseDeck.
		return this.decksContainer != null && this.decksContainer.isVisible() && this.decksContainer.shouldBeVisible;
	}

	@Subscribe
	public void onrecalcChestGuiEvent(RecalcChestGuiEvent payload) {
		// Applies the tutorial rule from createChestSlots and also requires the defense fight
		// state; outside any tutorial in another state, the slots are hidden. chestSlots must
		// already exist.
		this.chestSlots.setVisible(
		(!PiratesGame.instance.isInTutorial() || (PiratesGame.instance.isInTutorial() && PiratesGame.instance.tutorial != null
		&& PiratesGame.instance.tutorial.getCurMilestone() != null && PiratesGame.instance.tutorial.getCurMilestone().shouldShowButton("CHEST_GUI")))
				&& fightingHud.getState() == FightState.defense);
	}

	public void setSwitchScreenButtonVisible(boolean show) {
		attackButton.setVisible(show);
	}

	/**
	 * Toggles the six buttons, which live in fightingHud. The group's own visibility flag is not
	 * changed by this override.
	 */
	@Override
	public void setVisible(boolean visible) {
		this.attackButton.setVisible(visible);
		this.decksButton.setVisible(visible);
		this.arenasButton.setVisible(visible);
		this.fleetsButton.setVisible(visible);
		this.chestSlots.setVisible(visible);
		this.shopButton.setVisible(visible);
	}
}
