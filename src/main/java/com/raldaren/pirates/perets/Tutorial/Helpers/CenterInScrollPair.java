/*
 * Holds the tag of a scroll container and the tag of the element to center in it. m_isXScroll
 * tells whether centering is along x; otherwise it is along y.
 */
package com.raldaren.pirates.perets.Tutorial.Helpers;

public class CenterInScrollPair {

    public String m_scrollTag;
    public String m_centerByTag;
    public boolean m_isXScroll;

    public CenterInScrollPair(String a_scrollTag, String a_centerBy, boolean a_isXScroll) {
        m_scrollTag = a_scrollTag;
        m_centerByTag = a_centerBy;
        m_isXScroll = a_isXScroll;
    }
}
