/*
 * Paging envelope for search-record queries: it carries the page position, page size, total count,
 * a sort key, free-form query parameters and the records of the current page. Every setter stores
 * only its own value, and no field is derived from another. Callers must therefore keep offset,
 * pageNum, curPageIndex and recordSum consistent themselves. When the envelope is validated, the
 * checks cascade into each SearchRecord in the list.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

/**
 * Fields are bound directly, and unknown JSON keys are ignored instead of causing an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class Page {
    @JsonProperty("curPageIndex")
    @Valid
    private int curPageIndex = 1;

    /**
     * The upper bound equals Integer.MAX_VALUE, so only the lower bound of 0 can ever reject a
     * value. For example, -1 fails validation while any non-negative int passes. The same applies
     * to recordSum, offset and pageNum.
     */
    @JsonProperty("recNumPerPage")
    @Min(0)
    @Max(2147483647)
    @Valid
    private int recNumPerPage = 10;

    @JsonProperty("recordSum")
    @Min(0)
    @Max(2147483647)
    @Valid
    private int recordSum = 0;

    @JsonProperty("offset")
    @Min(0)
    @Max(2147483647)
    @Valid
    private int offset = 0;

    @JsonProperty("pageNum")
    @Min(0)
    @Max(2147483647)
    @Valid
    private int pageNum = 0;

    /**
     * Defaults to "id". The size bounds cover every possible String length, so validation accepts
     * any string here, and it also accepts null.
     */
    @JsonProperty("sort")
    @Size(min = 0,max =2147483647)
    @Valid
    private String sort = "id";

    /**
     * Starts as an empty map so a fresh or JSON-omitted page never returns null here. An explicit
     * JSON null or setQryParaMap(null) still stores null.
     */
    @JsonProperty("qryParaMap")
    @Valid
    private Map<String,String> qryParaMap = new HashMap<String,String>();

    @JsonProperty("curPageViewList")
    @Valid
    private List<SearchRecord> curPageViewList = new ArrayList<SearchRecord>();

    @JsonProperty("resIdList")
    @Valid
    private List<String> resIdList = new ArrayList<String>();

    @JsonProperty("curPageIndex")
    public int getCurPageIndex(){
        return curPageIndex;
    }

    public void setCurPageIndex(int curPageIndex){
        this.curPageIndex = curPageIndex;
    }

    @JsonProperty("recNumPerPage")
    public int getRecNumPerPage(){
        return recNumPerPage;
    }

    public void setRecNumPerPage(int recNumPerPage){
        this.recNumPerPage = recNumPerPage;
    }

    @JsonProperty("recordSum")
    public int getRecordSum(){
        return recordSum;
    }

    public void setRecordSum(int recordSum){
        this.recordSum = recordSum;
    }

    @JsonProperty("offset")
    public int getOffset(){
        return offset;
    }

    public void setOffset(int offset){
        this.offset = offset;
    }

    @JsonProperty("pageNum")
    public int getPageNum(){
        return pageNum;
    }

    public void setPageNum(int pageNum){
        this.pageNum = pageNum;
    }

    @JsonProperty("sort")
    public String getSort(){
        return sort;
    }

    public void setSort(String sort){
        this.sort = sort;
    }

    @JsonProperty("qryParaMap")
    public Map<String,String> getQryParaMap(){
        return qryParaMap;
    }

    public void setQryParaMap(Map<String,String> qryParaMap){
        this.qryParaMap = qryParaMap;
    }

    @JsonProperty("curPageViewList")
    public List<SearchRecord> getCurPageViewList(){
        return curPageViewList;
    }

    public void setCurPageViewList(List<SearchRecord> curPageViewList){
        this.curPageViewList = curPageViewList;
    }

    @JsonProperty("resIdList")
    public List<String> getResIdList(){
        return resIdList;
    }

    public void setResIdList(List<String> resIdList){
        this.resIdList = resIdList;
    }

}
