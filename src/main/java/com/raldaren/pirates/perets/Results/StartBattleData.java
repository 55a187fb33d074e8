package com.raldaren.pirates.perets.Results;

/**
 * The server's battle prize data; the client only passes it on.
 */
public class StartBattleData
{
}
