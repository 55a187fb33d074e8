/*
 * Builds one horizontal row of a fleet list: a flag, the fleet name over a member tally out of 50,
 * a trophy image and label, an optional members button and a join/leave button, all in a Table
 * centred inside this Group. Every constructor chains into the four-argument one, which stores the
 * fields, builds the table in init, sizes the row to the packed table height and then centres and
 * adds the table. reloadClanRow repeats that sequence for a new model after dropping the old
 * table. With online counting on, the row registers on the event bus and rewrites its online label
 * from each posted count.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.ClanFlag;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.LongValueHolder;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.perets.Models.FleetData.FleetModel;
import com.raldaren.pirates.perets.Perets;

/**
 * A row in the fleets tab
 */
public class FleetRow extends Group
{
    protected Table content;
    /**
     * Rank position; -1 marks an unranked row, which init lays out without a members button.
     */
    protected int index;
    protected ClanFlag clanFlag;
    /**
     * Kept so reloadClanRow can resize the rebuilt row to the same width.
     */
    private float width;
    /**
     * Read at click time by JoinClanAction and MembersAction, so a reload changes what they act
     * on.
     */
    protected FleetModel clanModel;
    protected Label onlineUsersCount;
    protected boolean withOnlineCount;

    /**
     * C'tor.
     * 
     * @param model
     *            clan details
     * @param width
     *            the row width
     */
    public FleetRow(FleetModel model, float width)
    {
        // -1 selects the unranked layout in init.
        this(model, width, -1);
    }

    /**
     * C'tor.
     * 
     * @param model
     *            clan details
     * @param index
     *            rank position
     */
    protected FleetRow(FleetModel model, float width, int index)
    {
        this(model, width, index, false);
    }

    /**
     * C'tor.
     * 
     * @param clanModel
     *            clan details
     * @param index
     *            rank position
     */
    protected FleetRow(FleetModel clanModel, float width, int index, boolean withOnlineCount)
    {
        super();

        this.width = width;
        this.clanModel = clanModel;
        this.index = index;
        // These fields must be set before init, which reads withOnlineCount; setSize then needs
        // the packed table, and addContent centres using the size set just before.
        this.withOnlineCount = withOnlineCount;
        init(clanModel, index);
        setSize(width, content.getHeight());
        addContent();
    }

    public FleetRow(FleetModel model, float width, boolean withOnlineCount)
    {
        this(model, width, -1, withOnlineCount);
    }

    private void addContent()
    {
        // Centres the table on the row's midpoint, e.g. a 800x100 row puts the table's centre at
        // (400, 50).
        content.setPosition(getWidth() / 2, this.getHeight() / 2, Align.center);
        addActor(content);
    }

    private AfterMethod getButtonAction()
    {
        final FleetRow o = this;

        return new JoinClanAction(o);
    }

    private Actor getJoinButton(boolean inFleet, boolean canLeave)
    {
        SpartaniaButton button = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, ButtonColor.GREEN);
        // inFleet and canLeave give "LEAVE", inFleet alone gives "WAITING"; outside a fleet,
        // requiresInvite equal to true gives ":req", while null or false gives ":join" (the null
        // check avoids unboxing a null Boolean).
        Label text = new Label((inFleet) ? ((canLeave) ? "LEAVE" : "WAITING") : (clanModel.requiresInvite != null && clanModel.requiresInvite) ? ":req" : ":join",
                new LabelStyle(GameAssets.instance.font32, Color.WHITE));
        ActorCenterTextContainer container = new ActorCenterTextContainer(button, text);
        // Every label routes to the same JoinClanAction, which decides by the game data at click
        // time.
        ClickableFactory.setClick(container, EvoActions.basicGUI, Sounds.click, getButtonAction());
        return container;
    }

    private SpartaniaButton getMembersButton()
    {
        SpartaniaButton button = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, ButtonColor.GREEN, "members", GameAssets.instance.font28);

        ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.click, new MembersAction(this));

        return button;
    }

    /**
     * constructing the content: from, pngs, names, and join button.
     */
    protected void init(FleetModel model, int index)
    {
        content = new Table();
        clanFlag = new ClanFlag(1, 1, 1, 0.3f);
        content.add(clanFlag).padRight(20);

        Label name = new Label(model.name, new LabelStyle(GameAssets.instance.font26, Color.WHITE));

        // Tally is the member list size over a fixed 50, e.g. 12 members shows "12/50".
        Label onlineUsers = new Label(model.members.size() + "/50", new LabelStyle(PiratesGame.instance.assets.font26, Colors.TEAL));

        if (withOnlineCount)
        {
            // Blank placeholder until the first count event arrives.
            onlineUsersCount = new Label(" ", new LabelStyle(PiratesGame.instance.assets.font22, Colors.TEAL));

            // Only rows built with online counting subscribe to count events.
            EventBus.register(this);
        }

        WidgetGroup textGroup = new WidgetGroup();
        // The tally sits 30 units below the name.
        onlineUsers.setY(name.getY() - 30);

        textGroup.addActor(name);
        textGroup.addActor(onlineUsers);

        if (withOnlineCount)
        {
            // Placed 80 units right of the tally, on the same y.
            onlineUsersCount.setPosition(onlineUsers.getX() + 80, onlineUsers.getY());
            textGroup.addActor(onlineUsersCount);
        }

        content.add(textGroup).width(150).padRight(50);

        Image trophyImage = new Image(GameAssets.instance.trophy);
        content.add(trophyImage).padRight(20);

        Label trophyText = new Label("todoAddTrop", new LabelStyle(GameAssets.instance.font26, Color.WHITE));

        // Ranked rows give the trophy label less padding and add a members button; unranked rows
        // use padding 90 instead.
        if (index != -1)
        {
            content.add(trophyText).width(150).padRight(30);
            content.add(getMembersButton()).padRight(10);
        }
        else
        {
            content.add(trophyText).width(150).padRight(90);
        }

        // canLeave is fixed true, so the label reads "LEAVE" whenever the user has a clan.
        content.add(getJoinButton(Perets.gameData().userHasClan(), true));
        // Packing sizes the table to its cells, giving the height used for the row size.
        content.pack();

    }

    /**
     * Updates the online members label
     * 
     * @param count
     *            the number of online members
     */
    @Subscribe
    public void onOnlineUserCountChanged(LongValueHolder count)
    {
        // onlineUsersCount is null unless counting is on, so this guard is needed.
        if (withOnlineCount)
        {
            // A count of 7 shows "( 7 ONLINE  )".
            onlineUsersCount.setText("( " + count.getValueAsInt() + " ONLINE  )");
        }
    }

    public void reloadClanRow(FleetModel clanModel)
    {
        if (content != null)
        {
            // Detaches the old table so only the rebuilt one remains a child.
            content.clear();
            content.remove();
        }

        this.clanModel = clanModel;

        // index and withOnlineCount keep their constructor values, so the layout type stays the
        // same.
        init(clanModel, index);
        setSize(width, content.getHeight());
        addContent();
    }

}
