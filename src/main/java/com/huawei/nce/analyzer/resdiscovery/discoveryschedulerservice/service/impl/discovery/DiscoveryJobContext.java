/*
 * Holds the mutable state that DiscoveryJob carries across steps and saves as task extra data
 * under this class's name. That state is the ready service refs, the target element names, the
 * finished services with their weights, the service count used for weights, the chosen algorithm
 * and the finished flag. The getters return the live collections, which callers modify in place.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.discovery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DiscoveryJobContext {
    private boolean finished;

    private List<ServiceInfo> finishedServices = new ArrayList<ServiceInfo>();

    /**
     * The number of distinct services, dependencies included; every weight is 100 divided by this
     * number.
     */
    private int serviceCount;

    private Set<ServiceRef> serviceRefs = new HashSet<ServiceRef>();

    private Set<String> nes = new HashSet<String>();

    /**
     * Kept when the parameter names no accepted algorithm.
     */
    private String algorithm = "LLDP";

    private boolean wholeNetRange;

    public boolean isFinished() {
        return finished;
    }

    public List<ServiceInfo> getFinishedServices() {
        return finishedServices;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public Set<ServiceRef> getServiceRefs() {
        return serviceRefs;
    }

    public Set<String> getNes() {
        return nes;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public boolean isWholeNetRange() {
        return wholeNetRange;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setFinishedServices(List<ServiceInfo> finishedServices) {
        this.finishedServices = finishedServices;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    public void setServiceRefs(Set<ServiceRef> serviceRefs) {
        this.serviceRefs = serviceRefs;
    }

    public void setNes(Set<String> nes) {
        this.nes = nes;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setWholeNetRange(boolean wholeNetRange) {
        this.wholeNetRange = wholeNetRange;
    }
}
