/*
 * A scene2d Group that ties UnitStats, a WarriorView holding the Box2D bodies and skeleton, and a
 * StateMachine into one BattleUnit. Each act() slows delta while frozen, runs queued actions, then
 * update() resets stats, advances the state machine, decays pending damage, drives or stops the
 * bodies and spawns child units. walkTo and setVelocity choose a direction, attackTarget fires
 * projectiles through ProjectileFactory, and hits flow through applyHit into stats, pending damage
 * and the hp bar. die() locks the state machine on DEAD and chains DeathExitAction,
 * RemoveWarriorAction and DestroyBodyAction to take the unit out of the battle.
 */
package com.raldaren.pirates.unit.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.battle.ActorEffects;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle.buildings.spells.FlareSpell;
import com.raldaren.pirates.battle.buildings.spells.Projectile;
import com.raldaren.pirates.battle.buildings.spells.ProjectileFactory;
import com.raldaren.pirates.battle.buildings.spells.TroopGroup;
import com.raldaren.pirates.chat.actions.RunOnceAction;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SoundEffectHolder;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.CharacterLevelContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.TeamColoredHpBar;
import com.raldaren.pirates.perets.Models.StatsModel;
import com.raldaren.pirates.perets.Models.User.DataHelper;
import com.raldaren.pirates.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.physics.PhysicsConstants;
import com.raldaren.pirates.sound.SoundManager;
import com.raldaren.pirates.strings.GameConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A warrior on the battlefield: stats, view with physical body and state machine.
 */
public class WarriorActor extends Group implements BattleUnit
{
    /**
     * Debug marker built only when GameConfig.debugLabels is set. It lives on the battle stage
     * rather than in this group, LabelFollowAction moves it every frame, and die() removes it;
     * otherwise it stays null.
     */
    Label floatingLabel;

    /** Unit stats (hp, speed, dmg etc) */
    public UnitStats stats;

    /** Graphical output and physical body. */
    public WarriorView physics;

    /**
     * While true, act() divides the frame delta and applyVelocity() divides speed by
     * FREEZE_TIME_SLOW_FACTOR; freezeFor sets it and UnfreezeAction clears it.
     */
    public boolean frozen = false;

    /** State machine that runs animations. */
    public StateMachine stateMachine;

    /** What kind of warrior this is. */
    public WarriorType type;

    /** Currently how much damage didnt actually take hp yet. */
    private Double futureDamage = 0.0;

    /** Warrior level. * */
    private Integer level;

    /** Whether the warrior is currently moving. */
    public boolean attacking;

    /** Facing direction, right or left. */
    public boolean facingRight;

    /** The unit this warrior attacks. */
    public BattleUnit target;

    /** The battle this warrior belongs to. */
    public BattleScreen2 battle;

    /** Notified when this warrior is removed. */
    TroopGroup listener;

    /** Time accumulated towards the next spawn. */
    private float spawnTimer = 0f;
    private boolean stunned = false;

    /**
     * Seconds before unlanded futureDamage is forgotten; it is reset to
     * FUTURE_DAMAGE_FORGIVENESS_TIME on each new pending damage and on each hit that leaves some
     * still pending.
     */
    private float forgivenessTimer;

    /**
     * Subtracted in getLaunchY. Both constructors set it to flyingBodyDeltaY for flying types,
     * which is the same lift getHeadY adds for them.
     */
    private float flyingOffset = 0;

    protected TeamColoredHpBar hpBar;

    /**
     * Attackers keyed by id; walkTo does nothing while this map holds any entry.
     */
    protected LinkedHashMap<Long, BattleUnit> attackers = new LinkedHashMap<Long, BattleUnit>();

    public boolean initialized = false;

    protected CharacterLevelContainer levelContainer;

    public boolean passive = false;

    public SoundManager soundPlayer = null;

    /**
     * What is the current distance to our destination. Must be set when walking.
     */
    float distance = 0;

    /**
     * Horizontal direction of movement, set by setVelocity().
     */
    protected float velocityX = 0;

    /**
     * Vertical direction of movement, set by setVelocity().
     */
    protected float velocityY = 0;

