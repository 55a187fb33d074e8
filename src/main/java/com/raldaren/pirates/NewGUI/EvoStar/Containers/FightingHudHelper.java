/*
 * Builds and manages the scene2d overlay for a battle screen. The constructor creates the HUD
 * widgets in a fixed order and adds each one to the FightHud, and later widgets use earlier ones
 * to place themselves. Mode methods such as setAsPreAttack, setAsReplay, setAsDefenceCamp and
 * setAsVisit then show and hide those same widgets, so the constructor must finish before any of
 * them is called. After a battle, onShow runs doCollectAfterBattle, which spawns flying gold,
 * trophy and skull images that travel through addCollectAnimation into their bars. During combat,
 * updateDestroyedPercents drives wood-piece and skull animations toward the two PvpScoreContainer
 * bars and remembers the last percent for each side.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.Controls.Helpers.CollectAnimator;
import com.raldaren.pirates.NewGUI.Controls.Helpers.IBarCollectToObject;
import com.raldaren.pirates.NewGUI.Controls.PvpScoreHolder.PvpScoreContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions.ChatButton;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions.EmotionsContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.IconGoldBar;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.IconTrophyBar;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.IconUserLevelBar;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.SkullChestBar;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.BarsConnector;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.BarsHolder;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.HUDIconsContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.UserNameLevelContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.AttackDeckTracker;
import com.raldaren.pirates.assets2.Pair;
import com.raldaren.pirates.assets2.SurfaceTextureCache;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.RecalcChestGuiEvent;
import com.raldaren.pirates.holders.ResourceHolder;
import com.raldaren.pirates.holders.SoundEffectHolder;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.events.SpecialEventHelper;
import com.raldaren.pirates.battle.PvpBattleScreen;
import com.raldaren.pirates.battle2.SkullCalculator;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.fight.FightHud;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.NewStartLevelData;
import com.raldaren.pirates.strings.GameConfig;

import java.util.ArrayList;

/**
 * Holds references to each widget it creates so that the mode methods can show and hide them; it
 * does not extend any actor and draws nothing itself.
 */
public class FightingHudHelper{

	/**
	 * Only assigned in createAutoScrollButton, so it stays null unless that runs; every use in
	 * this class checks it for null first.
	 */
	public AutoScrollButton autoScrollButton;
	FightHud fightingHud;
    BottomFightingHud beforeFightButtonsContainer;
    public ReleaseTroopsContainer releaseTroops;
    public ActorCenterTextContainer normalSpeedPlayPauseButton;
    private UserNameLevelContainer username;
    private Group resetDeckGroup;
    private SkullChestContainer skullChestContainer; 
    private FreeChestContainer freeChestContainer;
    private SpecialEventContainer specialEventContainer;
    private HUDIconsContainer optionsIconsContainer;
	private float SCROLL_VISIBLE_TROOPS = 7;
	private BarsHolder barsHolder;	// Holds gold, trophies & gems bars
	private BarsConnector barsConnector;	// Connects the gold & gems bars
    /**
     * Margin in stage units kept between edge widgets and the HUD border; createChatButton uses
     * half of it, which is 10 in integer division.
     */
    private int PAD = 20;
    private ElixirCollectorContainer elixirCounter;
    private EmotionsContainer emotionsContainer;
    private ChatButton chatButton;
    /**
     * Read for isMyCamp and isReplay, which decide which widgets show and whether rewards are
     * collected.
     */
    private NewStartLevelData levelData;
    
    /**
     * The creation steps depend on each other. The background comes first so it is drawn beneath
     * later actors. createUserName must precede createElements, which reads the user name's Y. The
     * troop bar must exist before the elixir counter aligns to it. The emotions container must
     * exist before the chat button that receives it, and the skull chest before the free chest
     * placed beside it.
     */
    public FightingHudHelper(FightHud fightingHud, NewStartLevelData levelData){
    	this.fightingHud = fightingHud;
    	this.levelData = levelData;

    	// Create all GUI elements
    	createBackgroundForBottomHud();
    	// Only constructed here; its buttons are created after the user name and icons through
    	// createButtons, and onShow and doCollectAfterBattle later read its attack button.
    	beforeFightButtonsContainer = new BottomFightingHud(fightingHud, levelData.isMyCamp);
    	addUpperMenu();
    	createUserName();
    	createElements();
    	beforeFightButtonsContainer.createButtons();
        createSurrenderButton(false);
        CreateReleaseTroopsButtons();
        createElixirCounter();
        createEmotionsContainer();
        createChatButton();
        createNormalSpeedReplayPlayButton();
        createFightInfo();
        addSkullChestContainer();
    	addSpecialEventContainer();
    	addBonusChestBtn();
    	addSkullsPercentageBar();
    	
    	// Make sure the upper menu is not hidden behind battle elements
		barsHolder.toFront();
    }     
    
