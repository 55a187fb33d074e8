/*
 * Builds one row of a ranking list: rank badge, name with tag, trophy count, a profile button and
 * an action button. Some rows also get clan management buttons. Each constructor sets its flags
 * and ids first, then calls setContainer, which reads them to choose the tag, the trophy kind and
 * the buttons. Profile taps open the player's data directly when the row has it or it is the
 * user's own, and otherwise fetch the player's stats from the server. The action button either
 * starts a level with the row's player id or, on the user's own row, shows a praise message.
 */
package com.raldaren.pirates.NewGUI.EvoStar.RankingPopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.ChangeClanRankContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.KickClanMemberContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.PlayerRankAttachment;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup.AbstractRankRow;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.NewGUI.NewPopups.NewPlayerProfilePopup;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.StateManager;
import com.raldaren.pirates.perets.Models.User.Profile.UserClanModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.MatchResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.strings.GameConfig;

public class RankPlayerContainer extends AbstractRankRow {

    /**
     * True when the row's id equals Perets.getUserId(). It switches the action button to the
     * self-praise label, font and action.
     */
    private boolean isLoggedInUser = false;
    private boolean isFacebookTab = false;
    private boolean isLegendaryTab = false;
    private boolean isLastSeasonPopup = true;
    private String playerID;
    /**
     * When false, addRankInfo passes a null rank to the badge.
     */
    private boolean shouldShowRank;
    /**
     * Package-visible cell holding the action button. The scout action dims this button to half
     * alpha.
     */
    Cell attackBtn;
    private Cell profileBtn;
    private boolean isClanRow;
    private String clanMemberRole;

    /**
     * Row from raw values: k is the rank shown in the badge and j the trophy count. The id must be
     * non-null because equals is called on it. playerID keeps the id for rows built without an
     * opponent model.
     */
    public RankPlayerContainer(long k, int place, String name, long j, String id, UserClanModel clan) {
        super();
        playerID = id;
        shouldShowRank = true;
        isClanRow = false;

        if (id.equals(Perets.getUserId())) {
            isLoggedInUser = true;
        }

        setContainer(k, place, name, j, id, clan);
    }

    /**
     * Row for a clan member. The role becomes the name tag, and the management buttons may be
     * added.
     */
    public RankPlayerContainer(OpponentIdentificationModel player, String clanMemberRole) {
        super(player);
        this.clanMemberRole = clanMemberRole;
        shouldShowRank = true;
        isLastSeasonPopup = false;
        isClanRow = true;

        if (player._id.equals(Perets.getUserId())) {
            isLoggedInUser = true;
        }

        setContainer();
    }

    /**
     * Leaderboard row. The flags choose the tag source (Facebook name or clan name), legendary
     * versus regular trophies, and whether the rank shows.
     */
    public RankPlayerContainer(OpponentIdentificationModel player, boolean isFacebookTab, boolean isLegendaryTab, boolean shouldShowRank) {
        super(player);
        this.isFacebookTab = isFacebookTab;
        this.isLegendaryTab = isLegendaryTab;
        this.shouldShowRank = shouldShowRank;
        isClanRow = false;
        isLastSeasonPopup = false;

        if (player._id.equals(Perets.getUserId())) {
            isLoggedInUser = true;
        }

        setContainer();
    }

