/*
 * A server reply telling whether maintenance is on; the flag can be null.
 */
package com.raldaren.pirates.perets.Results;

public class UnderMaintenanceResult extends PeretsResult
{
	public Boolean isUnderMaintenance;
}
