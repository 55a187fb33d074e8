package com.raldaren.pirates.callbacks;

/**
 * The running game, as the social service is given it.
 */
public interface GameContext
{
}
