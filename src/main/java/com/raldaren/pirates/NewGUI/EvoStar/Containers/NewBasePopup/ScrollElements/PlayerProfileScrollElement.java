/*
 * Builds a scrollable profile popup for one player from an Evostar record. The constructor copies
 * trophies, name, level and the selected offense deck into fields, then init stacks titled
 * sections from top to bottom through the parent's addItem and space calls: main profile, stats,
 * seasons, captain, towers and the current offense deck. Each stat row pairs two CardStatContainer
 * values in a HorizontalGroup laid over a two-tone background group of width dataWidth. The deck
 * section keeps only collectibles present in the deck with a positive amount and lays them out as
 * CollectiblesShelf rows. When requested, the constructor then scrolls so the captain stats title
 * is at the top.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.CollectiblesShelf;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.CardStatContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.SelectAttackCardActor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.SelectCardActor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ParentScrollElements.FillablePopupScrollElement;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ProfilePopup.ProfileMainSection;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.RibbonLabel;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.User.DataHelper;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.perets.Models.User.Profile.AttackDeck;
import com.raldaren.pirates.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.MatchResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.strings.GameConfig;

import java.util.ArrayList;

public class PlayerProfileScrollElement extends FillablePopupScrollElement{

    private RibbonLabel captainStatsTitle;
    private ProfileMainSection main;

    private CollectiblesShelf shelfWithCollectibles;
    private RibbonLabel towersStatsTitle;
    /**
     * Gap placed between whole sections; ELEMENT_SPACING is the smaller gap between a title and
     * its rows.
     */
    private float SECTION_SPACING = 50;
    private float ELEMENT_SPACING = 5;
    /**
     * Field initializers run after the super constructor returns, so getWidth reflects the width
     * the parent set. For a width of 1000, dataWidth is 820 and propertyWidth is 390, which leaves
     * room for two stat boxes side by side in one row.
     */
    final float dataWidth = getWidth() * .82f;
    final float propertyWidth = dataWidth / 2 - 20;
    final float  sidesPad = 0;

    Evostar userData;
    private Long trophies;
    private Long maxTrophies;
    private Long legendaryTrophies;
    private String userName;
    private Integer level;

    private boolean isLocalUser;
    private String id;

    AttackDeck attackDeck;

    /**
     * Every field must be assigned before init, because each section builder reads them.
     * scrollToCaptainStats needs captainStatsTitle, which init creates, so it can only run
     * afterwards.
     */
    public PlayerProfileScrollElement(Evostar userData , boolean isLocalUser,String id,boolean toShowStars)
    {
        super(LocalizationHolder.getCurrentLocalization().PROFILE, false);
        this.userData = userData;
        this.trophies = userData.resources.getNewTrophies();
        this.maxTrophies = userData.resources.maxTrophiesGotten;
        this.legendaryTrophies = userData.resources.getLegendaryTrophies();
        this.userName = userData.name;
        this.level = userData.level;
        this.isLocalUser = isLocalUser;
        this.id = id;
        // The deck section reads this deck to decide which cards appear and with what amounts.
        attackDeck = userData.getSelectedOffenseDeck();
        init();

        if(toShowStars )
            scrollToCaptainStats();
    }

    /**
     * Returns a ribbon centred horizontally and placed 15 above this element's height. The caller
     * adds it with addItem.
     */
    private RibbonLabel addTitle(String title)
    {
        RibbonLabel sectionTitle = new RibbonLabel(title);
        sectionTitle.setPosition(getWidth()/2,getHeight() + 15,Align.center);
        return sectionTitle;
    }

    /**
     * Stretches the shared white texture by scale to width by 36 and tints it with
     * Colors.LIGHT_SHADOW.
     */
    private Image getBackGround(float width,boolean light)
    {
        Texture tex = GameAssets.instance.getWhiteTexture();
        Image bG = new Image(tex);
        bG.setScale(width,36);
        if(light)
        {
            bG.setColor(Colors.LIGHT_SHADOW);

        }
        else {
            bG.setColor(Colors.LIGHT_SHADOW);
        }
        return bG;
    }

    /**
     * Places two half-width strips with a 5 unit gap, so each stat in a row gets its own strip.
     * For width 820 each strip is 410 wide and the right one starts at x 415. The group is sized
     * width by 36 so rows can centre vertically on half its height.
     */
    private Group getBgGroup(float width,boolean light)
    {
        Group grp = new Group();
        Image left = getBackGround(width / 2f,light);
        Image right = getBackGround(width / 2f,!light);
        right.setX(width / 2f + 5);
        grp.addActor(left);
        grp.addActor(right);
        grp.setSize(width,36);
        return grp;
    }

    /**
     * The call order sets the vertical order of sections in the scroll. Spacing is added after
     * each section, including the final deck section.
     */
    private void init(){

        initMainSection();
        space(SECTION_SPACING);
        initStatsSection();
        space(SECTION_SPACING);
        initSeasonsSection();
        space(SECTION_SPACING);
        initCaptainSection();
        space(SECTION_SPACING);
        initTowersSection();
        space(SECTION_SPACING);
        initDecksSection();
        space(ELEMENT_SPACING);

    }

    private void initCaptainSection()
    {

        captainStatsTitle = addTitle(LocalizationHolder.getCurrentLocalization().CAPTAINS_STATS);

        addItem(captainStatsTitle);
        space(ELEMENT_SPACING);


        // Captain stats come from the shared table for the captain type at this player's level,
        // truncated to int for display.
        Integer dmg = DataHelper.getStatsByWarriorTypeAndLevel(WarriorType.captain, level).dmg.intValue();
        Integer hp = DataHelper.getStatsByWarriorTypeAndLevel(WarriorType.captain, level).hp.intValue();

        CardStatContainer cStat1 = new CardStatContainer(dmg.toString(), propertyWidth, true, LocalizationHolder.getCurrentLocalization().CAPTAIN_DAMAGE, null,false, Color.WHITE);
        CardStatContainer cStat2 = new CardStatContainer(hp.toString(), propertyWidth, true, LocalizationHolder.getCurrentLocalization().CAPTAIN_HEALTH, null,false, Color.WHITE);

        // Spacing takes up the width the two boxes leave free, pushing the second box to the right
        // edge. With dataWidth 820 and preferred widths 300 and 250, the spacing is 270.
        float spaceing = dataWidth - cStat1.getPrefWidth() - cStat2.getPrefWidth() - sidesPad;
        Group bg = getBgGroup(dataWidth,true);

        HorizontalGroup h = new HorizontalGroup();
        h.setWidth(dataWidth);
        h.space(spaceing);
        // Health is added first, so it shows on the left and damage on the right.
        h.addActor(cStat2);
        h.addActor(cStat1);
        h.setY(bg.getHeight() / 2);
        bg.addActor(h);

        addItem(bg);
    }

    private void initDecksSection()
    {
        addItem(addTitle(LocalizationHolder.getCurrentLocalization().CURRENT_OFFENCE_DECK));
        space(ELEMENT_SPACING);
        addCollectiblesRow(getWidth());
    }

    private void initMainSection(){
        // Receives the full width together with the id and local-user flag. clearDisposables later
        // releases its resources.
        main = new ProfileMainSection(userData , id ,isLocalUser , getWidth()  );
        space(SECTION_SPACING);
        addItem(main);
    }

    private void initSeasonsSection(){

        RibbonLabel seasonsTitle = addTitle(LocalizationHolder.getCurrentLocalization().SEASONS);

        addItem(seasonsTitle);
        space(ELEMENT_SPACING);


        // Four values fill two rows: current and last season trophies on the first, highest and
        // legendary trophies on the second.
        CardStatContainer cStat1 = new CardStatContainer(trophies.toString(), propertyWidth, true, LocalizationHolder.getCurrentLocalization().CURRENT_SEASON_TROPHIES, null,false, Color.WHITE);
        CardStatContainer cStat2 = new CardStatContainer(maxTrophies.toString(), propertyWidth, true, LocalizationHolder.getCurrentLocalization().HIGHEST_SEASON_TROPHIES, null,false, Color.WHITE);
        CardStatContainer cStat3 = new CardStatContainer(userData.lastSeasonPrizes.newTrophies.toString(), propertyWidth, true, LocalizationHolder.getCurrentLocalization().LAST_SEASON_TROPHIES, null,false, Color.WHITE);
        CardStatContainer cStat4 = new CardStatContainer(legendaryTrophies.toString(), propertyWidth, true, LocalizationHolder.getCurrentLocalization().LEGENDARY_TROPHIES, null,false, Color.WHITE);

        // The first row's spacing is computed from the current and last season boxes. The second
        // row computes its own spacing from its pair.
        float spaceing = dataWidth - cStat1.getPrefWidth() - cStat3.getPrefWidth() - sidesPad ;

        Group bg1 = getBgGroup(dataWidth,true);
        Group bg = getBgGroup(dataWidth,false);

        HorizontalGroup h = new HorizontalGroup();
        h.setWidth(dataWidth);
        h.space(spaceing);
        h.addActor(cStat1);
        h.addActor(cStat3);
        h.setY(bg1.getHeight() / 2);
        bg1.addActor(h);

        addItem(bg1);

        space(ELEMENT_SPACING);

        HorizontalGroup h2 = new HorizontalGroup();
        h2.setWidth(dataWidth);
        h2.space(dataWidth - cStat2.getPrefWidth() - cStat4.getPrefWidth() - sidesPad);
        h2.addActor(cStat2);
        h2.addActor(cStat4);
        h2.setY(bg.getHeight() / 2);
        bg.addActor(h2);

        addItem(bg);
    }

    private void initStatsSection(){

        addItem(addTitle(LocalizationHolder.getCurrentLocalization().STATS));
        space(15);

        // When no record is available, the stats are requested by id. On completion the listener
        // replaces userData and attackDeck with the opponent record from the result, and onFail
        // does nothing.
        if (userData == null) {
            Perets.getPlayerStats(id, new LoadingActionListener<MatchResult>(new IPeretsActionCompleteListener<MatchResult>() {
                @Override
                public void onComplete(MatchResult data) {
                    userData = data.opponent;
                    attackDeck = userData.getSelectedOffenseDeck();
                }

                @Override
                public void onFail(PeretsError error) {

                }
            }));
        }


        // Skulls show perfectWins and wins show totalWins. Wins are added first, so they appear on
        // the left.
        CardStatContainer cStat1 = new CardStatContainer(userData.profile.perfectWins.toString(), propertyWidth, true, LocalizationHolder.getCurrentLocalization().SKULLS, null,false, Color.WHITE);
        CardStatContainer cStat2 = new CardStatContainer(userData.profile.totalWins.toString(), propertyWidth, true, LocalizationHolder.getCurrentLocalization().WINS, null,false, Color.WHITE);

        float spaceing = dataWidth - cStat1.getPrefWidth() - cStat2.getPrefWidth() - sidesPad;
        Group bg = getBgGroup(dataWidth,true);

        HorizontalGroup hStat = new HorizontalGroup();
        hStat.setWidth(dataWidth);
        hStat.space(spaceing);
        hStat.addActor(cStat2);
        hStat.addActor(cStat1);
        hStat.setY(bg.getHeight() / 2);
        bg.addActor(hStat);

        addItem(bg);
    }

    private void initTowersSection(){

        towersStatsTitle = addTitle(LocalizationHolder.getCurrentLocalization().TOWER_STATS);
        addItem(towersStatsTitle);
        space(ELEMENT_SPACING);


        // Tower damage reuses lieutenant stats at the player's level. Health comes from the
        // outpost health value, cast to int.
        Integer dmg = DataHelper.getStatsByWarriorTypeAndLevel(WarriorType.lieutenant, level).dmg.intValue();
        Integer hp = (int) DataHelper.getOutpostHealth(level);

        CardStatContainer cStat1 = new CardStatContainer(dmg.toString(), propertyWidth, true, LocalizationHolder.getCurrentLocalization().TOWER_DAMAGE, null,false, Color.WHITE);
        CardStatContainer cStat2 = new CardStatContainer(hp.toString(), propertyWidth, true, LocalizationHolder.getCurrentLocalization().TOWER_HEALTH, null,false, Color.WHITE);

        float spaceing = dataWidth - cStat1.getPrefWidth() - cStat2.getPrefWidth() - sidesPad;
        Group bg = getBgGroup(dataWidth,true);

        HorizontalGroup h = new HorizontalGroup();
        h.setWidth(dataWidth);
        h.space(spaceing);
        h.addActor(cStat2);
        h.addActor(cStat1);
        h.setY(bg.getHeight() / 2);
        bg.addActor(h);

        addItem(bg);
    }

    /**
     * Layout runs first so preferred height and positions are current. scrollY is measured from
     * the top of the content, so subtracting the title holder's top from the total height gives
     * its distance from the top. For a height of 3000 and a top at 1800, scrollY is 1200.
     */
    private void scrollToCaptainStats()
    {
        getScrollPane().layout();
        getScrollPane().setScrollY(getScrollPane().getPrefHeight() - captainStatsTitle.getParent().getY(Align.top));
    }

    /**
     * Groups card actors into shelves of GRID_COLS_COUNT. A shelf is flushed before the card whose
     * count j is a positive multiple of the column count. With 4 columns and 10 cards, shelves of
     * 4 and 4 are added inside the loop and one of 2 after it.
     */
    protected void AddCardToDeck(ArrayList<CollectiblesDataModel> dataToiterate)
    {


        ArrayList<SelectCardActor> actorsCollection = new ArrayList<SelectCardActor>();
        int j = 0;
        boolean insertLastRowStillNotAddedCards = false;
        boolean haveSkippedCards = false;
        // The four extra iterations past the list only advance j and add no actors.
        for (int i = 0; i < dataToiterate.size() + 4; i++) {

            if (i < dataToiterate.size()){

                CollectiblesDataModel currCollectible = dataToiterate.get(i);
                int indexInDeck = attackDeck.getCardIndexBySerial(currCollectible.serialNumber);

                // Once set, both flags stay true for the rest of the loop. Lists built by
                // addCollectiblesRow hold only cards found in the deck with a positive amount, so
                // that caller never enters this branch.
                if (!haveSkippedCards && (indexInDeck == -1 || attackDeck.cards.get(indexInDeck).amount == 0))
                {
                    //first time skipping a card
                    insertLastRowStillNotAddedCards = true;
                    haveSkippedCards = true;
                }

                if (((j/GameConfig.getInstance().GRID_COLS_COUNT > 0)&&j % GameConfig.getInstance().GRID_COLS_COUNT == 0) || insertLastRowStillNotAddedCards) {
                    shelfWithCollectibles = new CollectiblesShelf(false,true,true, actorsCollection.toArray(new SelectAttackCardActor[actorsCollection.size()]));
                    actorsCollection.clear();
                    addItem(shelfWithCollectibles);
                }

                // The serial is held in a final local so the anonymous actor can capture it.
                final Integer cardToPrintInThisIteration = currCollectible.serialNumber;
                // Each actor shows its amount indicator and no buttons, because initButtons is
                // overridden to do nothing.
                actorsCollection.add(new SelectAttackCardActor(userData, attackDeck, cardToPrintInThisIteration) {
                    @Override
                    protected void addSpecificIndicators() {
                        addAmountIndicator();
                    }

                    @Override
                    protected void initButtons() {
                    }
                });

            }

            j++;
        }

        // Flushes whatever is left after the loop. An empty input list still adds one shelf,
        // holding no actors.
        shelfWithCollectibles = new CollectiblesShelf(false, true,true, actorsCollection.toArray((new SelectAttackCardActor[actorsCollection.size()])));
        actorsCollection.clear();
        addItem(shelfWithCollectibles);
    }

    public void addCollectiblesRow(float scrollWidth) {

        // Any shelf built earlier is removed first, so the field refers only to the newest shelf.
        if (shelfWithCollectibles != null){
            shelfWithCollectibles.remove();
            shelfWithCollectibles = null;
        }

        Group group = new Group();

        Pixmap bg = PixmapFactory.createPixmap((int)scrollWidth, 125, Color.DARK_GRAY,false);
        Texture tex = new Texture(bg);
        bg.dispose();
        Image image = new Image( tex);
        image.setPosition(0,0, Align.bottomLeft);

        group.addActor(image);
        tex.dispose();

        // do not show fake cards with 0 amount
        ArrayList<CollectiblesDataModel> dataToiterate = new ArrayList<CollectiblesDataModel>();

        // Keeps a collectible only when the deck has its serial (index zero or above) and its
        // amount there is positive. The list order follows the global collectibles list.
        for (int j = 0; j < Perets.getCollectiblesData().size(); j++) {

            CollectiblesDataModel collectible = (CollectiblesDataModel) Perets.getCollectiblesData().get(j);
            int collectibleIndexInDeck = attackDeck.getCardIndexBySerial(collectible.serialNumber);

            if (collectibleIndexInDeck >= 0 && attackDeck.cards.get(collectibleIndexInDeck).amount > 0){
                dataToiterate.add((CollectiblesDataModel) Perets.getCollectiblesData().get(j));
            }
        }

        AddCardToDeck(dataToiterate);
    }

    /**
     * Only the main section has resources to release. It is checked for null because init is what
     * creates it.
     */
    @Override
    public void clearDisposables() {
        if(main!=null)
            main.clearDisposables();
    }

    /**
     * All content is added from the constructor through init, so this override adds nothing.
     */
    @Override
    protected void fillScroll() {

    }
}
