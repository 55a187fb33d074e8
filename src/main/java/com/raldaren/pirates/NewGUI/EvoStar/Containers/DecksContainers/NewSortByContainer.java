/*
 * Shows a "Sort by" title with one button that re-sorts the shared collectibles list in place and
 * cycles the order Arena → Rarity → Level → Cost → Arena. The constructor stores the current mode,
 * adds the title and the button chosen by setSelected, then builds the four comparators and wires
 * the click handlers. Each handler sorts Perets.getCollectiblesData() with the comparator of the
 * next order, then posts on the EventBus a SortOrderHolder naming the clicked button's mode and a
 * "DECK_RESORTED" text event. The visible button's label names the order the list is in, while the
 * stored mode names the order just before it in the cycle.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SortOrderHolder;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.pirates.perets.Perets;

import java.util.Collections;
import java.util.Comparator;

public class NewSortByContainer extends VerticalGroup
{
    /**
     * A mode selects the button that setSelected shows; it does not select the comparator of the
     * same name.
     */
    public enum SortedBy {
        ARENA, RARITY, LEVEL, COST
    }

    private SortedBy sortedBy;

    private SpartaniaButton arenaBtn;
    private SpartaniaButton rarityBtn;
    private SpartaniaButton levelBtn;
    private SpartaniaButton costBtn;
    Comparator<CollectiblesDataModel> arenaComparator;
    Comparator<CollectiblesDataModel> rarityComparator;
    Comparator<CollectiblesDataModel> levelComparator;
    Comparator<CollectiblesDataModel> costComparator;

    /**
     * sortedBy has to be set before init, because init calls setSelected, which switches on it; a
     * null mode throws a NullPointerException in that switch.
     */
    public NewSortByContainer(SortedBy sortedBy) {
        super();
        this.sortedBy = sortedBy;
        this.init();
        this.setComparators();
        this.setClicks();
    }

    private void init() {
        Label title = new Label(LocalizationHolder.getCurrentLocalization().SORT_BY, new Label.LabelStyle(GameAssets.instance.font22, Color.WHITE));
        arenaBtn = new SpartaniaButton(ButtonShape.NEW_GUI_BTN, ButtonColor.NEW_BLUE, LocalizationHolder.getLocalizationData().ARENA, GameAssets.instance.font22);
        rarityBtn = new SpartaniaButton(ButtonShape.NEW_GUI_BTN, ButtonColor.NEW_BLUE, LocalizationHolder.getLocalizationData().RARITY, GameAssets.instance.font22);
        levelBtn = new SpartaniaButton(ButtonShape.NEW_GUI_BTN, ButtonColor.NEW_BLUE, LocalizationHolder.getLocalizationData().LEVEL, GameAssets.instance.font22);
        costBtn = new SpartaniaButton(ButtonShape.NEW_GUI_BTN, ButtonColor.NEW_BLUE, LocalizationHolder.getLocalizationData().COST, GameAssets.instance.font22);

        this.addActor(title);
        // Only one of the four buttons is added, below the title; the other three are created but
        // not attached.
        setSelected();

        this.pack();
    }

    /**
     * The handlers read the comparator fields only when clicked, so both setComparators and
     * setClicks just need to finish before the first click.
     */
    private void setClicks()
    {
        // The Arena button sorts by rarity and posts ARENA; setSelected maps ARENA to the Rarity
        // button, so the label then shown matches the new order.
        ClickableFactory.setClick(arenaBtn, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
            @Override
            public void after() {
                Collections.sort(Perets.getCollectiblesData(), rarityComparator);
                EventBus.post(new SortOrderHolder(SortedBy.ARENA));
                EventBus.post(new TextHolder("DECK_RESORTED"));
            }
        });

        // The Rarity button applies level order and posts RARITY, which setSelected maps to the
        // Level button.
        ClickableFactory.setClick(rarityBtn, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
            @Override
            public void after() {
                Collections.sort(Perets.getCollectiblesData(), levelComparator);
                EventBus.post(new SortOrderHolder(SortedBy.RARITY));
                EventBus.post(new TextHolder("DECK_RESORTED"));
            }
        });

        // The Level button applies cost order and posts LEVEL, which setSelected maps to the Cost
        // button.
        ClickableFactory.setClick(levelBtn, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
            @Override
            public void after() {
                Collections.sort(Perets.getCollectiblesData(), costComparator);
                EventBus.post(new SortOrderHolder(SortedBy.LEVEL));
                EventBus.post(new TextHolder("DECK_RESORTED"));
            }
        });

        // The Cost button applies arena order and posts COST, which maps back to the Arena button
        // and closes the cycle.
        ClickableFactory.setClick(costBtn, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
            @Override
            public void after() {
                Collections.sort(Perets.getCollectiblesData(), arenaComparator);
                EventBus.post(new SortOrderHolder(SortedBy.COST));
                EventBus.post(new TextHolder("DECK_RESORTED"));
            }
        });
    }

    private void setComparators()
    {
        // Every comparator starts with the unlocked flags in swapped order: Boolean.compareTo
        // ranks true above false, so unlocked cards come first. Here ties fall to unlocksAtArena
        // ascending, then trophyGroup ascending.
        arenaComparator = new Comparator<CollectiblesDataModel>() {
            @Override
            public int compare(CollectiblesDataModel collectiblesDataModel, CollectiblesDataModel t1) {
                int res = t1.isUnlockedForLocalUser().compareTo( collectiblesDataModel.isUnlockedForLocalUser());
                if(res == 0) {
                    res = collectiblesDataModel.unlocksAtArena.compareTo(t1.unlocksAtArena);
                    if(res == 0) {
                        res = collectiblesDataModel.trophyGroup.compareTo(t1.trophyGroup);
                    }
                }
                return res;
            }
        };

        // For two cards in the same unlocked state, a coming-soon card adds 100 and a coming-soon
        // t1 subtracts 100. That offset is replaced whenever both static models, both trophy
        // groups and both starting levels are found.
        levelComparator = new Comparator<CollectiblesDataModel>() {
            @Override
            public int compare(CollectiblesDataModel collectiblesDataModel, CollectiblesDataModel t1) {
                int res = t1.isUnlockedForLocalUser().compareTo( collectiblesDataModel.isUnlockedForLocalUser());
                if(res == 0) {
                    if(collectiblesDataModel.isComingSoon != null && collectiblesDataModel.isComingSoon)
                        res += 100;
                    if(t1.isComingSoon != null && t1.isComingSoon)
                        res -= 100;

                    // The models are looked up by serial in the static list to get their trophy
                    // groups, and each group's starting level comes from cardProgressionData.
                    CollectiblesDataModel mainModel1 = Perets.StaticCollectiblesListData.result.getBySerial(collectiblesDataModel.serialNumber);
                    CollectiblesDataModel mainModel2 = Perets.StaticCollectiblesListData.result.getBySerial(t1.serialNumber);

                    if(mainModel1 != null && mainModel2 != null) {
                        Integer trophyGroup1 = mainModel1.trophyGroup;
                        Integer trophyGroup2 = mainModel2.trophyGroup;

                        if(trophyGroup1 != null && trophyGroup2 != null) {
                            Integer startingLevel1 = Perets.cardProgressionData.data.get(trophyGroup1).startingLevel;
                            Integer startingLevel2 = Perets.cardProgressionData.data.get(trophyGroup2).startingLevel;

                            if(startingLevel1 != null && startingLevel2 != null) {
                                int level1 = t1.getLocalUserCardLevel();
                                int level2 = collectiblesDataModel.getLocalUserCardLevel();
                                // Compares effective levels (startingLevel + local level - 1) with
                                // t1's first, which gives descending order. For example, a card at
                                // starting level 1 with local level 5 (effective 5) against t1 at
                                // starting level 3 with local level 4 (effective 6) gives
                                // compare(6, 5) = 1, so t1 sorts first.
                                res = Integer.valueOf(startingLevel2 + level1 - 1).compareTo(Integer.valueOf(level2 + startingLevel1 - 1));
                            }
                        }
                    }
                }
                return res;
            }
        };

        costComparator = new Comparator<CollectiblesDataModel>() {
            @Override
            public int compare(CollectiblesDataModel collectiblesDataModel, CollectiblesDataModel t1) {
                int res = t1.isUnlockedForLocalUser().compareTo( collectiblesDataModel.isUnlockedForLocalUser());
                if(res == 0) {
                    // Integer.compareTo returns -1, 0 or 1, so the ±100 coming-soon offset
                    // outweighs cost. A coming-soon 3-cost card against a normal 5-cost card
                    // scores -1 + 100 = 99 and sorts after it, and two coming-soon cards cancel
                    // back to plain cost order.
                    res = collectiblesDataModel.elixirCount.compareTo(t1.elixirCount);
                    if(collectiblesDataModel.isComingSoon != null && collectiblesDataModel.isComingSoon)
                        res += 100;
                    if(t1.isComingSoon != null && t1.isComingSoon)
                        res -= 100;
                }
                return res;
            }
        };

        rarityComparator = new Comparator<CollectiblesDataModel>() {
            @Override
            public int compare(CollectiblesDataModel collectiblesDataModel, CollectiblesDataModel t1) {
                int res = t1.isUnlockedForLocalUser().compareTo( collectiblesDataModel.isUnlockedForLocalUser());
                if(res == 0) {
                    // Ascending trophy group, computed by subtraction.
                    res = collectiblesDataModel.trophyGroup - (t1.trophyGroup);
                }
                // These offsets sit outside the unlocked check, so across unlock states they
                // outweigh the flag's ±1. An unlocked coming-soon card against a locked normal
                // card gives -1 + 100 = 99 and sorts after it.
                if(collectiblesDataModel.isComingSoon != null && collectiblesDataModel.isComingSoon)
                    res += 100;
                if(t1.isComingSoon != null && t1.isComingSoon)
                    res -= 100;
                return res;
            }
        };
    }

    /**
     * Maps the stored mode to the button one step ahead in the cycle. All four constants are
     * covered, so btn is set for any non-null mode and is appended after the title.
     */
    private void setSelected() {
        SpartaniaButton btn = null;
        switch (sortedBy) {
            case ARENA:
                btn = rarityBtn;
                break;
            case RARITY:
                btn = levelBtn;
                break;
            case LEVEL:
                btn = costBtn;
                break;
            case COST:
                btn = arenaBtn;
                break;
        }
        this.addActor(btn);
    }

    /**
     * Puts the list in arena order without a click and shows the Arena button. The mode becomes
     * COST because setSelected maps COST to arenaBtn. Unlike the click handlers, it posts only the
     * SortOrderHolder event.
     */
    public void sortByArena() {
        Collections.sort(Perets.getCollectiblesData(), arenaComparator);
        rarityBtn.remove();
        levelBtn.remove();
        costBtn.remove();
        sortedBy = SortedBy.COST;
        // scene2d's addActor detaches an actor from its current parent before appending it, so
        // arenaBtn ends up once, after the title.
        setSelected();
        EventBus.post(new SortOrderHolder(SortedBy.COST));
    }
}
