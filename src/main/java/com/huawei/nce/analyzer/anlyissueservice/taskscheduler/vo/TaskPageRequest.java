/*
 * Paged task query that Jackson reads and writes through fields of any visibility and the
 * annotated accessors.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Min;

/**
 * Extra properties in incoming JSON are dropped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TaskPageRequest {
    @Valid
    @JsonProperty("taskName")
    private String taskName = null;

    /**
     * When present, page must be at least 1, so a page of 0 fails Bean Validation.
     */
    @Min(1)
    @Valid
    @JsonProperty("page")
    private Integer page = null;

    /**
     * num, the page size, has the same lower bound of 1.
     */
    @Min(1)
    @Valid
    @JsonProperty("num")
    private Integer num = null;

    /**
     * taskName for query.
     **/
    @JsonProperty("taskName")
    public String getTaskName() {
        return taskName;
    }

    /**
     * page number.
     **/
    @JsonProperty("page")
    public Integer getPage() {
        return page;
    }

    /**
     * page size.
     **/
    @JsonProperty("num")
    public Integer getNum() {
        return num;
    }

    /**
     * taskName for query.
     **/
    @JsonProperty("taskName")
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * page number.
     **/
    @JsonProperty("page")
    public void setPage(Integer page) {
        this.page = page;
    }

    /**
     * page size.
     **/
    @JsonProperty("num")
    public void setNum(Integer num) {
        this.num = num;
    }
}
