/*
 * Builds a panel that summarises one finished match held in a MessageModel, from the point of view
 * of the signed-in user. The constructor stores the match, then lays out a three-column table of
 * title and trophies, both player names, an optional replay button, skulls won, elapsed time, and
 * the attacking cards. Title text and colour come from overridable methods that compare skull
 * counts and who played the match. The cards' background texture is created here, and the owner
 * must release it through disposeTextures.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.EndingFight.CurrencyAndAmountHorizontalContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.UserNameLevelContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.combat.balance.NumberFormatter;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.Inbox.MessageModel;
import com.raldaren.pirates.perets.Models.Inbox.ReplayModel;
import com.raldaren.pirates.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.screentransition.ScreenHelper;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses may override the title methods; they run during this constructor, so overrides can
 * rely only on matchResult.
 */
public class MatchResultsContainer extends ActorBaseContainer
{

    /**
     * Created in getOffenseDeck and released only by disposeTextures.
     */
    private Texture cardsBackground;
    private ScrollContainer scrollContainer;
    private CollectiblesShelf shelfWithCollectibles;

    final String NO_REPLAY_MASSAGE = LocalizationHolder.strings().REPLAY_NOT_FOUND;

    protected Label title;

    /**
     * Assigned before any layout so every builder method can read it.
     */
    protected MessageModel matchResult;

    public MatchResultsContainer(final MessageModel mtchResult, float width, float height)
    {
        super(width, height);

        // Must come first, since getTitle, getOpponentsNames and the others below all read
        // matchResult.
        matchResult = mtchResult;

        Table parentTable = new Table();

        Group parentGroup = new Group();

        // Leaves a 15-pixel margin on each side, matching the table's x position of 15.
        parentGroup.setSize(width - 30, height);

        parentTable.setWidth(parentGroup.getWidth());

        // first row: title, opponents' names, replay button
        parentTable.add(getTitle()).align(Align.topLeft).padBottom(10).width(parentGroup.getWidth() / 3);
        parentTable.add(getOpponentsNames(parentGroup.getWidth() / 3)).align(Align.center).padBottom(10);

        // The empty cell keeps the header at three columns when the replay button is hidden, so
        // the colspan(3) deck row still spans the full width.
        if (GameConfig.get().SHOULD_SHOW_REPLAY_BUTTON)
        {
            parentTable.add(getReplayButton(parentGroup.getWidth())).align(Align.topRight).padBottom(10).width(parentGroup.getWidth() / 3).row();
        }
        else
        {
            parentTable.add().align(Align.topRight).padBottom(10).width(parentGroup.getWidth() / 3).row();
        }

        Label offenseDeckLabel = new Label(LocalizationHolder.strings().OFFENCE_DECK,
                new LabelStyle(PiratesGame.instance.services.font28, Color.WHITE));

        parentTable.add(offenseDeckLabel).align(Align.left);
        parentTable.add(getSkullsWon()).align(Align.top).padBottom(10);
        parentTable.add(getBattleTime()).align(Align.topRight).padBottom(5).row();

        parentTable.add(getOffenseDeck(parentGroup.getWidth())).colspan(3).align(Align.center).padBottom(5).row();
        // Packing sizes the table to its contents before it is anchored by its top-left corner 10
        // pixels below the top.
        parentTable.pack();
        parentTable.setPosition(15, getHeight() - 10, Align.topLeft);

        parentGroup.addActor(parentTable);
        addActor(parentGroup);


    }

    /**
     * A win needs at least one skull and strictly more than the enemy, so 0 against 0 is not a win
     * (it counts as a draw), and 2 against 1 is.
     */
    private boolean didAttackerWin()
    {
        return matchResult.skullsWon > 0 && matchResult.skullsWon > matchResult.enemySkullsWon;
    }

    /**
     * Stacks a full-width 125-pixel teal strip under a scroll container holding the cards that
     * were used in the attack.
     */
    private Group getOffenseDeck(final float width)
    {
        Group parentGroup = new Group();

        Integer cardsBackgroundHeight = 125;
        Pixmap cardsPixmap = PixmapFactory.createPixmap((int) width, cardsBackgroundHeight, Colors.DEEP_TEAL, false);
        cardsBackground = new Texture(cardsPixmap);
        // The texture keeps its own copy of the pixels, so the pixmap can be freed at once; the
        // texture itself is kept for disposeTextures.
        cardsPixmap.dispose();
        Image cardsImage = new Image(cardsBackground);
        cardsImage.setPosition(0, 0, Align.bottomLeft);
        parentGroup.addActor(cardsImage);

        scrollContainer = new ScrollContainer(width, cardsBackgroundHeight, true);
        scrollContainer.setShouldShowArrows(true);
        scrollContainer.setPosition(0, 0);

        ArrayList<CollectiblesDataModel> usedCards = new ArrayList<CollectiblesDataModel>();

        // Walks the global collectibles list, so cards come out in that list's order, not deck
        // order; only cards present in deckUsed with an amount above zero are kept.
        for (int i = 0; i < Perets.getCollectiblesData().size(); i++)
        {
            final CollectiblesDataModel serie = Perets.getCollectiblesData().get(i);

            // if this card was used
            int cardIndex = matchResult.deckUsed.getCardIndexBySerial(serie.serialNumber);
            if (cardIndex < 0)
                continue;
            if (matchResult.deckUsed.cards.get(cardIndex).amount <= 0)
                continue;

            usedCards.add(Perets.getCollectiblesData().get(i));
        }
        addCardsToDeck(usedCards);

        parentGroup.addActor(scrollContainer);

        parentGroup.setSize(width, cardsBackgroundHeight);

        return parentGroup;
    }

