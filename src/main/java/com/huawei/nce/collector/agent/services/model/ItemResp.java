/*
 * Carries one item's collected result: the item name, rows of string-pair data, next OIDs, an
 * error index, a code and an error text. Its defaults describe success, with errorIndex and
 * originalCode at 0 and errorInfo set to "Successful.". A new response therefore reads as
 * successful until code changes those fields. Unknown JSON properties are ignored.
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
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)

public class ItemResp {

    /**
     * 采集项目的名称
     **/
    @JsonProperty("item-name")
    @Size(max = 1024)
    @Valid
    private String itemName = null;
    /**
     * 插件返回的采集数据。
     **/
    @JsonProperty("resp-data")
    @Valid
    private List<Map<String, String>> respData = new ArrayList<Map<String, String>>();

    /**
     * GET_NEXT操作中下一次需要采集的OID
     **/
    @JsonProperty("name2nextoid")
    @Valid
    private Map<String, String> name2nextoid = new HashMap<String, String>();

    /**
     * 出错的OID索引
     **/
    @JsonProperty("error-index")
    @Valid
    private Integer errorIndex = 0;
    /**
     * Starts at 0 and carries no range rule.
     */
    @JsonProperty("original-code")
    @Valid
    private Integer originalCode = 0;
    /**
     * 采集的错误信息提示。
     **/
    @JsonProperty("error-info")
    @Size(max = 8192)
    @Valid
    private String errorInfo = "Successful.";

    @JsonProperty("item-name")
    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Each list entry is one map of string pairs; the list starts empty, so an item with no data
     * serializes as an empty array unless it is set to null.
     */
    @JsonProperty("resp-data")
    public List<Map<String, String>> getRespData() {
        return respData;
    }

    public void setRespData(List<Map<String, String>> respData) {
        this.respData = respData;
    }

    @JsonProperty("name2nextoid")
    public Map<String, String> getName2nextoid() {
        return name2nextoid;
    }

    public void setName2nextoid(Map<String, String> name2nextoid) {
        this.name2nextoid = name2nextoid;
    }

    /**
     * Defaults to 0, and no constraint bounds it.
     */
    @JsonProperty("error-index")
    public Integer getErrorIndex() {
        return errorIndex;
    }

    public void setErrorIndex(Integer errorIndex) {
        this.errorIndex = errorIndex;
    }

    @JsonProperty("original-code")
    public Integer getOriginalCode() {
        return originalCode;
    }

    public void setOriginalCode(Integer originalCode) {
        this.originalCode = originalCode;
    }

    /**
     * Limited to 8192 characters when validated; changing errorIndex or originalCode alone leaves
     * this reading "Successful.".
     */
    @JsonProperty("error-info")
    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