    /**
     * Centres the troop bar horizontally, 4 units below the HUD bottom, then builds the renew-deck
     * button, whose click handler reads releaseTroops.
     */
    private void CreateReleaseTroopsButtons() {
    	releaseTroops = new ReleaseTroopsContainer(fightingHud);
        releaseTroops.setPosition(fightingHud.getWidth() / 2f, -4, Align.bottom);
        fightingHud.addActor(releaseTroops);
        addRefreshDeckButton();
    }

	/**
	 * Puts the right edge one eighth of the skull chest's width to the left of the chest's left
	 * edge, vertically centred on the chest; addSkullChestContainer must have run first.
	 */
	private void addBonusChestBtn() {
		freeChestContainer = new FreeChestContainer();
		freeChestContainer.setPosition(skullChestContainer.getX(Align.left) - skullChestContainer.getWidth()/8, skullChestContainer.getY(Align.center), Align.right);
		fightingHud.addActor(freeChestContainer);
	}

	/**
	 * Shortcut used for every after-battle item: a 1.2 second flight, the gold collect sound even
	 * for trophies and skulls, process id 0, and a ResourceHolder event posted when the item
	 * carrying zero arrives.
	 */
	private void addCollectAnimation(IBarCollectToObject collectToBar, long addedResource, float vectorNumber, Image resourceImage) {
		addCollectAnimation(collectToBar, addedResource, vectorNumber, resourceImage, new AfterMethod() {
			
			@Override
			public void after() {
				EventBus.post(new ResourceHolder());
			}
		},  Sounds.goldCollect, 1.2f, 0);
	}

	private void addRefreshDeckButton() {
		Image image = new Image(GameAssets.instance.btnRefreshDeck);
		
		// The group is sized to the image so the labels and the click area line up with it, and it
		// is anchored 20 units in from the HUD's bottom-right corner.
		resetDeckGroup = new Group();
		resetDeckGroup.setSize(image.getWidth(), image.getHeight());
		resetDeckGroup.addActor(image);
		resetDeckGroup.setPosition(fightingHud.getWidth() - 20, 20, Align.bottomRight);
		
		// Shows the configured powder cost as text.
		Label numOfPowderLabel = new Label(GameConfig.get().POWDER_COST_TO_RENEW_DECK_USER_INIT+ "", new Label.LabelStyle(GameAssets.instance.font32, Color.WHITE));
		// Centres the cost label 10 units plus its own preferred width to the right of the image's
		// left edge, at 78% of the image height.
		float labelX = image.getX(Align.bottomLeft) + 10 + numOfPowderLabel.getPrefWidth();
		float labelY = image.getY(Align.bottomLeft) + (image.getHeight() * 0.78f);
		numOfPowderLabel.setPosition(labelX, labelY, Align.center);
		resetDeckGroup.addActor(numOfPowderLabel);
		
		resetDeckGroup.setName("RENEW_DECK_BUTTON");
		// The click has three outcomes: an unchanged deck only shows a message; otherwise
		// payForRenewDeck(true) decides between renewing the deck and showing the
		// not-enough-powder message.
		ClickableFactory.setClick(resetDeckGroup, ActionsFactory.EvoActions.basicGUI, Sounds.swordA, new AfterMethod() {
			
			@Override
			public void after() {
				if(releaseTroops.getAdh().isUnchanged()) {
					TempTextMessageHelper.showMessage(String.format(LocalizationHolder.get().DECK_ALREADY_FULL));
				}
				else {
					if(fightingHud.battle.payForRenewDeck(true)) {
						releaseTroops.renewDeck();
					}
					else {	// Can't renew deck
						TempTextMessageHelper.showMessage(LocalizationHolder.get().NOT_ENOUGH_POWDER_FOR_RENEW_DECK);
					}
				}
			}
		});
		
		// Show the renew button only after enough battles, hidden at first and then growing in
		if (Perets.gameData().numOfAttacks >= GameConfig.get().BATTLE_TO_FIRST_SEE_REFRESH_DECK_BTN) {
			// A centre origin makes the grow-in scale around the middle of the button.
			resetDeckGroup.setOrigin(Align.center);
			// Below the threshold the group is never added to the HUD, but the field is still
			// assigned, so the mode methods can call setVisible on it without a null check.
			fightingHud.addActor(resetDeckGroup);
			
			Label renewDeckLabel = new Label(LocalizationHolder.get().RENEW_DECK_BUTTON, new Label.LabelStyle(GameAssets.instance.font22, Color.WHITE));
			renewDeckLabel.pack();
			renewDeckLabel.setPosition(resetDeckGroup.getWidth()/2, 10, Align.center);
			resetDeckGroup.addActor(renewDeckLabel);
			// Timeline: the button is hidden at 40% scale at once, fades in over 0.1 s after 5.3
			// s, then bounces to full size in 0.22 s, so it is fully shown about 5.6 s after the
			// HUD is built.
			resetDeckGroup.addAction(sequence(
					parallel(fadeOut(0f), scaleTo(0.4f, 0.4f)),
					delay(5.3f, fadeIn(0.1f)),
					scaleTo(1f, 1f, 0.22f, Interpolation.bounceOut)
			));
		}
	}

