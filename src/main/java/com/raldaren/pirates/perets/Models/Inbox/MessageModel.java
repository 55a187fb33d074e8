/*
 * Carries one inbox message: sender and receiver names and levels, text and type. Battle messages
 * also carry the opponent, outcome, trophies, skulls, units destroyed, resources stolen, deck used
 * and replay id.
 */
package com.raldaren.pirates.perets.Models.Inbox;

import com.raldaren.pirates.perets.Models.User.Profile.UserClanModel;

public class MessageModel {
    public boolean isFacebookFriend = false;

    public String fromUserName;

    public String toUserName;

    public Long playedUserTrophies;

    public Long localTankDestroyed;

    public Boolean isAttacker;

    public Long localCommanderDestroyed;

    public Long timestamp;

    public String fromUser;

    public String toUser;

    public Long localSoldierDestroyed;

    public Long localFoodStolen;

    public UserClanModel clan;

    public String facebookFriendName;

    public Boolean playedUserWon;

    public Integer gotTrophies;

    public Integer skullsWon;

    public Long localElephantDestroyed;

    public String _id;

    public Integer fromUserLevel;

    public String message;

    public Integer enemySkullsWon;

    public Boolean consume;

    public Long localGoldStolen;

    public String playedUser;

    public String messageType;

    public Long localGotTrophies;

    public Long localArcherDestroyed;

    public Boolean playedIsMale;

    public Long localMageDestroyed;

    public String replayId;

    public Long localHorsemanDestroyed;

    public ReplayAttackDeck deckUsed;

    public Integer toUserLevel;

    /**
     * Treats a missing consume flag as not consumed, so null and false both give false and only
     * true gives true.
     */
    public boolean wasConsumed() {
        if (consume == null) {
            return false;
        } else if (consume) return true;
        else return false;
    }
}
