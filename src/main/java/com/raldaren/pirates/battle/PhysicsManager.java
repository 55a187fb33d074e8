/*
 * Owns the Box2D world and the box2dLights RayHandler for a battle screen; initialize must run
 * before update, rendering or dispose. Each update destroys queued actors, then builds bodies for
 * queued adds, then steps the world, so bodies change only between steps. An invisible stage actor
 * loops through colours. renderOverlay turns that colour into the terrain light's colour and a
 * darkened ambient light, then renders the lights through the camera matrix scaled by 100.
 */
package com.raldaren.pirates.battle;

import box2dLight.Light;
import box2dLight.PointLight;
import box2dLight.RayHandler;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.battle.buildings.spells.PhysicsActor;
import com.raldaren.pirates.physics.PhysicsConstants;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * This is the class that handles all the physics.
 *
 */
public class PhysicsManager {

	/** Body creation and destruction are queued and processed before each world step. */
	
	World world;
	protected Light terrain;
	Box2DDebugRenderer debugRenderer;
	private OrthographicCamera camera;
	private BattleScreen screen;
	private BattleContactListener contactListener;
	private RayHandler renderer;
	
	/**
	 * Public queues filled by queueAdd and queueDisposal and emptied on every update, in insertion
	 * order.
	 */
	public List<PhysicsActor> pendingAdds = new ArrayList<PhysicsActor>();
	public List<PhysicsActor> pendingDisposals = new ArrayList<PhysicsActor>();
	Actor overlayActor = new Actor();
	Vector2 tmpPosition = new Vector2();
	Color tmpColor= new Color();
	Matrix4 tmpMatrix = new Matrix4();
	private Matrix4 projection;




	private void stepPhysics(final float delta) {

		// One velocity iteration and one position iteration per step, with the frame delta used as
		// the time step.
		world.step(delta, 1, 1);
	}
	private void disposeQueued() {
		// Disposals run before adds, so an actor queued in both lists in one frame is destroyed
		// and then created again. destroy must not change this list, because the for-each loop
		// over an ArrayList would then throw ConcurrentModificationException.
		for (final PhysicsActor action : pendingDisposals) {
			action.destroy();
		}
		pendingDisposals.clear();
	}
	private void initQueued() {
		for (final PhysicsActor action : pendingAdds) {
			// The body is created before onBodyCreated is notified.
			action.createBody4();
			action.onBodyCreated();
		}
		pendingAdds.clear();

	}


	public void dispose() {
		// Frees the world and both renderers; it needs initialize to have run first.
		world.dispose();
		renderer.dispose();
		debugRenderer.dispose();
		
	}
	/** Processes the queues and steps the world.**/
	public void update(final float delta) {
		disposeQueued();
		initQueued();
		stepPhysics(delta);
	}
	/** Creates the terrain light with its contact filter.**/
	public void createTerrain(final float x, final float y, final float width, final float height) {
		// Point light with 500 rays in gold and distance 14. It is placed at 78% of the width and
		// 830 pixels up, converted to meters. Its contact filter limits which fixtures it collides
		// with.
		terrain = new PointLight(renderer, 500, Colors.GOLD, 14, PhysicsConstants.toMeters(width*0.78f), PhysicsConstants.toMeters(830));
		Filter filter = new Filter();
		filter.categoryBits = PhysicsConstants.lightCategoryBits;
		filter.maskBits = PhysicsConstants.lightMaskBits;
		terrain.setContactFilter(filter );
	}

	/** Queues an add, instead of actually doing it.**/
	public void queueAdd(final PhysicsActor action) {
		pendingAdds.add(action);
	}
	/** Sets up the world, the light renderer and the overlay color animation for the given screen.**/
	public void initialize(final BattleScreen screen) {

		GdxNativesLoader.load();
		this.screen = screen;
		camera = (OrthographicCamera) this.screen.getStage().getCamera();
		contactListener = new BattleContactListener();
		debugRenderer = new Box2DDebugRenderer();
		// Zero gravity, with body sleeping turned off by the false flag.
		world = new World(new Vector2(0f, 0f), false);
		world.setContactListener(contactListener);
		renderer = new RayHandler(world);
		renderer.setShadows(true);
		renderer.setCulling(true);
		// The overlay colour goes yellow, then red, then a pale yellow, taking 40 seconds each,
		// forever.
		Color lerped = new Color(Color.YELLOW).lerp(Color.WHITE, 0.1f);
		lerped.a = 0.7f;
		Color yellow = new Color(Color.YELLOW);
		yellow.a = 0.9f;
		Color red = new Color(Color.RED);
		red.a = 0.9f;
		overlayActor.setColor(lerped);
		overlayActor.addAction(Actions.forever(Actions.sequence(Actions.color(yellow, 40), Actions.color(red, 40), Actions.color(lerped, 40))));
		this.screen.getStage().addActor(overlayActor);
		// Advancing by a random 0 to 120 seconds starts each battle at a different point in the
		// colour cycle.
		overlayActor.act(CombatMath.randomBetween(0, 40f * 3));
	}
	/** Renders the lights using the overlay color.**/
	public void renderOverlay() {
		// Ambient light is the overlay colour blended 87% toward black, with alpha 0.9.
		tmpColor.set(overlayActor.getColor()).lerp(Color.BLACK, 0.87f).a  = 0.9f;
		if (terrain!=null) {
			terrain.setColor(overlayActor.getColor());
			terrain.getColor().a = 1;
		}
		 tmpMatrix.set(camera.combined);
		 projection = tmpMatrix.scale(100, 100, 1);
		 // The ray handler gets the camera position, and a view size of twice the viewport times
		 // the zoom, each scaled by 0.01 to match the matrix scaled by 100.
		 renderer.setCombinedMatrix(projection, camera.position.x*0.01f, camera.position.y*0.01f, camera.viewportWidth * 2 * camera.zoom*0.01f, camera.viewportHeight * 2 * camera.zoom*0.01f);
		renderer.setAmbientLight(tmpColor);
		renderer.updateAndRender();
	}
	/**Queues a disposal instead of actually disposing.**/
	public void queueDisposal(final PhysicsActor action) {
		pendingDisposals.add(action);
	}

	/** Renders all the physics bodies for debugging.**/
	public void renderDebug() {
		tmpMatrix.set(camera.combined);
		// Uses the same scaled matrix as the light rendering, so the debug shapes line up with the
		// lights.
		projection = tmpMatrix.scale(100, 100, 1);
		debugRenderer.render(world, projection);
	}

	public World getWorld() {
		return world;
	}

}
