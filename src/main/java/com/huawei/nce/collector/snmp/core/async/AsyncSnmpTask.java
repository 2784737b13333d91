/*
 * Groups the operation models of one async task, keyed by nedn_feature, and reports the task ended
 * once all of them have been removed. AsyncOperMgr creates it, sets the task id, adds the models,
 * then removes each model as it finishes.
 */
package com.huawei.nce.collector.snmp.core.async;

import com.huawei.nce.collector.snmp.model.SnmpCommonItemParam;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AsyncSnmpTask {
    // 这里在并发的add snmpOperModels时，要保证线程安全
    private final ConcurrentHashMap<String, AsyncSnmpOperModel> snmpOperModels = new ConcurrentHashMap<>();

    private String taskId;

    /**
     * Holds the distinct DNs of the task, filled by AsyncOperMgr.initSyncTask.
     */
    private List<String> nedns = new ArrayList<>();

    /**
     * 根据nedn和feature组装id返回异步模型
     *
     * @param key key
     * @return 异步下发指令模型
     */
    protected AsyncSnmpOperModel getModel(String key) {
        return snmpOperModels.get(key);
    }

    /**
     * 添加单件执行的指令
     *
     * @param nedn 设备dn
     * @param itemParams 指令集合
     * @param feature 功能点
     * @param callbackUrl 请求指令下发模式的回调url
     * @param driverCallbackUrl 如果上层驱动按功能点回调
     */
    protected void addSnmpOperModel(String nedn, List<SnmpCommonItemParam> itemParams, String feature,
            String callbackUrl, String driverCallbackUrl) {
        AsyncSnmpOperModel asyncSnmpOperModel = new AsyncSnmpOperModel();
        asyncSnmpOperModel.setNedn(nedn);
        asyncSnmpOperModel.setFeature(feature);
        asyncSnmpOperModel.setCallbackUrl(callbackUrl);
        asyncSnmpOperModel.setItemParams(itemParams);
        asyncSnmpOperModel.setDriverCallbackUrl(driverCallbackUrl);
        // Copies the current task id, so setTaskId must run before any models are added.
        asyncSnmpOperModel.setTaskId(taskId);
        // A model with the same DN and feature replaces the earlier one.
        snmpOperModels.put(asyncSnmpOperModel.buildKey(), asyncSnmpOperModel);
    }

    protected void removeSnmpOperModel(AsyncSnmpOperModel snmpOperModel) {
        snmpOperModels.remove(snmpOperModel.buildKey());
    }

    public boolean isEnd() {
        // True for a task created with no models, as well as after its last model is removed.
        return snmpOperModels.isEmpty();
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public List<String> getNedns() {
        return nedns;
    }

    public void setNedns(List<String> nedns) {
        this.nedns = nedns;
    }
}
