/*
 * Base screen holding one main Stage plus an ordered list of extra stages, all acted and drawn
 * each frame, with a stack of popups shown over a shared shadow layer. The main stage wraps the
 * stage's touch handling. A drag that hits the active battle object is passed on, and a drag near
 * a screen edge marks a scroll direction. A helper actor turns that direction into a dragBuilding
 * call on every frame it sits on the stage. Rendering clears the screen and fires secondTick and
 * minuteTick from wall-clock time. Short text messages appear in a vertical group on the popup
 * stage or at a given height.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.BasePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.FocusContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.OpenChestContainer;
import com.raldaren.pirates.NewGUI.EvoStar.MainScreen.BuildingInfo.BuildingInfoSmallContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.PopupUtils;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.battle.ActiveBattle;
import com.raldaren.pirates.battle.BoundedCamera;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.screentransition.ScreenType;
import com.raldaren.pirates.perets.PeretsSynchronizer;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.assets2.logging.Log2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

/**
 * Class for adding easy screen implementations with more utilities
 */
public class BaseScreen implements Screen {
	private static String TAG = "BaseGUIScreenEvo";
	public Stage stage;
	/**
	 * Static, so it is shared by every screen; render(Color, float) adds one for each elapsed
	 * second of wall-clock time.
	 */
	public static float SECONDS_TIME = 0;
	/**
	 * Most recent popup on top; entries can stay here after their actor has been detached, and
	 * removePopup() skips those.
	 */
	public Stack<Actor> popups = new Stack<Actor>();
	/**
	 * Drawn from the last element to the first, so index 0 is drawn on top;
	 * getRelevantInputProcessors lists them from index 0 onward.
	 */
	private ArrayList<Stage> stages;
	protected Stage popupStage;
	private long startTime = System.nanoTime();
	private long startTimeMinutes = System.nanoTime();
	protected boolean updateTimeEvents;
	private String m_screenName;
	public boolean canDrag = true;
	public boolean draggingState = false;
	public boolean cancelAllTouchListeners = false;
	private ScreenType backScreen;
	protected Image background;
	protected Image exit;
	protected boolean clearScreen = true;
	/**
	 * Its endless action only runs while it is attached to a stage, so attaching or removing it
	 * starts or stops edge scrolling.
	 */
	Actor dragActionActor;
	BuildingIsDragged buildingIsDragged = BuildingIsDragged.none;
	ArrayList<InputProcessor> inputs = new ArrayList<InputProcessor>();
	/**
	 * When false the main stage is neither acted nor drawn, but it stays in stages and so still
	 * appears among the input processors.
	 */
	private boolean renderStage;
	/**
	 * One popup actor per class key, used by addPopup(Actor, Class) to refuse duplicates and by
	 * removePopup(Class).
	 */
	private HashMap<Class<? extends Actor>, Actor> classes;
	private VerticalGroup verticalGroup;

	/**
	 * Which screen edge a drag is near; none stops the scroll action.
	 */
	enum BuildingIsDragged {
		left, right, none
	}

	public BaseScreen(Game game, String screenName) {
		this(game, true, screenName, false);
	}

