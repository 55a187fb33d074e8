/*
 * A battle-screen card button for one attack-deck card. It shows how many copies remain, how much
 * of the card's elixir cost is available, and handles tap-to-select and drag-to-place. The
 * constructor attaches per-frame actions that read `fightScreen.elixir` and the tracker's count
 * for this serial, then tint, reveal or re-enable the card to match. Selection is shared with the
 * other cards through the static `CurrentCardHolder` and the event bus. The drag listener converts
 * touch points into battle-group coordinates, clamps them to the active release area, previews a
 * ghost unit and hands the final point to `fightScreen.deployAtPoint`. `onWarriorReleased` then
 * lowers the count, and `update` fades out and detaches the card once no copies remain.
 */
package com.raldaren.pirates.NewGUI.EvoStar.TrainWarriorsScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.CollectibleType;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DeckElements.CardCapacityIndicator;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DeckElements.CardNumbersIndicator;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.CardBase;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ReleaseTroopsContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.RadialSprite;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.CollectibleTextures;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.assets2.AttackDeckTracker;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.perets.Models.User.Profile.CardInAttackDeck;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle2.CurrentCardHolder;
import com.raldaren.pirates.battle.buildings.spells.AbstractBuilding;
import com.raldaren.pirates.battle.buildings.spells.WarriorSpawner;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.warriors.WarriorActor;

/**
 * Deck card button that drives warrior placement on the battle screen. Its copy count lives in the
 * shared `AttackDeckTracker`, and its selection lives in `CurrentCardHolder`.
 */
public class UseTentWarriorsButtonListContainer extends CardBase {

    /**
     * Both scales are 0.7. `getScale` returns `SCALE` whatever scale the actor currently has.
     */
    private float SCALE                    = 0.7f;
    private float UNPRESSED_SCALE          = 0.7f;
    private boolean isSelected             = false;
    /**
     * Base vertical offset for the slide animations. Selecting slides the card to y = -4, and
     * unselecting slides it to y = -20 (five times this value).
     */
    float selectedMovementAmount           = 4;

    private float animationSpeed           = 0.2f;

    ReleaseTroopsContainer releaseTroopsContainer;

    ClickListener clickListener;


    /**
     * Recreated by `initNotification`. The label's own action removes it and sets this field to
     * null when the count reaches zero, so every use must check for null.
     */
    Label                            amountLabel;

    BattleScreen2 fightScreen;
    AttackDeckTracker troopTracker;
    CardInAttackDeck             cardReference;

    private Image glowBG;
    private CollectibleType collectibleType;
    private WarriorType type;

    private CardNumbersIndicator elixirIndicator;
    RadialSprite radialOverlay;

    /**
     * Builds a card with serial -1 and no tracker, screen or reference. `update` tolerates the
     * null reference, but most other methods would not.
     */
    public UseTentWarriorsButtonListContainer() {
        super(-1, false, 1, 1, false);
    }

