/*
 * Builds a popup that invites social-network friends and pays rewards for them, with a layout that
 * depends on whether the player is logged in to the social service. The constructor fills one
 * ActorBaseContainer in a fixed order. The frame comes first and creates the container and the
 * ribbon that the text rows measure from. Then come the prize row (logged in only) and the invite
 * and collect buttons. The invite button either sends invites or starts a login that, on success,
 * grants the login reward and closes the popup. The collect button claims the friend reward
 * through LocalPerets and hides itself on success.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.RewardsManager;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.ShipTextures;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.callbacks.ActionCallback;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.FacebookInvitesNotificationsComponent;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.pirates.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LocalPerets;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.ClaimFacebookRewardResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.screentransition.PopupHelper;

/**
 * The popup's own size is used only to centre the finished container inside it.
 */
public class InviteFriendsContainer extends BigPopup {

	/**
	 * Placed under the title by createFrame; createContent hangs the first text row 20 units below
	 * its y.
	 */
	private Image ribbon;
	/**
	 * Root of all the popup's content; created by createFrame, so every other builder must run
	 * after it.
	 */
	private ActorBaseContainer container;

	public InviteFriendsContainer() {
		// Order matters: createContent and the other builders read container and ribbon, which are
		// null until createFrame has run.
		createFrame();
		createContent();
		
		// The sail prizes appear only for logged-in players; logged-out players get a connect
		// button centred in the frame instead.
		if (PiratesGame.instance.getSocial().isLoggedIn())
			createPrizes();
		
		createInviteAndCollect();
		// Centring happens after the builders run; they place children relative to the container's
		// size, not its position.
		container.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(container);
	}

	private void createContent() {
		
		Label gems = new Label(LocalizationHolder.get().FACEBOOK_PRIZE_1,new Label.LabelStyle(PiratesGame.instance.services.font26, Color.WHITE));
		Label gems2 = new Label(LocalizationHolder.format(LocalizationHolder.get().FACEBOOK_PRIZE_2, PiratesGame.instance.getSocial().isLoggedIn()),new Label.LabelStyle(PiratesGame.instance.services.font26, Color.WHITE));
		// Shows the per-friend gem count when logged in and the one-off login gem count otherwise,
		// followed by the uppercased crystals word and "!".
		Label gemsAmount = new Label((PiratesGame.instance.getSocial().isLoggedIn() ?	GameConfig.get().GEMS_FOR_FRIEND : GameConfig.get().GEMS_FOR_LOGIN) + " " + LocalizationHolder.get().CRYSTALS.toUpperCase() + "!",new Label.LabelStyle(PiratesGame.instance.services.font26, Color.WHITE));

		gems.setPosition(container.getWidth() / 2, 0, Align.center);
		// Only x is kept from setPosition; setY then puts the row's bottom 20 units below the
		// ribbon's bottom edge.
		gems.setY(ribbon.getY() - 20);

		Image gemImage = new Image(ResourcesEnum.getResourceIcon(ResourcesEnum.gems));
		gemImage.setOrigin(gemImage.getWidth() / 2, gemImage.getHeight() / 2);
		gemImage.setScale(0.7f);
		ChainContainer gemImageChain = new ChainContainer(0, gems2, gemImage,gemsAmount);
		gemImage.setY(-gemImage.getHeight());
		// The chain row is centred 15 units below the bottom of gems, and it uses that y even when
		// gems itself is not added.
		gemImageChain.setPosition(container.getWidth() / 2, gems.getY() - 15, Align.center);
		// The first prize line is shown only to logged-in players; the chain row is always added.
		if(PiratesGame.instance.getSocial().isLoggedIn())
		container.addActor(gems);
		container.addActor(gemImageChain);
	}

