package com.raldaren.pirates.perets.Models.ArenaData;

import java.util.ArrayList;

/**
 * Arena table; getArena matches on the id field, while the trophy lookups return list indices.
 */
public class ArenaDataModel {
    public ArrayList<ArenaModel> arenas;
    public Integer version;

    // falls back to the first arena when no arena has the given id
    public ArenaModel getArena(int id) {
        // Throws when arenas is empty; each id is unboxed for the comparison, so a null id throws.
        ArenaModel foundArena = arenas.get(0);
        for (ArenaModel arena : arenas) {
            if(arena.id == id) {
                foundArena = arena;
                break;
            }
        }
        return foundArena;
    }

    // get arena by trophies
    public int getArenaByTrophies(int trophies, int givenId)
    {
        int strictID = getStrictArenaByTrophies(trophies);

        if (givenId > strictID) // if i'm higher the strictID of trophies I might be in a higher league(depends on offset)
        {
            // Next arena at 400 trophies gives 350; trophies 351 to 399 keep givenId.
            int offestDiff = this.getArena(strictID + 1).minTrophies - 50;
            if (offestDiff >= trophies) // if i'm not within the offset of the next arena i'm in the strict arena
                return strictID;

            return givenId; // within the offset i keep the given arena
        }
        else // i'm lower or equal to strict id
            return strictID; // assign me with strictID
    }


    // return the ID of the arena in which the trophies carry
    public int getStrictArenaByTrophies(int trophies)
    {
        // Index 0 is never compared, so trophies below every later minimum map to 0; on equal
        // minimums the earliest index wins.
        int bestID = 0;
        int bestIDTrophies = 0;
        for (int i=1; i<(this.arenas.size()); i++) // running on the list from the second arena to the last
        {
            if (this.arenas.get(i).minTrophies > bestIDTrophies && this.arenas.get(i).minTrophies <= trophies) // if i found an arena with higher minTrophies that sutable me i will set me to this arena
            {
                bestID = i;
                bestIDTrophies = this.arenas.get(i).minTrophies;
            }
        }
        return bestID;
    }


}
