/*
 * Shows the player's friend ranking from the social login as one of several views: an error label,
 * a loader, a connect button, the friends list with an invite row, or a no-friends prompt with an
 * invite button. The constructor builds the connect and no-friends groups, then calls requestData.
 * requestData checks the login and starts the friends request. Each login or request callback
 * posts its work to the render thread, where it sets the three flags isError, isLoading and
 * isConnectedToFacebook and then calls updateView. updateView rebuilds the tab's children from
 * those flags and the inherited opponentsByTrophies list.
 */
package com.raldaren.pirates.NewGUI.EvoStar.RankingPopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.IconText;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.InviteFriendsContainer;
import com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup.InviteFriendsRow;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup.SettingsHelper;
import com.raldaren.pirates.NewGUI.Loader;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.OpponentsListResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;

public class FacebookRankingListTab extends RankingListTab
{
	/**
	 * Becomes true only once requestData finds a logged-in session.
	 */
	boolean isConnectedToFacebook = false;
	/**
	 * Texture owned by this tab; it is disposed when replaced in addInviteRow and in
	 * clearTabBeforeRemove.
	 */
	private Texture inviteBackgroundTexture;
	private Group noFriendsGroup;
	private Group connectButton;

	public FacebookRankingListTab(float width, float height)
	{
		super(width, height, true);

		// Both groups must exist before requestData runs, because updateView adds them. The
		// no-friends branch adds noFriendsGroup without checking for null.
		createConnectButton();

		createNoFriendsLabel();

		requestData();
	}

	/**
	 * Called only from updateView, after clearChildren and after scrollContainer has been added,
	 * so the invite row is drawn above the list.
	 */
	private void addInviteRow()
	{
		Pixmap p = inviteRowBackGround();

		Group inviteContainer = new Group();
		inviteContainer.setSize(p.getWidth(), p.getHeight());

		// The previous row was already removed by clearChildren, so its texture can be released
		if (this.inviteBackgroundTexture != null)
		{
			this.inviteBackgroundTexture.dispose();
		}

		this.inviteBackgroundTexture = new Texture(p);

		inviteContainer.addActor(new Image(this.inviteBackgroundTexture));

		InviteFriendsRow inviteRow = new InviteFriendsRow();
		inviteRow.setPosition(inviteContainer.getWidth() / 2, inviteContainer.getHeight() / 2, Align.center);

		inviteContainer.addActor(inviteRow);

		// Pins the row's bottom-centre to the middle of the tab's bottom edge.
		inviteContainer.setPosition(getWidth() / 2, 0, Align.bottom);

		this.addActor(inviteContainer);

		// The pixmap is released once the texture has been built from it.
		p.dispose();
	}

	private void createConnectButton()
	{
		Image facebookIcon = new Image(PiratesGame.instance.assets.facebook);
		Label facebookLabel = new Label(LocalizationHolder.getCurrentLocalization().CONNECT, new Label.LabelStyle(PiratesGame.instance.assets.whiteFont, Color.WHITE));

		IconText facebookButton = new IconText(facebookIcon, facebookLabel);

		Image background = new Image(PiratesGame.instance.assets.blueBtnPatch);
		// Fixes the button background at 200 wide and keeps its own height.
		background.setSize(200, background.getHeight());

		ActorCenterTextContainer connectContainer = new ActorCenterTextContainer(background, facebookButton);

		this.connectButton = new Group();
		// The group fills the whole tab, so centring the container in the group centres it in the
		// tab.
		connectButton.setSize(getWidth(), getHeight());

		connectContainer.setPosition(connectButton.getWidth() / 2, connectButton.getHeight() / 2, Align.center);
		connectButton.addActor(connectContainer);

		// Clicking sets the loading state and redraws at once (the updateView at the end). On a
		// successful login, requestData runs again and checks the session itself.
		ClickableFactory.setClick(connectContainer, EvoActions.basicGUI, Sounds.click, new AfterMethod()
		{
			@Override
			public void after()
			{
				isError = false;
				isConnectedToFacebook = false;
				isLoading = true;

				SettingsHelper.loginToFacbook(new IPeretsActionCompleteListener()
				{
					@Override public void onComplete(Object model)
					{
						// Posting the work keeps the flag changes and actor rebuilds on the
						// rendering thread.
						Gdx.app.postRunnable( new ActionRunnable(new Action2()
						{
							@Override public void run()
							{
								super.run();
								requestData();
							}
						}) );
					}
					
					@Override public void onFail(PeretsError error)
					{
						Gdx.app.postRunnable( new ActionRunnable(new Action2()
						{
							@Override public void run()
							{
								super.run();
								isError = true;
								isConnectedToFacebook = false;
								isLoading = false;
								updateView();
							}
						}) );
						
					}
				});

				updateView();
			}
		});
	}

