/*
 * Stores that can process a purchase, plus an internal option.
 */
package com.raldaren.pirates.Enums;

public enum PurchaseProvider
{
    google, apple, amazon, internal
}
