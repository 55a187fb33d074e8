/*
 * Builds one tutorial step as a scene2d Group placed on the game's tutorial stage. GenerateStep
 * drives everything: it clears old children and listeners, resolves the step's button tags to
 * actors on the screen's stages, syncs the pointer list kept on PiratesGame.instance.tutorial (a
 * list every step reads and replaces), and may scroll a pane. It then picks behaviour from the
 * step state: a full-screen guide that moves on when touched, a full-screen layer that passes taps
 * to allowed actors, a zero-size layer that waits for events, or a deferred AfterMethod.
 * handleEvent later maps event tags to the next step id, and the fluent setters, each of which
 * returns this, configure the step before it is generated.
 */
package com.raldaren.pirates.perets.Tutorial;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.assets.spine.SpineHelper;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Tutorial.Helpers.ButtonTag;
import com.raldaren.pirates.perets.Tutorial.Helpers.CenterInScrollPair;
import com.raldaren.pirates.perets.Tutorial.Helpers.EPointerTypes;
import com.raldaren.pirates.perets.Tutorial.Helpers.EStepState;
import com.raldaren.pirates.perets.Tutorial.Helpers.GuideWithMsg;
import com.raldaren.pirates.perets.Tutorial.Helpers.TutorialPointer;
import com.raldaren.pirates.perets.Tutorial.Helpers.tagMap;
import com.raldaren.pirates.tips.Tip;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.rewards.NamedActorTouchListener;
import com.raldaren.pirates.holders.SoundEffectHolder;
import com.raldaren.pirates.assets2.logging.Log2;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A single step in a tutorial
 */
public class TutorialStep extends Group
{
	/**
	 * Log tag passed to Log2 when clearing children or listeners throws.
	 */
	private static final String		TAG							= "TutorialStep";
	private static final String		EMPTY_MSG					= "";
	/**
	 * Id used by the shorter constructors that take no id.
	 */
	private static final int		NO_ID						= -1;
	private int						id;
	GuideWithMsg					m_guide;
	private boolean					flipGuide;
	private EStepState				m_state;
	private String					m_message;
	public String expected;

	private CenterInScrollPair		m_scrollAutoCenter;
	/**
	 * Event tag to next step id pairs, searched in order by findTagNextStep.
	 */
	private ArrayList<tagMap>		m_arrEventsToNextStep;
	private ArrayList<ButtonTag>	m_arrTagsToPointAndClick;
	/**
	 * Tag list restored by reInitiateStep; the constructor and setButtonTags make it the same list
	 * object as m_arrTagsToPointAndClick.
	 */
	private ArrayList<ButtonTag>	m_arrTagsToPointAndClick_original;
	private ArrayList<ButtonTag>	m_arrTagsToPointAndClick_HighPriority;
	private Tip m_tipToShow;
	public String[] eventsToRestart;
	/**
	 * Actors that may receive taps forwarded by the action-waiting listener; filled by
	 * InitRelatedActors and emptied by reInitiateStep.
	 */
	ArrayList<Actor> m_arrAllowedClicksActors   = new ArrayList<Actor>();
	/**
	 * Actor names that never get a NamedActorTouchListener added when they become clickable;
	 * filled once per instance in the constructor.
	 */
	private ArrayList<String> listOfSendAfterXSecActors;
	/**
	 * Actors resolved from the tag list, each listed once; AddNeededPointers creates a pointer for
	 * any of them that has none yet.
	 */
	private ArrayList<Actor> m_arrPointedActors = new ArrayList<Actor>();
	private boolean isCriticalToReportInstantly = false;
	public boolean wasGenerated = false;
	private EPointerTypes pointerType;
	/**
	 * Boxed so that "never set" can be told apart; shouldRestartMilestone treats null as true.
	 */
	private Boolean shouldRestartMilestone;
	/**
	 * Set when the guide is touched; once true, a later GenerateStep in the default state skips
	 * the guide and moves straight to the next step.
	 */
	public boolean hasPassed = false;
	public boolean shouldBeOnMyCamp = true;
	/**
	 * Overwritten in the constructor and by setGuideAnimation; read when GuideWithMsg is built.
	 */
	private SpineAnimations guideAnimation = SpineHelper.buccaneerHelper.pickTalkAnimation();

