/*
 * Keeps at most one live interaction per InteractionType, mirrored in a libGDX Preferences file so
 * timed offers survive restarts. The constructor reloads a stored model for each type, keeps those
 * whose inactiveDate is still ahead, then registers on the event bus so onGotInteractionEvent
 * feeds arriving interactions into gotInteraction. That method validates, deduplicates by type,
 * skips during the tutorial, stamps expiry times, saves and shows. The getters prune expired pack
 * offers and special discounts lazily, and each outcome is reported through interactionHandled to
 * both PD and analytics.
 */
package com.raldaren.pirates.perets.Interactions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.InteractionState;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.InteractionHolder;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.perets.Interactions.InteractionsModels.InteractionModel;
import com.raldaren.pirates.perets.Interactions.InteractionsModels.InteractionSpecialDiscountModel;
import com.raldaren.pirates.perets.Interactions.InteractionsModels.InteractionType;
import com.raldaren.pirates.perets.Interactions.InteractionsModels.PackOfferModel;
import com.raldaren.pirates.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.pirates.perets.PD;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

import java.util.HashMap;

public class InteractionsManager {
    private final String PREFS_FILE_NAME = "Interactions";

    /**
     * The map is keyed by type, so saving a new interaction replaces any earlier one of the same
     * type.
     */
    HashMap<InteractionType, InteractionModel> m_activeInteractions;

    protected Preferences m_preferenceFile;

    public InteractionsManager(){
        m_activeInteractions = new HashMap<InteractionType, InteractionModel>();

        // create the preferences file
        m_preferenceFile = Gdx.app.getPreferences(PREFS_FILE_NAME);

        InteractionModel model;
        // Each enum ordinal i is passed to the InteractionModel constructor together with the
        // preferences file. A model is kept only if its inactiveDate is later than now, and it is
        // stored under the type at that ordinal.
        for (int i = 0 ; i < InteractionType.values().length ; i++) {
            model = new InteractionModel(i, m_preferenceFile);
            if(model != null && model.inactiveDate > Perets.now()){
                m_activeInteractions.put(InteractionType.values()[i], model);
            }
        }

        // Registration comes last, so no bus event reaches this instance before the map and file
        // are set up.
        EventBus.register(this, true);
    }

    private <T> T getDataModel(String dataString , Class<T> t){
        return GsonHelper.gson().fromJson(dataString, t);
    }

    /**
     * Returns false for a null type, for a type with no stored model, or for a model whose
     * isActive is false.
     */
    private boolean isCurrentlyActive(InteractionType type){
        boolean m_isActiveInteraction = false;
        if(type != null){
            InteractionModel model = m_activeInteractions.get(type);
            if(model != null && model.isActive())
                m_isActiveInteraction = true;
        }

        return m_isActiveInteraction;
    }

    /**
     * Updates both the in-memory map and the file. Removal has to touch both as well, as the
     * remove methods below do.
     */
    private void saveInteraction(InteractionModel model){
        m_activeInteractions.put(model.getType(), model);
        model.save(m_preferenceFile);
    }

    /**
     * An inactive pack offer found here is deleted from the map and the file before null is
     * returned.
     */
    public InteractionModel getActivePackOffer(){
        InteractionModel packOfferInteraction = m_activeInteractions.get(InteractionType.pack_offer);
        if(packOfferInteraction != null) {
            if (packOfferInteraction.isActive()){
                return packOfferInteraction;
            }
            else
                removeActivePackOffer();
        }
        return (InteractionModel)null;
    }

    /**
     * Returns the sku only when the offer is both active and showable. Failing either check
     * removes the offer, whereas getActiveSpecialDiscount keeps a discount that is active but not
     * showable.
     */
    public String getActivePackOfferIdForStore(){
        InteractionModel packOfferInteraction = m_activeInteractions.get(InteractionType.pack_offer);
        if(packOfferInteraction != null){
            PackOfferModel packModel = packOfferInteraction.getDataObject(PackOfferModel.class);
            if (packOfferInteraction.isActive() && packOfferInteraction.isCanShow()){
                if(packModel != null){
                    return packModel.sku_id;
                }
            }
            else
                removeActivePackOffer();
        }

        return (String)null;
    }

    public InteractionModel getActiveSpecialDiscount(){
        InteractionModel packOfferInteraction = m_activeInteractions.get(InteractionType.special_discount);
        if(packOfferInteraction != null)
            if (packOfferInteraction.isActive()){
                if(packOfferInteraction.isCanShow())
                    return packOfferInteraction;
            }
            else
                removeActiveSpecialDiscountModel();
        return (InteractionModel)null;
    }

    /**
     * Applies the same checks as getActiveSpecialDiscount but returns the parsed
     * InteractionSpecialDiscountModel payload. An active offer with a null payload yields null
     * without being removed.
     */
    public InteractionSpecialDiscountModel getActiveSpecialDiscountModel(){
        InteractionModel packOfferInteraction = m_activeInteractions.get(InteractionType.special_discount);
        if(packOfferInteraction != null){
            InteractionSpecialDiscountModel packModel = packOfferInteraction.getDataObject(InteractionSpecialDiscountModel.class);
            if (packOfferInteraction.isActive()){
                if(packOfferInteraction.isCanShow() && packModel != null){
                    return packModel;
                }
            }
            else
                removeActiveSpecialDiscountModel();
        }

        return null;
    }