    /**
     * Wires the card to its deck entry, tracker, battle screen and the list container that owns
     * it. It then builds the glow, radial elixir overlay, count label and elixir indicator, and
     * registers for bus events.
     */
    public UseTentWarriorsButtonListContainer(final CardInAttackDeck reference, AttackDeckTracker troopTracker, final BattleScreen2 fightScreen, float scale, boolean inCardHolder,ReleaseTroopsContainer releaseTroopsContainer) {
        super(reference.serialNumber, false, scale, 1, false, inCardHolder);

        this.releaseTroopsContainer = releaseTroopsContainer;

        // remove click listeners
        this.clearListeners();
        this.fightScreen = fightScreen;
        this.troopTracker = troopTracker;

        this.cardReference = reference;

        // Selection glow. It is made 14 units wider and 18 taller than the card, placed behind it
        // and kept fully transparent until `setSelected` animates its alpha.
        glowBG = new Image(GameAssets.instance.selectedFramePatch);

        // Set size
        glowBG.setBounds(0, 0, getWidth() + 14, getHeight() + 18);

        glowBG.setPosition(this.getX(1), this.getY(1), 1);
        this.addActor(glowBG);
        glowBG.toBack();
        glowBG.getColor().a = 0f;

        // Centre origin (`Align.center` is 1), so the scale pulse below grows and shrinks around
        // the card's middle.
        this.setOrigin(1);
        this.setAllScale(SCALE);
        unselect();

        // The warrior type comes from the collectible's `bonusImprove`. `releaseWarrior` uses it
        // to check that the tracker still holds a card of this kind.
        collectibleType = reference.getCardCollectibleData().bonusImprove;
        type = collectibleType.getWarriorTypeByCollectibleType();

        radialOverlay = new RadialSprite(CollectibleTextures.getInstance().getTexture(Perets.StaticCollectiblesListData.result.getBySerial(reference.serialNumber).bonusImprove));

        // Elixir cost of this card. It is the divisor for the fill angle below.
        final int intValue = Perets.StaticCollectiblesListData.result.getBySerial(reference.serialNumber).elixirCount;

        final Image image = new Image(radialOverlay);

        // Runs every frame for the card's lifetime, because the inner action returns false and is
        // wrapped in `forever`. It turns the elixir ratio into a 0–360 fill, caps it at 360, and
        // switches the card between a dark-gray "not affordable" state and a white state.
        this.addAction(Actions.forever(new Action() {
            @Override
            public boolean act(float delta) {

                float amount = fightScreen.elixir / intValue * 360;

                // At full cost the base and frame are forced white on every frame, whether or not
                // copies remain.
                if (amount >= 360) {
                    UseTentWarriorsButtonListContainer.this.base.setColor(Color.WHITE);
                    UseTentWarriorsButtonListContainer.this.frame.setColor(Color.WHITE);
                    amount = 360;
                }
                // While copies remain the card is kept fully opaque. This also cancels the
                // low-opacity state that `update` sets when the count drops to zero.
                if (troopTracker.countCardsBySerial(reference.serialNumber) > 0) {
                    setOpacity(1);

                    // `update` removes the listener and the count label drops itself at zero. If
                    // copies come back, both are rebuilt here so the card becomes usable again.
                    if (clickListener == null){
                        setClickAction();
                        initNotification();
                        amountLabel.toFront();
                    }
                    image.setVisible(true);
                    // The subtracted 0.001 keeps the angle just short of a full turn when the fill
                    // is complete.
                    radialOverlay.setAngle(-(amount - 0.001f));
                    // `isGrayOut` records the tint state, so the pulse and the colour change
                    // happen only on a transition. When the card first becomes affordable it
                    // scales up by 0.1 and back down, taking 0.2 s each way.
                    if (amount == 360 && isGrayOut) {

                        isGrayOut = false;
                        UseTentWarriorsButtonListContainer.this.base.setColor(Color.WHITE);
                        UseTentWarriorsButtonListContainer.this.frame.setColor(Color.WHITE);
                        UseTentWarriorsButtonListContainer.this.addAction(Actions.sequence(
                                Actions.scaleBy(.1f, .1f, .2f), Actions.scaleBy(-.1f, -.1f, .2f)));

                    } else if (amount < 360 && !isGrayOut) {
                        isGrayOut = true;
                        UseTentWarriorsButtonListContainer.this.base.setColor(Color.DARK_GRAY);
                        UseTentWarriorsButtonListContainer.this.frame.setColor(Color.DARK_GRAY);

                    }

                } else {
                    // With no copies left the overlay is hidden. `isGrayOut` is set so that the
                    // pulse plays again once copies return and the cost is covered.
                    isGrayOut = true;
                    image.setVisible(false);

                }
                return false;
            }
        }));
        // The overlay image is 5 units smaller than the card, centred on it and placed in front of
        // the other children.
        image.setSize(this.getWidth() - 5, this.getHeight() - 5);
        image.setPosition(this.getWidth() / 2, this.getHeight() / 2, 1);

        this.addActor(image);
        image.toFront();

        initNotification();

        intiElixirAmount();

        // `update` runs before the listener is attached. If it detaches a listener, the call on
        // the next line still attaches a fresh one.
        this.update();
        setClickAction();

        this.setAllScale(UNPRESSED_SCALE);

        // Registration is needed for `onWarriorReleased` to receive `ReleaseWarriorEvent` posts.
        EventBus.register(this);

        character.setGray(true);
        character.setColor(Color.DARK_GRAY);

    }

