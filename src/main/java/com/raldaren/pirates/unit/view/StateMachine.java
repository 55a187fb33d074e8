/*
 * Tracks a warrior's current WarriorState, how long it has been in that state and whether it
 * loops, and times out short-lived states by calling back into the owning WarriorActor. setOwner
 * must be called before the first setState or update, because both dereference the owner. Each
 * real change snapshots the previous state, time and looping flag, resets the timer and asks the
 * owner to reset its body.
 */
package com.raldaren.pirates.unit.view;

public class StateMachine {
   /** Defining the character's owner */
   WarriorActor owner;
   float stateTime = 0;
   WarriorState state = WarriorState.NORMAL;
   boolean looping = false;
   boolean stateChanged = false;

   float previousStateTime = 0;
   WarriorState previousState = WarriorState.NORMAL;
   boolean previousLooping = false;
   
   boolean complete = true;
   
   boolean locked = false;

   public WarriorState getState() {
      return this.state;
   }
   
   /**
    * complete stays true for exactly one update after a change: setState leaves stateTime at 0, so
    * the first update keeps it true and the second clears it.
    */
   public void update(float delta) {
	   if(this.stateTime != 0f) {
		   this.complete = false;
	   }
      this.stateTime += delta;
      if((this.state == WarriorState.ATTACK || this.state == WarriorState.SHOOT_ARROW) 
    		  && this.stateTime > this.owner.getStats2().attackInterval) {
    	  this.owner.resetState();
    	  
      }
      
      // GET_HIT lasts a single update, attack and shoot last until attackInterval is exceeded, and
      // deflect and dodge last 0.15 s.
      if(this.state == WarriorState.GET_HIT) {
    	  this.owner.resetState();
      }
      
      if((this.state == WarriorState.DEFLECT || this.state == WarriorState.DODGE)&& this.stateTime > 0.15) {
    	  this.owner.resetState();
      }
   }

   public StateMachine() {
      
   }
   
   public void setOwner(WarriorActor wA){
      this.owner = wA;
   }
   
   public void setState(WarriorState newState) {
      this.setState(newState, false, this.looping);
   }

   public void setState(WarriorState newState, boolean force) {
      this.setState(newState, force, this.looping);
   }

   public void setState(WarriorState newState, boolean force, boolean looping) {
      // Locked state machines cannot be accessed.
      if(!this.locked) {
	      // Requesting the current state again with the same looping flag does nothing unless
	      // force is true, in which case the timer restarts.
	      if(newState != this.state || this.looping != looping || force) {
	    	  this.previousState = this.state;
	    	  this.previousStateTime = this.stateTime;
	    	  this.previousLooping = this.looping;
	    	  
		      this.stateChanged = false;
		      this.state = newState;
		      this.stateTime = 0f;
		      this.looping = looping;
		      this.complete = true;
			  
			  this.owner.resetBody();
	      }
      }
   }
   
   public void setLocked(boolean locked) {
	   this.locked = locked;
   }

   public float getStateTime() {
      return this.stateTime;
   }
   public boolean isComplete() {
	   return this.complete;
   }
   
}
