/*
 * Builds a clickable arena tile from a table holding the arena image and a localized title, and
 * shows a daily-quest badge on it. A click plays a GUI action and a sound, then builds an arena
 * row over a tinted background inside the parent popup. The background texture is built lazily
 * from a dummy enemy row, so it matches that row's height.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup.ArenaRow;
import com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup.EnemyRowContainer;
import com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup.SelectEnemyPopup;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.DailyQuestMapHelper;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.pirates.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.perets.Models.User.Resources;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

public class ArenaActor extends Group
{
	private Table tbl;
	
	private Texture backgroundTexture;
	
	SelectEnemyPopup fatherPopup;
	
	public ArenaActor(SelectEnemyPopup fatherPopup)
	{
		// The table is packed before setSize so the group takes the table's preferred size. The
		// badge is added after that, because it is positioned from getWidth/getHeight, and the
		// click handler is attached last.
		this.fatherPopup = fatherPopup;
		tbl = new Table();
		init();
		tbl.pack();
		setSize(tbl.getPrefWidth(), tbl.getPrefHeight());
		addActor(tbl);
		addDailyQuestNotificationIfNeeded();
		setClick();
	}
	
	private void addDailyQuestNotificationIfNeeded()
	{
		NotificationIcon notificationIcon = new NotificationIcon(true);
		notificationIcon.addComponent(new NotificationComponent()
        {
            @Override
            public int update()
            {		// Needs to be the amount of daily quests that the player can do atm
            	if (DailyQuestMapHelper.shouldShowTimer()) return 0;
            	// E.g. a maximum of 5 wins with 2 already won shows 3; it shows 0 while the timer
            	// is due.
            	return (GameConfig.getConfig().DAILY_QUEST_MAX_WINS - Perets.gameData().profile.dailyQuestWins); 
            }
        });
		// Places the badge centered at one fifth of the width and two fifths of the height.
		notificationIcon.setPosition(this.getWidth() * 1f/5, getHeight() * 2f/5, Align.center);
		addActor(notificationIcon);
	}
	
	// Used for generating backgroundPixel
	final Texture getBackgroundTexture() 
	{
		// The placeholder model exists only so an EnemyRowContainer can be built and its height
		// measured.
		OpponentIdentificationModel data = new OpponentIdentificationModel();					
		
		data.spartania =  new Evostar();
	 	data.spartania.rank = 0L;
	 	data.spartania.level = 0;
	 	data.spartania.name = "ABC";
	 	data.spartania.resources = new Resources(0l,0l,0l,0l,0l,0l);		
	 	data._id = "";
	 	Color rowColor = new Color(0.96f, 0.855f, 0.655f, 0.75f);
	 	EnemyRowContainer temp = new EnemyRowContainer(data, false, false);
        // Width is the parent's width, or this actor's width if there is no parent, minus 250.
        // Height is the row height plus 30; e.g. parent 1000 and row 80 give 750x110. The pixmap
        // is disposed once its pixels are in the texture.
        Pixmap pixmap = PixmapFactory.createPixmap(((getParent() != null) ? (int)getParent().getWidth() : (int)getWidth()) - 250, (int)(temp.getHeight() + 30), rowColor, false);            	
        Texture txtr = new Texture(pixmap);
        pixmap.dispose();                                
        return txtr;
	}
	
	private void init()
	{
		Image arena = new Image(GameAssets.AssetIds.arena);
		// The negative bottom pad pulls the title 15 pixels up, toward the image.
		tbl.add(arena).padBottom(-15).row();
		Label ArenaTitle = new Label(LocalizationHolder.getCurrentLocalization().ARENA,new LabelStyle(GameAssets.AssetIds.font32,Color.WHITE));
		// The title cell is 15 narrower than the label's preferred width.
		tbl.add(ArenaTitle).width(ArenaTitle.getPrefWidth() - 15).height(ArenaTitle.getHeight()).center();
	}
	
	private void setClick()
	{
		ClickableFactory.setClick(this,
				EvoActions.basicGUI,
				Sounds.click, 
				showRowAction());
	}
	
	/**
	 * Each click builds a new group over a background texture made once, registers it as the
	 * popup's current enemy, then brings the columns back above it.
	 */
	public AfterMethod showRowAction()
	{
		return new AfterMethod()
		{
			@Override
			public void after()
			{
				ArenaRow arenaRow = new ArenaRow();
				Group currEnemyGroup = new Group();
				// Built on the first click and reused afterwards, so later changes to the parent's
				// width do not resize it.
				if (backgroundTexture == null) backgroundTexture = getBackgroundTexture();
				Texture tmpTexture = backgroundTexture;
				currEnemyGroup.setSize(tmpTexture.getWidth(), tmpTexture.getHeight());
				Image temp = new Image(tmpTexture);
				currEnemyGroup.addActor(temp);
				arenaRow.setPosition((currEnemyGroup.getWidth()/2), (currEnemyGroup.getHeight()/2), Align.center);
				currEnemyGroup.addActor(arenaRow);
				currEnemyGroup.setPosition(fatherPopup.getWidth()/2, fatherPopup.getHeight()/2, Align.center);
				// The group is set as the current enemy before it is added. columnsToFront runs
				// after the add so the columns draw above the new group.
				fatherPopup.setCurrentEnemy(currEnemyGroup);
				fatherPopup.addActor(currEnemyGroup);
				fatherPopup.columnsToFront();
				
			}
			
		};
	}
	
	
	
}
