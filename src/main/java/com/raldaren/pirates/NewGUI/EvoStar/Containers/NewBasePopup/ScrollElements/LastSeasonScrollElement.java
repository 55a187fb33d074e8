/*
 * Shows the winners of a finished season as numbered rows on alternating translucent backgrounds,
 * with the season name as the title. The constructor passes each winner to addUser with its
 * 1-based position, and the no-argument fillScroll stays empty. The two stripe textures are made
 * once and shared by all rows, and clearDisposables releases them.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ParentScrollElements.FillablePopupScrollElement;
import com.raldaren.pirates.NewGUI.EvoStar.RankingPopup.RankPlayerContainer;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.SeasonWinnerModel;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.perets.Models.User.Profile.UserClanModel;
import com.raldaren.pirates.perets.Results.SeasonInfoResult;

import java.util.ArrayList;

public class LastSeasonScrollElement extends FillablePopupScrollElement {
	
	private Texture oddBackground;
	private Texture evenBackground;
	
	public LastSeasonScrollElement(SeasonInfoResult seasonInfo) {
		super(seasonInfo.name, false);
		fillScroll(seasonInfo.winners);
	}

	/**
	 * Left empty: the winners exist only as a constructor argument, so the rows are added by
	 * fillScroll(results) instead.
	 */
	@Override
	protected void fillScroll() {

	}
	protected void fillScroll(ArrayList<SeasonWinnerModel> results) {
		// p1 is TRANSLUCENT_LIGHT_GRAY and backs the even positions. It is disposed after the loop
		// because the texture holds its own copy. A null list adds no rows.
		Pixmap p1 = getPixmap(false, false);
		
		if(results != null) {
			for (int i = 0; i < results.size() ; i++) {
				SeasonWinnerModel k = results.get(i);
				// Positions start at 1, so the first winner is odd and gets the slate stripe.
				addUser(p1, i + 1, Integer.valueOf(k.level), k.name, Long.valueOf(k.newTrophies), k.id, k.clan);
			}
		}
		
		p1.dispose();
	}
	
	/**
	 * Each row group takes the size of the passed pixmap. Even positions reuse the texture made
	 * from it, and odd positions use a TRANSLUCENT_SLATE texture built when first needed.
	 */
	protected void addUser(Pixmap pixmap, int position, int level, String name, long trophies, String id, UserClanModel clan) {
		RankPlayerContainer userRank = new RankPlayerContainer(position, level, name, trophies, id, clan);
		Group g = new Group();
		g.setSize(pixmap.getWidth(), pixmap.getHeight());
		if(position % 2 == 0) {
			
			if(evenBackground == null) {
				evenBackground = new Texture(pixmap);
			}
			g.addActor(new Image(evenBackground));
		}
		else {
			if(oddBackground == null) {
				pixmap = getPixmap(true, false);
				oddBackground = new Texture(pixmap);
				pixmap.dispose();
			}
			g.addActor(new Image(oddBackground));
		}
		userRank.setPosition(g.getWidth() / 2, g.getHeight() / 2, Align.center);
		g.addActor(userRank);
		// With transform off, scene2d draws the children without pushing a transform matrix, so
		// the group cannot be rotated or scaled.
		g.setTransform(false);
		addItem(g);
	}

	@Override
	public void clearDisposables() {
		if (oddBackground != null) {
			oddBackground.dispose();
		}
		if(evenBackground != null) {
			evenBackground.dispose();
		}
	}
	
	// Sizes the background to the height of a sample row.
	protected Pixmap getPixmap(boolean even, boolean odd) {
		OpponentIdentificationModel temp = new OpponentIdentificationModel();
		temp.spartania = new Evostar();
		temp.spartania.rank = 0l;
		temp.spartania.level = 0;
		temp.spartania.name = "ABC";
		temp.spartania.resources.newTrophies = 0l;
		temp._id = "";
		
		Color c1 = Colors.TRANSLUCENT_LIGHT_GRAY;
		// even picks TRANSLUCENT_SLATE, otherwise TRANSLUCENT_LIGHT_GRAY, and odd only goes to the
		// sizing container. The height adds 10 px to the sample row, e.g. a 60-high row gives 70.
		Color c2 = (even) ? Colors.TRANSLUCENT_SLATE : c1;
		RankPlayerContainer dataPixmap = new RankPlayerContainer(temp, odd, false, true);
		
		return PixmapFactory.createPixmap((int) getWidth(), (int) (dataPixmap.getHeight() + 10), c2, false);
	}

}
