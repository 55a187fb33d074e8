package com.raldaren.pirates.rewards;

import com.raldaren.pirates.perets.Models.AchievementsModel.AchievementAction;
import com.raldaren.pirates.perets.Models.AchievementsModel.AchievementCurrency;
import com.raldaren.pirates.perets.Models.AchievementsModel.AchievementModel;
import com.raldaren.pirates.perets.Models.User.Profile.CompletedAchievementModel;
import com.raldaren.pirates.perets.Models.User.TroopsKilledModel;
import com.raldaren.pirates.perets.Perets;

import java.util.ArrayList;

/** Manages achievement completion, progress tracking and step advancement */
public class AchievementManager
{
	// Sum the number of killed enemies for given type
	private static long sumKilledTroops(AchievementCurrency type)
	{
        // Attack and defence kills are added together; a missing kill record or a missing list
        // counts as zero.
        long output = 0;

		// Attack
		if (Perets.gameData().enemyTroopsKilled != null && Perets.gameData().enemyTroopsKilled.inAttack != null)
		{
			output += killedOfType(Perets.gameData().enemyTroopsKilled.inAttack, type);
		}

		// Defense
		if (Perets.gameData().enemyTroopsKilled != null && Perets.gameData().enemyTroopsKilled.inDefence != null)
		{
			output += killedOfType(Perets.gameData().enemyTroopsKilled.inDefence, type);
		}

		return output;
	}

	/**
	 * Matches by comparing enum names as strings. Only the first entry with that name counts, so
	 * any later entry of the same type is not added. With no match, the result is 0.
	 */
	private static long killedOfType(ArrayList<TroopsKilledModel> arr, AchievementCurrency type)
	{
		for (TroopsKilledModel troopsKilledModel : arr)
		{
			if (troopsKilledModel.warriorType.toString().equals(type.toString()))
			{
				return 0 + troopsKilledModel.amount;
			}
		}
		
		return 0;
	}

    public static ArrayList<CompletedAchievementModel> pendingAchievements()
    {
        return null;
    }

	/** Check all player's achievements for completions that weren't registered, and return the latest steps completion for each */
	public static ArrayList<CompletedAchievementModel> checkAchievements(AchievementAction action)
	{
        // Each call starts a fresh list, so the result holds only the steps reached during this
        // call.
        return checkAchievementsFor(action, new ArrayList<CompletedAchievementModel>());
	}

    /**
     * Adds to result and returns the same list. If no achievements data is loaded, the list comes
     * back unchanged.
     */
    private static ArrayList<CompletedAchievementModel> checkAchievementsFor(AchievementAction action,
                                                                             ArrayList<CompletedAchievementModel> result)
    {
        // Check out all the available achievements
        if(Perets.achievementsData != null)
        {
            for(AchievementModel achievement : Perets.achievementsData.data)
            {
                // If this achievement is tied to the given action
                if (achievement.action.equals(action))
                {
                    checkAchievement(achievement, result);
                }
            }
        }

        return result;
    }

    private static void checkAchievement(AchievementModel achievement,
                                     ArrayList<CompletedAchievementModel> result)
    {
        // Make sure the achievements list exists
        if(Perets.gameData().profile.history.achievementsCompleted == null)
        {
            // Created here so the loop below and the add in grantFirstStep never run on a null
            // list.
            Perets.gameData().profile.history.achievementsCompleted = new ArrayList<CompletedAchievementModel>();
        }

        // Test if player has already completed the achievement

        boolean advancedAchievement = false;
        for (CompletedAchievementModel completed : Perets.gameData().profile.history.achievementsCompleted)
        {
            // Try to advance this achievement's step
            if(advanceStep(achievement, completed, result))
            {
                // advanceStep returns true whenever the serial matches, even if no step was
                // reached. So the first step is only tried for achievements that have no history
                // entry yet.
                advancedAchievement = true;
                break;
            }
        }

        // If no step was advanced, grant this achievement's first step
        if (!advancedAchievement)
        {
            grantFirstStep(achievement, result);
        }
    }

    /**
     * Requires achievementsCompleted to be non-null. A new entry (step 0, collectedPrizeForStep
     * -1) counts as uncollected. With no matching entry, the result is true.
     */
    public static boolean isPrizeCollected(AchievementModel achievement)
    {
        // Without completed achievements there is no prize left to collect
        if(Perets.gameData().profile.history.achievementsCompleted.size() > 0)
        {
            for (CompletedAchievementModel completed : Perets.gameData().profile.history.achievementsCompleted)
            {
                if (achievement.serialNumber.equals(completed.serialNumber))
                {
                    // Return whether the prize for the reached step was collected
                    return completed.step <= completed.collectedPrizeForStep;
                }
            }
        }

        // No matching entry: nothing to collect
        return true;
    }

