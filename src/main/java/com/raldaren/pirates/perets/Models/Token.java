package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.perets.Results.PeretsResult;

/**
 * Holds a token that authorises client actions (such as purchasing a product and more)
 */
public class Token extends PeretsResult {

	/**
	 * The token String. This token should be sent to the server in order to use any of the special client to server actions (such as Purchase item)
	 */
	public String token;

}
