/*
 * Inventory query response, converted to and from JSON by Jackson through its fields, with unknown
 * keys skipped and the annotated setters also used when reading. Each entry of items is one
 * resource held as a map from property name to value. status starts null and totalNum starts 0.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

/**
 * 响应结果
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class InvQueryResp
{
    @JsonProperty("status")
    private StatusEnum status;

    /**
     * future reserved
     */
    @Valid
    @JsonProperty("resultType")
    private String resultType;

    /**
     * 返回的实体资源，map形式，一个map表示一个实体资源，map的一对键值表示实体资源的一个属性，key是属性名称，value是属性值
     */
    @Valid
    @JsonProperty("items")
    private List<Map<java.lang.String, Object>> items = new ArrayList<>();

    /**
     * limit 不为null时， 返回满足条件的所有数据条数，limit 为null时，返回即为返回实体资源队里的长度
     */
    @Valid
    @JsonProperty("totalNum")
    private long totalNum;

    /**
     * 错误信息
     */
    @Valid
    @JsonProperty("errMsg")
    private String errMsg;

    public StatusEnum getStatus()
    {
        return status;
    }

    public String getResultType()
    {
        return resultType;
    }

    public List<Map<String, Object>> getItems()
    {
        return items;
    }

    /**
     * A primitive, so a response without totalNum reads 0; with a limit it can exceed
     * items.size(), e.g. 500 matches paged to 20 items.
     */
    public long getTotalNum()
    {
        return totalNum;
    }

    public String getErrMsg()
    {
        return errMsg;
    }

    @JsonProperty("status")
    public void setStatus(StatusEnum status)
    {
        this.status = status;
    }

    @JsonProperty("resultType")
    public void setResultType(String resultType)
    {
        this.resultType = resultType;
    }

    @JsonProperty("items")
    public void setItems(List<Map<String, Object>> items)
    {
        this.items = items;
    }

    @JsonProperty("totalNum")
    public void setTotalNum(long totalNum)
    {
        this.totalNum = totalNum;
    }

    @JsonProperty("errMsg")
    public void setErrMsg(String errMsg)
    {
        this.errMsg = errMsg;
    }

    /**
     *  响应结果枚举类
     *
     */
    public enum StatusEnum
    {
        /**
         * Under Jackson's default settings, a status string matching none of these four names
         * fails the read; ignoreUnknown covers unknown keys, not unknown values.
         */
        SUCCESS, FAIL, PARTIAL_SUCCESS, NONE;
    }
}
