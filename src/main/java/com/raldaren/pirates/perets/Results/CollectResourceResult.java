/*
 * Reports a resource collection: the resulting resource value, the last collection time, and the
 * amount collected, boxed from the primitive argument.
 */
package com.raldaren.pirates.perets.Results;

public class CollectResourceResult extends PeretsResult
{
    public double resource;
    public Long lastCollected;
    public Double collectedAmount;

    public CollectResourceResult( double resource , Long lastCollected , double collectedAmount)
    {
        this.resource = resource;
        this.lastCollected = lastCollected;
        this.collectedAmount = collectedAmount;
    }
}