	private void addSkullChestContainer() {
		skullChestContainer = new SkullChestContainer();
		// Right edge PAD in from the HUD's right side at 85% of the height; the special event
		// container uses the same right edge at 75%.
		skullChestContainer.setPosition(fightingHud.getWidth() - PAD, fightingHud.getHeight() * 0.85f, Align.right);		
		fightingHud.addActor(skullChestContainer);
	}
	
	private void addSkullsPercentageBar() {
	}

	private void createAutoScrollButton() {
		autoScrollButton = new AutoScrollButton(fightingHud);
		autoScrollButton.setPosition(fightingHud.getWidth() - PAD, fightingHud.getHeight() - PAD, Align.topRight);
		fightingHud.addActor(autoScrollButton);
	}
	
	private void createBackgroundForBottomHud() {
    	// PvP only. The image is stretched to the HUD width and its height is scaled by
    	// width/1280, so a 1920-wide HUD multiplies the texture height by 1.5.
    	if (fightingHud.battle instanceof PvpBattleScreen) {
	    	Image bottomBackgoundImg = new Image(SurfaceTextureCache.getBackground());
	    	fightingHud.addActor(bottomBackgoundImg);
	    	
	    	bottomBackgoundImg.setSize(fightingHud.getWidth(), bottomBackgoundImg.getHeight() * ( fightingHud.getWidth()/ 1280 ));
	    	bottomBackgoundImg.setPosition(0, 0, Align.bottomLeft);
	    	// Disabled so that touches pass through to the battle underneath.
	    	bottomBackgoundImg.setTouchable(Touchable.disabled);
    	}
	}

	private void createChatButton() {
		if (fightingHud.battle instanceof PvpBattleScreen) {
			// PvP only. It must run after createEmotionsContainer because it receives the emotions
			// container, which stays null outside PvP.
			chatButton = new ChatButton(this.emotionsContainer);
			chatButton.setPosition(PAD/2 ,PAD/2,Align.bottomLeft);
			fightingHud.addActor(chatButton);
		}
	}
	
	private void createElements() {
		optionsIconsContainer = new HUDIconsContainer(fightingHud.getWidth(), false);
		// childrenOnly lets touches on empty parts of this wide container reach actors beneath it,
		// while the icons still respond.
		optionsIconsContainer.setTouchable(Touchable.childrenOnly);
		// Placed 120 units below the user name, so createUserName must run first.
		optionsIconsContainer.setY(username.getY() - 120);
		fightingHud.addActor(optionsIconsContainer);
	}
	
	private void createElixirCounter() {
		elixirCounter = new ElixirCollectorContainer(fightingHud);
		// Left edge aligned with the troop bar's left edge, 3 units above the bottom.
		elixirCounter.setPosition(releaseTroops.getX(Align.left), 3, Align.bottomLeft);
        fightingHud.addActor(elixirCounter);
        
        // Makes the counter take the touches so they don't reach the scene below
        elixirCounter.addListener(new ClickListener());
	}
	
	private void createEmotionsContainer() {
		if (fightingHud.battle instanceof PvpBattleScreen) {
			// The cast is reached only when the battle is a PvpBattleScreen, because of the
			// instanceof check above.
			this.emotionsContainer = new EmotionsContainer(((PvpBattleScreen) fightingHud.battle).getPvpStartData());
			// A bottom-right anchor at the origin places the whole container to the left of x = 0.
			emotionsContainer.setPosition(0, 0, Align.bottomRight);
			fightingHud.addActor(this.emotionsContainer);
		}
	}
	
	private void createFightInfo() {
	}

	private void createSurrenderButton(boolean isRightAlign) {
	}

    private void createUserName() {
        // Name, level and user id come from the saved game data, not from levelData.
        username = new UserNameLevelContainer(Perets.gameData().name, Perets.gameData().level.toString(), false, Perets.getUserId());
        // Left edge PAD from the left side, vertically centred at 90% of the HUD height.
        username.setPosition(PAD, fightingHud.getHeight() * 0.9f, Align.left);
    	fightingHud.addActor(username);
	}
    
