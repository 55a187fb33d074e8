/*
 * Screen for setting up a test battle. It shows a scroll with one row per warrior type for allies,
 * then one row per type for enemies, along with a battle button and an exit button. Each row
 * starts with the count and level saved in EncryptedPrefs. Pressing the battle button reads each
 * row's current count and level, saves them back under the same keys, and opens a fighting level
 * against an opponent built from the logged-in user's own id and resources. The two maps filled by
 * createScroll are what startBattle reads back, so they must hold an entry for every WarriorType.
 */
package com.raldaren.pirates.NewGUI.EvoStar.InitiateTestBattleScreen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ContainerWrapper;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ScrollContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.screentransition.ScreenHelper;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.NewStartLevelData;
import com.raldaren.pirates.perets.Results.WarriorsData;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;

import java.util.HashMap;

public class InitiateTestBattleScreen extends BaseScreen
{

    private ScrollContainer scroller;
    /**
     * Prefs keys join the warrior type, a side prefix and a field prefix: for a type whose string
     * form is T, the ally count is stored under "TnALLYnNUM" and the enemy level under
     * "TnENEMYnLEVEL".
     */
    private final String PREFIX_ALLY = "nALLY";
    private final String PREFIX_ENEMY = "nENEMY";
    private final String PREFIX_NUM = "nNUM";
    private final String PREFIX_LEVEL = "nLEVEL";
    private Label startBattleBtn;

    /**
     * Keyed by warrior type. createScroll puts every WarriorType value in both maps, which is why
     * startBattle can call get without a null check.
     */
    HashMap<WarriorType, AddWarriorContainer> allys = new HashMap<>();
    HashMap<WarriorType, AddWarriorContainer> enemies = new HashMap<>();

    public InitiateTestBattleScreen(Game game)
    {
        super(game, "InitiateTestBattleScreen");

        createScroll();
        createCraftButton();
        addExitButton();

        // Registers this screen with the event bus so that any subscriber methods on it can
        // receive posted events.
        EventBus.register(this);
    }

    private void createCraftButton()
    {
        startBattleBtn = new Label(LocalizationHolder.getCurrentLocalization().BATTLE, new LabelStyle(GameAssets.instance.font38, Color.WHITE));
        // Sizes the label to its preferred size so the clickable area matches the drawn text.
        startBattleBtn.setSize(startBattleBtn.getPrefWidth(), startBattleBtn.getPrefHeight());
        ClickableFactory.setClick(startBattleBtn, EvoActions.basicGUI, Sounds.click, new AfterMethod()
        {
            @Override
            public void after()
            {
                startBattle();
            }
        });
        // With Align.center, this point is the label's centre: horizontally centred, one tenth of
        // the stage height up from the bottom.
        startBattleBtn.setPosition(getStage().getWidth() / 2, getStage().getHeight() * 1 / 10, Align.center);
        getStage().addActor(startBattleBtn);
    }

    private void createScroll()
    {
        this.scroller = new ScrollContainer(getStage().getWidth(), getStage().getHeight(), true);

        for(int i = 0; i < WarriorType.values().length; i++)
        {
            WarriorType charType = WarriorType.values()[i];

            // A type with nothing saved yet gets a default of 0 for both count and level.
            int num = EncryptedPrefs.getInt(charType + PREFIX_ALLY + PREFIX_NUM, 0);
            int level = EncryptedPrefs.getInt(charType + PREFIX_ALLY + PREFIX_LEVEL, 0);
            AddWarriorContainer item = new AddWarriorContainer(charType, true, num, level);
            scroller.addItem(new ContainerWrapper(item, 25, 0));
            allys.put(WarriorType.values()[i], item);
        }

        // This loop runs after the ally loop, so every enemy row appears below all the ally rows
        // in the scroll.
        for(int i = 0; i < WarriorType.values().length; i++)
        {
            WarriorType charType = WarriorType.values()[i];

            int num = EncryptedPrefs.getInt(charType + PREFIX_ENEMY + PREFIX_NUM, 0);
            int level = EncryptedPrefs.getInt(charType + PREFIX_ENEMY + PREFIX_LEVEL, 0);
            AddWarriorContainer item = new AddWarriorContainer(charType, false, num, level);
            scroller.addItem(new ContainerWrapper(item, 25, 0));
            enemies.put(WarriorType.values()[i], item);
        }

        // Raises the scroll by 50 units, leaving room at the bottom near the battle button.
        scroller.setY(50);

        getStage().addActor(scroller);
    }

