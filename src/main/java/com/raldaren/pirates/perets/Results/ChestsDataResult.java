/*
 * PeretsResult wrapper whose only payload is a ChestsData object.
 */
package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.perets.Models.ChestsData;

public class ChestsDataResult extends PeretsResult
{
    public ChestsData result;
}
