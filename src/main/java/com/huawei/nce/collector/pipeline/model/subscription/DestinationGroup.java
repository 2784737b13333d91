/*
 * Mutable bean pairing a group name with the single DestinationInstance it points at; both fields
 * stay null until their setters run, and nothing here checks them.
 */
package com.huawei.nce.collector.pipeline.model.subscription;

/**
 * subscription model
 *
 */
public class DestinationGroup {
    private String name;
    private DestinationInstance destination;

    public String getName() {
        return name;
    }

    public DestinationInstance getDestination() {
        return destination;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDestination(DestinationInstance destination) {
        this.destination = destination;
    }

    @Override
    public String toString() {
        // Embeds the destination's own toString, so the whole target prints in one line.
        return "DestinationGroup(name=" + this.getName() + ", destination=" + this.getDestination() + ")";
    }
}
