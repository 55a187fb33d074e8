/*
 * Fills a group with an animated sea. A row of translucent sea-pattern images runs along the top
 * edge and drifts slowly up and down, with five more staggered rows below it when addBigWaves is
 * set. A grid of Wave tiles then fills the band between minY and maxY. Each call clears the static
 * list, so it holds only the tiles of the latest call.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets2.SurfaceTextureCache;

import java.util.ArrayList;

public class Waves
{
	private static ArrayList<Wave> waves = new ArrayList<Wave>();

	public static void createWaves(float width, Group group, boolean addBigWaves)
	{
		waves.clear();
		float _startPositionX = 0;
		float _startPositionY = (float) (group.getHeight() + 2);
		// The band limits scale with the group height; for a height of 498 the start is 500,
		// giving 410..480 normally or 75..300 with big waves.
		float minY = _startPositionY * (addBigWaves ? 0.15f : 0.82f);
		float maxY = _startPositionY * (addBigWaves ? 0.6f : 0.96f);

		float d = 1.0f;
		while (_startPositionX < width)
		{
			Image i = new Image(SurfaceTextureCache.getSeaPattern());
			i.setSize(135 * d, 135);
			// Images are 135 wide but placed 103 apart, so neighbours overlap; d flips sign each
			// time, giving a negative width that mirrors every second image.
			_startPositionX += 103;
			i.setPosition(_startPositionX, _startPositionY, Align.top);
			group.addActor(i);
			i.getColor().a = 0.6f;
			d *= -1;

			i.addAction(forever(sequence(
					moveBy(0, -15, 20, Interpolation.fade),
					moveBy(0, 15, 20, Interpolation.fade)
					)));

			if (addBigWaves)
			{
				Image i1 = new Image(SurfaceTextureCache.getSeaPattern());
				// d has already flipped at this point, so the extra rows are mirrored opposite to
				// the top image in the same column.
				i1.setSize(135 * d, 135);
				i1.setPosition(_startPositionX - 50, _startPositionY - 50, Align.top);
				i1.getColor().a = 0.6f;

				Image i2 = new Image(SurfaceTextureCache.getSeaPattern());
				i2.setSize(135 * d, 135);
				i2.setPosition(_startPositionX, _startPositionY - 100, Align.top);
				i2.getColor().a = 0.6f;

				Image i3 = new Image(SurfaceTextureCache.getSeaPattern());
				i3.setSize(135 * d, 135);
				i3.setPosition(_startPositionX - 50, _startPositionY - 150, Align.top);
				i3.getColor().a = 0.6f;

				Image i4 = new Image(SurfaceTextureCache.getSeaPattern());
				i4.setSize(135 * d, 135);
				i4.setPosition(_startPositionX, _startPositionY - 200, Align.top);
				i4.getColor().a = 0.6f;

				Image i5 = new Image(SurfaceTextureCache.getSeaPattern());
				i5.setSize(135 * d, 135);
				i5.setPosition(_startPositionX - 50, _startPositionY - 250, Align.top);
				i5.getColor().a = 0.6f;

				RepeatAction repeatAction = forever(sequence(
						moveBy(0, -15, 20, Interpolation.fade),
						moveBy(0, 15, 20, Interpolation.fade)
						));
				i1.addAction(repeatAction);
				i2.addAction(drift());
				i3.addAction(drift());
				i4.addAction(drift());
				i5.addAction(drift());

				group.addActor(i1);
				group.addActor(i2);
				group.addActor(i3);
				group.addActor(i4);
				group.addActor(i5);
			}
		}

		int rowIndex = 0;
		// Rows are 14 units apart, and rowIndex % 4 gives each row a different leading sea image,
		// cycling through all four.
		for (float _startPositionY2 = minY; _startPositionY2 < maxY; _startPositionY2 += 14)
		{
			float _startPositionX2 = 0;
			while (_startPositionX2 < width)
			{
				Wave wave = new Wave(rowIndex % 4, minY, maxY, addBigWaves);
				// x is advanced before placing with top-right alignment, so each tile's right edge
				// sits at x and neighbouring tiles overlap by 1 unit.
				_startPositionX2 += wave.getWidth() - 1f;
				wave.setPosition(_startPositionX2, _startPositionY2, Align.topRight);
				wave.setOrigin(Align.center);
				group.addActor(wave);
				waves.add(wave);
			}
			rowIndex++;
		}
		for (int i = 0; i < waves.size(); i++) {
			Wave w = waves.get(i);
		}
	}

	/**
	 * The slow up-and-down drift of a sea image. An action runs on one actor only, so each image
	 * gets its own.
	 */
	private static RepeatAction drift()
	{
		return forever(sequence(moveBy(0, -15, 20, Interpolation.fade), moveBy(0, 15, 20, Interpolation.fade)));
	}
}