    public boolean friendly = true;

    public boolean showHpBar = true;

    /**
     * Units this warrior has spawned; cleanupSpawnedUnits prunes the ones no longer attackable so
     * that maxSimultaneousSpawnees counts only live ones.
     */
    private ArrayList<BattleUnit> spawnedUnits = new ArrayList<BattleUnit>();

    /**
     * Scratch vector reused by walkTo so each call avoids an allocation.
     */
    Vector2 currentPos = new Vector2();

    /**
     * Builds stats, view and state machine, then init() attaches stats and view to this warrior.
     * The size is set to 25x25 before initLevelContainer and updateHpBar because both place their
     * children from getWidth().
     */
    public WarriorActor(WarriorType type, Integer level, float scale, Vector2 pos, boolean friendly, boolean showHpBar, BattleScreen2 battle, boolean isSpawned, boolean passive)
    {
        this.battle = battle;
        this.passive = passive;
        stats = new UnitStats(type, level);
        physics = new WarriorView(type, level, scale, friendly, isSpawned);
        this.friendly = friendly;
        this.showHpBar = showHpBar;
        this.type = type;
        stateMachine = new StateMachine();
        this.level = level;
        setX(pos.x);
        setY(pos.y);
        attacking = false;
        facingRight = false;
        targetPoint = new Vector2(0, 0);
        setSize(25, 25);
        init();
        setTouchable(Touchable.disabled);
        setTransform(false);
        initLevelContainer();
        updateHpBar();
        if (WarriorType.isFlyingType(this.type))
        {
            setFlyingOffset(getStats().flyingBodyDeltaY);
        }
        createDamageLabel(battle);
    }

    /**
     * Lighter constructor that sets position, team, stats and hp bar, but creates no WarriorView
     * or StateMachine and does not run init(), so physics and stateMachine are null after it.
     */
    public WarriorActor(WarriorType warriorType, Integer level, boolean showHpBar, boolean isFriendly, float x, float y, BattleScreen2 battle)
    {
        setX(x);
        setY(y);
        this.friendly = isFriendly;
        this.type = warriorType;
        this.level = level;
        this.battle = battle;
        this.showHpBar = showHpBar;
        this.stats = new UnitStats(warriorType, level);
        this.stats.attach(this);

        this.updateHpBar();
        if (WarriorType.isFlyingType(this.type))
        {
            setFlyingOffset(getStats().flyingBodyDeltaY);
        }
        createDamageLabel(battle);
    }


    /**
     * Collects the units that are no longer attackable first and removes them in a second pass,
     * because removing from spawnedUnits while iterating it would throw
     * ConcurrentModificationException. Returns the remaining count: for example, 4 spawned with 1
     * dead gives 3.
     */
    private int cleanupSpawnedUnits()
    {
        ArrayList<BattleUnit> removed = new ArrayList<BattleUnit>();
        for (BattleUnit battleUnit : spawnedUnits)
        {
            if (!battleUnit.isAttackable())
            {
                removed.add(battleUnit);
            }
        }
        for (BattleUnit battleUnit : removed)
        {
            spawnedUnits.remove(battleUnit);
        }
        return spawnedUnits.size();
    }

    /**
     * Applies the walking velocity to the physical bodies unless the warrior is being hit or is dead.
     */
    private void applyVelocity()
    {
        if (physics != null && physics.body != null && getState().getState() != WarriorState.GET_HIT && getState().getState() != WarriorState.DEAD)
        {
            // Speed is converted to metres, divided by the slow factor while frozen, then scaled
            // by the direction from setVelocity. For example, 2 m/s with a factor of 2 and
            // direction (0.6, 0.8) gives a velocity of (0.6, 0.8).
            final float METER_SPEED = PhysicsConstants.toMeters(stats.speed.floatValue());
            float xVelocity = METER_SPEED;
            float yVelocity = METER_SPEED;
            if (frozen)
            {
                xVelocity = xVelocity / GameConfig.get().FREEZE_TIME_SLOW_FACTOR;
                yVelocity = yVelocity / GameConfig.get().FREEZE_TIME_SLOW_FACTOR;
            }
            xVelocity = xVelocity * velocityX;
            yVelocity = yVelocity * velocityY;
            physics.body.setLinearVelocity(xVelocity, yVelocity);
            // The flying body gets the same velocity so both bodies keep moving together.
            if (physics.flyingBody != null)
            {
                physics.flyingBody.setLinearVelocity(xVelocity, yVelocity);
            }

            // Set the correct facing direction.
            physics.setFlipped(velocityX < 0);
        }
    }

