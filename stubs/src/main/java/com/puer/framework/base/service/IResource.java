/*
 * Stand-in for the service framework's IResource: a REST resource holding the service it calls,
 * which the Spring configuration sets through setService.
 */
package com.puer.framework.base.service;

public abstract class IResource<T> {
    protected T service;

    /**
     * The resource's URI under the service root.
     */
    public abstract String getResUri();

    public void setService(T service) {
        this.service = service;
    }
}