    /**
     * Places the current user's name and level to the left of a centred VS label, with the
     * opponent to its right, each 10 pixels from the label.
     */
    private Group getOpponentsNames(final float width)
    {
        UserNameLevelContainer meScroll = new UserNameLevelContainer(Perets.gameData().name,
                NumberFormatter.format(Perets.gameData().level), false, null);

        Label vsLabel = new Label(LocalizationHolder.strings().VS, new LabelStyle(PiratesGame.instance.services.labelFont,
                Color.WHITE));

        // The opponent is whichever side of the message is not the current user: toUser when the
        // current user sent it, otherwise fromUser.
        String oponentName = Perets.getUserId().equals(matchResult.fromUser) ? matchResult.toUserName : matchResult.fromUserName;
        UserNameLevelContainer opponentScroll = new UserNameLevelContainer(oponentName,
                NumberFormatter.format(Perets.getUserId().equals(matchResult.fromUser) ? matchResult.toUserLevel : matchResult.fromUserLevel),
                true, matchResult._id, true);

        Group parentGroup = new Group();
        parentGroup.setSize(width, vsLabel.getHeight());


        vsLabel.setPosition(parentGroup.getWidth() / 2, parentGroup.getHeight() / 2, Align.center);
        parentGroup.addActor(vsLabel);

        meScroll.setPosition(vsLabel.getX(Align.left) - 10, parentGroup.getHeight() / 2, Align.right);
        parentGroup.addActor(meScroll);

        opponentScroll.setPosition(vsLabel.getX(Align.right) + 10, parentGroup.getHeight() / 2, Align.left);
        parentGroup.addActor(opponentScroll);

        // With transform off the group skips its own transform matrix when drawing, which only
        // works because it is never rotated or scaled.
        parentGroup.setTransform(false);

        return parentGroup;
    }