    final void startBattle()
    {
        Integer props = CombatMath.randomInt(1, 2);

        HashMap<WarriorType, WarriorsData> allysData = new HashMap<WarriorType, WarriorsData>();
        HashMap<WarriorType, WarriorsData> enemiesData = new HashMap<WarriorType, WarriorsData>();

        for(int i = 0; i < WarriorType.values().length; i++)
        {
            WarriorType charType = WarriorType.values()[i];

            AddWarriorContainer Ally_i = allys.get(charType);
            // Each row's m_num and m_level hold whatever the player set, and they are read at the
            // moment the button is pressed.
            allysData.put(charType, new WarriorsData(Ally_i.m_num, Ally_i.m_level, Ally_i.charType));

            // Saving here, before the level opens, lets createScroll restore the same setup the
            // next time this screen is built.
            EncryptedPrefs.putInt(charType + PREFIX_ALLY + PREFIX_NUM, Ally_i.m_num);
            EncryptedPrefs.putInt(charType + PREFIX_ALLY + PREFIX_LEVEL, Ally_i.m_level);
        }

        for(int i = 0; i < WarriorType.values().length; i++)
        {
            WarriorType charType = WarriorType.values()[i];

            AddWarriorContainer Enemy_i = enemies.get(charType);
            enemiesData.put(charType, new WarriorsData(Enemy_i.m_num, Enemy_i.m_level, Enemy_i.charType));

            EncryptedPrefs.putInt(charType + PREFIX_ENEMY + PREFIX_NUM, Enemy_i.m_num);
            EncryptedPrefs.putInt(charType + PREFIX_ENEMY + PREFIX_LEVEL, Enemy_i.m_level);
        }

        OpponentIdentificationModel opponent = new OpponentIdentificationModel();
        // The opponent uses the logged-in user's own id, with a renamed copy of gameData, and
        // takes its resources and lastCollected values from the user's own profile.
        opponent._id = Perets.LoggedInUser._id;
        opponent.spartania = Perets.gameData();
        opponent.spartania.name = "TEST OPPONENT";
        opponent.spartania.resources = Perets.LoggedInUser.spartania.resources;
        opponent.spartania.lastCollected = Perets.LoggedInUser.spartania.lastCollected;

        NewStartLevelData startLevelData = new NewStartLevelData(opponent, false, false, true);
        // isMyCamp is set to false after construction, so the level treats the opponent's camp as
        // not the player's.
        startLevelData.isMyCamp = false;
        ScreenHelper.showFightingLevel(startLevelData, true);

    }

    @Override
    protected void addExitButton()
    {
        // Overrides BaseScreen's version and assigns the inherited exit field.
        exit = new Image(PiratesGame.instance.services.exitButton);
        // Halves the image's own size, so its bounds and click area shrink with it.
        exit.setSize(exit.getWidth() * 0.5f, exit.getHeight() * 0.5f);
        ClickableFactory.setClick(exit, EvoActions.exitBtn, Sounds.click, new AfterMethod()
        {
            @Override
            public void after()
            {
                PiratesGame.instance.startFakeLevel(false, false, true);
            }
        });

        // Align.topRight puts the button's top-right corner at the stage's top-right corner.
        exit.setPosition(getStage().getWidth(), getStage().getHeight(), Align.topRight);

        exit.setName("xButton");
        getStage().addActor(exit);
    }
}
