package com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup;

import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;

/**
 * Keeps the stored opponents of the opponent picker up to date: a won battle marks that opponent
 * (in the lists or as the challenge) as beaten, and a game reset forgets them all.
 */
public class EnemiesManager
{
	private static final String[] LIST_KEYS = { "sp_rol", "sp_fol" };
	private static final String CHALLENGE_KEY = "sp_cc";

	private static EnemiesManager instance;

	public static EnemiesManager getInstance()
	{
		if (instance == null)
		{
			instance = new EnemiesManager();
		}

		return instance;
	}

	public void reset()
	{
		for (String key : LIST_KEYS)
		{
			EncryptedPrefs.clearValue(key);
		}

		EncryptedPrefs.clearValue(CHALLENGE_KEY);
	}

	public void wonFight(String opponentId)
	{
		for (String key : LIST_KEYS)
		{
			EnemiesList enemies = EncryptedPrefs.getObject(key, EnemiesList.class);

			if (enemies != null && enemies.list != null)
			{
				for (EnemyWrapper enemy : enemies.list)
				{
					if (opponentId.equals(enemy.getOpponentIdentificationModel()._id))
					{
						enemy.setWon();
					}
				}

				EncryptedPrefs.putObject(key, enemies);
			}
		}

		EnemyWrapper challenge = EncryptedPrefs.getObject(CHALLENGE_KEY, EnemyWrapper.class);

		if (challenge != null && opponentId.equals(challenge.getOpponentIdentificationModel()._id))
		{
			challenge.setWon();
			EncryptedPrefs.putObject(CHALLENGE_KEY, challenge);
		}
	}
}
