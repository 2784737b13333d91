/*
 * Carries the outcome of a start request as JSON, adding to what the parent result holds two lists
 * of conflicting tasks and an optional concurrency limit. Jackson reads and writes the fields
 * directly because getter and setter detection is off, while the annotated getters still drive
 * output. Unknown incoming keys are skipped rather than failing the read.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class StartTaskOperResult extends TaskOperResult {
    @Valid
    @JsonProperty("conflictTaskWithMyself")
    private List<ConflictTaskInfo> conflictTaskWithMyself = new ArrayList<ConflictTaskInfo>();

    @Valid
    @JsonProperty("conflictTaskWithOthers")
    private List<ConflictTaskInfo> conflictTaskWithOthers = new ArrayList<ConflictTaskInfo>();

    /**
     * Left null when no limit is reported, so callers must check it before unboxing.
     */
    @Valid
    @JsonProperty("maxRunningTaskNum")
    private Integer maxRunningTaskNum = null;

    /**
     * 冲突本人的任务
     **/
    @JsonProperty("conflictTaskWithMyself")
    public List<ConflictTaskInfo> getConflictTaskWithMyself() {
        // Returns the list instance held by this object, so adding to it changes the result
        // itself.
        return conflictTaskWithMyself;
    }

    public void setConflictTaskWithMyself(List<ConflictTaskInfo> conflictTaskWithMyself) {
        this.conflictTaskWithMyself = conflictTaskWithMyself;
    }


    /**
     * 冲突他人的任务
     **/
    @JsonProperty("conflictTaskWithOthers")
    public List<ConflictTaskInfo> getConflictTaskWithOthers() {
        return conflictTaskWithOthers;
    }

    public void setConflictTaskWithOthers(List<ConflictTaskInfo> conflictTaskWithOthers) {
        this.conflictTaskWithOthers = conflictTaskWithOthers;
    }


    /**
     * 最大并发任务数
     **/
    @JsonProperty("maxRunningTaskNum")
    public Integer getMaxRunningTaskNum() {
        return maxRunningTaskNum;
    }

    public void setMaxRunningTaskNum(Integer maxRunningTaskNum) {
        this.maxRunningTaskNum = maxRunningTaskNum;
    }

}
