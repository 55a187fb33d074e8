/*
 * Runnable that shows a loading failure and pauses the loading screen. A message matching "update
 * needed" in any letter case gets an update dialog whose button opens the store through
 * OpenStoreCallback, plus a bottom label. Any other message gets a retry dialog wired to
 * RetryCallback, which unpauses and restarts the step. Both branches report an analytics event and
 * put the message in the loading label.
 */
package com.raldaren.pirates.loading;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.AnalyticsManager;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;

import java.util.Locale;

class LoadingErrorHandler implements Runnable {
    final LoadingScreen screen;
    final String message;
    final String details;

    LoadingErrorHandler(LoadingScreen screen, String message, String details) {
        this.screen = screen;
        this.message = message;
        this.details = details;
    }

    @Override
    public void run() {
        screen.paused = true;

        // Locale.ENGLISH makes the lowercase comparison independent of the device's locale rules.
        if (message.toLowerCase(Locale.ENGLISH).equals("update needed")) {

            screen.showDialog(LocalizationHolder.getCurrentLocalization().NEW_VERSION, LocalizationHolder.getCurrentLocalization().RUNNING_OLD,
                    LocalizationHolder.getCurrentLocalization().UPDATE + "!", true, new OpenStoreCallback(this));

            PiratesGame.instance.getAnalyticsManager();
            AnalyticsManager.reportEvent("LoadingErrorUpdateNeeded", null);

            screen.loadingLabel.setVisible(false);
            Label updateNeededLabel = new Label(LocalizationHolder.getCurrentLocalization().UPDATE_NEEDED, new Label.LabelStyle(screen.font, Color.WHITE));

            // The label is sized to its preferred size before positioning, so Align.center centres
            // it horizontally on the stage, 20 units above the bottom edge.
            updateNeededLabel.setSize(updateNeededLabel.getPrefWidth(), updateNeededLabel.getPrefHeight());

            updateNeededLabel.setPosition(screen.stage.getWidth() / 2, 20, Align.center);

            updateNeededLabel.setTouchable(Touchable.disabled);

            screen.getStage().addActor(updateNeededLabel);
        } else {
            screen.showDialog(LocalizationHolder.getCurrentLocalization().TINY_ISSUE, message, screen.nextRetryText(), details, false, true,
                    new RetryCallback(this));

            PiratesGame.instance.getAnalyticsManager();
            // The event name embeds the current step's name, so each failing step reports under
            // its own event.
            AnalyticsManager.reportEvent("Loading_" + screen.step.getName() + "_Error", null);
            Log2.logDebug(LoadingScreen.TAG, "Loading ERROR: " + message);
            screen.text = "Loading ERROR: " + message;
        }

        screen.loadingLabel.setText(message);

        // toFront moves the splash, when present, above the actors just added to the stage.
        if (screen.splash != null) {
            screen.splash.toFront();
        }
    }
}