    /**
     * x and y are screen coordinates, which are converted into the HUD stage's coordinates before
     * the pieces are scattered.
     */
    private void setPiecesAnimation(final float x, final float y, final boolean isMyCamp) {
    	final PvpScoreContainer percentageBar;
    	
    	// isMyCamp true targets myScore and false targets enemyScore.
    	if (!isMyCamp) { 
    		percentageBar = fightingHud.enemyScore;
    	} else {
    		percentageBar = fightingHud.myScore;
    	}
    	
    	// Nothing animates when the chosen score bar is missing or not on a stage, because the
    	// pieces are added to that bar's stage.
    	if(percentageBar != null && percentageBar.getStage() != null) {
	    	// Ten pieces, each scaled between 0.6 and 1 and offset by up to 100 units on each
	    	// axis.
	    	for(int i=0; i < 10; ++i) {
	    		Image piece = new Image(GameAssets.instance.brokenWood);
	    		piece.setOrigin(Align.center);
	    		piece.setScale(CombatMath.randomBetween(0.6f, 1));
		    	Vector2 mousePos = fightingHud.getStage().screenToStageCoordinates(new Vector2(x, y));
		    	piece.setPosition(mousePos.x + CombatMath.randomInt(-100, 100), mousePos.y + CombatMath.randomInt(-100, 100));
		    	// Hidden until its staggered start; otherwise it would sit visible at its scatter
		    	// spot before its turn.
		    	piece.setVisible(false);
		    	percentageBar.getStage().addActor(piece);
		    	
		    	// Copy of i for the anonymous class. It sets the reveal delay to 0.05 s times the
		    	// index, so piece 9 appears 0.45 s after piece 0.
		    	final int index = i;
		    	new CollectAnimator(piece, percentageBar, 0.5f, false) {
					
					@Override
					protected Action customActionOnCollectedActorWhileMovement() {
						return Actions.rotateBy(720, 0.5f);
					}
					
					@Override
					protected Action customActionOnCollectedActorBeforeMovement() {
						return Actions.delay(0.05f * index, Actions.visible(true));
					}
					
					@Override
					protected Action customActionOnCollectedActorAfterMovement() {
						// Runs once on arrival: it stops the spin and removes the piece from the
						// stage, so pieces do not build up across hits.
						return new Action() {
							@Override
							public boolean act(float delta) {
								piece.clearActions();
								piece.remove();
								return true;
							}
						};
					}
				};
	    	}
    	}
    }
    
    /**
     * Unlike setPiecesAnimation, this method does not check the score bar, so the chosen bar must
     * already be on a stage.
     */
    private void setSkullAnimation(final float percent, final boolean isMyCamp) {
    	final Image piece = new Image(GameAssets.instance.skull);
		// Starts from the HUD's centre rather than from the hit position.
		piece.setPosition(fightingHud.getWidth()/2, fightingHud.getHeight()/2);
		
		// Computed up front, so the skull count is fixed when the skull lands even if later hits
		// change the percentages.
		final int skullsByPercentage = SkullCalculator.calculateSkulls(percent);
		
		final PvpScoreContainer percentageBar;
		if(!isMyCamp) { 
    		percentageBar = fightingHud.enemyScore;
    	} 
    	else {
    		percentageBar = fightingHud.myScore;
    	}

		percentageBar.getStage().addActor(piece);
    	    	
    	new CollectAnimator(piece, percentageBar, 0.5f, false) {
			
			@Override
			protected Action customActionOnCollectedActorWhileMovement() {
				return Actions.rotateBy(720, 0.5f);
			}
			
			@Override
			protected Action customActionOnCollectedActorBeforeMovement() {
				// Pops to 2.5x over 0.5 s, then settles at 1.5x over 0.3 s before flying.
				return Actions.sequence(Actions.scaleTo(2.5f, 2.5f, 0.5f), Actions.scaleTo(1.5f, 1.5f, 0.3f));
			}
			
			@Override
			protected Action customActionOnCollectedActorAfterMovement() {
				return new Action() {
					@Override
					public boolean act(float delta) {
						piece.clearActions();
						piece.remove();
						// The bar lights its skulls only after the flying skull has arrived and
						// been removed.
						percentageBar.turnOnSkulls(skullsByPercentage);
						return true;
					}
				};
			}
		};
	}

    /**
     * vectorNumber scales the start delay; for example, a 1.2 s duration with vectorNumber 0.5
     * waits 0.6 s. On arrival, addedResource is passed to the bar together with collectProcessId.
     * afterMethod runs only for the item whose addedResource is 0, so it must be non-null for that
     * item.
     */
    public void addCollectAnimation(final IBarCollectToObject collectToBar, final long addedResource, float vectorNumber, final Image resourceImage, final AfterMethod afterMethod, final Sounds collectSound, float actionDuration, final int collectProcessId) {
    	
    	final Action delayAction = delay(actionDuration * vectorNumber);
		// Alpha zero hides the image until the fade-in that runs during the movement.
		resourceImage.getColor().a = 0;
		
		new CollectAnimator(resourceImage, collectToBar, actionDuration, Interpolation.exp5In ,true) {
			
			@Override
			protected Action customActionOnCollectedActorWhileMovement() {
				// Two full turns over the flight, shrinking to 0.8x during the first half and
				// fading in over 0.4 s.
				return parallel(rotateBy(720, actionDuration), scaleTo(0.8f, 0.8f, actionDuration/2), fadeIn(0.4f));
			}

			@Override
			protected Action customActionOnCollectedActorBeforeMovement() {
				// Waits the staggered delay; fadeOut(0) keeps the image invisible until the moment
				// it starts moving.
				return sequence(delayAction, fadeOut(0));
			}

			@Override
			protected Action customActionOnCollectedActorAfterMovement() {
				return new Action() {
					@Override
					public boolean act(float delta) {
						// On arrival the image is removed, the sound event is posted, and the bar
						// is updated with the remaining count carried by this item.
						resourceImage.remove();
						
						// Play the collect sound effect
						EventBus.post(new SoundEffectHolder(collectSound));
						//Add to bar newly acquired resources following the animation
						collectToBar.setCurrentAmount(collectProcessId, addedResource);
						
						// The last collected item runs the after method
						if(addedResource == 0) {
							afterMethod.after();
						}
						
						return true;
					}
				};
			}
		};
		
	}

