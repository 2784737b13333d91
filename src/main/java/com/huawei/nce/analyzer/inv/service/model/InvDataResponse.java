/*
 * Response body for InvQueryV2ServiceDelegate queries. It holds a return code and text, paging
 * numbers, a mark string, an int total, four keyed inventory maps and a relation list. The vetify
 * checks write their verdict into retCode and retInfo, and queryInvData and queryLinkData return
 * this type. Jackson binds fields directly, ignores unknown keys and uses the annotated getters
 * for output. Every collection starts empty and every number at 0.
 */
package com.huawei.nce.analyzer.inv.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class InvDataResponse {

    /**
     * Defaults to 0 and changes only through setRetCode or deserialization, so a response no check
     * has touched reads 0.
     */
    @Valid
    @JsonProperty("retCode")
    private int retCode = 0;

    @Valid
    @JsonProperty("pageSize")
    private int pageSize = 0;

    @Valid
    @JsonProperty("mark")
    private String mark = null;

    @Valid
    @JsonProperty("pageNumber")
    private int pageNumber = 0;

    @Valid
    @JsonProperty("retInfo")
    private String retInfo = null;

    /**
     * An int, unlike the long totalRecords in InvQueryData, so counts above 2147483647 cannot be
     * represented here.
     */
    @Valid
    @JsonProperty("totalRecords")
    private int totalRecords = 0;

    /**
     * Each outer String key maps to its own String-to-Object map. Being a HashMap, it keeps no
     * insertion order, so serialized entries come out in hash order, not in the order added.
     */
    @Valid
    @JsonProperty("invdata")
    private Map<String, Map<String, Object>> invdata = new HashMap<String, Map<String, Object>>();

    /**
     * The added, deleted and modified maps share the shape of invdata and also start empty. A
     * response that fills only invdata therefore still serializes these three as {}.
     */
    @Valid
    @JsonProperty("invAddedData")
    private Map<String, Map<String, Object>> invAddedData = new HashMap<String, Map<String, Object>>();

    @Valid
    @JsonProperty("invDeletedData")
    private Map<String, Map<String, Object>> invDeletedData = new HashMap<String, Map<String, Object>>();

    @Valid
    @JsonProperty("invModifyData")
    private Map<String, Map<String, Object>> invModifyData = new HashMap<String, Map<String, Object>>();

    /**
     * Unlike the maps above, relations are an ordered list of maps, so element order is kept on
     * output.
     */
    @Valid
    @JsonProperty("relData")
    private List<Map<String, Object>> relData = new ArrayList<Map<String, Object>>();


   
    @JsonProperty("retCode")
    public int getRetCode() {
        return retCode;
    }


    
    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }


    @JsonProperty("pageSize")
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }




    @JsonProperty("mark")
    public String getMark() {
        return mark;
    }


    public void setMark(String mark) {
        this.mark = mark;
    }


    @JsonProperty("pageNumber")
    public int getPageNumber() {
        return pageNumber;
    }


    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }


    @JsonProperty("retInfo")
    public String getRetInfo() {
        return retInfo;
    }

    public void setRetInfo(String retInfo) {
        this.retInfo = retInfo;
    }


    @JsonProperty("totalRecords")
    public int getTotalRecords() {
        return totalRecords;
    }


    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }



    @JsonProperty("invdata")
    public Map<String, Map<String, Object>> getInvdata() {
        return invdata;
    }


    public void setInvdata(Map<String, Map<String, Object>> invdata) {
        this.invdata = invdata;
    }

    @JsonProperty("invAddedData")
    public Map<String, Map<String, Object>> getInvAddedData() {
        return invAddedData;
    }


    public void setInvAddedData(Map<String, Map<String, Object>> invAddedData) {
        this.invAddedData = invAddedData;
    }


    @JsonProperty("invDeletedData")
    public Map<String, Map<String, Object>> getInvDeletedData() {
        return invDeletedData;
    }

    public void setInvDeletedData(Map<String, Map<String, Object>> invDeletedData) {
        this.invDeletedData = invDeletedData;
    }

    @JsonProperty("invModifyData")
    public Map<String, Map<String, Object>> getInvModifyData() {
        return invModifyData;
    }


    public void setInvModifyData(Map<String, Map<String, Object>> invModifyData) {
        this.invModifyData = invModifyData;
    }


    @JsonProperty("relData")
    public List<Map<String, Object>> getRelData() {
        return relData;
    }

    public void setRelData(List<Map<String, Object>> relData) {
        // Replaces the list reference outright; passing null makes getRelData return null instead
        // of an empty list.
        this.relData = relData;
    }

}
