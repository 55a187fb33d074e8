package com.raldaren.pirates.loading;

import java.util.ArrayList;

/**
 * A step made of steps, run one after another. Each child's finish comes here: it is passed on to
 * the parent and the next child starts; the step finishes with its last child.
 */
public abstract class Step extends LoadingStep implements LoadingCallback {
    final ArrayList<LoadingStep> steps = new ArrayList<LoadingStep>();

    public Step(LoadingCallback parent) {
        super(parent);
    }

    public void addSteps(LoadingStep... children) {
        for (LoadingStep child : children) {
            child.setParent(this);
            steps.add(child);
        }
    }

    /**
     * The first child that has not finished, or null when all have.
     */
    public LoadingStep getCurrent() {
        for (LoadingStep child : steps) {
            if (!child.isFinished()) {
                return child;
            }
        }
        return null;
    }

    /**
     * Starts, or after a failure starts again, the children that may run now.
     */
    protected void startChildren() {
        getCurrent().start();
    }

    @Override
    public void start() {
        super.start();
        if (getCurrent() != null) {
            startChildren();
        }
    }

    @Override
    public void finish() {
        LoadingStep next = getCurrent();
        if (next == null) {
            super.finish();
        } else {
            if (parent != null) {
                parent.finish();
            }
            if (!next.started) {
                next.start();
            }
        }
    }

    @Override
    public void update() {
        if (getCurrent() != null) {
            getCurrent().update();
        }
    }

    @Override
    public boolean isBlocking() {
        return getCurrent() != null && getCurrent().isBlocking();
    }

    @Override
    public String getTitle() {
        LoadingStep current = getCurrent();
        return (current != null ? current : steps.get(steps.size() - 1)).getTitle();
    }
}
