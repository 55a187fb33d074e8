/*
 * Names the stats a card panel can show and maps each one to an icon and an English label. Both
 * methods are instance methods that switch on their parameter rather than on this, which is why
 * CardStatContainer calls them as stat.getStatName(stat) and stat.getStatIcon(stat). Icons come
 * back wrapped in a Table whose single cell is fixed at 30 by 30, so every row gets the same icon
 * size whatever the region's own size.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.pirates.assets.GameAssets;

public enum CardStatType {
    Rarity,
    Type,
    HP,
    BuildingHP,
    Damage,
    AttackSpeed,
    DPS,
    Range,
    SplashRadius,
    MoveSpeed,
    TroopCount,
    TargetType,
    Special,
    SpecialDuration,
    Upgrade,
    // Spawners
    WarriorSpawn,
    MaxSpawnAmount, TimeToSpawn;

    public Group getStatIcon(CardStatType stat){
        // Starts as the attack-speed image; Upgrade has no case below, so it keeps this image.
        Image resultImage = new Image(GameAssets.instance.attackSpeed);

        switch (stat){
            // Rarity and Type get an empty image sized like the attack-speed region, which keeps
            // an icon slot but draws nothing.
            case Rarity:
            case Type:
                resultImage = new Image();
                resultImage.setSize(GameAssets.instance.attackSpeed.getRegionWidth(), GameAssets.instance.attackSpeed.getRegionHeight());
            break;
            case HP:
                resultImage = new Image(GameAssets.instance.health);
                break;
            case BuildingHP:
                // Building health reuses the unit health icon.
                resultImage = new Image(GameAssets.instance.health);
                break;
            case Damage:
                resultImage = new Image(GameAssets.instance.attackDamage);
                break;
            case AttackSpeed:
                resultImage = new Image(GameAssets.instance.attackSpeed);
                break;
            case DPS:
                resultImage = new Image(GameAssets.instance.dps);
                break;
            case Range:
                resultImage = new Image(GameAssets.instance.range);
                break;
            case SplashRadius:
                resultImage = new Image(GameAssets.instance.radius);
                break;
            case MoveSpeed:
                resultImage = new Image(GameAssets.instance.movementSpeed);
                break;
            case TroopCount:
                resultImage = new Image(GameAssets.instance.troopCount);
                break;
            case TargetType:
                resultImage = new Image(GameAssets.instance.targets);
                break;
            case Special:
                resultImage = new Image(GameAssets.instance.utility);
                break;
            // WarriorSpawn, SpecialDuration, MaxSpawnAmount and TimeToSpawn get blank slots in the
            // same way as Rarity and Type.
            case WarriorSpawn:
                resultImage = new Image();
                resultImage.setSize(GameAssets.instance.attackSpeed.getRegionWidth(), GameAssets.instance.attackSpeed.getRegionHeight());
                break;
            case SpecialDuration:
                resultImage = new Image();
                resultImage.setSize(GameAssets.instance.attackSpeed.getRegionWidth(), GameAssets.instance.attackSpeed.getRegionHeight());
                break;
            case MaxSpawnAmount: case TimeToSpawn:
                resultImage = new Image();
                resultImage.setSize(GameAssets.instance.attackSpeed.getRegionWidth(), GameAssets.instance.attackSpeed.getRegionHeight());
                break;
        }

        // The fixed 30 by 30 cell sets the shown icon size, whatever the texture region measures.
        final Table hackTable= new Table();
        hackTable.add(resultImage).width(30).height(30);
        return hackTable;
    }

    public String getStatName( CardStatType stat){
        // Upgrade has no case, so it returns this empty string, and CardStatContainer still
        // appends ": " to it.
        String statName = "";

        switch (stat){
            case Rarity:
                statName = "Rarity";
                break;
            case Type:
                statName = "Type";
                break;
            case HP:
                statName = "Health";
                break;
            case BuildingHP:
                statName = "Building Health";
                break;
            case Damage:
                statName = "Damage";
                break;
            case AttackSpeed:
                statName = "Attack Speed";
                break;
            case DPS:
                statName = "Damage Per Second";
                break;
            case Range:
                statName = "Range";
                break;
            case SplashRadius:
                statName = "Splash Radius";
                break;
            case MoveSpeed:
                statName = "Move Speed";
                break;
            case TroopCount:
                // TroopCount is labelled as a deploy count rather than a troop count.
                statName = "Deploy Count";
                break;
            case TargetType:
                statName = "Targets";
                break;
            case Special:
                statName = "Special Property";
                break;
            case WarriorSpawn:
                statName = "Spawns";
                break;
            case SpecialDuration:
                statName = "Special Duration";
                break;
            case MaxSpawnAmount:
                statName = "Max Spawn";
                break;
            case TimeToSpawn:
                statName = "Spawn Delay";
                break;
        }

        return statName;
    }
}