    /**
     * Steps are indexes into amount. With three thresholds, the steps run 0..2 and 2 is the last.
     */
    private static boolean isLastStep(AchievementModel achievement, CompletedAchievementModel completed)
    {
        return completed.step == achievement.amount.size() - 1;
    }

    private static boolean advanceStep(AchievementModel achievement,
                                        CompletedAchievementModel completed,
                                        ArrayList<CompletedAchievementModel> result)
    {
        boolean advancedAchievement = false;

        if (achievement.serialNumber.equals(completed.serialNumber))
        {
            advancedAchievement = true;

            // If this achievement isn't complete, test if new step was completed
            if(!isLastStep(achievement, completed))
            {
                // At most one step is gained per call. For example, with amount [10, 50, 100],
                // step 0 and progress 120, the step becomes 1 now and 2 on the next check.
                if (isAtLeast(getProgress(achievement), achievement.amount.get(completed.step + 1)))
                {
                    // Increase step
                    completed.step += 1;

                    // Report the reached step
                    result.add(new CompletedAchievementModel(achievement.serialNumber, completed.step, completed.step));
                }
            }
        }

        // Return whether this achievement was found
        return advancedAchievement;
    }

    /**
     * Both values are unboxed, so a null threshold throws NullPointerException.
     */
    private static boolean isAtLeast(Long progress, Long amount)
    {
        return progress >= amount;
    }

    /**
     * Shows the first step whose prize is still uncollected. For example, step 3 with prize
     * collected for step 1 shows 2. With no entry, or an empty list, it shows 0. The list must be
     * non-null.
     */
    public static int getDisplayedStep(AchievementModel achievement)
    {
        int displayedStep = 0;

        if(Perets.gameData().profile.history.achievementsCompleted.size() > 0)
        {
            for (CompletedAchievementModel completed : Perets.gameData().profile.history.achievementsCompleted)
            {
                if(achievement.serialNumber.equals(completed.serialNumber))
                {
                    displayedStep = completed.step > completed.collectedPrizeForStep ? completed.collectedPrizeForStep + 1 : completed.step;
                    break;
                }
            }
        }

        return displayedStep;
    }

    /**
     * Gold counts both stolen and earned gold. Any currency not listed here gives 0.
     */
    private static long currentValue(AchievementCurrency currency)
    {
        long progress = 0;

        switch (currency)
        {
            case level:
                progress = Perets.gameData().level.intValue();
                break;

            case island:
                progress = Perets.gameData().resources.arena.intValue();
                break;

            case gold:
                progress = Perets.gameData().profile.totalStolenGold + Perets.gameData().profile.history.totalGoldEarned;
                break;

            default:
                break;
        }
        return progress;
    }

	/**
	 * Reach and Collect both read the current value. The stored entry uses -1 for the collected
	 * step, so the step-0 prize shows as uncollected. An empty amount list throws on get(0).
	 */
	private static void grantFirstStep(AchievementModel achievement, ArrayList<CompletedAchievementModel> result)
	{
	    // Calculate the total achievement progress
	    long totalProgress = 0;
	    switch (achievement.action)
        {
            case Kill:
                totalProgress = sumKilledTroops(achievement.currency);
                break;

            case Collect:
                totalProgress = currentValue(achievement.currency);
                break;
            case Reach:
                totalProgress = currentValue(achievement.currency);
                break;
            default:
                break;
        }

        // Test if total progress has reached the achievement's first step
        if (isAtLeast(totalProgress, achievement.amount.get(0)))
        {
            // Save performed step to player's history
            Perets.gameData().profile.history.achievementsCompleted.add(new CompletedAchievementModel(achievement.serialNumber, 0, -1));

            // Advertise first step completion
            result.add(new CompletedAchievementModel(achievement.serialNumber, 0, 0));
        }
    }

	/**
	 * Only Kill, Collect and Reach are measured here; any other action gives 0.
	 */
	public static long getProgress(AchievementModel achievement)
	{
	    long progress = 0;

		switch(achievement.action)
		{
			case Kill:
				progress = sumKilledTroops(achievement.currency);
				break;
			
			case Collect:
				progress = currentValue(achievement.currency);
				break;

			case Reach:
				progress = currentValue(achievement.currency);
				break;
			default:
				break;
		}

		return progress;
	}
}
