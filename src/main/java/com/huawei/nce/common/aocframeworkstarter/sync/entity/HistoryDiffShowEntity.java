/*
 * History record of one device's sync. It carries the device IP and name but has no consistency
 * state and no offline-update fields. As a FeatureHolderInf it exposes its feature results and its
 * uuid-based id. refreshHelper copies six scalar fields by name into an ETLUtilFieldHelper. A uuid
 * must be set first, because getDiffShowId and refreshHelper both dereference it.
 */
package com.huawei.nce.common.aocframeworkstarter.sync.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;

import java.util.Collection;
import java.util.UUID;

/**
 * 历史同步信息
 *
 */
public class HistoryDiffShowEntity implements FeatureHolderInf {
    /**
     * fastjson maps this field to the JSON key "_id".
     */
    @JSONField(name = "_id")
    private UUID uuid;
    private String deviceId;
    // 设备Ip
    private String deviceIp;
    // 设备名称
    private String deviceName;
    private String timeStamp;
    // 快速同步标记
    private boolean fast2Ne;

    /**
     * Null until setDiffFeatures is called; refreshHelper does not write it.
     */
    private Collection<DiffShowFeature> diffFeatures;

    public HistoryDiffShowEntity() {
    }

    public boolean isFast2Ne() {
        return fast2Ne;
    }

    public void setFast2Ne(boolean fast2Ne) {
        this.fast2Ne = fast2Ne;
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public void refreshHelper(ETLUtilFieldHelper helper) throws Exception {
        // Fails with NullPointerException when uuid is unset; deviceIp and deviceName are passed
        // through even when null.
        helper.setValue("uuid", uuid.toString());
        helper.setValue("deviceId", deviceId);
        helper.setValue("timeStamp", timeStamp);
        helper.setValue("fast2Ne", fast2Ne);
        helper.setValue("deviceIp", deviceIp);
        helper.setValue("deviceName", deviceName);
    }

    @Override
    public Collection<DiffShowFeature> getDiffFeatures() {
        return diffFeatures;
    }

    @Override
    public String getDiffShowId() {
        // Throws NullPointerException when uuid has not been set.
        return uuid.toString();
    }

    public void setDiffFeatures(Collection<DiffShowFeature> inputFeatures) {
        diffFeatures = inputFeatures;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public String toString() {
        // fast2Ne is left out of this text, and each feature prints through
        // DiffShowFeature.toString.
        return "HistoryDiffShowEntity [uuid=" + uuid + ", deviceId=" + deviceId + ", deviceIp=" + deviceIp
                + ", deviceName=" + deviceName + ", timeStamp=" + timeStamp + ", diffFeatures=" + diffFeatures + "]";
    }

}
