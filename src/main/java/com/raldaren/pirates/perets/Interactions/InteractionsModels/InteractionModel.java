package com.raldaren.pirates.perets.Interactions.InteractionsModels;

import com.badlogic.gdx.Preferences;
import com.google.gson.JsonElement;
import com.raldaren.pirates.perets.Interactions.InteractionView;
import com.raldaren.pirates.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.pirates.perets.Perets;

/**
 * Something the game's server asks the client to show (it comes by push): its type, its data, how
 * long it lives (inactiveDate, ms) and how long it may be shown (showUntil, ms). One of each type
 * is kept in the preferences under the type's slot.
 */
public class InteractionModel
{
	public String id;
	public InteractionType type;
	public JsonElement data;
	public MetaData metaData;
	public Double expiredInHours;
	public Double showHours;
	public long inactiveDate;
	public long showUntil;
	public boolean forceShow;
	public boolean isToShowInApp;

	public static class MetaData
	{
		public String titleColor;
	}

	/**
	 * The interaction kept in the slot of the given type, or an empty, inactive one.
	 */
	public InteractionModel(int typeOrdinal, Preferences preferences)
	{
		String json = preferences.getString(key(typeOrdinal), null);
		if(json != null)
		{
			InteractionModel saved = GsonHelper.gson().fromJson(json, InteractionModel.class);
			this.id = saved.id;
			this.type = saved.type;
			this.data = saved.data;
			this.metaData = saved.metaData;
			this.expiredInHours = saved.expiredInHours;
			this.showHours = saved.showHours;
			this.inactiveDate = saved.inactiveDate;
			this.showUntil = saved.showUntil;
			this.forceShow = saved.forceShow;
			this.isToShowInApp = saved.isToShowInApp;
		}
	}

	private static String key(int typeOrdinal)
	{
		return "interaction_" + typeOrdinal;
	}

	public String getId()
	{
		return id;
	}

	public InteractionType getType()
	{
		return type;
	}

	public int getTypeNum()
	{
		return type.ordinal();
	}

	public boolean isActive()
	{
		return inactiveDate > Perets.now();
	}

	public boolean isCanShow()
	{
		return showUntil > Perets.now();
	}

	public boolean validate()
	{
		return id != null && type != null;
	}

	public void show()
	{
		InteractionView.showInteraction(this, false);
	}

	public void save(Preferences preferences)
	{
		preferences.putString(key(getTypeNum()), getSerializedObject());
		preferences.flush();
	}

	public void delete(Preferences preferences)
	{
		preferences.remove(key(getTypeNum()));
		preferences.flush();
	}

	public <T> T getDataObject(Class<T> dataClass)
	{
		return GsonHelper.gson().fromJson(data, dataClass);
	}

	public String getSerializedObject()
	{
		return GsonHelper.gson().toJson(this);
	}
}
