/*
 * Receives the result of the coop ready request. onComplete casts the result to BooleanResult and
 * passes it to onReady. Success and failure each only show a short temporary message, and the
 * result's value is not inspected.
 */
package com.raldaren.pirates.battle;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.PeretsError;

class ReadyListener implements IPeretsActionCompleteListener
{
	final CoopBattleScreen screen;
    ReadyListener(final CoopBattleScreen screen)
    {
        this.screen = screen;
    }
	
    public void onReady(BooleanResult data)
    {
    	TempTextMessageHelper.showMessage("yay");
    }

	@Override
	public void onComplete(Object data) 
	{
		this.onReady((BooleanResult)data);
	}

	@Override
	public void onFail(PeretsError error) 
	{
		TempTextMessageHelper.showMessage(":(");
	}
}
