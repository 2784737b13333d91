/*
 * Groups the per-object errors under one measurable type; the error list starts empty rather than
 * null.
 */
package com.misara.srv.monitorinstance.model;

import com.google.common.collect.Lists;
import lombok.Data;

import java.util.List;

@Data
public class MonitorResourceError {
    private String measurableType;
    private List<MonitorObjError> errorItems = Lists.newArrayList();

}
