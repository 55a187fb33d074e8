package com.raldaren.pirates.platform;

/**
 * A platform service the game asks for without calling any of its members.
 */
public interface BillingService
{
}
