/*
 * Draws the header of a player profile on a 250-high translucent panel as wide as requested. The
 * hat, name container and level star go on the left, the trophy count sits under the name, and the
 * arena's treasure icon and island name go on the right. init runs the builders in a fixed order:
 * the background fixes the group size that every later placement is a fraction of, and the trophy
 * and button rows are centred under the user container, which must exist first. The background
 * texture is owned here and is released only by clearDisposables.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.ProfilePopup;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.EndingFight.CurrencyAndAmountHorizontalContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.IslandNameHolder;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.UserNameLevelContainer;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets.IslandFactory;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.perets.Models.User.Evostar;

public class ProfileMainSection extends Group
{

    private Texture background;
    private Evostar userData;
    private String id;
    private boolean isLocalUser;
    private UserNameLevelContainer userContainer;
    private float width;

    public ProfileMainSection(Evostar userData, String id, boolean isLocalUser, float width)
    {
        this.isLocalUser = isLocalUser;
        this.id = id;
        this.userData = userData;
        this.width = width;
        init();
        setTransform(false);
    }

    private void init()
    {
        initBackGround();
        initUserName();
        initTrophies();
        initIsland();
        initButtons();
    }

    private void initBackGround()
    {
        // The pixmap is copied into the texture and disposed at once; the texture is kept in a
        // field so clearDisposables can release it.
        Pixmap pixmap = PixmapFactory.createPixmap((int)width, 250, Colors.TRANSLUCENT_LIGHT_GRAY, false);
        background = new Texture(pixmap);
        pixmap.dispose();
        Image bgImage = new Image(background);
        // The group takes the panel's size, so all later placements are fractions of the width by
        // 250.
        this.setSize(bgImage.getWidth(), bgImage.getHeight());
        bgImage.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        this.addActor(bgImage);
    }

    private void initButtons()
    {
        HorizontalGroup dataBoxes = new HorizontalGroup();
        if(!isLocalUser)
        {
        }

        dataBoxes.pack();
        // The group is centred under the user name, 4% of the height up from the bottom.
        dataBoxes.setPosition(userContainer.getX(Align.center), this.getHeight() * 0.04f, Align.bottom);
        this.addActor(dataBoxes);
    }

    private void initIsland()
    {
        // The arena number picks the treasure kind and its icon; the icon's right edge sits at 95%
        // of the width, centred vertically.
        Image islandIcon = new Image(IslandFactory.getTreasureRegion(IslandFactory.getTreasureKind(userData.resources.arena.intValue())));
        islandIcon.setPosition(this.getWidth() * .95f, this.getHeight() * 0.5f, Align.right);
        this.addActor(islandIcon);


        IslandNameHolder ina = new IslandNameHolder(userData.resources.arena);
        // The island name is centred on the icon's x at the bottom edge.
        ina.setPosition(islandIcon.getX(Align.center), 0, Align.center);

        this.addActor(ina);
    }

    private void initTrophies()
    {
        CurrencyAndAmountHorizontalContainer crAmCont = new CurrencyAndAmountHorizontalContainer(new Image(PiratesGame.instance.assets.trophy), "" + userData.resources.getNewTrophies());
        crAmCont.setPosition(userContainer.getX(Align.center), this.getHeight() * 0.4f, Align.center);
        this.addActor(crAmCont);
    }

    private void initUserName()
    {

        Image cap = new Image(GameAssets.instance.profileHat);
        LevelStar lvlStar = new LevelStar(userData.level,1.75f);

        cap.setPosition(this.getWidth() * 0.2f, this.getHeight() * 0.7f, Align.center);

        userContainer = new UserNameLevelContainer(userData.name, userData.level.toString(), !isLocalUser, null, true);
        // The name container is centred 60% of the hat's width and 30% of its height from the
        // hat's bottom-left corner; the level star is centred on the same x, 0.9 hat heights below
        // the hat's bottom.
        userContainer.setPosition(cap.getX(Align.bottomLeft) + cap.getWidth() * 0.6f, cap.getY(Align.bottomLeft) + cap.getHeight() * 0.3f, Align.center);
        lvlStar.setPosition(userContainer.getX(Align.center), cap.getY(Align.bottom) - cap.getHeight() * 0.9f, Align.center);

        this.addActor(cap);
        this.addActor(userContainer);

        this.addActor(lvlStar);
    }

    public void clearDisposables()
    {
        // The background Image still draws this texture, so call this only once the section is no
        // longer shown.
        if (background != null) background.dispose();
    }

}
