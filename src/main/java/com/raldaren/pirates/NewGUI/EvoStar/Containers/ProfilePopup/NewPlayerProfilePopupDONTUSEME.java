/*
 * Builds a scrolling profile popup from one player's Evostar data. The constructor copies
 * trophies, level, clan and the selected offence deck into fields, then stacks a main header,
 * stats, seasons, captain stats and that deck's cards into a ScrollContainer, in that order. Each
 * stat row pairs two CardStatContainers pushed to the left and right edges of a two-part shaded
 * bar. addCollectiblesRow filters the global collectibles list down to cards in the deck and hands
 * them to AddCardToDeck, which splits them into shelves. Layout runs before the optional jump to
 * the captain section, because that jump needs final positions.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.ProfilePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.BigPopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.CollectiblesShelf;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.CardStatContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.SelectAttackCardActor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.SelectCardActor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.RibbonLabel;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ScrollContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.RankHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.User.DataHelper;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.perets.Models.User.Profile.AttackDeck;
import com.raldaren.pirates.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.pirates.perets.Models.User.Profile.UserClanModel;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.MatchResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.strings.GameConfig;

import java.util.ArrayList;

public class NewPlayerProfilePopupDONTUSEME extends BigPopup
{
    private ScrollContainer scrollContainer;
    /**
     * SECTION_SPACING separates whole sections in the list, while ELEMENT_SPACING separates a
     * title from its rows and one row from the next.
     */
    private float SECTION_SPACING = 50;
    private float ELEMENT_SPACING = 5;
    /**
     * Field initialisers run after the BigPopup constructor returns, so getWidth already gives the
     * size that constructor set; e.g. a width of 1000 gives a data row of 820 and a propertyWidth
     * of 390 per stat box.
     */
    final float dataWidth = this.getWidth() * .82f;
    final float propertyWidth = dataWidth / 2f - 20;

    /**
     * With zero side padding, the row spacing formulas reduce to dataWidth minus the two boxes'
     * preferred widths.
     */
    final float sidesPad = 0;

    @Deprecated protected CollectiblesShelf shelfWithCollectibles;
    @Deprecated private RibbonLabel captainStatsTitle;
    @Deprecated protected Evostar userData;
    @Deprecated protected Long trophies;
    @Deprecated protected Long maxTrophies;
    @Deprecated protected Long legendaryTrophies;
    @Deprecated protected String userName;
    @Deprecated protected Integer level;
    @Deprecated protected boolean isLocalUser;
    @Deprecated protected UserClanModel clan;
    private String id;
    @Deprecated AttackDeck attackDeck;
    @Deprecated protected int selectedCardSerial = -1;


    @Deprecated
    public NewPlayerProfilePopupDONTUSEME(Evostar userData, boolean isLocalUser, String id)
    {
        // Opens without jumping to the captain stats.
        this(userData, isLocalUser,  id,false);
    }

    @Deprecated
    public NewPlayerProfilePopupDONTUSEME(Evostar userData, boolean isLocalUser, String id,boolean scrollToCaptain)
    {
        this.userData = userData;
        trophies = userData.resources.getNewTrophies();
        maxTrophies = userData.resources.maxTrophiesGotten;
        legendaryTrophies = userData.resources.getLegendaryTrophies();
        userName = userData.name;
        level = userData.level;
        this.isLocalUser = isLocalUser;
        this.clan = userData.clan;
        this.id = id;

        this.attackDeck = userData.getSelectedOffenseDeck();

        // The section builders read the fields set above, so they must already hold their values
        // here; the scroll jump has to come after this call because it reads the laid-out position
        // of the captain title.
        initScrollContainer();

        if(scrollToCaptain)
        {
            scrollToCaptainStats();
        }
    }

    private RibbonLabel addTitle(String content)
    {
        RibbonLabel res = new RibbonLabel(content);
        res.setPosition(this.getWidth()/ 2f, this.getHeight() + 15, Align.center);
        return res;
    }

    /**
     * The drawn size is the white texture's size multiplied by the scale, so width and 36 act as
     * multipliers, not pixel sizes; the actor's own width and height stay those of the texture.
     */
    private Image getBackGround(float width, boolean isMark){
        Texture bgt = GameAssets.instance.getWhiteTexture();
        Image bg = new Image(bgt);
        bg.setScale(width, 36);
        if(isMark )
        {
            bg.setColor(Colors.LIGHT_SHADOW);

        }
        else{
            bg.setColor(Colors.LIGHT_SHADOW);
        }
        return bg;
    }
    private Group getBgGroup(float width,boolean isMark)
    {
        Group grp = new Group();
        Image bg = getBackGround(width / 2,isMark);
        Image bg2 = getBackGround(width / 2,!isMark);
        // The second half starts 5 units past the midpoint, which leaves a gap between the halves;
        // e.g. a width of 820 gives two halves scaled by 410, at x 0 and x 415.
        bg2.setX(width / 2+5);
        grp.addActor(bg);
        grp.addActor(bg2);
        grp.setSize(width, 36);
        return grp;

    }
    private void initCaptainSection()
    {

        // Kept in a field because scrollToCaptainStats measures from this title's parent.
        captainStatsTitle = addTitle(LocalizationHolder.getCurrentLocalization().CAPTAINS_STATS);
        scrollContainer.addItem(captainStatsTitle);
        scrollContainer.space(ELEMENT_SPACING);

        // Damage and health come from the captain stat table for the player's level, not from the
        // deck.
        Integer damage = DataHelper.getStatsByWarriorTypeAndLevel(WarriorType.captain, level).dmg.intValue();
        Integer health = DataHelper.getStatsByWarriorTypeAndLevel(WarriorType.captain, level).hp.intValue();

        CardStatContainer sc = new CardStatContainer(damage.toString(),propertyWidth,true, LocalizationHolder.getCurrentLocalization().CAPTAIN_DAMAGE, null, false, Color.WHITE);
        CardStatContainer hs = new CardStatContainer(health.toString(),propertyWidth,true, LocalizationHolder.getCurrentLocalization().CAPTAIN_HEALTH, null, false, Color.WHITE);
        Group bgGroup = getBgGroup(dataWidth, true);
        HorizontalGroup dataBoxes = new HorizontalGroup();
        dataBoxes.setWidth(dataWidth);
        // The gap is whatever width the two boxes leave, so one box sits at the left edge and the
        // other at the right; e.g. a row 820 wide with boxes of 300 and 250 gives a gap of 270.
        dataBoxes.space(dataWidth - sc.getPrefWidth() - hs.getPrefWidth() - sidesPad * 2);
        dataBoxes.addActor(sc);
        dataBoxes.addActor(hs);
        // Raises the row to half the 36-unit bar height, which is 18.
        dataBoxes.setY(bgGroup.getHeight()/2);
        bgGroup.addActor(dataBoxes);
        scrollContainer.addItem(bgGroup);

    }

    private void initDecksSection(){
        RibbonLabel label = addTitle(LocalizationHolder.getCurrentLocalization().CURRENT_OFFENCE_DECK);
        scrollContainer.addItem(label);
        scrollContainer.space(ELEMENT_SPACING);
        // The card grid is 100 units narrower than the scroll area.
        addCollectiblesRow(scrollContainer.getWidth()-100);
    }

    private void initMainSection(){
        ProfileMainSection mainSection = new ProfileMainSection(userData,id,isLocalUser,this.getWidth());
        scrollContainer.space(50);
        scrollContainer.addItem(mainSection);
    }

    private void initScrollContainer()
    {
        // The list is 100 units narrower than the popup and 91.5% of its height; it is centred
        // horizontally first, then its y is overwritten so it sits 18 units above the bottom.
        scrollContainer = new ScrollContainer(this.getWidth() - 100, this.getHeight() * .915f, false);
        scrollContainer.setPosition(this.getWidth() / 2, 0, Align.center);
        scrollContainer.setY(18);
        scrollContainer.setShouldShowArrows(false);
        scrollContainer.space(20);

        // The order of these calls sets the top-to-bottom order of sections in the list.
        initMainSection();

        scrollContainer.space(SECTION_SPACING);

        initStatsSection();

        scrollContainer.space(SECTION_SPACING);

        initSeasonsSection();

        scrollContainer.space(SECTION_SPACING);

        initCaptainSection();

        scrollContainer.space(SECTION_SPACING);

        initDecksSection();

        scrollContainer.space(ELEMENT_SPACING);

        // Forcing layout here gives the scroll pane its final preferred height and child
        // positions, which scrollToCaptainStats reads straight after construction.
        scrollContainer.getScrollPane().layout();

        this.addActor(scrollContainer);
    }

    private void initSeasonsSection()
    {
        RibbonLabel label = addTitle(LocalizationHolder.getCurrentLocalization().SEASONS);
        scrollContainer.addItem(label);
        scrollContainer.space(ELEMENT_SPACING);

        // All four stats are built first and then split over two bars: current and last season on
        // the first, highest and legendary on the second.
        CardStatContainer ctSc = new CardStatContainer(trophies.toString(), propertyWidth, true, LocalizationHolder.getCurrentLocalization().CURRENT_SEASON_TROPHIES, null, false, Color.WHITE);
        CardStatContainer maxTropSc = new CardStatContainer(maxTrophies.toString(), propertyWidth, true, LocalizationHolder.getCurrentLocalization().HIGHEST_SEASON_TROPHIES, null, false, Color.WHITE);
        // Last season's count is read straight from userData, not from a copied field.
        CardStatContainer lastTropSc = new CardStatContainer(userData.lastSeasonPrizes.newTrophies.toString(), propertyWidth, true, LocalizationHolder.getCurrentLocalization().LAST_SEASON_TROPHIES, null, false, Color.WHITE);
        CardStatContainer legendaryTropSc = new CardStatContainer(legendaryTrophies.toString(), propertyWidth, true, LocalizationHolder.getCurrentLocalization().LEGENDARY_TROPHIES, null, false, Color.WHITE);

        Group bg1 = getBgGroup(dataWidth, true);
        Group bg2 = getBgGroup(dataWidth, false);

        HorizontalGroup hG1 = new HorizontalGroup();
        hG1.setWidth(dataWidth);
        hG1.space(dataWidth - ctSc.getPrefWidth() - lastTropSc.getPrefWidth() - sidesPad * 2);
        hG1.addActor(ctSc);
        hG1.addActor(lastTropSc);
        hG1.setY(bg1.getHeight() / 2);
        bg1.addActor(hG1);
        scrollContainer.addItem(bg1);

        scrollContainer.space(ELEMENT_SPACING);

        HorizontalGroup hG2 = new HorizontalGroup();
        hG2.setWidth(dataWidth);
        hG2.space(dataWidth - maxTropSc.getPrefWidth() - legendaryTropSc.getPrefWidth() - sidesPad * 2);
        hG2.addActor(maxTropSc);
        hG2.addActor(legendaryTropSc);
        hG2.setY(bg2.getHeight() / 2);
        bg2.addActor(hG2);
        scrollContainer.addItem(bg2);
    }

    private void initStatsSection()
    {
        RibbonLabel label = addTitle(LocalizationHolder.getCurrentLocalization().STATS);
        scrollContainer.addItem(label);
        scrollContainer.space(15);

        if(userData == null)
        {
            // The callback replaces userData and attackDeck with the opponent carried by the match
            // result.
            Perets.getPlayerStats(id, new LoadingActionListener<MatchResult>(new IPeretsActionCompleteListener<MatchResult>() {
                @Override
                public void onComplete(MatchResult result) {
                    // just set the opponent
                    userData = result.opponent;
                    attackDeck = userData.getSelectedOffenseDeck();
                }

                @Override
                public void onFail(PeretsError error) {
                   // TODO: error
                }
            }));
        }
        // Perfect wins appear under the skulls label; on the bar, wins come first at the left and
        // skulls go to the right.
        CardStatContainer killsSc = new CardStatContainer(userData.profile.perfectWins.toString(), propertyWidth, true, LocalizationHolder.getCurrentLocalization().SKULLS, null, false, Color.WHITE);
        CardStatContainer winStatsSc = new CardStatContainer(userData.profile.totalWins.toString(), propertyWidth, true, LocalizationHolder.getCurrentLocalization().WINS, null, false, Color.WHITE);

        Group bg1 = getBgGroup(dataWidth, true);

        HorizontalGroup hG = new HorizontalGroup();
        hG.setWidth(dataWidth);
        hG.space(dataWidth - winStatsSc.getPrefWidth() - killsSc.getPrefWidth() - sidesPad * 2);
        hG.addActor(winStatsSc);
        hG.addActor(killsSc);
        hG.setY(bg1.getHeight() / 2);
        bg1.addActor(hG);
        scrollContainer.addItem(bg1);

    }

    private void scrollToCaptainStats()
    {
        // Scroll-pane y counts down from the top while actor y grows upward, so subtracting the
        // top of the title's parent from the pane's preferred height gives the title's distance
        // from the top of the content.
        scrollContainer.getScrollPane().setScrollY(scrollContainer.getScrollPane().getPrefHeight() - captainStatsTitle.getParent().getY(Align.top));
    }

    /**
     * Splits the given cards into shelves of GRID_COLS_COUNT cards each and appends every shelf to
     * the scroll list, adding the last partial row after the loop; e.g. 10 cards with 4 columns
     * give shelves of 4, 4 and 2.
     */
    protected void AddCardToDeck(ArrayList<CollectiblesDataModel> warriors)
    {
        ArrayList<SelectCardActor> cardsRow = new ArrayList<SelectCardActor>();
        int count = 0;
        boolean needNewRow = false;

        boolean rowSkipped = false;
        int i = 0;
        // count moves in step with i, so the row check depends only on the card's position in the
        // list.
        while (i < warriors.size() + 4)
        {
            if( i < warriors.size()) {
                // create a row of cards
                final CollectiblesDataModel sMonsterModel = warriors.get(i);

                int deckIndex = attackDeck.getCardIndexBySerial(sMonsterModel.serialNumber);

                // Only the first card that is missing from the deck or has amount 0 sets
                // needNewRow, and nothing clears it, so every later card closes the current shelf
                // first; cards passed from addCollectiblesRow are all in the deck with a positive
                // amount, so they never take this branch.
                if(!rowSkipped && (deckIndex == -1 || attackDeck.cards.get(deckIndex).amount == 0)){
                    // so this card is not in the deck, lets add new row
                    needNewRow = true;
                    rowSkipped = true;
                }

                // check if we need to create new row
                if ((count/GameConfig.getConfig().GRID_COLS_COUNT > 0 && count%GameConfig.getConfig().GRID_COLS_COUNT == 0) || needNewRow){
                    // TODO: did it in the most dirty way
                    shelfWithCollectibles = new CollectiblesShelf(false, true, true, cardsRow.toArray(new SelectAttackCardActor[cardsRow.size()]));
                    cardsRow.clear();
                    scrollContainer.addItem(shelfWithCollectibles);
                }

                // add the card
                SelectCardActor card = new SelectAttackCardActor(userData, attackDeck, sMonsterModel.serialNumber.intValue())
                {
                    // These cards show only their amount indicator and get no buttons.
                    @Override protected void addSpecificIndicators() { addAmountIndicator(); }
                    @Override protected void initButtons() { }
                };

                // add it to row
                cardsRow.add(card);
            }
            i += 1;
            count += 1;
        }

        //TODO: dirty, fix
        shelfWithCollectibles = new CollectiblesShelf(false, true, true, cardsRow.toArray(new SelectAttackCardActor[cardsRow.size()]));
        cardsRow.clear();
        scrollContainer.addItem(shelfWithCollectibles);
    }

    public void addCollectiblesRow(float gridWidth){

        // Removes the shelf referenced by an earlier call before building again.
        if (shelfWithCollectibles != null){
            shelfWithCollectibles.remove();
            shelfWithCollectibles = null;
        }

        // create empty background
        Group backGrp = new Group();
        Pixmap pixmap = PixmapFactory.createPixmap((int) (gridWidth), 125, Color.DARK_GRAY, false);
        Texture pixmaptex = new Texture(pixmap);
        pixmap.dispose();
        Image bgImage = new Image(pixmaptex);
        bgImage.setPosition(0,0, Align.bottomLeft);
        backGrp.addActor(bgImage);
        // backGrp is never added to the stage, so its texture is released straight away.
        pixmaptex.dispose();

        ArrayList<CollectiblesDataModel> smarr = new ArrayList<CollectiblesDataModel>();

        // Keeps the order of the global collectibles list and takes only cards found in the
        // selected deck with an amount above zero.
        for(int i=0 ; i < Perets.getCollectiblesData().size() ; i++){
            CollectiblesDataModel m = Perets.getCollectiblesData().get(i);
            int index = attackDeck.getCardIndexBySerial(m.serialNumber);
            if(index>=0 && attackDeck.cards.get(index).amount>0){
                smarr.add(Perets.getCollectiblesData().get(i));
            }
        }
        AddCardToDeck(smarr);
    }

    protected Actor addCurrency(Long amount, TextureRegion icon) {
        // A null amount is shown as 0.
        if (amount == null) amount = 0l;

        Label txt = new Label(amount.toString(), new Label.LabelStyle(PiratesGame.instance.assets.font30, Color.WHITE));
        txt.pack();

        Image img = new Image(icon);

        HorizontalGroup row = new HorizontalGroup();
        row.align(Align.center);
        row.addActor(img);
        row.addActor(txt);
        // Packing sizes the row to the icon plus the text, so callers can position it by its own
        // size.
        row.pack();

        return row;
    }

    protected Actor getRank(){
        Table table = new Table();

        // Both the rank image and the rank name are derived from the current trophy count.
        table.add(RankHelper.getRankImage(trophies));

        table.add(new Label(RankHelper.getRankName(trophies), new Label.LabelStyle(GameAssets.instance.font28, Color.WHITE)));

        table.pack();

        return table;

    }

    @Override
    protected Color getTitleColor() {
        // Yellow title for this popup.
        return Color.YELLOW;
    }

    @Override
    protected String getTitleString() {
        return LocalizationHolder.getCurrentLocalization().PROFILE;
    }
}
