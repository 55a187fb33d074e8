/*
 * Shows a leaderboard inside a scene2d container that switches between a loading view, an error
 * view and a scrolling list of ranked players. The list is requested asynchronously through
 * Perets.getLeaderBoard. The listener classes at the bottom post their work to the render thread,
 * where LeaderBoardShown fills the scroll and LeaderBoardFailed sets the error flag; each then
 * calls updateView. In the default path fillScroll puts a season-info block first, then one row
 * per opponent on alternating shared background textures, and also pins the current user's row as
 * a RankingStickyRow at the bottom of the tab. Textures built here belong to the tab and are
 * released in clearTabBeforeRemove.
 */
package com.raldaren.pirates.NewGUI.EvoStar.RankingPopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ScrollContainer;
import com.raldaren.pirates.NewGUI.Loader;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.PlayerData;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.OpponentsListResult;
import com.raldaren.pirates.perets.Results.SeasonInfoResult;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

import java.util.ArrayList;
import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup.SeasonInfo;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets.GameAssets;

public class RankingListTab extends ActorBaseContainer
{
	/**
	 * Flags read by updateView: the error view wins over the loading view, and with both false the
	 * list is shown.
	 */
	public boolean isLoading = false;
	public boolean isError = false;
	public ScrollContainer scrollContainer;
	/**
	 * Leaderboard entries from the last non-empty result; while this is null, fillScroll builds no
	 * player rows and no spacer.
	 */
	public ArrayList<OpponentIdentificationModel> opponentsByTrophies = null;
	public ArrayList<OpponentIdentificationModel> requestersByTrophies = null;
	/**
	 * Textures owned by the tab: the two row backgrounds are built on first use and shared by
	 * every row of the same parity, the season one per addSeasonInfo call; all are disposed in
	 * clearTabBeforeRemove.
	 */
	protected Texture oddBackground, evenBackground, seasonInfoBackground;
	protected Label loading, error;
	/**
	 * The current user's pinned row; rebuilt by initStickyRow and re-added by updateView after it
	 * clears the children.
	 */
	private RankingStickyRow myRank;

	/**
	 * Order matters: the scroll container and both labels must exist before requestData, because
	 * requestData calls updateView, which adds the loading label at once.
	 */
	protected void afterCreate()
	{
		setScrollContainer();
		createLoadingLabels();
		createErrorLabels();
		requestData();
	}

	protected void createErrorLabels()
	{
		this.error = new Label(LocalizationHolder.getCurrentLocalization().CANT_GET_RANK, new LabelStyle(PiratesGame.instance.assets.font26, Color.RED));
		this.error.setPosition(this.getX(Align.center), this.getY(Align.center), Align.center);
	}

	protected void createLoadingLabels()
	{
		this.loading = new Label(LocalizationHolder.getCurrentLocalization().LOADING, new LabelStyle(PiratesGame.instance.assets.font32, Color.WHITE));
		this.loading.setPosition(this.getX(Align.center), this.getY(Align.center), Align.center);
	}

