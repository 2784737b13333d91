/*
 * Groups resource items under one resource type string, with a list that starts empty.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.ArrayList;
import java.util.List;

@Getter
@Setter
@ToString
public class NeResource {
    private String neResourceType = null;

    private List<NeResourceItem> neResourceValues = new ArrayList<>();

    /**
     * Appends to the current list with no null or duplicate check. After setNeResourceValues, this
     * appends to the list that was passed in.
     */
    public void addNeResourceItem(final NeResourceItem neResourceItem) {
        neResourceValues.add(neResourceItem);
    }
}
