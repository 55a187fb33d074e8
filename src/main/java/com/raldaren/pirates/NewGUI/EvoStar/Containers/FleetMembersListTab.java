package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.ClansRequestsHelper;
import com.raldaren.pirates.NewGUI.EvoStar.RankingPopup.FleetRequestContainer;
import com.raldaren.pirates.NewGUI.EvoStar.RankingPopup.RankPlayerContainer;
import com.raldaren.pirates.NewGUI.EvoStar.RankingPopup.RankingListTab;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.Loader;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.battle2.TrophyComparator;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.FleetData.FleetMemberModel;
import com.raldaren.pirates.perets.Models.FleetData.FleetModel;
import com.raldaren.pirates.perets.Models.StateManager;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.ClanWithMembersResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ClanWarRoster;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Clan tab listing the clan's join requests and members
 */
public class FleetMembersListTab extends RankingListTab
{
    private FleetModel myClan;
    private Label noClanLabel;

    /**
     * C'tor for the clan members list
     * 
     * @param _width
     *            Width of the tab
     * @param _height
     *            Height of the tab
     * @param _myClan
     *            The clan whose members and requesters are listed
     * @param opponentsByTrophies
     *            Clan members
     * @param requestersByTrophies
     *            Players requesting to join
     */
    public FleetMembersListTab(float _width , float _height , FleetModel _myClan , ArrayList<OpponentIdentificationModel> opponentsByTrophies , ArrayList<OpponentIdentificationModel> requestersByTrophies)
    {
        super(_width, _height,true);

        // Registered on the bus. Its only bus use is posting a ClanWarRoster in
        // getMyClanDetails.
        EventBus.register(this);

        // refreshData rebuilds both lists from _myClan, so the two list arguments play no part in
        // what is shown.
        refreshData(_myClan, opponentsByTrophies, requestersByTrophies);
    }
    
    /**
     * Converts clan member models into the row model the ranking containers draw. An empty input
     * gives an empty list. The 50 is only the initial capacity, so larger clans still fit. Each
     * member's trophies is unboxed with longValue(), so a member with null trophies throws.
     */
    private ArrayList fleetMemberToEvo(ArrayList<FleetMemberModel> memberModels) {
    	ArrayList<OpponentIdentificationModel> retVal = new ArrayList<OpponentIdentificationModel>(50);
    	for (FleetMemberModel fleetMemberModel : memberModels) {
    		OpponentIdentificationModel newEvo = new OpponentIdentificationModel();
    		newEvo._id = fleetMemberModel.userId;
    		newEvo.spartania = new Evostar(true);
    		newEvo.spartania.name = fleetMemberModel.name;
    		newEvo.spartania.level = fleetMemberModel.level;
    		newEvo.spartania.resources.newTrophies = fleetMemberModel.trophies.longValue();
    		retVal.add(newEvo);

    	}
		return retVal;
    }

    /**
     * A small labels to be shown between containers in the scroll
     * 
     * @param txt
     *            The text to show in the label
     * @return The inflated actor container with the label acting as it's child
     */
    private Group getLabelForScroll(String txt)
    {
        Label lbl = new Label(txt, new Label.LabelStyle(GameAssets.instance.font28, Colors.SKY_BLUE));
        lbl.pack();

        Group lblContainer = new Group();
        lblContainer.setSize(lbl.getWidth(), lbl.getHeight() + 15);
        // The container is 15 taller than the label, leaving 7.5 above and below it. The label is
        // centred 15 left of the container's middle.
        lbl.setPosition(lblContainer.getWidth() / 2 - 15, lblContainer.getHeight() / 2, Align.center);

        lblContainer.addActor(lbl);
        return lblContainer;
    }

    /**
     * Get the clan details from the server
     * 
     * @param shouldTryUpdateClanWar
     *            Do we want to update a war?
     */
    private void getMyClanDetails(final boolean shouldTryUpdateClanWar)
    {
        // Runs only after getMyClanMembers has stored the members cache, so the roster posted
        // below reads the fresh lists.
        getMyClanMembers(new AfterMethod() {
            @Override
            public void after()
            {
                fillScroll(false, false); 
                if(shouldTryUpdateClanWar){                
                	EventBus.post(new ClanWarRoster(Perets.currClanWarData, Perets.cachedClanMembersList, Perets.cachedEnemyClanMembersList));                	
                }
            }
        });
    }

