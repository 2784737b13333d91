/*
 * Request body that pairs monitor instances with their network elements, indicator IDs and period.
 */
package com.misara.app.monitorinstance.pon.mgr.deployer.model;

import com.google.common.collect.Lists;
import lombok.Data;

import java.util.List;

@Data
public class EmsInstanceRequest {
    private List<Instance> instance = Lists.newArrayList();
    private List<DeviceInfo> ne = Lists.newArrayList();
    private List<Long> indiList = Lists.newArrayList();
    private Integer period = 0;
    private int monitorStatus;
    /**
     * Unlike the other lists, stays null until set.
     */
    private List<ResourceList> resourceList;
    private int instanceType = 2;
}