	/**
	 * Builds the list from opponentsByTrophies. With both flags false, the path taken after
	 * loading, it also adds the season block, pins the user's row and appends the spacer; the
	 * flags are also passed on to each row container.
	 */
	protected void fillScroll(boolean insteadScrollContainer, boolean sticky)
	{
		// add scroll
		this.scrollContainer.setPosition(this.getWidth() / 2f, (this.getHeight() * 0.94f) - 1, Align.top);
		
		// add season info
		if(!sticky && !insteadScrollContainer) addSeasonInfo();
		
		// Even-row background source; only the first even row turns it into a texture, so it can
		// be freed at the end of the method.
		Pixmap pixmapCahrcoal = getPixmap(false, false);
		
		if(opponentsByTrophies != null)
		{
			for(int i=0; i< opponentsByTrophies.size();++i)
			{
				OpponentIdentificationModel u = opponentsByTrophies.get(i);
				// Set rank
				if(u.spartania.rank != null && !insteadScrollContainer)
				{
					if(u._id.equals(Perets.getUserId()))
					{
						u.spartania.rank = u.spartania.realRank;
					}
				}
				else
				{
					u.spartania.rank = i + 1l;
				}

				if(u._id.equals(Perets.getUserId()) && !sticky)
				{
					initStickyRow(u, insteadScrollContainer, sticky);
				}

				// Own user in last place is shown only in sticky mode
				if(i == opponentsByTrophies.size() - 1 && sticky && u._id.equals(Perets.getUserId()))
				{
					addUser(u, pixmapCahrcoal, i, insteadScrollContainer, sticky, false);
				}
				else if(!(i == opponentsByTrophies.size() - 1 && u._id.equals(Perets.getUserId())))
				{
					addUser(u, pixmapCahrcoal, i, insteadScrollContainer, sticky, true);
				}
			}

			// Empty 80-unit item at the end of the list, added only outside sticky mode, where the
			// pinned row sits over the bottom of the tab.
			if(!sticky) addDumbRow();
		}
		
		// A Texture holds its own copy of the pixels, so the pixmap can be freed even though
		// evenBackground was built from it.
		pixmapCahrcoal.dispose();
	}

	protected void setScrollContainer()
	{
		// One unit narrower than the tab, matching the width getPixmap gives row backgrounds, and
		// 90% of its height; fillScroll anchors its top at 94% of the height.
		scrollContainer = new ScrollContainer(this.getWidth() - 1f, (this.getHeight() * 0.9f), false);
		scrollContainer.setShouldShowArrows(false);
	}

	// Data asking
	private void addSeasonInfo()
	{
		// Create group to fill with seasonal data
		Group seasonGroup = new Group();
		float seasonGroupHeight = 170;
		
		seasonGroup.setSize(scrollContainer.getWidth(), seasonGroupHeight);
		
		Pixmap pixmap = PixmapFactory.createPixmap((int) seasonGroup.getWidth(), (int) seasonGroup.getHeight(), Colors.DEEP_ROYAL, true);
		seasonInfoBackground = new Texture(pixmap);
		pixmap.dispose();
		seasonGroup.addActor(new Image(seasonInfoBackground));
		
		// Try to get seasonal data
		Perets.getCurrentSeasonInfo(new LoadingActionListener<SeasonInfoResult>(new SeasonInfoListener(this, seasonGroup)));
		
		scrollContainer.addItem(seasonGroup);
	}
	
	
	/**
	 * Replaces any earlier pinned row with a new one on DEEP_ROYAL. Centring it at half its own
	 * size, plus 2 on x, puts its lower-left corner at (2, 0), the bottom of the tab.
	 */
	private void initStickyRow(OpponentIdentificationModel u, boolean insteadScrollContainer, boolean sticky)
	{
		if(myRank != null)
		{
			removeActor(myRank);
		}
		Pixmap pixmapDeep = getPixmap(insteadScrollContainer, Colors.DEEP_ROYAL);
		myRank = new RankingStickyRow(u, pixmapDeep, sticky);
		myRank.setPosition(pixmapDeep.getWidth() / 2 + 2, pixmapDeep.getHeight() / 2, Align.center);
		this.addActor(myRank);
		pixmapDeep.dispose();
	}

	/**
	 * Marks the tab as loading, clears any earlier error and shows the loader straight away; the
	 * result comes back through LeaderBoardListener.
	 */
	public void requestData()
	{
		this.isLoading = true;
		this.isError = false;

		Perets.getLeaderBoard(new LoadingActionListener<OpponentsListResult>(new LeaderBoardListener(this), false));

		updateView();
	}

	public RankingListTab(float width, float height)
	{
		super(width, height);
		this.afterCreate();
	}

	/** Builds the tab without requesting data **/
	public RankingListTab(float width, float height, boolean tabsExtending)
	{
		super(width, height);
		this.setScrollContainer();
		this.createLoadingLabels();
		this.createErrorLabels();
	}

