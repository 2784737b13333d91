package com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class description 性能库存查询响应类
 */
public class PerfInvQueryResponse {
    /**
     * 返回码
     */
    private int retCode;

    /**
     * 返回信息
     */
    private String retInfo;

    /**
     * 总记录数
     */
    private int totalRecords;

    /**
     * 页大小
     */
    private int pageSize;

    /**
     * 页码
     */
    private int pageNumber;

    /**
     * 页标记
     */
    private String mark;

    /**
     * 库存数据
     */
    private Map<String, Map<String, Object>> invdata = new HashMap<>();

    /**
     * 关联关系数据
     */
    private List<Map<String, Object>> relData = new ArrayList<>();

    /**
     * 库存新增数据
     */
    private Map<String, Map<String, Object>> invAddedData = new HashMap<>();

    /**
     * 库存删除数据
     */
    private Map<String, Map<String, Object>> invDeletedData = new HashMap<>();

    /**
     * 库存数据变化
     */
    private Map<String, Map<String, Object>> invModifyData = new HashMap<>();

    /**
     * 设置返回码
     *
     * @param retCode 返回码
     */
    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    /**
     * 设置返回信息
     *
     * @param retInfo 返回信息
     */
    public void setRetInfo(String retInfo) {
        this.retInfo = retInfo;
    }

    /**
     * 设置总记录数
     *
     * @param totalRecords 总记录数
     */
    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * 设置页大小
     *
     * @param pageSize 页大小
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 设置页码
     *
     * @param pageNumber 页码
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * 设置页标记
     *
     * @param mark 页标记
     */
    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * 设置库存数据
     *
     * @param invdata 库存数据
     */
    public void setInvdata(Map<String, Map<String, Object>> invdata) {
        // Replaces the map, which starts empty. After a null here, getInvdata() returns null
        // instead of an empty map.
        this.invdata = invdata;
    }

    /**
     * 设置关联关系数据
     *
     * @param relData 关联关系数据
     */
    public void setRelData(List<Map<String, Object>> relData) {
        // Replaces the list, which starts empty. After a null here, getRelData() returns null.
        this.relData = relData;
    }

    /**
     * 设置库存新增数据
     *
     * @param invAddedData 库存新增数据
     */
    public void setInvAddedData(Map<String, Map<String, Object>> invAddedData) {
        // Added, deleted and modified data are three separate maps, each starting empty. Replacing
        // one leaves the other two untouched.
        this.invAddedData = invAddedData;
    }

    /**
     * 设置库存删除数据
     *
     * @param invDeletedData 库存删除数据
     */
    public void setInvDeletedData(Map<String, Map<String, Object>> invDeletedData) {
        this.invDeletedData = invDeletedData;
    }

    /**
     * 设置库存数据变化
     *
     * @param invModifyData 库存数据变化
     */
    public void setInvModifyData(Map<String, Map<String, Object>> invModifyData) {
        this.invModifyData = invModifyData;
    }

    /**
     * 获取返回码
     *
     * @return 返回码
     */
    public int getRetCode() {
        return retCode;
    }

    /**
     * 获取返回信息
     *
     * @return 返回信息
     */
    public String getRetInfo() {
        return retInfo;
    }

    /**
     * 获取总记录数
     *
     * @return 总记录数
     */
    public int getTotalRecords() {
        return totalRecords;
    }

    /**
     * 获取页大小
     *
     * @return 页大小
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * 获取页码
     *
     * @return 页码
     */
    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * 获取页标记
     *
     * @return 页标记
     */
    public String getMark() {
        return mark;
    }

    /**
     * 获取库存数据
     *
     * @return 库存数据
     */
    public Map<String, Map<String, Object>> getInvdata() {
        // Returns the stored map itself, so changes made by the caller show in this response.
        return invdata;
    }

    /**
     * 获取关联关系数据
     *
     * @return 关联关系数据
     */
    public List<Map<String, Object>> getRelData() {
        return relData;
    }

    /**
     * 获取库存新增数据
     *
     * @return 库存新增数据
     */
    public Map<String, Map<String, Object>> getInvAddedData() {
        return invAddedData;
    }

    /**
     * 获取库存删除数据
     *
     * @return 库存删除数据
     */
    public Map<String, Map<String, Object>> getInvDeletedData() {
        return invDeletedData;
    }

    /**
     * 获取库存数据变化
     *
     * @return 库存数据变化
     */
    public Map<String, Map<String, Object>> getInvModifyData() {
        return invModifyData;
    }
}
