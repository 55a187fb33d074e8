/*
 * Runs an oracle-style prompt that asks the player to log in to Facebook, offering OK, Cancel and
 * Never buttons laid out in one row under the table. OK starts the login and closes the prompt at
 * once; if the login later succeeds, the Facebook reward is granted if needed. Cancel runs the
 * base cancel behaviour and counts one more decline in PlayerData. Never closes the prompt and
 * records in PlayerData that the player opted out.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup.SettingsHelper;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.RewardsManager;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.PlayerData;
import com.raldaren.pirates.perets.Results.PeretsError;

public class FacebookLoginContainer extends AbstractOracleContainer 
{	
	@Override
	protected void addButtons()
	{
		SpartaniaButton okBtn = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.BLUE, getOkText(), GameAssets.instance.font32);
		// Each button's after() callback runs its handler once ClickableFactory has handled the
		// click with the basicGUI action and click sound.
		ClickableFactory.setClick(okBtn, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod()
		{
			@Override
			public void after()
			{
				funcOk();
			}
		});
		
		SpartaniaButton CancelBtn = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.YELLOW, getCancelText(), GameAssets.instance.font32);
		ClickableFactory.setClick(CancelBtn, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod()
		{
			@Override
			public void after()
			{
				funcCancel();
			}
		});
		
		SpartaniaButton neverBtn = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.RED, getNeverText(), GameAssets.instance.font32);
		ClickableFactory.setClick(neverBtn, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod()
		{
			@Override
			public void after()
			{
				funcNever();
			}
		});
		
        Group group = new Group();
        // Three button widths plus 60 px. OK sits at the left edge, Cancel at the right edge and
        // Never centred, which leaves a 30 px gap between neighbours: Never's centre at 1.5w + 30
        // spans w + 30 to 2w + 30.
        group.setSize(okBtn.getWidth() * 3 + 60, okBtn.getHeight());
		okBtn.setPosition(0, 0,Align.bottomLeft);
        CancelBtn.setPosition(group.getWidth(), 0,Align.bottomRight);
        neverBtn.setPosition(group.getWidth() / 2, 0, Align.bottom);
        group.addActor(okBtn);
        group.addActor(CancelBtn);
        group.addActor(neverBtn);
        
        tbl.add(group).align(Align.bottom);
	}
	
	@Override
	protected void funcCancel()
	{
		// Keeps the base cancel behaviour and adds the decline count on top.
		super.funcCancel();
        PlayerData.addDeclineLikeUsCount();
	}
	
	final void funcNever()
	{
		closeOracle();
		PlayerData.setLikeUsNever();
	}
	
	private String getNeverText()
	{
		return LocalizationHolder.getCurrentLocalization().NEVER;
	}
	
	@Override
	protected void funcOk()
	{
		//----------------------
		// Try to login to facebook
		//----------------------
		SettingsHelper.loginToFacbook(new IPeretsActionCompleteListener()
        {
            @Override
            public void onComplete(Object param)
            {
            	RewardsManager.rewardFacebookLoginIfNeeded(getStage(), true);
            }

            @Override
            public void onFail(PeretsError error) { }
        });
		
		// Runs straight after starting the login, without waiting for the result.
		closeOracle();
	}
	
	@Override
	protected Actor getActor()
	{
		// The label with the creator's reward text is the prompt's content actor.
		Label rewardTitle = new Label(LocalizationHolder.getCurrentLocalization().CREATORS_REWARD, new Label.LabelStyle(GameAssets.instance.font32, Color.WHITE));
		return rewardTitle;
	}

	@Override
	protected String getLabelText()
	{
		return LocalizationHolder.getCurrentLocalization().LOG_IN_FACEBOOK;
	}	
	
	@Override
	protected String getOkText()
	{
		return LocalizationHolder.getCurrentLocalization().LOG_IN;
	}	
}