	private void createInviteAndCollect()
	{
		Image blueBack = new Image(PiratesGame.instance.services.blueBtnPatch);
		ActorBaseContainer invite = new ActorBaseContainer(blueBack);

		BitmapFont font = PiratesGame.instance.services.font26;
		// Logged-out players get an empty label, so no friend count shows above the connect
		// button.
		String label = PiratesGame.instance.getSocial().isLoggedIn() ? LocalizationHolder.get().INVIITE_FRIENDS + ": " + LocalizationHolder.format(LocalizationHolder.get().FRIENDS_NUM,Perets.gameData().facebookInvitesRewarded) : "";
		Label invitesNum = new Label(label ,new Label.LabelStyle(font, Color.WHITE));

		// A y of 150 leaves room for the prize row above; with no prize row (logged out) the
		// button moves to the container centre.
		invite.setPosition(container.getWidth() / 2, 150, Align.center);
		if (!PiratesGame.instance.getSocial().isLoggedIn())
		{
			invite.setPosition(container.getWidth() / 2, container.getHeight() / 2, Align.center);
		}

		invitesNum.setPosition(invite.getWidth() / 2, 0, Align.center);
		// setY after setPosition puts the label's bottom on the button's top edge, so the count
		// sits just above the button.
		invitesNum.setY(invite.getHeight());

		invite.addActor(invitesNum);

		label = PiratesGame.instance.getSocial().isLoggedIn() ? LocalizationHolder.get().INVIITE_FRIENDS + "!" : LocalizationHolder.get().CONNECT;
		Label title = new Label(label, new Label.LabelStyle(PiratesGame.instance.services.font26, Color.WHITE));
		title.setPosition(invite.getWidth() / 2, invite.getHeight() / 2 + 15, Align.center);
		invite.addActor(title);

		// Badge at the button's top-right corner, fed by the invites notification component.
		createNotification(invite, new FacebookInvitesNotificationsComponent());

		container.addActor(invite);
		
		ActorBaseContainer collect = new ActorBaseContainer(new Image(PiratesGame.instance.services.blueBtnPatch));
		Label collectTitle = new Label(LocalizationHolder.get().COLLECT_PRIZE, new Label.LabelStyle(PiratesGame.instance.services.font26, Color.WHITE));
		collectTitle.setPosition(collect.getWidth() / 2, collect.getHeight() / 2 + 17, Align.center);
		// Collect sits 150 units right of invite's right edge on invite's vertical centre, so it
		// follows whichever y invite got above.
		collect.setPosition(invite.getX(Align.right) + 150, invite.getY(Align.center), Align.center);
		collect.addActor(collectTitle);
		// Shown and clickable only while at least one invited friend is still unrewarded; with
		// zero the button is hidden and ignores touches.
		collect.setVisible(Perets.unrewardedFriends() > 0);
		collect.setTouchable(Perets.unrewardedFriends() == 0 ? Touchable.disabled : Touchable.enabled);
		NotificationIcon notification = new NotificationIcon();
		notification.addComponent(new FacebookInvitesNotificationsComponent());
		
		collect.addActor(notification);
		// Badge sits 10 units in from collect's top-right corner.
		notification.setPosition(collect.getWidth() - 10, collect.getHeight() - 10, Align.center);
		collect.addActor(notification);
		container.addActor(collect);
		
		// Logged-in players send invites; everyone else starts a login.
		ClickableFactory.setClick(invite, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
			@Override
			public void after() {
				if(PiratesGame.instance.getSocial().isLoggedIn())
				{
				String name = PiratesGame.instance.getSocial().getUserName();
				// The invite message is filled with the player's name, the gems paid per friend
				// and the ambrosia name.
				PiratesGame.instance.getSocial().sendInvites(LocalizationHolder.format(LocalizationHolder.get().SENT_BOTTLES, name, GameConfig.get().GEMS_FOR_FRIEND, LocalizationHolder.get().AMBROSIA_NAME));
				}
				else
				{
					// Login answers through a callback; only success changes anything here.
					PiratesGame.instance.getSocial().login(new ActionCallback<String>() {

			    		@Override
			    		public void onComplete(String result) {
			    			// postRunnable defers the work to the render thread before the next
			    			// frame, where scene2d actors may be changed.
			    			Gdx.app.postRunnable(new ActionRunnable(new Action2(){
			    				@Override
			    				public void run() {
			    					// getStage() is read before closing, because a removed actor
			    					// has no stage. The popup then closes, since its whole layout
			    					// was built for the logged-out state.
			    					RewardsManager.rewardFacebookLoginIfNeeded(InviteFriendsContainer.this.getStage(), true);
			    					
			    					PopupHelper.closePopup();
			    				}
			    			}));
			    		}

			    		@Override
			    		public void onFail(String message) {
			    		}
			    	});
				}
			}
		});
		
