/*
 * Abstract base for battle screens. The constructor builds the atlases, the placement grid, the
 * arena surfaces with physics boundaries, and the ground click listener. It then sets the
 * BoundedCamera zoom and bounds, and creates the input pieces: the fling anchor, the desktop key
 * listener, the gesture detector and a scroll stage behind the main stage. The gesture, fling, key
 * and ground-click classes in this package read and change its package-private fields directly,
 * mainly camera, anchor, viewUpdater, uiController and placementWidget.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.raldaren.pirates.NewGUI.Controls.Helpers.OutlinedGroup;
import com.raldaren.pirates.NewGUI.EnviromentalEffects.LesnsFlare.LensFlareEffectManager;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions.Emotion;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.FightingSurfacesHelper;
import com.raldaren.pirates.NewGUI.EvoStar.Screens.Box2DGUIScreen;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.warriors.WarriorActor;
import com.raldaren.pirates.assets2.AtlasCache;
import com.raldaren.pirates.assets2.BattleTextureAtlas;
import com.raldaren.pirates.assets2.SurfaceTextureCache;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.fight.FightHud;
import com.raldaren.pirates.battle.buildings.spells.AbstractBuilding;
import com.raldaren.pirates.battle2.EmoteBubbleManager;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.NewStartLevelData;
import com.raldaren.pirates.physics.PhysicsConstants;

import java.util.ArrayList;

/**
 * Base class for battle screens.
 *
 */
public abstract class BattleScreen extends Box2DGUIScreen {

	protected ScrollPane scrollPane;
	protected Stage scrollStage;
	protected DefenseTileGrid placementWidget;
	protected AbstractBuilding mainEntity;
	protected AbstractBuilding selectedEntity;

	protected ArrayList<AbstractBuilding> entities;
	public ArrayList<WarriorActor> sceneItems;

	protected boolean isDraggingBuilding = false;
	/**
	 * Reused rectangle that updateVisibleArea recomputes from the camera on each call.
	 */
	private Rectangle visibleArea = new Rectangle(0, 0, 0, 0);
	protected float zoomFactor = 1;
	public boolean stopped = false;
	/**
	 * Gates both pinch zoom and keyboard zoom; while false, the zoom stays at the value chosen in
	 * the constructor.
	 */
	protected boolean freeZoomEnabled = false;
	/**
	 * Reused for every group in setCullingAreas; setCullingArea copies it into each group's own
	 * rectangle, so sharing it does not leak between groups.
	 */
	Rectangle scratchRect = new Rectangle();
	Vector2 scratchVector = new Vector2();

	public Actor headerActor;
	public Actor hudActor;
	public Actor frontActor;
	public Actor rootActor;
	public Actor backgroundActor;
	public Actor foregroundActor;
	public OutlinedGroup outline;
	Actor debugActor;

	FightHud uiController;
	protected NewStartLevelData levelData;
	EmoteBubbleManager viewUpdater;
	/**
	 * The stage's camera cast to BoundedCamera, so the stage must be built with one.
	 */
	protected BoundedCamera camera;
	/**
	 * Invisible actor that exists only to host FlingAction; clearing its actions stops a fling.
	 */
	protected final Actor anchor;
	protected final GestureDetector gestureDetector;

	public BattleScreen(final Game game, final String loadingScreenName, final NewStartLevelData data, boolean enablePhysics, boolean enableIndirectTouches) {
		super(game, enablePhysics, loadingScreenName, enableIndirectTouches);
		this.levelData = data;
		BattleTextureAtlas.buildAtlas(data);
		AtlasCache.rebuildAtlas();
		viewUpdater = new EmoteBubbleManager(BattleScreen.this);
	
		// The grid must exist before setupArena, which passes it to FightingSurfacesHelper.setAs.
		initPlacementWidget();
		setupArena();
		addGroundListener();
		
		camera = (BoundedCamera) this.getStage().getCamera();
	
		// Zoom keeps the height fit across wide screens. At 1920x1080, d1 = d2 = 1.5, so zoom is
		// 2; at 2560x1080, d1 = 1.5 and d2 = 2, so zoom is 1.5. Screens narrower than 16:9 always
		// get 2.
		float d1 = (Gdx.graphics.getHeight() / 720.0f); // screen height relative to 720
		float d2 = (Gdx.graphics.getWidth() / 1280.0f); // screen width relative to 1280
		
		if(Gdx.graphics.getWidth() / (float)Gdx.graphics.getHeight() >= 16/9f){ // at least 16:9
			camera.zoom = (d1 / d2) * 2;
		}
		else{ // narrower than 16:9
			camera.zoom = 2;
		}

		// Runs after the zoom is set and after setupArena has sized the ground that the bounds
		// use.
		setupCamera();

		anchor = new Actor();
		getStage().addActor(anchor);
		registerDesktopInput();

		// Handed to the superclass through getExtraInputProcessors.
		gestureDetector = new GestureDetector(new BattleGestureListener(this));

		// The scroll stage content is as wide as the ground and as tall as the main stage.
		initScrollStage(FightingSurfacesHelper.getGround().getWidth(), getStage().getHeight(), 1, 0);
		
	}

