/*
 * Runs a chain of tutorial character steps as a full-stage overlay. The constructor sizes the
 * group to the loader stage, adds a backdrop, fades in and starts at step 0. Each step with a
 * message builds a new GuideWithMsg, adds a tap listener and puts the group, wrapped by
 * PopupUtils.surroundWithFocus, on the tutorial stage. A tap moves to the next step when that
 * step's after-value is NEXT or REMOVE_ADDITIONAL_BACKGROUND, clearing the old listener first. Any
 * other after-value fades the overlay out and clears the tutorial stage. guideWithMsg holds the
 * current step's guide, and setGuide swaps it out step by step.
 */
package com.raldaren.pirates.perets.Tutorial.Helpers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.PopupUtils;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.fighting.spine.WarriorSpine;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.strings.GameConfig;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class CallMultipleCharactersHelper extends Group
{
    //region Fields
    private GuideWithMsg guideWithMsg;
    /**
     * Backdrop sized to the loader stage and centered in this group, so the overlay covers the
     * whole screen.
     */
    private Image background;
    //endregion

    //region Constructors
    public CallMultipleCharactersHelper( ExtendedCallCharacterStep... steps)
    {
        // choose size
        setSize(PiratesGame.instance.loaderStage.getWidth(), PiratesGame.instance.loaderStage.getHeight());
        setBackground();

        // The overlay starts fully transparent, waits 0.2 s, then fades in over 0.2 s.
        addAction(sequence(alpha(0), delay(.2f), alpha(1, .2f)));
        // steps needs at least one element, because index 0 is read directly.
        runStep(0, steps);
    }
    //endregion

    //region Private Methods
    /**
     * Close this popup sequentially
     */
    final void closePopup() {

        // sequence starts the custom action only after the 0.4 s fade ends. Returning true
        // finishes it in one frame. Clearing tutorialStage removes this overlay together with
        // everything else on that stage.
        addAction(sequence(alpha(0, .4f), new Action() {
            @Override
            public boolean act(float delta) {
                PiratesGame.instance.tutorialStage.clear();
                return true;
            }
        }));
    }

    private CallMultipleCharactersHelper getMe() {
        return this;
    }

    /**
     * Shows steps[index] and decides, on tap, whether to go on or close. If a step's message is
     * null, nothing is shown and no listener is added, so the chain halts without closing.
     * Example: with after-values NEXT, NEXT, and any other value, the taps go 0 to 1 to 2, and the
     * third tap closes.
     */
    final void runStep(final int index,final ExtendedCallCharacterStep... steps) {

        final int nextIndex = index + 1;

        if (steps[index].getMessage() != null) {
            showCharacterWithMessage(steps[index].getCharacterPresenter(),
                    steps[index].getLevel(),
                    steps[index].isCharacterAlly(),
                    steps[index].isPlacedFromLeft(),
                    steps[index].getMessage(),
                    steps[index].getAnim(),
                    new ActionRunnable(new Action2() {
                        @Override
                        public void run() {

                            // Only NEXT and REMOVE_ADDITIONAL_BACKGROUND continue the chain; every
                            // other after-value ends it.
                            if (!(steps[index].getAfter().equals(CallCharacterStep.AfterStep.NEXT) ||
                                    steps[index].getAfter().equals(CallCharacterStep.AfterStep.REMOVE_ADDITIONAL_BACKGROUND))) {
                                closePopup();
                            } else
                            {
                                // Drops this step's tap listener before the next step adds its
                                // own. Without this, one tap would run the callbacks of all
                                // earlier steps too.
                                CallMultipleCharactersHelper.this.clearListeners();
                                CallMultipleCharactersHelper.this.runStep(nextIndex, steps);
                            }

                        }
                    }), steps[index].getScale());
        }
    }

    private void setBackground() {
        background = new Image(GameAssets.instance.blankRegionP);
        background.setSize(PiratesGame.instance.loaderStage.getWidth(), PiratesGame.instance.loaderStage.getHeight());
        // Centers the backdrop on this group, whose size was set to the same loader-stage size
        // just before.
        background.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(background);
    }

    private void setGuide(WarriorSpine characterPresenter,int level,boolean isAlly, boolean isPlacedFromLeft,String message, SpineAnimations animation, float scale) {

        // On later steps the old guide fades out over 0.4 s and then removes itself, so
        // consecutive guides cross-fade.
        if(guideWithMsg!=null)
            guideWithMsg.addAction(sequence(alpha(0, .4f), Actions.removeActor()));

        // The guide name comes from GameConfig, the bubble text is white and no head accessories
        // are passed.
        guideWithMsg = new GuideWithMsg(characterPresenter, message, GameConfig.getInstance().GUIDE_NAME,isAlly, isPlacedFromLeft, animation, Color.WHITE, null, scale);
    }

    private void show()
    {
        // guideWithMsg must already be set by setGuide, since it is added here.
        addActor(guideWithMsg);
        guideWithMsg.addAction(sequence(alpha(0), delay(.2f), alpha(1, .2f)));
        // What goes onto the tutorial stage is the wrapper returned by surroundWithFocus, with
        // this group inside it.
        PiratesGame.instance.tutorialStage.addActor(PopupUtils.surroundWithFocus(this, false, true));
    }
    //endregion

    //region Public Methods
    public void showCharacterWithMessage(WarriorSpine characterPresenter, int level, boolean isAlly, boolean isPlacedFromLeft, String message, SpineAnimations animation, final ActionRunnable afterTap, float scale) {
        // The guide is built first because show() adds guideWithMsg to this group.
        setGuide(characterPresenter, level, isAlly, isPlacedFromLeft, message, animation, scale);
        // The listener is on the whole overlay group, so a tap anywhere on it runs afterTap.
        addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {

                afterTap.run();

            }
        });
        show();
    }
    //endregion
}
