/*
 * Shows the current-season title above a label that counts down to the season's end date. A
 * forever action on the label recomputes the remaining time each frame through getEndsInString,
 * which clears the shared shouldTick flag once no time is left. From then on the label shows the
 * finished text and the title is hidden. Nothing in the class sets the flag back to true.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.SeasonInfoResult;

import java.util.Date;

public class SeasonTimer extends Group {

    Label seasonTitle;
    private SeasonInfoResult data;
    /**
     * Read by the per-frame action and cleared by getEndsInString when the formatted string comes
     * out empty.
     */
    boolean shouldTick = true;

    public SeasonTimer(SeasonInfoResult data) {
        this.data = data;
        init();
        setTransform(false);
    }

    private void addSeasonTitle() {
        seasonTitle = new Label(LocalizationHolder.getCurrentLocalization().CURRENT_SEASON, new LabelStyle(GameAssets.instance.font26, Colors.SKY_BLUE));
        // The group takes the title's width and twice its height, which leaves the lower half for
        // the countdown label.
        setSize(seasonTitle.getWidth(), seasonTitle.getHeight() * 2f);
        seasonTitle.setPosition(0, getHeight(), Align.topLeft);
        addActor(seasonTitle);
    }

    private void addTimer() {
        // The end time is read once, as epoch milliseconds; the countdown moves only because
        // getEndsInString reads the current time again on each call.
        final long time = data.endDate.getTime();
        // Placeholder text that the first act call replaces.
        final Label label = new Label(LocalizationHolder.getCurrentLocalization().ENDS_IN + LocalizationHolder.getCurrentLocalization().LESS_MIN, new LabelStyle(GameAssets.instance.font26, Colors.SKY_BLUE));
        label.addAction(Actions.forever(new Action() {

            @Override
            public boolean act(float delta) {
                if (shouldTick) {
                    String endsIn = getEndsInString(time - ((long) delta * 1000));
                    label.setText(LocalizationHolder.getCurrentLocalization().ENDS_IN + ": " + endsIn);
                } else {
                    label.setText(LocalizationHolder.getCurrentLocalization().SEASON_FINISHED);
                    seasonTitle.setVisible(false);
                }
                // Resized and re-anchored every frame, because the text width changes as units
                // drop out.
                label.setSize(label.getPrefWidth(), label.getPrefHeight());
                label.setPosition(0, 0, Align.bottomLeft);
                // Returning false means the action never finishes, so it runs for as long as the
                // label does.
                return false;
            }
        }));
        addActor(label);
    }

    /**
     * Keeps at most two units, largest first. For example, 90061000 ms left splits into 1 day, 1
     * hour, 1 minute and 1 second, and the result is "1d 1h " because two units are already used.
     * With 45000 ms left, no day, hour or minute unit applies, so the LESS_MIN text is returned.
     */
    final String getEndsInString(long endTimestamp) {
        String sTemp = "";
        // Calculate difference in milliseconds
        long timeDif = endTimestamp - Perets.now();
        Date date = new Date(timeDif);
        // The units come from integer division of the millisecond difference. Once the end has
        // passed, every part is zero or negative, nothing is appended, and the empty string stops
        // the ticking.
        long days = date.getTime() / 86400000;
        long hours = (date.getTime() - days * 86400000) / 3600000;
        long minutes = (date.getTime() - days * 86400000 - hours * 3600000) / 60000;
        long seconds = (date.getTime() - days * 86400000 - hours * 3600000 - minutes * 60000) / 1000;
        short timeUnits = 0;
        if (days > 0) {
            sTemp += days + "d ";
            timeUnits++;
        }
        if (hours > 0) {
            sTemp += hours + "h ";
            timeUnits++;
        }
        if (timeUnits < 2) {
            if (minutes > 0) {
                sTemp += minutes + "m ";
                timeUnits++;
            }
        }
        if (timeUnits < 2) {
            if (minutes > 0) {
                sTemp += seconds + "s ";
                timeUnits++;
            }
        }
        if (timeUnits < 1) {
            if (seconds > 0) {
                sTemp += LocalizationHolder.getCurrentLocalization().LESS_MIN;
                timeUnits++;
            }
        }
        if (sTemp.isEmpty()) {
            shouldTick = false;
        }
        return sTemp;
    }

    private void init() {
        addSeasonTitle();
        addTimer();
    }
}
