/*
 * Server result that adds a status string to the common result fields.
 */
package com.raldaren.pirates.perets.Models.GameAnalytics;

import com.raldaren.pirates.perets.Results.PeretsResult;

public 	class GAResult extends PeretsResult
 {
    public String status;
 }
