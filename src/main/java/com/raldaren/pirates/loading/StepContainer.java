package com.raldaren.pirates.loading;

/**
 * A step whose children all run at once; it finishes when the last of them does.
 */
public abstract class StepContainer extends Step {

    public StepContainer(LoadingCallback parent) {
        super(parent);
    }

    @Override
    protected void startChildren() {
        for (LoadingStep child : steps) {
            if (!child.isFinished()) {
                child.start();
            }
        }
    }
}
