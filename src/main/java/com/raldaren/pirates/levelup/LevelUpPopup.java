/*
 * Builds a full-screen level-up celebration as a timed scene2d animation. The constructor creates
 * a title overlay, then adds the level badge, the stats panel and the home button to it. Each of
 * these schedules its own delayed actions, timed from when the popup is created. The timing fields
 * form one chain of offsets, so the title, badge, stat rows and button appear in a fixed order.
 * The new level comes from game data: the badge and stats show the previous level first, then
 * animate to the new values.
 */
package com.raldaren.pirates.levelup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.BasePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NinePatchContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.perets.Models.User.DataHelper;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.tips.TipOverlay;

import java.util.ArrayList;
import java.util.Iterator;

public class LevelUpPopup extends BasePopup {

    /**
     * Seconds from creation, each derived from an earlier field in declaration order: numberDelay
     * 1.1, contentDelay 1.8, statsDelay 2.55, panelDelay 3.15, groupShrinkDelay 3.55,
     * cellDelayStart 4.85, homeButtonDelay 6.35. Changing one value shifts every later stage built
     * on it.
     */
    private float startDelay = 0.8f;

    private float numberDelay = startDelay + 0.3f;
    private float fadeInDuration = 1f;
    private float contentDelay = numberDelay + 0.7f;
    private float fadeDuration = 1f;
    private float statsDelay = contentDelay + 0.75f;
    private float fadeOutDuration = 0.6f;
    private float groupShrinkDelay = statsDelay + 1f;

    private float panelDelay = statsDelay + 0.6f;
    private float panelDuration = 0.6f;
    /**
     * Derived from panelDelay (3.75 s), but it is used as the duration of the table's upward move.
     */
    private float tableDuration = panelDelay + 0.6f;

    private float cellFadeDuration = 0.4f;
    private float cellDelayStart = tableDuration + 1.1f;

    private float footerDelay = startDelay + 0.15f;
    private float countDuration = 0.7f;
    private float homeButtonDelay = cellDelayStart + 1.5f;
    private float homeButtonFadeDuration = 0.4f;

    /**
     * Overlay that holds the title label and receives the badge, sparkles, panel and table, so it
     * must exist before the add methods run; FontShrinkAction also reads its label.
     */
    TipOverlay titleBar;

    /**
     * Sized to the message stage; afterMethod goes to the home button's close listener, which
     * tolerates null.
     */
    public LevelUpPopup(AfterMethod afterMethod) {
        super(PiratesGame.instance.messageStage.getWidth(), PiratesGame.instance.messageStage.getHeight(), false, false);

        titleBar = new LevelUpTitleBar(this, this.getWidth(), this.getHeight());
        this.addActor(titleBar);

        int level = Perets.gameData().level;

        // The celebration sound fires at 0.4 s, half the start delay.
        titleBar.addAction(Actions.delay(startDelay / 2, new CelebrationSoundAction(this)));

        // Passes the previous level; the badge shows it first and then level + 1, which is the
        // current level.
        addLevelNumbers(level - 1);

        addStatsPanel(level);


        addHomeButton(afterMethod);

        //Begin delay for main text title
        titleBar.getTipLabel().getColor().a = 0;
        // The title starts invisible at 5x. From 1.1 s it fades in over 1 s while FontShrinkAction
        // eases the scale to 1. The forever wrapper keeps re-running that action, which just holds
        // the scale at 1 once it is reached.
        titleBar.getTipLabel().setFontScale(5f);
        titleBar.getTipLabel().addAction(Actions.delay(numberDelay, Actions.parallel(Actions.fadeIn(fadeInDuration), Actions.forever(new FontShrinkAction(this)))));
    }

    @Override
    public void clearPopupBeforeRemove() {

    }

    /**
     * toValue is the amount to add, not the final value: CountLabelAction counts from fromValue to
     * fromValue + toValue over countDuration (0.7 s).
     */
    private Action createCountAction(float delay, int fromValue, int toValue, Label label, Label label2) {
        CountLabelAction action = new CountLabelAction(this, countDuration, label, fromValue, toValue, label2);


        return action;
    }