	private void setCullingAreas(final Rectangle visibleArea, final Group ... groups) {
		for (final Group group : groups) {
			// Only x is shifted by the group's own x, turning the area into that group's local
			// coordinates; y is passed unchanged.
			scratchRect.set(visibleArea.getX() - group.getX(), visibleArea.getY(), visibleArea.getWidth(), visibleArea.getHeight());
			setCullingArea(group, scratchRect);
		}
	}

	private void setCullingArea(final Group group, final Rectangle area) {
		// The first call gives the group its own copy of the area; later calls update that copy in
		// place.
		if (group.getCullingArea() == null) {
			group.setCullingArea(new Rectangle(area));
		} else {
			group.getCullingArea().set(area);
		}
	}

	private void registerDesktopInput() {
		// The keyboard listener is added only on desktop applications.
		if (Gdx.app.getType().equals(ApplicationType.Desktop)) {
			getStage().addListener(new BattleKeyListener(BattleScreen.this));
		}
	}

	private void addGroundListener() {
		FightingSurfacesHelper.getGround().addListener(new GroundClickListener(this));
	}

	private void initPlacementWidget() {
		placementWidget = new DefenseTileGrid(BattleScreen.this);

	}

	private void setupArena() {
		this.outline = new OutlinedGroup();
		int arenaExtension;
		// In the player's own camp the arena comes from the player's resources; otherwise it comes
		// from the level data.
		if(levelData.isMyCamp) {
			arenaExtension = Perets.gameData().resources.arena;
		}
		else {
			arenaExtension = levelData.arenaId;
		}
		SurfaceTextureCache.loadSurface(arenaExtension);
		FightingSurfacesHelper.setAs(BattleScreen.this, arenaExtension, placementWidget, outline);
		
		super.createBoundaries(0, 0, (float) FightingSurfacesHelper.getGround().getWidth(), (float) FightingSurfacesHelper.getGround().getHeight());

		// Lens flare origin: the terrain light's position converted to pixels, 60 pixels lower.
		final Vector2 lightPos = new Vector2(PhysicsConstants.toPixels(this.getBox2DManager().terrain.getPosition().x), PhysicsConstants.toPixels(this.getBox2DManager().terrain.getPosition().y) - 60);
		new LensFlareEffectManager(this.getStage(), lightPos, this);
	}

	private float getAspectScale() {
		// Long side over short side, relative to 16:9. A 16:9 screen gives 1; 2560x1080 gives
		// about 2.37 / 1.78 ≈ 1.33.
		return Gdx.graphics.getWidth() > Gdx.graphics.getHeight() ? Gdx.graphics.getWidth() / (Gdx.graphics.getHeight() * 1f) / 1.7777778f : Gdx.graphics.getHeight() / (Gdx.graphics.getWidth() * 1f) / 1.7777778f;
	}

	private float getWidthScale() {
		return (Gdx.graphics.getWidth() / 1280f);
	}



	protected void updateVisibleArea() {
		// The area is centred on the camera x and is half the viewport wide times the factor; x
		// works out to position.x minus half that width. Height is the viewport height times its
		// factor, with the bottom at position.y minus half of it. Zoom is not included. Example:
		// viewport 1280 with factor 1 gives width 640, spanning position.x ± 320.
		final float visibleAreaWidth = ((camera.viewportWidth / 2f) * GameConfig.cullingWidthFactor);
		final float visibleAreaHeight = (camera.viewportHeight) * GameConfig.cullingHeightFactor;
		visibleArea.set(camera.position.x - (camera.viewportWidth / 2f) * GameConfig.cullingWidthFactor + visibleAreaWidth / 2f, camera.position.y - (camera.viewportHeight / 2f) * GameConfig.cullingHeightFactor, visibleAreaWidth, visibleAreaHeight);
		updateCulling(visibleArea);
		if (GameConfig.debugCullingArea) {
			// When culling debug is on, a 40-pixel debug bar at y 300 shows the width of the
			// visible area.
			if (debugActor == null) {
				debugActor = new Actor();
			}
			debugActor.setX(visibleArea.getX());
			debugActor.setY(300);
			debugActor.setSize(visibleArea.getWidth(), 40);
			getStage().addActor(debugActor);
			debugActor.debug();
		}
	}

