/*
 * Empty class; receivers get no value along with it.
 */
package com.raldaren.pirates.holders;

public class NameChangedEvent {
}
