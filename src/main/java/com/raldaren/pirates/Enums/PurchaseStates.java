/*
 * The three results of a purchase attempt: success, failure or cancellation.
 */
package com.raldaren.pirates.Enums;

public enum PurchaseStates
{
    Success, Fail, Canceled
}
