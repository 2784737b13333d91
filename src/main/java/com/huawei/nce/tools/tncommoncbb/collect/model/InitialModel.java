package com.huawei.nce.tools.tncommoncbb.collect.model;

/**
 * Base of the cached data models: tells whether the model has been filled from the device yet.
 * A model built with the no-argument constructor is not initialized.
 */
public class InitialModel {
    private boolean initialized;

    public InitialModel() {
    }

    public InitialModel(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
