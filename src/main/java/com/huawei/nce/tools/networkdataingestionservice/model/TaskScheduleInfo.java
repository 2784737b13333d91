/*
 * Extends the parent's schedule parameters with two read-back figures, a count of executions and
 * the next execution time, both null until set. Jackson maps the JSON keys straight onto the
 * fields and skips unknown ones.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TaskScheduleInfo extends TaskScheduleParam {
    /**
     * The JSON key is exactly the annotation's string, so renaming the field must keep that string
     * for clients to keep matching.
     */
    @Valid
    @JsonProperty("excuteTimes")
    private Long excuteTimes = null;

    @Valid
    @JsonProperty("nextExcuteTime")
    private Long nextExcuteTime = null;

    /**
     * 执行次数
     **/
    @JsonProperty("excuteTimes")
    public Long getExcuteTimes() {
        return excuteTimes;
    }

    public void setExcuteTimes(Long excuteTimes) {
        this.excuteTimes = excuteTimes;
    }


    /**
     * 下次执行时间
     **/
    @JsonProperty("nextExcuteTime")
    public Long getNextExcuteTime() {
        return nextExcuteTime;
    }

    public void setNextExcuteTime(Long nextExcuteTime) {
        this.nextExcuteTime = nextExcuteTime;
    }

}
