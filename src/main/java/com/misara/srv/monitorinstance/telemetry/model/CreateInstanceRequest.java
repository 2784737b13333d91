/*
 * Adds a NeResInstance list and one InstanceIndicator to the inherited request; Lombok's equals,
 * hashCode and toString include the parent's fields.
 */
package com.misara.srv.monitorinstance.telemetry.model;

import com.google.common.collect.Lists;
import com.misara.srv.monitorinstance.unifymgr.model.InstanceIndicator;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.NeResInstance;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
public class CreateInstanceRequest extends InstanceRequest {
    /**
     * Starts as an empty mutable list, so entries can be added without a null check.
     */
    private List<NeResInstance> resInstanceList = Lists.newArrayList();
    private InstanceIndicator instanceIndicator;

    /**
     * Sets only the four inherited fields, leaving action and the parent lists at their defaults
     * and instanceIndicator null.
     */
    public CreateInstanceRequest(String taskId, String resTypeId, long period, String neResType) {
        setTaskId(taskId);
        setResTypeId(resTypeId);
        setPeriod(period);
        setNeResType(neResType);
    }
}
