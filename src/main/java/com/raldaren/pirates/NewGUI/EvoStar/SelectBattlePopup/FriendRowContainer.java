/*
 * Builds one friend row in the rank list, on top of AbstractRankRow. It supplies a yellow scout
 * button, a currency cell and the click behaviour. A click starts a level against the friend only
 * the first time that friend is marked as attacked. Later clicks dim the button and show a resting
 * message.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.combat.balance.NumberFormatter;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class FriendRowContainer extends AbstractRankRow {
		
	
		/**
		 * Holds the container made in addAttackButton, so the click handler can dim it.
		 */
		Actor attackBtn;

	OpponentIdentificationModel player;

	public FriendRowContainer(OpponentIdentificationModel player) {
			super(player);
			// Assigned after super returns; the click handler reads this field only when a click
			// happens.
			this.player = player;


			
			// Two fixed gaps are added after the base row content, and then the row is packed to
			// its final size.
			addSpace(280);

			addSpace(50);
			
			pack();
			
			
	}
	
	
	
	@Override
	protected Cell addAttackButton(){
				SpartaniaButton powerBtn = new SpartaniaButton(ButtonShape.ROW_RECTANGLE,ButtonColor.YELLOW);
				ActorCenterTextContainer powerBtnContainer = new ActorCenterTextContainer( powerBtn, new Label(getButtonName(), new Label.LabelStyle(getButtonFont(),Color.WHITE)));
				ClickableFactory.setClick (powerBtnContainer, ActionsFactory.EvoActions.basicGUI, Sounds.click, getButtonAction());
				// The name is set on the inner button, not on the container stored in attackBtn.
				powerBtn.setName("OPPONENT_ACTION_BUTTON");
				attackBtn = powerBtnContainer;
				return add(powerBtnContainer);
	}
	
    
    @Override
    protected void addCurrency(Long currentCurrencyAmount, TextureRegion currencyImage, boolean isFormatedNumber, boolean isScoutButton) {
        // This label is never added to the row; it only sets the width of the currency cell,
        // "1,000" for scout rows and "10,000" otherwise.
        Label costLbl = new Label(isScoutButton ? "1,000":"10,000" , new Label.LabelStyle(PiratesGame.instance.services.font32, Color.WHITE));
        // When isFormatedNumber is false, currentCurrencyAmount must be non-null, because toString
        // is called on it.
        Label winLbl = new Label(isFormatedNumber ? NumberFormatter.format(currentCurrencyAmount) : currentCurrencyAmount.toString() , new Label.LabelStyle(PiratesGame.instance.services.font32, Color.WHITE));
        Image winImg = new Image(currencyImage);        
        winLbl.pack();
        HorizontalGroup loserPrize = new HorizontalGroup();
        loserPrize.align(Align.center);
        loserPrize.addActor(winImg);
        loserPrize.addActor(winLbl);
        loserPrize.pack();
        loserPrize.setScale(0.8f);
        // Group scale does not change layout size, so the cell width is computed here: the image
        // width plus the cost label's preferred width times the 0.8 scale.
        add(loserPrize).align(Align.topRight).width(winImg.getWidth() + costLbl.getPrefWidth()*loserPrize.getScaleX());
    }


    @Override
    protected AfterMethod getButtonAction() {
        return new AfterMethod() {
            @Override
            public void after() {
                if(!Perets.gameData().isAttackedAlready(player)){
                    // The friend is marked before the level starts, so any later click on this row
                    // takes the resting branch.
                    Perets.gameData().setAsAttacked(player);
	                PiratesGame.instance.startLevel(player._id, false, true, true);
                }
                else{
                    // Setting alpha on the shared color object dims the attack button in place.
                    attackBtn.getColor().a = 0.5f;
                    TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().FRIEND_RESTING, Color.RED);
                }
            }
        };
    }
    
    @Override
    protected String getButtonName() {
        // The button text comes from the current localization's SCOUT string.
        return LocalizationHolder.getCurrentLocalization().SCOUT;
    }
    
}
