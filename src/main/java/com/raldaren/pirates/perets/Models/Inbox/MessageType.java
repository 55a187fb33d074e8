/*
 * Lists the inbox message kinds: generic, pvc and progress.
 */
package com.raldaren.pirates.perets.Models.Inbox;

public enum  MessageType {
    generic,
    pvc,
    progress,
}
