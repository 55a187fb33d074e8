/*
 * Wraps a PeretsUser value inside the common PeretsResult response shape.
 */
package com.raldaren.pirates.perets.Models.User;

import com.raldaren.pirates.perets.Results.PeretsResult;

public class GetMyDataResult extends PeretsResult {
    /**
     * User's data.
     */
    public PeretsUser userData;
}
