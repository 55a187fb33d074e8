/*
 * Builds the opponent-selection popup and switches its content between a loading indicator, an
 * error label and the opponent list, based on the isLoading and isError flags. The constructor
 * adds the arena, creates both labels, starts the data request and then renders through
 * updateView. Opponents come from lists stored in EncryptedPrefs. Each stored entry is pruned by
 * the time rules in shouldRemove, and any free map cell that an opponent occupies is taken out of
 * mapPositions. A challenge opponent is either reused from prefs or fetched from Perets, and its
 * callbacks are posted to the render thread before they change the flags and redraw.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ArenaActor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.BigPopup;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.Loader;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.perets.Models.User.Resources;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.CreateFakeOpponent;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.strings.GameConfig;

import java.util.ArrayList;
import java.util.Random;

public class SelectEnemyPopup extends BigPopup{
	private Texture backgroundTexture;
	/**
	 * The row group that is currently on screen; setCurrentEnemy removes the previous one from the
	 * popup before replacing it, so at most one row is shown.
	 */
	private Group currSelectedEnemy;
	/**
	 * These flags choose the branch in updateView, and an error wins over loading.
	 */
	boolean isLoading = false, isError = false;
	private Label loading, error;
	private Group loader;
	private Container<ScrollPane> listContainer;
	private Actor arena;
	private ArrayList<EnemyWrapper> enemies = new ArrayList<EnemyWrapper>();
	private ArrayList<EnemyWrapper> botsList = new ArrayList<EnemyWrapper>();
	/**
	 * Free map cells; any cell whose x and y match an opponent's position is removed from it, so
	 * two opponents never share a cell.
	 */
	private ArrayList<EnemyMapLocation> mapPositions = new ArrayList<EnemyMapLocation>();
	private EnemyMapLocation arenaPosition;
	EnemyWrapper challenge;
	/**
	 * Candidate cells for the challenge opponent; each one that is used is removed from this list.
	 */
	ArrayList<EnemyMapLocation> challangeIslends = new ArrayList<EnemyMapLocation>();
	
	public SelectEnemyPopup(boolean animate)
	{
        // The loading and error labels are created before requestEnemiesData, because updateView
        // may add one of them at once.
        addArena();
		createLoadingLabels();
		createErrorLabels();
		requestEnemiesData();
		updateView();
        if (animate)
        {
            ((ArenaActor)arena).showRowAction().after();
        }
		EventBus.post(new TextHolder("OPPONENT_LIST_POPUP_OPENED"));
	}
    
    private void addArena(){
        arena = new ArenaActor(this);
        arena.setPosition(arenaPosition.getX(),arenaPosition.getY(), Align.center);
        addActor(arena);
    }
    
    /**
     * Wraps an EnemyRowContainer, centred on its background image, in a group of the background's
     * size. With isPulsate the group is centred on the popup; otherwise it is centred on the
     * popup's parent, which must then be non-null.
     */
    final void createEnemyRow(final OpponentIdentificationModel op,final Texture background,final boolean isPulsate,boolean isChallenge){
        final EnemyRowContainer ec = new EnemyRowContainer(op,isChallenge, false);
        final Group g = new Group();
        g.setSize(background.getWidth(),background.getHeight());
        g.addActor(new Image(background));
        ec.setPosition(g.getWidth() / 2,  g.getHeight() / 2 , Align.center);
        g.addActor(ec);
        g.setPosition(isPulsate ? getWidth() / 2 : getParent().getWidth()/2 , isPulsate ? getHeight()/2 : getParent().getHeight() / 2 , Align.center);
        setCurrentEnemy(g);
        addActor(g);
        // Keeps the columns drawn above the row that was just added.
        columnsToFront();
    }
	
	private void createOpponentsList()
	{
		VerticalGroup vg = new VerticalGroup();
        final ScrollPane pane = new ScrollPane(vg);
        // The background texture is created once and reused; clearPopupBeforeRemove disposes it.
        if(backgroundTexture == null)
            backgroundTexture = getBackgroundTexture();
		
		new Random();
		
		if(enemies != null){
			for(int i = 0 ; i < enemies.size(); i++){
		        if(enemies.get(i).getCurrPositionIndexOnMap() != null){
    				ArrayList<EnemyMapLocation> removeCells = new ArrayList<EnemyMapLocation>();
    				// Matching cells are collected first and removed afterwards, because removing
    				// from mapPositions while iterating it would throw
    				// ConcurrentModificationException; an opponent at (3,5) frees every cell at
    				// (3,5).
    				for (EnemyMapLocation ec : mapPositions){
    					if(ec.getX() == enemies.get(i).getCurrPositionIndexOnMap().getX() && ec.getY() == enemies.get(i).getCurrPositionIndexOnMap().getY()){
    						removeCells.add(ec);
    					}
                     }
    				for (EnemyMapLocation cel : removeCells) {
                        mapPositions.remove(cel);
                     }
		        }
		     }
		}
		listContainer = new Container<ScrollPane>(pane);
		listContainer.pack();
        // The list area is the popup height minus 180 and is anchored by its bottom 60 units above
        // the popup's bottom edge, centred horizontally.
        listContainer.setHeight(getHeight() - 180);
        listContainer.setPosition(getWidth() / 2, 60, Align.bottom);
        addActor(listContainer);
        if(arena != null)
            arena.setVisible(true);
	}
	
	/**
	 * Reloads botsList from the stored bot list. When this is not an update and the stored count
	 * reaches BOT_ENEMIES_AMOUNT, loading ends and the view is redrawn. For example, with an
	 * amount of 5 and 5 stored entries, the list is shown; with 3 entries, isLoading is left as it
	 * was.
	 */
	private void generateBots(boolean isUpdate){
        botsList.clear();
		int currPlaceIndex = initExistingEnemies(false,isUpdate);
		int enemyIndex = isUpdate ? enemies.size() : currPlaceIndex;
		new Random();
		if (!isUpdate && enemyIndex >= GameConfig.getInstance().BOT_ENEMIES_AMOUNT)
		{
			isLoading = false;
			updateView();
		}
	}
    protected void createLoadingLabels(){
    	loading = new Label(LocalizationHolder.getCurrentLocalization().LOADING,new Label.LabelStyle(PiratesGame.instance.assets.font32,Color.WHITE));
    	loading.setPosition(getX(Align.center), getY(Align.center), Align.center);
    }
    
    protected void createErrorLabels(){
    	error = new Label(LocalizationHolder.getCurrentLocalization().CANT_ENEMIES ,new Label.LabelStyle(PiratesGame.instance.assets.font26,Color.RED));
    	error.setPosition(getX(Align.center), getY(Align.center), Align.center);
    }
	
	private void generateOpponents()
	{
		// Cleared first so that initExistingEnemies does not append stored entries a second time.
		enemies.clear();
		generateBots(false);
	}
	
	@Override
	protected String getTitleString() {
		return LocalizationHolder.getCurrentLocalization().CHOOSE_OPPONENT;
	}

	
    @Override
    public void clearPopupBeforeRemove() {
        super.clearPopupBeforeRemove();
        if(backgroundTexture != null){
            backgroundTexture.dispose();
        }
    }

	/**
	 * Builds a placeholder opponent only to measure the height of a row. The pixmap is the
	 * parent's width minus 250 (or the popup's own width when there is no parent) and the row
	 * height plus 30; for a 1280-wide parent and a 100-high row, that gives 1030x130 at alpha
	 * 0.75. The pixmap is disposed once the Texture is created from it.
	 */
	private Texture getBackgroundTexture()
	{
		OpponentIdentificationModel op = new OpponentIdentificationModel();
		op.spartania = new Evostar();
		op.spartania.rank = 0L;
		op.spartania.level = 0;
		op.spartania.name = "ABC";
		op.spartania.resources = new Resources(0L,0L,0L,0L,0L,0L);
		op._id = "";
		Color c = new Color(0.96F,0.855F,0.655F,0.75F);
		EnemyRowContainer ec = new EnemyRowContainer(op,false,false);
		Pixmap p = PixmapFactory.createPixmap(getParent() != null ? (int)getParent().getWidth()-250 : (int)getWidth()-250 , (int)(ec.getHeight()+30),c,false);
		Texture back = new Texture(p);
		p.dispose();
		return back;
	}
	
	/**
	 * Removes the actors that updateView swaps in and out. The arena is only hidden, and
	 * createOpponentsList makes it visible again.
	 */
	public void clearContentActors(){
        if(loading != null)loading.remove();
        if(error != null)error.remove();
        if(listContainer != null)listContainer.remove();
        if(loader != null)loader.remove();
        if (arena != null)
		{
			arena.setVisible(false);
		}
    }
	
	/**
	 * Loads the stored list and drops the entries that shouldRemove accepts; the pruned list is
	 * not written back here. Without isUpdate, entries that were not won go into enemies (and into
	 * botsList when isReal is false), and the pruned size is returned. With isUpdate, only map
	 * cells are freed and the result is 0, as it is when nothing is stored.
	 */
	private int initExistingEnemies(boolean isReal,boolean isUpdate){
		int currPlaceIndex = 0 ;
    	EnemiesList list = EncryptedPrefs.getObject(isReal ? "sp_rol" : "sp_fol",EnemiesList.class);
    	if(list != null&&list.list!=null){
    		//Clear enemies that needs to removed
    		ArrayList<EnemyWrapper> delList = new ArrayList<EnemyWrapper>();
    		for(EnemyWrapper ew : list.list){
    			if(shouldRemove(ew))
			    	delList.add(ew);
    		}
    		for (EnemyWrapper del : delList) {
                list.list.remove(del);
            }
    		delList.clear();
    		if(!isUpdate){

    			for(EnemyWrapper ew : list.list){
					if(shouldShow(ew))
    					enemies.add(ew);

					if (!isReal && shouldShow(ew))
					{
						botsList.add(ew);
					}
    			}
    			if(enemies != null){
    				for(int i = 0 ; i < enemies.size(); i++){
    					
        				if(enemies.get(i).getCurrPositionIndexOnMap() != null){
            				ArrayList<EnemyMapLocation> removeCells = new ArrayList<EnemyMapLocation>();
                            for (EnemyMapLocation ec : mapPositions) {
                                if (ec.getX() == enemies.get(i).getCurrPositionIndexOnMap().getX() && ec.getY() == enemies.get(i).getCurrPositionIndexOnMap().getY()) {
                                    removeCells.add(ec);
                                }
                            }
                            for (EnemyMapLocation cel : removeCells)
                            {
                                mapPositions.remove(cel);
                            }
        				}
        			 }
        		}
    			// This count includes won entries, not only the ones shown.
    			currPlaceIndex = list.list.size();

    		}else{

                // On update, cells are freed for every stored entry, including won ones, whereas
                // the branch above frees them only for entries shown in enemies.
                for(int i = 0 ; i < list.list.size(); i++){
                    if(list.list.get(i).getCurrPositionIndexOnMap() != null){
                        ArrayList<EnemyMapLocation> removeCells = new ArrayList<EnemyMapLocation>();
                        for (EnemyMapLocation ec : mapPositions){
                            if(ec.getX() == list.list.get(i).getCurrPositionIndexOnMap().getX() && ec.getY() == list.list.get(i).getCurrPositionIndexOnMap().getY()){
                                removeCells.add(ec);
                            }
                        }
                        for (EnemyMapLocation cel : removeCells) {
                            mapPositions.remove(cel);
                        }
                    }
                }
    		}
    	}
    	return currPlaceIndex;
	}
    
    private void getOpponentsFromServer(){
		// The challenge request runs asynchronously, while generateOpponents runs at once.
		getNextChallenge();
    	generateOpponents();
    }
    /**
     * After the click action and sound, shows a row for op centred on the popup's parent.
     */
    protected void setOnClick(final Group actor, final Texture background, final OpponentIdentificationModel op,final boolean isChallenge){
        ClickableFactory.setClick(actor, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
            @Override
			public void after() {
            	createEnemyRow(op, background,false,isChallenge);
            }
        });
    }
    
    public void setCurrentEnemy(Group g)
    {
    	if(currSelectedEnemy != null){
        	removeActor(currSelectedEnemy);
        	currSelectedEnemy = null;
        }
        currSelectedEnemy = g;
    }
    
    public void updateView(){
    	if(isError){
    		clearContentActors();
    		addActor(error);
    	}else if(isLoading){
    		clearContentActors();
    		addActor(loading);
    		// A new loader is made each time loading is shown, and clearContentActors removes the
    		// old one.
    		loader = Loader.getSmallLoader(getWidth(), getHeight());
    		addActor(loader);
    	}else{ 
    		clearContentActors();
            createOpponentsList();
    	}
    	columnsToFront();
	}

    
    private boolean shouldShow(EnemyWrapper enemy)
    {
    	// Won opponents are hidden but stay stored until shouldRemove expires them.
    	return !enemy.didWon();
    }
    
    
    // An enemy is removed once it has outlived its lifetime, or once the waiting time after a win has passed
    private boolean shouldRemove(final EnemyWrapper ew)
    {
    	boolean res = false;
    	long now = Perets.now();
    	long timeCreated = ew.getTimeCreated();
    	// Applies to every entry, won or not. For example, with 30 minutes, an entry created at t
    	// is dropped once now exceeds t + 1,800,000 ms.
    	long deleteTime = timeCreated + GameConfig.getInstance().TIME_FOR_NEW_REAL_ENEMY_MINUTES*60000;
    	boolean secTest = deleteTime < now;
		if(secTest)
			return true;
    	if(ew.didWon()){
            long timeWon = ew.getTimeWon();
            boolean isReal = ew.getOpponentIdentificationModel().isRealEnemy();
            // Won entries wait a different number of minutes depending on isRealEnemy; for
            // example, 10 minutes means 600,000 ms after timeWon.
            long msDelta = (isReal ? GameConfig.getInstance().TIME_FOR_NEW_ENEMY_MINUTES : GameConfig.getInstance().TIME_FOR_NEW_BOT_MINUTES)*60000;
            long timeToDelete = timeWon + msDelta;
            res =  timeToDelete < now ? true : false;

    	}
    	return res;

	}
    private void requestEnemiesData(){
    	isLoading = true;
    	isError = false;
		// In the tutorial, one opponent built from the player's own data is shown at once, with no
		// server call.
		if(PiratesGame.instance.tutorial.isInTutorial()){
			OpponentIdentificationModel o = CreateFakeOpponent.getMeAsOpponent();
    		o.spartania.name = "NoCrashNoCrans";
    		o.spartania.fillResources();
    		enemies.clear();
    		enemies.add(new EnemyWrapper(o,false));
    		isLoading = false;
    	}else{
    		getOpponentsFromServer();
    	}
    	// Outside the tutorial, the view may still show loading here; the challenge callback later
    	// calls updateView again.
    	updateView();
    }
    
    private void getNextChallenge()
	{
		challenge = EncryptedPrefs.getObject("sp_cc", EnemyWrapper.class);
		// A stored challenge that has not been won is reused and no request is made; otherwise it
		// is cleared and a new one is requested.
		if(challenge == null || challenge.didWon()){
			EncryptedPrefs.clearValue("sp_cc");
			final Random random = new Random();
			Perets.getChallengeOpponent(new LoadingActionListener<OpponentIdentificationModel>(new IPeretsActionCompleteListener<OpponentIdentificationModel>() {
				
				@Override
				public void onFail(final PeretsError error) {
					// The callback may arrive off the render thread, so the flag changes and
					// updateView are posted to it, since scene2d actors must be changed there.
					Gdx.app.postRunnable(new ActionRunnable(new Action2() {
						@Override
						public void run() {
							// A failure shows the error label in place of the list.
							super.run();isLoading = false;isError = true;updateView();
						}
					}));
				}
				
				@Override
				public void onComplete(final OpponentIdentificationModel param) {
					Gdx.app.postRunnable(new ActionRunnable(new Action2() {
						@Override
						public void run() {
							super.run();
							if(param != null){
								Log2.logDebug("CHALLENGE", param.spartania.name);
								param._id="000000000000000000000000";
								challenge = new EnemyWrapper(param, false,true);
								// An island is picked only when challangeIslends is non-empty,
								// since nextInt throws for 0. The chosen island is removed so it
								// is not handed out again.
								if(!challangeIslends.isEmpty()){
									int rand = random.nextInt(challangeIslends.size());
									challenge.setEnemyMapPosition(challangeIslends.get(rand));
									challangeIslends.remove(rand);
								}

								// Saved so that later openings reuse this challenge until it is
								// won.
								EncryptedPrefs.putObject("sp_cc", challenge);
							}else{
								// A null result clears the challenge, but the view is still
								// refreshed.
								challenge = null;
							}
							updateView();
						}
					}));
				}
			} ),Perets.gameData().challengeLevel == null ? 0 : Perets.gameData().challengeLevel.intValue());
		}
	}
}