		// Asks LocalPerets to claim the friend reward; both outcomes are passed to the render
		// thread before the UI is touched.
		ClickableFactory.setClick(collect, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
			@Override
			public void after() {
				LocalPerets.claimFacebookReward(new IPeretsActionCompleteListener<ClaimFacebookRewardResult>() {
					
					@Override
					public void onComplete(ClaimFacebookRewardResult result) {
						Gdx.app.postRunnable(new ActionRunnable(new Action2(){
		    				@Override
		    				public void run() {
		    					// Hiding and disabling together stop this button from sending a
		    					// second claim.
		    					collect.setVisible(false);
		    					collect.setTouchable(Touchable.disabled);
		    					PiratesGame.instance.getStats().logEvent("INVITED_FB_FRIEND");
		    				}
		    			}));
					}
					
					@Override
					public void onFail(PeretsError e) {
						Gdx.app.postRunnable(new ActionRunnable(new Action2(){
		    				@Override
		    				public void run() {
		    					// A failed claim only shows a temporary message; the button stays
		    					// visible for another try.
		    					TempTextMessageHelper.showMessage(LocalizationHolder.get().NO_NEW_FRIENDS);
		    				}
		    			}));
					}
				});
			}
		});
	}
	
	/**
	 * Adds a notification badge 7 units in from the group's top-right corner and attaches the
	 * component that feeds it.
	 */
	private void createNotification(Group group, NotificationComponent component) {

		NotificationIcon icon = new NotificationIcon();
		icon.setPosition(group.getWidth() - 7, group.getHeight() - 7, Align.center);
		group.addActor(icon);
		icon.addComponent(component);
	}

	/**
	 * Builds a row of three prize cards, one per sail, each pairing a friends-needed label with
	 * the sail image and its scroll text.
	 */
	private void createPrizes()
	{
		Group friendsPrizes = new Group();
		String res = LocalizationHolder.get().FRIENDS;
		Image sail1 = new Image(new ShipTextures().getSailRegion(1));
		sail1.setOrigin(sail1.getWidth() / 2,sail1.getHeight() / 2);
		// The origin is at the centre, so the 0.8 scale shrinks the sail around its middle.
		sail1.setScale(.8f);
		
		Image sail2 = new Image(new ShipTextures().getSailRegion(2));
		sail2.setOrigin(sail2.getWidth() / 2,sail2.getHeight() / 2);
		sail2.setScale(.8f);
		
		Image sail3 = new Image(new ShipTextures().getSailRegion(3));
		sail3.setOrigin(sail3.getWidth() / 2,sail3.getHeight() / 2);
		sail3.setScale(.8f);
		
		Actor sail1Actor = new FacebookPrizeContainer(new LabelWrapper(GameConfig.get().FRIEND_FOR_SUIT1 + " " + res, PiratesGame.instance.services.font26, 0, true) ,new ChainContainer(10, sail1, new Label(LocalizationHolder.get().SCROLL_1, new Label.LabelStyle(PiratesGame.instance.services.font26, Color.WHITE))));
		ContainerWrapper sail1Wrapped = new ContainerWrapper(sail1Actor, 10, 0);
		Actor sail2Actor = new FacebookPrizeContainer(new LabelWrapper(GameConfig.get().FRIEND_FOR_SUIT2 + " " + res, PiratesGame.instance.services.font26, 0, true) ,new ChainContainer(10, sail2, new Label(LocalizationHolder.get().SCROLL_2, new Label.LabelStyle(PiratesGame.instance.services.font26, Color.WHITE))));
		ContainerWrapper sail2Wrapped = new ContainerWrapper(sail2Actor, 10, 0);
		Actor sail3Actor = new FacebookPrizeContainer(new LabelWrapper(GameConfig.get().FRIEND_FOR_SUIT3 + " " + res, PiratesGame.instance.services.font26, 0, true) , new ChainContainer(10, sail3, new Label(LocalizationHolder.get().SCROLL_3, new Label.LabelStyle(PiratesGame.instance.services.font26, Color.WHITE))));
		ContainerWrapper sail3Wrapped = new ContainerWrapper(sail3Actor, 10, 0);
		// Cards are laid edge to edge: with 200-wide wrappers the x values would be 0, 200 and
		// 400.
		sail2Wrapped.setX(sail1Wrapped.getX() + sail1Wrapped.getWidth());
		sail3Wrapped.setX(sail2Wrapped.getX() + sail2Wrapped.getWidth());
		
		friendsPrizes.addActor(sail1Wrapped);
		friendsPrizes.addActor(sail2Wrapped);
		friendsPrizes.addActor(sail3Wrapped);

		// Size assumes all three wrappers match the first one's width and height; with 200-wide
		// cards the row is 600 wide, then centred in the container.
		friendsPrizes.setSize(sail1Wrapped.getWidth() * 3, sail1Wrapped.getHeight());
		friendsPrizes.setPosition(container.getWidth() / 2, container.getHeight() / 2, Align.center);

		container.addActor(friendsPrizes);
	}

	/**
	 * Creates the container itself from the background image, then the title, the ribbon under it
	 * and the close button.
	 */
	public void createFrame() {
		Image background = new Image(PiratesGame.instance.services.blueBtnPatch);
		container = new ActorBaseContainer(background);
		Image baseForTitle = new Image(PiratesGame.instance.services.blueBtnPatch);
		// The title backing ignores touches, so hits pass to whatever lies beneath it.
		baseForTitle.setTouchable(Touchable.disabled);
		container.addActor(baseForTitle);
		// The title switches between invite wording and a connect prompt by login state.
		Label title = new Label(PiratesGame.instance.getSocial().isLoggedIn() ? LocalizationHolder.get().INVIITE_FRIENDS : LocalizationHolder.get().CONNECT_FACEBOOK, new Label.LabelStyle(PiratesGame.instance.services.font26, Color.WHITE));
		ribbon = new Image(PiratesGame.instance.services.blueBtnPatch);
		Image closeBtn = new Image(PiratesGame.instance.services.blueBtnPatch);

		title.setPosition(container.getWidth() / 2, container.getHeight() - 50, Align.center);
		// The ribbon's centre sits on the title's bottom-centre point.
		ribbon.setPosition(title.getX(Align.center), title.getY(Align.bottom),Align.center);
		// The top-right corner is placed 20 units beyond the container's corner, so the button
		// overhangs the frame.
		closeBtn.setPosition(container.getWidth() + 20, container.getHeight() + 20, Align.top | Align.right);

		ClickableFactory.setClick(closeBtn, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
			@Override
			public void after() {
				// Closes the whole popup, not just the container.
				PopupHelper.closePopup();
			}
		});
		container.addActor(ribbon);
		container.addActor(title);
		// Added last, so the close button draws over the ribbon and title and is hit-tested before
		// them.
		container.addActor(closeBtn);
	}
}
