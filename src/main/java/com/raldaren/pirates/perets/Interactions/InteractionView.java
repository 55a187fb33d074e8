/*
 * Static dispatcher that turns a received InteractionModel into on-screen UI chosen by its type.
 * showInteraction switches on the type and calls one builder. Generic and special-offer messages
 * both build a full-stage tutorial step holding a guide character that shows "title: content",
 * fade it in and, on the first touch, report Accept to the interactions manager and fade out. Pack
 * offers, image popups, special discounts and the rate-us box hand off to their own popup classes,
 * while a prize is accepted at once and runs its button action with no popup.
 */
package com.raldaren.pirates.perets.Interactions;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.raldaren.pirates.Enums.InteractionState;
import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.NewGUI.Controls.CustomRankUs;
import com.raldaren.pirates.NewGUI.Controls.ImagePopUp;
import com.raldaren.pirates.NewGUI.Controls.PackSpecialOfferBox;
import com.raldaren.pirates.NewGUI.Controls.SpecialDiscountPopUp;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.Interactions.InteractionsModels.ActionHelper;
import com.raldaren.pirates.perets.Interactions.InteractionsModels.InteractionDataModel;
import com.raldaren.pirates.perets.Interactions.InteractionsModels.InteractionModel;
import com.raldaren.pirates.perets.Interactions.InteractionsModels.PackOfferModel;
import com.raldaren.pirates.perets.Interactions.InteractionsModels.PrizePopupModel;
import com.raldaren.pirates.perets.Tutorial.Helpers.EStepState;
import com.raldaren.pirates.perets.Tutorial.Helpers.GuideWithMsg;
import com.raldaren.pirates.perets.Tutorial.TutorialStep;
import com.raldaren.pirates.screentransition.PopupHelper;

public class InteractionView {
    static final String TAG = "InteractionView";

    /**
     * Title and content come from the model's InteractionDataModel payload. The step and the guide
     * are both sized to the tutorial stage, so the step and its touch listener span that whole
     * stage.
     */
    private static void generateGenericMessage(final InteractionModel interaction){
        InteractionDataModel data = interaction.getDataObject(InteractionDataModel.class);

        final TutorialStep step = new TutorialStep(9999 ,data.title + ": " + data.content , EStepState.NormalGuide , false , PiratesGame.instance.tutorial.generateTagToPoint() , PiratesGame.instance.tutorial.generateTagMapping());

        step.setSize(PiratesGame.instance.tutorialStage.getWidth() , PiratesGame.instance.tutorialStage.getHeight());

        GuideWithMsg guide = new GuideWithMsg(data.title + ": " + data.content , LocalizationHolder.getCurrentLocalization().JADE, true, SpineAnimations.basicStance , null , 0.6f);
        guide.setSize(PiratesGame.instance.tutorialStage.getWidth(), PiratesGame.instance.tutorialStage.getHeight());
        step.addActor(guide);

        // The step starts fully transparent, waits 0.4 s, then fades in over 0.4 s, so the message
        // is fully visible 0.8 s after it is shown.
        step.addAction(Actions.sequence(Actions.alpha(0) , Actions.delay(0.4f) , Actions.alpha(1 , 0.4f)));

        step.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);

