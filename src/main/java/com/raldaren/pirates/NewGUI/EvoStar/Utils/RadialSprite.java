package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Draws the part of a region that a sweep from twelve o'clock covers: setAngle(degrees), counter
 * clockwise when positive, clockwise when negative; 0 draws nothing and a whole turn the full
 * region. Each slice of the sweep is one triangle, sent to the batch as a quad with a repeated
 * corner.
 */
public class RadialSprite extends BaseDrawable
{
	private final TextureRegion region;
	private float angle = 0;
	private final float[] vertices = new float[20 * 6];

	public RadialSprite(TextureRegion region)
	{
		this.region = region;
		setMinWidth(region.getRegionWidth());
		setMinHeight(region.getRegionHeight());
	}

	public void setAngle(float angle)
	{
		this.angle = angle;
	}

	@Override
	public void draw(Batch batch, float x, float y, float width, float height)
	{
		if (angle == 0)
		{
			return;
		}
		float hw = width / 2, hh = height / 2;
		float start = 90, end = 90 + angle;

		// The slice edges: the two ends of the sweep and every rectangle corner between them.
		ArrayList<Float> edges = new ArrayList<Float>();
		edges.add(start);
		float corner = MathUtils.atan2(hh, hw) * MathUtils.radiansToDegrees;
		float[] corners = { corner, 180 - corner, 180 + corner, 360 - corner };
		for (float c : corners)
		{
			for (int turn = -2; turn <= 2; turn++)
			{
				float a = c + 360 * turn;
				if (a > Math.min(start, end) && a < Math.max(start, end))
				{
					edges.add(a);
				}
			}
		}
		edges.add(end);
		Collections.sort(edges);

		float color = batch.getColor().toFloatBits();
		int count = 0;
		for (int i = 0; i + 1 < edges.size(); i++)
		{
			count = putVertex(count, x, y, width, height, hw, hh, color);
			count = putEdge(count, edges.get(i), x, y, width, height, hw, hh, color);
			count = putEdge(count, edges.get(i + 1), x, y, width, height, hw, hh, color);
			count = putEdge(count, edges.get(i + 1), x, y, width, height, hw, hh, color);
		}
		batch.draw(region.getTexture(), vertices, 0, count);
	}

	/** The point where a ray from the centre at the given angle leaves the rectangle. */
	private int putEdge(int at, float degrees, float x, float y, float width, float height, float hw, float hh, float color)
	{
		float dx = MathUtils.cosDeg(degrees), dy = MathUtils.sinDeg(degrees);
		float scale = Math.min(hw / Math.abs(dx), hh / Math.abs(dy));
		return putPoint(at, x + hw + dx * scale, y + hh + dy * scale, x, y, width, height, color);
	}

	private int putVertex(int at, float x, float y, float width, float height, float hw, float hh, float color)
	{
		return putPoint(at, x + hw, y + hh, x, y, width, height, color);
	}

	private int putPoint(int at, float px, float py, float x, float y, float width, float height, float color)
	{
		vertices[at] = px;
		vertices[at + 1] = py;
		vertices[at + 2] = color;
		vertices[at + 3] = region.getU() + (region.getU2() - region.getU()) * (px - x) / width;
		vertices[at + 4] = region.getV2() + (region.getV() - region.getV2()) * (py - y) / height;
		return at + 5;
	}
}
