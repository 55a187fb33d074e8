/*
 * Result carrying an opponent, stamina with its last-update value, and an IP address with TCP and
 * UDP ports.
 */
package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.perets.Models.User.Evostar;

public class GetMatchResult extends PeretsResult
{
	public Evostar opponent;
	public Integer stamina;
	public Long stamina_last_update;
	public String ip;
	public Integer tcpPort;
	public Integer udpPort;
}
