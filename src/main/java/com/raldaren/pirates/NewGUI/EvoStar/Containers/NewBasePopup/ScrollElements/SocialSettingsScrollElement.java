/*
 * Builds the "social and more" popup section: a two-tone background panel holding a grid of link
 * and service buttons, a platform-specific icon in its upper right, and a tinted invite-friends
 * row along the bottom. fillScroll drives everything in a fixed order. The background group must
 * exist before the buttons are added to it, and each button field must be created before
 * setButtonsGroup passes them on. The three textures made along the way are kept in fields so
 * clearDisposables can release them once the section is discarded.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ParentScrollElements.FillablePopupScrollElement;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.MainHUDHelper;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewSettingsButton;
import com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup.InviteFriendsRow;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.screentransition.ScreenHelper;

public class SocialSettingsScrollElement extends FillablePopupScrollElement
{
	private NewSettingsButton achievements, leaderboard, twitter, likeUs, rateUs, privacy, wiki, website;
	private Group backgroundGroup;
	private Texture lightBackground, darkBackground, inviteBackgroundTexture;
	
	/**
	 * The title comes from the current localization at construction time, so switching language
	 * later won't retitle an existing instance.
	 */
	public SocialSettingsScrollElement()
	{
		super(LocalizationHolder.getCurrentLocalization().SOCIAL_MORE, false);
	}
	
	/**
	 * Places the row as a direct child at the bottom centre instead of adding it through addItem.
	 * The pixmap is disposed after the texture is built because the texture holds its own copy of
	 * the pixels.
	 */
	private void addInviteRow()
	{
		Pixmap pixmap = inviteRowBackGround();
		Group group = new Group();
		group.setSize(pixmap.getWidth(), pixmap.getHeight());
		inviteBackgroundTexture = new Texture(pixmap);
		group.addActor(new Image(inviteBackgroundTexture));
		InviteFriendsRow inviteFriendsRow = new InviteFriendsRow();
		inviteFriendsRow.setPosition(group.getWidth()/2, group.getHeight()/2, Align.center);
		group.addActor(inviteFriendsRow);
		// The group is as wide as this element (the pixmap width is getWidth()), so centring it at
		// y 0 makes the tinted strip span the full width along the bottom edge.
		group.setPosition(this.getWidth()/2, 0, Align.bottom);
		addActor(group);
		pixmap.dispose();
	}
	
	/**
	 * Builds two 350-pixel-high strips that together fill 90% of the element width, a light one at
	 * 71% and a dark one at 29%. For a width of 1000 the group is 900 wide, the light strip 639
	 * and the dark one 261. The two are anchored to opposite edges, so any gap from int truncation
	 * falls between them.
	 */
	private void initBackground()
	{
		Pixmap pixmap1 = PixmapFactory.createPixmap((int)(this.getWidth()*.9f*.71f), 350, Colors.TRANSLUCENT_LIGHT_GRAY, false);
		lightBackground = new Texture(pixmap1);
		
		Pixmap pixmap2 = PixmapFactory.createPixmap((int)(this.getWidth()*.9f*.29f),350,Colors.TRANSLUCENT_SLATE, false);
		darkBackground = new Texture(pixmap2);
		
		pixmap1.dispose();
		pixmap2.dispose();
		
		backgroundGroup = new Group();
		backgroundGroup.setSize(this.getWidth()*.9f, lightBackground.getHeight());
		
		Image image1 = new Image(lightBackground);
		Image image2 = new Image(darkBackground);
		
		image1.setPosition(0, backgroundGroup.getHeight()/2, Align.left);
		image2.setPosition(backgroundGroup.getWidth(), backgroundGroup.getHeight()/2, Align.right);
		
		backgroundGroup.addActor(image1);
		backgroundGroup.addActor(image2);
		
		// With transform off, the group draws its children without its own transform matrix, so
		// scaling or rotating the group won't affect them.
		backgroundGroup.setTransform(false);
	}
	
	private Pixmap inviteRowBackGround()
	{
		Color color = new Color(0.875f, 0.89f, 0.934f, 1);
		return PixmapFactory.createPixmap((int) this.getWidth(), 90, color, true);
	}
	
	/**
	 * iOS uses its own achievements artwork; every other platform uses the default achievement
	 * icon.
	 */
	private void setAchievements()
	{
		Image achievementsImage;
        if (Gdx.app.getType().equals(Application.ApplicationType.iOS))
        {
            achievementsImage = new Image(PiratesGame.instance.services.iosAchievements);
        }
        else
        {
           achievementsImage  = new Image(PiratesGame.instance.services.achievement);
        }
        achievements = new NewSettingsButton(ButtonColor.NEW_GREEN, LocalizationHolder.getCurrentLocalization().RANKINGS, LocalizationHolder.getCurrentLocalization().RANKINGS, achievementsImage, false) 
        {
			@Override
			protected void onClick() 
			{
				 MainHUDHelper.showAchievements();
			}
		};
	}
	
	private void setButtonsGroup()
	{
		addButtons(twitter,likeUs,rateUs,leaderboard,privacy,wiki,website, achievements);
	}
	
	private void setLeaderboard()
	{
		Image leaderboardImage;
        if (Gdx.app.getType().equals(Application.ApplicationType.iOS))
        {
            leaderboardImage = new Image(PiratesGame.instance.services.iosLeaderboard);
        }
        else
        {
            leaderboardImage  = new Image(PiratesGame.instance.services.leaderboard);
        }
        // Shrinks the icon to 70% of its natural size, so a 100 by 100 icon becomes 70 by 70.
        leaderboardImage.setSize(leaderboardImage.getWidth()*0.7f, leaderboardImage.getHeight()*0.7f);
    	leaderboard = new NewSettingsButton(ButtonColor.NEW_GREEN, LocalizationHolder.getCurrentLocalization().LEADERBOARD, LocalizationHolder.getCurrentLocalization().LEADERBOARD, leaderboardImage, false) 
    	{
			@Override
			protected void onClick() 
			{
				MainHUDHelper.showLeaderBoard();
			}
    	};
	}
	
	private void setLikeUs()
	{
		Image likeUsImage = new Image(PiratesGame.instance.services.like);
		likeUs = new NewSettingsButton(ButtonColor.NEW_DARK_BLUE, LocalizationHolder.getCurrentLocalization().LIKE_US, LocalizationHolder.getCurrentLocalization().LIKE_US, likeUsImage, false) 
		{
			@Override
			protected void onClick() 
			{
				PiratesGame.instance.getSocial().openLikeUsPage();
			}
		};
	}
	
	private void setPrivacy()
	{
		privacy = new NewSettingsButton(ButtonColor.NEW_BLUE, LocalizationHolder.getCurrentLocalization().PRIVACY, LocalizationHolder.getCurrentLocalization().PRIVACY, false) 
		{
			@Override
			protected void onClick() 
			{
				Gdx.net.openURI("http://www.studio.example/#/privacy");
			}
		};
	}
	
	private void setRateUs()
	{
		rateUs = new NewSettingsButton(ButtonColor.NEW_YELLOW, LocalizationHolder.getCurrentLocalization().RATE_US, LocalizationHolder.getCurrentLocalization().RATE_US, false) 
		{
			@Override
			protected void onClick() 
			{
				PiratesGame.instance.getAnalyticsSdk().rateApp();
			}
		};
	}
	
	/**
	 * Needs backgroundGroup to exist. The icon is centred at 84% of the width, inside the dark
	 * strip that spans 71% to 100%, and at 80% of the 350 height, which is y 280.
	 */
	private void setTopIcon()
	{
		Image topIconImage;
        if (Gdx.app.getType().equals(Application.ApplicationType.iOS))
        {
            topIconImage = new Image(PiratesGame.instance.services.iosMenu);
        }
        else
        {
            topIconImage  = new Image(PiratesGame.instance.services.googlePlay);
        }

		topIconImage.setPosition(backgroundGroup.getWidth()*0.84f, backgroundGroup.getHeight()*.8f, Align.center);
		backgroundGroup.addActor(topIconImage);
	}
	
	private void setTwitter()
	{
		Image twitterIcon = new Image(PiratesGame.instance.services.twitter);
		twitter = new NewSettingsButton(ButtonColor.NEW_LIGHT_BLUE, LocalizationHolder.getCurrentLocalization().TWITTER, LocalizationHolder.getCurrentLocalization().TWITTER, twitterIcon, false) 
		{
			@Override
			protected void onClick() 
			{
				Gdx.net.openURI(GameConfig.getInstance().TWITTER_LINK);
			}
		};
	}
	
	private void setWebsite()
	{
		website = new NewSettingsButton(ButtonColor.NEW_LIGHT_BLUE, LocalizationHolder.getCurrentLocalization().WEBSITE, LocalizationHolder.getCurrentLocalization().WEBSITE, false) 
		{
			@Override
			protected void onClick() 
			{
				Gdx.net.openURI("http://www.studio.example/");
			}
		};
	}
	
	private void setWiki()
	{
		wiki = new NewSettingsButton(ButtonColor.NEW_PURPLE, LocalizationHolder.getCurrentLocalization().HELP_TIPS, LocalizationHolder.getCurrentLocalization().HELP_TIPS, false) 
		{
			@Override
			protected void onClick() 
			{
				ScreenHelper.showBlankScreen();
			}
		};
	}
	
	/**
	 * Lays the actors out in a table, breaking to a new row after every columns-th actor. The
	 * counter starts at 1, so with 4 columns the third actor of each row (i = 3, 7, …) gets 40
	 * extra right padding. Null actors add no cell but still advance the counter, so later actors
	 * shift left while row breaks stay on the same count. Besides placing the table, this adds
	 * backgroundGroup to the scroll and places the top icon, so it relies on initBackground having
	 * run.
	 */
	public void addButtons(int columns, float buttonPadRight, float buttonPadBottom, Actor... actors)
	{
		Table table = new Table();
		int i = 1;
		
		for (Actor actor : actors) 
		{
            if (actor != null && i % columns != columns-1) 
            {
                table.add(actor).padRight(buttonPadRight).padBottom(buttonPadBottom);
            }
            if (actor != null && i % columns == columns-1) 
            {
                table.add(actor).padRight(buttonPadRight + 40).padBottom(buttonPadBottom);
            }
            if (i % columns == 0) 
            {
                table.row();
            }
            i++;
        }
		
		// The table is packed before it is positioned, so its size is known and Align.center
		// centres it at 40% of the panel height (140 for a 350-high panel).
		table.pack();
		table.setPosition(backgroundGroup.getWidth()/2, backgroundGroup.getHeight()*0.4f, Align.center);
		backgroundGroup.addActor(table);
		addItem(backgroundGroup);
		setTopIcon();
	}
	
	/**
	 * Defaults to four columns, 40 right padding and 30 bottom padding.
	 */
	public void addButtons(Actor... actors)
	{
		addButtons(4, 40, 30, actors);
	}

	/**
	 * Assumes fillScroll has run; before that all three texture fields are still null.
	 */
	@Override
	public void clearDisposables()
	{
		inviteBackgroundTexture.dispose();
		lightBackground.dispose();
		darkBackground.dispose();
	}

	@Override
	protected void fillScroll()
	{
		// Adds a gap of 5% of the element height ahead of the background panel.
		this.space(this.getHeight()*0.05f);
		initBackground();
		setTwitter();
		setLikeUs();
		setRateUs();
		setPrivacy();
		setWiki();
		setWebsite();
		setLeaderboard();
		setAchievements();
		setButtonsGroup();
		addInviteRow();
	}
}