    /**
     * A clan row viewed by a super user who has a clan gets a square blue "i" button. Every other
     * row gets the purple PROFILE button. Both call showProfile only when player is set. expandX
     * lets this cell take the row's spare width.
     */
    private Cell addProfileBtn() {
        SpartaniaButton btn;
        Actor profile;
        if (isClanRow && Perets.gameData().userHasClan() && Perets.FleetData().isSuperUser()) {
            btn = new SpartaniaButton(ButtonShape.SQUARE, ButtonColor.BLUE);
            ClickableFactory.setClick(profile = new ActorCenterTextContainer(
                    btn,
                    new Label("i", new LabelStyle(PiratesGame.instance.services.font32, Color.WHITE))
            ), ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {

                @Override
                public void after() {
                    if (player != null) {
                        showProfile();
                    }
                }
            });
        } else {
            btn = new SpartaniaButton(ButtonShape.NEW_GUI_BTN, ButtonColor.NEW_PURPLE, LocalizationHolder.getCurrentLocalization().PROFILE, PiratesGame.instance.services.font26);
            ClickableFactory.setClick(profile = btn, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
                @Override
                public void after() {
                    if (player != null) {
                        showProfile();
                    }
                }
            });
        }
        return add(profile).expandX();
    }

    /**
     * A fleet member's row holds only the name, level and trophies: its profile shows the player's
     * own data, or another member's stats as the server sends them.
     */
    private void showProfile() {
        // Non-clan rows already carry the player's data, so no request is needed. A clan row uses
        // local game data for the user's own profile and fetches the stats of any other member.
        if (!isClanRow) {
            PopupHelper.showPopup(new NewPlayerProfilePopup(player.spartania, isLocalUser(player._id), player._id), true, true);
        } else if (isLocalUser(player._id)) {
            PopupHelper.showPopup(new NewPlayerProfilePopup(Perets.gameData(), true, player._id), true, true);
        } else {
            // On failure no profile popup is shown.
            Perets.getPlayerStats(player._id, new LoadingActionListener<>(new IPeretsActionCompleteListener<MatchResult>() {
                @Override
                public void onComplete(MatchResult result) {
                    PopupHelper.showPopup(new NewPlayerProfilePopup(result.opponent, false, player._id), true, true);
                }

                @Override
                public void onFail(PeretsError error) {

                }
            }));
        }
    }

    /**
     * A super user's buttons on another member's row: change the member's rank (promote or
     * demote) and remove the member from the clan, each after its confirmation popup.
     */
    private void addClanMemberButtons() {
        SpartaniaButton rankBtn = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, ButtonColor.GREEN, "RANK", PiratesGame.instance.services.font26);
        ClickableFactory.setClick(rankBtn, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
            @Override
            public void after() {
                PopupHelper.showPopup(new ChangeClanRankContainer(player), false);
            }
        });
        add(rankBtn);
        addSpace(10);
        SpartaniaButton kickBtn = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, ButtonColor.RED, LocalizationHolder.getCurrentLocalization().REMOVE, PiratesGame.instance.services.font26);
        ClickableFactory.setClick(kickBtn, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
            @Override
            public void after() {
                PopupHelper.showPopup(new KickClanMemberContainer(player), false);
            }
        });
        add(kickBtn);
    }

    /**
     * Profile button for rows built from raw values, decided by id alone. On the user's own row it
     * uses player's data when player is set and Perets.gameData() otherwise; any other id fetches
     * stats, and nothing shows on failure.
     */
    private Cell addProfileBtn(final UserClanModel clan, final long k, final int place, final String name, final long j, final String id) {
        SpartaniaButton btn = new SpartaniaButton(ButtonShape.NEW_GUI_BTN, ButtonColor.NEW_PURPLE, LocalizationHolder.getCurrentLocalization().PROFILE, GameAssets.instance.font26);
        ClickableFactory.setClick(btn, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
            @Override
            public void after() {
                if (isLocalUser(id) && player != null) {
                    PopupHelper.showPopup(new NewPlayerProfilePopup(player.spartania, true, player._id), true, true);
                } else if (isLocalUser(id)) {
                    PopupHelper.showPopup(new NewPlayerProfilePopup(Perets.gameData(), true, id), true, true);
                } else {
                    Perets.getPlayerStats(id, new LoadingActionListener<>(new IPeretsActionCompleteListener<MatchResult>() {
                        @Override
                        public void onComplete(MatchResult result) {
                            PopupHelper.showPopup(new NewPlayerProfilePopup(result.opponent, false, id), true, true);
                        }

                        @Override
                        public void onFail(PeretsError error) {

                        }
                    }));
                }
            }
        });
        return add(btn);
    }

    /**
     * Example: rank 7 with shouldShowRank false yields a null rank. Both setContainer variants
     * pass place 0 and 50 to the badge.
     */
    private Cell addRankInfo(Long rank, int place) {
        Long r = !shouldShowRank ? null : rank;
        return add(new PlayerRankAttachment(r, place, 50));
    }

    @Override
    protected AfterMethod getButtonAction() {
        // Resolves the id once: from the opponent model when present, otherwise the constructor's
        // playerID.
        final String id = player != null ? player._id : playerID;
        AfterMethod visitAction = new AfterMethod() {
            @Override
            public void after() {
                // GameConfig.testMode picks which flag pattern startLevel gets for the same id.
                if (GameConfig.testMode) {
                    PiratesGame.instance.startLevel(id, false, true, true);
                } else {
                    PiratesGame.instance.startLevel(id, true, true, false);
                }
            }
        };

        AfterMethod scoutAction = new AfterMethod() {
            @Override
            public void after() {
                // Outside test mode, a player already attacked gets a dimmed button and a red
                // resting message instead of a level start.
                if (Perets.gameData().isAttackedAlready(player) && !GameConfig.testMode) {
                    attackBtn.getActor().getColor().a = 0.5f;
                    TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().FRIEND_RESTING, Color.RED);
                } else {
                    PiratesGame.instance.startLevel(id, false, true, true);
                }
            }
        };
        AfterMethod awesomeAction = new AfterMethod() {
            @Override
            public void after() {
                TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().YOURE_AWSOME, Color.GREEN);
            }
        };
        // Other players' rows get the visit action; the user's own row gets the green praise
        // message.
        return !isLoggedInUser ? visitAction : awesomeAction;
    }

    @Override
    protected BitmapFont getButtonFont() {
        // The logged-in user's row uses font24; other rows keep the parent's font.
        return isLoggedInUser ? GameAssets.instance.font24 : super.getButtonFont();
    }

    @Override
    protected String getButtonName() {
        // Labels are checked in order. The user's own row shows IM_AWSOME. SCOUT needs a known
        // player who is a cached Facebook friend on a non-clan row. Every other row shows VISIT.
        return isLoggedInUser ? LocalizationHolder.getCurrentLocalization().IM_AWSOME : (player != null && isFacebookFriend() && !isClanRow) ? LocalizationHolder.getCurrentLocalization().SCOUT : LocalizationHolder.getCurrentLocalization().VISIT;
    }

    /**
     * Checks only on the Facebook tab with a non-empty friend cache, by matching ids against
     * StateManager.cachedTopFriends. Any other case returns false. player must be non-null, which
     * getButtonName checks first.
     */
    private boolean isFacebookFriend() {
        if (StateManager.cachedTopFriends != null && isFacebookTab && !StateManager.cachedTopFriends.isEmpty()) {
            for (OpponentIdentificationModel friend : StateManager.cachedTopFriends.getOpponents()) {
                if (friend._id.equals(player._id)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    final boolean isLocalUser(String id) {
        // A null id yields false.
        return id != null && Perets.getUserId().equals(id);
    }

    private void setContainer(long k, int place, String name, long j, String id, UserClanModel clan) {
        // Layout from left: rank, 50 gap, name, trophies, 110 gap, profile, 10 gap, the action
        // button, then pack()
        // sizes the row to its content.
        addRankInfo(k, 0);
        addSpace(50);
        // The tag is the clan name only when a clan exists and its name is not empty. A null clan
        // or an empty name gives no tag.
        addName(name, clan != null ? (!clan.name.equals("") ?clan.name : null) : null);
        addCurrency(j, PiratesGame.instance.services.trophy, false, false);
        addSpace(110);
        profileBtn = addProfileBtn(clan, k, place, name, j, id);
        addSpace(10);
        attackBtn = addAttackButton();
        pack();
    }


    protected void setContainer() {
        String tag = null;

        // Reads player.spartania directly, so only the constructors that take an opponent model
        // can use this variant.
        addRankInfo(player.spartania.rank, 0);
        addSpace(50);
        String name = player.spartania.name;

        // Tag priority: clan role on clan rows, then Facebook name on the Facebook tab, then a
        // non-empty clan name. Otherwise the tag stays null.
        if (isClanRow) {
            tag = clanMemberRole;
        } else if (isFacebookTab) {
            tag = player.spartania.facebookName;
        } else if ((player.spartania.clan != null) && !player.spartania.clan.name.isEmpty()) {
            tag = player.spartania.clan.name;
        }
        addName(name, tag);
        // Legendary tab rows show legendary trophies; all other rows show the regular trophy
        // count.
        if (isLegendaryTab) {
            addCurrency(player.spartania.resources.getLegendaryTrophies(), PiratesGame.instance.services.trophy, false, false);
        } else {
            addCurrency(player.spartania.resources.getNewTrophies(), PiratesGame.instance.services.trophy, false, false);
        }
        addSpace(110);
        profileBtn = addProfileBtn();
        addSpace(10);
        attackBtn = addAttackButton();
        // Rank and remove buttons appear only on other members' clan rows, and only when the user
        // is a super user.
        if (isClanRow && !isLoggedInUser && Perets.FleetData().isSuperUser()) {
            addClanMemberButtons();
        }
        // pack runs last so the row is sized after every optional cell has been added.
        pack();
    }
}
