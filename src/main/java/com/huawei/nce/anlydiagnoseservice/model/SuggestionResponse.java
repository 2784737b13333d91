/*
 * Carries the diagnosis suggestion for one event: its csn, a description, the root event's csn and
 * name, the source network element's id and name, causes, and repair action. No field has a
 * constraint, and every field defaults to null. Jackson reads the fields directly, the annotated
 * getters also expose the same property names, and unknown keys are ignored.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = 
    JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SuggestionResponse  {

    /**
     * 事件csn
     **/
    @Valid
    @JsonProperty("csn")
    private Long csn = null;

    /**
     * 事件描述(智能分析或者预诊断产生的描述)
     **/
    @Valid
    @JsonProperty("description")
    private String description = null;

    /**
     * 事件来源csn
     **/
    @Valid
    @JsonProperty("rootEventCsn")
    private Long rootEventCsn = null;

    /**
     * 事件来源名称
     **/
    @Valid
    @JsonProperty("rootEventName")
    private String rootEventName = null;

    /**
     * 事件源id
     **/
    @Valid
    @JsonProperty("sourceNeId")
    private String sourceNeId = null;

    /**
     * 事件源名称
     **/
    @Valid
    @JsonProperty("sourceNeName")
    private String sourceNeName = null;

    /**
     * 事件原因
     **/
    @Valid
    @JsonProperty("causes")
    private String causes = null;

    /**
     * 事件修复建议
     **/
    @Valid
    @JsonProperty("repairAction")
    private String repairAction = null;


    /**
     * csn identifies the event this suggestion belongs to; no range check is applied.
     */
    @JsonProperty("csn")
    public Long getCsn ()
    {
        return csn;
    }

    public void setCsn(Long csn ) {
        this.csn = csn; }

    @JsonProperty("description")
    public String getDescription ()
    {
        return description;
    }

    public void setDescription(String description ) {
        this.description = description; }

    /**
     * rootEventCsn is a separate value from csn and is not checked against it, so the two may be
     * equal or differ.
     */
    @JsonProperty("rootEventCsn")
    public Long getRootEventCsn ()
    {
        return rootEventCsn;
    }

    public void setRootEventCsn(Long rootEventCsn ) {
        this.rootEventCsn = rootEventCsn; }

    /**
     * rootEventName is stored independently of rootEventCsn, so one can be null while the other is
     * set.
     */
    @JsonProperty("rootEventName")
    public String getRootEventName ()
    {
        return rootEventName;
    }

    public void setRootEventName(String rootEventName ) {
        this.rootEventName = rootEventName; }

    /**
     * The source id and name are independent strings, and either may be absent.
     */
    @JsonProperty("sourceNeId")
    public String getSourceNeId ()
    {
        return sourceNeId;
    }

    public void setSourceNeId(String sourceNeId ) {
        this.sourceNeId = sourceNeId; }

    @JsonProperty("sourceNeName")
    public String getSourceNeName ()
    {
        return sourceNeName;
    }

    public void setSourceNeName(String sourceNeName ) {
        this.sourceNeName = sourceNeName; }

    /**
     * causes is a single String, so multiple causes must be packed into one text value; this class
     * does not split or parse it.
     */
    @JsonProperty("causes")
    public String getCauses ()
    {
        return causes;
    }

    public void setCauses(String causes ) {
        this.causes = causes; }

    /**
     * repairAction is also one unparsed string, passed through unchanged in both directions.
     */
    @JsonProperty("repairAction")
    public String getRepairAction ()
    {
        return repairAction;
    }

    public void setRepairAction(String repairAction ) {
        this.repairAction = repairAction; }


    
}
