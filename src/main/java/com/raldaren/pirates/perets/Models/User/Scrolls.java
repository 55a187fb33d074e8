package com.raldaren.pirates.perets.Models.User;

/**
 * Scroll kinds a currency use can name.
 */
public enum Scrolls
{
}
