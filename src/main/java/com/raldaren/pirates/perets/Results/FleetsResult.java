/*
 * Result wrapping a list of FleetModel entries in its result field.
 */
package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.perets.Models.FleetData.FleetModel;

import java.util.ArrayList;

public class FleetsResult extends PeretsResult {
    public ArrayList<FleetModel> result;
}
