/*
 * Draws a tab button made of a plank background chosen by the selected flag, a centred icon taken
 * from the selected or unselected region, and an optional notification badge. The group takes its
 * size from the background, and the icon and badge are placed from that size. setSelected rebuilds
 * all the visuals for the new state. updateNotificationComponent runs the optional callback given
 * at construction.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.pirates.perets.ClientNotifications.NotificationViews.NotificationIcon;

import java.util.ArrayList;

public class PopupTabElement extends Group{

    private Image background, icon;
    private TextureRegion selected, unselected;
    private boolean isSelected;
    private ArrayList<NotificationComponent> notificationComponents;
    private AfterMethod updateNotificationComponent;
    private NotificationIcon notificationIcon;

    public PopupTabElement(TextureRegion selected, TextureRegion unselected, boolean isSelected) {
        // This constructor passes no components and no callback, so the tab has no badge and
        // updating it does nothing.
        this(selected,unselected,isSelected,null,null);
    }

    public PopupTabElement(TextureRegion selected, TextureRegion unselected, boolean isSelected, ArrayList<NotificationComponent> components, AfterMethod updateNotificationComponent) {
        this.selected = selected;
        this.unselected = unselected;
        this.isSelected = isSelected;
        this.notificationComponents = components;
        this.updateNotificationComponent = updateNotificationComponent;
        init();
        setTransform(false);
    }

    private TextureRegion getTextureForBackground() {
        return isSelected ? GameAssets.instance.plankASelected : GameAssets.instance.plankAUnselected;
    }

    private TextureRegion getTextureForIcon() {
        return isSelected ? selected : unselected;
    }

    private void init() {
        setBackground();
        setIcon();
        // A badge is built only when a component list was supplied.
        if (notificationComponents != null) {
            setNotification();
        }
    }

    private void setBackground() {
        background = new Image(getTextureForBackground());
        // The tab's size comes from the background texture, and setIcon and setNotification rely
        // on it for centring.
        setSize(background.getWidth(), background.getHeight());
        addActor(background);
    }

    private void setIcon() {
        icon = new Image(getTextureForIcon());
        icon.setPosition(getWidth() / 2, getHeight()/2,Align.center);
        addActor(icon);
    }

    private void setNotification(){
        NotificationIcon notIco = new NotificationIcon();
        for (NotificationComponent comp : notificationComponents) {
            notIco.addComponent(comp);
        }
        // The badge's right edge lines up with the tab's right edge, at half height.
        notIco.setPosition(getWidth(), getHeight()/2,Align.right);
        notificationIcon = notIco;
        addActor(notIco);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        // Rebuilds the visuals by removing the background, icon and badge and running init again
        // with the new flag.
        isSelected = selected;
        if (background != null) {
            background.remove();
            if (icon != null) {
                icon.remove();
            }
            if (notificationIcon != null) {
                notificationIcon.remove();
            }
            // init reads the isSelected value just set, so the new textures match the new state.
            // The same component objects are added to a new badge.
            init();
        }
    }

    public void updateNotificationComponent(){
        // With no callback set, this does nothing.
        if(updateNotificationComponent != null) { updateNotificationComponent.after(); }
    }
}
