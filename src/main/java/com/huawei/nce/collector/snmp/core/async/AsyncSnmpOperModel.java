/*
 * Holds the state of one device and feature operation within an async task: its request items and
 * the responses collected so far. Responses may arrive from several threads, so they go into a
 * synchronized list. The operation counts as finished when that list is as long as the item list.
 */
package com.huawei.nce.collector.snmp.core.async;

import com.huawei.nce.collector.snmp.model.SnmpCommonItemParam;
import com.huawei.nce.collector.snmp.model.SnmpCommonItemResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AsyncSnmpOperModel {
    // 并发线程写入需要是线程安全的List
    private final List<SnmpCommonItemResp> snmpCommonItemResps = Collections.synchronizedList(new ArrayList<>());

    private String taskId;

    private String nedn;

    private String feature;

    private String callbackUrl;

    private String driverCallbackUrl;

    private List<SnmpCommonItemParam> itemParams;

    public AsyncSnmpOperModel() {
    }

    /**
     * AsyncOperMgr.handleSnmpResp calls this once for each response to this operation.
     */
    public void addItemResp(SnmpCommonItemResp snmpCommonItemResp) {
        snmpCommonItemResps.add(snmpCommonItemResp);

    }

    /**
     * 获取响应结果
     *
     * @return 响应结果
     */
    public List<SnmpCommonItemResp> getItemResp() {
        // Returns the live synchronized list, not a copy; iterating it requires synchronizing on
        // the list.
        return snmpCommonItemResps;
    }

    /**
     * 判断当前设备当前功能点的操作是否结束
     *
     * @return true if finish
     */
    public boolean isFinish() {
        // Counts responses, not distinct items, so 2 items with 2 responses for the same item also
        // read as finished. itemParams must be set first, as AsyncSnmpTask.addSnmpOperModel does.
        return itemParams.size() == snmpCommonItemResps.size();
    }

    /**
     * Uses the same nedn_feature format as AsyncOperMgr.buildKey. The task map is keyed by it, so
     * changing one format requires changing the other.
     */
    public String buildKey() {
        return nedn + "_" + feature;
    }

    // getter and setter
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getNedn() {
        return nedn;
    }

    public void setNedn(String nedn) {
        this.nedn = nedn;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public String getDriverCallbackUrl() {
        return driverCallbackUrl;
    }

    public void setDriverCallbackUrl(String driverCallbackUrl) {
        this.driverCallbackUrl = driverCallbackUrl;
    }

    public List<SnmpCommonItemParam> getItemParams() {
        return itemParams;
    }

    public void setItemParams(List<SnmpCommonItemParam> itemParams) {
        this.itemParams = itemParams;
    }
}
