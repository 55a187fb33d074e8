/*
 * Offers to cover missing gold by paying gems. The popup shows a centred description and a yellow
 * button with a gem icon and the gem cost from CombatMath.gemsToGold(goldAmount). Clicking the
 * button closes the popup, then either spends the gems through TakeResourceHelper with the given
 * listener, if the player has enough, or goes to the store and shows a not-enough message. The
 * constructor sizes the popup to three fifths of the message stage in each dimension and stores
 * the amount and listener before init draws the content.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.BasePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.EndingFight.CurrencyAndAmountHorizontalContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Store.ScrollStorePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TakeResourceHelper;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.screentransition.EmptyEvent;
import com.raldaren.pirates.screentransition.PopupHelper;

public class PayWithRubiesApproval extends BasePopup {

	/**
	 * Missing gold amount; both the displayed and the charged gem cost are derived from it through
	 * CombatMath.gemsToGold.
	 */
	long goldAmount;
	/**
	 * Receives the result of the gem payment; when it is null, the pay button does nothing.
	 */
	IPeretsActionCompleteListener listener;
	
	public PayWithRubiesApproval(long _goldAmount, IPeretsActionCompleteListener _listener) {
		super(PiratesGame.instance.messageStage.getWidth() * 3 / 5, PiratesGame.instance.messageStage.getHeight() * 3 / 5);
		this.goldAmount=_goldAmount;
		this.listener=_listener;
		// init must run after both fields are set, because addButton reads goldAmount for the
		// button label.
		init();
	}

	private void addButton()
	{
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_LONG,ButtonColor.YELLOW);
		CurrencyAndAmountHorizontalContainer currencyAndAmount = new CurrencyAndAmountHorizontalContainer(new Image(GameAssets.instance.gemsIconAlias), ""+CombatMath.gemsToGold(goldAmount));
		
		currencyAndAmount.setPosition(button.getWidth() / 2, button.getHeight() / 2, Align.center);
        button.addActor(currencyAndAmount);
        
        ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.click, onBtnClick());
        
        // Centred on the popup's bottom edge at y zero, so half the button sits below the popup.
        button.setPosition(getWidth()/2, 0, Align.center);
        addActor(button);
	}
	
	private void addDescription()
	{
		Table descriptionTable = new Table();

		descriptionTable.add(getDescriptionLabel()).row();

		descriptionTable.pack();

		descriptionTable.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

		addActor(descriptionTable);
	}
	
	private Actor getDescriptionLabel() {
		return new Label(LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().BUY_MISSING,LocalizationHolder.getCurrentLocalization().GOLD), 
				new LabelStyle(GameAssets.instance.font38, Color.WHITE));
	}
	
    final void goToShop() {

        	// Open the shop if no shop is opened
            if (PopupHelper.hasStorePopup()) {
            	EventBus.post(new EmptyEvent());
            } else {
                ScrollStorePopup storePopup = new ScrollStorePopup(true, false);
                PopupHelper.showPopup(storePopup);
            }
            
        
        TempTextMessageHelper.showMessage(LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().NOT_ENOUGH_RESOURCE, LocalizationHolder.getCurrentLocalization().AMBROSIA_NAME));
    }
	
	private void init(){
		
		addDescription();
		addButton();
	}
	
	//region -- BUTTONS ACTIONS & CONTENT
    /**
     * @return action done by click on the pay button
     */
    private AfterMethod onBtnClick() {
        return new AfterMethod(){

            @Override
            public void after() {
                // With a null listener, the click neither closes the popup nor charges anything.
                if(listener!=null)
                {
                	PopupHelper.closePopup();
                	
                	// The cost is recomputed at click time and compared with the current gem
                	// balance. For example, a cost of 30 against 25 gems goes to the shop, while
                	// 30 against 30 takes the gems, since an equal balance counts as enough.
                	if (CombatMath.gemsToGold(goldAmount) <=  Perets.gameData().resources.gems  ) 
        	            {
                			TakeResourceHelper.Take(CombatMath.gemsToGold(goldAmount),ResourcesEnum.gems, true, listener);
        	            } 
                	else 
        	            {
        	            	goToShop();
        	            }
                }

            }
        };
    }
//endregion
	@Override
	protected String getTitleString() {
		// The title fills GOLD into the NOT_ENOUGH template, matching the description's gold
		// wording.
		return LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().NOT_ENOUGH, LocalizationHolder.getCurrentLocalization().GOLD);
	}

}
