/*
 * Builds the offense decks popup with one tab per attack deck slot and ties deck switching to
 * tutorial state. The constructor hands three tab/content pairs to the base popup, names the
 * actor, sets tab visibility from the tutorial, then posts an opened event on the bus. Tab clicks
 * are intercepted: during a tutorial step that does not allow switching they only show an error,
 * otherwise the base click handling runs and its after step posts the selected offense deck.
 */
package com.raldaren.pirates.NewGUI.NewPopups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.NewBasePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.PopupTabElement;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements.DeckScrollElement;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements.DecksTabElement;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import static com.raldaren.pirates.assets.GameAssets.AssetIds;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.DeckSlot;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.Perets;

import java.util.LinkedHashMap;

public class NewAttackDecksPopup extends NewBasePopup {

    public NewAttackDecksPopup() {
        super(new LinkedHashMap() {{

            // LinkedHashMap keeps insertion order, so the tabs stay in slot order 0, 1, 2, and
            // each tab index matches the attackDecks position its list shows.
            put(new DecksTabElement(AssetIds.oneSelected, AssetIds.oneUnselected, 0), new DeckScrollElement(Perets.gameData().attackDecks.get(0)));
            put(new DecksTabElement(AssetIds.twoSelected, AssetIds.twoUnselected, 1), new DeckScrollElement(Perets.gameData().attackDecks.get(1)));
            put(new DecksTabElement(AssetIds.threeSelected, AssetIds.threeUnselected, 2), new DeckScrollElement(Perets.gameData().attackDecks.get(2)));
        }});

        this.setName("POPUP_NEW_OFFENSE_DECKS_CONTAINER");
        
        // Runs after super(...), so the tab elements already exist when their visibility is set.
        this.setTabsVisibilityAccordingToTutorial();
     
        EventBus.post(new TextHolder("ATTACK_DECKES_OPENED"));
    }

    private void setTabsVisibilityAccordingToTutorial() { 
    	
    	for (PopupTabElement elem : elements.keySet()) {
    		
    		// A tab is visible when not in the tutorial, or when the tutorial and its current
    		// milestone both exist and the milestone allows SWITCH_DECK_BUTTON; the null checks
    		// make a missing tutorial or milestone count as hidden instead of throwing.
    		elem.setVisible((!PiratesGame.instance.isInTutorial() ||
            		//Or in tutorial
            		(PiratesGame.instance.isInTutorial() && 
            		//Or (the current milestone should show the deck switch button is show)
    				(PiratesGame.instance.tutorial != null && 
            		PiratesGame.instance.tutorial.getCurMilestone() != null 
            		&&	PiratesGame.instance.tutorial.getCurMilestone().shouldShowButton("SWITCH_DECK_BUTTON")))));
    	}
	}

	@Override
	protected ClickListener onTabClick(final PopupTabElement pte) {
    	
    	// This is the inverse of the visibility test: in the tutorial with no tutorial object, no
    	// milestone, or a milestone that hides SWITCH_DECK_BUTTON, the click gets an error-only
    	// listener.
    	return PiratesGame.instance.isInTutorial() && ((PiratesGame.instance.isInTutorial() && 
        		(PiratesGame.instance.tutorial == null || PiratesGame.instance.tutorial.getCurMilestone() == null || !PiratesGame.instance.tutorial.getCurMilestone().shouldShowButton("SWITCH_DECK_BUTTON")))) ?
				new ClickListener(){
		
			@Override
		      public void clicked(InputEvent event, float x, float y) {
		          super.clicked(event, x, y);
				// Only the error text is shown; the base tab-switch handling is not reached from
				// this listener.
				TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().ERR_TUTORIAL_DECKS, Color.RED);

		      }
			
		} : 
		super.onTabClick(pte, new AfterMethod() {
			
			@Override
			public void after() {
				
				// Runs as the after step of the base click handling and posts whichever offense
				// deck gameData reports as selected at that point, with false and -1 passed as
				// they are.
				EventBus.post(new DeckSlot(false, -1, Perets.gameData().getSelectedOffenseDeck()));
			}
		});
	}
}