    /**
     * Puts three red glow images at the badge's center, each starting tiny and transparent. At
     * 4.175 s (groupShrinkDelay + 0.625) they tint to white at quarter alpha, grow to 3x, 4.4x and
     * 6.5x, and spin forever at different speeds and in alternating directions.
     */
    private void addSparkles(Group star) {
        Image image = new Image(GameAssets.instance.itemGlowRed);
        Image image2 = new Image(GameAssets.instance.itemGlowRed);
        Image image3 = new Image(GameAssets.instance.itemGlowRed);

        titleBar.addActor(image);
        titleBar.addActor(image2);
        titleBar.addActor(image3);

        // Raising the title label and badge after the images were added keeps the sparkles drawn
        // beneath both.
        titleBar.getTipLabel().toFront();
        star.toFront();
        image.setOrigin(Align.center);
        // The star's center is in titleBar coordinates, the same parent as the images, so no
        // conversion is needed.
        image.setPosition(star.getX(Align.center), star.getY(Align.center), Align.center);
        image.setScale(0.1f);
        image.getColor().a = 0;

        image2.setOrigin(Align.center);
        image2.setPosition(star.getX(Align.center), star.getY(Align.center), Align.center);
        image2.setScale(0.1f);
        image2.getColor().a = 0;

        image3.setOrigin(Align.center);
        image3.setPosition(star.getX(Align.center), star.getY(Align.center), Align.center);
        image3.setScale(0.1f);
        image3.getColor().a = 0;

        Color color = Color.WHITE.cpy();
        color.a = 0.25f;
        image.addAction(Actions.delay(groupShrinkDelay + 0.625f, Actions.parallel(Actions.color(color, 0.25f), Actions.scaleTo(3f, 3f, 0.1f), Actions.forever((Actions.rotateBy(-360, 12))))));
        image2.addAction(Actions.delay(groupShrinkDelay + 0.625f, Actions.parallel(Actions.color(color, 0.25f), Actions.scaleTo(4.4f, 4.4f, 0.18f), Actions.forever((Actions.rotateBy(360, 18))))));
        image3.addAction(Actions.delay(groupShrinkDelay + 0.625f, Actions.parallel(Actions.color(color, 0.25f), Actions.scaleTo(6.5f, 6.5f, 0.25f), Actions.forever((Actions.rotateBy(-360, 28))))));

    }

