/*
 * Adapts an Action2 to Runnable by calling its no-argument run, and logging instead of propagating
 * a null action or any Exception thrown.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.assets2.logging.Log2;

public class ActionRunnable implements Runnable{
	
	private static String tag = "PeretsRunnable";
	
	private String name = null;
	private Action2 action = null;

	public ActionRunnable(Action2 ac)
	{
		action = ac;
	}

	@Override
	public void run() {
		
		try{
			if(action == null)
			{
				Log2.logErrorMessage(tag, "action is null");
			}
			else
			{
				action.run();
			}
		}
		catch(Exception e)
		{
			Log2.logException(tag, e);
		}
		
	}

}