	/**
	 * Callback posted to the render thread by the PerformAction, NormalGuideWithPointer and
	 * default states.
	 */
	AfterMethod methodToExecuteOnStep = null;

	private Color guideTextColor = null;
		
	public TutorialStep(EStepState state)
	{
		// Every constructor ends in the nine-argument one; the short forms supply NO_ID, an empty
		// message, empty tag lists, not critical, nextStepCode -3 and no scroll centring.
		this(NO_ID, EMPTY_MSG, state, false, new ArrayList<ButtonTag>(), new ArrayList<tagMap>(), false);
	}
	
	@Deprecated
	public TutorialStep(EStepState state, ArrayList<ButtonTag> listOfTagsToPointAndClick, ArrayList<tagMap> listOfEventsToNextStep)
	{
		this(NO_ID, EMPTY_MSG, state, false, listOfTagsToPointAndClick, listOfEventsToNextStep, false);
	}

	@Deprecated
	public TutorialStep(Integer id, String message, EStepState state, boolean flip, ArrayList<ButtonTag> arrTagsToPointAndClick, ArrayList<tagMap> arrEventsToNextStep)
	{
		this(id, message, state, flip, arrTagsToPointAndClick, arrEventsToNextStep, false);
	}

	@Deprecated
	public TutorialStep(Integer id, String message, EStepState state, boolean flip, ArrayList<ButtonTag> arrTagsToPointAndClick, ArrayList<tagMap> arrEventsToNextStep, boolean isCriticalToReportInstantly)
	{
		this(id, message, state, flip, arrTagsToPointAndClick, arrEventsToNextStep, isCriticalToReportInstantly, -3, null);
	}
	
	public TutorialStep(Integer id, String message, EStepState state, boolean flip, ArrayList<ButtonTag> arrTagsToPointAndClick, ArrayList<tagMap> arrEventsToNextStep, boolean isCriticalToReportInstantly, int nextStepCode, CenterInScrollPair scrollAutoCenter)
	{
		// set up data
		this.id = id;
		this.m_arrEventsToNextStep = arrEventsToNextStep;
		this.m_arrTagsToPointAndClick = arrTagsToPointAndClick;
		// Both fields point at the same list, so reInitiateStep restores the list object given
		// here, not a copy.
		this.m_arrTagsToPointAndClick_original = arrTagsToPointAndClick;
		this.m_arrTagsToPointAndClick_HighPriority = Tutorial.getConstantAllowedButtonsInTutorial;
		this.m_scrollAutoCenter = scrollAutoCenter;
		this.m_message = message;
		this.m_state = state;
		this.flipGuide = flip;
		this.isCriticalToReportInstantly = isCriticalToReportInstantly;
		this.nextStepCode = nextStepCode;
		
		guideAnimation = SpineHelper.buccaneerHelper.pickTalkAnimation();
		
		// init a list of all the below actors that should send with x.x seconds
		initListOfSendAfterXSecActors();
	}

	public TutorialStep(String message)
	{
		this(NO_ID, message, EStepState.NormalGuide, false, new ArrayList<ButtonTag>(), new ArrayList<tagMap>(), false);
	}

	@Deprecated
	public TutorialStep(String message, EStepState state, boolean flip, ArrayList<ButtonTag> arrTagsToPointAndClick, ArrayList<tagMap> arrEventsToNextStep, boolean isCriticalToReportInstantly)
	{
		this(NO_ID, message, state, flip, arrTagsToPointAndClick, arrEventsToNextStep, isCriticalToReportInstantly);
	}