    /**
     * Get the members of this clan from the server, or from the cache if it is still fresh
     * 
     * @param method
     *            Called once the members are available
     */
    private void getMyClanMembers(final AfterMethod method)
    {
        // Fetches when the interval since the last update has passed, or when either cache is
        // missing. Otherwise it reuses the cached members.
        if (sholdUpdateClanMembers())
        {
            ClansRequestsHelper.getClanWithMembers(new LoadingActionListener<ClanWithMembersResult>(new IPeretsActionCompleteListener<ClanWithMembersResult>() {
                @Override
                public void onComplete(final ClanWithMembersResult result)
                {
                    // Running the results in a runnable to make sure it's running on the rendering thread
                    Gdx.app.postRunnable(new ActionRunnable(new Action2() {
                        @Override
                        public void run()
                        {
                            super.run();

                            // Remove the current scroll container
                            if (scrollContainer != null)
                            {
                                // Replaced with a fresh container so the fillScroll in
                                // method.after() starts from an empty list instead of appending to
                                // the old rows.
                                scrollContainer.remove();
                                setScrollContainer();
                            }

                            // set cached result
                            StateManager.ClansLastUpdatedTime = Perets.now();

                            // update data
                            Perets.currClanData = result.clan;
                            myClan = Perets.FleetData();
                            opponentsByTrophies = result.getMembersByTrophies();
                            requestersByTrophies = result.requesters;

                            // Cache the members
                            Perets.cachedClanMembersList = opponentsByTrophies;

                            // Rebuilds the clan total by summing member trophies, skipping any
                            // null member, model or value. The sum overwrites the server's value,
                            // e.g. members with 1200, 800 and a null give 2000.
                            if (GameConfig.getInstance().USE_BAD_CLAN_TROPHIES_CALC)
                            {
                                // GET TROPHIES BY MEMBERS
                                long tmpTrophiesCounter = 0;
                                for (int i = 0; i < Perets.cachedClanMembersList.size(); i++)
                                {
                                    if (Perets.cachedClanMembersList != null && Perets.cachedClanMembersList.get(i) != null && Perets.cachedClanMembersList.get(i).spartania != null && Perets.cachedClanMembersList.get(i).spartania.resources != null && Perets.cachedClanMembersList.get(i).spartania.resources.newTrophies != null)
                                    {
                                        tmpTrophiesCounter += Perets.cachedClanMembersList.get(i).spartania.resources.newTrophies;
                                    }
                                }
                                Perets.currClanData.trophies = tmpTrophiesCounter;
                            }

                            // Both caches must be set before method.after(), because its
                            // fillScroll and roster post read them.
                            Perets.cachedClanRequesters = requestersByTrophies;

                            method.after();

                            // Flags are cleared after the scroll is filled, so updateView shows
                            // the new list and not the loader or error.
                            isError = false;
                            isLoading = false;
                            updateView();
                        }
                    }));
                }

                @Override
                public void onFail(PeretsError error)
                {
                    // With no members, updateView falls back to the error label because isError is
                    // set.
                    opponentsByTrophies = null;

                    isError = true;
                    isLoading = false;
                    updateView();
                }
            }));
        }
        else
        {
            // Cached members are used as they are, and requestersByTrophies keeps its current
            // value.
            opponentsByTrophies = Perets.cachedClanMembersList;
            method.after();
            // A fresh container is set so the rows are filled once and not appended to earlier rows.
            if (scrollContainer != null)
            {
                scrollContainer.remove();
                setScrollContainer();
            }
            fillScroll(false, true);
        }
    }

    /**
     * Do we need to update clan members?
     * 
     * @return If we should update members, returns true
     */
    private boolean sholdUpdateClanMembers()
    {
        // Any missing cache forces a fetch regardless of elapsed time.
        return (Perets.now() - StateManager.ClansLastUpdatedTime > GameConfig.getInstance().TIME_BETWEEN_CLAN_UPDATE_MINUTES || Perets.currClanData == null || Perets.cachedClanMembersList == null);
    }

    /**
     * Add a requesting user to the scroll container
     * 
     * @param specificUser
     *            The user to add
     * @param back
     *            The background actor of this user
     * @param i
     *            The index of the user in the list
     */
    protected void addUser(OpponentIdentificationModel specificUser, Pixmap back, int i)
    {
        FleetRequestContainer rankPlayerGroup = new FleetRequestContainer(specificUser);

        // Container that holds the background and the request row
        Group userHolder = new Group();
        userHolder.setSize(back.getWidth(), back.getHeight());

        // Rows alternate between two backgrounds. Each texture is created once, on first use, and
        // then shared by every row and by both addUser overloads. The even texture comes from the
        // first back passed in, while row size always follows the current back.
        if (i % 2 == 0)
        {
            if (evenBackground == null)
            {
                evenBackground = new Texture(back);
            }
            userHolder.addActor(new Image(evenBackground));
        }
        else
        {
            if (oddBackground == null)
            {
                Pixmap backOdd = getPixmap(true, false);
                oddBackground = new Texture(backOdd);
                // The odd pixmap is disposed right after upload, since the Texture holds its own
                // copy of the pixels.
                backOdd.dispose();
            }
            userHolder.addActor(new Image(oddBackground));
        }

        rankPlayerGroup.setPosition(userHolder.getWidth() / 2, userHolder.getHeight() / 2, Align.center);
        userHolder.addActor(rankPlayerGroup);

        scrollContainer.addItem(userHolder);
    }