	private void createNoFriendsLabel()
	{
		Label noFriendsLabel = new Label(LocalizationHolder.getCurrentLocalization().NO_FRIENDS_PLAYING, new Label.LabelStyle(PiratesGame.instance.assets.whiteFont, Color.WHITE));

		noFriendsLabel.setPosition(this.getX(Align.center), this.getY(Align.center), Align.center);

		Image facebookIcon = new Image(PiratesGame.instance.assets.facebook);
		Label facebookLabel = new Label(LocalizationHolder.getCurrentLocalization().INVITE, new Label.LabelStyle(PiratesGame.instance.assets.whiteFont, Color.WHITE));

		IconText facebookButton = new IconText(facebookIcon, facebookLabel);

		Image background = new Image(PiratesGame.instance.assets.blueBtnPatch);
		background.setSize(200, background.getHeight());

		ActorCenterTextContainer connectContainer = new ActorCenterTextContainer(background, facebookButton);

		this.noFriendsGroup = new Group();
		noFriendsGroup.setSize(getWidth(), getHeight());

		noFriendsGroup.addActor(noFriendsLabel);

		// Hangs the invite button 10 px below the label's bottom edge, centred on the label
		// horizontally.
		connectContainer.setPosition(noFriendsLabel.getX(Align.center), noFriendsLabel.getY(Align.bottom) - 10, Align.top);
		noFriendsGroup.addActor(connectContainer);

		ClickableFactory.setClick(connectContainer, EvoActions.basicGUI, Sounds.click, new AfterMethod()
		{
			@Override
			public void after()
			{
				PopupHelper.showPopup(new InviteFriendsContainer());
			}
		});
	}

	private Pixmap inviteRowBackGround()
	{
		Color color = new Color(0.875f, 0.890f, 0.934f, 1);
		// The strip is 100 px narrower than the tab and 90 px high. For example, a 600-wide tab
		// gives a 500x90 pixmap.
		return PixmapFactory.createPixmap((int) this.getWidth() - 100, 90, color, true);
	}

	@Override
	public void clearTabBeforeRemove()
	{
		// Releases the invite texture along with whatever the parent clears.
		super.clearTabBeforeRemove();
		if (this.inviteBackgroundTexture != null)
		{
			this.inviteBackgroundTexture.dispose();
		}
	}

	@Override protected void createErrorLabels()
	{
		error = new Label(LocalizationHolder.getCurrentLocalization().CANT_GET_FRIENDS, new Label.LabelStyle(PiratesGame.instance.assets.font28, Color.RED));
		error.setPosition(getX(Align.center), getY(Align.center), Align.center);
	}

	@Override
	public void requestData()
	{
		// When a session exists, the tab enters the loading state and asks the server for friends
		// using the session's access token. Without a session, it falls back to the connect-button
		// view.
		if (PiratesGame.instance.getSocial().isLoggedIn())
		{
			isConnectedToFacebook = true;
			isLoading = true;
			isError = false;
			
			Log2.logDebug("FACEBOOKRANKING**********************", "Requesting friends with Facebook token");
			
			Perets.getFacebookFriends(PiratesGame.instance.getSocial().getAccessToken(), new LoadingActionListener<OpponentsListResult>(new IPeretsActionCompleteListener<OpponentsListResult>()
			{
				@Override
				public void onComplete(final OpponentsListResult result)
				{
					Gdx.app.postRunnable( new ActionRunnable(new Action2()
					{
						@Override public void run()
						{
							super.run();
							isError = false;
							isConnectedToFacebook = true;
							isLoading = false;
							// A null or empty result drops the list, so the no-friends view is shown.
							if (result != null && !result.isEmpty()) { opponentsByTrophies = result.getOpponentsByNewTrophies(); } else { opponentsByTrophies = null; }
							// Fills the scroll list before updateView decides whether to show
							// scrollContainer or the no-friends group.
							fillScroll(true, false);
							updateView();
						}
					}) );
				}

				@Override
				public void onFail(PeretsError error)
				{
					Gdx.app.postRunnable( new ActionRunnable(new Action2()
					{
						@Override public void run()
						{
							super.run();
							// The list is dropped and isConnectedToFacebook stays true. Because
							// isError is checked first in updateView, the error label wins.
							opponentsByTrophies = null;
							isError = true;
							isConnectedToFacebook = true;
							isLoading = false;
							updateView();
						}
					}) );

				}
			}));

			// Shows the loader immediately, while the request is still pending.
			updateView();
		}
		else
		{
			isLoading = false;
			isError = false;
			isConnectedToFacebook = false;
			updateView();
		}
	}

	@Override
	public void updateView()
	{
		// The views are chosen in fixed priority order: error, then loading, then not connected,
		// then a non-empty list, then no friends. For example, if isError and isLoading are both
		// true, only the error label is shown. Every branch clears the children first, so only one
		// view is visible at a time.
		if (isError)
		{
			this.clearChildren();

			this.addActor(error);
		}
		else if (isLoading)
		{
			this.clearChildren();

			this.addActor(loading);
			this.addActor(Loader.getSmallLoader(getWidth(), getHeight()));
		}
		else if (!isConnectedToFacebook)
		{
			this.clearChildren();

			if (this.connectButton != null)
			{
				this.addActor(this.connectButton);
			}
		}
		else if (opponentsByTrophies != null && opponentsByTrophies.size() > 0)
		{
			this.clearChildren();

			this.addActor(scrollContainer);

			addInviteRow();
		}
		else
		{
			this.clearChildren();

			this.addActor(this.noFriendsGroup);
		}
	}
}
