/*
 * Holds one page of config-exception devices for JSON output, together with paging data: current
 * page, page size and total matching count. Jackson reads and writes the fields directly, and the
 * annotated getters map to the same keys. The device list starts empty, so a response built
 * without setting it serializes an empty array rather than null, while the three counters stay
 * null until set.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 配置异常设备查询结果
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ConfigExceptionResponse {
    /**
     * 配置异常设备
     */
    @Valid
    @JsonProperty("configExceptionDevicesData")
    private List<ConfigExceptionDevice> configExceptionDevicesData = new ArrayList<ConfigExceptionDevice>();

    /**
     * 当前页
     */
    @Valid
    @JsonProperty("currentPage")
    private Integer currentPage = null;

    /**
     * 每页条数
     */
    @Valid
    @JsonProperty("pageSize")
    private Integer pageSize = null;

    /**
     * 符合条件的设备总数
     */
    @Valid
    @JsonProperty("totalCount")
    private Integer totalCount = null;

    /**
     * Returns the stored list itself, not a copy, so a caller that adds devices changes this
     * response.
     */
    @JsonProperty("configExceptionDevicesData")
    public List<ConfigExceptionDevice> getConfigExceptionDevicesData() {
        return configExceptionDevicesData;
    }

    /**
     * Stores the given reference as is; passing null makes the key serialize as null instead of an
     * empty array.
     */
    public void setConfigExceptionDevicesData(List<ConfigExceptionDevice> configExceptionDevicesData) {
        this.configExceptionDevicesData = configExceptionDevicesData;
    }

    @JsonProperty("currentPage")
    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    @JsonProperty("pageSize")
    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * totalCount counts all matching devices, so it can exceed the size of this page; for example,
     * 25 matches with pageSize 10 give 10 items in the list and totalCount 25.
     */
    @JsonProperty("totalCount")
    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
