/*
 * Mutable bean for a plugin design: a limit on sensor groups, a limit on sensor paths per group, a
 * list of per-path design entries and the protocol used to connect. Setters fill it with no
 * checks. Until they are set, the two int limits read 0 and the list and protocol read null.
 */
package com.huawei.nce.collector.plugin.subscription.model;

import com.huawei.nce.collector.common.model.EnumProtocol;

import java.util.List;

/**
 * plugin design
 */
public class PluginDesignParam {
    private int maxSensorGroups;

    private int maxSensorPathsInSensorGroup;

    private List<SensorPathDesignParam> sensorPathDesignParams;

    private EnumProtocol connectProtocol;

    public void setMaxSensorGroups(int maxSensorGroups) {
        this.maxSensorGroups = maxSensorGroups;
    }

    public void setMaxSensorPathsInSensorGroup(int maxSensorPathsInSensorGroup) {
        this.maxSensorPathsInSensorGroup = maxSensorPathsInSensorGroup;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list are seen through
     * the getter.
     */
    public void setSensorPathDesignParams(List<SensorPathDesignParam> sensorPathDesignParams) {
        this.sensorPathDesignParams = sensorPathDesignParams;
    }

    public void setConnectProtocol(EnumProtocol connectProtocol) {
        this.connectProtocol = connectProtocol;
    }

    public int getMaxSensorGroups() {
        return maxSensorGroups;
    }

    public int getMaxSensorPathsInSensorGroup() {
        return maxSensorPathsInSensorGroup;
    }

    public List<SensorPathDesignParam> getSensorPathDesignParams() {
        return sensorPathDesignParams;
    }

    public EnumProtocol getConnectProtocol() {
        return connectProtocol;
    }
}
