/*
 * Abstract base with no members, shared by the result classes.
 */
package com.raldaren.pirates.perets.Results;

public abstract class PeretsResult 
{
}
