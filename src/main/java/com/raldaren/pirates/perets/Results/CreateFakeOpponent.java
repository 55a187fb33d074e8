package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.perets.Models.User.Resources;
import com.raldaren.pirates.perets.Perets;

import java.util.ArrayList;

/**
 * A util which provides the game with several methods to create "fake" opponents 
 */
public class CreateFakeOpponent
{
	//region Fields
	//===============
	@SuppressWarnings("serial")
	public static ArrayList<String>   FAKE_NAMES = new ArrayList<String>(){{add("Saltbeard");add("Corvane");add("PikaPi");add("MrPresident");add("Blimsy");add("Quarrow");add("Brindle"); }};
	/**
	 * Holds one name, so the tutorial branch of getFakeName can only pick index 0.
	 */
	@SuppressWarnings("serial")
	public static ArrayList<String>   FAKE_NAMES_IN_TUTORIAL = new ArrayList<String>(){{add("SpartanGuest");}};
	//endregion
	
	
	//region Get fake name
	//===============
	/** Get a name for a random opponent. { useMainNames } is used to choose if you want a real (main) name or a tutorial name. */
	public static String getFakeName(boolean useMainNames)
	{
		String returnName;
		
		if(useMainNames)
		{
			// Both name lists must stay non-empty; the upper bound passed is size - 1, the last
			// valid index.
			int rand =  CombatMath.randomInt(0,FAKE_NAMES.size()-1);
			returnName = FAKE_NAMES.get(rand);
		}
		else
		{
			int rand =  CombatMath.randomInt(0,FAKE_NAMES_IN_TUTORIAL.size()-1);
			returnName = FAKE_NAMES_IN_TUTORIAL.get(rand);
		}
		
		return returnName;
	}
	//endregion
	
	
	//region Get opponents
	//===============
	/** Creates the logged in user as an opponent from the game data. */
	public static OpponentIdentificationModel getMe()
	{
		// Passes the live gameData object itself, which getOpponentModel then bakes in place.
		return getOpponentModel(Perets.gameData(), Perets.getUserId());
	}
	
	/** Creates the logged in user as an opponent from a copy of the game data, with the fake user id. */
	public static OpponentIdentificationModel getMeAsBarbarianOpponent()
	{
		// The one-argument overload is used, so the model's _id is "FAKE" rather than the user id.
		return getOpponentModel(Perets.gameData().copy());
	}

    /** Creates the logged in user as an opponent from the game data. */
    public static OpponentIdentificationModel getMeAsOpponent()
    {
        // Name, level and resources are overwritten on the object returned by copy(), taken from
        // LoggedInUser instead of gameData.
        Evostar localSpartania = Perets.gameData().copy();

        localSpartania.name = Perets.LoggedInUser.spartania.name;
        localSpartania.level = Perets.LoggedInUser.spartania.level;
        localSpartania.resources = new Resources(Perets.LoggedInUser.spartania.resources);
        // newTrophies is reset to 0 on this opponent's resources only.
        localSpartania.resources.newTrophies = 0L;

        return getOpponentModel(localSpartania, Perets.getUserId());
    }
	//endregion
	
	
	//region Get opponent model
	//===============
	/** Get opponent model from an Evostr */
	public static OpponentIdentificationModel getOpponentModel(Evostar evostar)
	{
		return getOpponentModel(evostar, "FAKE");
	}
	
	/** Get opponent model from an Evostr and a certain userId */
	public static OpponentIdentificationModel getOpponentModel(Evostar evostar, String userId)
	{
		OpponentIdentificationModel model = new OpponentIdentificationModel();
		// The passed Evostar is stored and baked as is, so bake() also acts on the caller's
		// object.
		model.spartania = evostar;
		model.spartania.bake();
		
		model._id = userId;
		
		return model;
	}
	//endregion
}
