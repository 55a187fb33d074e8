/*
 * Starts the game with no server, so loading ends in its approval dialog. It then starts the
 * server, taps the dialog's retry point once nothing lies over it, and expects loading to reach
 * the tutorial.
 */
package com.raldaren.pirates.loading;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import com.raldaren.pirates.GameRun;
import com.raldaren.pirates.PiratesGame;

public class LoadingRetryTest
{
	@Test
	public void withoutAServerLoadingShowsItsErrorDialogWhoseRetryGoesOnOnceTheServerAnswers() throws Exception
	{
		GameRun.startGame();
		// screen() is null whenever another screen is shown; the dialog has a stage only once it
		// is on screen.
		GameRun.waitFor("the loading error dialog shows", 90, () -> screen() != null && screen().approval != null && screen().approval.getStage() != null);
		GameRun.startServer();
		// The splash may lie over the dialog for its first seconds: the retry is tapped once a finger reaches it.
		GameRun.waitFor("the retry button takes a tap", 30, () -> {
			// The retry point is half the dialog's width across and a fifth of its height up from
			// its bottom, turned into stage coordinates for the hit test.
			Vector2 retry = screen().approval.localToStageCoordinates(new Vector2(screen().approval.getWidth() * 0.5f, screen().approval.getHeight() * 0.2f));
			Actor hit = screen().getStage().hit(retry.x, retry.y, true);
			// A hit outside the dialog means something still covers it; returning false makes
			// waitFor try again.
			if(hit == null || !hit.isDescendantOf(screen().approval))
			{
				return false;
			}
			GameRun.tap(screen().approval, screen().approval.getWidth() * 0.5f, screen().approval.getHeight() * 0.2f);
			return true;
		});
		GameRun.waitFor("loading goes on to the game", 120, () -> PiratesGame.instance.tutorial != null);
	}

	private static LoadingScreen screen()
	{
		// Null while the current screen is not a LoadingScreen.
		return PiratesGame.instance.getScreen() instanceof LoadingScreen ? (LoadingScreen) PiratesGame.instance.getScreen() : null;
	}
}
