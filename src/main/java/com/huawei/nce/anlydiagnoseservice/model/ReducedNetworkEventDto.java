/*
 * Describes one reduced event linked to a network issue: its csn, name, source object id and name,
 * and occurrence time. The DTO has no size or range constraints, so any value, including null, is
 * accepted for every field. Jackson maps the fields directly and drops unknown keys.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 网络问题关联的压制事件，用于院子实例内部传递
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = 
    JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ReducedNetworkEventDto  {

    /**
     * 事件csn
     **/
    @Valid
    @JsonProperty("csn")
    private Long csn = null;

    /**
     * 事件名称
     **/
    @Valid
    @JsonProperty("name")
    private String name = null;

    /**
     * 事件源对象id
     **/
    @Valid
    @JsonProperty("sourceObjId")
    private String sourceObjId = null;

    /**
     * 事件源对象名称
     **/
    @Valid
    @JsonProperty("sourceObjName")
    private String sourceObjName = null;

    /**
     * 事件发生系统时间
     **/
    @Valid
    @JsonProperty("occurTime")
    private Long occurTime = null;


    /**
     * csn has no minimum here, unlike the request DTO, so 0 or negative values pass through
     * unchanged.
     */
    @JsonProperty("csn")
    public Long getCsn ()
    {
        return csn;
    }

    /**
     * Each setter is a plain assignment with no checks; the getters and setters hold no other
     * logic.
     */
    public void setCsn(Long csn ) {
        this.csn = csn; }

    @JsonProperty("name")
    public String getName ()
    {
        return name;
    }

    public void setName(String name ) {
        this.name = name; }

    @JsonProperty("sourceObjId")
    public String getSourceObjId ()
    {
        return sourceObjId;
    }

    public void setSourceObjId(String sourceObjId ) {
        this.sourceObjId = sourceObjId; }

    @JsonProperty("sourceObjName")
    public String getSourceObjName ()
    {
        return sourceObjName;
    }

    public void setSourceObjName(String sourceObjName ) {
        this.sourceObjName = sourceObjName; }

    /**
     * occurTime is a raw Long with no range or format check; the class does not convert it.
     */
    @JsonProperty("occurTime")
    public Long getOccurTime ()
    {
        return occurTime;
    }

    public void setOccurTime(Long occurTime ) {
        this.occurTime = occurTime; }

  
}
