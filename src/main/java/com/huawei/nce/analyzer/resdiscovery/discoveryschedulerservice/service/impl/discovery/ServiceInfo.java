package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.discovery;

/**
 * A discovery service that has finished within a discovery job: its name and the share of the
 * job's progress it carried.
 */
public class ServiceInfo {
    private String name;

    private int weight;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
