/*
 * Groups resource items under one type string; the item list starts empty and mutable.
 */
package com.misara.srv.monitorinstance.unifymgr.model.unicollect;

import com.google.common.collect.Lists;

import java.util.List;

import lombok.Data;

@Data
public class NeResource {
    private String neResourceType;
    private List<NeResourceItem> neResourceValues = Lists.newArrayList();
}
