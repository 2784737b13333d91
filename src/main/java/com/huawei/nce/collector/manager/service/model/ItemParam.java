package com.huawei.nce.collector.manager.service.model;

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

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ItemParam  {

    /**
     * Command ID, which is a large integer value of 19 digits, or blank.
     */
    @Size(min=0,max=19)
    @Pattern(regexp="^\\s*|\\d{19}$")
    @Valid
    @JsonProperty("cmdId")
    private String cmdId = null;

    /**
     * Name of the mimb item to collect or delivery.
     */
    @Size(min=0,max=256)
    @Pattern(regexp="[^\\f\\n\\r\\t\\v]*")
    @Valid
    @JsonProperty("item-name")
    private String itemName = null;

    /**
     * Options for performing operations on nodes.
     */
    @Valid
    @JsonProperty("options")
    private Map<String, String> options = new HashMap<>();

    /**
     * Request mimb node name list.
     */
    @Valid
    @JsonProperty("name-list")
    private List<String> nameList = new ArrayList<>();

    /**
     * Request mimb node name-to-OID mapping table.
     */
    @Valid
    @JsonProperty("name2oid")
    private Map<String, String> name2oid = new HashMap<>();

    /**
     * Request mimb node name-to-type mapping table.
     */
    @Valid
    @JsonProperty("name2type")
    private Map<String, String> name2type = new HashMap<>();

    /**
     * Request mimb node index list.
     */
    @Valid
    @JsonProperty("index-list")
    private List<String> indexList = new ArrayList<>();

    /**
     * Index column-to-value mapping table for the requested mimb node.
     */
    @Valid
    @JsonProperty("index2value")
    private Map<String, String> index2value = new HashMap<>();

    /**
     * Requests a mimb node to filter non-index columns and use the values of these columns as the filtering criteria. {"name":"value"}
     */
    @Valid
    @JsonProperty("nonindex2value")
    private Map<String, String> nonindex2value = new HashMap<>();

    /**
     * Wire strings equal the constant names. ignoreUnknown only skips unknown properties, not
     * unknown enum values, so an unrecognized oper-type string is not silently dropped by it.
     */
    public enum OperTypeEnum {

        @JsonProperty("GET") GET,
        @JsonProperty("GET_NEXT") GET_NEXT,
        @JsonProperty("GET_TABLE") GET_TABLE,
        @JsonProperty("SET") SET,


    }
    /**
     * operation type. The value can be GET, GET_NEXT, SET, and GET_TABLE.
     */
    @JsonProperty("oper-type")
    private OperTypeEnum operType = null;

    /**
     * Same wire rule as OperTypeEnum. The priority field stays null when the request omits it.
     */
    public enum SnmpRequestPriorityEnum {

        @JsonProperty("POLL_SNMP_PING_USED_ONLY") POLL_SNMP_PING_USED_ONLY,
        @JsonProperty("URGENTLY") URGENTLY,
        @JsonProperty("NORMALLY") NORMALLY,
        @JsonProperty("SLOWLY") SLOWLY,
        @JsonProperty("IDLY") IDLY,


    }

    /**
     * Priority of the SNMP request.
     */
    @JsonProperty("snmp-request-priority")
    private SnmpRequestPriorityEnum snmpRequestPriority = null;

    /**
     * Get cmdId
     *
     * @return cmdId
     **/
    @JsonProperty("cmdId")
    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    /**
     * Get itemName
     *
     * @return itemName
     **/
    @JsonProperty("item-name")
    public String getItemName() {
        return itemName;
    }

    /**
     * Checked only under validation: at most 256 characters with no tab, form feed or line-break
     * characters. Null passes. ItemResp allows item names up to 1024.
     */
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Get options
     *
     * @return options
     **/
    @JsonProperty("options")
    public Map<String, String> getOptions() {
        return options;
    }

    public void setOptions(Map<String, String> options) {
        this.options = options;
    }

    /**
     * Get nameList
     *
     * @return nameList
     **/
    @JsonProperty("name-list")
    public List<String> getNameList() {
        return nameList;
    }

    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }

    /**
     * Get name2oid
     *
     * @return name2oid
     **/
    @JsonProperty("name2oid")
    public Map<String, String> getName2oid() {
        return name2oid;
    }

    public void setName2oid(Map<String, String> name2oid) {
        this.name2oid = name2oid;
    }

    /**
     * Get name2type
     *
     * @return name2type
     **/
    @JsonProperty("name2type")
    public Map<String, String> getName2type() {
        return name2type;
    }

    public void setName2type(Map<String, String> name2type) {
        this.name2type = name2type;
    }

    /**
     * Get indexList
     *
     * @return indexList
     **/
    @JsonProperty("index-list")
    public List<String> getIndexList() {
        return indexList;
    }

    public void setIndexList(List<String> indexList) {
        this.indexList = indexList;
    }

    /**
     * Get index2value
     *
     * @return index2value
     **/
    @JsonProperty("index2value")
    public Map<String, String> getIndex2value() {
        return index2value;
    }

    public void setIndex2value(Map<String, String> index2value) {
        this.index2value = index2value;
    }

    /**
     * Get nonindex2value
     *
     * @return nonindex2value
     **/
    @JsonProperty("nonindex2value")
    public Map<String, String> getNonindex2value() {
        return nonindex2value;
    }

    public void setNonindex2value(Map<String, String> nonindex2value) {
        this.nonindex2value = nonindex2value;
    }

    /**
     * operation type. The value can be GET, GET_NEXT, SET, and GET_TABLE.
     *
     * @return operType
     **/
    @JsonProperty("oper-type")
    public OperTypeEnum getOperType() {
        return operType;
    }

    public void setOperType(OperTypeEnum operType) {
        this.operType = operType;
    }

    /**
     * Priority of the SNMP request.
     *
     * @return snmpRequestPriority
     **/
    @JsonProperty("snmp-request-priority")
    public SnmpRequestPriorityEnum getSnmpRequestPriority() {
        return snmpRequestPriority;
    }

    public void setSnmpRequestPriority(SnmpRequestPriorityEnum snmpRequestPriority) {
        this.snmpRequestPriority = snmpRequestPriority;
    }

}
