/*
 * Jackson-bound pair of resource figures from a package description: memory held as a double and
 * disk held as an int, mapped from the JSON keys "memory" and "disk".
 */
package com.huawei.nce.tools.networkdataingestionservice.model.update;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 资源配置
 *
 */
public class Resource {
    @JsonProperty("memory")
    private double memory;
    @JsonProperty("disk")
    private int disk;

    public double getMemory() {
        return memory;
    }

    public int getDisk() {
        return disk;
    }

    @JsonProperty("memory")
    public void setMemory(double memory) {
        this.memory = memory;
    }

    @JsonProperty("disk")
    public void setDisk(int disk) {
        this.disk = disk;
    }

}