	@Deprecated
	public TutorialStep(EStepState state,String message)
	{
		this(message, state, false, new ArrayList<ButtonTag>(), new ArrayList<tagMap>(), false);
	}

	/**
	 * Passed to tutorial.nextStep when the plain guide is touched; the short constructors set it
	 * to -3.
	 */
	int nextStepCode ;
	
	/**
	 * Creates a pointer for each pointed actor that has no pointer yet, matched by actor name, so
	 * pointers kept from the previous step are reused rather than duplicated.
	 */
	private void AddNeededPointers()
	{
		ArrayList<TutorialPointer> m_pointers = PiratesGame.instance.tutorial.m_pointers;

		// add needed pointers
		for (Actor actor : m_arrPointedActors)
		{
			if (pointingAt(actor.getName()) == false)
			{
				InitPointer(actor);
			}
		}
	}

	/**
	 * Any type other than ARROW, HAND included, gives a TutorialHand; getPointerType already falls
	 * back to HAND when none was set.
	 */
	private void InitPointer(Actor actor)
	{
		TutorialPointer pointer;
		
		if (getPointerType() == EPointerTypes.ARROW)
			pointer = new TutorialArrow(actor);
		else if (getPointerType() == EPointerTypes.HAND)
			pointer = new TutorialHand(actor);
		else
			pointer = new TutorialHand(actor);

		// add to our list
		PiratesGame.instance.tutorial.m_pointers.add(pointer);
	}

	/**
	 * Returns true if at least one tag resolved to an actor, counting actors already listed. With
	 * returnAfterFound it stops at the first resolved tag. Tags whose actors are not on any stage
	 * are skipped silently.
	 */
	private boolean InitRelatedActors(ArrayList<ButtonTag> listToGetFrom, boolean returnAfterFound)
	{
		boolean ActorBoundOrFound = false;
		
		if (listToGetFrom != null)
		{
			for (ButtonTag buttonTag : listToGetFrom)
			{
				// add pointed actor and allowed clicked actor
				Actor actor = getActor(buttonTag.m_tag);
				// An actor is added at most once, so a second pass over the same tags adds neither
				// duplicate entries nor duplicate listeners.
				if (actor != null && m_arrPointedActors.contains(actor) == false)
				{
					// add to pointed actors
					m_arrPointedActors.add(actor);
					// add to allowed clicks
					if (buttonTag.m_allowClick)
					{
						m_arrAllowedClicksActors.add(actor);
						
						// Adds the touch listener only once per actor and never to actors whose
						// names are in listOfSendAfterXSecActors.
						if (!listOfSendAfterXSecActors.contains(actor.getName()) && !hasNamedTouchListener(actor))
						{
							actor.addListener(new	NamedActorTouchListener());
						}
					}

					// marked as so
					ActorBoundOrFound = true;

					
					if (returnAfterFound)
					{
						return ActorBoundOrFound;
					}
				}
				else if (actor != null)
				{
					// marked as so
					ActorBoundOrFound = true;

					if (returnAfterFound)
					{
						return ActorBoundOrFound;
					}
				}
				
			}
		}
		
		return ActorBoundOrFound;
	}

	/**
	 * Order matters: stale pointers are dropped first so that AddNeededPointers sees only those
	 * still wanted, then every remaining pointer is moved into this group.
	 */
	private void InitializePointers()
	{
		// to fit on the current stage, init
		RemoveUneededPointers();
		AddNeededPointers();
		PlaceOnCurrentStage();
	}

	private void PlaceOnCurrentStage()
	{
		ArrayList<TutorialPointer> m_pointers = PiratesGame.instance.tutorial.m_pointers;
		for (TutorialPointer pointer : m_pointers)
		{
			// addActor moves the pointer out of its old parent, such as a previous step, and
			// toFront draws it above the guide.
			addActor(pointer);
			pointer.toFront();
		}
	}

