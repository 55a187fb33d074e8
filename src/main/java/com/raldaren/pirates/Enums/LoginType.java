/*
 * Capitalized sign-in choices matching the three LoginProvider options, declared separately.
 */
package com.raldaren.pirates.Enums;

public enum LoginType
{
    Device, Google, Apple
}
