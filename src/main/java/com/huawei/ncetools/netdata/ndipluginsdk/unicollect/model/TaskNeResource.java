/*
 * Groups resource entries of one EnumResourceType. The type is expected to match the kind of
 * ResourceEntity in the list, but nothing here enforces it.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model;

import java.util.List;

/**
 * 任务资源
 *
 */
public class TaskNeResource {
    private EnumResourceType resType;
    private List<ResourceEntity> resources;

    public EnumResourceType getResType() {
        return this.resType;
    }

    public List<ResourceEntity> getResources() {
        return this.resources;
    }

    public void setResType(EnumResourceType resType) {
        this.resType = resType;
    }

    public void setResources(List<ResourceEntity> resources) {
        this.resources = resources;
    }

    /**
     * Keeps the given list reference and does not copy it.
     */
    public TaskNeResource(EnumResourceType resType, List<ResourceEntity> resources) {
        this.resType = resType;
        this.resources = resources;
    }

    /**
     * Leaves both the type and the list null.
     */
    public TaskNeResource() {
    }
}
