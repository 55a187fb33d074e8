/*
 * Versioned holder of the inbox message list, which stays null until assigned.
 */
package com.raldaren.pirates.perets.Models;

import java.util.ArrayList;

public class InfoInboxData extends VersionedData
{
    public ArrayList<InfoInboxModel> messages;
}