	/**
	 * Can be called more than once: the container is built on the first call only, while its
	 * visibility is read again from SpecialEventHelper on every call.
	 */
	public void addSpecialEventContainer() {

		// Create the special event container only once
		if (specialEventContainer == null) {
			specialEventContainer = new SpecialEventContainer();
			specialEventContainer.setPosition(fightingHud.getWidth() - PAD, (fightingHud.getHeight()) * 0.75f, Align.right);
			fightingHud.addActor(specialEventContainer);
		}

		// Should button be visible
		boolean showBtn = SpecialEventHelper.isEventActive();
		specialEventContainer.setVisible(showBtn);
	}
	
	public void addUpperMenu() {
		// Anchored top-centre on the HUD; shown only when the battle's level data is the player's
		// own camp.
		barsHolder = new BarsHolder(fightingHud.getWidth(), fightingHud.battle);
		barsHolder.setPosition(fightingHud.getWidth() / 2, fightingHud.getHeight(), Align.top);
		barsHolder.setVisible(fightingHud.battle.getLevelData().isMyCamp);
		fightingHud.addActor(barsHolder);
	}
	
	/**
	 * Index into the speed list below. The click handler advances it, and the per-frame action can
	 * reset it to 0.
	 */
	int selectedSpeedIndex = 0;
	
	/**
	 * Index 0 is x1, but the label starts with the bare play text, so the first click shows x2.
	 * Clicks then cycle x2, x4, pause (speed 0), x0.5, x1 and back to x2.
	 */
	public void createNormalSpeedReplayPlayButton() {
		
    	ArrayList<Pair<Float, String>> speedsAndTexts = new ArrayList<Pair<Float, String>>();
    	
    	speedsAndTexts.add(new Pair<Float, String>(1f, LocalizationHolder.get().PLAY + "\n x1"));
    	speedsAndTexts.add(new Pair<Float, String>(2f, LocalizationHolder.get().PLAY + "\n x2"));
    	speedsAndTexts.add(new Pair<Float, String>(4f, LocalizationHolder.get().PLAY + "\n x4"));
    	speedsAndTexts.add(new Pair<Float, String>(0f, LocalizationHolder.get().PAUSE));
    	speedsAndTexts.add(new Pair<Float, String>(0.5f, LocalizationHolder.get().PLAY + "\n x0.5"));
    	
    	String defaultText = LocalizationHolder.get().PLAY;
    	Label label = new Label(defaultText, new Label.LabelStyle(GameAssets.instance.font26, Color.WHITE));
    	
		normalSpeedPlayPauseButton = new ActorCenterTextContainer(new SpartaniaButton(ButtonShape.SQUARE, ButtonColor.BLUE), label);
		normalSpeedPlayPauseButton.setPosition(fightingHud.getWidth() - PAD, fightingHud.getHeight() - PAD, Align.topRight);
		// Hidden until setAsReplay shows it.
		normalSpeedPlayPauseButton.setVisible(false);
		fightingHud.addActor(normalSpeedPlayPauseButton);
		ClickableFactory.setClick(normalSpeedPlayPauseButton, ActionsFactory.EvoActions.basicGUI, Sounds.click, 
		new AfterMethod() {
			
			@Override
			public void after() {
				// While no battle is attached, clicks leave the index and the speed unchanged.
				if (fightingHud.battle != null) {
	            	// Cycle to the next speed
	            	selectedSpeedIndex++;
	            	if (selectedSpeedIndex >= speedsAndTexts.size()) {
	            		selectedSpeedIndex = 0;
	            	}
	            	
	            	fightingHud.battle.setSpeed(speedsAndTexts.get(selectedSpeedIndex).getFirst());
	                label.setText(speedsAndTexts.get(selectedSpeedIndex).getSecond());
	            }
			}
		});
		
		// Checked every frame by a forever action: if the label still shows the untouched default
		// text and the battle is paused, the index is set to 0 and the label switches to the x1
		// entry, so the next click goes to x2.
		normalSpeedPlayPauseButton.addAction(forever(
			new Action() {
				@Override
				public boolean act(float delta) {
					
					boolean result = false;
					if (fightingHud.battle == null) {
	            		result = true;
	            	}
	            	else if (defaultText.equals(label.getText().toString()) && fightingHud.battle.isPaused) {
	            		selectedSpeedIndex = 0;
	            		label.setText(speedsAndTexts.get(selectedSpeedIndex).getSecond());
	            		result = true;
	            	}
					
					return result;
				}
			}
		));
	}
	
