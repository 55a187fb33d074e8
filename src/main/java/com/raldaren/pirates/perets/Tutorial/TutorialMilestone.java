/*
 * Holds a named, ordered list of tutorial steps plus the button names this milestone lets appear.
 */
package com.raldaren.pirates.perets.Tutorial;

import java.util.ArrayList;
import java.util.Collections;

public class TutorialMilestone
{
	public String m_strName;

	ArrayList<String> shouldShowButtons = new ArrayList<String>();

	public TutorialMilestone(String strName, TutorialStep... steps)
	{
		m_strName = strName;

		addSteps(steps);
	}

	public void addSteps(TutorialStep... steps)
	{
		if (steps != null)
		{
			for (TutorialStep step: steps)
			{
				m_arrSteps.add(step);
			}
		}
	}



	ArrayList<TutorialStep> m_arrSteps = new ArrayList<TutorialStep>();

	/**
	 * Linear search that skips null steps and returns the first matching index, or null if none
	 * matches; for ids [3,7,7], id 7 gives 1.
	 */
	public Integer getStepIndexById(int id)
	{
		Integer res = null;

		if (m_arrSteps != null)
		{
			for (int i=0; i<m_arrSteps.size(); i++)
			{
				TutorialStep step = m_arrSteps.get(i);

				if ((step != null) && (step.getId() == id))
				{
					res = i;

					break;
				}
			}
		}

		return res;
	}

	/**
	 * Appends rather than replaces, so repeated calls accumulate; it returns this for chaining.
	 */
	public TutorialMilestone setShouldShowButtons(String...buttons)
	{
		Collections.addAll(shouldShowButtons, buttons);
		return this;
	}
	public boolean shouldShowButton(String button) {
		return shouldShowButtons.contains(button);
	}
}
