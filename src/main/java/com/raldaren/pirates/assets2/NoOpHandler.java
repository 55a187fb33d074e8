/*
 * Action2 whose run ignores all arguments; HandlerRegistry returns it for unregistered topics.
 */
package com.raldaren.pirates.assets2;

class NoOpHandler extends Action2 {
final HandlerRegistry registry;

    NoOpHandler(HandlerRegistry anon)
    {
        this.registry = anon;
    }

    @Override
    public void run(Object ... args) {
    }
}