    private void initLevelContainer()
    {
        final CollectiblesDataModel warrData = WarriorType.getWarriorData(type);
        // The shown level adds the trophy group's startingLevel minus one. For example,
        // startingLevel 3 with level 2 displays 4, and with no data the offset is 0.
        int rarity = warrData != null ? Perets.cardProgressionData.data.get(warrData.trophyGroup).startingLevel - 1 : 0;
        // Leaders get -1. Every other type reads serialNumber, so it needs non-null warrData even
        // though the rarity line tolerates null.
        int serialNum = (!type.equals(WarriorType.captain) && !type.equals(WarriorType.lieutenant)) ? warrData.serialNumber : -1;
        levelContainer = new CharacterLevelContainer(rarity + level, isShowingHpBar(), battle == null || battle.addGroundListener(), serialNum);
        levelContainer.setPosition(getWidth() / 2, getHpBarOffset() + 10, Align.center);
        if (!GameConfig.hideLevelContainer)
        {
            addActor(levelContainer);
        }
    }

    /********************************************
     * BATTLE INTERFACE
     ********************************************/
    @Override
    public boolean isRanged()
    {
        return false;
    }

    @Override
    public float getCenterX()
    {
        return this.getActor().getX(Align.center);
    }

    @Override
    public float getCenterY()
    {
        return this.getY(Align.center);
    }

    /**
     * Removes damage that has landed from the pending future damage.
     */
    private void applyDamage(Double damage)
    {
        // Landed damage cancels pending damage, floored at zero. For example, 30 pending minus a
        // 20 hit leaves 10 and restarts the forgiveness timer, while a 40 hit clears it to 0.
        futureDamage = futureDamage - damage;
        if (futureDamage <= 0)
        {
            futureDamage = 0d;
        }
        else
        {
            forgivenessTimer = GameConfig.get().FUTURE_DAMAGE_FORGIVENESS_TIME;
        }
    }

    private void updateSpawning(float delta)
    {
        if (stats.spawnWarriorType != null)
        {
            if (this.isAttackable())
            {
                // The timer is checked before it is advanced below, so a spawn fires on the first
                // frame after spawnTimer exceeds timeToSpawn.
                if (spawnTimer > stats.timeToSpawn)
                {
                    int numAlive = cleanupSpawnedUnits();
                    int stillAllowed = stats.maxSimultaneousSpawnees;
                    // Spawns are capped by the free slots. For example, amountToSpawn 3 with a
                    // maximum of 5 and 3 alive gives min(3, 2) = 2. If more are alive than allowed
                    // the result is negative, the loop does not run, and the division below is
                    // never reached.
                    int amountToSpawn = Math.min(stats.amountToSpawn, stillAllowed - numAlive);
                    boolean flipped = physics.skeleton.getFlipX();
                    for (int i = 0; i < amountToSpawn; i++)
                    {
                        // Spawnees are staggered away from the facing side, 30 plus 5 per row, and
                        // 10 up per index. For example, with 3 alive and 2 to spawn, rows are 3/2
                        // = 1 and 4/2 = 2, giving x offsets of 35 and 40, mirrored to the left
                        // when the skeleton is flipped.
                        int spawnRow = (i + numAlive) / amountToSpawn;
                        com.raldaren.pirates.warriors.WarriorActor warrior = new com.raldaren.pirates.warriors.WarriorActor(stats.spawnWarriorType, Perets.cardProgressionData.convertRarityLevelBetweenTypes(type, level,
                                stats.spawnWarriorType), this.isFriendly(), this.isShowingHpBar(), new Vector2((flipped ? -1 : 1) * (spawnRow * 5 + 30) + (int) this.getX(), (int) this.getY() + i
                                * 10), this.battle, false);
                        this.battle.addUnit(warrior, true);
                        warrior.physics.flashColor(Color.GREEN, 0.5f);
                        spawnedUnits.add(warrior);
                    }
                    if (amountToSpawn > 0)
                    {
                        physics.flashColor(Color.GREEN, 0.5f);
                    }
                    // Carry over remainders
                    spawnTimer = spawnTimer - stats.timeToSpawn;
                }
                // The spawn timer only advances while the battle is running.
                if (battle.battleRunning)
                {
                    spawnTimer += delta;
                }
            }
        }
    }

