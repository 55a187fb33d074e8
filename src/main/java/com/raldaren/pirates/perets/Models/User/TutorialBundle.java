/*
 * Overwrites data/Languages/TutorialBundle.properties with the given text; append is false, so
 * earlier contents are replaced.
 */
package com.raldaren.pirates.perets.Models.User;

import com.badlogic.gdx.files.FileHandle;
import com.raldaren.pirates.perets.Models.VersionedData;

public class TutorialBundle extends VersionedData
{
	public static void reloadData(String jsonToWrite)
	{
		FileHandle file = new FileHandle("data/Languages/TutorialBundle.properties");
		file.writeString(jsonToWrite, false);
	}
}
