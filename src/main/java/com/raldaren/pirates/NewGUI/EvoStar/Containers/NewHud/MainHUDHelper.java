/*
 * Static entry points for HUD buttons that need either the platform network service or a popup.
 * showAchievements and showLeaderBoard check the network login state and, when signed out, show a
 * localized sign-in prompt whose OK action runs LoginToPlatform. LoginToPlatform chains the
 * platform login into a cloud login that uses the ads token, and on success it resets the game.
 * Each callback result is re-posted with Gdx.app.postRunnable, so game state is only touched on
 * the render thread. The helper keeps no state of its own and works entirely through
 * PiratesGame.instance.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.pirates.NewGUI.NewPopups.NewPlayerRankingsPopup;
import com.raldaren.pirates.NewGUI.NewPopups.NewSettingsPopup;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.login.LoginCallback;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.Token;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.assets2.logging.Log2;

public class MainHUDHelper {
	public static final String TAG = "MainHUDHelper";

	/**
	 * Logs in to the platform.
	 */
	public static void LoginToPlatform() {
		// This is a two-stage sign-in. Only a completed platform login goes on to the cloud login.
		// A cancel falls back to loading an opponent, and a failure is only logged.
		PiratesGame.instance.getNetwork().login(new LoginCallback() {
			@Override
			public void onCanceled() {
				Gdx.app.postRunnable(new ActionRunnable(new Action2() {

					@Override
					public void run() {
						PiratesGame.instance.loadOpponent();
					}
				}));
			}

			@Override
			public void onComplete() {
				Gdx.app.postRunnable(new ActionRunnable(new Action2() {

					@Override
					public void run() {
						// The cloud login reuses the token from the ads service. Success resets
						// the whole game. Failure only logs a debug message and leaves the current
						// game running.
						PiratesGame.instance.getCloud().login(PiratesGame.instance.getAds().getToken(), new LoadingActionListener<Token>(new IPeretsActionCompleteListener<Token>() {

							@Override
							public void onComplete(Token data) {

								// Run the reset on the game thread
								Gdx.app.postRunnable(new ActionRunnable(new Action2() {

									@Override
									public void run() {
										
										PiratesGame.instance.resetGame();
									}
								}));

							}

							@Override
							public void onFail(final PeretsError error) {
								Gdx.app.postRunnable(new ActionRunnable(new Action2() {

									@Override
									public void run() {
										Log2.logDebug(TAG, "Error: " + error);
									}
								}));
							}
						},true));

					}
				}));
			}

			@Override
			public void onFail(final String error) {
				Gdx.app.postRunnable(new ActionRunnable(new Action2() {

					@Override
					public void run() {
						Log2.logDebug(TAG, "Error: " + error);
					}
				}));
			}
		});
	}

	/**
	 * Display the game's achievements.
	 */
	public static void showAchievements() {
		if (PiratesGame.instance.getNetwork().isLoggedIn()) {
			PiratesGame.instance.getNetwork().showAchievements();
		} else {
			// When signed out, a confirmation box appears whose OK starts LoginToPlatform.
			// Achievements are not opened after the login, so the player has to press the button
			// again once signed in.
			PopupHelper.showActorAsPopup(new ApprovalBoxSpartania() {
				protected ActionRunnable actionOk() {
					return new ActionRunnable(new Action2() {

						@Override
						public void run() {
							LoginToPlatform();
						}
					});
				};

				protected String getTitleString() {
					return LocalizationHolder.getCurrentLocalization().ERROR_TITLE;
				};

				protected String getDescriptionString() {
					return LocalizationHolder.getCurrentLocalization().MUST_SIGN_IN;
				};
			}, true);
		}
	}

	/**
	 * Display the leader board.
	 */
	public static void showLeaderBoard() {

		if (PiratesGame.instance.getNetwork().isLoggedIn()) {
			PiratesGame.instance.getNetwork().showLeaderboard();
		} else {

			// This is the same sign-in prompt as in showAchievements. Keep the two in step when
			// changing the wording or the OK action.
			PopupHelper.showActorAsPopup(new ApprovalBoxSpartania() {
				protected ActionRunnable actionOk() {
					return new ActionRunnable(new Action2() {

						@Override
						public void run() {
							LoginToPlatform();
						}
					});
				};

				protected String getTitleString() {
					return LocalizationHolder.getCurrentLocalization().ERROR_TITLE;
				};

				protected String getDescriptionString() {
					return LocalizationHolder.getCurrentLocalization().MUST_SIGN_IN;
				};
			}, true);

		}
	}

	/**
	 * Opens the rankings popup without checking the login state, unlike the achievements and
	 * leaderboard entries.
	 */
	public static void showRanking() {
		PopupHelper.showPopup(new NewPlayerRankingsPopup(), true, true);
	}

	public static void showSettings() {
		PopupHelper.showPopup(new NewSettingsPopup(), true, true);
	}

	
}
