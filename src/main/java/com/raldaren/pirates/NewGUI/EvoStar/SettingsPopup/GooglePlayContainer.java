/*
 * Builds a fixed-size panel with a translucent charcoal backdrop, a platform logo near the top and
 * a two-button column for the leaderboard and achievements screens. All drawing work happens in
 * the constructor: size is set first because the backdrop, logo and button table each read the
 * panel's width and height. Every icon is picked by platform, using the iOS artwork when the app
 * runs on iOS and the other set otherwise. The buttons only forward their clicks to MainHUDHelper.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.MainHUDHelper;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewSettingsButton;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;

public class GooglePlayContainer extends Group{
	
	/**
	 * Holds the backdrop texture made in setBackground; the panel is its only holder in this code.
	 */
	private Texture bckground;

	public GooglePlayContainer(float width, float height){
		this.setSize(width, height);
		setBackground(width,height);
		setTopIcon();
		addButtons();
	}
	
	private void addButtons(){
		Table tbl = new Table();
		// The leaderboard button sits above the achievements button with a 30-pixel gap.
		tbl.add(getLeaderboardButton()).padBottom(30).row();
		tbl.add(getAchievementsButton());
		tbl.pack();
		// The column is centred 15 pixels above the panel's middle.
		tbl.setPosition(getWidth()/2, getHeight()/2 + 15, Align.center);
		
		this.addActor(tbl);
	}

	private NewSettingsButton getAchievementsButton() {
		Image icon = null;
		if(Gdx.app.getType().equals(ApplicationType.iOS)) icon = new Image(PiratesGame.instance.services.iosAchievements);
		else icon = new Image(PiratesGame.instance.services.achievement);
		return new NewSettingsButton(ButtonColor.NEW_LIGHT_BLUE,LocalizationHolder.getCurrentLocalization().RANKINGS,LocalizationHolder.getCurrentLocalization().RANKINGS,icon,false){
			@Override
			protected void onClick() {
				MainHUDHelper.showAchievements();
			}
		};
	}

	private NewSettingsButton getLeaderboardButton() {
		Image icon = null;
		if(Gdx.app.getType().equals(ApplicationType.iOS)) icon = new Image(PiratesGame.instance.services.iosLeaderboard);
		else icon = new Image(PiratesGame.instance.services.leaderboard);
		return new NewSettingsButton(ButtonColor.NEW_LIGHT_BLUE,LocalizationHolder.getCurrentLocalization().RANKINGS,LocalizationHolder.getCurrentLocalization().RANKINGS,icon,false){
			@Override
			protected void onClick() {
				MainHUDHelper.showLeaderBoard();
			}
		};
	}
	
	private void setBackground(float width, float height){
		// The pixmap size is the panel size cut to whole pixels, so a 400.7 by 300.2 panel gets a
		// 400 by 300 backdrop.
		Pixmap pixmap = PixmapFactory.createPixmap((int) width,(int) height, Colors.TRANSLUCENT_CHARCOAL, false);
		bckground = new Texture(pixmap);
		this.addActor(new Image(bckground));
		// The texture keeps its own copy of the pixel data, so the pixmap is released right after
		// upload.
		pixmap.dispose();
	}
	
	private void setTopIcon(){
		Image logo;
		if(Gdx.app.getType().equals(ApplicationType.iOS)) logo = new Image(PiratesGame.instance.services.iosMenu);
		else logo = new Image(PiratesGame.instance.services.googlePlay);
		
		
		// Tints the logo with a fixed colour, whichever platform image was chosen.
		logo.setColor(new Color(0.72156864F, 0.4509804F, 0.2F, 1));
		// Centres the logo 150 pixels above the panel's middle, above the button column.
		logo.setPosition(getWidth()/2, getHeight()/2 + 150, Align.center);
		this.addActor(logo);
	}
	
	
}
