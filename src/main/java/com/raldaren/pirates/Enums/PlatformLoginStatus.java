/*
 * Results a platform sign-in attempt can report, including an already-logged-in state.
 */
package com.raldaren.pirates.Enums;

public enum PlatformLoginStatus
{
    LoggedIn, Canceled, Failed, AlreadyLoggedIn
}
