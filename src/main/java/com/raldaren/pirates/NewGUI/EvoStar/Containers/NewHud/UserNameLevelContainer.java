/*
 * A scene2d group that shows a player's name as a coloured label and, when given a user id, makes
 * the area around the name open that player's profile. Only a non-enemy container, or one built
 * with playerAlwatysList set, builds its label and subscribes to the event bus. Any other
 * container stays empty and never receives events. Bus events then refresh the label after a name
 * change and play a stars effect on a collectible level-up, both only on the non-enemy side.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.Animations.StarsEffect;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.CollectibleLevelUpEvent;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.NewGUI.NewPopups.NewPlayerProfilePopup;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.AtlasCache;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.holders.NameChangedEvent;
import com.raldaren.pirates.holders.PlayerLevelUpEvent;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.MatchResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.screentransition.PopupHelper;

public class UserNameLevelContainer extends Group{
	/**
	 * Picks the label colour, bright red for an enemy and sky blue otherwise, and limits every
	 * event handler to the non-enemy side.
	 */
	private boolean m_isEnemy;

	public UserNameLevelContainer(String userName, String userId, boolean isEnemy, String clickUserId) {
		this(userName, userId, isEnemy, clickUserId, false);
	}

	public UserNameLevelContainer(String userName, String userId, boolean isEnemy, String clickUserId, boolean playerAlwatysList) {
		m_isEnemy = isEnemy;

		// Registration happens only after init has created the label, so nameChanges never sees a
		// null label.
		if (!isEnemy || playerAlwatysList) {
			init(userName, clickUserId);
			EventBus.register(this);
		}

	}

	private Label userName;

	/**
	 * The order matters: setUserName sizes the group to the label, and setClick then sizes the
	 * touch area from that size.
	 */
	private void init(String un, String userId) {
		setUserName(un);
		setClick(userId);
	}

	/**
	 * Returns false for a null id; otherwise it compares the id against the signed-in Perets user
	 * id.
	 */
	final boolean isLocalUser(String userId) {
		return (userId != null && Perets.getUserId().equals(userId));
	}

	private void setBackGround() {
		Image bg = new Image(GameAssets.instance.profileHat);
		setSize(bg.getWidth(), bg.getHeight());
		bg.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(bg);
	}

	private void setClick(final String userId) {

		if (userId != null) {
			Group group = new Group();
			// The hit area is 1.5 times as wide and 1.3 times as tall as the label, centred a
			// little below its middle. For a 100 by 20 label this gives a 150 by 26 area centred
			// at (50, 8).
			group.setSize(getWidth() * 1.5f, getHeight() * 1.3f);
			group.setPosition(getWidth() / 2, getHeight() * 0.4f, Align.center);
			group.setTransform(false);
			addActor(group);

			ClickableFactory.setClick(group, EvoActions.basicGUI, Sounds.click, new AfterMethod() {

				@Override
				public void after() {

					// A local user with loaded game data gets their own profile. Any other id
					// opens a profile only while visiting someone else's camp in visit-only mode,
					// and in every other case the click does nothing.
					if (isLocalUser(userId) && Perets.gameData() != null) {
						PopupHelper.showPopup(new NewPlayerProfilePopup(Perets.gameData(), true, Perets.getUserId()), true, true);
					}

					else if (!PiratesGame.instance.getGameScreen().getLevelInfo().isMyCamp && PiratesGame.instance.getGameScreen().getLevelInfo().isVisitOnly) {                        
						
						// fetch the player's stats to show their profile
						Perets.getPlayerStats(userId, new LoadingActionListener<MatchResult>(new IPeretsActionCompleteListener<MatchResult>() {

							@Override
							public void onComplete(final MatchResult result) {
								// The profile is built on the render thread. A result without an
								// opponent shows the same network error message as a failed
								// request.
								Gdx.app.postRunnable(new Runnable() {

									@Override
									public void run() {
										if (result.opponent != null) {
											PopupHelper.showPopup(new NewPlayerProfilePopup(result.opponent, false, userId), true, true);
										} else {
											TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().NET_ERROR_500);

										}

									}
								});

							}

							@Override
							public void onFail(final PeretsError error) {

								Gdx.app.postRunnable(new Runnable() {

									@Override
									public void run() {
										TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().NET_ERROR_500);

									}
								});
							};
						}));

					}
				}
			});

		}
	}

	private void setUserName(String un) {

        userName = new Label(un, new Label.LabelStyle(AtlasCache.getFont(), m_isEnemy ? Colors.BRIGHT_RED : Colors.SKY_BLUE));
        // The group takes the label's size, so the label exactly fills it and the later touch-area
        // sizing follows the text size.
        setSize(userName.getWidth(), userName.getHeight());
        userName.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        addActor(userName);
        userName.setTouchable(Touchable.disabled);
        
    }

	@Subscribe
	public void cardUpgraded(CollectibleLevelUpEvent e) {
		// Only the local player's container plays the effect, which is added as a child so it
		// draws with the name.
		if (!m_isEnemy) {
			StarsEffect f = new StarsEffect(0, -20, getWidth() * 1.2f, getHeight() * 2.5f);
			addActor(f);
			f.startEffect();
		}
	}

	@Subscribe
	public void levelUp(PlayerLevelUpEvent e) {
		if (!m_isEnemy) {

		}
	}

	@Subscribe
	public void nameChanges(NameChangedEvent e) {
		if (!m_isEnemy) {
			// Reads the new name from Perets.gameData() rather than from the event. The label is
			// re-placed at half the group's width and just under half its height, and the group
			// itself is not resized.
			userName.setText(Perets.gameData().name);
			userName.setPosition(getWidth() / 2, getHeight() * 0.48f, Align.center);
		}
	}

}
