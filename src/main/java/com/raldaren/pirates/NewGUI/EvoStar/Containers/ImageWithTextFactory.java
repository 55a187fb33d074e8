/*
 * Static helpers that pair an image with a label in a horizontal or vertical group, according to
 * which side the text goes on. The overloads fill in defaults and end at the six-argument form:
 * text on the right, a spacing of 10, the font38 font and white.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.raldaren.pirates.assets.GameAssets;

public class ImageWithTextFactory extends WidgetGroup {

    public enum TextLocation{top, left, right, bottom};

    /**
     * For left, the label goes before the icon, and for right, after it. The space() call sets the
     * gap between children.
     */
    private static WidgetGroup createHorizontalGroup(Image icon, float spacing, String text, TextLocation textLocation, BitmapFont font, Color color){
        HorizontalGroup horizontalGroup = new HorizontalGroup();

        if( textLocation.equals(TextLocation.left)){
            horizontalGroup.addActor(getLabel(text, font, color));
            horizontalGroup.space(spacing);
            horizontalGroup.addActor(icon);
        }
        else if(textLocation.equals(TextLocation.right)){
            horizontalGroup.addActor(icon);
            horizontalGroup.space(spacing);
            horizontalGroup.addActor(getLabel(text, font, color) );
        }
        // Packing sizes the group to its children, so callers can position it at once.
        horizontalGroup.pack();
        return horizontalGroup;
    }

    /**
     * For top, the label goes above the image, and for bottom, below it.
     */
    private static WidgetGroup createVerticalGroup(Image image, float spacing, String text, TextLocation textLocation, BitmapFont font, Color color){
        VerticalGroup verticalGroup = new VerticalGroup();

        if( textLocation.equals(TextLocation.top)){
            verticalGroup.addActor(getLabel(text, font, color));
            verticalGroup.space(spacing);
            verticalGroup.addActor(image);
        }
        else if(textLocation.equals(TextLocation.bottom)){
            verticalGroup.addActor(image);
            verticalGroup.space(spacing);
            verticalGroup.addActor(getLabel(text, font, color));
        }
        verticalGroup.pack();
        return verticalGroup;
    }

    /**
     * Keeps the caller's spacing but defaults the text to the right.
     */
    public static WidgetGroup getImageWithText(Image image, float spacing, String text){
        return getImageWithText(image, spacing, text, TextLocation.right);
    }

    public static WidgetGroup getImageWithText(Image image, float spacing, String text, TextLocation textLocation) {
        return getImageWithText(image, spacing, text, textLocation, GameAssets.instance.font38, Color.WHITE);
    }
    /**
     * A vertical location (top, bottom) uses the vertical builder and a horizontal one (left,
     * right) uses the horizontal builder.
     */
    public static WidgetGroup getImageWithText(Image image, float spacing, String text, TextLocation textLocation, BitmapFont font, Color color) {
        return isTypeVertical(textLocation) ? createVerticalGroup(image, spacing, text, textLocation, font, color) :
                isTypeHorizontal(textLocation) ? createHorizontalGroup(image, spacing, text, textLocation, font, color) : null;
    }

    public static WidgetGroup getImageWithText(Image image, String text){
        return getImageWithText(image, text, TextLocation.right);
    }

    /**
     * Gives a fixed spacing of 10 along with the default font and colour.
     */
    public static WidgetGroup getImageWithText(Image image, String text, TextLocation textLocation){
        return getImageWithText(image, 10f, text, textLocation, GameAssets.instance.font38, Color.WHITE);
    }

    private static Label getLabel(String text, BitmapFont font, Color color) {
        // The colour is copied, so each label's style has its own Color instance apart from the
        // caller's.
        Label label = new Label(text, new Label.LabelStyle(font, new Color(color)));
        label.pack();
        return label;
    }

    /**
     * True for left and right, which lay text and image out in a row.
     */
    private static boolean isTypeHorizontal( TextLocation textLocation) {
        return textLocation.equals(TextLocation.left) ||
                textLocation.equals(TextLocation.right);
    }

    /**
     * True for top and bottom, which stack text and image in a column.
     */
    private static boolean isTypeVertical( TextLocation textLocation) {
        return textLocation.equals(TextLocation.top) || textLocation.equals(TextLocation.bottom);
    }
}
