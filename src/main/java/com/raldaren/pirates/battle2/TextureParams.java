/*
 * Declares an empty type that TextureBundle holds for each bundle index.
 */
package com.raldaren.pirates.battle2;

public class TextureParams {
}
