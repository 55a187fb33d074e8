/*
 * Holds per-Emotion data returned as a PeretsResult: a list of strings and a single string for
 * each emotion, plus a version number.
 */
package com.raldaren.pirates.perets.Models.EmotionsModel;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions.Emotion;
import com.raldaren.pirates.perets.Results.PeretsResult;

import java.util.ArrayList;
import java.util.HashMap;

public class EmotionsDataModel extends PeretsResult {

    public HashMap<Emotion, ArrayList<String>> data = new HashMap<>();
    public HashMap<Emotion, String> stringData = new HashMap<>();

    public Integer version;
}
