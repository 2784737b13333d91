/*
 * Stand-in for the service framework's IRestModule: a service module whose init() runs when the
 * program starts (start()) and whose destroy() runs when it stops (stop()).
 */
package com.puer.framework.base.service;

public abstract class IRestModule {
    protected abstract void init();

    protected abstract void destroy();

    public void start() {
        init();
    }

    public void stop() {
        destroy();
    }
}
