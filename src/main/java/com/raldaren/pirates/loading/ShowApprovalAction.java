/*
 * Action that places a LoadingApproval dialog centred on the loading screen's stage and stores it
 * in screen.approval. Because it holds every dialog argument as a field, the dialog is built only
 * when the action runs.
 */
package com.raldaren.pirates.loading;

import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.LoadingApproval;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.assets2.Action2;

class ShowApprovalAction extends Action2 {
    final LoadingScreen screen;
    /**
     * When true, a new dialog is built even while one is still on stage, and screen.approval then
     * points at the new one.
     */
    final boolean update;
    final String title;
    final String message;
    final String firstText;
    final String secondText;
    final boolean cancellable;
    final AfterMethod callback;

    ShowApprovalAction(LoadingScreen screen, boolean update, String title, String message, String firstText, String secondText, boolean cancellable, AfterMethod callback) {
        super();
        this.screen = screen;
        this.update = update;
        this.title = title;
        this.message = message;
        this.firstText = firstText;
        this.secondText = secondText;
        this.cancellable = cancellable;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Show a new approval only if none is on stage, unless forced
        if (screen.approval == null || (screen.approval != null && !screen.approval.hasParent()) || update) {

            screen.approval = new LoadingApproval(title, message, firstText, secondText, screen.getStage(), cancellable, callback);

            // Align.center makes the given point the dialog's centre, so the dialog sits in the
            // middle of the stage.
            screen.approval.setPosition(screen.getStage().getWidth() / 2, screen.getStage().getHeight() / 2, Align.center);

            screen.getStage().addActor(screen.approval);
        }
    }
}