	public void setZoomFactor(float zoomFactor) {
		this.zoomFactor = zoomFactor;
	}

	public void panCamera(float x, float y) {

		// Offsets are multiplied by the zoom, so the same screen-sized move covers more world when
		// zoomed out.
		camera.setTarget(getZoom() * x, getZoom() * y);
		camera.update();
	}


	public void initScrollStage(final float scrollWidth, final float scrollHeight, final float powerThreshold, float startVerticalScroll) {
		// Only the first call builds the stage; later calls do nothing.
		if (scrollStage == null) {
			float sideSize = (Gdx.graphics.getWidth() > Gdx.graphics.getHeight() ? Gdx.graphics.getWidth() : Gdx.graphics.getHeight());

			scrollStage = new Stage(new ExtendViewport(1280f, 720f), PiratesGame.instance.batch);
			final Group group = new Group();
			group.setSize(scrollWidth, scrollHeight);
			final HorizontalGroup hgroup = new HorizontalGroup();
			hgroup.addActor(group);
			scrollPane = new ScrollPane(hgroup);
			// Long side times the aspect scale over the width scale, doubled. At 1920x1080 this is
			// 1920 * 1 / 1.5 * 2 = 2560.
			scrollPane.setSize(sideSize * getAspectScale() / getWidthScale() * 2, scrollStage.getViewport().getWorldHeight());
			scrollPane.setOverscroll(false, false);
			scrollStage.addActor(scrollPane);
			scrollPane.layout();
			// A zero-duration ScrollLayoutAction snaps the pane to the right end and to the
			// requested vertical percent on its first act.
			scrollPane.addAction(new ScrollLayoutAction(BattleScreen.this, 0, startVerticalScroll));
			this.addStageToBack(scrollStage);
			setCameraX((int) getWorldWidth());
		}
	}

	public void setCameraX(int x) {
		// The given x is treated as a left edge; half the viewport width is added to get the
		// camera centre target.
		camera.setTargetX((int) (x + camera.viewportWidth / 2f));
	}

	protected void updateCulling(final Rectangle visibleArea) {
		setCullingArea(this.getStage().getRoot(), visibleArea);
		setCullingAreas(visibleArea, FightingSurfacesHelper.getSea(), FightingSurfacesHelper.getClouds(), FightingSurfacesHelper.getForwardClouds(), FightingSurfacesHelper.getIslands(), FightingSurfacesHelper.getGround(), FightingSurfacesHelper.getSky());
	}

	public void showEmotion(final Emotion emotion, final boolean cancelCurrent) {
		viewUpdater.showEmote(emotion, cancelCurrent);

	}

	public void setUiController(final FightHud uiController) {
		this.uiController = uiController;
	}

	public NewStartLevelData getLevelData() {
		return levelData;
	}

	public float getScrollWidth() {
		// Returns 0 until initScrollStage has created the pane.
		return scrollPane == null ? 0 : scrollPane.getScrollWidth();

	}

	public float getPrefScrollWidth() {
		return scrollPane == null ? 0 : scrollPane.getPrefWidth();
	}


	/**
	 * Moves the camera left or right when dragging a card.
	 */
	@Override
	protected void dragBuilding(final int direction) {

        // The border is the ground width minus 90% of the widget width.
		final float border = direction > 0 ? 0 : ((FightingSurfacesHelper.getGround().getWidth()) - placementWidget.getWidth() * 0.9f);
		if (((BoundedCamera) stage.getCamera()).getTargetX() > border) {
			((BoundedCamera) stage.getCamera()).translate(direction, 0);
			ActiveBattle.getCurrent().onTouchAt(ActiveBattle.getCurrent().getX(1) + direction, ActiveBattle.getCurrent().getY(1), placementWidget);
		}
	}

	public FightHud getUiController() {
		return uiController;
	}

	public void freeze() {
		stopped = true;
		((OrthographicCamera) getStage().getCamera()).direction.set(0, 0, 1);
		scrollStage.getCamera().direction.set(0, 0, 1);
	}

	public void setupCamera() {
		camera.setBounds(0, FightingSurfacesHelper.getGround().getWidth(), -450, camera.viewportHeight);
		// Re-setting the current target applies the new bounds to it.
		camera.setTarget(camera.getTargetX(), camera.getTargetY());
	}

	@Override
	protected InputProcessor getExtraInputProcessors() {
		return this.gestureDetector;
	}


	public Vector3 getCameraPosition() {
		return camera.position;
	}

	public float getZoom() {
		return camera.zoom;
	}

	@Override
	public void show() {
		super.show();
		// Starts the tutorial on showing the screen, unless it has already started.
		PiratesGame.instance.tutorial.startTutorialIfNotStarted();
	}

}
