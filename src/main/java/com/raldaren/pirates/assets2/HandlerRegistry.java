/*
 * Maps topic names to Action2 handlers. register replaces any handler already stored for a topic
 * and returns the registry so calls can chain. An unknown topic gets a new NoOpHandler instead of
 * null.
 */
package com.raldaren.pirates.assets2;

import java.util.HashMap;

public class HandlerRegistry {
    private HashMap<String, Action2> handlers = new HashMap<>();

    public HandlerRegistry register(String topic, Action2 handler) {
        this.handlers.put(topic, handler);
        return this;
    }

    public Action2 getHandler(String topic) {
        return this.handlers.keySet().contains(topic)?this.handlers.get(topic):new NoOpHandler(HandlerRegistry.this);
    }
}
