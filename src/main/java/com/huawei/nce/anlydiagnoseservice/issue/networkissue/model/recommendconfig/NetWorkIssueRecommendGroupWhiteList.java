/*
 * Provides one shared set of alarm group ID strings, built once and reached through getInstance.
 * The private constructor fills the set with fixed IDs, three of which come from named constants.
 * A static holder class creates the single instance the first time getInstance runs.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.recommendconfig;

import com.google.common.collect.Sets;

import java.util.Set;

/**
 * 获取分组推荐信息哈希表
 */
public final class NetWorkIssueRecommendGroupWhiteList {
    /**
     * These three IDs are named constants but are stored in the same set as the plain literals, so
     * lookups treat every entry alike.
     */
    private static final String IP_KPI_EVENT_GROUP_TAG = "1000001";
    private static final String PTN_KPI_EVENT_GROUP_TAG = "1000002";
    private static final String PTN_ALARM_GROUP_TAG = "268374017";
    private final Set<String> recommendGroupSet;

    private NetWorkIssueRecommendGroupWhiteList() {
        // Duplicate adds would be ignored by the set, so the set holds each distinct ID listed
        // below once.
        recommendGroupSet = Sets.newHashSet();
        recommendGroupSet.add("268382977");
        recommendGroupSet.add("268382978");
        recommendGroupSet.add("268382979");
        recommendGroupSet.add("268382980");
        recommendGroupSet.add("268382981");
        recommendGroupSet.add("268382982");
        recommendGroupSet.add("268382983");
        recommendGroupSet.add("268382984");
        recommendGroupSet.add("100000");
        recommendGroupSet.add(PTN_ALARM_GROUP_TAG);
        recommendGroupSet.add(IP_KPI_EVENT_GROUP_TAG);
        recommendGroupSet.add(PTN_KPI_EVENT_GROUP_TAG);
    }

    /**
     * 单例模式
     *
     * @return NetWorkIssueRecommendGroupWhiteList
     */
    public static NetWorkIssueRecommendGroupWhiteList getInstance() {
        // The first call loads SingletonHolder, and JVM class initialization then builds the
        // instance exactly once; every later call returns that same object.
        return NetWorkIssueRecommendGroupWhiteList.SingletonHolder.INSTANCE;
    }

    /**
     * Every caller receives the same set object held by the singleton, not a copy, so a change
     * made through it is seen by all later callers.
     */
    public Set<String> getRecommendGroupSet() {
        return recommendGroupSet;
    }

    private static class SingletonHolder {
        private static final NetWorkIssueRecommendGroupWhiteList INSTANCE = new NetWorkIssueRecommendGroupWhiteList();
    }
}
