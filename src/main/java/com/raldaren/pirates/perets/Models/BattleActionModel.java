/*
 * Describes one battle event: its action type, its time, an optional collectible with board
 * position, an optional emotion message and whether the local player made it. Objects come either
 * from the constructor chain, where the shorter forms pass null for absent parts and true for
 * isMe, or from JSON through jsonToModel. The two transient fields hold view-side references kept
 * out of serialization.
 */
package com.raldaren.pirates.perets.Models;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.pirates.Enums.BattleActionType;
import com.raldaren.pirates.Enums.CollectibleType;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions.Emotion;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;

import org.json.JSONObject;

public class BattleActionModel
{
	public BattleActionModel(BattleActionType actionType, long timestamp)
	{
		// Resolves to the six-argument constructor, so collectible, position and message are null
		// and isMe ends up true.
		this(actionType, timestamp, null, null, null, null);
	}
	
	public BattleActionModel(BattleActionType actionType, long timestamp, CollectibleType collectibleType, Integer x, Integer y)
	{
		this(actionType, timestamp, collectibleType, x, y, null, true);
	}
	
	public BattleActionModel(BattleActionType actionType, long timestamp, CollectibleType collectibleType, Integer x, Integer y, Emotion message)
	{
		this(actionType, timestamp, collectibleType, x, y, message, true);
	}
	
	/**
	 * The one constructor that assigns fields; every other constructor ends here.
	 */
	public BattleActionModel(BattleActionType actionType, long timestamp, CollectibleType collectibleType, Integer x, Integer y, Emotion message, boolean isMe)
	{
		this.action = actionType;
		this.collectibleType = collectibleType;
		this.timestamp = timestamp;
		this.x = x;
		this.y = y;
		this.isMe = isMe;
		this.message = message;
	}
	
	public BattleActionModel(BattleActionType actionType, Emotion message, long timestamp)
	{
		this(actionType, message, timestamp, true);
	}
	/**
	 * Message-only event with an explicit owner; collectible and position stay null.
	 */
	public BattleActionModel(BattleActionType actionType, Emotion message, long timestamp, boolean isMe)
	{
		this(actionType, timestamp, null, null, null, message, isMe);
	}
	
	public BattleActionType action;
	public CollectibleType collectibleType;
	public Long timestamp;
	public Integer x;
	public Integer y;
	public Boolean isMe;
	public Emotion message;
	/**
	 * Transient, so serializers that honor the modifier, Gson among them, skip it.
	 */
	public transient CardInDeck tempCardReference;
	public transient Actor myCardPlaceholder;

	/**
	 * Reads each key as null when it is missing or JSON null. An unknown enum name makes valueOf
	 * throw, which is caught, so the result is null. A missing timestamp or isMe has the same
	 * effect: the null cannot unbox into the long or boolean parameter.
	 */
	public static BattleActionModel jsonToModel(JSONObject jsonVal)
	{
		BattleActionModel result = null;
		
		try
		{
			BattleActionType actionType = (BattleActionType) (jsonVal.isNull("action") ? null : BattleActionType.valueOf(jsonVal.getString("action")));
			Long timestamp = (jsonVal.isNull("timestamp") ? null : jsonVal.getLong("timestamp"));
			CollectibleType unitType = (CollectibleType) (jsonVal.isNull("collectibleType") ? null : CollectibleType.valueOf(jsonVal.getString("collectibleType")));
			Integer x = (jsonVal.isNull("x") ? null : jsonVal.getInt("x"));
			Integer y = (jsonVal.isNull("y") ? null : jsonVal.getInt("y"));
			Emotion message = (jsonVal.isNull("message") ? null : Emotion.valueOf(jsonVal.getString("message")));
			Boolean isMe = (jsonVal.isNull("isMe") ? null : jsonVal.getBoolean("isMe"));
			
			result = new BattleActionModel(actionType,  timestamp,  unitType,  x, y , message , isMe);
		}
		catch(Exception e){}
		
		return result;
	}

	/**
	 * False for a null action instead of throwing.
	 */
	public boolean isMessage()
	{
		return (this.action != null) && this.action.equals(BattleActionType.message);
	}
}
