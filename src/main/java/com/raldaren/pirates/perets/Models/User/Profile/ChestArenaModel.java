/*
 * Per-arena chest contents: a price and lists of Double values keyed by string in two maps.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

import java.util.ArrayList;
import java.util.HashMap;

public class ChestArenaModel {
	public Long price;
	public HashMap<String, ArrayList<Double>> resources;
	public HashMap<String, ArrayList<Double>> cards;
}