    /**
     * Add a clan member to the scroll container
     * 
     * @param specificUser
     *            The user to add
     * @param back
     *            The background actor of this user
     * @param i
     *            The index of the user in the list
     * @param role
     *            The member's role name in the clan
     */
    protected void addUser(OpponentIdentificationModel specificUser, Pixmap back, int i, String role)
    {
        RankPlayerContainer rankPlayerGroup = new RankPlayerContainer(specificUser, role);

        // Container that holds the background and the player row
        Group userHolder = new Group();
        userHolder.setSize(back.getWidth(), back.getHeight());

        // Same lazily built, shared textures as the requester overload.
        if (i % 2 == 0)
        {
            if (evenBackground == null)
            {
                evenBackground = new Texture(back);
            }
            userHolder.addActor(new Image(evenBackground));
        }
        else
        {
            if (oddBackground == null)
            {
                Pixmap backOdd = getPixmap(true, false);
                oddBackground = new Texture(backOdd);
                backOdd.dispose();
            }
            userHolder.addActor(new Image(oddBackground));
        }

        rankPlayerGroup.setPosition(userHolder.getWidth() / 2, userHolder.getHeight() / 2, Align.center);
        userHolder.addActor(rankPlayerGroup);
        scrollContainer.addItem(userHolder);
    }

    /**
     * Here we create the error labels, one for a failed request and one for empty list
     */
    @Override
    protected void createErrorLabels()
    {
        error = new Label("CANT_GET_CLAN", new Label.LabelStyle(PiratesGame.instance.services.font26, Color.RED));
        error.setPosition(getX(Align.center), getY(Align.center), Align.center);

        noClanLabel = new Label("NO_CLAN_USERS", new Label.LabelStyle(PiratesGame.instance.services.font26, Color.RED));
        noClanLabel.setPosition(getX(Align.center), getY(Align.center), Align.center);
    }

    /**
     * Fill the scroller with the different requests
     * 
     * @param isEnemy
     *            Are we watching at the enemy's users (no tab on RankingList?)
     * @param isFromCache
     *            Are we using cached values?
     */
    @Override
    protected void fillScroll(boolean isEnemy, boolean isFromCache)
    {
        scrollContainer.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        Pixmap back = getPixmap(false, false);

        if (requestersByTrophies != null)
        {
            // Requesters are sorted by trophies before ranks are given, so fallback ranks follow
            // that order.
            Collections.sort(requestersByTrophies, new TrophyComparator());

            // If I am in a clan and there are requesters, create the label "Requests"
            if (requestersByTrophies.size() > 0)
            {
                scrollContainer.addItem(getLabelForScroll("REQS"));

                for (int i = 0; i < requestersByTrophies.size(); i++)
                {
                    OpponentIdentificationModel specificUser = requestersByTrophies.get(i);

                    // Keep the existing rank unless there is none or the enemy's users are shown
                    if (specificUser.spartania.rank != null && !isEnemy)
                    {
                        if (specificUser.spartania.realRank != null)
                        {
                            // If it's the current logged in user
                            if (specificUser._id.equals(Perets.getUserId()))
                            {
                                // Add him the rank marked by the server
                                specificUser.spartania.rank = specificUser.spartania.realRank;
                            }
                        }
                    }
                    // Otherwise rank by position in the sorted list
                    else
                    {
                        specificUser.spartania.rank = i + 1L;
                    }

                    addUser(specificUser, back, i);
                }
            }
            else
            {
                // With no requesters, the "ncjrn" flag is cleared both in stored prefs and in the
                // in-memory map, so the two stay in step.
                EncryptedPrefs.putBoolean("ncjrn", false);
                Perets.staticNewNotificationAvailable.put("ncjrn", false);
            }
        }

        // If there are any opponents by trophies
        if (opponentsByTrophies != null)
        {
            // Members are sorted by trophies, and ranks are given by the same rule as requesters.
            Collections.sort(opponentsByTrophies, new TrophyComparator());

            // If I'm in a clan, show label of "Clan Members"
            if (opponentsByTrophies.size() > 0)
            {
                scrollContainer.addItem(getLabelForScroll("CLAN_MEMBERS"));
            }
            for (int i = 0; i < opponentsByTrophies.size(); i++)
            {
                OpponentIdentificationModel specificUser = opponentsByTrophies.get(i);

                // Keep the existing rank unless there is none or the enemy's users are shown
                if (specificUser.spartania.rank != null && !isEnemy)
                {
                    if (specificUser.spartania.realRank != null)
                    {
                        // If it's me
                        if (specificUser._id.equals(Perets.getUserId()))
                        {
                            specificUser.spartania.rank = specificUser.spartania.realRank;
                        }
                    }
                }
                // Otherwise rank by position in the sorted list
                else
                {
                    specificUser.spartania.rank = i + 1L;
                }

                // Every listed member must exist in myClan, since its role name is read with no
                // null check.
                addUser(specificUser, back, (i) , myClan.getClanMemberById(specificUser._id).getMemberRoleName());
            }
            
            if (isEnemy)
            {
                // Only the enemy's list gets the extra row; this tab always passes false.
                addDumbRow();
            }
        }

        // The even texture, if built from this pixmap, already holds its own copy, so disposing
        // here does not affect drawn rows.
        back.dispose();
    }