	// Collect resources that the user got in battle (gold, trophies, skulls)
	public void doCollectAfterBattle() {
		// Runs once per battle result: the result data must exist and the user must not have been
		// informed yet.
		if ((Perets.endBattleDataObject != null) && !Perets.endBattleDataObject.getWasUserInformed()) {
        	IconGoldBar goldBar = (IconGoldBar) barsHolder.getGoldBar();
			IconTrophyBar trophiesBar = (IconTrophyBar) barsHolder.getTrophiesBar();
			SkullChestBar skullBarCounter = skullChestContainer.getBar();
			
        	long numOfGoldToCollect = Perets.endBattleDataObject.getGoldWon();
        	long numOfTrophiesToCollect = Perets.endBattleDataObject.getTrophiesWon();
			long numOfSkullsToCollect = Perets.endBattleDataObject.getSkullsWon();
			
        	long result;
            float f = 0;
            float f1 = 0;
            
            // Non-positive amounts are marked as informed at once, because no flying item will
            // cover them.
            if (numOfGoldToCollect <= 0) { 		Perets.endBattleDataObject.setUserWasInformedGold(); } 
            if (numOfTrophiesToCollect <= 0) { 	Perets.endBattleDataObject.setUserWasInformedTrophies(); } 
            if (numOfSkullsToCollect <= 0) { 	Perets.endBattleDataObject.setUserWasInformedSkulls(); } 
            
            // Each item's delay fraction is f divided by this total; with 3 gold the fractions are
            // 1/3, 2/3 and 1, which gives starts at 0.4, 0.8 and 1.2 s.
            float VECTOR_NUMBER = numOfGoldToCollect;
            
            // Every item starts from the centre of the attack button.
            final float COLLECT_CENTER_X = beforeFightButtonsContainer.getAttackButton().getX(Align.center);
			final float COLLECT_CENTER_Y = beforeFightButtonsContainer.getAttackButton().getY(Align.center);
			    			
			while(numOfGoldToCollect > 0){			
				final Image collectedGoldImage = new Image(GameAssets.instance.gold);
				
				collectedGoldImage.setPosition(COLLECT_CENTER_X, COLLECT_CENTER_Y, Align.center);
				// Starts at a tenth of its size; during the flight it scales to 0.8x.
				collectedGoldImage.setScale(0.1f);
				collectedGoldImage.setOrigin(Align.center);
				fightingHud.addActor(collectedGoldImage);
									
				// Remaining count after this item; the last item is passed 0, which is what
				// triggers the after method in addCollectAnimation.
				result = numOfGoldToCollect - 1;
					
				if (result < 0) {
					numOfGoldToCollect = 0;
				}
				else {
					numOfGoldToCollect = result;
				}
				
				// f is checked before it is incremented, so at most 22 items fly. For example, 100
				// gold gives 21 items with counts 99 down to 79 and a 22nd item with 0, all with
				// delay fractions of at most 0.22.
				if (f > 20) {	// Limit the number of animated items
					numOfGoldToCollect = 0;
				}
			
			
				f = f + 1;
				addCollectAnimation( goldBar, numOfGoldToCollect, ( f / VECTOR_NUMBER), collectedGoldImage );
			}
			
			f = 0;
			// Trophies reuse the same counters and the same cap; f is reset so their delays start
			// again from the beginning.
			VECTOR_NUMBER = numOfTrophiesToCollect;
									
			while (numOfTrophiesToCollect > 0) {
				final Image collectedTrophyImage = new Image(GameAssets.instance.trophy);
				
				collectedTrophyImage.setPosition(COLLECT_CENTER_X, COLLECT_CENTER_Y, Align.center);
				collectedTrophyImage.setScale(0.1f);
				collectedTrophyImage.setOrigin(Align.center);
				fightingHud.addActor(collectedTrophyImage);
				
				result = numOfTrophiesToCollect - 1;
				if (result < 0) {
					numOfTrophiesToCollect = 0;
				}
				else {
					numOfTrophiesToCollect = result;
				}
				
				if (f > 20) {
					numOfTrophiesToCollect = 0;
				}
				
				f = f + 1;
				addCollectAnimation( trophiesBar, numOfTrophiesToCollect, ( f / VECTOR_NUMBER), collectedTrophyImage );
			}
			
			// A negative trophy amount skips the loop and stays below zero, so the resource
			// refresh is posted here, because no trophy item will post it.
			if (numOfTrophiesToCollect < 0) {
				EventBus.post(new ResourceHolder());
			}
			
			// Skulls use their own counter f1 with the same cap of 22 items.
			f1 = 0;
			VECTOR_NUMBER = numOfSkullsToCollect;
			
			// Without a skull bar, the skulls are only marked as informed
			if(skullBarCounter != null) {
				while (numOfSkullsToCollect > 0) {
					final Image collectedSkullImage = new Image(GameAssets.instance.skull);
					
					collectedSkullImage.setPosition(COLLECT_CENTER_X, COLLECT_CENTER_Y, Align.center);
					collectedSkullImage.setScale(0.1f);
					collectedSkullImage.setOrigin(Align.center);
					fightingHud.addActor(collectedSkullImage);
					
					result = numOfSkullsToCollect - 1;
					if (result < 0) {
						numOfSkullsToCollect = 0;
					}
					else {
						numOfSkullsToCollect = result;
					}
					
					if (f1 > 20) {
	                    numOfSkullsToCollect = 0;
	                }
					
					f1 = f1 + 1;
					addCollectAnimation( skullBarCounter, numOfSkullsToCollect, ( f1 / VECTOR_NUMBER), collectedSkullImage );
				}
			}
			else {
				Perets.endBattleDataObject.setUserWasInformedSkulls();
			}
		}
	}
	
