package com.raldaren.pirates.perets.Models;

/**
 * all a/b testing settings for the app.
 */
public class ABSettings
{
    	/**
    	 * Four variant slots; which one a user gets is decided elsewhere.
    	 */
    	public ABSettingsModel A;
    	public ABSettingsModel B;
    public ABSettingsModel C;
    public ABSettingsModel D;
}