    public float getAttackRange()
    {
        return this.getStats2().attackInterval;
    }

    /**
     * Y coordinate of the body, raised by the flying offset for flying types.
     */
    @Override
    public float getHeadY()
    {
        return (WarriorType.isFlyingType(type) ? getStats().flyingBodyDeltaY : 0) + getY(Align.center);
    }

    @Override
    public float getSightRange()
    {
        return 100f;
    }

    /**
     * Stats model for this warrior's type and level.
     */
    @Override
    public StatsModel getStats()
    {
        return DataHelper.getStatsByWarriorTypeAndLevel(type, this.level);
    }

    @Override
    public boolean isLeader()
    {
        return this.type.equals(WarriorType.captain) || this.type.equals(WarriorType.lieutenant);
    }

    @Override
    public boolean isBoss()
    {
        return false;
    }

    @Override
    public float getLaunchY()
    {
        // Removes the flying lift that getHeadY adds. For a flying type, getHeadY is getY(center)
        // plus flyingBodyDeltaY and flyingOffset equals flyingBodyDeltaY, so this returns
        // getY(center); for ground types both terms are 0.
        return this.getHeadY() - this.flyingOffset;

    }

    @Override
    public float getVelocityX()
    {
        // Reads the live Box2D body, so it needs physics.body to be non-null; DestroyBodyAction
        // sets it to null.
        return physics.body.getLinearVelocity().x;
    }

    @Override
    public float getVelocityY()
    {
        return physics.body.getLinearVelocity().y;
    }

    @Override
    public boolean canTarget()
    {
        return this.stats.isAir;
    }

    @Override
    public boolean canTargetFlying()
    {
        return this.stats.attacksAir;
    }

    public boolean isImmune()
    {
        return this.stats.attackingOnlyBuilding;
    }

    @Override
    public boolean canHitAir()
    {
        return this.stats.attacksGround;
    }

    @Override
    public boolean isStunned()
    {
        return this.stunned;
    }

    public boolean isAlive()
    {
        return this.getState().getState() != WarriorState.DEAD;
    }

    private boolean mapped;

    @Override
    public void setMapped(boolean mapped)
    {
        this.mapped = mapped;
    }

    @Override
    public boolean isMapped()
    {
        return mapped;
    }

    public Integer getLevel()
    {
        return this.level;
    }

    @Override
    public Image getIcon()
    {
        return null;
    }

    @Override
    public int getDamageBonus(WarriorActor targetUnit)
    {
        int bonus = 0;

        // Bandits gain 1000 only against a target whose range is above 200, after null checks on
        // the target, its stats and its range.
        if (this.type.equals(WarriorType.bandits))
        {
            // Extra power when going against long range
            if (targetUnit != null)
            {
                if (targetUnit.getStats2() != null)
                {
                    if (targetUnit.getStats2().range != null)
                    {
                        if (targetUnit.getStats2().range > 200.0)
                        {
                            bonus = 1000;
                        }
                    }
                }

            }
        }
        else
        if (this.type.equals(WarriorType.sharpshooter) || this.type.equals(WarriorType.hammerhead))
        {
            if (targetUnit != null)
            {
                // Sharpshooter and hammerhead gain 9999999 against any target whose isRanged() is
                // true.
                if (targetUnit.isRanged())
                {
                    bonus = 9999999;
                }
            }
        }

        return bonus;
    }

    /********************************************
     * END BATTLE INTERFACE
     ********************************************/

