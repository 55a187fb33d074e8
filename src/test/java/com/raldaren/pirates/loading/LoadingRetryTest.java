package com.raldaren.pirates.loading;

import org.junit.Test;

import com.raldaren.pirates.GameRun;
import com.raldaren.pirates.PiratesGame;

public class LoadingRetryTest
{
	@Test
	public void withoutAServerLoadingShowsItsErrorDialogWhoseRetryGoesOnOnceTheServerAnswers() throws Exception
	{
		GameRun.startGame();
		GameRun.waitFor("the loading error dialog shows", 90, () -> screen() != null && screen().approval != null && screen().approval.getStage() != null);
		GameRun.startServer();
		GameRun.onRender(() -> {
			GameRun.tap(screen().approval, screen().approval.getWidth() * 0.5f, screen().approval.getHeight() * 0.2f);
			return null;
		});
		GameRun.waitFor("loading goes on to the game", 120, () -> PiratesGame.instance.tutorial != null);
	}

	private static LoadingScreen screen()
	{
		return PiratesGame.instance.getScreen() instanceof LoadingScreen ? (LoadingScreen) PiratesGame.instance.getScreen() : null;
	}
}
