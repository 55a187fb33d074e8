/*
 * Holds a server URL and version; update overwrites both on the same object.
 */
package com.raldaren.pirates.perets.Models;

public class ServerInfo {
	public String url;
	public double version;

	public ServerInfo(String url, double version) {
		this.url = url;
		this.version = version;
	}

	public void update(String url, double version) {
		this.url = url;
		this.version = version;
	}
}