    @Override
    public ArrayList<BattleUnit> findTargets(ArrayList<BattleUnit> exceptions, float x, float y)
    {
        return null;
    }

    public void update(float delta)
    {
        if (battle != null)
        {
            // Stats are reset before the state machine updates, so every frame starts from a fresh
            // stats state.
            stats.reset();
            stateMachine.update(delta);
            // Pending damage is forgotten once the timer runs out. For example, with 10 pending
            // and 0.5 s left, about 30 frames at 60 fps clear it to 0 if no hit lands.
            if (futureDamage > 0)
            {
                forgivenessTimer -= delta;
                if (forgivenessTimer <= 0)
                {
                    futureDamage = 0d;
                    forgivenessTimer = 0;
                }
            }

            // The attacking flag decides movement. When it is true the walk velocity is pushed;
            // when it is false, both bodies are set to zero velocity every frame so no leftover
            // velocity carries them.
            if (attacking)
            {
                applyVelocity();
            }
            else
            {
                // Not moving: stand still
                if (physics.body != null)
                {
                    physics.body.setLinearVelocity(0, 0);
                }
                if (physics.flyingBody != null)
                {
                    physics.flyingBody.setLinearVelocity(0, 0);
                }
            }

            updateSpawning(delta);
        }

        // The view updates even without a battle, while everything above is skipped.
        physics.update(delta);

    }

    /**
     * Will try to run or attack forward with forced facing. Right/left.
     */
    public void setVelocity(float horizontal, float vertical, boolean facingRight)
    {
        // The two values are direction components that applyVelocity multiplies by speed, and
        // walkTo passes a unit vector. The stored facingRight is not what flips the sprite;
        // applyVelocity flips on the sign of velocityX.
        velocityX = horizontal;
        velocityY = vertical;
        attacking = true;
        this.facingRight = facingRight;
    }

    @Override
    public void tint(Color color, float duration)
    {
        // A white flash becomes cyan while frozen; while frozen, duration is scaled by the freeze
        // factor like the rest of frozen time.
        Color tintTo = frozen && color.equals(Color.WHITE) ? Color.CYAN : color;
        physics.flashColor(tintTo, frozen ? duration / GameConfig.get().FREEZE_TIME_SLOW_FACTOR : duration);
    }

    Vector2 targetPoint;

    @Override
    public void walkTo(Vector2 target, boolean facingRight)
    {
        // Movement orders are ignored while any attacker is recorded.
        if (this.attackers.keySet().size() <= 0)
        {
            targetPoint = target;
            currentPos.set(getCenterX(), getHeadY());
            distance = CombatMath.distance(targetPoint, currentPos);
            if (distance != 0)
            {
                stateMachine.setState(WarriorState.RUN);
                // The direction is the offset divided by the distance. For example, from (100, 0)
                // to (130, 40) the distance is 50 and the direction is (0.6, 0.8). A zero distance
                // would divide by zero, so that case calls stopAttacking instead.
                setVelocity((targetPoint.x - this.getCenterX()) / distance, (targetPoint.y - this.getLaunchY()) / distance, facingRight);
            }
            else
            {
                this.stopAttacking();
            }
        }
    }

    /**
     * Add local coordinates after transforming to a stage child
     */
    @Override
    public void addChildActor(Actor actor)
    {
        final float absoluteX = actor.getX();
        final float absoluteY = actor.getY();

        // The actor's current position is read as stage coordinates and converted into this
        // group's space, so it keeps its place on screen once it is parented here.
        Vector2 translate = this.stageToLocalCoordinates(new Vector2(absoluteX, absoluteY));
        actor.setPosition(translate.x, translate.y);
        this.addActor(actor);
    }

    @Override
    public void shootArrowAt(BattleUnit targetUnit)
    {
        if (isAlive())
        {
            stateMachine.setState(WarriorState.SHOOT_ARROW);
        }
    }

    @Override
    public void onAttackedBy(BattleUnit attacker, long id)
    {
        // Only a live attacker from the other team triggers a counter-attack, and only when this
        // warrior is not already in ATTACK.
        if (attacker.isAttackable())
        {
            if (this.isFriendly() != attacker.isFriendly())
            {
                if (getState().getState() != WarriorState.ATTACK)
                {
                    startAttack();
                }
            }
        }
    }

