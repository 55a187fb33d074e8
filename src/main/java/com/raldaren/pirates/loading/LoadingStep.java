/*
 * Base class for one unit of loading work that forwards its lifecycle to an optional parent
 * callback. start() notifies the parent only on its first call, finish() marks the step finished
 * and passes the event up, and fail() forwards to the parent. With no parent, fail() does nothing
 * and finish() only logs and sets the flag. Subclasses override start(), and update() for polling.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.assets2.logging.Log2;

public abstract class LoadingStep implements LoadingCallback {
    protected LoadingCallback parent;
    protected boolean blocking;
    protected boolean finished = false;
    protected boolean started = false;

    public LoadingStep() {
        this(null, false);
    }

    public LoadingStep(LoadingCallback parent) {
        this(parent, false);
    }

    public LoadingStep(LoadingCallback parent, boolean blocking) {
        this.parent = parent;
        this.blocking = blocking;
    }

    public void start() {
        // The started flag makes repeated start() calls notify the parent only once.
        if (!started) {
            notifyStart();
            started = true;
        }
    }

    public void setParent(LoadingCallback parent) {
        this.parent = parent;
    }

    @Override
    public void fail(String title, String message) {
        if (parent != null) {
            parent.fail(title, message);
        }
    }

    public void update() {

    }

    public abstract String getTitle();

    public abstract String getName();

    public boolean isBlocking() {
        return blocking;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void notifyStart() {
        if (parent != null) {
            parent.notifyStart();
        }
    }

    @Override
    public void finish() {
        Log2.logDebug("BBB", "onStepFinished: " + getName());
        finished = true;
        if (parent != null) {
            parent.finish();
        }
    }
}
