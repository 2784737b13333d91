/*
 * Holds task request fields on top of what the parent class carries: how long to collect, whether
 * to start at once, an optional temporary task id, a name, and per-element and task-level resource
 * lists. Jackson binds JSON keys to the fields and ignores unknown ones. The constraints below run
 * only when the object is validated.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TaskParamBase extends NeSelectedAllParam {
    /**
     * Defaults to 86400000 when the key is absent, which lies inside the accepted range of 900000
     * to 2592000000 inclusive. An explicit JSON null replaces the default and passes both checks.
     */
    @Min(900000)
    @Max(2592000000l)
    @Valid
    @JsonProperty("collectDuration")
    private Long collectDuration = 86400000l;

    @Valid
    @JsonProperty("immediately")
    private Boolean immediately = null;

    @Pattern(regexp = "^[a-fA-F0-9]{32}$")
    @Valid
    @JsonProperty("tmptaskid")
    private String tmptaskid = null;

    /**
     * Allows up to 3000 element entries, each validated through its own constraints.
     */
    @Size(min = 0, max = 3000)
    @Valid
    @JsonProperty("neResources")
    private List<TaskNeResourceParam> neResources = new ArrayList<TaskNeResourceParam>();

    /**
     * Must be 1 to 50 characters, each a CJK ideograph from U+4E00 to U+9FA5, an ASCII letter, a
     * digit or an underscore; "task_01" passes, while spaces or hyphens fail. Null passes, since
     * nothing requires a name.
     */
    @Pattern(regexp = "^[\\u4E00-\\u9FA5a-zA-Z0-9_]{1,50}$")
    @Valid
    @JsonProperty("name")
    private String name = null;

    /**
     * No size limit applies here, unlike neResources.
     */
    @Valid
    @JsonProperty("taskResources")
    private List<TaskResourceParam> taskResources = new ArrayList<TaskResourceParam>();

    /**
     * 采集时间长度
     **/
    @JsonProperty("collectDuration")
    public Long getCollectDuration() {
        return collectDuration;
    }

    public void setCollectDuration(Long collectDuration) {
        this.collectDuration = collectDuration;
    }

    /**
     * 获取是否立即采集
     **/
    @JsonProperty("immediately")
    public Boolean getImmediately() {
        return immediately;
    }

    public void setImmediately(Boolean immediately) {
        this.immediately = immediately;
    }


    /**
     * 一次性采集使用
     **/
    @JsonProperty("tmptaskid")
    public String getTmptaskid() {
        return tmptaskid;
    }

    public void setTmptaskid(String tmptaskid) {
        this.tmptaskid = tmptaskid;
    }

    /**
     * 网元资源
     **/
    @JsonProperty("neResources")
    public List<TaskNeResourceParam> getNeResources() {
        return neResources;
    }

    public void setNeResources(List<TaskNeResourceParam> neResources) {
        this.neResources = neResources;
    }

    /**
     * 名称
     **/
    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 一次性采集资源
     **/
    @JsonProperty("taskResources")
    public List<TaskResourceParam> getTaskResources() {
        return taskResources;
    }

    public void setTaskResources(List<TaskResourceParam> taskResources) {
        this.taskResources = taskResources;
    }

}
