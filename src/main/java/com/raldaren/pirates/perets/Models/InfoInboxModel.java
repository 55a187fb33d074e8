package com.raldaren.pirates.perets.Models;

public class InfoInboxModel
{
    /**
     * The buttons that can be shown to the user on the inbox data item
     */
    public static enum ButtonType
    {
        showTips,
        website,
        likeUs,
        rateUs,
        support,
        privacy,
        twitter,
        store,
        rankingTable,
        collectibles,
        clans,
        /**
         * The only constant that names no specific button destination.
         */
        none

    }

    /**
     * Plain fields with no defaults, so all are null until set.
     */
    public String title;
    public String content;
    public String buttonText;
    public ButtonType buttonType;

}
