/*
 * Per-device sync record that owns a collection of DiffShowFeature results and exposes them
 * through FeatureHolderInf. refreshHelper copies the scalar fields into an ETLUtilFieldHelper by
 * name, while the features are reached separately through getDiffFeatures, with getDiffShowId as
 * their common key. The uuid must be set before getDiffShowId or refreshHelper is called, since
 * both dereference it.
 */
package com.huawei.nce.common.aocframeworkstarter.sync.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;

import java.util.Collection;
import java.util.UUID;

public class DiffShowEntity implements FeatureHolderInf {

    /**
     * fastjson maps this field to the JSON key "_id" instead of "uuid".
     */
    @JSONField(name = "_id")
    private UUID uuid;
    private String deviceId;
    private String timeStamp;
    // 极简：快速同步标记
    private boolean fast2Ne;
    /**
     * Stays null until set; refreshHelper then writes a null value rather than an enum name.
     */
    private FastSyncState fastSyncState;// 极简：记录是否一致的标记

    /**
     * No default collection is created, so this stays null until setDiffFeatures is called.
     */
    private Collection<DiffShowFeature> diffFeatures;

    // 离线更新标志
    private String configFlag;

    // 离线更新信息
    private String configDetail;

    // 离线更新信息的时间
    private String configTime;

    public DiffShowEntity() {
    }

    public void setFastSyncState(FastSyncState fastSyncState) {
        this.fastSyncState = fastSyncState;
    }

    public FastSyncState getFastSyncState() {
        return fastSyncState;
    }

    public void setConfigFlag(String configFlag) {
        this.configFlag = configFlag;
    }

    public String getConfigFlag() {
        return configFlag;
    }

    public String getConfigDetail() {
        return configDetail;
    }

    public void setConfigDetail(String configDetail) {
        this.configDetail = configDetail;
    }

    public String getConfigTime() {
        return configTime;
    }

    public void setConfigTime(String configTime) {
        this.configTime = configTime;
    }

    public UUID getUuid() {
        return uuid;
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

    public String getDeviceId() {
        return deviceId;
    }

    public String getTimeStamp() {
        return timeStamp;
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

    public boolean isFast2Ne() {
        return fast2Ne;
    }

    public void setDiffFeatures(Collection<DiffShowFeature> diffFeatures) {
        this.diffFeatures = diffFeatures;
    }

    public void setFast2Ne(boolean fast2Ne) {
        this.fast2Ne = fast2Ne;
    }

    @Override
    public void refreshHelper(ETLUtilFieldHelper helper) throws Exception {
        // Only uuid is dereferenced here, so refreshing fails without one; the other fields are
        // passed through even when null. diffFeatures is not written to the helper.
        helper.setValue("uuid", uuid.toString());
        helper.setValue("deviceId", deviceId);
        helper.setValue("timeStamp", timeStamp);
        helper.setValue("fast2Ne", fast2Ne);
        // The enum is stored as text through name(), for example CONSISTENT becomes "CONSISTENT".
        helper.setValue("fastSyncState", null == fastSyncState ? null : fastSyncState.name());
        helper.setValue("configFlag", configFlag);
        helper.setValue("configDetail", configDetail);
        helper.setValue("configTime", configTime);
    }
}
