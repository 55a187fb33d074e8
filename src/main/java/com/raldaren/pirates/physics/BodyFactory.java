package com.raldaren.pirates.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.pirates.NewGUI.EvoStar.Screens.Box2DGUIScreen;

/**
 * Used to generate bodies for Box2d worlds
 * 
 */
public class BodyFactory {

	/**
	 * Generates a dynamic circular body sized from the actor's width, neither bullet nor sensor
	 * 
	 * @param actor the actor the body is created for
	 * @param category the collision category bits
	 * @param bitMask the collision mask bits
	 * @param density the density of the generated body
	 * @param box2Dworld the screen holding the Box2D world
	 * @return the generated body
	 */
	public static Body createBody(Actor actor, short category, short bitMask, float density, Box2DGUIScreen box2Dworld) {
		// Same as createBody3 with isBullet and isSensor both false.
		return createBody3(actor, category, bitMask, false, false, density, box2Dworld);
	}

	/**
	 * Generates a dynamic circular body based on the actor's dimensions
	 * 
	 * @param actor the actor being created for
	 * @param category the collision category bits
	 * @param bitMask the collision mask bits
	 * @param isBullet whether the body is treated as a bullet
	 * @param isSensor whether the fixture is a sensor
	 * @param density the density of the body being generated
	 * @param box2Dworld the screen holding the Box2D world
	 * @return the generated body
	 */
	public static Body createBody3(Actor actor, short category, short bitMask, boolean isBullet, boolean isSensor,
			float density, Box2DGUIScreen box2Dworld) {

		// Translate the dimensions of the actor
		float width = PhysicsConstants.toMeters(actor.getWidth());
		// Height only affects the start position. The circle radius comes from width alone, so a
		// 200x100 actor gets a circle of radius 1.0.
		float height = PhysicsConstants.toMeters(actor.getHeight());

		BodyDef bodyDef = new BodyDef();
		// The start point is half the actor's size measured from the world origin, not from the
		// actor's stage position. A 200x100 actor starts at (1.0, 0.5).
		bodyDef.position.set(width / 2, height / 2);
		bodyDef.type = BodyType.DynamicBody;
		bodyDef.bullet = isBullet;

		CircleShape shape = new CircleShape();
		shape.setRadius(width / 2);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = density;
		// With zero friction and full restitution, bodies slide without drag and bounce off at
		// undiminished speed.
		fixtureDef.friction = 0;
		fixtureDef.restitution = 1;

		fixtureDef.shape = shape;
		
		fixtureDef.isSensor = isSensor;

		Body body = box2Dworld.getBox2dWorld().createBody(bodyDef);
		// Lets code holding the body get back to its actor.
		body.setUserData(actor);
		Fixture fixture = body.createFixture(fixtureDef);

		// Edits to the returned Filter take effect only once they are passed back through
		// setFilterData.
		Filter filter = fixture.getFilterData();
		filter.categoryBits = category;
		filter.maskBits = bitMask;
		fixture.setFilterData(filter);

		return body;
	}
	
	/**
	 * Helper function to easily set filterData on bodies.
	 * @param body
	 * @param category
	 * @param mask
	 */
	public static void setFilterBits(Body body,short category, short mask)
	{
		// A null body is ignored without error.
		if (body != null)
		{
			// Every fixture of the body gets the same category and mask.
			for(Fixture fixture:body.getFixtureList()){
				Filter filter = fixture.getFilterData();
				filter.categoryBits = category;
				filter.maskBits = mask;
				fixture.setFilterData(filter);
			}
		}
	}
}
