/*
 * Extends the base inventory query condition with monitoring filters on apps, metric ids, command
 * ids, periods and inventory ids. The first four live in insertion-ordered sets, so duplicates
 * collapse while first-seen order is kept; add methods append, set methods replace, and getters
 * return new list copies. Inventory ids are instead stored and returned by reference.
 */
package com.huawei.nce.analyzer.inventory.query;

import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.repository.mysql.PmMysqlConverter;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 巡检数据查询条件
 *
 */
public class MonitorInvQueryCondition extends InvQueryCondition {
    /**
     * LinkedHashSet keeps order without repeats: adding "a", "b", "a" gives [a, b].
     */
    private final Set<String> apps = new LinkedHashSet<>();

    private final Set<String> metricIds = new LinkedHashSet<>();

    private final Set<String> commandIds = new LinkedHashSet<>();

    private final Set<EnumPeriod> periods = new LinkedHashSet<>();

    /**
     * Replaced wholesale by setInvIds and returned as-is, so a caller's later edits to that list
     * show up here.
     */
    private List<String> invIds = new ArrayList<>();

    public MonitorInvQueryCondition(String solution, String objectSimpleName, Collection<String> propertyNames) {
        // Same as the four-argument form, but with no PmMysqlConverter.
        super(solution, objectSimpleName, propertyNames, null);
    }

    public MonitorInvQueryCondition(String solution, String objectSimpleName, Collection<String> propertyNames,
        PmMysqlConverter pmMysqlConverter) {
        super(solution, objectSimpleName, propertyNames, pmMysqlConverter);
    }

    public MonitorInvQueryCondition(String solution, String objectSimpleName, String... propertyNames) {
        super(solution, objectSimpleName, propertyNames);
    }

    public void addApps(String... apps) {
        AnlyCollectionUtils.addNotNulls(this.apps, apps);
    }

    public void addMetricIds(final String... metricIds) {
        AnlyCollectionUtils.addNotNulls(this.metricIds, metricIds);
    }

    public void addCommandIds(final String... commandIds) {
        AnlyCollectionUtils.addNotNulls(this.commandIds, commandIds);
    }

    /**
     * Periods have no set method, so once added they cannot be removed through this class.
     */
    public void addPeriods(EnumPeriod... periods) {
        AnlyCollectionUtils.addNotNulls(this.periods, periods);
    }

    public List<String> getApps() {
        // A copy, so editing the returned list leaves the condition unchanged.
        return new ArrayList<>(apps);
    }

    public List<String> getMetricIds() {
        return new ArrayList<>(metricIds);
    }

    public List<String> getCommandIds() {
        return new ArrayList<>(commandIds);
    }

    public List<EnumPeriod> getPeriods() {
        return new ArrayList<>(periods);
    }

    public void setApps(final Collection<String> apps) {
        // Clearing first means an empty collection removes every app filter.
        this.apps.clear();
        AnlyCollectionUtils.addNotNulls(this.apps, apps);
    }

    public void setMetricIds(final Collection<String> metricIds) {
        this.metricIds.clear();
        AnlyCollectionUtils.addNotNulls(this.metricIds, metricIds);
    }

    public void setCommandIds(final Collection<String> commandIds) {
        this.commandIds.clear();
        AnlyCollectionUtils.addNotNulls(this.commandIds, commandIds);
    }

    public void setInvIds(List<String> invIds) {
        this.invIds = invIds;
    }

    public List<String> getInvIds() {
        return invIds;
    }
}
