/*
 * Shows the battlefield at one sixth scale, as a framed background with an inner group that holds
 * a half-transparent camera rectangle and one marker per unit. Each frame, act adds markers for
 * units not yet seen in either of the screen's unit lists, then resizes and moves the camera
 * rectangle to match the camera and zoom. Touching the inner group eases the camera toward the
 * touched point, and dragging pans it directly. When isDefendingCamp is false, x is mirrored as
 * fieldSize.x - x both when drawing and when panning, so the map matches the mirrored field.
 * showMapOnStart slides the whole container down 146 units and reveals a toggle pair that slides
 * it up and back, sharing openedPosY.
 */
package com.raldaren.pirates.NewGUI.Controls.Minimap;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ExtendedClickListener;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.battle.PvpBattleScreen;

import java.util.ArrayList;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class MinimapContainer extends Group
{

    /**
     * Battlefield size in world units; the inner map group is this size divided by ratio.
     */
    private Vector2 fieldSize;

    private Image currentScreenPosition;

    private PvpBattleScreen fightingScreen;
    /**
     * Extra minimap-unit shift added to the camera rectangle's x only, not to unit markers.
     */
    public float xOffset = 10;

    /**
     * Each list is handed to its markers, so a marker can remove itself from its own side's list
     * when its unit dies.
     */
    private ArrayList<UnitOnMinimap> allyUnits;
    private ArrayList<UnitOnMinimap> enemyUnits;

    boolean isDefendingCamp;

    /**
     * World-to-minimap divisor, e.g. a 1800-wide field gives a 300-wide map; UnitOnMinimap divides
     * by a literal 6, so both must agree.
     */
    final float ratio = 6;

    Image toggleOffIcon;
    Image toggleOnIcon;
    /**
     * Y that the toggle-on icon returns to; set by showMapOnStart and again on each toggle-off
     * click.
     */
    float openedPosY;
    Group minimapBackground;

    public MinimapContainer(final Vector2 fieldSize, final PvpBattleScreen screen) {

        super();

        this.fieldSize = fieldSize;
        this.fightingScreen = screen;

        Image bg = new Image(GameAssets.instance.minimapPatch);
        minimapBackground = new Group();
        minimapBackground.setTransform(false);

        minimapBackground.setSize(fieldSize.x / ratio, fieldSize.y / ratio);

        addActor(bg);
        addActor(minimapBackground);

        currentScreenPosition = new Image(GameAssets.instance.whiteFillTexture);
        currentScreenPosition.setSize(screen.getScrollWidth() / ratio, fieldSize.y / ratio);


        // The frame is 50 units larger than the map in each direction, and the map is then centred
        // on it with a fixed -13/+16 shift.
        bg.setSize(minimapBackground.getWidth() + 50, minimapBackground.getHeight() + 50);

        minimapBackground.setPosition(bg.getX(Align.center) - 13, bg.getY(Align.center) + 16, Align.center);
        minimapBackground.addActor(currentScreenPosition);
        // The container takes the frame's size, so its own position and slides move the frame, map
        // and toggles together.
        setSize(bg.getWidth(), bg.getHeight());

        // Half alpha lets markers and map art show through the view rectangle.
        currentScreenPosition.getColor().a = .5f;

        // Places the rectangle once before the first act call.
        mapCameraPosition();

        allyUnits = new ArrayList<UnitOnMinimap>();
        enemyUnits = new ArrayList<UnitOnMinimap>();

        // The boolean returned here decides mirroring for both the rectangle and every touch pan.
        isDefendingCamp = screen.addGroundListener();

        minimapBackground.addListener(new ExtendedClickListener() {

            // Shared across touch events so an ease started on touchDown stops moving the camera
            // once a drag begins.
            boolean isDragging = false;

            float currX;
            float currY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                currX = x;
                currY = y;

                // Start point in minimap units, mirrored like the view rectangle; moveCameraToPos
                // mirrors again, so at percent 0 the camera stays put. Example: field 1800, camera
                // x 600, not defending gives lastX 200, then 300 - 200 = 100, times 6 = 600.
                final float lastX = isDefendingCamp ? fightingScreen.getCameraPosition().x / ratio : (fieldSize.x - fightingScreen.getCameraPosition().x) / ratio;
                final float lastY = fightingScreen.getCameraPosition().y / ratio;
                TemporalAction action = new TemporalAction(0.25f, Interpolation.exp5Out) {

                    @Override
                    protected void update(float percent) {
                        if (!isDragging) {
                            moveCameraToPos(lastX + (currX - lastX) * percent, lastY + (currY - lastY) * percent);
                        }
                    }
                };
                // Added to minimapBackground so touchDragged's clearActions cancels it.
                minimapBackground.addAction(action);

                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // Dragging cancels any running ease and follows the finger directly.
                isDragging = true;
                currX = x;
                currY = y;
                minimapBackground.clearActions();
                moveCameraToPos(currX, currY);
                super.touchDragged(event, x, y, pointer);
            }

            // Converts minimap coordinates to field coordinates, mirroring x unless defending the camp
            protected void moveCameraToPos(float x, float y) {
                x = isDefendingCamp ? x : fieldSize.x / ratio - x;
                // Scales back to world units and divides by zoom, e.g. minimap x 100 at zoom 2
                // pans to 300.
                fightingScreen.panCamera((x * ratio) / fightingScreen.getZoom(), (y * ratio) / fightingScreen.getZoom());
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Reset so the next touchDown eases again.
                isDragging = false;
                super.touchUp(event, x, y, pointer, button);
            }
        });

        createToggleMapIcon();
    }

    /**
     * Both icons share one spot and are hidden until showMapOnStart finishes; after that, each
     * click hides the clicked icon and shows the other.
     */
    private void createToggleMapIcon() {

        toggleOffIcon = new Image(GameAssets.instance.toggleMapOff);
        toggleOffIcon.setOrigin(Align.center);
        toggleOffIcon.setPosition(minimapBackground.getX(Align.bottomRight) - 106f, 2, Align.bottomRight);

        toggleOnIcon = new Image(GameAssets.instance.toggleMapOn);
        toggleOnIcon.setOrigin(Align.center);
        toggleOnIcon.setPosition(minimapBackground.getX(Align.bottomRight) - 106f, 2, Align.bottomRight);

        toggleOffIcon.setVisible(false);
        toggleOnIcon.setVisible(false);

        this.addActor(toggleOffIcon);
        this.addActor(toggleOnIcon);

        // Enlarged after positioning, so each icon grows from its bottom-left corner instead of
        // staying anchored at bottom-right.
        toggleOffIcon.setSize(toggleOffIcon.getWidth() * 1.35f, toggleOffIcon.getHeight() * 1.35f);
        toggleOnIcon.setSize(toggleOnIcon.getWidth() * 1.35f, toggleOnIcon.getHeight() * 1.35f);

        ClickableFactory.setClick(toggleOffIcon, EvoActions.basicGUI, Sounds.click, new AfterMethod() {
            @Override
            public void after() {
                // Records the current (lowered) Y and then slides up 146; the toggle-on icon later
                // returns to this Y.
                openedPosY = MinimapContainer.this.getY();
                MinimapContainer.this.clearActions();
                toggleOffIcon.setVisible(false);
                toggleOnIcon.setVisible(true);
                MinimapContainer.this.addAction(moveTo(MinimapContainer.this.getX(), openedPosY + 146, 0.35f, Interpolation.swing));
            }
        });

        ClickableFactory.setClick(toggleOnIcon, EvoActions.basicGUI, Sounds.click, new AfterMethod()
        {
            @Override
            public void after() {
                // Clearing first stops a slide still running from the other icon so two moveTo
                // actions never compete.
                MinimapContainer.this.clearActions();
                toggleOffIcon.setVisible(true);
                toggleOnIcon.setVisible(false);
                MinimapContainer.this.addAction(moveTo(MinimapContainer.this.getX(), openedPosY, 0.35f, Interpolation.swing));
            }
        });

    }

    /**
     * Adds a marker for each visible unit that is not mapped yet to its side's list. isFlipped is
     * negated because markers mirror when the camp is not being defended, matching the camera
     * rectangle. Hidden units get no marker but are still flagged as mapped.
     */
    private void mapUnitsOntoMinimap(ArrayList<BattleUnit> units, boolean isFlipped) {
        // act runs every frame, so the unit's mapped flag is what keeps each unit from getting a
        // second marker.
        for (int i = 0; i < units.size(); i++) {
            if (units.get(i).isMapped()) {
                continue;
            }
            if (units.get(i).isAlly()) {
                if (!units.get(i).isHidden()) {
                    UnitOnMinimap miniUnit = new UnitOnMinimap(units.get(i), allyUnits, true, fieldSize.x, !isFlipped);
                    allyUnits.add(miniUnit);

                    minimapBackground.addActor(miniUnit);
                }
            } else if (!units.get(i).isHidden()) {
                UnitOnMinimap miniUnit = new UnitOnMinimap(units.get(i), enemyUnits, false, fieldSize.x, !isFlipped);
                enemyUnits.add(miniUnit);

                minimapBackground.addActor(miniUnit);
            }

            units.get(i).setMapped(true);
        }
    }

    /**
     * super.act runs slide actions and lets markers follow or remove their units before new ones
     * are added and the rectangle is placed.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        mapUnitsOntoMinimap(fightingScreen.lowerUnits, isDefendingCamp);
        mapUnitsOntoMinimap(fightingScreen.upperUnits, isDefendingCamp);
        mapCameraPosition();
    }

    /**
     * Example with scroll width 1200, zoom 1, field 1800x600, camera (900, 300), defending:
     * rectangle 200x100, x = (900 - 600) / 6 + 10 = 60, y = 50 - (7 + 50) = -7.
     */
    protected void mapCameraPosition() {
        currentScreenPosition.setSize(fightingScreen.getScrollWidth() / ratio * fightingScreen.getZoom(), fieldSize.y / ratio * fightingScreen.getZoom());
        Vector3 cameraPos = fightingScreen.getCameraPosition();
        float x = cameraPos.x;
        float y = cameraPos.y;
        x = isDefendingCamp ? x : fieldSize.x - x;
        x = x - fightingScreen.getScrollWidth() * fightingScreen.getZoom() / 2;
        currentScreenPosition.setPosition(x / ratio + xOffset, y / ratio - (7f + currentScreenPosition.getHeight() / 2));
    }

    /**
     * Waits 5.15 seconds, slides down 146 units over 0.35 seconds with swing easing, then shows
     * the toggle-off icon.
     */
    public void showMapOnStart() {

        openedPosY = getY();

        // Slide the minimap into view after a delay, then reveal the toggle icon
        addAction(delay(5.15f, sequence(moveTo(getX(), openedPosY - 146, 0.35f, Interpolation.swing), new Action() {
            // Returning true ends this action after its first run, so the icon is shown exactly
            // once.
            @Override
            public boolean act(float delta) {
                toggleOffIcon.setVisible(true);
                return true;
            }
        })));

    }

}