    public void applyHit(Projectile source)
    {
        // Stats take the hit first, then the landed amount is removed from pending damage, then
        // the bar shows the new hp.
        stats.takeDamage(source);
        applyDamage(source.getHpValue());
        updateHpBar();
    }

    protected void createDamageLabel(BattleScreen2 battle)
    {
        if (GameConfig.debugLabels)
        {
            floatingLabel = new Label("O", new LabelStyle(GameAssets.instance.font42, Color.GOLD));
            floatingLabel.setPosition(getCenterX(), getLaunchY(), Align.center);
            // LabelFollowAction never completes, so it keeps repositioning the label for the
            // actor's whole life.
            this.addAction(new LabelFollowAction(WarriorActor.this));
            if (battle != null)
            {
                // The label is added to the stage rather than to this group, so the death fade
                // does not affect it and only die() removes it.
                battle.getStage().addActor(floatingLabel);
                floatingLabel.setTouchable(Touchable.disabled);
            }
        }
    }

    @Override
    public void addFutureDamage(Double damage)
    {
        futureDamage += damage;
        // Every new pending damage restarts the full forgiveness window, even if older pending
        // damage had little time left.
        forgivenessTimer = GameConfig.get().FUTURE_DAMAGE_FORGIVENESS_TIME;
    }

    @Override
    public void setStunned(boolean value)
    {
        this.stunned = value;
    }

    @Override
    public void act(float delta)
    {
        if (frozen)
        {
            // Slowing delta here slows queued actions and update() alike. For example, with a
            // factor of 2, a 1/60 s frame advances 1/120 s. super.act runs before update, so
            // actions added during update act from the next frame.
            delta = delta / GameConfig.get().FREEZE_TIME_SLOW_FACTOR;
        }
        super.act(delta);
        update(delta);
    }

