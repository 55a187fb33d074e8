/*
 * Observer registered via IPurchasesManager.addObserver, with one no-argument Update callback.
 */
package com.raldaren.pirates.InAppPurchases;

public interface IPurchaseObserver
{
    public void Update(); 
}