                // on touch down, report the interaction as accepted and fade the step out
                PiratesGame.instance.getInteractionsManager().interactionHandled(interaction.getId() , String.valueOf(interaction.getTypeNum()) , InteractionState.Accept);
                step.addAction(Actions.sequence(Actions.alpha(0 , 0.4f) , Actions.removeActor()));
            }
        });

        // Only this last flag differs from generateSpecialOffer, which passes true; otherwise the
        // two builders are identical.
        PopupHelper.showPopup(step,true,false);
    }

    /**
     * ImagePopUp is only constructed here; this method neither calls showPopup nor reports a
     * state.
     */
    private static void generateImagePopUp(InteractionModel model){
        Log2.logDebug(TAG, "generateImagePopUp");

        new ImagePopUp(model);
    }

    /**
     * Inbox interactions produce no UI. Routing them here keeps the dispatcher from logging them
     * as unsupported.
     */
    private static void generateInboxPopup(InteractionModel model){
    }

    /**
     * The type number (as a string), the model's inactiveDate and isStartup are passed through to
     * the offer box together with the parsed payload.
     */
    private static void generatePackOffer(InteractionModel model, boolean isStartup){
        Log2.logDebug(TAG, "generatePackOffer");

        PackOfferModel data = model.getDataObject(PackOfferModel.class);
        PackSpecialOfferBox packSpecialOfferBox = new PackSpecialOfferBox(data , String.valueOf(model.getTypeNum()) , model.inactiveDate , isStartup);


        PopupHelper.showPopup(packSpecialOfferBox, true, false);
    }

    /**
     * Accept is reported before anything else, then the payload's button action runs immediately;
     * no popup is created.
     */
    private static void generatePrizePopup(final InteractionModel model){
        PiratesGame.instance.getInteractionsManager().interactionHandled(model.getId(), String.valueOf(model.getTypeNum()) , InteractionState.Accept);

        PrizePopupModel data = model.getDataObject(PrizePopupModel.class);
        ActionHelper.doAction(data.button);
    }

    /**
     * The model is not used, so every rank-us interaction shows the same CustomRankUs box.
     */
    public static void generateRankUs(final InteractionModel model){
        CustomRankUs rankBox = new CustomRankUs();
        PopupHelper.showPopup(rankBox,true,false);
    }

    /**
     * SpecialDiscountPopUp is only constructed here; this method makes no showPopup call.
     */
    private static void generateSpecialDiscountPopup(final InteractionModel model){
        Log2.logDebug(TAG, "generateSpecialDiscountPopup");
        new SpecialDiscountPopUp(model);
    }

    /**
     * Builds the same step, guide, fade and accept-on-touch as generateGenericMessage; the
     * showPopup call at the end is the one difference.
     */
    public static void generateSpecialOffer(final InteractionModel interaction){
        InteractionDataModel data = interaction.getDataObject(InteractionDataModel.class);

        final TutorialStep step = new TutorialStep(9999 ,data.title + ": " + data.content , EStepState.NormalGuide , false , PiratesGame.instance.tutorial.generateTagToPoint() , PiratesGame.instance.tutorial.generateTagMapping());

        step.setSize(PiratesGame.instance.tutorialStage.getWidth() , PiratesGame.instance.tutorialStage.getHeight());

        GuideWithMsg guide = new GuideWithMsg(data.title + ": " + data.content , LocalizationHolder.getCurrentLocalization().JADE, true, SpineAnimations.basicStance , null , 0.6f);
        guide.setSize(PiratesGame.instance.tutorialStage.getWidth(), PiratesGame.instance.tutorialStage.getHeight());
        step.addActor(guide);

        step.addAction(Actions.sequence(Actions.alpha(0) , Actions.delay(0.4f) , Actions.alpha(1 , 0.4f)));

        step.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);

                // on touch down, report the interaction as accepted and fade the step out
                PiratesGame.instance.getInteractionsManager().interactionHandled(interaction.getId() , String.valueOf(interaction.getTypeNum()) , InteractionState.Accept);
                step.addAction(Actions.sequence(Actions.alpha(0 , 0.4f) , Actions.removeActor()));
            }
        });

        PopupHelper.showPopup(step,true,true);
    }

    /**
     * A null interaction is ignored without logging, and isStartup matters only for pack offers.
     */
    public static void showInteraction(InteractionModel interaction , boolean isStartup){

        if(interaction != null){
            Log2.logDebug(TAG,"showInteraction" + interaction.getType().toString());
            switch (interaction.getType()) {
                case generic:
                    generateGenericMessage(interaction);
                    break;
                case special_offer:
                    generateSpecialOffer(interaction);
                    break;
                case rank_us:
                    generateRankUs(interaction);
                    break;
                case pack_offer:
                    generatePackOffer(interaction, isStartup);
                    break;
                case image_pop_up:
                    generateImagePopUp(interaction);
                    break;
                case special_discount:
                    generateSpecialDiscountPopup(interaction);
                    break;
                case prize:
                    generatePrizePopup(interaction);
                    break;
                case inbox:
                    generateInboxPopup(interaction);
                    break;
                // Types without a case are logged as errors and otherwise dropped.
                default:
                    Log2.logErrorMessage(TAG, "Interaction type not supported: " + interaction.getType());
                    break;
            }
        }
    }
}