	/**
	 * Keeps only pointers whose attached actor name is still in this step's tags, removes the rest
	 * from their parent, and replaces the shared list with the kept ones.
	 */
	private void RemoveUneededPointers()
	{
		ArrayList<TutorialPointer> m_pointers = PiratesGame.instance.tutorial.m_pointers;

		ArrayList<TutorialPointer> tempPointers = new ArrayList<TutorialPointer>();

		for (TutorialPointer pointer : m_pointers)
		{
			// if current one is not in needed - then remove it
			if (needsToPointTo(pointer.getAttachedActorName()) == true)
			{
				// keep, as pointer is still needed
				tempPointers.add(pointer);
			}
			else
			{
				pointer.remove();
			}
		}

		PiratesGame.instance.tutorial.m_pointers = tempPointers;
	}

	/**
	 * Runs only when both tags resolve and the scroll actor is a ScrollPane; otherwise it does
	 * nothing.
	 */
	private void ScrollIfNeeded()
	{
		if (m_scrollAutoCenter != null)
		{
			final Actor scrollActor = getActor(m_scrollAutoCenter.m_scrollTag);
			final Actor onScrollActor = getActor(m_scrollAutoCenter.m_centerByTag);

			// if both parameters are valid - make the scroll pane scroll automatically
			if (scrollActor != null && onScrollActor != null)
			{
				// check type of actor - must be scroll pane to scroll
				if (scrollActor instanceof ScrollPane)
				{
					final ScrollPane pane = (ScrollPane) scrollActor;
					if (m_scrollAutoCenter.m_isXScroll)
					{
						final float origXScroll = pane.getScrollX();
						// Distance from the current scroll to the target's x at alignment 1, minus
						// half the world width. Example: target at 900, scrollX 100, world width
						// 800 gives 900 - 100 - 400 = 400, so the scroll eases from 100 to 500.
						final float moveDiff = onScrollActor.getX(1) - (origXScroll) - (pane.getStage().getViewport().getWorldWidth()/2);
						// Tweens scrollX over 0.65 seconds with bounce easing, recomputing from
						// the captured start value on each update.
						pane.addAction(new TemporalAction(0.65f, Interpolation.bounce)
						{
							@Override
							protected void update(float percent)
							{
								float currX = origXScroll + moveDiff * percent;
								pane.setScrollX(currX);
							}
						});
					}
					else
					{
						// The vertical case jumps straight to the target's y with no animation and
						// no centring offset.
						pane.setScrollY(onScrollActor.getY());
					}
				}
			}
		}
	}

	/**
	 * Searches the current screen's relevant stages in order and returns the first actor with this
	 * name, then falls back to the tutorial stage; returns null if none matches. The cast assumes
	 * the current screen is a BaseScreen.
	 */
	private Actor getActor(String tag)
	{
		Actor actor = null;
		// Look for actor in the combined stage
		ArrayList<Stage> arrStage = ((BaseScreen) PiratesGame.instance.getScreen()).getRelevantStages();

		// if combined stage exists
		if (arrStage != null)
		{
			for (Stage stage : arrStage)
			{
				actor = stage.getRoot().findActor(tag);

				// if actor was found in the given stage, no use in looping the rest of the stages
				if (actor != null)
				{
					break;
				}
			}
		}

		if (actor == null)
		{
			// actor should be almost near root
			actor = PiratesGame.instance.tutorialStage.getRoot().findActor(tag);
		}

		return actor;
	}