	public BaseScreen(Game game, boolean renderStage, String screenName, boolean isStaticVertical) {
		this.renderStage = renderStage;
		m_screenName = screenName;

		stages = new ArrayList<Stage>();
		// ExtendViewport keeps at least 1280x720 world units visible; the camera starts at the
		// screen's pixel size and the stage shares the game's sprite batch.
		stage = new Stage(new ExtendViewport(1280.0F, 720.0F, new BoundedCamera(Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight(), isStaticVertical)), PiratesGame.instance.batch) {
			boolean responseTouchUp;
			// Screen position at touchDown, compared with the drag position to decide when a drag
			// counts as a move.
			Vector2 touchOrigin = new Vector2(1, 1);
			Vector2 dragOrigin = new Vector2(1, 1);
			boolean isDragging = false;

			// Forwards the touch but reports it as unhandled, so input processors after this stage
			// still receive it.
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				responseTouchUp = super.touchDown(screenX, screenY, pointer, button);
				touchOrigin.set(screenX, screenY);
				isDragging = false;
				return false;
			}

			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
				if (canDrag) {
					try {
						// Only the current battle object, when marked draggable, is tested against
						// the touch.
						if (ActiveBattle.hasCurrent() && ActiveBattle.getCurrent().draggable) {

							// Transform screen coordinates to the local coordinates of the dragged actor
							Vector2 stageCoordinates = ActiveBattle.getCurrent().getStage().screenToStageCoordinates(new Vector2(screenX, screenY));
							Vector2 localCoordinates = ActiveBattle.getCurrent().stageToLocalCoordinates(new Vector2(stageCoordinates));
							// Once a drag has started on the object it keeps going even after the
							// pointer leaves the object.
							if (isDragging
									|| ActiveBattle.getCurrent()
											.hit(localCoordinates.x, localCoordinates.y, ActiveBattle.getCurrent().isTouchable()) != null) {
								isDragging = true;
								// Edge test in screen pixels: if the config distance were 50 on a
								// 1280-pixel-wide screen, screenX 1250 gives 30 < 50 and so right;
								// screenX 20 gives left.
								if (Math.abs((Gdx.graphics.getWidth() - screenX)) < GameConfig.get().DISTANCE_FOR_SCROLL_ON_DRAG)
									buildingIsDragged = BuildingIsDragged.right;
								else if ((screenX < GameConfig.get().DISTANCE_FOR_SCROLL_ON_DRAG)) {
									buildingIsDragged = BuildingIsDragged.left;
									getStage().addActor(dragActionActor);
								} else {
									buildingIsDragged = BuildingIsDragged.none;
								}
								setBuildingDragDirectionAccordingToTouch();
								return super.touchDragged(screenX, screenY, pointer);
							} else {
								// A drag that does not start on the active object deactivates it.
								ActiveBattle.activate(null);
							}
						} else if (!BuildingInfoSmallContainer.isTryingToDragButton && isDragging) {
							// not dragging a building anymore, cancel.
							ActiveBattle.activate(null);
						}
						dragOrigin.set(screenX, screenY);
						// Until the pointer is more than 30 units from touchOrigin, judged by
						// CombatMath.distance, the drag is not forwarded, so small jitters stay
						// taps.
						if (CombatMath.distance(touchOrigin, dragOrigin) > 30) {
							super.touchDragged(screenX, screenY, pointer);
							setInFightDrag();
							responseTouchUp = false;
						}
					} catch (Exception e) {
					}
				} else {
					// With dragging disabled the event goes straight to the stage and its result
					// is returned.
					return super.touchDragged(screenX, screenY, pointer);
				}
				return false;
			}

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {
				// Releasing the touch clears all drag flags and removes the scroll helper before
				// the stage sees the release.
				BuildingInfoSmallContainer.isTryingToDragButton = false;
				buildingIsDragged = BuildingIsDragged.none;
				setBuildingDragDirectionAccordingToTouch();
				super.touchUp(screenX, screenY, pointer, button);
				return false;
			}
		};
		stages.add(stage);
		// Popups and messages go to the main stage until setPopupStage picks another.
		popupStage = stage;
		updateTimeEvents = true;
		backScreen = ScreenType.Main;
		classes = new HashMap<Class<? extends Actor>, Actor>();

		verticalGroup = new VerticalGroup();
		verticalGroup.setFillParent(true);
		verticalGroup.align(Align.center);
		verticalGroup.reverse();
		verticalGroup.setY(stage.getHeight() - 200);
		verticalGroup.bottom();
		// setPopupStage adds this group to the new stage, which in scene2d also detaches it from
		// the old one.
		popupStage.addActor(verticalGroup);

		// Must run here, before any touch, because setBuildingDragDirectionAccordingToTouch uses
		// dragActionActor.
		setDragAction();

	}

	/**
	 * The shadow is added or raised first, so the centred popup, added afterwards, sits above it.
	 */
	private void addPopup(Actor popupActor, Stage stage) {
		createBackgroundLayer(stage, GameAssets.instance.shadowRegion);
		popupActor.setPosition(stage.getWidth() / 2, stage.getHeight() / 2, Align.center);
		stage.addActor(popupActor);
		popups.push(popupActor);

	}

	/**
	 * With popups left, the shadow goes behind everything; with none it is detached.
	 */
	private void removeBackGroundIfNeeded() {
		if (hasPopups()) {
			background.toBack();
		} else {
			background.remove();
		}
	}

	/**
	 * Adding the actor again when it is already on the stage leaves it attached; removing it is
	 * what stops the scroll.
	 */
	final void setBuildingDragDirectionAccordingToTouch() {
		switch (buildingIsDragged) {
		case right:
		case left:
			getStage().addActor(dragActionActor);
			break;
		case none:
			dragActionActor.remove();
			break;
		}
	}

	private void setDragAction() {
		dragActionActor = new Actor();
		dragActionActor.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				if (!buildingIsDragged.equals(BuildingIsDragged.none)) {
					dragBuilding((buildingIsDragged.equals(BuildingIsDragged.right) ? -10 : 10));
				}
				return false;
			}
		});
	}

	/**
	 * Per-frame scroll step hook for subclasses; does nothing by default.
	 */
	protected void dragBuilding(int i) {
	}

	/**
	 * Half-size button pinned to the stage's top-right corner; clicking it runs keyBackPressed,
	 * which closes the top popup.
	 */
	protected void addExitButton() {
		exit = new Image(PiratesGame.instance.services.exitButton);
		exit.setSize(exit.getWidth() * 0.5f, exit.getHeight() * 0.5f);
		ClickableFactory.setClick(exit, ActionsFactory.EvoActions.exitBtn, Sounds.click, new AfterMethod() {
			@Override
			public void after() {
				keyBackPressed();
			}
		});
		exit.setPosition(getStage().getWidth(), getStage().getHeight(), Align.topRight);
		exit.setName("xButton");
		getStage().addActor(exit);
	}

	/**
	 * While a popup of the same class is still attached, the new one is only logged and not shown;
	 * an entry whose actor has been detached is replaced.
	 */
	public void addPopup(Actor popupActor, Class<? extends Actor> cls) {
		if (classes.containsKey(cls) && classes.get(cls).hasParent()) {
			Log2.logErrorMessage(TAG, cls.getSimpleName());
		} else {
			if (classes.containsKey(cls)) {
				classes.remove(cls);
			}
			classes.put(cls, popupActor);
			addPopup(popupActor, popupStage);
		}

	}

	/**
	 * Inserted at index 0, so it is drawn on top and listed first for input.
	 */
	public void addStage(Stage s) {
		stages.add(0, s);
	}

	/**
	 * Appended, so it is drawn first, underneath the other stages.
	 */
	public void addStageToBack(Stage s) {
		stages.add(s);
	}

	/**
	 * Returns true whenever a BasePopup is on top, even when an unfinished chest is left open, so
	 * back-key handling stops there.
	 */
	protected boolean closePopup() {
		BasePopup latestPopup = getTopPopup();
		if (latestPopup != null) {
			// an open chest can only be closed once it has finished closing itself
			if (!(latestPopup instanceof OpenChestContainer) || ((OpenChestContainer) latestPopup).isClosed()) {
				PopupHelper.closePopup();
				removeBackGroundIfNeeded();
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The image is built once from the first texture given; later calls reuse it and only bring it
	 * to the front or attach it to s.
	 */
	protected void createBackgroundLayer(Stage s, TextureRegion texture) {
		if (background == null) {
			TextureRegionDrawable drawable = new TextureRegionDrawable(texture);
			background = new Image(drawable, Scaling.stretch);
			// Disabled touch means the shadow never receives touch events.
			background.setTouchable(Touchable.disabled);

			background.setFillParent(true);

		}
		if (background.hasParent()) {
			background.toFront();
		} else {
			s.addActor(background);
		}
	}

	@Override
	public void dispose() {

	}

	public Stage getPopupStage() {
		return popupStage;
	}

	/**
	 * The same list is cleared and refilled on each call, so a held result changes on the next
	 * call; the extra processor goes directly before the main stage.
	 */
	public ArrayList<InputProcessor> getRelevantInputProcessors() {
		inputs.clear();
		InputProcessor tempIn;
		for (Stage s : stages) {
			if (s.equals(getStage()) && (tempIn = getExtraInputProcessors()) != null) {
				inputs.add(tempIn);
			}
			inputs.add(s);
		}
		return inputs;
	}

	protected InputProcessor getExtraInputProcessors() {
		return null;
	}

	public ArrayList<Stage> getRelevantStages() {
		return stages;
	}

	public Stage getStage() {
		return stage;
	}

	/**
	 * A FocusContainer on top is unwrapped through PopupUtils; any other actor type gives null.
	 */
	public BasePopup getTopPopup() {
		BasePopup tempPopup = null;

		if (!popups.isEmpty()) {
			if (popups.peek() instanceof BasePopup) {
				tempPopup = (BasePopup) popups.peek();
			} else if (popups.peek() instanceof FocusContainer) {
				tempPopup = PopupUtils.ExtractFromFocus((FocusContainer) popups.peek());
			}
		}

		return tempPopup;
	}

	public Actor getTopPopupActor() {

		return popups.isEmpty() ? null : popups.peek();
	}

	/**
	 * null with no popups, UNKNOWN_POPUP when the top is not a BasePopup or has no name.
	 */
	public String getTopPopupName() {

		String retVal = "";

		if (popups.isEmpty()) {
			retVal = null;
		} else {
			if (getTopPopup() != null && getTopPopup().getName() != null) {
				retVal = getTopPopup().getName();
			} else {
				retVal = "UNKNOWN_POPUP";
			}
		}

		return retVal;

	}

	public boolean hasPopups() {
		return popups.size() > 0;
	}

	/**
	 * Function to check if the store is Shown.
	 * 
	 * @return boolean true if it is.
	 */
	public boolean hasStorePopup() {
		boolean hasExist = false;

		if (popups.size() > 0) {
			for (Actor popup : popups) {
				// we got a focus container , search for store.
				if (popup.getName() != null && popup.getName().equals("FOCUS_CONTAINER")) {
					for (Actor container : ((FocusContainer) popup).getChildren()) {
						if (container.getName() != null && container.getName().equals("PiratesStore")) {
							hasExist = true;
							break;
						}
					}
				}
			}
		}

		return hasExist;
	}

	@Override
	public void hide() {
	}

	/**
	 * Only finds messages inside the vertical group, not those placed at a given height on the
	 * popup stage.
	 */
	public boolean isMessageShown() {
		Actor temp = verticalGroup.findActor("message");
		return temp != null;
	}

	/**
	 * true means there was nothing to close.
	 */
	public boolean keyBackPressed() {
		return !closePopup();
	}

	protected void minuteTick() {

	}

	@Override
	public void pause() {
	}

	/**
	 * Pops entries until one that is still attached has been removed, dropping detached ones on
	 * the way. The class map is left untouched.
	 */
	public void removePopup() {
		if (popups.size() > 0) {
			boolean shouldClose = false;

			while (popups.size() > 0 && !shouldClose) {
				Actor popupSelected = popups.pop();

				if (popupSelected.getParent() != null) {
					Log2.logDebug(TAG, "popupActor removed...");

					if (popupSelected instanceof FocusContainer) {
						for (Actor c : ((FocusContainer) popupSelected).getChildren()) {
							if (c instanceof BasePopup) {
								((BasePopup) c).clearPopupBeforeRemove();
							}
						}
					}

					popupSelected.remove();
					shouldClose = true;
				}
			}
			removeBackGroundIfNeeded();
		}
	}

	/**
	 * Removes the registered actor from anywhere in the stack, not only the top.
	 */
	public void removePopup(Class<? extends Actor> cls) {
		if (classes.containsKey(cls)) {
			Actor actor = classes.get(cls);
			popups.remove(actor);
			if (actor != null)
				actor.remove();
			classes.remove(cls);
			removeBackGroundIfNeeded();
		} else {
			Log2.logErrorMessage(TAG, "Can't remove popup: " + cls.getSimpleName() + " not exists...");
		}
	}

	@Override
	public void render(float delta) {
		// We take care of the requested color here , black by default.
		if (clearScreen)
			render(Color.BLACK, delta);
		// Bounds are checked again on each step in case a stage's act shrinks the list.
		for (int i = (stages.size() - 1); i >= 0; i--) {
			if (stages.size() <= i || stages.get(i) == null || (stages.get(i).equals(stage) && !renderStage)) {
				continue;
			}
			stages.get(i).act(delta);
			stages.get(i).draw();
		}
	}

	/**
	 * Render the screen and clear the color buffer.
	 */
	protected void render(Color color, float delta) {
		if (System.nanoTime() - startTime >= 1000000000) {
			SECONDS_TIME = SECONDS_TIME + 1;
			startTime = System.nanoTime();
			secondTick();
			if (System.nanoTime() - startTimeMinutes >= 60000000000L) {
				startTimeMinutes = System.nanoTime();
				minuteTick();
			}
		}
		Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	/**
	 * Overrides should call this to keep time events updating.
	 */
	protected void secondTick() {
		if (updateTimeEvents) {
			PeretsSynchronizer.UpdateTimeEventsIfNeeded();
		}
	}

	protected void setBackScreen(ScreenType newBackScreen) {
		backScreen = newBackScreen;
	}

	public void setDraggingState(boolean draggingState) {
		this.draggingState = draggingState;

	}

	public void setInFightDrag() {
	}

	public void setPopupStage(Stage popupStage) {
		this.popupStage = popupStage;
		this.popupStage.addActor(verticalGroup);
	}

	/**
	 * Posts ScreenInitiated followed by the screen name on the event bus.
	 */
	@Override
	public void show() {
		EventBus.post(new TextHolder("ScreenInitiated" + m_screenName));
	}

	public void showTempTextMessage(String message, Color color) {
		showTempTextMessage(message, color, 1.5f);
	}

	public void showTempTextMessage(String message, Color color, float waitforInSec) {
		showTempTextMessage(message, null, null, color, waitforInSec, 5.0f);
	}

	public void showTempTextMessage(String message, Float x, Float y, Color color) {
		showTempTextMessage(message, x, y, color, 0.75f, 2.0f);
	}

	/**
	 * The message scales from 0 to 1 in 0.5 s with a swing, waits, fades out and then removes
	 * itself.
	 */
	public void showTempTextMessage(String message, Float x, Float y, Color color, float waitforInSec, float fadeTimeInSec) {
		Label.LabelStyle ls = new Label.LabelStyle(PiratesGame.instance.services.font32, color);
		Label l = new Label(message, ls);
		l.pack();
		Group messageActor = new Group();
		messageActor.setName("message");
		messageActor.addActor(l);
		messageActor.setTouchable(Touchable.disabled);
		messageActor.setSize(l.getWidth(), l.getHeight());
		messageActor.setOrigin(Align.center);
		messageActor.addAction(Actions.sequence(Actions.scaleTo(0f, 0f), Actions.scaleTo(1f, 1f, 0.5f, Interpolation.swingOut),
				Actions.delay(waitforInSec), Actions.fadeOut(fadeTimeInSec), Actions.removeActor()));
		// With both coordinates given, the message is centred horizontally at height y on the
		// popup stage.
		if (x != null && y != null) {
			messageActor.setPosition(popupStage.getWidth() / 2, y, Align.center);
			popupStage.addActor(messageActor);
		} else {
			// Brought forward so queued messages draw above popups already on the stage.
			verticalGroup.toFront();
			verticalGroup.addActorAt(0, messageActor);
		}
	}

}
