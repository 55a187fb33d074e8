/*
 * Lays out one stat row as a Table: an optional icon, an optional sky-blue name, the value in the
 * given colour and an optional green buff value. Every constructor ends in the last one. The
 * CardStatType constructors take the label (with ": " added) and the icon from the enum, with the
 * icon on the left and white text. The padding after the name is the target width minus the
 * measured widths, so the row stretches toward that width. pack() sizes the table before the
 * constructor returns.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.colors.Colors;

public class CardStatContainer extends Table {
    private Label StatName;
    private Label StatValue;
    private Group statIcon;

    public CardStatContainer(CardStatType stat, String value, float width) {
        this(stat, value, width, true);
    }

    public CardStatContainer(CardStatType stat, String value, float width, boolean addStatName) {
        this(value, width, addStatName, stat.getStatName(stat) + ": ",  stat.getStatIcon(stat), false, Color.WHITE);
    }

    public CardStatContainer(CardStatType stat, String value, String extraBuffValue, float width) {
        this(stat, value, extraBuffValue, width, true);
    }

    public CardStatContainer(CardStatType stat, String value, String extraBuffValue, float width, boolean addStatName) {
        this(value, extraBuffValue, width, addStatName, stat.getStatName(stat) + ": ", stat.getStatIcon(stat), false, Color.WHITE);
    }

    public CardStatContainer(String value, float width, boolean addStatName, String name, Group _statIcon, boolean iconOnRight, Color statsColor){
        // A null buff value means no buff label is created or added.
        this(value, null, width, addStatName, name, _statIcon, iconOnRight, statsColor);
    }

    public CardStatContainer(String value, String extraBuffValue, float width, boolean addStatName, String name, Group _statIcon, boolean iconOnRight, Color statsColor) {
        statIcon = _statIcon;

        if(addStatName){
            // StatName stays null when addStatName is false; each later use of it sits behind the
            // same flag.
            StatName = new Label(name, new Label.LabelStyle(GameAssets.instance.font26, Colors.SKY_BLUE));
        }

        StatValue = new Label(value, new Label.LabelStyle(GameAssets.instance.font26, statsColor));

        // We create the buff label first so we can check it's width to add it to widthsSum.
        Label buffLabel = null;
        if(extraBuffValue != null){
            buffLabel = new Label(extraBuffValue, new Label.LabelStyle(GameAssets.instance.font26, Color.GREEN));
        }

        if(statIcon != null) {
            // Here we count the correct amount of spaces we need between the elements
            float widthsSum = statIcon.getWidth() + (addStatName ? StatName.getPrefWidth() : 0);
            widthsSum += StatValue.getPrefWidth();
            widthsSum += buffLabel != null ? buffLabel.getPrefWidth() : 0;


            // deduct the current width of the actors from the full container width:
            float startingInterval = width - widthsSum;


            // Icon on the right: the value, then the name, then the icon in a cell as wide as the
            // icon.
            if(iconOnRight){
                add(StatValue).width(StatValue.getPrefWidth()).left();
                if(addStatName){
                    add(StatName).padRight(startingInterval).align(Align.left);

                }
                add(statIcon).right().width(statIcon.getWidth());
            }
            else{
                // Icon on the left: the icon with a 10 unit gap, then the name, the value and any
                // buff label.
                add(statIcon).padRight(10);

                if(addStatName){
                    add(StatName).padRight(startingInterval).align(Align.left);

                }

                add(StatValue).align(Align.center);

                if(buffLabel != null){add(buffLabel);}
            }



        }
        // If there are no icons to add width/height data for we just add the words:
        else{
            // Same gap rule without an icon: width 200, name 80 and value 40 give the name 80
            // units of right padding.
            float widthsSum = (addStatName ? StatName.getPrefWidth() :0);
            widthsSum += StatValue.getPrefWidth();
            widthsSum += buffLabel != null ? buffLabel.getPrefWidth() : 0;

            float startingInterval = width - widthsSum;

            if(iconOnRight){
                // The value comes first, with 10 units of left padding, then the name.
                add(StatValue).width(StatValue.getPrefWidth()).padLeft(10).left();

                if(addStatName){
                    add(StatName).padRight(startingInterval).align(Align.left);
                }
            }
            else{
                if(addStatName){
                    add(StatName).padRight(startingInterval).align(Align.left);
                }
                add(StatValue).align(Align.center);
                if(buffLabel != null){add(buffLabel);}
            }
        }

        // Sizes the table to its preferred size, so callers can read its width and height at once.
        pack();
    }

    /**
     * Builds a shadow strip: the shared white texture scaled by width across and 36 down, tinted
     * LIGHT_SHADOW.
     */
    private Image getBackGround(float width){
        Texture texture = GameAssets.instance.getWhiteTexture();
        Image back = new Image(texture);
        back.setScale(width, 36);
        back.setColor(Colors.LIGHT_SHADOW);

        return back;
    }
}
