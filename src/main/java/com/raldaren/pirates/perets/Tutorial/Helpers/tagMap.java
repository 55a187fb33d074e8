/*
 * Pairs a tag with a next-step index; the one-argument constructor sets the index to -3.
 */
package com.raldaren.pirates.perets.Tutorial.Helpers;

public class tagMap {

    public String m_tag;
    public int m_nextStep;

    public tagMap(String a_tag, int a_nextStep)
    {
        m_tag = a_tag;
        m_nextStep = a_nextStep;
    }

    public tagMap(String a_tag)
    {
        m_tag = a_tag;
        m_nextStep = -3;
    }
}
