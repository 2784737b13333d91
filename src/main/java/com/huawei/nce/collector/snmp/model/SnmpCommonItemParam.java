/*
 * Holds the parameters of one SNMP collection item as read from JSON with hyphenated keys, and
 * hands them back unchanged through plain getters and setters. Jackson fills the fields directly
 * or through the annotated setters, and callers read them back with no checks or defaults. The two
 * nested enums limit the operation kind and the request priority to fixed names. Nothing is
 * validated here, so any field may be null after binding.
 */
package com.huawei.nce.collector.snmp.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

/**
 * SNMP采集单元单项操作的请求参数
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class SnmpCommonItemParam {
    /**
     * Unknown JSON keys are ignored because of ignoreUnknown. Private fields are detected through
     * field visibility ANY. The annotations on the fields and on the accessors must use the same
     * name so that Jackson merges them into one property.
     */
    @JsonProperty("item-name")
    private String itemName;
    /**
     * The map and list fields have no initializer, so each stays null when its key is missing from
     * the request.
     */
    @JsonProperty("options")
    private Map<String, String> options;
    /**
     * Lists keep the JSON array order and any repeated entries, unlike the map fields, which hold
     * one value per key.
     */
    @JsonProperty("name-list")
    private List<String> nameList;
    @JsonProperty("name2oid")
    private Map<String, String> name2oid;
    @JsonProperty("name2type")
    private Map<String, String> name2type;
    @JsonProperty("index-list")
    private List<String> indexList;
    @JsonProperty("index2value")
    private Map<String, String> index2value;
    @JsonProperty("nonindex2value")
    private Map<String, String> nonindex2value;
    /**
     * With Jackson's default settings, a JSON string that matches none of the declared constant
     * names makes deserialization of the whole request fail rather than leaving this field null.
     */
    @JsonProperty("oper-type")
    private OperTypeEnum operType;
    @JsonProperty("snmp-request-priority")
    private SnmpRequestPriorityEnum snmpRequestPriority;

    /**
     * Each getter returns the stored reference itself, not a copy, so a caller that changes a
     * returned map or list also changes this object.
     */
    @JsonProperty("item-name")
    public String getItemName() {
        return itemName;
    }

    @JsonProperty("options")
    public Map<String, String> getOptions() {
        return options;
    }

    @JsonProperty("name-list")
    public List<String> getNameList() {
        return nameList;
    }

    @JsonProperty("name2oid")
    public Map<String, String> getName2oid() {
        return name2oid;
    }

    @JsonProperty("name2type")
    public Map<String, String> getName2type() {
        return name2type;
    }

    @JsonProperty("index-list")
    public List<String> getIndexList() {
        return indexList;
    }

    @JsonProperty("index2value")
    public Map<String, String> getIndex2value() {
        return index2value;
    }

    @JsonProperty("nonindex2value")
    public Map<String, String> getNonindex2value() {
        return nonindex2value;
    }

    @JsonProperty("oper-type")
    public OperTypeEnum getOperType() {
        return operType;
    }

    @JsonProperty("snmp-request-priority")
    public SnmpRequestPriorityEnum getSnmpRequestPriority() {
        return snmpRequestPriority;
    }

    /**
     * Each setter stores its argument as given, so passing null clears the field and a later
     * change to the caller's collection shows up here.
     */
    @JsonProperty("item-name")
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @JsonProperty("options")
    public void setOptions(Map<String, String> options) {
        this.options = options;
    }

    @JsonProperty("name-list")
    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }

    @JsonProperty("name2oid")
    public void setName2oid(Map<String, String> name2oid) {
        this.name2oid = name2oid;
    }

    @JsonProperty("name2type")
    public void setName2type(Map<String, String> name2type) {
        this.name2type = name2type;
    }

    @JsonProperty("index-list")
    public void setIndexList(List<String> indexList) {
        this.indexList = indexList;
    }

    @JsonProperty("index2value")
    public void setIndex2value(Map<String, String> index2value) {
        this.index2value = index2value;
    }

    @JsonProperty("nonindex2value")
    public void setNonindex2value(Map<String, String> nonindex2value) {
        this.nonindex2value = nonindex2value;
    }

    @JsonProperty("oper-type")
    public void setOperType(OperTypeEnum operType) {
        this.operType = operType;
    }

    @JsonProperty("snmp-request-priority")
    public void setSnmpRequestPriority(SnmpRequestPriorityEnum snmpRequestPriority) {
        this.snmpRequestPriority = snmpRequestPriority;
    }

    /**
     * 操作类型枚举
     *
     */
    public enum OperTypeEnum {
        /**
         * Each constant's JSON name is fixed by its annotation, so renaming a Java constant
         * without changing its annotation keeps the wire format, while changing an annotation
         * breaks existing requests.
         */
        @JsonProperty("GET")
        GET,
        @JsonProperty("GET_NEXT")
        GET_NEXT,
        @JsonProperty("GET_TABLE")
        GET_TABLE,
        @JsonProperty("SET")
        SET
    }

    /**
     * 请求优先级枚举
     *
     */
    public enum SnmpRequestPriorityEnum {
        /**
         * The annotations pin the JSON names to the constant names; the declaration order also
         * sets each constant's ordinal, which changes if constants are reordered.
         */
        @JsonProperty("POLL_SNMP_PING_USED_ONLY")
        POLL_SNMP_PING_USED_ONLY,
        @JsonProperty("URGENTLY")
        URGENTLY,
        @JsonProperty("NORMALLY")
        NORMALLY,
        @JsonProperty("SLOWLY")
        SLOWLY,
        @JsonProperty("IDLY")
        IDLY
    }
}