    /**
     * Builds a three-row grid for supply, captain health and captain damage, each row holding a
     * name, the old value and a green increase. Every cell starts hidden and is scheduled to fade
     * in cell by cell, after which that row's number counts up.
     */
    private Table buildStatsTable(int level) {
        Table table = new Table();

        // Old values come from level - 1 data. The supply increase is measured against the
        // player's current capacity; the health and damage increases come from captain stats at
        // the new level.
        int prevOffenceCapacity = Perets.progressionData.getLevelData(level - 1).offenceCapacity;
        int prevLevelDmg = DataHelper.getStatsByWarriorTypeAndLevel(WarriorType.captain, level - 1).dmg.intValue();
        int nextLevelDmg = DataHelper.getStatsByWarriorTypeAndLevel(WarriorType.captain, level).dmg.intValue();
        int prevLevelHp = DataHelper.getStatsByWarriorTypeAndLevel(WarriorType.captain, level - 1).hp.intValue();
        int nextLevelHp = DataHelper.getStatsByWarriorTypeAndLevel(WarriorType.captain, level).hp.intValue();

        int addedSupply = Perets.gameData().getOffenceCapacity() - prevOffenceCapacity;
        int addedHealth = nextLevelHp - prevLevelHp;
        int addedDmg = nextLevelDmg - prevLevelDmg;

        Label attackCap = new Label(LocalizationHolder.getCurrentLocalization().ATTACK_CAP, new Label.LabelStyle(GameAssets.instance.font38, Colors.SKY_BLUE));

        Label attackCapNumber = new Label(prevOffenceCapacity + "", new Label.LabelStyle(GameAssets.instance.font38, Color.WHITE));
        Label attackCapNumberAdd = new Label(" + " + addedSupply, new Label.LabelStyle(GameAssets.instance.font38, Color.GREEN));

        Label captainHealth = new Label(LocalizationHolder.getCurrentLocalization().CAPTAIN_HEALTH, new Label.LabelStyle(GameAssets.instance.font38, Colors.SKY_BLUE));
        Label captainHealthAmount = new Label(prevLevelHp + "", new Label.LabelStyle(GameAssets.instance.font38, Color.WHITE));
        Label captainHealthAmountAdd = new Label(" + " + addedHealth, new Label.LabelStyle(GameAssets.instance.font38, Color.GREEN));

        Label captainDamage = new Label(LocalizationHolder.getCurrentLocalization().CAPTAIN_DAMAGE, new Label.LabelStyle(GameAssets.instance.font38, Colors.SKY_BLUE));
        Label captainDamageAmount = new Label(prevLevelDmg + "", new Label.LabelStyle(GameAssets.instance.font38, Color.WHITE));
        Label captainDamageAmountAdd = new Label(" + " + addedDmg, new Label.LabelStyle(GameAssets.instance.font38, Color.GREEN));

        float cumulativeDelay = 0;
        float delayBetweenCounts = 0f;

        ArrayList<Action> finalActions = new ArrayList<>();
        Action action;

        // One count action per row, added in row order so the fade loop can fetch each by its row
        // index.
        action = createCountAction(cumulativeDelay * 1, prevOffenceCapacity, addedSupply, attackCapNumber, attackCapNumberAdd);
        cumulativeDelay += delayBetweenCounts;
        finalActions.add(action);

        action = createCountAction(cumulativeDelay * 2, prevLevelHp, addedHealth, captainHealthAmount, captainHealthAmountAdd);
        cumulativeDelay += delayBetweenCounts;
        finalActions.add(action);

        action = createCountAction(cumulativeDelay * 3, prevLevelDmg, addedDmg, captainDamageAmount, captainDamageAmountAdd);
        cumulativeDelay += delayBetweenCounts;
        finalActions.add(action);

        // Each row is name, old amount, increase; ending each row with row() makes cell row and
        // column indices match the finalActions list.
        int statWidth = 375, amountWidth = 80;
        table.add(attackCap).align(Align.left).padTop(28).width(statWidth);
        table.add(attackCapNumber).align(Align.right).padTop(28).width(amountWidth);
        table.add(attackCapNumberAdd).align(Align.right).padTop(28).width(amountWidth).row();

        table.add(captainHealth).align(Align.left).padTop(28).width(statWidth);
        table.add(captainHealthAmount).align(Align.right).padTop(28).width(amountWidth);
        table.add(captainHealthAmountAdd).align(Align.right).padTop(28).width(amountWidth).row();

        table.add(captainDamage).align(Align.left).padTop(28).width(statWidth);
        table.add(captainDamageAmount).align(Align.right).padTop(28).width(amountWidth).right();
        table.add(captainDamageAmountAdd).align(Align.right).padTop(28).width(amountWidth).right().row();

        table.toFront();

        // Cells are visited in the order they were added. Each cell fades in 0.1 s after the
        // previous one, with an extra 0.9 s after each row's last column. Row 0 fades at 4.85,
        // 4.95 and 5.05 s, row 1 at 6.05, 6.15 and 6.25 s, and row 2 at 7.25, 7.35 and 7.45 s.
        float runningDelay = cellDelayStart;
        Iterator<Cell> iterator = table.getCells().iterator();
        while (iterator.hasNext()) {
            Cell cell = iterator.next();
            Actor actor = cell.getActor();
            actor.toFront();
            actor.getColor().a = 0f;

            // At the last column, that row's count starts 0.35 s after the cell begins fading:
            // 5.40, 6.60 and 7.80 s. The size check skips any row without an action, and the table
            // runs the count action because the action only sets label text.
            if (cell.getColumn() == table.getColumns() - 1 && cell.getRow() < finalActions.size()) {
                Action finalAction = finalActions.get(cell.getRow());
                table.addAction(Actions.delay(runningDelay + 0.35f, finalAction));
            }
            actor.addAction(Actions.delay(runningDelay, Actions.fadeIn(cellFadeDuration)));

            runningDelay += cell.getColumn() == table.getColumns() - 1 ? 0.9f : 0f;

            runningDelay += 0.1f;
        }

        return table;
    }

