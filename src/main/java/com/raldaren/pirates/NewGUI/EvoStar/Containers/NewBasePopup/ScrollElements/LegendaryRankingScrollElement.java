/*
 * Shows the legendary leaderboard as a scrollable list of player rows on striped backgrounds.
 * loadFunction requests the leaderboard and, on the rendering thread, either stores the opponent
 * list and calls fillScroll or adds an error label, removing the loader in both cases. fillScroll
 * fills in missing ranks, picks the per-row flags and hands each user to addUser. addUser wraps a
 * RankPlayerContainer in a group over one of two shared background textures, which stay alive
 * until clearDisposables releases them.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ParentScrollElements.LoadablePopupScrollElement;
import com.raldaren.pirates.NewGUI.EvoStar.RankingPopup.RankPlayerContainer;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.OpponentsListResult;
import com.raldaren.pirates.perets.Results.PeretsError;

import java.util.ArrayList;

/**
 * The legendary ranking scroll element in the ranking popup
 */
public class LegendaryRankingScrollElement extends LoadablePopupScrollElement {
	
	
	/**
	 * Disposable row background textures
	 */
	protected Texture evenBackground, oddBackground;

	/**
	 * Users ranking data
	 */
	protected ArrayList<OpponentIdentificationModel> opponentsByTrophies = null;

	/**
	 * Constructor
	 */
	public LegendaryRankingScrollElement() {
		super(LocalizationHolder.getCurrentLocalization().LEGENDARY, false);
	}

	/**
	 * Adds a participant
	 * @param user the participant data
	 */
	protected void addUser(final OpponentIdentificationModel user,Pixmap pixmap, int counter, boolean showMedals, boolean openViewSavedArmyPopup, boolean setVictoryEdit)
	{
		// create a player container for the user
		RankPlayerContainer player = new RankPlayerContainer(user, showMedals, openViewSavedArmyPopup, setVictoryEdit);
		
		// add the player
		Group group = new Group();
		// The row group takes the element's full width and the height of this player's container,
		// so the centred player sits inside its background.
		group.setSize(getWidth(), player.getHeight());
		// Rows alternate by index: rows 0, 2 and 4 use the even texture built from the caller's
		// pixmap, and rows 1, 3 and 5 use the odd one. Each texture is created on first use and
		// then shared by every row of that parity.
		if (counter % 2 == 0) {
			if (evenBackground == null) {
				evenBackground = new Texture(pixmap);
			}
			group.addActor(new Image(evenBackground));


		} else {
			if(oddBackground == null) {
				// The odd pixmap is only needed to create the texture, so it is released at once;
				// the even pixmap belongs to the caller and is not disposed here.
				Pixmap pixmapTemp = getPixmap(true, showMedals);
				oddBackground = new Texture(pixmapTemp);
				pixmapTemp.dispose();
			}
			group.addActor(new Image(oddBackground));
		}
		
		player.setPosition(group.getWidth() / 2, group.getHeight() / 2, Align.center);
		
		group.addActor(player);
		
		addItem(group);
	
	}

	@Override
	public void clearDisposables() {
		// Either texture may be missing: a list with one user creates only the even one, and an
		// empty or failed load creates neither.
		if (oddBackground != null) {
			oddBackground.dispose();
		}
		if (evenBackground != null) {
			evenBackground.dispose();
		}
	}

	protected void fillScroll() {

		// One even-row pixmap is shared by all rows and freed once the loop ends.
		Pixmap pixmap = getPixmap(false, false);
		if (opponentsByTrophies != null) {
			for (int i = 0; i < opponentsByTrophies.size(); i++) {
				OpponentIdentificationModel user = opponentsByTrophies.get(i);
				// A missing rank becomes the 1-based position, so index 0 gets rank 1. When a rank
				// is present and the entry is the current player, it is replaced with realRank.
				if(user.spartania.rank==null)
				{
					user.spartania.rank=(long) (i+1);
				}
				else
				{
					if(user._id.equals(Perets.getUserId()))
					{
						user.spartania.rank=user.spartania.realRank;
					}
				}


                // The last flag is false only when the current player is the final entry; every
                // other row passes true.
                if(i==opponentsByTrophies.size()-1 && user._id.equals(Perets.getUserId())) {
                    addUser(user, pixmap, i,false,true,false);
                }
                else {
                    addUser(user, pixmap, i, false, true, true);

                }
			}
		}
		
		pixmap.dispose();
	}

	protected Pixmap getPixmap(boolean isOddColour, boolean showMedal)
	{
		Color color = isOddColour?Colors.TRANSLUCENT_LIGHT_GRAY:Colors.TRANSLUCENT_SLATE;
		
		return getPixmap(showMedal,color);
	}
	/**
	 * Builds a placeholder user with zeroed stats, a short name and an empty id just to construct
	 * a RankPlayerContainer and read its height, so the background pixmap matches a row's height;
	 * its width is one pixel less than the element's.
	 */
	protected Pixmap getPixmap(boolean showMedals, Color color)
	{
		OpponentIdentificationModel user = new OpponentIdentificationModel();
		user.spartania=new Evostar();
		user.spartania.rank=(long)0;
		user.spartania.level=0;
		user.spartania.name="ABC";
		user.spartania.resources.newTrophies=(long)0;
		user._id="";
		RankPlayerContainer player = new RankPlayerContainer(user, showMedals,false, true);

		Pixmap pixmap = PixmapFactory.createPixmap((int) getWidth() - 1, (int) player.getHeight(), color, false);
		return pixmap;
	}
	
	/**
	 * Both listener callbacks post their work with Gdx.app.postRunnable, so actors are added and
	 * the loader is removed on the libGDX rendering thread rather than inside the callback itself.
	 */
	@Override
	protected void loadFunction() {
		
		// get the user rank data from perets
		Perets.getLegendaryLeaderBoard(new LoadingActionListener<OpponentsListResult>(new IPeretsActionCompleteListener<OpponentsListResult>() {
			@Override
			public void onComplete(final OpponentsListResult result) {

				Gdx.app.postRunnable(new ActionRunnable(new com.raldaren.pirates.assets2.Action2() {
					@Override
					public void run() {
						super.run();
						
						// A null or empty result leaves the list as it was; if it is still null,
						// fillScroll adds no rows, and the loader is removed all the same.
						if(result!=null && !result.isEmpty()) {
							opponentsByTrophies = result.getOpponentsByLegendaryTrophies();
						}
						
						// build the scroll elements
						fillScroll();
	
						// remove loader image
						smallLoader.remove();
					}
				}));
			}

			@Override
			public void onFail(PeretsError e) {

				// On failure no rows are built, and a red localized error label takes their place
				// in the scroll.
				Gdx.app.postRunnable(new ActionRunnable(new com.raldaren.pirates.assets2.Action2() {
					@Override
					public void run() {
						super.run();
						
						// create an error label
						Label errorLoading = new Label(LocalizationHolder.getCurrentLocalization().ERROR_LOADING, new Label.LabelStyle(GameAssets.instance.font24, Color.RED));
						
						// add the label to the scroll
						addItem(errorLoading);
	
						// remove loader image
						smallLoader.remove();
					}
				}));
			}
		},false));	
	}
}