	/**
	 * Releases the GPU textures held by the tab and by the pinned row, and clears the newly-found
	 * flags in PlayerData.
	 */
	public void clearTabBeforeRemove()
	{
		PlayerData.setAllNewlyFoundFalse();
		if(oddBackground != null)
		{
			oddBackground.dispose();
			oddBackground = null;
		}
		if(evenBackground != null)
		{
			evenBackground.dispose();
			evenBackground = null;
		}
		if(seasonInfoBackground != null)
		{
			seasonInfoBackground.dispose();
			seasonInfoBackground = null;
		}
		if(myRank != null)
		{
			myRank.clearBeforeCloseTab();
		}
	}

	/**
	 * Clears the children on every call and adds them back, so actors from an earlier state never
	 * linger.
	 */
	public void updateView()
	{
		if(isError)
		{
			this.clearChildren();
			this.addActor(this.error);
		}
		else if(isLoading)
		{
			this.clearChildren();
			this.addActor(this.loading);
			this.addActor(Loader.getSmallLoader(this.getWidth(), this.getHeight()));
		}
		else
		{
			this.clearChildren();
			this.addActor(this.scrollContainer);
			if(myRank != null)
			{
				this.addActor(myRank);
			}
		}
	}

	protected void addDumbRow()
	{
		Group g = new Group();
		g.setSize(getWidth(), 80);
		scrollContainer.addItem(g);
	}

	protected void addUser(OpponentIdentificationModel u, Pixmap pixmapCahrcoal, int i, boolean insteadScrollContainer, boolean sticky, boolean showStarPower)
	{
		RankPlayerContainer newRow = new RankPlayerContainer(u, insteadScrollContainer, sticky, showStarPower);
		Group g = new Group();
		g.setSize(scrollContainer.getWidth(), newRow.getHeight());
		// Even indexes use the texture made from the passed pixmap and odd ones a lazily built
		// IRON texture, e.g. i = 0 gets the first and i = 1 the second.
		if(i % 2 == 0)
		{
			if(evenBackground == null) evenBackground = new Texture(pixmapCahrcoal);
			g.addActor(new Image(evenBackground));
		}
		else
		{
			if(oddBackground == null)
			{
				Pixmap pixmapIron = getPixmap(true, insteadScrollContainer);
				oddBackground = new Texture(pixmapIron);
				pixmapIron.dispose();
			}
			g.addActor(new Image(oddBackground));
		}

		newRow.setPosition(g.getWidth() / 2, g.getHeight() / 2, Align.center);

		g.addActor(newRow);
		scrollContainer.addItem(g); // add to table
	}

	/**
	 * A charcoal value of true picks Colors.IRON and false picks Colors.CHARCOAL; deepRoyal is
	 * forwarded as the row container's flag.
	 */
	protected Pixmap getPixmap(boolean charcoal, boolean deepRoyal)
	{
		Color c = charcoal ? Colors.IRON : Colors.CHARCOAL;
		return getPixmap(deepRoyal, c);
	}

	protected Pixmap getPixmap(boolean deepRoyal, Color charcoal)
	{
		// Placeholder model used only to build a row and read its height, so the pixmap matches a
		// real row; the caller owns the returned pixmap and must dispose it.
		OpponentIdentificationModel u = new OpponentIdentificationModel();
		u.spartania = new Evostar();
		u.spartania.rank = 0l;
		u.spartania.level = 0;
		u.spartania.name = "ABC";
		u.spartania.resources.newTrophies = 0L;
		u._id = "";

		RankPlayerContainer newRow = new RankPlayerContainer(u, deepRoyal, false, true);
		Pixmap pixmapCahrcoal
				= PixmapFactory.createPixmap((int) this.getWidth() - 1,
						(int) newRow.getHeight(),
						charcoal,
						false);
		return pixmapCahrcoal;
	}

	/**
	 * Resets the scroll to the top, so the tab opens at the start next time.
	 */
	public void hide()
	{
		this.setVisible(false);
		this.scrollContainer.getScrollPane().setScrollY(0);
	}