    /**
     * Adds a hidden 630 by 360 panel with the stats table on top. From panelDelay (3.15 s) both
     * slide upward while the panel fades in.
     */
    protected void addStatsPanel(int level) {
        NinePatchContainer simplePanel = new NinePatchContainer(PiratesGame.instance.assets.opacityApprovalBoxPatch);
        simplePanel.setSize(630, 360);

        titleBar.addActor(simplePanel);
        // Starts 100 units below its resting spot; the moveBy below lifts it exactly that far.
        simplePanel.setPosition(titleBar.getWidth() / 2f, titleBar.getHeight() * 0.33f - 100, Align.center);

        Table table = buildStatsTable(level);
        titleBar.addActor(table);
        // Anchored to the panel's center once the panel is placed; it later rises 115 units, 15
        // more than the panel, over 3.75 s.
        table.setPosition(simplePanel.getX(Align.center), simplePanel.getY(Align.center), Align.center);

        Color c = Color.WHITE.cpy();
        c.a = 0;
        simplePanel.setColor(c);
        // c is shared with ColorFadeAction, which raises its alpha in place and reapplies it each
        // frame, reaching full opacity after about 0.6 s.
        simplePanel.addAction(Actions.delay(panelDelay, Actions.parallel(Actions.moveBy(0, 100, panelDuration, Interpolation.exp5Out), Actions.forever(new ColorFadeAction(this, c, simplePanel)))));

        table.addAction(Actions.delay(panelDelay, Actions.parallel(Actions.moveBy(0, 115, tableDuration, Interpolation.exp5Out))));
    }

    /**
     * The button is hidden at first and fades in over 0.4 s starting at 6.35 s. A click plays the
     * click sound, closes the popup and then runs afterMethod.
     */
    protected void addHomeButton(AfterMethod afterMethod) {
        SpartaniaButton homeButton = new SpartaniaButton(ButtonShape.SQUARE_BIG, ButtonColor.YELLOW, LocalizationHolder.getCurrentLocalization().HOME);

        ClickableFactory.setClick(homeButton, ActionsFactory.EvoActions.basicGUI, Sounds.click, new PopupCloseListener(this, afterMethod));

        // Anchored by its bottom-right corner at 90% of the width and 9.5% of the height.
        homeButton.setPosition(titleBar.getWidth() * 0.9f, titleBar.getHeight() * 0.095f, Align.bottomRight);
        this.addActor(homeButton);

        homeButton.getColor().a = 0;
        homeButton.addAction(Actions.delay(homeButtonDelay, Actions.fadeIn(homeButtonFadeDuration)));
    }