    public void die()
    {
        if (floatingLabel != null)
        {
            floatingLabel.remove();
        }
        attacking = false;

        // physics.body is used without a check, so die() expects the body to still exist.
        physics.setCollisionGroup(true);
        physics.body.setLinearVelocity(0, 0);
        if (physics.flyingBody != null)
        {
            physics.flyingBody.setLinearVelocity(0, 0);
        }
        stateMachine.setState(WarriorState.DEAD);

        // Keep the state machine on the death state
        stateMachine.setLocked(true);

        // Picks a random int from 0 to 3 by rounding.
        int randomDeath = Math.round((float) Math.random() * 3f);
        EventBus.post(new SoundEffectHolder(Sounds.click));

        // Fade out, then remove this warrior from the battle
        WarriorActor self = this;
        // The fade and DeathExitAction run together. Only when both are finished does
        // RemoveWarriorAction take the warrior out of the battle and queue DestroyBodyAction.
        this.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(1), new RunOnceAction(new DeathExitAction(this))), new RemoveWarriorAction(self, self)));

    }


    /**
     * Removes the actor and it's body.
     */
    public void destroyAndRemove()
    {
        // Queued rather than done directly, so DestroyBodyAction checks the world lock when it
        // actually runs.
        this.addAction(new DestroyBodyAction(WarriorActor.this));
    }

    @Override
    public void onSlow(float slowedMovementSpeed)
    {
    }

    @Override
    public void onChildDied(BattleUnit childReleasedUnit)
    {

    }

    @Override
    public void onHit(Projectile source)
    {
        this.applyHit(source);
    }

    @Override
    public void onVictory()
    {
        // Forces VICTORY and then locks the state machine so later setState calls do not leave it.
        stateMachine.setState(WarriorState.VICTORY, true);
        stateMachine.locked = true;
        // Remove hp
        if (hpBar != null)
        {
            hpBar.remove();
        }
    }

    @Override
    public void setTarget(BattleUnit candidate)
    {
        this.target = candidate;

    }

    @Override
    public boolean tickCooldown(float delta)
    {
        return stats.isInDetectRange(delta);
    }

    @Override
    public boolean isHero()
    {
        return false;
    }

    @Override
    public boolean tickSpecial(float delta)
    {
        return stats.isInAttackRange(delta);
    }

    @Override
    public boolean canBeAttackedBy(BattleUnit other)
    {
        // The first matching rule wins: heroes, then attackers whose canTarget() is true, then
        // attackers that are not ranged, then the rest. Each rule reads a different capability of
        // this warrior.
        boolean attackable = true;
        if (other.isHero())
        {
            // An attacker with isHero() true is cast to FlareSpell, so anything else reaching here
            // throws ClassCastException; once markTouched(this) returns true, this warrior is not
            // attackable by it.
            if (((FlareSpell) other).markTouched(this))
            {
                attackable = false;
            }
        }
        else
        if (other.canTarget())
        {
            // For an attacker whose canTarget() is true, the answer comes from this warrior's
            // attacksAir flag.
            attackable = this.canTargetFlying();
        }
        else
        if (!other.isRanged())
        {
            // Melee attackers cannot hit a warrior whose attackingOnlyBuilding flag is set.
            if (this.isImmune())
            {
                attackable = false;
            }
        }
        else
        {
            attackable = this.canHitAir();
        }
        return attackable;
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        if (batch.isDrawing())
        {
            // The skeleton is drawn with the actor's own alpha, so the death fade shows on the
            // body. super.draw then draws the children, such as the hp bar and level container, on
            // top.
            physics.draw(batch, getColor().a);
        }
        super.draw(batch, parentAlpha);
    }

    @Override
    public WarriorType getWarriorType()
    {
        return type;
    }

    @Override
    public void freezeFor(float time)
    {
        frozen = true;
        // The delay is divided by the slow factor because act() also slows delta while frozen. For
        // example, freezeFor(4) with a factor of 2 queues a 2 s delay that advances at half speed,
        // lasting 4 real seconds. A second freeze queues its own unfreeze, and whichever runs
        // first clears the flag.
        addAction(Actions.sequence(Actions.delay(time / GameConfig.get().FREEZE_TIME_SLOW_FACTOR), new UnfreezeAction(this)));
    }

    protected void init()
    {
        // Sounds play through the game's screenCycle, which attackTarget uses, so
        // PiratesGame.instance must exist before init() runs.
        soundPlayer = PiratesGame.instance.screenCycle;
        stats.attach(this);
        physics.attachUnit(this);

        stateMachine.setOwner(this);
        stateMachine.setState(WarriorState.NORMAL);

        initialized = true;

        // The first call creates the hp bar; the constructor's later call only refreshes it.
        updateHpBar();

    }

    public void setFlyingOffset(float flyingOffset)
    {
        this.flyingOffset = flyingOffset;

    }

    public void resetBody()
    {
        physics.playStateAnimation();

    }

    @Override
    public BattleScreen2 getBattle()
    {
        return this.battle;
    }

    @Override
    public Actor hit(float x, float y, boolean touchable)
    {
        WarriorActor result = this;
        // Returns this warrior or null, never a child. When touchability matters the disabled
        // touch set in the constructor yields null; otherwise the skeleton bounds decide.
        if (touchable && getTouchable() != Touchable.enabled)
        {
            result = null;
        }
        else if (!physics.isWithinBounds(x, y))
        {
            result = null;
        }
        return result;
    }

    public UnitStats getStats2()
    {
        return stats;
    }

    public StateMachine getState()
    {
        return stateMachine;
    }

    /**
     * Will return to the idle state and do nothing.
     */
    @Override
    public void stopAttacking()
    {
        // The onAttackEnd hook runs only when leaving ATTACK; here it does nothing, but a subclass
        // can override it.
        if (getState().getState() == WarriorState.ATTACK)
        {
            onAttackEnd();
        }
        attacking = false;
        stateMachine.setState(WarriorState.NORMAL);
    }

    public void startAttack()
    {
        // setState(ATTACK) is called only when the state is not already ATTACK.
        if (stateMachine.getState() != WarriorState.ATTACK)
        {
            stateMachine.setState(WarriorState.ATTACK);
        }
    }

    public void onAttackEnd()
    {

    }

    public void resetState()
    {
        stateMachine.setState(WarriorState.NORMAL);

    }

    public void updateHpBar()
    {
        // Built once, placed at the hp-bar offset height and scaled to 0.7 by 0.5 with a bounce
        // effect. Later calls only push the current hp into it.
        if (hpBar == null)
        {
            final double health = stats.hp;
            final double maxHealth = stats.maxHp;
            hpBar = new TeamColoredHpBar(maxHealth, health, isShowingHpBar());
            hpBar.setPosition(getWidth() / 2 + 20, getHpBarOffset(), Align.center);
            hpBar.setScaleX(.7f);

            hpBar.setScaleY(.5f);

            ActorEffects.addBounce(hpBar);
            addActor(hpBar);

        }
        else
        {
            final double health = stats.hp;
            hpBar.setCurrentAmount(health);
        }
    }

    public int getHpBarOffset()
    {
        // The height is picked by warrior type. For example, sea_giant gets 270 and fireDragon
        // 625.
        int numberOfPixels = 165;
        switch (stats.warriorType)
        {
            case bandits:
                numberOfPixels = 140;
                break;
            case sea_giant:
                numberOfPixels = 270;
                break;
            case marauder:
                numberOfPixels = 175;
                break;
            case parrot:
                numberOfPixels = 210;
                break;
            // Turtle and harpooner keep the starting 165, while unlisted types get the default
            // 160.
            case turtle:
                break;
            case harpooner:
                break;
            case engineer:
                numberOfPixels = 230;
                break;
            case fireDragon:
                numberOfPixels = 625;
                break;
            case captain:
                numberOfPixels = 200;
                break;
            default:
                numberOfPixels = 160;
                break;
        }

        return numberOfPixels;
    }

    public void flashRed()
    {
        physics.flashColor(Color.RED, 0.25f);
    }

    public void attackTarget()
    {
        if (target != null && target.isAttackable())
        {
            float targetX = target.getActor().getX(Align.center);
            // The target's centre is compared with this actor's left edge, so a target centred
            // just right of that edge already counts as facing right.
            boolean facingRight = targetX < getX() ? false : true;
            physics.setFlipped(!facingRight);
            final float muzzleX = getCenterX();
            // The projectile starts at the centre X and 220 view-scaled units above the actor's
            // bottom.
            final float muzzleY = getY() + physics.scale * 220;

            soundPlayer.playSoundWithDistance(Sounds.getAttackSoundByWarriorType(type), getX(), getY(), battle.getStage().getCamera().position.x, battle.getStage().getCamera().position.y,
                    0.6f);
            Projectile projectile = ProjectileFactory.create(battle, muzzleX, muzzleY, this, target);
            battle.addBuilding(projectile);
            // Units with dieOnAttack die right after launching their single projectile.
            if (stats.dieOnAttack)
            {
                die();
            }

        }
    }

    @Override
    public void setPosition(float x, float y)
    {
        super.setPosition(x, y);
        // Any direct move sets physics.ignoreBody. The constructors use setX and setY, which do
        // not pass through this override.
        physics.ignoreBody = true;
    }

    @Override
    public void setPosition(float x, float y, int alignment)
    {
        // An aligned move is a direct move too, though libGDX sets it without setPosition(x, y).
        super.setPosition(x, y, alignment);
        physics.ignoreBody = true;
    }

    @Override
    public boolean isAttackable()
    {
        // Passes futureDamage to stats.hasHpAbove, so damage already in flight counts against
        // being attackable, along with the DEAD check.
        return getState().getState() != WarriorState.DEAD && stats.hasHpAbove(futureDamage);
    }

    /**
     * Returns child actor for battle interface.
     */
    @Override
    public Actor getActor()
    {
        return this;
    }

    @Override
    public WarriorState getStateType()
    {
        return getState().getState();
    }

    @Override
    public float getAttackSpeed()
    {
        return this.getStats2().getHpFraction();
    }

    @Override
    public boolean isAttacking()
    {
        return attacking;
    }

    @Override
    public boolean isFriendly()
    {
        return friendly;
    }

    @Override
    public boolean isShowingHpBar()
    {
        return this.showHpBar;
    }

}
