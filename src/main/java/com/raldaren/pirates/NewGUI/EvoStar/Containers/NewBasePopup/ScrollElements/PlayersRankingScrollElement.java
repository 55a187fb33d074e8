/*
 * Builds the scroll of a player ranking popup: loading first fetches the current season info, adds
 * it as a header, then fetches the leaderboard and adds one row per player with alternating
 * backgrounds. Each network result is handed to Gdx.app.postRunnable before it touches actors. The
 * row background textures are made lazily from pixmaps whose height comes from a placeholder
 * RankPlayerContainer, and they stay alive until clearDisposables. The current user also gets a
 * sticky row, which is rebuilt whenever fillScroll sees them.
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
import com.raldaren.pirates.NewGUI.EvoStar.RankingPopup.RankingStickyRow;
import com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup.SeasonInfo;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.OpponentsListResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.perets.Results.SeasonInfoResult;

import java.util.ArrayList;

/**
 * A class to represent the scroll of the ranking popup.
 */
public class PlayersRankingScrollElement extends LoadablePopupScrollElement
{
	private RankingStickyRow myRank;
	/**
	 * Stays null unless the leaderboard returns a non-empty result; fillScroll then only removes
	 * the loader.
	 */
	protected ArrayList<OpponentIdentificationModel> opponentsByTrophies = null;

	/**
	 * Both textures are shared by every row, built on first use and released only in
	 * clearDisposables.
	 */
	protected Texture oddBackground;
	protected Texture evenBackground;
	SeasonInfo info;

	public PlayersRankingScrollElement()
	{
		super(LocalizationHolder.getCurrentLocalization().TOP_PLAYERS, false);
	}

	/**
	 * A function to fill the scroll with relevant elements
	 */
	final void fillScroll()
	{
		// Slate pixmap for even rows; it can be disposed after the loop because addUser has
		// already turned it into evenBackground.
		Pixmap p = getPixmap(false, false);

		if(opponentsByTrophies != null)
		{
			for (int i = 0; i < opponentsByTrophies.size(); i++) {
				OpponentIdentificationModel user = opponentsByTrophies.get(i);

				// A missing rank falls back to the 1-based list position, e.g. index 0 becomes
				// rank 1; a ranked current user is shown with realRank instead.
				if(user.spartania.rank == null)
				{
					user.spartania.rank = i + 1L;
				}
				else if(user._id.equals(Perets.getUserId()))
				{
					user.spartania.rank = user.spartania.realRank;
				}

				if(user._id.equals(Perets.getUserId())){ initStickyRow(user,false,false); }

				addUser(user, p,i,false,false,true);
			}

			space(80);
		}


		p.dispose();

		smallLoader.remove(); // remove loader
	}

	private void initStickyRow(OpponentIdentificationModel user,boolean odd,boolean season) {
		// Removes any earlier sticky row so only one exists.
		if (myRank != null) {removeActor(myRank);
		}
		
		Pixmap pixmap = getPixmap(odd, Colors.DEEP_ROYAL);
		myRank = new RankingStickyRow(user, pixmap,season);
		// Centres the row on a row-sized pixmap, shifted 2 px right.
		myRank.setPosition(pixmap.getWidth()/2+2, pixmap.getHeight()/2, Align.center);
		addActor(myRank);
		
		pixmap.dispose();
	}

	protected void addUser(OpponentIdentificationModel user, Pixmap p, int i,boolean odd,boolean season,boolean excess) {

		RankPlayerContainer player = new RankPlayerContainer(user,odd,season,excess);

		Group box = new Group();

		box.setSize(getWidth(), player.getHeight());

		// Even indices reuse the caller's pixmap and odd indices build a light gray one; once
		// cached, a texture ignores later p or odd values.
		if (i % 2 == 0) {
			
			if(evenBackground==null)
				evenBackground = new Texture(p);
			box.addActor(new Image(evenBackground));
		}

		else {

			if(oddBackground==null){
				// Here odd ends up as the ornt flag that sizes the placeholder row.
				Pixmap pixmap = getPixmap(true,odd);
				oddBackground = new Texture(pixmap);
				pixmap.dispose();
			}
			
			
			
			box.addActor(new Image(oddBackground));
		}

		player.setPosition(box.getWidth() / 2, box.getHeight() / 2, Align.center);

		box.addActor(player);

		addItem(box);

	}

