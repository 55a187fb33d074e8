/*
 * Receives the result of a coop deploy request. onComplete casts the result to BooleanResult and
 * passes it to onDeployed. Success and failure each only show a short temporary message, and the
 * result's value is not inspected.
 */
package com.raldaren.pirates.battle;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.PeretsError;

class DeployListener implements IPeretsActionCompleteListener
{
	final CoopBattleScreen screen;
	DeployListener(final CoopBattleScreen screen)
	{
		this.screen = screen;
	}
	
	public void onDeployed(BooleanResult data)
	{
		TempTextMessageHelper.showMessage("yay yay");
	}

	@Override
	public void onComplete(Object data) 
	{
		this.onDeployed((BooleanResult)data);
	}

	@Override
	public void onFail(PeretsError error) 
	{
		TempTextMessageHelper.showMessage(":( :(");
	}
}