	/**
	 * Moves the upper menu to its place after a resize
	 */
	public void resizeUpperMenu() {
		// Skipped when the holder has not been created yet.
		if(barsHolder != null) {
			barsHolder.setPosition(fightingHud.getWidth() / 2, fightingHud.getHeight(), Align.top);
		}
	}
	
	/**
	 * Re-anchors the icons 120 units below the bars holder after a resize.
	 */
	public void resizeElements() {
		if (optionsIconsContainer != null ) {	
			optionsIconsContainer.setY(barsHolder.getY() - 120);
		}
	}
	
	public AttackDeckTracker getAttackingDeckHelper() {
		return this.releaseTroops.getAttackingDeckHelper();
	}
	
	public boolean isDefenceDeckWidgetVisible() {
		return this.beforeFightButtonsContainer.isDefenceDeckWidgetVisible();
	}

	public void setAsPreAttack(boolean isRetreat) {
		// Troop, elixir and renew-deck widgets show only when attacking a camp other than the
		// player's own; camp-management widgets and the pre-fight buttons are always hidden here.
		boolean show = !levelData.isMyCamp;		
		resetDeckGroup.setVisible(show);
		releaseTroops.setVisible(show);
		elixirCounter.setVisible(show);
		barsHolder.setVisible(false, false);
		optionsIconsContainer.setVisible(false);
		
		beforeFightButtonsContainer.setVisible(false);
		
		if (autoScrollButton != null) {
			autoScrollButton.setVisible(true);
		}
		
		skullChestContainer.setVisible(false);
		specialEventContainer.setVisible(false);
		freeChestContainer.setVisible(false);
		username.setVisible(false);
	}
		

	/**
	 * Uses the pre-attack layout and then makes sure the auto-scroll button is shown.
	 */
	public void setAsAttack() {
		setAsPreAttack(false);
		if (autoScrollButton != null) {
			autoScrollButton.setVisible(true);
		}
	}
	
	public void setAsReplay() {
		// Replay leaves only the speed button and, if present, the auto-scroll button; the
		// switch-screen button is also hidden.
		normalSpeedPlayPauseButton.setVisible(true);
		resetDeckGroup.setVisible(false);
		releaseTroops.setVisible(false);
		elixirCounter.setVisible(false);
		barsHolder.setVisible(false, false);
		optionsIconsContainer.setVisible(false);
		beforeFightButtonsContainer.setVisible(false);
		beforeFightButtonsContainer.setSwitchScreenButtonVisible(false);
		if (autoScrollButton != null) {
			autoScrollButton.setVisible(true);
		}
		
		skullChestContainer.setVisible(false);
		specialEventContainer.setVisible(false);
		freeChestContainer.setVisible(false);
		username.setVisible(false);
	}
	
	public void setAsDefenceCamp() {
		// Own-camp layout: the bars are shown with the second flag set to true, management widgets
		// and pre-fight buttons are shown, and the special event container shows only if it
		// reports that it should.
		resetDeckGroup.setVisible(false);
		releaseTroops.setVisible(false);
		elixirCounter.setVisible(false);
		barsHolder.setVisible(true, true);
		optionsIconsContainer.setVisible(true);
		
		beforeFightButtonsContainer.setVisible(true);
		
		if (autoScrollButton != null) {
			autoScrollButton.setVisible(false);
		}
		
		skullChestContainer.setVisible(true);
		specialEventContainer.setVisible(this.specialEventContainer.isShouldBeVisible());
		freeChestContainer.setVisible(true);
		username.setVisible(true);
	}

	public void setAsVisit() {
		// A visit shows only the bars holder, with its second flag false; all other widgets
		// handled here are hidden.
		resetDeckGroup.setVisible(false);
		releaseTroops.setVisible(false);
		elixirCounter.setVisible(false);
		barsHolder.setVisible(true, false);
		optionsIconsContainer.setVisible(false);
		beforeFightButtonsContainer.setVisible(false);
		beforeFightButtonsContainer.setSwitchScreenButtonVisible(false);
		skullChestContainer.setVisible(false);
		specialEventContainer.setVisible(false);
		freeChestContainer.setVisible(false);
		username.setVisible(false);
		
		if (autoScrollButton != null) {
			autoScrollButton.setVisible(false);
		}
	}

	public void removeAllBarExplanationsIfNeeded() {
		barsHolder.hideBarsExplanationsIfNeeded(null);
	}

	public IconUserLevelBar getUserLevelBar() {
		return barsHolder.getUserBar();
	}
	
	public BarsConnector getBars() {
		// Built on the first request from the holder's gold and gems bars, then reused.
		if (barsConnector == null) {
			barsConnector = new BarsConnector(barsHolder.getGoldBar(), barsHolder.getGemsBar());
		}
		
		return barsConnector;
	}

