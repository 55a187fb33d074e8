/*
 * Kinds of tutorial pointer graphic: a hand or an arrow.
 */
package com.raldaren.pirates.perets.Tutorial.Helpers;

public enum EPointerTypes {
    HAND, ARROW
}