    /**
     * The group is one third of the given width and the button is pinned to its top-right corner.
     */
    private Group getReplayButton(final float width)
    {
        Group parentGroup = new Group();

        SpartaniaButton replayButton = new SpartaniaButton(ButtonShape.NEW_GUI_BTN, ButtonColor.NEW_LIGHT_BLUE, LocalizationHolder.strings().WATCH_REPLAY,
                PiratesGame.instance.services.font28);

        ClickableFactory.setClick(replayButton, EvoActions.basicGUI, Sounds.click, new AfterMethod()
        {
            @Override
            public void after()
            {
                // With no replay id, or with a fetched replay lacking actions or defense, the same
                // red not-found message is shown.
                if (matchResult.replayId != null)
                {
                    Perets.getReplay(new LoadingActionListener<ReplayModel>(new IPeretsActionCompleteListener<ReplayModel>()
                    {
                        @Override
                        public void onComplete(final ReplayModel replay)
                        {
                            if (replay.actionsArray == null || replay.defense == null)
                            {
                                TempTextMessageHelper.showMessage(NO_REPLAY_MASSAGE, Color.RED);
                            }
                            else
                            {
                                // The screen change is posted so it runs on the rendering thread,
                                // whatever thread delivers the replay callback.
                                Gdx.app.postRunnable(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        ScreenHelper.showReplayScreen(replay);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFail(PeretsError error)
                        {
                            TempTextMessageHelper.showMessage(NO_REPLAY_MASSAGE, Color.RED);
                        }
                    }), matchResult.replayId);
                }
                else
                {
                    TempTextMessageHelper.showMessage(NO_REPLAY_MASSAGE, Color.RED);
                }
            }
        });

        parentGroup.setSize(width / 3, replayButton.getHeight());

        replayButton.setPosition(parentGroup.getWidth(), parentGroup.getHeight(), Align.topRight);

        parentGroup.addActor(replayButton);

        parentGroup.setTransform(false);

        return parentGroup;
    }

    /**
     * Stacks the outcome label above a trophy count.
     */
    private Table getTitle()
    {
        // trophies are negated when the match was not played by the current user
        final int ratio = matchResult.playedUser.equals(Perets.getUserId()) ? 1 : -1;

        // A null trophy count shows as 0; the sign flips for the other player, so 12 trophies read
        // "-12" when the current user did not play the match.
        CurrencyAndAmountHorizontalContainer trophiesContainer = new CurrencyAndAmountHorizontalContainer(new Image(
                GameAssets.instance.trophy), ratio * (matchResult.gotTrophies != null ? matchResult.gotTrophies : 0) + "");
        Table titleTable = new Table();
        titleTable.add(new Label(getTitleText(), new LabelStyle(PiratesGame.instance.services.titleFont, getTitleColor()))).align(Align.topLeft).row();
        titleTable.add(trophiesContainer).align(Align.topLeft);

        titleTable.align(Align.topLeft);

        return titleTable;
    }

    /**
     * Compares the skull counts by value with equals, not by reference.
     */
    private boolean isDraw()
    {
        return matchResult.skullsWon.equals(matchResult.enemySkullsWon);
    }

    /**
     * Requires scrollContainer to exist already, as it does when called from getOffenseDeck; it
     * wraps each card in a ReplayAttackCardActor tied to deckUsed and puts them all on one shelf.
     */
    protected void addCardsToDeck(ArrayList<CollectiblesDataModel> collectiblesDataList)
    {
        ArrayList<ReplayAttackCardActor> collectibles = new ArrayList<ReplayAttackCardActor>();

        for (int i = 0; i < collectiblesDataList.size(); i++)
        {
            if (i < collectiblesDataList.size())
            {
                final CollectiblesDataModel serie = collectiblesDataList.get(i);
                ReplayAttackCardActor oneCollectibleActor = new ReplayAttackCardActor(matchResult.deckUsed, serie.serialNumber);
                collectibles.add(oneCollectibleActor);
            }
        }

        shelfWithCollectibles = new CollectiblesShelf(25, collectibles.toArray(new ReplayAttackCardActor[collectibles.size()]));
        collectibles.clear();

        scrollContainer.addItem(shelfWithCollectibles);
    }


    /**
     * Must be called by the owner once the panel is discarded, since the background texture is not
     * released otherwise.
     */
    public void disposeTextures()
    {
        // disposing
        if (cardsBackground != null)
        {
            cardsBackground.dispose();
        }
    }

    /**
     * Gets the BattleTime
     */
    protected Label getBattleTime()
    {
        final String BATTLE_TIME_UNITS = LocalizationHolder.strings().PAST_MATCH_TIME_DAYS;
        final String BATTLE_TIME_UNITH = LocalizationHolder.strings().PAST_MATCH_TIME_HOURS;
        final String BATTLE_TIME_UNITM = LocalizationHolder.strings().PAST_MATCH_TIME_MINS;

        // Picks the largest whole unit: 26 hours gives days = 1 and a day string, 90 minutes gives
        // hours = 1, and 40 seconds gives 0 minutes.
        final Long timeElapsed = Perets.now() - matchResult.timestamp;

        final long minutes = TimeUnit.MILLISECONDS.toMinutes(timeElapsed);//convert milli to minutes
        final long hours = TimeUnit.MILLISECONDS.toHours(timeElapsed);//convert milli to hours
        final long days = TimeUnit.MILLISECONDS.toDays(timeElapsed);//convert milli to days

        String string = "";

        if (days > 0)
        {
            string = LocalizationHolder.format(BATTLE_TIME_UNITS, days);
        }
        else  if (hours > 0)
        {
            string = LocalizationHolder.format(BATTLE_TIME_UNITH, hours);
        }
        else
        {
            if (minutes > 0)
            {
                string = LocalizationHolder.format(BATTLE_TIME_UNITM, minutes);
            }
            else
            {
                // Under a minute, and also a negative elapsed time when the match timestamp lies
                // ahead of now, both show as 0 minutes.
                string = LocalizationHolder.format(BATTLE_TIME_UNITM, 0);
            }
        }

        return new Label(string,new LabelStyle(GameAssets.instance.font28, Color.WHITE));
    }

    public Actor getSkullsWon()
    {
        SkullsContainer cont = new SkullsContainer(matchResult.skullsWon, true);
        // The origin is set first so the 1.2 scale grows around the centre instead of the
        // bottom-left corner.
        cont.setOrigin(Align.center);
        cont.setScale(1.2f);
        cont.pack();

        return cont;
    }

    //region Title Methods

    protected Color getTitleColor()
    {
        // For the player who played, an attacker win is green and a loss red; for the other side
        // the colours swap, and a draw stays yellow either way.
        return matchResult.playedUser.equals(Perets.getUserId()) ? (didAttackerWin() ? Color.GREEN : (isDraw() ? Color.YELLOW : Color.RED))
                : (didAttackerWin() ? Color.RED : (isDraw() ? Color.YELLOW : Color.GREEN));
    }

    protected String getTitleText()
    {
        // Mirrors getTitleColor: VICTORY or DEFEAT depends on whether the current user played the
        // match, and DRAW is the same for both sides.
        return matchResult.playedUser.equals(Perets.getUserId())
                ?
                (didAttackerWin() ? LocalizationHolder.strings().VICTORY : (isDraw() ? LocalizationHolder.strings().DRAW : LocalizationHolder.strings().DEFEAT))
                :
                (didAttackerWin() ? LocalizationHolder.strings().DEFEAT : (isDraw() ? LocalizationHolder.strings().DRAW : LocalizationHolder.strings().VICTORY));
    }

    //endregion
}