	/**
	 * Static, so the last sound index is shared by all steps and the next step avoids repeating
	 * it; the time stamp is per instance and starts at 0.
	 */
	private static int lastSoundIndex = 1;
	private long lastSoundGiven = 0;
	private Sounds getRandomSound()
	{
		// Within 3000 units of Perets.now after the last pick, the same sound is reused; after
		// that a new index is drawn, retrying until it differs from the last one.
		if(Perets.now() - lastSoundGiven > 3000)
		{
			int randomTimeSound = CombatMath.randomInt(1, 3);
			while(lastSoundIndex == randomTimeSound)
				randomTimeSound = CombatMath.randomInt(1, 3);

			lastSoundIndex = randomTimeSound;
			lastSoundGiven = Perets.now();
		}

		Sounds bSound ;

		switch (lastSoundIndex)
		{
		case 1:
			bSound = Sounds.buccaneerHmm;
			break;
		case 2:
			bSound = Sounds.buccaneerLaugh;
			break;
		case 3:
			bSound = Sounds.buccaneerSurprised;
			break;
		// Unreachable while the index stays among the cases above; falls back to the first sound.
		default:
			bSound = Sounds.buccaneerHmm;
			break;

		}

		return bSound;
	}

	// init a list of all the below actors that should send with x.x seconds
	private void initListOfSendAfterXSecActors()
	{
		listOfSendAfterXSecActors = new ArrayList<String>();
		listOfSendAfterXSecActors.add("Joystick");
		listOfSendAfterXSecActors.add("Charge");
		listOfSendAfterXSecActors.add("MeleeAttack");
		listOfSendAfterXSecActors.add("RangedAttack");
	}

