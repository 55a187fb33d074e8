/*
 * Adds a Double version to PeretsResult; ScrollChancesData and UserLevelConstraintsData extend it.
 */
package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.perets.Results.PeretsResult;

public class VersionedData extends PeretsResult {
    public Double version;

    public VersionedData(){}
}
