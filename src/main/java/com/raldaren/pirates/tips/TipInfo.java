package com.raldaren.pirates.tips;

/**
 * A tip's text and the path of its image.
 */
public class TipInfo {
    private final Tip tip;
    private final String text;
    private final String imagePath;

    public TipInfo(Tip tip, String text, String imagePath) {
        this.tip = tip;
        this.text = text;
        this.imagePath = imagePath;
    }

    public String getText() {
        return text;
    }

    public String getImagePath() {
        return imagePath;
    }
}
