/*
 * Lombok generates accessors, equals, hashCode and toString, with chained setters returning this;
 * holds new paths and hops plus links to delete.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ModelNotifyResult {
    private List<TunnelPathEntity> newPathsToNotifyList;
    private List<TunnelHopEntity> newHopsToNotifyList;
    private List<PathAndHopLink> delPathAndHopsLinks;
}
