/*
 * The four seasons, declared in the order spring, summer, winter, fall; ordinals follow this
 * order.
 */
package com.raldaren.pirates.Enums;

public enum Seasons
{
   SPRING, SUMMER, WINTER, FALL,
}
