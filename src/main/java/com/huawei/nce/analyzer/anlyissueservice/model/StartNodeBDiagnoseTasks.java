/*
 * Wraps a list of sub-task info ids whose equality and hash depend only on that list. equals
 * checks the other object's canEqual before comparing, so a subclass that overrides canEqual can
 * refuse to equal a plain instance.
 */
package com.huawei.nce.analyzer.anlyissueservice.model;

import java.util.List;

/**
 * Sub-task info ids of NodeB diagnosis tasks.
 */
public class StartNodeBDiagnoseTasks {
    /**
     * Package-private, so classes in the same package can read or replace it directly without the
     * accessors.
     */
    List<String> subTaskInfoIds;

    public StartNodeBDiagnoseTasks() {
    }

    public List<String> getSubTaskInfoIds() {
        return this.subTaskInfoIds;
    }

    public void setSubTaskInfoIds(List<String> subTaskInfoIds) {
        this.subTaskInfoIds = subTaskInfoIds;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof StartNodeBDiagnoseTasks)) {
            return false;
        } else {
            StartNodeBDiagnoseTasks other = (StartNodeBDiagnoseTasks) o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object thisSubTaskInfoIds = this.getSubTaskInfoIds();
                Object otherSubTaskInfoIds = other.getSubTaskInfoIds();
                // Two null lists are equal and a null list never equals a non-null one; otherwise
                // List.equals compares in order, so the same ids in another order are unequal.
                if (thisSubTaskInfoIds == null) {
                    if (otherSubTaskInfoIds == null) {
                        return true;
                    } else {
                        return false;
                    }
                }else if (thisSubTaskInfoIds.equals(otherSubTaskInfoIds)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof StartNodeBDiagnoseTasks;
    }

    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $subTaskInfoIds = this.getSubTaskInfoIds();
        // Worked example: a null list gives 1*59+43 = 102, otherwise 59 plus the list's own hash;
        // this agrees with equals because both depend only on the list.
        result = result * PRIME + ($subTaskInfoIds == null ? 43 : $subTaskInfoIds.hashCode());
        return result;
    }

    public String toString() {
        return "StartNodeBDiagnoseTasks(subTaskInfoIds=" + this.getSubTaskInfoIds() + ")";
    }
}
