package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.battle2.TextureParams;

import java.util.HashMap;

/**
 * Texture parameters by background index, as sent with the consts.
 */
public class TexturesConfigurationParametersData extends PeretsResult
{
	public HashMap<Integer, TextureParams> params;
}
