/*
 * Carries the resource keys for one metric group, with a match mode and a flag for key-only
 * matching. Callers check isNotNeededToMatch first, then use isMatchByMutiKey to choose between
 * getSingleResKey and the full getResKeyList.
 */
package com.huawei.nce.collector.nemetric.model;

import com.huawei.nce.collector.common.model.nemetric.ResMatchModeEnum;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class ResIDMessage {

    /**
     * resource match mode
     */
    ResMatchModeEnum resMatchModeEnum;

    private List<String> resKeyList;
    /**
     * indicates which metricGroup current message comes from
     */
    private String metricGroup;

    /**
     * whether resources are matched only by key
     */
    private boolean isResMatchOnlyByKey;

    /**
     * Wraps one key in a new one-element list, so isMatchByMutiKey is false and getSingleResKey
     * returns that key, even when it is null.
     */
    public ResIDMessage(ResMatchModeEnum resMatchModeEnum, String resKey, String metricGroup,
        boolean isResMatchOnlyByKey) {
        this.resMatchModeEnum = resMatchModeEnum;
        resKeyList = new ArrayList<>();
        resKeyList.add(resKey);
        this.metricGroup = metricGroup;
        this.isResMatchOnlyByKey = isResMatchOnlyByKey;
    }

    /**
     * True when the key list is null or empty; CollectionUtils keeps a null list from
     * setResKeyList from throwing here.
     */
    public boolean isNotNeededToMatch() {
        return CollectionUtils.isEmpty(resKeyList);
    }

    public boolean isMatchByMutiKey() {
        return resKeyList.size() > 1;
    }

    /**
     * Reads index 0 only, so an empty list throws IndexOutOfBoundsException; call it only after
     * isNotNeededToMatch returns false.
     */
    public String getSingleResKey() {
        return resKeyList.get(0);
    }

    public ResMatchModeEnum getResMatchModeEnum() {
        return resMatchModeEnum;
    }

    public List<String> getResKeyList() {
        return resKeyList;
    }

    public String getMetricGroup() {
        return metricGroup;
    }

    public boolean isResMatchOnlyByKey() {
        return isResMatchOnlyByKey;
    }

    public void setResMatchModeEnum(ResMatchModeEnum resMatchModeEnum) {
        this.resMatchModeEnum = resMatchModeEnum;
    }

    public void setResKeyList(List<String> resKeyList) {
        this.resKeyList = resKeyList;
    }

    public void setMetricGroup(String metricGroup) {
        this.metricGroup = metricGroup;
    }

    public void setResMatchOnlyByKey(boolean isResMatchOnlyByKey) {
        this.isResMatchOnlyByKey = isResMatchOnlyByKey;
    }

    public ResIDMessage(ResMatchModeEnum resMatchModeEnum, List<String> resKeyList, String metricGroup,
        boolean isResMatchOnlyByKey) {
        this.resMatchModeEnum = resMatchModeEnum;
        this.resKeyList = resKeyList;
        this.metricGroup = metricGroup;
        this.isResMatchOnlyByKey = isResMatchOnlyByKey;
    }
}
