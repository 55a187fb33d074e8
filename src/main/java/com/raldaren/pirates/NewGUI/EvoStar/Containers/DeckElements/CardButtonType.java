/*
 * Selects which tint and glyph CardButton gives its badge.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DeckElements;

public enum CardButtonType 
{
    AddCard,
    RemoveCard,
    CardInfo
}
