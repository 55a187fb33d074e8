/*
 * Pairs a tag string with a click-allowed flag; the one-argument constructor leaves clicks
 * disallowed.
 */
package com.raldaren.pirates.perets.Tutorial.Helpers;

public class ButtonTag
{
	public ButtonTag(String tag)
	{
		m_tag = tag;
		m_allowClick = false;
	}

	public ButtonTag(String tag, boolean allowClick)
	{
		m_tag = tag;
		m_allowClick = allowClick;
	}

	public String m_tag;
	public boolean m_allowClick;
}