    /**
     * Creates a rectangle pattern for the list items
     * 
     * @param isEven
     *            Use the alternate (pink) color instead of firebrick
     * @param isMe
     *            Is it me (marks differently)
     * @return Returns the pixmap representing one background
     */
    @Override
    protected Pixmap getPixmap(boolean isEven, boolean isMe)
    {
        // A throwaway model used only to measure one row's height for the background size.
        OpponentIdentificationModel hopa = new OpponentIdentificationModel();
        hopa.spartania = new Evostar();
        hopa.spartania.rank = 0l;
        hopa.spartania.level = 0;
        hopa.spartania.name = "ABC";
        hopa.spartania.resources.newTrophies = 0l;
        hopa._id = "";

        Color clr = Color.FIREBRICK;
        if (isEven)
        {
            clr = Color.PINK;
        }
        RankPlayerContainer tmpContainer = new RankPlayerContainer(hopa, isMe, false, false);
        // The background is as wide as the tab, truncated to int, and 10 taller than a row, e.g. a
        // 90-high row gives a 100-high background.
        Pixmap pixmap = PixmapFactory.createPixmap((int) getWidth(), (int) (tmpContainer.getHeight() + 10), clr, false);
        return pixmap;
    }

    protected void refreshData(FleetModel _myClan, ArrayList<OpponentIdentificationModel> opponentsByTrophies, ArrayList<OpponentIdentificationModel> requestersByTrophies)
    {
        myClan = _myClan;
        // Both lists are rebuilt from the clan model, so null members or requestingToJoin throws
        // here.
        this.opponentsByTrophies = fleetMemberToEvo(_myClan.members);
        this.requestersByTrophies = fleetMemberToEvo(_myClan.requestingToJoin);

        isError = false;
        isLoading = false;

        // The old container is detached before a new one is made, so rows from an earlier fill are
        // not shown twice.
        if (scrollContainer != null)
            scrollContainer.remove();
        setScrollContainer();

        // If I'm in a clan, fill scroll with all the sections
        if (Perets.gameData().userHasClan())
        {
            fillScroll(false, false);
        }

        updateView();
    }

    /**
     * Geting this Clan tab the new available data
     */
    public void reloadTab()
    {
        // If I'm in a clan, fill scroll with all the sections
        if (Perets.gameData().userHasClan())
        {
            // isLoading stays false during the request, so updateView keeps showing the current
            // list instead of the loader until the result arrives.
            isLoading = false;
            isError = false;

            getMyClanDetails(false);
            updateView();
        }
        else
        {
            isLoading = false;
            isError = false;

            updateView();
        }
    }

    /**
     * Intentionally empty: the data is supplied through refreshData and reloadTab
     */
    @Override
    public void requestData()
    {

    }

    /**
     * Updaing the view, using the superclass variables
     */
    @Override
    public void updateView()
    {
        // If error
        if (isError)
        {
            this.clearChildren();
            addActor(error);
        }
        else
        // If currently loading
        if (isLoading)
        {
            this.clearChildren();
            addActor(loading);

            addActor(Loader.getSmallLoader(getWidth(), getHeight()));
        }
        else
        // If have opponents
        if (opponentsByTrophies != null && opponentsByTrophies.size() > 0)
        {
            this.clearChildren();
            addActor(scrollContainer);
        }
        else
        // If empty list
        {
            this.clearChildren();
        }
    }
}
