/*
 * Server result that carries a list of inbox messages together with a replay id.
 */
package com.raldaren.pirates.perets.Models.Inbox;

import com.raldaren.pirates.perets.Results.PeretsResult;

import java.util.ArrayList;

public class InboxModel extends PeretsResult {
    public String replayId;
    public ArrayList<MessageModel> messages;
}
