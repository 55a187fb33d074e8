/*
 * Type with no fields; its only constructor does nothing.
 */
package com.raldaren.pirates.perets.Models.User;

public class ChallengeWraper
{
    public ChallengeWraper()
    {
    }
}
