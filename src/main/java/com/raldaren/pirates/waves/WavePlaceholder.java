/*
 * Declares an empty class with no fields or methods.
 */
package com.raldaren.pirates.waves;

public class WavePlaceholder {
}
