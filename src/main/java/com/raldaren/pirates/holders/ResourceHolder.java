/*
 * Holds one ResourcesEnum value, which is null when the holder is built without an argument.
 */
package com.raldaren.pirates.holders;

import com.raldaren.pirates.Enums.ResourcesEnum;

public class ResourceHolder {
	
	public ResourcesEnum resource;
	
	public ResourceHolder() {
		this.resource = null;
	}
	
	public ResourceHolder(ResourcesEnum resource) {
		this.resource = resource;
	}
}