    /**
     * GotInteraction is reported before validation, so every arriving interaction is counted even
     * if it is then rejected.
     */
    public void gotInteraction(InteractionModel iInteraction){
        Log2.logDebug("InteractionsManager" , "gotInteraction");
        String interactionId = iInteraction.getId();
        String interactionType = String.valueOf(iInteraction.getTypeNum());
        interactionHandled(interactionId, interactionType, InteractionState.GotInteraction); // For analytics purposes

        if (iInteraction.validate()) {

            // A timed interaction (expiredInHours set) is dropped while one of its type is still
            // active, unless forceShow is set. Untimed interactions are never blocked by this
            // check.
            if(isCurrentlyActive(iInteraction.getType()) && iInteraction.expiredInHours != null && !iInteraction.forceShow){
                Log2.logDebug("InteractionsManager" , "ignore: already has an active interaction of this type");
                interactionHandled(interactionId, interactionType, InteractionState.IgnoreByOneOfAType); // For analytics purposes
            }else if (!PiratesGame.instance.tutorial.isInTutorial()) {
                Log2.logDebug("InteractionsManager" , "not in tutorial");
                // interaction has a specific time that it lives in the users phone so lets save this interaction
                // maybe we need to move to a list of all live interactions per type so we will have access to all of them
                if(iInteraction.expiredInHours != null) {
                    // remove old time and update
                    iInteraction.inactiveDate = Perets.now() + (Double.valueOf(iInteraction.expiredInHours * 60 * 60 * 1000).longValue());

                    // showHours defaults to expiredInHours. With expiredInHours 48 and no
                    // showHours, both inactiveDate and showUntil become now plus 48 × 3,600,000 =
                    // 172,800,000 ms.
                    if(iInteraction.showHours == null)
                        iInteraction.showHours = iInteraction.expiredInHours;
                    iInteraction.showUntil = Perets.now() + (Double.valueOf(iInteraction.showHours * 60 * 60 * 1000).longValue());
                    // Only timed interactions are saved. An untimed one is shown but never stored,
                    // so it cannot block later interactions of its type.
                    saveInteraction(iInteraction);
                }
                Log2.logDebug("InteractionsManager" , "interaction.show()");
                interactionHandled(interactionId, interactionType, InteractionState.Show); // For analytics purposes
                iInteraction.show();
            } else {
                Log2.logDebug("InteractionsManager" , "in tutorial : ignore");
                interactionHandled(interactionId, interactionType, InteractionState.IgnoreByTutorial); // For analytics purposes
            }
        } else {
            // The log text substitutes a placeholder for a null id, but the InvalidModel report
            // below still receives the raw id.
            Log2.logErrorMessage("InteractionsManager", "Invalid interaction model: " + (iInteraction.getId()!=null? iInteraction.getId() : "no interaction id"));
            interactionHandled(interactionId, interactionType, InteractionState.InvalidModel); // For analytics purposes
        }
    }

    /**
     * triggered when an interaction state or action occur to log an analytics event
     */
    public void interactionHandled(String interactionId, String interactionType , InteractionState state){

        // report the handled interaction
        PD.interactionHandled(interactionId,interactionType,state);

        // add analytical event
        PiratesGame.instance.getAnalyticsManager().logInteractionEvent(interactionId,state);
    }

    /**
     * The stored value is the time the user opted out of special offers. A value of 0 (never set)
     * allows showing; otherwise the offer comes back once SPECIAL_OFFER_DONT_SHOW_HOURS have
     * passed, for example after 86,400,000 ms with a setting of 24.
     */
    public boolean isSpecialOfferCanBeShown(){

        boolean canBeShown = false;

        Long value = m_preferenceFile.getLong("nSHARED_PREFS_SPECIAL_OFFER_DONT_SHOW",0);

        if(value == 0){
            canBeShown = true;
        }
        else{
            long delta = Perets.now() - value;
            if(delta >= GameConfig.getInstance().SPECIAL_OFFER_DONT_SHOW_HOURS * 60 * 60 * 1000){
                canBeShown =  true;
            }

            // else we cannot show the offer because the user do not want
        }

        return canBeShown;
    }

    /**
     * Otto delivers InteractionHolder events posted on the bus to this method because the
     * constructor registered this instance.
     */
    @Subscribe
    public void onGotInteractionEvent(InteractionHolder iInteractionHolder){
        gotInteraction(iInteractionHolder.interaction);
    }

    /**
     * Any purchase id containing "pack" clears the stored pack offer from both the map and the
     * file.
     */
    public void purchaseHappened(String purchase){
        if(purchase.contains("pack")){
            removeActivePackOffer();
        }
    }

    public void removeActivePackOffer(){
        InteractionModel interaction = m_activeInteractions.get(InteractionType.pack_offer);
        if(interaction != null) {
            interaction.delete(m_preferenceFile);
            m_activeInteractions.remove(InteractionType.pack_offer);
        }
    }

    public void removeActiveSpecialDiscountModel(){
        InteractionModel interaction = m_activeInteractions.get(InteractionType.special_discount);
        if(interaction != null){
            interaction.delete(m_preferenceFile);
            m_activeInteractions.remove(InteractionType.special_discount);
        }
    }

    /**
     * Flushes at once so the opt-out time read by isSpecialOfferCanBeShown persists across
     * restarts.
     */
    public void setSpecialOfferDontShow(){
        m_preferenceFile.putLong("nSHARED_PREFS_SPECIAL_OFFER_DONT_SHOW",Perets.now());
        m_preferenceFile.flush();
    }
}
