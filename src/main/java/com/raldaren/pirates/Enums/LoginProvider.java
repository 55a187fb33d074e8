/*
 * Lowercase names for the sign-in providers: google, apple and the device.
 */
package com.raldaren.pirates.Enums;

public enum LoginProvider
{
    google, apple, device,
}