    /**
     * Convenience constructor with scale 1, outside the card holder.
     */
    public UseTentWarriorsButtonListContainer(final CardInAttackDeck reference, final AttackDeckTracker troopTracker, final BattleScreen2 fightScreen,ReleaseTroopsContainer container) {

        this(reference, troopTracker, fightScreen,1,false, container);

    }

    /**
     * Builds the drag-to-deploy listener. Each instance keeps its own drag flag, touch position,
     * ghost unit, release marker and cached battlefield areas, so this state resets whenever
     * `setClickAction` creates a new listener.
     */
    private ClickListener clickListener() {
        return new ClickListener() {
            Vector2 currPos = new Vector2();
            boolean isDrag = false;
            boolean isTap = false;

            Actor placeOfRelease = new Image(GameAssets.instance.pushCircle);


            BattleUnit soldierGhost;

            Actor currentAreaOfRelease;
            Actor currentAreaOfReleaseTop;
            Actor currentAreaOfReleaseBottom;
            Actor otherGhostActor;

            ClickListener fightingScreenClickListener;

            // Picks the right-hand hit areas when `addGroundListener()` is true and the left-hand
            // ones otherwise. The low area goes into `currentAreaOfReleaseTop` and the mid area
            // into `currentAreaOfReleaseBottom`. It returns the first `ClickListener` on the main
            // area, or null. Because the three area fields are filled here, `clampPosition` and
            // `touchUp` depend on this having run first.
            private ClickListener getFightingScreenClickListener() {

                currentAreaOfRelease = fightScreen.addGroundListener() ? fightScreen.topRightHit : fightScreen.topLeftHit;
                currentAreaOfReleaseTop = fightScreen.addGroundListener() ? fightScreen.lowRightHit : fightScreen.lowLeftHit;
                currentAreaOfReleaseBottom = fightScreen.addGroundListener() ? fightScreen.midRightHit : fightScreen.midLeftHit;

                for (int i = 0; i < currentAreaOfRelease.getListeners().size; i++) {
                    if (currentAreaOfRelease.getListeners().get(i) instanceof ClickListener) {
                        return (ClickListener) currentAreaOfRelease.getListeners().get(i);
                    }
                }

                return null;
            }

            // Clamps `currPos`, given in battle-group coordinates, to the main release area.
            // `extraXR` is the width of the mid area when deployment is disabled or the tutorial
            // blocks it, and 0 otherwise. If the point falls inside that reserved strip and the
            // current card is not special, `hasTutorialWarning` is raised.
            protected void clampPosition(boolean y) {
                float extraXR = 0;
                float extraXL = 0;
                float extraYT = 0;
                float extraYB = 0;

                boolean yForThemed = false;
                boolean yForBottom = false;

                boolean hasTutorialWarning = false;

                if (fightScreen.deployDisabled || fightScreen.tutorialBlocked){
                    extraXR = currentAreaOfReleaseBottom.getWidth();
                }

                // Right-hand x limit: the area's right edge minus 1. For an area spanning x 0..600
                // the x clamp in the `else` branch gives 1..599.
                extraXL = currentAreaOfRelease.getX(Align.right) - 1;


                // `yForBottom` and `yForThemed` switch on the extra vertical checks for exactly
                // one of the two blocked states. Only the enabled check can move x later.
                if (!fightScreen.deployDisabled && fightScreen.tutorialBlocked){
                    extraYB = currentAreaOfReleaseBottom.getHeight();
                    yForBottom = true;
                }

                if (!fightScreen.tutorialBlocked && fightScreen.deployDisabled){
                    extraYT= currentAreaOfReleaseBottom.getHeight();
                    yForThemed = true;
                }else {
                    extraYT = currentAreaOfReleaseTop.getHeight();
                    extraYT = extraYT + currentAreaOfReleaseBottom.getHeight();
                }

                if (y){
                    float endOfReleaseArea = fightScreen.addGroundListener() ? currentAreaOfRelease.getWidth() : currentAreaOfReleaseBottom.getWidth();
                    if ( (fightScreen.addGroundListener() && currPos.x > endOfReleaseArea - extraXR) || (!fightScreen.addGroundListener() && currPos.x < extraXR)){
                        if (!CurrentCardHolder.isCurrentSpecial()) {
                            hasTutorialWarning = true;

                        }

                    }

                    Log2.logErrorMessage("Before Clamp Pos", "I am " + (fightScreen.addGroundListener() ? "defending" : "offending") + " end of release area : " + endOfReleaseArea + " curr pos x: " + currPos.x + " extraXR: " + extraXR);

                    if (currPos.x > endOfReleaseArea - 1) {
                        // Too far right.
                        currPos.x = endOfReleaseArea - 1;
                    } else if (currPos.x < 1) {
                        // Too far left.
                        currPos.x = 1;
                    }

                    Log2.logErrorMessage("Before Clamp Pos", "I am " + (fightScreen.addGroundListener() ? "defending" : "offending") + " x: " + currPos.x + " y: " + currPos.y);

                }else {

                    // Example on the ground side, with an area spanning 0..600 and `extraXR` =
                    // 150: any x above 450 raises the warning. On the other side, any x below left
                    // + 150 does.
                    if ((fightScreen.addGroundListener() && currPos.x > currentAreaOfRelease.getX(Align.right) - extraXR) || (!fightScreen.addGroundListener() && currPos.x < currentAreaOfRelease.getX(Align.left) + extraXR)) {
                        if (!CurrentCardHolder.isCurrentSpecial()) {
                            hasTutorialWarning = true;

                        }
                    }

                    if (currPos.x > extraXL) {
                        // Too far right.
                        currPos.x = extraXL;
                    } else if (currPos.x < currentAreaOfRelease.getX(Align.left) + 1) {
                        // Too far left.
                        currPos.x = currentAreaOfRelease.getX(Align.left) + 1;
                    }
                }

                // If the warning is raised and y is outside the allowed band for the active
                // blocked state, x is moved to a fixed spot. On the ground side that spot is
                // `extraXL - extraXR`, otherwise `2 * extraXR`.
                if (hasTutorialWarning){
                    if (currPos.y > extraYT + 1 && yForThemed) {
                        // Too far up.
                        currPos.x = fightScreen.addGroundListener() ? extraXL - extraXR : extraXR * 2;
                    } else if (currPos.y < extraYB - 1 && yForBottom) {
                        // Too far down.
                        currPos.x = fightScreen.addGroundListener() ? extraXL - extraXR : extraXR * 2;
                    }
                }

                // y is always kept 1 unit inside the main area's top and bottom edges, whichever
                // branch ran above.
                if (currPos.y > currentAreaOfRelease.getY(Align.top) - 1) {
                    // Too far up.
                    currPos.y = currentAreaOfRelease.getY(Align.top) - 1;
                } else if (currPos.y < currentAreaOfRelease.getY(Align.bottom) + 1) {
                    // Too far down.
                    currPos.y = currentAreaOfRelease.getY(Align.bottom) + 1;

                }

                if (y) {

                    Log2.logErrorMessage("After Clamp Pos", "x: " + currPos.x + " y: " + currPos.y);
                }

            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                isTap = true;
                super.clicked(event, x, y);
            }

            // Restores the arena and posts `WARRIOR_UNSELECTED` only if a drag was under way. The
            // release marker and any ghost are removed in every case.
            public void hideReleaseAreaIfDragging() {
                if (isDrag) {
                    isDrag = false;

                    fightScreen.setupArena();
                    EventBus.post(new TextHolder("WARRIOR_UNSELECTED"));
                }
                placeOfRelease.remove();
                if (soldierGhost != null) {
                    ((Actor) soldierGhost).remove();
                    soldierGhost = null;
                }

            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // This toggles the selection: pressing the card that is already current deselects
                // it, and pressing any other card makes this one current.
                setThisCardAsSelected();

                if (CurrentCardHolder.hasCurrentCard()) {
                    fightScreen.initPlacementWidget();
                }

                // Caches the battlefield listener and, as a side effect, the release areas used by
                // the drag and release code.
                if (fightingScreenClickListener == null)
                    fightingScreenClickListener = getFightingScreenClickListener();
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // Stops the battle view from scrolling while a card is dragged.
                fightScreen.scrollSpeed = 0;
                fightScreen.scrollEnabled = false;

                float stageWidthPixel = (float) getStage().getWidth() * 0.05f;

                // The touch point starts in card-local coordinates and is converted to stage
                // coordinates here. It is converted further to battle-group coordinates below,
                // once the pointer has left the card.
                currPos.set(x, y);
                currPos = localToStageCoordinates(currPos);

                // Pointer still within the lower 88% of the card's height, in card-local y: this
                // cancels any drag in progress. Special-card highlights are cleared, the card is
                // unselected and the ghost and marker are removed.
                if (y <= (getHeight() * .88f)) {


                    super.touchDragged(event, x, y, pointer);

                    if (isDrag) {
                        if (CurrentCardHolder.hasCurrentCard()) {
                            if (CurrentCardHolder.getCurrentCard().getWarriorType().isSpecial()) {
                                fightScreen.skipIntro = false;
                                fightScreen.clearHighlights();
                            }
                        }
                        UseTentWarriorsButtonListContainer.this.unselect();
                        CurrentCardHolder.clear();
                    }
                    hideReleaseAreaIfDragging();

                } else {

                    // Pointer dragged above the card: a drag-to-place preview starts or continues.
                    if (fightingScreenClickListener == null)
                        fightingScreenClickListener = getFightingScreenClickListener();
                    // Makes sure this card is the current one, so the `getCurrentCard()` calls
                    // below always refer to it.
                    if ((!CurrentCardHolder.hasCurrentCard() || !CurrentCardHolder.getCurrentCard().serialNumber.equals(cardReference.serialNumber))) {
                        setThisCardAsSelected();

                    }
                    if (fightingScreenClickListener != null) {

                        // Stage, then screen, then battle-group local coordinates. This is the
                        // space that `clampPosition` and the hit areas use.
                        currPos = getStage().stageToScreenCoordinates(currPos);
                        currPos = fightScreen.battleGroup.screenToLocalCoordinates(currPos);

                        clampPosition(false);


                        if (!isDrag && CurrentCardHolder.hasCurrentCard()) {
                            if (CurrentCardHolder.getCurrentCard().getWarriorType().isSpecial()) {
                            }
                        }
                        if (fightingScreenClickListener.isOver(currentAreaOfRelease, currPos.x, currPos.y - 200f)) {
                        }
                        // Special cards preview their effect with `startWave` at the touch point
                        // and spawn no ghost.
                        if (CurrentCardHolder.getCurrentCard().getWarriorType().isSpecial()) {
                            fightScreen.skipIntro = true;
                            fightScreen.startWave(currPos.x, currPos.y, fightScreen.battleGroup);
                        } else {

                            // Attack range for the card's building at its current level. It sets
                            // the size of the release marker.
                            float range = Perets.StaticBuildingsData.get(cardReference.getBuildingType()).get(cardReference.getCardLevel(true)).warriorStats.range.floatValue();

                            // The ghost is spawned once per drag and reused while the drag
                            // continues. It is made inert (paused spawner, or disabled warrior in
                            // a separate collision group) and drawn at 35% alpha.
                            if (soldierGhost == null) {
                                soldierGhost = fightScreen.spawnBuilding(cardReference.getWarriorType(), (int) currPos.x, (int) currPos.y);
                                if (cardReference.getWarriorType().isSpawnerBuilding()) {
                                    ((WarriorSpawner) soldierGhost).paused = true;
                                    ((AbstractBuilding)soldierGhost).getColor().a = 0.35f;
                                } else {
                                    ((WarriorActor) soldierGhost).enabled = false;
                                    ((WarriorActor) soldierGhost).physics.setCollisionGroup(true);
                                    ((WarriorActor) soldierGhost).getColor().a = 0.35f;
                                    ((WarriorActor) soldierGhost).friendly = fightScreen.getCampInfo().isMyCamp;
                                }
                                fightScreen.addBattleUnit(soldierGhost, true,false, fightScreen.getCampInfo().isMyCamp);
                            }
                            // The ghost and the release marker are drawn 200 units below the touch point
                            if (!cardReference.getWarriorType().isSpawnerBuilding())
                                ((WarriorActor) soldierGhost).setPosition((int) currPos.x + 25, (int) currPos.y + 15 - 200f, 1);
                            else
                                ((AbstractBuilding)soldierGhost).setPosition((int) currPos.x + 25, (int) currPos.y + 15 - 200f, 1);
                            soldierGhost.getAttachedActor().setPosition((int) currPos.x + 25, (int) currPos.y + 15 - 200f, 1);
                            // Example: range 80 gives a marker 160 wide and
                            // min(MAX_Y_TO_IGNORE_TARGET, 160) + Y_HIT_AREA_RADIUS_PADDING tall. A
                            // range of 50 or less falls back to a marker of 2 ×
                            // HIT_AREA_RADIUS_PADDING by HIT_AREA_RADIUS_PADDING.
                            if (range > 50) {
                                placeOfRelease.setSize(range * 2, Math.min(GameConfig.getInstance().MAX_Y_TO_IGNORE_TARGET, range * 2) + GameConfig.getInstance().Y_HIT_AREA_RADIUS_PADDING);
                            } else {
                                placeOfRelease.setSize((GameConfig.getInstance().HIT_AREA_RADIUS_PADDING * 2), GameConfig.getInstance().HIT_AREA_RADIUS_PADDING);
                            }


                            placeOfRelease.setPosition(currPos.x, currPos.y - 200f, 1);

                            fightScreen.getStage().addActor(placeOfRelease);
                        }

                        // Set only once the battlefield listener exists. `touchUp` deploys only
                        // when this flag is true, so a plain tap never deploys.
                        isDrag = true;
                    }

                    // Cancels the card list's scroll pane, so the drag does not also scroll the
                    // list of cards.
                    releaseTroopsContainer.getScrollPane().cancel();
                    super.touchDragged(event, x, y, pointer);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                fightScreen.scrollEnabled = false;

                super.touchUp(event, x, y, pointer, button);
                if (fightingScreenClickListener == null)
                    fightingScreenClickListener = getFightingScreenClickListener();

                // On the non-ground side x is shifted right before deploying. A special card adds
                // half the area width. Any other card adds the area width minus the width of
                // `currentAreaOfReleaseTop`, and that width is subtracted only when deployment is
                // blocked. Example: with a 600-wide area and nothing blocked, x = 10 becomes 610.
                if (!fightScreen.addGroundListener()){

                    if (CurrentCardHolder.hasCurrentCard() && CurrentCardHolder.getCurrentCard().getWarriorType().isSpecial()) {
                        currPos.x = currPos.x + (currentAreaOfRelease.getWidth() / 2);
                    } else {
                        //Align to right side
                        //Get the starting point for the currentAreaOfRelease and removing the extra
                        float extraXR = 0;
                        if (fightScreen.tutorialBlocked || fightScreen.deployDisabled)
                            extraXR = currentAreaOfReleaseTop.getWidth();
                        float posX = currentAreaOfRelease.getWidth() - extraXR;
                        currPos.x = posX + currPos.x;
                    }
                }

                // Adds the battle group's bottom edge to y before the point goes to
                // `deployAtPoint`.
                currPos.y += fightScreen.battleGroup.getY(Align.bottom);

                if (isDrag) {

                    fightScreen.deployAtPoint(event, currPos.x, currPos.y);

                    if (CurrentCardHolder.hasCurrentCard()) {
                        if (CurrentCardHolder.getCurrentCard().getWarriorType().isSpecial()) {
                            fightScreen.skipIntro = false;
                            fightScreen.clearHighlights();
                        }
                    }
                }

                // The ghost's attached actor is removed and the reference is cleared here, before
                // `hideReleaseAreaIfDragging` runs.
                if (soldierGhost != null) {
                    soldierGhost.getAttachedActor().remove();
                    soldierGhost = null;
                }


                hideReleaseAreaIfDragging();

                // If a card is still current after the release, such as this one with copies left,
                // the placement widget is set up again.
                if (CurrentCardHolder.hasCurrentCard()) {
                    fightScreen.initPlacementWidget();
                }
            }
        };
    }

    /**
     * Creates the gold "xN" count label at the card's top-right corner. Its action refreshes the
     * text each frame from the tracker. When the count reaches zero, the label removes itself and
     * sets `amountLabel` to null, which lets the per-frame action in the constructor recreate it
     * later.
     */
    final void initNotification() {

        amountLabel = new Label("", new Label.LabelStyle(GameAssets.instance.font32, Color.GOLD));

        amountLabel.addAction(Actions.forever(new Action() {
            public boolean act(float delta) {
                int amount = troopTracker.countCardsBySerial(cardReference.serialNumber);
                amountLabel.setText("x" + amount);
                amountLabel.pack();
                amountLabel.setPosition(getWidth(), getHeight(), Align.right);
                amountLabel.toFront();

                if (amount == 0) {
                    amountLabel.clearActions();
                    amountLabel.remove();
                    amountLabel = null;
                }
                return true;
            }
        }));

        this.addActor(amountLabel);
    }

    /**
     * Adds the elixir-cost indicator, centred on the card's top-left corner.
     */
    private void intiElixirAmount() {

        elixirIndicator = new CardCapacityIndicator(Perets.StaticCollectiblesListData.result.getBySerial(cardReference.serialNumber).elixirCount);
        elixirIndicator.setPosition(0, getHeight(), Align.center);
        addActor(elixirIndicator);
    }

    /**
     * Lowers this serial's count by one, but only if the tracker still has a card of this card's
     * warrior type. Otherwise it plays a click sound. In both cases it calls `update` to refresh
     * the card's state.
     */
    private void releaseWarrior(int clickStageX, int clickStageY) {
        if (troopTracker.findCardByWarriorType(type) != null) {

            troopTracker.decrementCardBySerial(cardReference.serialNumber);

        } else {
            PiratesGame.instance.screenCycle.playSimpleSound(Sounds.click, false);
        }
        update();
    }

    /**
     * Passes the call straight to `releaseWarrior`.
     */
    private void releaseWarriorIfEnoughMillisPassed(int clickStageX, int clickStageY) {
        releaseWarrior(clickStageX, clickStageY);

    }

    /**
     * Does nothing if the card is already selected. Otherwise the glow pulses between 0.55 and
     * 0.85 alpha, 0.6 s per step, and the card slides to y = -4. Example: starting at y = -20, the
     * card is at -12 halfway through and -4 at the end.
     */
    private void setSelected() {
        if (isSelected == false) {

            isSelected = true;
            glowBG.addAction(Actions.forever(Actions.sequence(Actions.alpha(.55f, animationSpeed * 3, Interpolation.exp5), Actions.alpha(.85f, animationSpeed * 3, Interpolation.exp5))));

            this.addAction(new TemporalAction(animationSpeed) {
                float startY = UseTentWarriorsButtonListContainer.this.getY();

                protected void update(float percent) {
                    // `startY` is read when the action is created. The formula lands on
                    // -(selectedMovementAmount) whatever the start position.
                    UseTentWarriorsButtonListContainer.this.setY(startY - (startY + selectedMovementAmount) * percent);
                }
            });
        }

    }

    private void setUnselected() {
        setUnselected(animationSpeed);

    }

    /**
     * Fades the glow out over `time` and moves the card to y = -20. Times below 0.005 s snap the
     * card there at once; longer times animate it with the same formula as `setSelected`.
     */
    private void setUnselected(float time) {
        isSelected = false;
        glowBG.clearActions();
        glowBG.addAction(Actions.fadeOut(time));

        if (time < 0.005f) {
            this.setY(-selectedMovementAmount * 5);
        } else {

            this.addAction(new TemporalAction(time) {
                float startY = UseTentWarriorsButtonListContainer.this.getY();

                protected void update(float percent) {
                    UseTentWarriorsButtonListContainer.this.setY(startY - (startY + (selectedMovementAmount * 5)) * percent);
                }
            });
        }
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public float getScale() {
        return SCALE;
    }

    public WarriorType getWarriorType() {
        return this.cardReference.getWarriorType();
    }

    /**
     * Receives release events from the bus. When a position was chosen and this card is current,
     * one copy is used up. The card stays selected for further placements unless it ran out of
     * copies or the event carries a non-negative card serial. When no position was chosen, every
     * card that is not current unselects.
     */
    @Subscribe
    public void onWarriorReleased(ReleaseWarriorEvent event) {
        if (event.wasPositionChosen) {
            if (CurrentCardHolder.hasCurrentCard() && CurrentCardHolder.getCurrentCard().serialNumber.equals(cardReference.serialNumber)) {
                releaseWarriorIfEnoughMillisPassed(event.x, event.y);
                if (!isSelected) setUnselected(0);
                if (troopTracker.countCardsBySerial(cardReference.serialNumber) == 0 || event.cardSerial >= 0) {
                    this.unselect();
                    fightScreen.setupArena();
                    CurrentCardHolder.clear();
                }
            }
        } else {
            if (!(CurrentCardHolder.hasCurrentCard() && CurrentCardHolder.getCurrentCard().serialNumber.equals(cardReference.serialNumber))) {
                this.unselect();
            }

        }

        // The actor name is `DEPLOY_TROOP` only while copies remain, and is cleared otherwise.
        this.setName(troopTracker.countCardsBySerial(cardReference.serialNumber) > 0 ? "DEPLOY_TROOP" : null);
    }


    /**
     * Also tells the owning list container, so every removal, including the delayed one scheduled
     * by `setOpacity`, reaches it.
     */
    @Override
    public boolean remove() {
        boolean remove = super.remove();
        releaseTroopsContainer.removeCard();
        return remove;
    }

    @Override
    protected void setAllScale(float scale) {
        super.setAllScale(scale);
    }

    protected void setClickAction() {
        clickListener = clickListener();
        addListener(clickListener);
    }

    /**
     * Applies the opacity to the elixir indicator as well. Dropping below 0.5 while the card is
     * attached schedules its removal after 0.25 s (animation speed 0.2 + 0.05).
     */
    @Override
    protected void setOpacity(float opacity) {
        super.setOpacity(opacity);
        elixirIndicator.getColor().a = opacity;
        if (this.getParent() != null) {
            if (opacity < 0.5f) {
                this.addAction(Actions.delay(animationSpeed + 0.05f, Actions.removeActor()));
            }
        }
    }

    /**
     * Toggles this card as the current one and returns true if it ends up selected. Deselecting
     * clears the shared holder, resets the arena and posts `WARRIOR_UNSELECTED`. Selecting posts a
     * `ReleaseWarriorEvent` and `DEPLOY_TROOP_POST`, then starts the selection animation.
     */
    public boolean setThisCardAsSelected() {
        boolean isSelected = true;
        if (CurrentCardHolder.hasCurrentCard() && CurrentCardHolder.getCurrentCard().serialNumber.equals(cardReference.serialNumber)) {
            unselect();
            CurrentCardHolder.clear();
            fightScreen.setupArena();
            EventBus.post(new TextHolder("WARRIOR_UNSELECTED"));
            isSelected = false;
        } else {
            CurrentCardHolder.setCurrentCard(cardReference);
            this.toFront();
            // CAUTION: Make sure all other warriors are unselected
            EventBus.post(new ReleaseWarriorEvent(-1, -1, -1));
            EventBus.post(new TextHolder("DEPLOY_TROOP_POST"));
            this.setSelected();
            // The release hint shows only while `battleEnding` is false. Setting it to true
            // afterwards stops the hint from appearing on later selections.
            if (!fightScreen.battleEnding) {
                TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().TAP_RELEASSE, Color.YELLOW, 0);
                fightScreen.battleEnding = true;
            }
            fightScreen.initPlacementWidget();
        }

        return isSelected;
    }

    public void unselect() {
        setUnselected();
    }

    /**
     * Brings the card in line with its remaining count. At zero copies, or with no reference, it
     * unselects and clears the shared current card whichever card holds it. If the card is
     * attached, it also fades to 0.1, which triggers removal through `setOpacity`, and detaches
     * the listener. With copies left, an unselected card snaps to its resting position.
     */
    public void update() {
        if (cardReference == null || troopTracker.countCardsBySerial(cardReference.serialNumber) <= 0) {


            this.unselect();
            CurrentCardHolder.clear();

            if (this.hasParent()) {
                setOpacity(0.1f);
                if (clickListener != null) {
                    removeListener(clickListener);
                    clickListener = null;
                }
            }

        } else {


            if (!isSelected)
                setUnselected(0);
        }

        this.setOrigin(1);

        if (amountLabel != null)
            amountLabel.toFront();



    }
}
