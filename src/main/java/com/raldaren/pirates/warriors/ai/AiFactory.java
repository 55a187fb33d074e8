package com.raldaren.pirates.warriors.ai;

/**
 * Returns a new targeting controller on each call, so warriors never share controller state.
 */
public class AiFactory {
    public static AiController create() {
        return new TargetingAiController();
    }
}
