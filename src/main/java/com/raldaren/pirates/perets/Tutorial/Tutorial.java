/*
 * Runs a scripted, saved onboarding sequence: the constructor builds five milestones of
 * TutorialSteps, resumes at the saved milestone and prepares a dimming overlay. Progress is held
 * as two indexes, the milestone and the step inside it, and is mirrored to saved game data through
 * D and LocalPerets, so a new session resumes at step 0 of the saved or critical-step milestone.
 * Text events from the event bus reach handleEvent, which either restarts the current step or
 * hands the text to that step. Navigation goes through nextStep(int): its negative constants pick
 * advance, jump, restart or milestone change, and any other value is read as a step id inside the
 * current milestone. Popup stack changes show or hide the current step depending on which popup is
 * on top, and moving past the last milestone runs the finish sequence.
 */
package com.raldaren.pirates.perets.Tutorial;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.squareup.otto.Subscribe;
import com.moribitotech.mtx.ButtonGame;
import com.raldaren.pirates.Enums.ChestState;
import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.Enums.Triggers;
import com.raldaren.pirates.NewGUI.Controls.Helpers.PermissionsOraclePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.ButtonFactory;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.assets2.bus.holders.NextTutorialStepEvent;
import com.raldaren.pirates.assets2.bus.holders.SkipTutorialEvent;
import com.raldaren.pirates.holders.PopupStackChangedEvent;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.Models.User.Profile.FoundCollectiblesModel;
import com.raldaren.pirates.perets.LocalPerets;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Tutorial.Helpers.ButtonTag;
import com.raldaren.pirates.perets.Tutorial.Helpers.EPointerTypes;
import com.raldaren.pirates.perets.Tutorial.Helpers.EStepState;
import com.raldaren.pirates.perets.Tutorial.Helpers.TutorialPointer;
import com.raldaren.pirates.perets.Tutorial.Helpers.tagMap;
import com.raldaren.pirates.screentransition.PopupHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class Tutorial
{
    private static final String TAG = "Tutorial";
    public ButtonGame background = null;

    /**
     * Index into m_arrMilestones; values at or beyond its size make getCurMilestone return null,
     * which ends the tutorial as far as this class is concerned.
     */
    Integer m_curMilestoneIndex = 0;

    /**
     * Index into the current milestone's m_arrSteps; reset to 0 whenever the milestone changes or
     * restarts.
     */
    Integer m_curStepIndex = 0;

    ArrayList<TutorialMilestone> m_arrMilestones = new ArrayList<TutorialMilestone>();
    ArrayList<TutorialPointer>   m_pointers      = new ArrayList<TutorialPointer>();
    /**
     * Set by startTutorialIfNotStarted so the first step is generated only on its first call.
     */
    private boolean              m_bStarted      = false;

    /**
     * Navigation codes for nextStep(int) are negative, which keeps them apart from the positive
     * ids given with setStepId in this file (11, 31, 41, 42, 51, 71, 72); the default branch
     * treats any value not listed as such an id.
     */
    public static final int      NEXT_STEP_IN_MILESTONE          = -1;
    /**
     * Its value -2 is the same number passed as the second tagMap argument on the
     * milestone-skipping mappings below.
     */
    public static final int      NEXT_MILESTONE                  = -2;
    public static final int      NEXT_DONT_CARE                  = -3;
    public static final int      NEXT_NO_GENERATE                = -4;
    public static final int      NEXT_DELETE_AND_DONT_UPDATE_MILESTONE = -5;
    public static final int      JUMP_OVER_ONE_STEP              = -6;
    public static final int      JUMP_OVER_TWO_STEPS             = -7;
    public static final int      RESTART_MILESTONE               = -8;
    public static final int      RESTART_STEP                    = -9;

    public static final String ATTACKS                      = "ATTACKS";

    // Buttons that stay usable while the tutorial is running
    public static ArrayList<ButtonTag> getConstantAllowedButtonsInTutorial = new ArrayList<ButtonTag>()
    {
        {
            add(new ButtonTag("CongratsOk", true));
            add(new ButtonTag("BTN_BUY_MISSING_RESOURCE", true));
            add(new ButtonTag("BTN_BUY_MISSING_FOOD", true));
            add(new ButtonTag("BTN_BUY_MISSING_FOOD_MORE", true));
            add(new ButtonTag("SyncFailed", true));
            add(new ButtonTag("TipHomeButton", true));
            add(new ButtonTag("TrainAllWarriorButtonInPopup", true));
            add(new ButtonTag("FinishTrainAllWarriorButtonInPopup", true));
        }
    };

    /**
     * Milestones are indexed in the order they are added, and that order is what the saved
     * tutorialMilestone number refers to.
     */
    private void addTutorialMilestone(TutorialMilestone milestone)
    {
        m_arrMilestones.add(milestone);
    }

    private ButtonGame getOverlay()
    {
        // Starts fully transparent; prepareBackground replaces the colour with the shadow tint.
        ButtonGame overlay = ButtonFactory.createButtonGame(PiratesGame.instance.services.darkOverlayRegion, 0.0f, 0.0f, null, null);
        overlay.setColor(Color.CLEAR);
        return overlay;
    }

    /// Constructor
    public Tutorial()
    {
        // Registering before the milestones are built lets the @Subscribe handlers below receive
        // the TextHolder texts that the step actions post.
        EventBus.register(this, true);

        m_curMilestoneIndex = Perets.gameData().tutorialMilestone;

        boolean bIsPirate = GameConfig.getInstance().SHOW_PIRATE_LANG;

        // A missing start-from value falls back to the saved milestone, so the Math.max below then
        // just yields the saved milestone.
        if(Perets.gameData().milestoneToStartFrom == null)
        {
            Perets.gameData().milestoneToStartFrom = Perets.gameData().tutorialMilestone;
        }

        // Resumes at whichever is further along. Example: saved milestone 1 and start-from 3 give
        // index 3, so the loop below calls D.nextTutorialMilestone while the saved value is below
        // 3.
        m_curMilestoneIndex = Math.max(Perets.gameData().milestoneToStartFrom, Perets.gameData().tutorialMilestone);

        // advance the saved milestone until it reaches the one to start from
        while( m_curMilestoneIndex > Perets.gameData().tutorialMilestone )
        {
            D.nextTutorialMilestone();
        }

        // m_curStepIndex is still 0 here, so a new session always starts the milestone from its
        // first step.
        D.updateMilestoneStep(m_curStepIndex, -1);

        // ATTACKS milestone. Its PerformAction steps post a TextHolder whose text matches their
        // own tag map, so each one completes itself through handleEvent. The numbers 41 and 42 in
        // the tag maps equal the setStepId values further down, and the many FIGHT_ENDED mappings
        // to 41 let the fight end at any point and go on to the home-button steps.
        TutorialMilestone milestone1 = new TutorialMilestone(ATTACKS,

            new TutorialStep(EStepState.PerformAction)
                .setActionToExecute(new AfterMethod()
                {
                    @Override
                    public void after()
                    {
                        PiratesGame.instance.startTutorialOpponent(false, false);
                    }
                })
                .setTagMaps(new tagMap("FS_STARTING")).setIsCritical(true),

            new TutorialStep("Ahoy Captain! Welcome to Pirate Brawl... And it looks like we're brawling already!").setGuideAnimation(SpineAnimations.wave).setShouldBeOnMyCamp(false),

            new TutorialStep(EStepState.PerformAction)
                .setActionToExecute(new AfterMethod()
                {
                    @Override
                    public void after()
                    {
                        PiratesGame.instance.getGameScreen().moveCameraTo(0);

                        EventBus.post(new TextHolder("MILESTONE_PERFORM"));
                    }
                })
                .setTagMaps(new tagMap("MILESTONE_PERFORM")).setShouldBeOnMyCamp(false),


            new TutorialStep("These are the enemy's Outposts, destroy them in order to win!")
                    .setFlip(true).setShouldBeOnMyCamp(false)
                    .setPointerType(EPointerTypes.ARROW).setButtonTags(new ButtonTag("TOP_ENE_TOWER"), new ButtonTag("BOT_ENE_TOWER"), new ButtonTag("CAPITAN_POS")),

            new TutorialStep(EStepState.NormalGuideWithPointer, "Pick a good strong card to begin the battle with.").setFlip(true)

                .setButtonTags(new ButtonTag("DEPLOY_TROOP", true))
                .setTagMaps(new tagMap("DEPLOY_TROOP_POST"), new tagMap("FIGHT_ENDED", 41)).setExpectedPopup("FightingScreenEnemyFS").setShouldBeOnMyCamp(false),

            new TutorialStep(EStepState.PerformAction)
                .setActionToExecute(new AfterMethod()
                {
                    @Override
                    public void after()
                    {
                        PiratesGame.instance.getGameScreen().moveCameraTo((int) (PiratesGame.instance.getGameScreen().getWorldWidth() * 0.4f));
                        EventBus.post(new TextHolder("MILESTONE_PERFORM"));
                    }
                })
                .setTagMaps(new tagMap("MILESTONE_PERFORM"), new tagMap("FIGHT_ENDED", 41)),

            new TutorialStep(EStepState.NormalGuideWithPointer, "Tap the field where ye want to release it.").setButtonTags(new ButtonTag("TILE_TO_POINT_TO_BATTLE", true))
                .setTagMaps(new tagMap("WARRIOR_DEPLOYED"), new tagMap("WARRIOR_UNSELECTED", 42), new tagMap("FIGHT_ENDED", 41)).setExpectedPopup("FightingScreenEnemyFS").setShouldBeOnMyCamp(false),


            new TutorialStep(EStepState.WaitingForEvent).setStepId(42)
                .setButtonTags(new ButtonTag("DEPLOY_TROOP", true))
                .setTagMaps(new tagMap("DEPLOY_TROOP_POST"), new tagMap("FIGHT_ENDED", 41)).setExpectedPopup("FightingScreenEnemyFS").setShouldBeOnMyCamp(false),

            new TutorialStep(EStepState.WaitingForEvent).setButtonTags(new ButtonTag("TILE_TO_POINT_TO_BATTLE", true))
                .setTagMaps(new tagMap("WARRIOR_DEPLOYED"), new tagMap("FIGHT_ENDED", 41), new tagMap("WARRIOR_UNSELECTED", 42)).setExpectedPopup("FightingScreenEnemyFS").setShouldBeOnMyCamp(false),


            new TutorialStep(EStepState.PerformAction)
                .setActionToExecute(new AfterMethod()
                {
                    @Override
                    public void after()
                    {
                        // With cards left the posted text is MILESTONE_PERFORM, which this step
                        // maps to id 42 and so loops back to picking another card. With an empty
                        // deck, MILESTONE_SKIP has no target and moves on to waiting for the fight
                        // to end.
                        EventBus.post(new TextHolder(PiratesGame.instance.getGameScreen().player.getAttackingDeckHelper().hasCards() ? "MILESTONE_PERFORM" : "MILESTONE_SKIP"));
                    }
                })
                .setTagMaps( new tagMap("MILESTONE_SKIP"), new tagMap("MILESTONE_PERFORM", 42), new tagMap("FIGHT_ENDED", 41)).setShouldBeOnMyCamp(false),

            new TutorialStep(EStepState.WaitingForEvent, generateTagToPoint(),
                generateTagMapping(new tagMap("FIGHT_ENDED"))).setShouldBeOnMyCamp(false),



            new TutorialStep(EStepState.WaitingForEvent)
                .setTagMaps(new tagMap("HOME_BTN_SHOWEN"))
                .setShouldRestartMilestone(false).setShouldBeOnMyCamp(false).setStepId(41),

            new TutorialStep(EStepState.WaitingForEvent, generateTagToPoint( new ButtonTag("HOME_BTN", true) ),
                generateTagMapping(new tagMap("ScreenInitiatedFightingScreenFriendlyFS"))).setShouldRestartMilestone(false).setShouldBeOnMyCamp(false)


        ).setShouldShowButtons("SWITCH_SCREENS_BUTTON");

        // CHESTS1 milestone. The first action posts MILESTONE_SKIP, mapped to -2, when no closed
        // chest exists. Closing the chest popup in either CLOSED or IN_PROGRESS state goes back to
        // step 31 so the player is pointed at a chest again.
        TutorialMilestone milestone2 = new TutorialMilestone("CHESTS1",

            new TutorialStep(EStepState.PerformAction)
                .setActionToExecute(new AfterMethod()
                {
                    @Override
                    public void after()
                    {
                        if(!Perets.gameData().areThereClosedChests())
                        {
                            Log2.logDebug("TUTORIAL", "skipping milestone 3 - no closed chests found");

                            EventBus.post(new TextHolder("MILESTONE_SKIP"));
                        }
                        else
                        {
                            EventBus.post(new TextHolder("MILESTONE_PERFORM"));
                        }
                    }
                })
                .setTagMaps(new tagMap("MILESTONE_PERFORM"), new tagMap("MILESTONE_SKIP", -2)),

            new TutorialStep(EStepState.NormalGuideWithPointer,  bIsPirate ? LocalizationHolder.getCurrentLocalization().TPS50 : LocalizationHolder.getCurrentLocalization().TRS50 ).setStepId(31)
                .setButtonTags(new ButtonTag("CLICK_CHEST_ICON" + ChestState.CLOSED, true)).setTagMaps(new tagMap("CHEST_INFO_SHOWN"))
                .setExpectedPopup("FightingScreenFriendlyFS"),

            new TutorialStep(EStepState.WaitingForEvent, generateTagToPoint( new ButtonTag("CLICK_CHEST_OPEN", true)),
                generateTagMapping(new tagMap("CHEST_OPEN_STARTED"), new tagMap("CLOSE_CHEST_POPUP"+ChestState.IN_PROGRESS, 31),
                new tagMap("CLOSE_CHEST_POPUP"+ChestState.CLOSED, 31))).setShouldRestartMilestone(false).setExpectedPopup("CHEST_INFO_POPUP").setIsCritical(true),

            new TutorialStep(bIsPirate ? LocalizationHolder.getCurrentLocalization().TPS51   : LocalizationHolder.getCurrentLocalization().TRS51).setShouldRestartMilestone(false)

        ).setShouldShowButtons("SWITCH_SCREENS_BUTTON", "CHEST_GUI");

        // CHESTS2 milestone, skipped through -2 when no chest is in progress or opened.
        TutorialMilestone milestone3 = new TutorialMilestone("CHESTS2",

            new TutorialStep(EStepState.PerformAction)
                .setActionToExecute(new AfterMethod()
                {
                    @Override
                    public void after()
                    {
                        if(!Perets.gameData().areThereNearOpenOrOpenChests())
                        {
                            Log2.logDebug("TUTORIAL", "skipping milestone 4 - no chest in progress / opened found.");

                            EventBus.post(new TextHolder("MILESTONE_SKIP"));
                        }
                        else
                        {
                            EventBus.post(new TextHolder("MILESTONE_PERFORM"));
                        }
                    }
                })
                .setTagMaps(new tagMap("MILESTONE_PERFORM"), new tagMap("MILESTONE_SKIP", -2)),

            new TutorialStep(EStepState.PerformAction)
                .setActionToExecute(new AfterMethod()
                {
                    @Override
                    public void after()
                    {
                        // When no chest is opened yet nothing is posted, so this step waits for
                        // CHEST_OPEN_FINISHED from elsewhere; CHEST_OPEN_CLICKED jumps straight to
                        // step 51.
                        if(Perets.gameData().areThereOpenedChests())
                        {
                            EventBus.post(new TextHolder("CHEST_OPEN_FINISHED"));
                        }
                    }
                })
                .setTagMaps(new tagMap("CHEST_OPEN_FINISHED"), new tagMap("CHEST_OPEN_CLICKED", 51)).setShouldRestartMilestone(false).setExpectedPopup("FightingScreenFriendlyFS"),

            new TutorialStep(EStepState.WaitingForEvent,
                generateTagToPoint( new ButtonTag("CLICK_CHEST_ICON" + ChestState.OPENED, true)),
                    generateTagMapping(new tagMap("CHEST_OPEN_CLICKED"))).setShouldRestartMilestone(false).setExpectedPopup("FightingScreenFriendlyFS"),

            new TutorialStep(EStepState.WaitingForEvent, generateTagToPoint(),
                generateTagMapping(new tagMap("CLOSE_CHEST_POPUP"+ ChestState.EMPTY), new tagMap("CLOSE_CHEST_POPUP"+ ChestState.OPENED))).setShouldRestartMilestone(false).setExpectedPopup("FightingScreenFriendlyFS").setStepId(51).setIsCritical(true)

        ).setShouldShowButtons("SWITCH_SCREENS_BUTTON", "CHEST_GUI");

        // UPGRADE milestone. It ends with a deck-editing loop: UNSELECT_OFF_DECK goes to step 11,
        // and the friendly screen event (-2) leaves the milestone from several steps.
        TutorialMilestone milestone4 = new TutorialMilestone("UPGRADE",

            new TutorialStep(EStepState.PerformAction)
                .setActionToExecute(new AfterMethod()
                {
                    @Override
                    public void after()
                    {
                        // The first card with level above 1 skips at once and stops the loop.
                        // Otherwise the milestone runs only if some card can be upgraded, and an
                        // empty collectibles list therefore skips.
                        boolean canBeUpgraded = false;
                        for (FoundCollectiblesModel f : Perets.gameData().foundCollectiblesList.values())
                        {
                            if(f.level > 1)
                            {
                                Log2.logDebug("TUTORIAL", "skipping milestone 5 - user has already upgraded a card");

                                EventBus.post(new TextHolder("MILESTONE_SKIP"));
                                return;
                            }
                            if( f.canUpdate() )
                            {
                                canBeUpgraded = true;
                            }
                        }

                        EventBus.post(new TextHolder(canBeUpgraded ? "MILESTONE_PERFORM" : "MILESTONE_SKIP"));
                    }
                })
                .setTagMaps(new tagMap("MILESTONE_PERFORM"), new tagMap("MILESTONE_SKIP", -2)),


            new TutorialStep(EStepState.NormalGuideWithPointer, "Now upgrade yer card matey\nOpen Offense decks").setButtonTags(new ButtonTag("DECKS_BUTTON", true)).setTagMaps(new tagMap("ATTACK_DECKES_OPENED"), new tagMap("CARD_UPGRADE_BTN", -2)).setExpectedPopup("FightingScreenFriendlyFS").setFlip(true),

            new TutorialStep(EStepState.NormalGuideWithPointer, "pick an upgradeable card").setButtonTags(new ButtonTag("SELECT_OFF_DECK_0", true)).setTagMaps(new tagMap("SELECT_OFF_DECK_UPGRADABLE"), new tagMap("CARD_UPGRADE_BTN", -2))
                .setExpectedPopup("POPUP_NEW_OFFENSE_DECKS_CONTAINER").setStepId(71),

            new TutorialStep(EStepState.WaitingForEvent, generateTagToPoint( new ButtonTag("INFO_ON_DECK_BTN_AVAILABLE", true)),
                generateTagMapping(new tagMap("INFO_ON_DECK_AVAILABLE"), new tagMap("SELECT_OFF_DECK_UPGRADABLE", RESTART_STEP),
                    new tagMap("SELECT_OFF_DECK__NOT_UPGRADABLE", 71), new tagMap("UNSELECT_OFF_DECK", 71), new tagMap("CARD_UPGRADE_BTN", -2))).setExpectedPopup("POPUP_NEW_OFFENSE_DECKS_CONTAINER")
                    .setRestartStepEvents("SELECT_OFF_DECK_UPGRADABLE", "SELECT_OFF_DECK__NOT_UPGRADABLE").setStepId(72),


            new TutorialStep(EStepState.WaitingForEvent, generateTagToPoint( new ButtonTag("CARD_UPGRADE_BTN", true)),
                generateTagMapping(new tagMap("CARD_UPGRADE_BTN"), new tagMap("POPUP_CLOSED_EVENT", 72), new tagMap("CARD_UPGRADE_BTN", -2))).setExpectedPopup("POPUP_SELECT_ATTACK_CARD_ACTOR").setIsCritical(true),

            new TutorialStep(EStepState.PerformAction)
                .setActionToExecute(new AfterMethod()
                {
                    @Override
                    public void after()
                    {
                        // Skips when free offense capacity is 4 or less. Example: capacity 20 with
                        // a deck using 17 leaves 3, so MILESTONE_SKIP is posted and its -2 mapping
                        // leaves the milestone.
                        if(Perets.gameData().getOffenceCapacity() - Perets.gameData().getSelectedOffenseDeck().getCapacity() <= 4)
                        {
                            Log2.logDebug("TUTORIAL", "skipping milestone 1 - no capacity in offense deck");

                            EventBus.post(new TextHolder("MILESTONE_SKIP"));
                        }
                        else
                        {
                            EventBus.post(new TextHolder("MILESTONE_PERFORM"));
                        }
                    }
                })
                .setTagMaps(new tagMap("MILESTONE_PERFORM"), new tagMap("MILESTONE_SKIP", -2)),

            new TutorialStep(EStepState.WaitingForEvent)
                .setButtonTags(new ButtonTag("INFO_EXIT_BTN", true))
                .setTagMaps(new tagMap("POPUP_CLOSED_EVENT")).setExpectedPopup("FightingScreenFriendlyFS"),

            new TutorialStep(EStepState.NormalGuide, "Powder is the resource ye use to recruit shipmates. It's legal, don't worry. They each have a cost, dependin' on their strength in battle.").setButtonTags(new ButtonTag("CARD_CAP_COUNT")).setPointerType(EPointerTypes.ARROW),

            new TutorialStep(EStepState.NormalGuide, "Capacity is the room your attack has for crewmates. Larger and stronger crewmates take up more space. Fatties.").setButtonTags(new ButtonTag("CAPACITY_TEXT_COUNT")).setPointerType(EPointerTypes.ARROW),

            new TutorialStep("These here are your crew members. Unlock more of them to become a mighty Pirate Captain."),

            new TutorialStep(EStepState.WaitingForEvent, "Tap the \"Add\" button to add more units").setButtonTags(new ButtonTag("ADD_TO_OFF_DECK_AVAILABLE", true))
                .setTagMaps(new tagMap("ADD_TO_OFF_DECK"), new tagMap("UNSELECT_OFF_DECK", 11), new tagMap("ScreenInitiatedFightingScreenFriendlyFS", -2))
                    .setExpectedPopup("POPUP_NEW_OFFENSE_DECKS_CONTAINER")
                        .setRestartStepEvents("SELECT_OFF_DECK__NOT_UPGRADABLE", "SELECT_OFF_DECK_UPGRADABLE").setShouldRestartMilestone(false).setIsCritical(false),

            new TutorialStep(EStepState.WaitingForEvent).setButtonTags(new ButtonTag("CLOSE_POPUP_BTN")).setTagMaps(new tagMap("ScreenInitiatedFightingScreenFriendlyFS", -2))
                .setExpectedPopup("POPUP_NEW_OFFENSE_DECKS_CONTAINER").setShouldRestartMilestone(false),


            new TutorialStep(EStepState.WaitingForEvent, "Pick a card that suits your liking").setStepId(11).setButtonTags(new ButtonTag("SELECT_OFF_DECK_0", true))
                    .setTagMaps(new tagMap("SELECT_OFF_DECK__NOT_UPGRADABLE"), new tagMap("SELECT_OFF_DECK_UPGRADABLE"), new tagMap("ScreenInitiatedFightingScreenFriendlyFS", -2))
                    .setExpectedPopup("POPUP_NEW_OFFENSE_DECKS_CONTAINER")

        ).setShouldShowButtons("SWITCH_SCREENS_BUTTON", "CHEST_GUI");

        // GOODBYE milestone: points at the gold and gem bars, then shows a final message.
        TutorialMilestone milestone5 = new TutorialMilestone("GOODBYE",

            new TutorialStep(EStepState.PerformAction)
                .setActionToExecute(new AfterMethod()
                {
                    @Override
                    public void after()
                    {
                        // With no popup open, the expected screen event is posted at once so the
                        // step completes itself; otherwise it waits until closing the popup
                        // produces that event.
                        if(PopupHelper.getTopPopupName() == null)
                        {
                            EventBus.post(new TextHolder("ScreenInitiatedFightingScreenFriendlyFS"));
                        }
                    }
                })
                .setButtonTags(new ButtonTag("CLOSE_POPUP_BTN"))
                .setTagMaps(new tagMap("ScreenInitiatedFightingScreenFriendlyFS"))
                .setExpectedPopup("POPUP_NEW_OFFENSE_DECKS_CONTAINER"),

            new TutorialStep(bIsPirate ? LocalizationHolder.getCurrentLocalization().TPS80 : LocalizationHolder.getCurrentLocalization().TRS80  ).setButtonTags(new ButtonTag("GOLD_BAR")).setPointerType(EPointerTypes.ARROW).setFlip(true),

            new TutorialStep(bIsPirate ? LocalizationHolder.getCurrentLocalization().TPS81 : LocalizationHolder.getCurrentLocalization().TRS81  ).setButtonTags(new ButtonTag("GEMS_BAR")).setPointerType(EPointerTypes.ARROW).setFlip(true),

            new TutorialStep(bIsPirate ? LocalizationHolder.getCurrentLocalization().TPS82 : LocalizationHolder.getCurrentLocalization().TRS82  )

        ).setShouldShowButtons("SWITCH_SCREENS_BUTTON", "CHEST_GUI", "SWITCH_DECK_BUTTON");

        addTutorialMilestone(milestone1);
        addTutorialMilestone(milestone2);
        addTutorialMilestone(milestone3);
        addTutorialMilestone(milestone4);
        addTutorialMilestone(milestone5);

        // Runs last so the overlay exists before anything can call showBackground or
        // hideBackground.
        prepareBackground();
    }

    /**
     * The overlay fills its parent and is not touchable, so it dims the screen without catching
     * the taps the steps ask for.
     */
    private void prepareBackground()
    {
        background = getOverlay();
        background.setSize(background.getWidth(), background.getHeight());
        background.setFillParent(true);
        background.setColor(Colors.SHADOW);
        background.setTouchable(Touchable.disabled);
    }

    public void startTutorialIfNotStarted()
    {
        if( !m_bStarted )
        {
            m_bStarted = true;
            generateIfNeeded();
        }
    }

    /**
     * Copies the varargs into a new list; called with no arguments it returns an empty list.
     */
    public ArrayList<tagMap> generateTagMapping(tagMap... tagMapsToAdd)
    {
        ArrayList<tagMap> mapping = new ArrayList<tagMap>();

        for (tagMap tagMap : tagMapsToAdd)
        {
            mapping.add(tagMap);
        }

        return mapping;
    }

    /**
     * When there is no current step (tutorial passed, skipped or past the last milestone) the
     * overlay is faded out instead.
     */
    public void generateIfNeeded()
    {
        TutorialStep cur = getCurStep();

        if( cur != null )
        {
            cur.GenerateStep();
        }
        else
        {
            hideBackground();
        }
    }

    /**
     * Sums the step counts of all milestones; for the five built in the constructor that is 13 + 4
     * + 4 + 13 + 4 = 38.
     */
    private int getTotalSteps()
    {
        int steps = 0;

        for (TutorialMilestone m : m_arrMilestones)
        {
            steps += m.m_arrSteps.size();
        }

        return steps;
    }

    /**
     * Integer percentage, truncated. Example: milestone index 1, step 2 gives 13 + 2 = 15 steps
     * done, and 15 / 38 * 100 = 39.47 becomes 39.
     */
    public int getFinishedPercent()
    {
        return (int) ((((float)getStepsTillNow()) / ( getTotalSteps() * 1.0f)) * 100.0f);
    }

    /**
     * Adds the step counts of all milestones before the current one to the step index inside the
     * current one.
     */
    private int getStepsTillNow()
    {
        int steps = 0;

        for (int i = 0; i < m_curMilestoneIndex; i++)
        {
            TutorialMilestone mile = m_arrMilestones.get(i);
            steps += mile.m_arrSteps.size();
        }

        return m_curStepIndex + steps;
    }

    /**
     * Same shape as generateTagMapping, for the buttons a step points at; no arguments give an
     * empty list.
     */
    public ArrayList<ButtonTag> generateTagToPoint(ButtonTag... tagsToPointAt)
    {
        ArrayList<ButtonTag> tapMapping = new ArrayList<ButtonTag>();

        for (ButtonTag tag : tagsToPointAt)
        {
            tapMapping.add(tag);
        }

        return tapMapping;
    }

    /**
     * True only while getCurStep finds a step, so skipping, passing or finishing the tutorial all
     * make it false.
     */
    public boolean isInTutorial()
    {
        return getCurStep() != null;
    }

    /**
     * Chooses between the two forward moves. Example: CHESTS1 has 4 steps, so at step index 3 the
     * test 4 > 4 fails and the next milestone begins; only an in-milestone move posts
     * NextTutorialStepEvent.
     */
    public void nextStep()
    {
        TutorialMilestone cur_mile = getCurMilestone();

        if( cur_mile != null )
        {
            if( cur_mile.m_arrSteps.size() > m_curStepIndex + 1 )
            {
                EventBus.post(new NextTutorialStepEvent());
                nextStep(NEXT_STEP_IN_MILESTONE);
            }
            else
            {
                nextStep(NEXT_MILESTONE);
            }
        }
    }

    /**
     * Every branch starts from hiding the current step; without a current step only the overlay is
     * hidden.
     */
    public void nextStep(int mileName)
    {
        TutorialStep cur = getCurStep();
        if(cur != null )
        {
            cur.setVisibility(false);

            switch (mileName)
            {
                case NEXT_MILESTONE:
                {
                    updateMilestone();
                    generateIfNeeded();
                    break;
                }
                case NEXT_STEP_IN_MILESTONE:
                {
                    // updateStep runs before generating, so the new index and the saved progress
                    // are in place before the next step builds itself.
                    updateStep();
                    generateIfNeeded();
                    getCurStep().applyEntranceAnimation();
                    break;
                }
                case NEXT_NO_GENERATE:
                {
                    updateIndexes();
                    break;
                }
                // updateStep moves one index and the recursive call moves another. Example: from
                // index 2 the tutorial lands on 4, skipping step 3; JUMP_OVER_TWO_STEPS from 2
                // lands on 5. Each updateStep checks the step it leaves for criticality, including
                // skipped ones.
                case JUMP_OVER_ONE_STEP:
                {
                    updateStep();
                    nextStep(NEXT_STEP_IN_MILESTONE);
                    break;
                }
                case JUMP_OVER_TWO_STEPS:
                {
                    updateStep();
                    nextStep(JUMP_OVER_ONE_STEP);
                    break;
                }
                // Goes back to the first step of the current milestone without changing saved
                // progress.
                case RESTART_MILESTONE:
                {
                    m_curStepIndex = 0;
                    generateIfNeeded();
                    getCurStep().applyEntranceAnimation();
                    break;
                }
                case RESTART_STEP:
                {
                    // Rebuilds and shows the same step in place; the indexes stay unchanged.
                    getCurStep().GenerateStep();
                    getCurStep().setVisibility(true);

                    getCurStep().reInitiateStep();
                    break;
                }
                // Leaves nextStep() to decide between the next step and the next milestone.
                case NEXT_DONT_CARE:
                {
                    nextStep();
                    break;
                }
                default:
                {
                    // any other value is the id of a step in the current milestone
                    Integer index = getStepIndexById(mileName);

                    if(index != null)
                    {
                        m_curStepIndex = index;
                        generateIfNeeded();
                        getCurStep().setVisibility(true);
                    }
                    else
                    {
                        nextStep(NEXT_DONT_CARE);
                    }
                }
            }
        }
        else
        {
            hideBackground();
        }
    }

    /**
     * Null when there is no current milestone, which in nextStep(int) leads to the plain advance.
     */
    private Integer getStepIndexById(int id)
    {
        TutorialMilestone mile = getCurMilestone();
        Integer stepIndex = (mile != null ? mile.getStepIndexById(id) : null);

        return stepIndex;
    }

    /**
     * Moves the index exactly as nextStep() would, but builds no step.
     */
    private void updateIndexes()
    {
        TutorialMilestone cur_mile = getCurMilestone();

        if(cur_mile != null)
        {
            if( cur_mile.m_arrSteps.size() > m_curStepIndex + 1 )
            {
                updateStep();
            }
            else
            {
                updateMilestone();
            }
        }
    }

    /**
     * Advances the saved milestone only while it still equals the in-memory index, so a second
     * call for the same milestone does not push saved progress further.
     */
    private void updateDataToNextMilestone()
    {
        if (Perets.gameData() != null && Perets.gameData().tutorialMilestone != null && Perets.gameData().tutorialMilestone.equals(m_curMilestoneIndex))
        {
            LocalPerets.tutorialNextMilestone();
        }
    }

    /**
     * Records the milestone after the current one as the place a future session should start from.
     */
    private void updateDataToNextStartFromMilestone()
    {
        LocalPerets.startTutorialFromMilestone(m_curMilestoneIndex + 1);
    }

    /**
     * The index is re-read from saved data after advancing, so memory and saved progress agree.
     * Once it reaches the milestone count (5), the finish sequence runs: saved start milestone and
     * step are set, the tutorial is marked finished, analytics and the Tutorial_Finished trigger
     * fire, and the name prompt follows.
     */
    private void updateMilestone()
    {
        m_curStepIndex = 0;

        updateDataToNextMilestone();
        m_curMilestoneIndex = Perets.gameData().tutorialMilestone;
        if(m_arrMilestones != null)
        {
            if (m_curMilestoneIndex >= m_arrMilestones.size())
            {
                Log2.logDebug(TAG, "Tutorial finished");
                D.updateStartTutorialMilestone(getMilestonesCount());
                D.updateMilestoneStep(1, -1);
                D.finishTutorial();
                PiratesGame.instance.getAnalyticsManager().reportTutorialFinished();
                Perets.Trigger(Triggers.Tutorial_Finished);

                EncryptedPrefs.putBoolean("ssbo_v2",true);
                // The permissions popup is shown on iOS only.
                if(Gdx.app.getType().equals(ApplicationType.iOS)) PermissionsOraclePopup.showPopup();
                // The guide asks the new captain's name on the camp where the tutorial ends.
                PiratesGame.instance.getGameScreen().askForName();
            }
        }
    }

    /**
     * Criticality is checked on the step being left, before the index moves. The second value sent
     * to D is the overall step number. Example: in CHESTS2 (index 2) going from step 0 to 1 gives
     * 1 + 13 + 4 = 18.
     */
    private void updateStep()
    {
        handleCriticalReports();

        m_curStepIndex++;

        int counter = m_curStepIndex;
        for (int i = 0; i < m_curMilestoneIndex; i++)
        {
            TutorialMilestone cur = m_arrMilestones.get(i);
            counter += cur.m_arrSteps.size();
        }

        D.updateMilestoneStep(m_curStepIndex, counter);
    }

    /**
     * Leaving a critical step stores the next milestone as the start point. Example: leaving the
     * critical chest-opening step in CHESTS1 (index 1) stores 2, and the constructor's Math.max
     * then resumes at CHESTS2.
     */
    private void handleCriticalReports()
    {
        TutorialStep curStep = getCurStep();
        if (curStep.isCritical())
        {
            updateDataToNextStartFromMilestone();
        }
    }

    /**
     * Bounds-checked lookup: an index such as the 9999 set on skip yields null.
     */
    public TutorialMilestone getCurMilestone()
    {
        return (m_arrMilestones != null && m_curMilestoneIndex != null && m_arrMilestones.size() > m_curMilestoneIndex) ? m_arrMilestones.get(m_curMilestoneIndex) : null;
    }

    /**
     * Also null once game data says the tutorial was passed, whatever the indexes hold.
     */
    public TutorialStep getCurStep()
    {
        TutorialMilestone cur_mile = getCurMilestone();

        return ( cur_mile != null && !Perets.gameData().hasPassedTutorial && cur_mile.m_arrSteps.size() > m_curStepIndex) ? cur_mile.m_arrSteps.get(m_curStepIndex) : null;
    }

    public void resume()
    {

    }

    /**
     * Added only when not already on a stage. fadeOut(0) drops alpha to 0 at once, and the overlay
     * then fades up to 0.6 over 0.3 seconds.
     */
    public void showBackground()
    {
        if (background.getStage() == null)
        {
            PiratesGame.instance.tutorialStage.addActor(background);
            background.addAction(Actions.sequence(Actions.fadeOut(0.0f), Actions.alpha(0.6f, 0.3f)));
        }
    }

    /**
     * Only events with enabled false are handled. With no popup open and a step that restarts its
     * milestone, the milestone restarts. With a popup on top and an expected name, the step shows
     * when the names match or both start with FightingScreen (for example top
     * FightingScreenEnemyFS against expected FightingScreenFriendlyFS), and is hidden otherwise.
     * With nothing on top it is shown.
     */
    @Subscribe
    public void handleSpecialPopupEvent(PopupStackChangedEvent event)
    {
        TutorialStep curTuto = getCurStep();

        String topPopupName = PopupHelper.getTopPopupName();
        String curPopUpName = topPopupName;

        if( curPopUpName == null )
        {
            // An empty popup stack is treated as the fighting screen for the comparison below.
            curPopUpName = "FightingScreen";
        }
        if(curTuto != null)
        {
            if(!event.enabled)
            {
                if(!PopupHelper.hasOpenPopup() && curTuto.shouldRestartMilestone())
                {
                    curTuto.setVisibility(true);
                    nextStep(RESTART_MILESTONE);
                }
                else if(topPopupName != null && curPopUpName != null && curTuto.expected != null)
                {
                    if( curPopUpName.equals(curTuto.expected) || (curPopUpName.startsWith("FightingScreen") && curTuto.expected.startsWith("FightingScreen")) )
                    {
                        curTuto.setVisibility(true);
                    }
                    else
                    {
                        curTuto.setVisibility(false);
                    }
                }
                else if(topPopupName == null)
                {
                    curTuto.setVisibility(true);
                }
            }
        }
    }

    /**
     * Fades out over 0.3 seconds and then detaches, so a later showBackground can add it again.
     */
    public void hideBackground()
    {
        if (background.getStage() != null)
        {
            background.addAction(Actions.sequence( Actions.fadeOut(0.3f), Actions.removeActor()));
        }
    }

    /**
     * Removes the visible step, then moves the index past every milestone, so getCurStep returns
     * null from then on.
     */
    @Subscribe
    public void onSkipTutorialEvent(SkipTutorialEvent event){
        TutorialStep cur = getCurStep();
        if(cur != null)
        {
            cur.remove();
        }
        m_curMilestoneIndex = 9999;
    }

    /**
     * Restart events are checked before the step's own handling. Step 72 lists
     * SELECT_OFF_DECK_UPGRADABLE both as a restart event and in its tag map, and the restart path
     * is the one taken.
     */
    @Subscribe
    public void handleEvent(TextHolder hold)
    {
        TutorialStep curStep = getCurStep();

        if(curStep != null && curStep.eventsToRestart != null && curStep.eventsToRestart.length > 0 && new ArrayList<String>(Arrays.asList( getCurStep().eventsToRestart )).contains(hold.text))
        {
            nextStep(RESTART_STEP);
        }
        else if( curStep != null )
        {
            curStep.handleEvent(hold.text);
        }
    }

    /**
     * Also used as the saved start milestone when the tutorial finishes.
     */
    public int getMilestonesCount()
    {
        return m_arrMilestones.size();
    }

    public int getCurStepIndex()
    {
        return m_curStepIndex;
    }
}