    /**
     * Builds the badge: an XP image with the previous and next level numbers stacked at its
     * center, all in one group placed at two-thirds of the height.
     */
    protected void addLevelNumbers(int level) {
        Group numberGroup = new Group();
        Image xpLevelImage = new Image(GameAssets.instance.xpLarge);
        titleBar.addActor(numberGroup);
        // The group is sized to the image, so its center origin makes scaling pivot on the badge's
        // middle.
        numberGroup.setSize(xpLevelImage.getImageWidth(), xpLevelImage.getImageHeight());
        numberGroup.setOrigin(Align.center);
        numberGroup.setPosition(titleBar.getWidth() * 0.5f, titleBar.getHeight() * 0.66f, Align.center);
        numberGroup.addActor(xpLevelImage);
        xpLevelImage.setOrigin(Align.center);
        xpLevelImage.setPosition(numberGroup.getWidth() / 2, numberGroup.getHeight() / 2, Align.center);

        Group prevNumberGroup = new Group();
        Label prevLevelNumber = new Label(level + "", new Label.LabelStyle(GameAssets.instance.font42, Color.WHITE));
        prevLevelNumber.pack();
        // Each number gets its own group sized to the packed label, so it can scale about its own
        // center independently of the badge.
        prevNumberGroup.setSize(prevLevelNumber.getPrefWidth(), prevLevelNumber.getPrefHeight());
        prevNumberGroup.addActor(prevLevelNumber);
        prevLevelNumber.setPosition(prevNumberGroup.getWidth() / 2, prevNumberGroup.getHeight() / 2, Align.center);
        prevLevelNumber.setOrigin(Align.center);
        prevNumberGroup.setOrigin(Align.center);
        numberGroup.addActor(prevNumberGroup);
        prevNumberGroup.setPosition(numberGroup.getWidth() / 2, numberGroup.getHeight() / 2, Align.center);

        Group nextNumberGroup = new Group();
        Label nextLevelNumber = new Label((level + 1) + "", new Label.LabelStyle(GameAssets.instance.font42, Color.WHITE));
        nextLevelNumber.pack();
        nextNumberGroup.setSize(nextLevelNumber.getPrefWidth(), nextLevelNumber.getPrefHeight());
        nextNumberGroup.addActor(nextLevelNumber);
        nextLevelNumber.setPosition(nextNumberGroup.getWidth() / 2, nextNumberGroup.getHeight() / 2, Align.center);
        nextLevelNumber.setOrigin(Align.center);
        nextNumberGroup.setOrigin(Align.center);
        numberGroup.addActor(nextNumberGroup);
        nextNumberGroup.setPosition(numberGroup.getWidth() / 2, numberGroup.getHeight() / 2, Align.center);

        addSparkles(numberGroup);

        // The badge starts at 5x and, from contentDelay (1.8 s), shrinks to 1x over 1 s while the
        // image and the old number fade in.
        numberGroup.setScale(5f);
        xpLevelImage.getColor().a = 0;
        xpLevelImage.addAction(Actions.delay(contentDelay, Actions.fadeIn(fadeDuration)));

        prevLevelNumber.getColor().a = 0;
        // The old number fades in from 1.8 to 2.8 s, then waits statsDelay (2.55 s), then fades
        // out over 0.6 s starting at 5.35 s.
        prevLevelNumber.addAction(Actions.delay(contentDelay, Actions.sequence(Actions.fadeIn(fadeDuration), Actions.delay(statsDelay), Actions.fadeOut(fadeOutDuration))));

        // At 3.55 s the old number's group shrinks to 0.1 over 0.4 s. Meanwhile the new number,
        // transparent and at 1.2x in the same spot, fades in over 1 s.
        prevNumberGroup.addAction(Actions.delay(groupShrinkDelay, Actions.scaleTo(0.1f, 0.1f, 0.4f)));
        nextLevelNumber.getColor().a = 0;
        nextNumberGroup.setScale(1.2f);
        nextLevelNumber.addAction(Actions.delay(groupShrinkDelay, Actions.fadeIn(1f)));
        // From 3.05 s the new number grows to 2x over 1 s. The ding plays at about 4.05 s, then
        // the number snaps back to 1x in 0.15 s.
        nextNumberGroup.addAction(Actions.delay(statsDelay + 0.5f, Actions.sequence(Actions.scaleTo(2f, 2f, 1f), new PlayDingSoundAction(this), Actions.scaleTo(1f, 1f, 0.15f))));

        numberGroup.addAction(Actions.delay(contentDelay, Actions.scaleTo(1f, 1f, fadeDuration)));
    }
}