	/**
	 * True if any current button tag equals this name; decides which existing pointers survive.
	 */
	private boolean needsToPointTo(String name)
	{
		for (ButtonTag buttonTag : m_arrTagsToPointAndClick)
		{
			if (name.equals(buttonTag.m_tag))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * True if any pointer in the shared list is attached to an actor with this name.
	 */
	private boolean pointingAt(String name)
	{
		ArrayList<TutorialPointer> m_pointers = PiratesGame.instance.tutorial.m_pointers;
		for (TutorialPointer pointer : m_pointers)
		{
			if (pointer.getAttachedActorName().equals(name))
			{
				return true;
			}
		}
		return false;
	}

	private static boolean hasNamedTouchListener(Actor actor)
	{
		for (EventListener listener : actor.getListeners())
		{
			if (listener instanceof NamedActorTouchListener)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Clearing listeners is wrapped so that an exception is logged instead of stopping step
	 * generation.
	 */
	private void safelyClearListeners() {
		try {
			this.clearListeners();
		} catch (Exception e) {
			Log2.logException(TAG, e);
		}
	}

	/**
	 * With zero size the step's own bounds take no taps, and no listener is left to react to them.
	 */
	protected void GenerateActionWaitingEventStep()
	{
		this.setSize(0, 0);
		// clear any listener
		safelyClearListeners();
	}

	protected void GenerateActionWaitingStep()
	{
		// this type of step passes taps on to the allowed actors

		this.setSize(PiratesGame.instance.tutorialStage.getWidth(), PiratesGame.instance.tutorialStage.getHeight());

		// clear any listener
		safelyClearListeners();

		this.addListener(new ActorGestureListener()
		{
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button)
			{
				Vector2 tmp = new Vector2();
				for (Actor actor : m_arrAllowedClicksActors)
				{
					if (actor != null && actor.getStage() != null)
					{
						// deal with stage coords
						tmp = event.getStage().stageToScreenCoordinates(new Vector2(event.getStageX(), event.getStageY()));
						tmp = actor.getStage().screenToStageCoordinates(tmp);
						tmp = actor.stageToLocalCoordinates(tmp);

						if (actor.hit(tmp.x, tmp.y, actor.isTouchable()) != null)
						{
							// Return events to actor
							if (actor.getStage() != null) {
								// The synthetic events carry only a type, no position or pointer;
								// touchDown is fired before touchUp to copy a real click.
								InputEvent ev = new InputEvent();
								ev.setType(InputEvent.Type.touchDown);
								actor.fire(ev);
							}

							// Return events to actor
							if (actor.getStage() != null) {
								InputEvent ev = new InputEvent();
								ev.setType(InputEvent.Type.touchUp);
								actor.fire(ev);
							}
						}
					}
				}
			}
		});
	}

	protected void GenerateGuideStep(Sounds bSound)
	{
		// this type of step hides itself on the next tap and moves to the next step

		this.setSize(PiratesGame.instance.tutorialStage.getWidth(), PiratesGame.instance.tutorialStage.getHeight());

		// Builds a new guide on every call; GenerateStep's clear has already removed any earlier
		// guide from this group.
		m_guide = new GuideWithMsg(m_message, GameConfig.getInstance().GUIDE_NAME, flipGuide, guideAnimation, guideTextColor, 0.6f);

		addActor(m_guide);

		// play bucanner sound
		EventBus.post(new SoundEffectHolder(bSound));

		// clear any listener
		safelyClearListeners();

		this.addListener(new ActorGestureListener()
		{
			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// Hides and disables the step before moving on, so a second touch during the
				// change cannot advance twice.
				super.touchDown(event, x, y, pointer, button);
				TutorialStep.this.setVisible(false);
				TutorialStep.this.setTouchable(Touchable.disabled);
				// play btn sound
				EventBus.post(new SoundEffectHolder(Sounds.click));

				hasPassed = true;
				
				PiratesGame.instance.tutorial.nextStep(nextStepCode);
			}
		});

		this.applyEntranceAnimation();
	}

	protected void GenerateGuideStepWithPointer(Sounds bSound)
	{
		// this type of step hides the Guide and stops taking touches on the next tap

		this.setSize(PiratesGame.instance.tutorialStage.getWidth(), PiratesGame.instance.tutorialStage.getHeight());

		// A guide kept from an earlier generation is reused but left hidden, so it shows only the
		// first time.
		if (m_guide == null)
		{
			m_guide = new GuideWithMsg(m_message, GameConfig.getInstance().GUIDE_NAME, flipGuide,guideAnimation, guideTextColor, 0.6f);
		}
		else
		{
			m_guide.setVisible(false); // keep the existing Guide hidden
		}

		addActor(m_guide);

		// play bucanner sound
		EventBus.post(new SoundEffectHolder(bSound));

		// clear any listener
		safelyClearListeners();

		this.addListener(new ActorGestureListener()
		{
			@Override
			public boolean handle(Event event)
			{
				// Returns false after the detector has seen the event, so the event is not
				// reported as handled to scene2d.
				super.handle(event);
				return false;
			}

			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				super.touchDown(event, x, y, pointer, button);
				// Hides only the guide; the step stays visible so its pointers remain on screen.
				TutorialStep.this.m_guide.setVisible(false);
				TutorialStep.this.setTouchable(Touchable.disabled);
				// play btn sound
				EventBus.post(new SoundEffectHolder(Sounds.click));
			}
		});

		this.applyEntranceAnimation();
	}

	public void GenerateStep()
	{
		// Re-enabled first because a guide step disables touch when it is tapped.
		this.setTouchable(Touchable.enabled);

		try {
			// clear the old data when regenerating
			this.clear();
		} catch (Exception e) {
			Log2.logException(TAG, e);
		}

		// in case this Step was already generated
		reInitiateStep();

		// Runs even after reInitiateStep has filled the lists; the contains check stops entries
		// being added twice.
		InitRelatedActors(m_arrTagsToPointAndClick, false);
		InitializePointers();
		ScrollIfNeeded();

		switch (m_state)
		{
			case addTempText:
			{
				PiratesGame.instance.tutorial.hideBackground();
				// Shows the message as temporary text instead of a guide, then behaves like
				// WaitingForAction.
				TempTextMessageHelper.showMessage(m_message);
				GenerateActionWaitingStep();
				break;
			}

			case WaitingForAction:
			{
				PiratesGame.instance.tutorial.hideBackground();
				GenerateActionWaitingStep();
				break;
			}

			case WaitingForEvent:
			{
				PiratesGame.instance.tutorial.hideBackground();
				GenerateActionWaitingEventStep();
				break;
			}

			case PerformAction:
			{
				PiratesGame.instance.tutorial.hideBackground();
				// Called for its listener clearing; the size it sets is overwritten just below.
				GenerateActionWaitingEventStep();

				// Full size with no listeners, so the step covers the stage while the posted
				// action runs.
				this.setSize(PiratesGame.instance.tutorialStage.getWidth(), PiratesGame.instance.tutorialStage.getHeight());
				// clear any listener
				safelyClearListeners();

				// perform the actual action that should be done
				if (methodToExecuteOnStep != null)
				{
					// postRunnable runs the callback on the render thread later, after this method
					// has finished and the step is on the stage.
					Gdx.app.postRunnable(new ActionRunnable(new Action2()
					{
						@Override
						public void run()
						{
							super.run();
							methodToExecuteOnStep.after();
						}
					}));
				}
				else
				{
					// PerformAction without a callback only logs; the step stays full-screen with
					// nothing to move it on.
					Log2.logErrorMessage(TAG, "TutorialStep fatal error - no action to execute.");
				}

				break;
			}

			case NormalGuideWithPointer:
			{
				PiratesGame.instance.tutorial.hideBackground();
				GenerateGuideStepWithPointer(getRandomSound());

				if (methodToExecuteOnStep != null)
				{
					Gdx.app.postRunnable(new ActionRunnable(new Action2()
					{
						@Override
						public void run()
						{
							super.run();
							methodToExecuteOnStep.after();
						}
					}));
				}

				break;
			}

			default:
			{
				// set guide only when needed
				if (!hasPassed)
				{
					// show background when showing Buccaneer
					PiratesGame.instance.tutorial.showBackground();
					GenerateGuideStep(getRandomSound());

					if (methodToExecuteOnStep != null)
					{
						Gdx.app.postRunnable(new ActionRunnable(new Action2()
						{
							@Override
							public void run()
							{
								super.run();
								methodToExecuteOnStep.after();
							}
						}));
					}
				}
				else {
					PiratesGame.instance.tutorial.nextStep();
				}
			}
		}

		// make sure you are at the current stage
		PiratesGame.instance.tutorialStage.addActor(this);
		// Lets the next GenerateStep reset the lists through reInitiateStep.
		this.wasGenerated = true;
	}

	/**
	 * Returns the next step id of the first tagMap whose tag equals the given tag, or null if none
	 * matches or the list is empty.
	 */
	public Integer findTagNextStep(String tag)
	{
		Integer stepId = null;
		for (tagMap evntToNextStep : m_arrEventsToNextStep)
		{
			if (evntToNextStep.m_tag.equals(tag))
			{
				stepId = evntToNextStep.m_nextStep;
				break;
			}
		}
		return stepId;
	}
	
	public int getId() 
	{
		return id;
	}

	public EPointerTypes getPointerType()
	{
		if (this.pointerType != null)
		{
			return this.pointerType;
		}
		else
		{
			return EPointerTypes.HAND;
		}
	}

	/**
	 * Events without a mapping are ignored, so the step stays as it is.
	 */
	public void handleEvent(String tag)
	{
		Integer stepId = findTagNextStep(tag);

		// tag maps to a next step only if this event should move the tutorial on
		if (stepId != null)
		{
			// remove visible Guide when event destroys this step
			if (m_guide != null)
			{
				// The guide is removed before moving on, so it does not stay on screen after this
				// step ends.
				m_guide.remove();
			}

			PiratesGame.instance.tutorial.nextStep(stepId); // go to next step
		}
	}

	public boolean isCritical()
	{
		return this.isCriticalToReportInstantly;
	}

	/**
	 * Rebuilds the resolved actors and pointers from the original tag list; does nothing if the
	 * step was never generated.
	 */
	public void reInitiateStep()
	{
		if (wasGenerated)
		{
			wasGenerated = false;
			m_arrAllowedClicksActors.clear();
			m_arrPointedActors.clear();

			// restore original tag list
			m_arrTagsToPointAndClick = m_arrTagsToPointAndClick_original;

			InitRelatedActors(m_arrTagsToPointAndClick, false);
			InitializePointers();
		}
	}

	/**
	 * Removes the guide on its own first, in case it was added somewhere other than this group.
	 */
	public void removeStep()
	{
		if (this.m_guide != null)
		{
			this.m_guide.remove();
		}

		this.remove();
	}

	public TutorialStep setActionToExecute(AfterMethod method)
	{
		this.methodToExecuteOnStep = method;

		return this;
	}

	public TutorialStep setButtonTags(ButtonTag... tagsToPointTo)
	{
		// Copies the varargs into a new list shared by both the current and original fields.
		this.m_arrTagsToPointAndClick_original = this.m_arrTagsToPointAndClick = new ArrayList<ButtonTag>(Arrays.asList(tagsToPointTo));
		return this;
	}

	public TutorialStep setExpectedPopup(String expected)
	{
		this.expected = expected;

		return this;
	}

	public TutorialStep setFlip(boolean _flip)
	{
		this.flipGuide = _flip;

		return this;
	}

	public TutorialStep setGuideAnimation(SpineAnimations guideAnim)
	{
		this.guideAnimation = guideAnim;

		return this;
	}

	public TutorialStep setGuideTextColor(Color color)
	{
		this.guideTextColor = color;

		return this;
	}

	public TutorialStep setIsCritical(boolean isCritical)
	{
		this.isCriticalToReportInstantly = isCritical;

		return this;
	}

	public TutorialStep setPointerType(EPointerTypes pointerType)
	{
		this.pointerType = pointerType;

		return this;
	}

	public TutorialStep setRestartStepEvents(String... eventsToRestart) {
		this.eventsToRestart = eventsToRestart;
		return this;
	}

	public TutorialStep setShouldBeOnMyCamp(boolean shouldBeOnMyCamp)
	{
		this.shouldBeOnMyCamp = shouldBeOnMyCamp;

		return this;
	}

	public TutorialStep setShouldRestartMilestone(boolean shouldRestart) {
		this.shouldRestartMilestone = shouldRestart;

		return this;
	}

	public TutorialStep setStepId(int id) {
		this.id = id;
		return this;
	}

	public TutorialStep setTagMaps(tagMap... eventsMapToNextStep)
	{
		// Replaces any mappings given to the constructor with a new list.
		this.m_arrEventsToNextStep = new ArrayList<tagMap>(Arrays.asList(eventsMapToNextStep));
		return this;
	}
	
	/**
	 * Showing sets alpha to 0 at once, waits 0.2 s and fades in over 0.2 s; hiding fades out over
	 * 0.4 s but leaves the step on the stage.
	 */
	public void setVisibility(boolean isVisible) 
	{
		// Animation
		if (isVisible) 
		{
			this.addAction(Actions.sequence(
				Actions.alpha(0),
				Actions.delay(0.2f),
				Actions.alpha(1, 0.2f)));
		}
		else
		{
			this.addAction(Actions.sequence(
				Actions.alpha(0, 0.4f)));
		}
	}

	public void applyEntranceAnimation()
	{
		this.addAction(Actions.sequence(
		Actions.alpha(0),
		Actions.delay(0.2f),
		Actions.alpha(1, 0.2f)));
	}

	/**
	 * Fades out over 0.4 s and then removes the step from its parent.
	 */
	public void applyExitAnimation()
	{
		this.addAction(Actions.sequence(
		Actions.alpha(0, 0.4f), Actions.removeActor()));
	}

	public boolean shouldRestartMilestone()
	{
		// Null, meaning never set, is treated as true.
		return this.shouldRestartMilestone == null ? true : this.shouldRestartMilestone;
	}

}