	@Override
	public void clearDisposables() {
		// Frees the shared row textures and the season header's resources.
		if (oddBackground != null)
			oddBackground.dispose();
		if (evenBackground != null)
			evenBackground.dispose();
		if (info!= null)
			info.clearDisposables();
	}

	/**
	 * A throwaway row with placeholder data sets the pixmap height; the width is the scroll width
	 * minus 1, filled with the given colour.
	 */
	protected Pixmap getPixmap(boolean ornt, Color type) {

		OpponentIdentificationModel emy = new OpponentIdentificationModel();
		emy.spartania = new Evostar();

		emy.spartania.rank = 0L;
		emy.spartania.level = 0;
		emy.spartania.name = "ABC";

		emy.spartania.resources.newTrophies = 0L;

		emy._id = "";

		RankPlayerContainer player = new RankPlayerContainer(emy,ornt,false,true);

		return PixmapFactory.createPixmap((int) getWidth()-1, (int) player.getHeight(), type, false);
	}

	/**
	 * alt picks light gray over slate; season is forwarded as the ornt flag.
	 */
	protected Pixmap getPixmap(boolean alt, boolean season) {

		return getPixmap(season,
				(alt ? Colors.TRANSLUCENT_LIGHT_GRAY : Colors.TRANSLUCENT_SLATE));
	}

	@Override
	protected void loadFunction() 
	{
		// The leaderboard is only requested after season info succeeds, so the header always comes
		// before the rows.
		Perets.getCurrentSeasonInfo(new LoadingActionListener<>(new IPeretsActionCompleteListener<SeasonInfoResult>() {
			@Override
			public void onComplete(final SeasonInfoResult result) {
				Gdx.app.postRunnable(new ActionRunnable(new Action2() {
					@Override
					public void run() 
					{
						super.run();
						Log2.logDebug("************", "Successfully got seasonal data");
						// The season header spans the full width and a quarter of the height.
						info = new SeasonInfo(getWidth(), getHeight() * 0.25f, result);
						space(30f);
						addItem(info);
						Perets.getLeaderBoard(new LoadingActionListener<OpponentsListResult>(new IPeretsActionCompleteListener<OpponentsListResult>()
						{
							@Override
							public void onComplete(final OpponentsListResult result)
							{
								Gdx.app.postRunnable(new ActionRunnable(new Action2()
								{
									@Override
									public void run()
									{
										super.run();

										// A null or empty result keeps the current list, but
										// fillScroll still runs so the loader goes away.
										if(result != null && !result.isEmpty())
										{
											opponentsByTrophies = result.getOpponentsByNewTrophies();
										}

										fillScroll();
									}
								}));
							}

							@Override
							public void onFail(PeretsError error)
							{
								Gdx.app.postRunnable(new ActionRunnable(new Action2() {
									@Override
									public void run()
									{
										super.run();
									}
								}));

								// On leaderboard failure the loader is removed here directly and
								// no error label is shown.
								smallLoader.remove();
							}
						}, false));
					}
				}));
			}

			@Override
			public void onFail(PeretsError error) {

				Gdx.app.postRunnable(new ActionRunnable(new Action2() {
					@Override
					public void run() {
						super.run();
						Log2.logDebug("************", "Failed to get seasonal data");
						// When season info fails, a red error label takes the place of the scroll
						// and the leaderboard is never requested.
						Label errorLabel = new Label(LocalizationHolder.getCurrentLocalization().ERROR_LOADING,
								new Label.LabelStyle(GameAssets.instance.font24, Color.RED));
						addItem(errorLabel);
						smallLoader.remove(); // remove loader
					}

				}));

			}
		}, false));
	}
}
