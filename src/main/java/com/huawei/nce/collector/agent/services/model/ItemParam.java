/*
 * Describes one item of a collect request: a name, free options, and SNMP-oriented inputs. Those
 * inputs are name and index lists, name-to-OID and name-to-type maps, values for SET, the
 * operation type and a request priority. JSON names use hyphens or mixed forms such as "item-name"
 * and "name2oid", so the @JsonProperty values, not the field names, fix the wire format. All
 * collections start empty, and none is checked beyond @Valid. The class sets no rule about which
 * of them must be filled for a given oper-type, and unknown JSON properties are ignored.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * 采集请求采集项
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)


public class ItemParam {

    /**
     * 与插件交互数据的关联ID
     **/
    @JsonProperty("cmdId")
    @Size(max = 19,min = 0)
    @Valid
    @Pattern(regexp = "^\\s*|\\d{19}$")
    private String cmdId = null;
    /**
     * 采集项目的名称
     **/
    @JsonProperty("item-name")
    @Size(max = 256,min = 0)
    @Pattern(regexp = "[^\\f\\n\\r\\t\\v]*")
    @Valid
    private String itemName = null;

    /**
     * 采集项附加参数
     **/
    @JsonProperty("options")
    @Valid
    private Map<String, String> options = new HashMap<String, String>();

    /**
     * 针对SNMP协议，传入需要采集的OID列表。
     **/
    @JsonProperty("name-list")
    @Valid
    private List<String> nameList = new ArrayList<String>();

    /**
     * 传入OID名称到OID的映射表。
     **/
    @JsonProperty("name2oid")
    @Valid
    private Map<String, String> name2oid = new HashMap<String, String>();
    /**
     * Starts empty like the other maps and has no key or value constraints; a JSON null makes it
     * null.
     */
    @JsonProperty("name2type")
    @Valid
    private Map<String, String> name2type = new HashMap<String, String>();
    /**
     * 针对SNMP协议，传入需要采集的OID索引列表。
     **/
    @JsonProperty("index-list")
    @Valid
    private List<String> indexList = new ArrayList<String>();

    /**
     * 针对SNMP协议的SET操作，传入实例OID及需要设置的取值。
     **/
    @JsonProperty("index2value")
    @Valid
    private Map<String, String> index2value = new HashMap<String, String>();

    /**
     * 针对SNMP协议的SET操作，key为OID名称，value为设置的取值
     **/
    @JsonProperty("nonindex2value")
    @Valid
    private Map<String, String> nonindex2value = new HashMap<String, String>();

    /**
     * 针对SNMP协议的操作类型。
     **/
    public enum OperTypeEnum {
        /**
         * GET
         */
        @JsonProperty("GET")
        GET,
        /**
         * GET_NEXT
         */
        @JsonProperty("GET_NEXT")
        GET_NEXT,
        /**
         * GET_TABLE
         */
        @JsonProperty("GET_TABLE")
        GET_TABLE,
        /**
         * SET
         */
        @JsonProperty("SET")
        SET;
    }

    @JsonProperty("oper-type")
    private OperTypeEnum operType = null;

    /**
     * SNMP请求优先级别
     **/
    public enum SnmpRequestPriorityEnum {
        /**
         * POLL_SNMP_PING_USED_ONLY
         */
        @JsonProperty("POLL_SNMP_PING_USED_ONLY")
        POLL_SNMP_PING_USED_ONLY,
        /**
         * URGENTLY
         */
        @JsonProperty("URGENTLY")
        URGENTLY,
        /**
         * NORMALLY
         */
        @JsonProperty("NORMALLY")
        NORMALLY,
        /**
         * SLOWLY
         */
        @JsonProperty("SLOWLY")
        SLOWLY,
        /**
         * IDLY
         */
        @JsonProperty("IDLY")
        IDLY;
    }

    /**
     * Optional as well; only the five listed names deserialize, and nothing in this class compares
     * or orders the levels.
     */
    @JsonProperty("snmp-request-priority")
    private SnmpRequestPriorityEnum snmpRequestPriority = null;

    /**
     * Validated as at most 19 characters that are either exactly 19 digits or whitespace only, so
     * "" and null pass while an 18-digit value fails.
     */
    @JsonProperty("cmdId")
    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    /**
     * Up to 256 characters with no form feed, line break, tab or vertical whitespace; the '*' lets
     * an empty name pass, and angle brackets are allowed here.
     */
    @JsonProperty("item-name")
    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Returns the stored map itself, so changes made by the caller alter this item's options.
     */
    @JsonProperty("options")
    public Map<String, String> getOptions() {
        return options;
    }

    public void setOptions(Map<String, String> options) {
        this.options = options;
    }

    @JsonProperty("name-list")
    public List<String> getNameList() {
        return nameList;
    }

    /**
     * Accepts null, which replaces the empty default; no constraint on the field rejects it.
     */
    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }

    @JsonProperty("name2oid")
    public Map<String, String> getName2oid() {
        return name2oid;
    }

    public void setName2oid(Map<String, String> name2oid) {
        this.name2oid = name2oid;
    }

    @JsonProperty("name2type")
    public Map<String, String> getName2type() {
        return name2type;
    }

    public void setName2type(Map<String, String> name2type) {
        this.name2type = name2type;
    }

    @JsonProperty("index-list")
    public List<String> getIndexList() {
        return indexList;
    }

    public void setIndexList(List<String> indexList) {
        this.indexList = indexList;
    }

    @JsonProperty("index2value")
    public Map<String, String> getIndex2value() {
        return index2value;
    }

    public void setIndex2value(Map<String, String> index2value) {
        this.index2value = index2value;
    }

    @JsonProperty("nonindex2value")
    public Map<String, String> getNonindex2value() {
        return nonindex2value;
    }

    public void setNonindex2value(Map<String, String> nonindex2value) {
        this.nonindex2value = nonindex2value;
    }

    @JsonProperty("oper-type")
    public OperTypeEnum getOperType() {
        return operType;
    }

    public void setOperType(OperTypeEnum operType) {
        this.operType = operType;
    }

    @JsonProperty("snmp-request-priority")
    public SnmpRequestPriorityEnum getSnmpRequestPriority() {
        return snmpRequestPriority;
    }

    public void setSnmpRequestPriority(SnmpRequestPriorityEnum snmpRequestPriority) {
        this.snmpRequestPriority = snmpRequestPriority;
    }
}
