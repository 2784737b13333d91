package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.discovery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Refers to a service.
 *
 */

public class ServiceRef extends DscvSchdPojo {
    // The name of the service
    private String name;

    // The number of services it still waits for
    private int refCount;

    // The list of services depend on it
    private List<ServiceRef> reliers;

    /**
     * Constructor
     */
    public ServiceRef() {
    }

    /**
     * Constructor
     *
     * @param name service name
     * @param rootUrl root url of the service
     */
    public ServiceRef(String name, String rootUrl) {
        // Only this constructor creates the relier list; after the no-arg constructor, reliers
        // stays null until setReliers is called, and addRelier or finishNotify would throw
        // NullPointerException.
        this.name = name;
        this.reliers = new ArrayList<>();
        this.setRootUrl(rootUrl);
    }

    /**
     * Notify the dependent services that the dependee has been finished.
     *
     * @return the dependent services that no longer wait for other services
     */
    public List<ServiceRef> finishNotify() {
        // Each relier's wait count drops by one. Reliers still above zero are waiting for another
        // service and are removed. The list is pruned in place, so the returned list is this
        // object's own reliers list.
        Iterator<ServiceRef> itor = this.reliers.iterator();
        while (itor.hasNext()) {
            ServiceRef ref = itor.next();
            if (ref.decreaseRef() > 0) {
                itor.remove();
            }
        }

        return this.reliers;
    }

    /**
     * add a service that depends on the current service
     *
     * @param relier the service that depends on the current service
     */
    public void addRelier(ServiceRef relier) {
        // Each call raises the relier's count by one, so adding the same relier twice makes it
        // need two finish notifications from this service.
        this.reliers.add(relier);
        relier.increaseRef();
    }

    /**
     * Both counter methods lock the relier itself, so decrements made through different dependees
     * on different threads do not lose updates.
     */
    private synchronized int increaseRef() {
        return ++refCount;
    }

    private synchronized int decreaseRef() {
        return --refCount;
    }

    /**
     * set the name
     *
     * @param name service name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * get the name
     *
     * @return service name
     */
    public String getName() {
        return this.name;
    }

    /**
     * set the reliers
     *
     * @param reliers services depends on the current service
     */
    public void setReliers(List<ServiceRef> reliers) {
        this.reliers = reliers;
    }

    /**
     * get the reliers
     *
     * @return services depends on the current service
     */
    public List<ServiceRef> getReliers() {
        return this.reliers;
    }
}
