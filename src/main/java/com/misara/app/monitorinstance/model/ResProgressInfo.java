/*
 * Lombok data holder for a progress value, a resource type id and a results list that starts
 * empty.
 */
package com.misara.app.monitorinstance.model;

import com.google.common.collect.Lists;

import java.util.List;

import lombok.Data;

@Data
public class ResProgressInfo {
    private Double progress;
    private String resTypeId;
    private List<ResResult> resResults = Lists.newArrayList();
}
