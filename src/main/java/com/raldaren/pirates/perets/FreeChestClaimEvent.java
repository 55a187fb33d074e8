package com.raldaren.pirates.perets;

/**
 * Posted when a free chest was claimed.
 */
public class FreeChestClaimEvent
{
}
