package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.Size;

/**
 * Result for one item. Fields bind directly and unknown properties are ignored. errorIndex and
 * originalCode start at 0 and errorInfo at "Successful.", so a response that omits these keys
 * reads as success. An explicit JSON null replaces a default with null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ItemResp  {

    /**
     * the corresponding item for the data.
     */
    @Size(max=1024)
    @Valid
    @JsonProperty("item-name")
    private String itemName = null;

    /**
     * Node name-to-value mapping table that is returned.
     */
    @Valid
    @JsonProperty("resp-data")
    private List<Map<String, String>> respData = new ArrayList<>();

    /**
     * Next node name-to-OID mapping table that is returned.
     */
    @Valid
    @JsonProperty("name2nextoid")
    private Map<String, String> name2nextoid = new HashMap<>();

    /**
     * Index of denied SET nodes.
     */
    @Valid
    @JsonProperty("error-index")
    private Integer errorIndex = 0;

    /**
     * Error code returned by the device.
     */
    @Valid
    @JsonProperty("original-code")
    private Integer originalCode = 0;

    /**
     * Description of the error code returned by the device.
     */
    @Size(max=8192)
    @Valid
    @JsonProperty("error-info")
    private String errorInfo = "Successful.";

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
     * Limited to 1024 characters under validation, wider than the 256 allowed for item-name in
     * ItemParam.
     */
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Get respData
     *
     * @return respData
     **/
    @JsonProperty("resp-data")
    public List<Map<String, String>> getRespData() {
        return respData;
    }

    /**
     * Each list element is one name-to-value map. The list is stored as given, without copying.
     */
    public void setRespData(List<Map<String, String>> respData) {
        this.respData = respData;
    }

    /**
     * Get name2nextoid
     *
     * @return name2nextoid
     **/
    @JsonProperty("name2nextoid")
    public Map<String, String> getName2nextoid() {
        return name2nextoid;
    }

    public void setName2nextoid(Map<String, String> name2nextoid) {
        this.name2nextoid = name2nextoid;
    }

    /**
     * Get errorIndex
     *
     * @return errorIndex
     **/
    @JsonProperty("error-index")
    public Integer getErrorIndex() {
        return errorIndex;
    }

    public void setErrorIndex(Integer errorIndex) {
        this.errorIndex = errorIndex;
    }

    /**
     * Get originalCode
     *
     * @return originalCode
     **/
    @JsonProperty("original-code")
    public Integer getOriginalCode() {
        return originalCode;
    }

    public void setOriginalCode(Integer originalCode) {
        this.originalCode = originalCode;
    }

    /**
     * Get errorInfo
     *
     * @return errorInfo
     **/
    @JsonProperty("error-info")
    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

}