	public void show()
	{
		this.setVisible(true);
	}

static class SeasonInfoListener  implements IPeretsActionCompleteListener<SeasonInfoResult> 
{        
        
        final RankingListTab tab;
		final Group group;

        SeasonInfoListener( RankingListTab tab, Group group)
        {
        		this.tab = tab;
				this.group = group;
        }			
		
        @Override
		public void onComplete(final SeasonInfoResult value) 
		{
			// postRunnable moves the UI change onto the libGDX render thread, where scene2d actors
			// may be modified.
			Gdx.app.postRunnable(new ActionRunnable(new SeasonInfoShown(this, value)));
		}
		
        @Override
		public void onFail(PeretsError e)
		{
			Gdx.app.postRunnable(new ActionRunnable(new SeasonInfoFailed(this)));
		}
}

static class SeasonInfoShown extends Action2
{
		
        final SeasonInfoListener parent;

		final SeasonInfoResult result;

		SeasonInfoShown( SeasonInfoListener parent, SeasonInfoResult result)
		{
			super();
			this.parent = parent;
			this.result = result;
		}

		@Override public void run()
		{
			super.run();
			
			Log2.logDebug("************","Successfully got seasonal data");
			
			// The season panel is 75% of the tab's width and is centred 5 units above the group's
			// middle.
			SeasonInfo seasonInfo = new SeasonInfo(parent.tab.getWidth() * 0.75f, parent.group.getHeight(), result);
			seasonInfo.setPosition(parent.group.getWidth() / 2f , parent.group.getHeight() / 2f + 5, Align.center);
			parent.group.addActor(seasonInfo);
		}
}

static class SeasonInfoFailed extends Action2
{
		
        final SeasonInfoListener parent;

	 	SeasonInfoFailed( SeasonInfoListener parent)
		{
			super();
			this.parent = parent;
		}

		@Override public void run()
		{
			super.run();
			
			Log2.logDebug("************","Failed to get seasonal data");
			
			Label errorLabel = new Label(LocalizationHolder.getCurrentLocalization().ERROR_LOADING, new LabelStyle(GameAssets.instance.font24, Color.RED));
			errorLabel.setPosition(parent.group.getWidth() / 2f, parent.group.getHeight() / 2f, Align.center);
			parent.group.addActor(errorLabel);
		}
}

static class LeaderBoardListener implements IPeretsActionCompleteListener<OpponentsListResult> 
{        
        
        final RankingListTab tab;

        LeaderBoardListener( RankingListTab tab)
        {
        		this.tab = tab;
        }			
		
        @Override
		public void onComplete(final OpponentsListResult t)
		{
			Gdx.app.postRunnable(new ActionRunnable(new LeaderBoardShown(this, t)));
		}

        @Override
		public void onFail(PeretsError e)
		{
			Gdx.app.postRunnable(new ActionRunnable(new LeaderBoardFailed(this)));
		}
}

static class LeaderBoardShown extends Action2
{
		
        final LeaderBoardListener parent;

        final  OpponentsListResult result;  

		LeaderBoardShown( LeaderBoardListener parent, OpponentsListResult  result )
		{
			super();
			this.parent =parent;
			this.result =result;
		}

		@Override public void run()
		{
			super.run();
			parent.tab.isLoading = false;
			// A null or empty result keeps the previous list, so with no earlier data fillScroll
			// shows only the season block.
			if(result != null && !result.isEmpty())
			{
				parent.tab.opponentsByTrophies = result.getOpponentsByNewTrophies();
			}
			parent.tab.fillScroll(false, false);
			parent.tab.updateView();
		}
}

static class LeaderBoardFailed extends Action2
{
		
        final LeaderBoardListener parent;

	 	LeaderBoardFailed( LeaderBoardListener parent)
		{
			super();
			this.parent = parent;
		}

		@Override public void run()
		{
			super.run();
			// isError takes priority in updateView, so the error label replaces the loader.
			parent.tab.isError = true;
			parent.tab.isLoading = false;
			parent.tab.updateView();
		}
}
}
