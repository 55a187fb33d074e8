/*
 * Maps each collectible type to its texture region in the loaded game assets, and can wrap that
 * region in a new GrayableImage. A single shared instance is reached through getInstance.
 * createImage relies on getTexture for the lookup. Every lookup reads the fields of
 * GameAssets.instance when it is called, so that object must already be assigned before either
 * method runs, or the access throws a NullPointerException.
 */
package com.raldaren.pirates.assets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.pirates.Enums.CollectibleType;
import com.raldaren.pirates.NewGUI.Controls.Helpers.GrayableImage;

public class CollectibleTextures {
    /**
     * Created on the first getInstance call. The class has no instance fields, so the single
     * object carries no state between lookups.
     */
    private static CollectibleTextures instance = null;

    private CollectibleTextures() {
    }

    /**
     * The first call constructs the instance. Every later call returns that same object.
     */
    public static CollectibleTextures getInstance() {
        if (instance == null)
            instance = new CollectibleTextures();

        return instance;
    }

    /**
     * Builds a new GrayableImage on each call. Images made for the same type share one
     * TextureRegion from the assets, so changing that region would affect all of them.
     */
    public GrayableImage createImage(CollectibleType collectibleType) {
        return new GrayableImage(getTexture(collectibleType));
    }

    /**
     * Picks a region by switching on the enum. The region names in the assets do not always match
     * the type names: BUCCANEER reads female, CANNONEER reads mediumTank, and DEMOLITIONISTS reads
     * suicideUnit. The result is never null unless the chosen asset field itself is null.
     */
    public TextureRegion getTexture(CollectibleType collectibleType) {
        TextureRegion image = null;

        // Null is handled before the switch, because switching on a null enum reference throws a
        // NullPointerException. A missing type therefore shows the comingSoon region.
        if (collectibleType == null) {
            image = GameAssets.instance.comingSoon;
        } else {
            switch (collectibleType) {
                case BUCCANEER:
                    image = GameAssets.instance.female;
                    break;
                case SEA_GIANT:
                    image = GameAssets.instance.giant;
                    break;
                case BANDIT:
                    image = GameAssets.instance.bandit;
                    break;
                case BOMBARDIER:
                    image = GameAssets.instance.bomber;
                    break;
                case PIRATES:
                    image = GameAssets.instance.normal;
                    break;
                case MARAUDER:
                    image = GameAssets.instance.big;
                    break;
                case HARPOONER:
                    image = GameAssets.instance.harpooner;
                    break;
                case CRABS:
                    image = GameAssets.instance.crab;
                    break;
                case MERMAID:
                    image = GameAssets.instance.mermaid;
                    break;
                case CANNONEER:
                    image = GameAssets.instance.mediumTank;
                    break;
                case HAMMERHEAD:
                    image = GameAssets.instance.hammerHead;
                    break;
                case SHARK:
                    image = GameAssets.instance.sharkMan;
                    break;
                case DEMOLITIONISTS:
                    image = GameAssets.instance.suicideUnit;
                    break;
                case TURTLE:
                    image = GameAssets.instance.turtle;
                    break;
                case SHARPSHOOTER:
                    image = GameAssets.instance.gunman;
                    break;
                case SKELETONS:
                    image = GameAssets.instance.skeleton;
                    break;
                case MEDUSA:
                    image = GameAssets.instance.snakeGirl;
                    break;
                case SQUID:
                    image = GameAssets.instance.squid;
                    break;
                case AIRBALOON:
                    image = GameAssets.instance.airBalloon;
                    break;
                case AIRDRAGON:
                    image = GameAssets.instance.airDragon;
                    break;
                case BLIMP:
                    image = GameAssets.instance.blimp;
                    break;
                case EAGLE:
                    image = GameAssets.instance.eagle;
                    break;
                case EARTHDRAGON:
                    image = GameAssets.instance.earthDragon;
                    break;
                case ENGINEER:
                    image = GameAssets.instance.engineer;
                    break;
                case FIREDRAGON:
                    image = GameAssets.instance.fireDragon;
                    break;
                case FLYINGBOMB:
                    image = GameAssets.instance.flyingBomb;
                    break;
                case ICEDRAGON:
                    image = GameAssets.instance.iceDragon;
                    break;
                case PARROT_PAIR:
                    image = GameAssets.instance.parrot;
                    break;
                case THUNDERSTORM:
                    image = GameAssets.instance.lighting;
                    break;
                case FREEZE_TRAP:
                    image = GameAssets.instance.iceball;
                    break;
                case GIANT_BOMB:
                    image = GameAssets.instance.fireball;
                    break;
                case PIRATES_SPAWN:
                    image = GameAssets.instance.piratesSpawner;
                    break;
                case CRABS_SPAWN:
                    image = GameAssets.instance.crabSpawner;
                    break;
                case BUCCANEERS_SPAWN:
                    image = GameAssets.instance.buccaneerSpawner;
                    break;
                case SKELETONS_SPAWN:
                    image = GameAssets.instance.skeletonsSpawner;
                    break;
                case TAR_JAR:
                    image = GameAssets.instance.tarJar;
                    break;
                case HELL_FIRE:
                    image = GameAssets.instance.hellfire;
                    break;
                case ANVIL:
                    image = GameAssets.instance.anvil;
                    break;
                case FLARE:
                    image = GameAssets.instance.flare;
                    break;
                case BLIZZARD:
                    image = GameAssets.instance.blizzard;
                    break;
                // Any CollectibleType constant without its own case above, for example one added
                // to the enum without a matching case, falls through to the xp region rather than
                // leaving the result null.
                default:
                    image = GameAssets.instance.xp;
                    break;
            }
        }

        return image;
    }
}