	public BottomFightingHud getBeforeFightButtonsContainer() {
		return beforeFightButtonsContainer;
	}

	public void onShow() {
		// Each show runs in this order: the chest GUI recalculation event, the bars refresh,
		// reward collection for the player's own camp outside replays, then the tutorial hooks.
		EventBus.post(new RecalcChestGuiEvent());
		
		barsHolder.onShow();
		if (levelData.isMyCamp && !levelData.isReplay) {
			doCollectAfterBattle();
		}
		
		barsHolder.addClickToTutorialAttackBar(new AfterMethod() {

			@Override
			public void after() {
				TempTextMessageHelper.showMessage(LocalizationHolder.get().TUTORIAL_BATTLES_BAR_BUTTON);
				// The isAnimating flag stops repeated clicks from starting a second bounce while
				// one is still running.
				if(!beforeFightButtonsContainer.getAttackButton().getIsAnimating()) {
					beforeFightButtonsContainer.getAttackButton().setIsAnimating(true);
					// Brings the button to the front, lifts it 70 units in 0.15 s, drops it back
					// in 0.5 s with a bounce, then clears the flag.
					beforeFightButtonsContainer.getAttackButton().addAction(sequence(new Action() {
					
						@Override
						public boolean act(float delta) {
							beforeFightButtonsContainer.getAttackButton().toFront();
							return true;
						}
					}, moveBy(0, 70, 0.15f,Interpolation.sineOut), moveBy(0, -70, 0.5f,Interpolation.bounceOut), new Action(){
						public boolean act(float delta) {
							beforeFightButtonsContainer.getAttackButton().setIsAnimating(false);
							return true;
						}
					}));
				}
			}
		});
		
		// Applies only in the player's own camp, while the attack count is at least 1 and below
		// the configured number of tutorial battles.
		if ((fightingHud.battle.getLevelData().isMyCamp) && (Perets.gameData().numOfAttacks < GameConfig.get().AMOUNT_OF_TUTORIAL_BATTLES) && (Perets.gameData().numOfAttacks > 0)) {
			// Repeats the bounce after every 7 seconds. The first step returns false while a
			// tutorial is active, which holds the sequence there, so the bounce waits instead of
			// being skipped.
			beforeFightButtonsContainer.getAttackButton().addAction(forever(delay(7, sequence(new Action(){
			public boolean act(float delta) {
					
					boolean result = true;
					if (PiratesGame.instance.isInTutorial()) {	// While the tutorial is active, hold the sequence
						result = false;
					}
					else {
						beforeFightButtonsContainer.getAttackButton().setIsAnimating(true);	//mark the animation as active
						beforeFightButtonsContainer.getAttackButton().toFront();	//move the object up
					}
					
					return result;
				}
			}, moveBy(0, 70, 0.15f,Interpolation.sineOut), moveBy(0, -70, 0.5f,Interpolation.bounceOut), new Action(){
						public boolean act(float delta) {
							beforeFightButtonsContainer.getAttackButton().setIsAnimating(false);	//mark the animation has ended
							return true;
						}
					})
			)));
		}
	}

	/**
	 * Set the visibility of options icons container
	 * @param visible
	 */
	public void setOptionsIconVisible(boolean visible) {
		optionsIconsContainer.setVisible(visible);
	}
	
	public void setUsernameVisible(boolean visible) {
		username.setVisible(visible);
	}
	
	public FreeChestContainer getFreeChestContainer() {
		return freeChestContainer;
	}

	public SkullChestContainer getSkullChestContainer() {
		return skullChestContainer;
	}

	public FightHud getFightingHud() {
		return fightingHud;
	}
	
	public BarsHolder getBarsHolder() {
		return barsHolder;
	}
	
	/**
	 * Returns the same holder as getBarsHolder.
	 */
	public BarsHolder getBarHolder() {
		return barsHolder;
	}

	/**
	 * Last percent seen for each side, so a skull flies only when that side's percent rises.
	 */
	private float previousEnemyPercent = 0;
	private float previousAllyPercent = 0;
	/**
	 * Pieces fly on every call. For example, with previousEnemyPercent at 10, a call with 15 and
	 * iDestoyed true adds a skull, but a second call with 15 does not. The stored value is
	 * overwritten even when it is lower.
	 */
	public void updateDestroyedPercents(float destroyedPercent, float mousePosX, float mousePosY, boolean iDestoyed) {
    	
    	// iDestoyed is passed as isMyCamp, so true sends the animation to myScore.
    	setPiecesAnimation(mousePosX, mousePosY, iDestoyed);
    	
    	if ((destroyedPercent > previousEnemyPercent && iDestoyed) || (destroyedPercent > previousAllyPercent && !iDestoyed)) {
    		setSkullAnimation(destroyedPercent, iDestoyed);
		}
		
		if (iDestoyed) {
			previousEnemyPercent = destroyedPercent;
		} else {
			previousAllyPercent = destroyedPercent;
		}
    }
}
