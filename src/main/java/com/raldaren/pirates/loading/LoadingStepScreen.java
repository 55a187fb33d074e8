/*
 * Base screen that owns a top-level Step, which the subclass supplies through createStep().
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.pirates.PiratesGame;

public abstract class LoadingStepScreen extends BaseScreen implements LoadingCallback
{
    protected Step step;

    public LoadingStepScreen(PiratesGame game,String winnerName) {
        super(game,winnerName);
        // createStep() runs inside this superclass constructor, so subclass fields are not yet
        // initialised when it executes.
        step = createStep();
    }

    public abstract Step createStep();

    protected void startStep() {
        if (step != null) {
            step.start();
        }
    }

    protected void finishStepIfReady() {
        // update() is driven only while the step is both unfinished and blocking.
        if (step != null && !step.isFinished() && step.isBlocking()) {
            step.update();
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);
    }

}
