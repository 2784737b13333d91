/*
 * Collects devices split into a succeeded list and a failed list, and exposes their resource IDs,
 * a combined copy and an emptiness check. Devices are recorded through the package-private adders,
 * and add() appends another instance's two lists onto this one's, so results from several
 * sub-batches can be gathered into one object.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect.model;

import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.anlydiagnoseservice.common.model.NeInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 完成的设备信息
 *
 */
public class FinishDevInfos {
    /**
     * Keeps insertion order; no duplicate check is made, so the same device can be recorded twice.
     */
    private List<NeInfo> succDevInfoList = new LinkedList<>();

    private List<NeInfo> failedDevInfoList = new LinkedList<>();

    /**
     * Builds a new list on every call, so changing the returned list does not touch this object.
     */
    public List<String> getSuccResIdList() {
        return succDevInfoList.stream().map(NeInfo::getResId).collect(Collectors.toList());
    }

    public List<String> getFailedResIdList() {
        return failedDevInfoList.stream().map(NeInfo::getResId).collect(Collectors.toList());
    }

    /**
     * 添加完成的设备
     *
     * @param neInfo 设备信息
     */
    void addSuccDev(NeInfo neInfo) {
        succDevInfoList.add(neInfo);
    }

    /**
     * 添加失败的设备
     *
     * @param neInfo 设备信息
     */
    void addFailedDev(NeInfo neInfo) {
        failedDevInfoList.add(neInfo);
    }

    /**
     * 添加另一个对象中成功和失败设备
     *
     * @param subResult 结果对象
     */
    public void add(FinishDevInfos subResult) {
        // Appends the other object's entries after the existing ones, keeping their order; the
        // other object's lists are only read.
        succDevInfoList.addAll(subResult.getSuccDevInfoList());
        failedDevInfoList.addAll(subResult.getFailedDevInfoList());
    }

    /**
     * Successes come first, then failures, in a fresh copy the caller may modify.
     */
    public List<NeInfo> getAllNeInfos() {
        List<NeInfo> resultList = new LinkedList<>(succDevInfoList);
        resultList.addAll(failedDevInfoList);
        return resultList;
    }

    /**
     * 是否是空的
     *
     * @return true为空
     */
    public boolean isEmpty() {
        // True only when both lists are empty; it builds the combined copy just to check this.
        return AnlyCollectionUtils.isEmpty(getAllNeInfos());
    }

    @Override
    public String toString() {
        // Example: successes with IDs a and b and no failures give "succIdList: [a, b] failIdList:
        // []".
        return "succIdList: " + succDevInfoList.stream().map(NeInfo::getResId).collect(Collectors.toList()).toString()
                + " failIdList: " + failedDevInfoList.stream().map(NeInfo::getResId).collect(Collectors.toList())
                .toString();
    }

    private List<NeInfo> getSuccDevInfoList() {
        return succDevInfoList;
    }

    private List<NeInfo> getFailedDevInfoList() {
        return failedDevInfoList;
    }
}
