/*
 * Wraps a list of KpiCollectTaskDto objects read from the JSON property kpiCollectTasks, ignoring
 * any other properties. Equality, hash and text form depend only on that list, and a null list is
 * handled in each of them.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class KpiCollectTaskDtos {
    @JsonProperty("kpiCollectTaskDtos")
    private List<KpiCollectTaskDto> taskDtos;

    public List<KpiCollectTaskDto> getTaskDtos() {
        return this.taskDtos;
    }

    @JsonProperty("kpiCollectTaskDtos")
    public void setTaskDtos(List<KpiCollectTaskDto> taskDtos) {
        this.taskDtos = taskDtos;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof KpiCollectTaskDtos)) return false;
        final KpiCollectTaskDtos other = (KpiCollectTaskDtos) o;
        // canEqual is checked on the other object so that a subclass overriding it can refuse
        // equality, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object thisTaskDtos = this.getTaskDtos();
        final Object otherTaskDtos = other.getTaskDtos();
        if (thisTaskDtos == null ? otherTaskDtos != null : !thisTaskDtos.equals(otherTaskDtos)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof KpiCollectTaskDtos;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object taskDtos = this.getTaskDtos();
        // With a null list the result is 1 * 59 + 43 = 102. Otherwise the list's own hashCode
        // decides the value, so equal lists give equal hashes.
        result = result * PRIME + (taskDtos == null ? 43 : taskDtos.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "KpiCollectTaskDtos(taskDtos=" + this.getTaskDtos() + ")";
    }
}
