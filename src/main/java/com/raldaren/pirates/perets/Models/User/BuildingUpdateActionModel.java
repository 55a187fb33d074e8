/*
 * Camp action that names a camp as a string, on top of the inherited tile index.
 */
package com.raldaren.pirates.perets.Models.User;

public class BuildingUpdateActionModel extends CampActionModel{
	public String camp;
}
