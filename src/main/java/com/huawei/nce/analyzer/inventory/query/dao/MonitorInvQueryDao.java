/*
 * Looks up monitored resource instances together with the metrics or commands bound to them, and
 * folds flat database row maps into one grouped result per instance. Each metric or command lookup
 * first validates the condition and counts matching rows. It then loads a limited list of instance
 * ids, writes those ids back onto the caller's condition, fetches detail rows for them and groups
 * the rows by instance. Status-based entry points pick the all, enabled or disabled query set.
 * They log data access, binding and argument exceptions and return null for them. The remaining
 * methods run filter or config-name queries directly against the mapper and log the statement text
 * returned by SQLPrinter.
 */
package com.huawei.nce.analyzer.inventory.query.dao;

import com.huawei.sqm.platform.SQLPrinter;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.inventory.query.CommandInfo;
import com.huawei.nce.analyzer.inventory.query.EnumMonitorInvStatus;
import com.huawei.nce.analyzer.inventory.query.IMonitorInvQuery;
import com.huawei.nce.analyzer.inventory.query.InvAndConfigsQueryCondition;
import com.huawei.nce.analyzer.inventory.query.InvQueryCondition;
import com.huawei.nce.analyzer.inventory.query.MetricInfo;
import com.huawei.nce.analyzer.inventory.query.MonitorInvQueryCondition;
import com.huawei.nce.analyzer.inventory.query.MonitorInvQueryResult;
import com.huawei.nce.analyzer.inventory.query.MonitorInventory;
import com.huawei.nce.analyzer.inventory.query.mapper.MonitorInvQueryMapper;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.binding.BindingException;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

/**
 * Description: 基础库实例信息查询Dao
 */
@Component
public class MonitorInvQueryDao extends InvAbstractDao implements IMonitorInvQuery {
    /**.
     * Logger
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(MonitorInvQueryDao.class);

    /**.
     * Column name of the resource instance id
     */
    private static final String RES_INS_ID = "res_ins_id";

    /**
     * Returns null both when the condition is invalid and when the count is zero, so callers get
     * null rather than an empty result for "nothing found".
     */
    @Override
    public MonitorInvQueryResult find(MonitorInvQueryCondition condition) {
        if (!checkCondition(condition)) {
            return null;
        }

        // Unlike queryMonitorInstances, the mapper is used without a null check here.
        MonitorInvQueryMapper mapper = getMapper(MonitorInvQueryMapper.class);

        // find the total metric count
        long count = mapper.getMetricCount(condition);
        // The count covers every match and becomes totalSize, while the detail rows cover only the
        // limited id list. For example, a count of 250 can come with details for just one page of
        // instances.
        if (count > 0) {
            // find the limit instance id
            List<String> invIds = mapper.getMetricInvIds(condition);
            // A positive count with no ids would leave the detail query with nothing to filter on;
            // Assert.notEmpty checks for that case before the ids are used.
            Assert.notEmpty(invIds, "getMetricInvIds invIds is empty");
            // The caller's condition is changed here and keeps these ids after the call. This must
            // run before the detail query, which receives the same condition object.
            condition.setInvIds(invIds);

            // find the metric data from db
            List<Map<String, Object>> metricDatas = mapper.getMetricInvDatas(condition);

            // get the total result
            return getQueryMetricResult(condition, count, metricDatas);
        }

        return null;
    }

    /**
     * Same count, ids, details pipeline as find, but every mapper call uses the enabled-metric
     * statements.
     */
    @Override
    public MonitorInvQueryResult findEnables(MonitorInvQueryCondition condition) {
        if (!checkCondition(condition)) {
            return null;
        }

        MonitorInvQueryMapper mapper = getMapper(MonitorInvQueryMapper.class);

        // find the total metric count
        long count = mapper.getEnableMetricCount(condition);
        if (count > 0) {
            // find the limit instance id
            List<String> invIds = mapper.getEnableMetricInvIds(condition);
            Assert.notEmpty(invIds, "getEnableMetricInvIds invIds is empty");
            condition.setInvIds(invIds);

            // find the metric data from db
            List<Map<String, Object>> metricDatas = mapper.getEnableMetricInvDatas(condition);

            // get the total result
            return getQueryMetricResult(condition, count, metricDatas);
        }

        return null;
    }

    /**
     * Same pipeline as find, restricted to the disabled-metric statements.
     */
    @Override
    public MonitorInvQueryResult findDisables(MonitorInvQueryCondition condition) {
        if (!checkCondition(condition)) {
            return null;
        }

        MonitorInvQueryMapper mapper = getMapper(MonitorInvQueryMapper.class);

        // find the total metric count
        long count = mapper.getDisableMetricCount(condition);
        if (count > 0) {
            // find the limit instance id
            List<String> invIds = mapper.getDisableMetricInvIds(condition);
            Assert.notEmpty(invIds, "getDisableMetricInvIds invIds is empty");
            condition.setInvIds(invIds);

            // find the metric data from db
            List<Map<String, Object>> metricDatas = mapper.getDisableMetricInvDatas(condition);

            // get the total result
            return getQueryMetricResult(condition, count, metricDatas);
        }

        return null;
    }

    /**
     * Groups command rows by res_ins_id. For example, rows (A, s, c, app x), (A, s, c, app y) and
     * (B, no commandId) give instance A with one CommandInfo whose apps are x then y, and instance
     * B with no commands.
     */
    private MonitorInvQueryResult getQueryCommandResult(MonitorInvQueryCondition condition, long count, List<Map<String, Object>> commandDatas) {
        MonitorInvQueryResult result = new MonitorInvQueryResult();
        result.setTotalSize(count);

        // Both lookups are local to this call. They map an instance id, or a
        // solution.command.instance key, to the object already placed in the result.
        Map<Object, MonitorInventory> invCache = new HashMap<>();
        Map<String, CommandInfo> commandInfoCache = new HashMap<>();

        commandDatas.forEach(commandData -> {
            Object invId = commandData.get(RES_INS_ID);
            // The first row seen for an id creates the inventory, so instances appear in the
            // result in the order of their first row.
            MonitorInventory monitorInv = invCache.computeIfAbsent(invId, k -> {
                MonitorInventory inv = new MonitorInventory();

                // Property values come only from that first row; later rows for the same instance
                // do not change them. The id is stored as String.valueOf, so a null id becomes the
                // text "null".
                condition.getPropertyNames().forEach(name ->
                    inv.getPropertyKeyValues().put(name, RES_INS_ID.equals(name) ? String.valueOf(invId) : commandData.get(name))
                );
                result.getMonitorInventorys().add(inv);

                return inv;
            });

            String solution = (String) commandData.get("solution");
            String commandId = (String) commandData.get("commandId");
            // A row missing either field still registers its instance, so an instance can appear
            // with an empty command list.
            if (null == commandId || null == solution) {
                return;
            }

            // The instance id is part of the key, so the same solution and command on two
            // instances produce two separate CommandInfo objects.
            String key = String.format("%s.%s.%s", solution, commandId, invId);
            CommandInfo commandInfo = commandInfoCache.computeIfAbsent(key, k -> {
                CommandInfo info = new CommandInfo(solution, commandId);
                monitorInv.getCommandInfos().add(info);

                return info;
            });

            String app = (String) commandData.get("app");
            // Each row with a non-null app adds that app to its command, so one command collects
            // apps across several rows.
            if (null != app) {
                commandInfo.getApps().add(app);
            }
        });

        invCache.clear();
        commandInfoCache.clear();
        return result;
    }

    /**
     * Same grouping as getQueryCommandResult, but builds MetricInfo entries keyed by solution,
     * metricId and instance, and also collects periods.
     */
    private MonitorInvQueryResult getQueryMetricResult(MonitorInvQueryCondition condition, long count, List<Map<String, Object>> metricDatas) {
        MonitorInvQueryResult result = new MonitorInvQueryResult();
        result.setTotalSize(count);

        Map<Object, MonitorInventory> invCache = new HashMap<>();
        Map<String, MetricInfo> metricInfoCache = new HashMap<>();

        metricDatas.forEach(metricData -> {
            Object invId = metricData.get(RES_INS_ID);
            MonitorInventory monitorInv = invCache.computeIfAbsent(invId, k -> {
                MonitorInventory inv = new MonitorInventory();

                condition.getPropertyNames().forEach(name ->
                    inv.getPropertyKeyValues().put(name, RES_INS_ID.equals(name) ? String.valueOf(invId) : metricData.get(name))
                );
                result.getMonitorInventorys().add(inv);

                return inv;
            });

            String solution = (String) metricData.get("solution");
            String metricId = (String) metricData.get("metricId");
            if (null == metricId || null == solution) {
                return;
            }

            // For example, solution s, metric m and instance 7 give the key "s.m.7", which is
            // shared by every row for that metric on that instance.
            String key = String.format("%s.%s.%s", solution, metricId, invId);
            MetricInfo metricInfo = metricInfoCache.computeIfAbsent(key, k -> {
                MetricInfo info = new MetricInfo(solution, metricId);
                monitorInv.getMetricInfos().add(info);

                return info;
            });

            String app = (String) metricData.get("app");
            if (null != app) {
                metricInfo.getApps().add(app);
            }

            // The period is upper-cased with Locale.ENGLISH so that the conversion to an enum
            // constant name does not depend on the JVM default locale.
            String period = (String) metricData.get("period");
            if (null != period) {
                // valueOf throws IllegalArgumentException for an unknown name. Catching it here
                // only skips that period, and the row's app and the instance stay in the result.
                try {
                    EnumPeriod enumP = EnumPeriod.valueOf(period.toUpperCase(Locale.ENGLISH));
                    metricInfo.getPeriods().add(enumP);
                } catch (IllegalArgumentException e) {
                    LOGGER.error("getQueryResult convert EnumPeriod faild: ", e);
                }
            }
        });

        invCache.clear();
        metricInfoCache.clear();
        return result;
    }

    /**
     * Returns an empty list when no mapper is available, and null when monitorType is neither
     * "Command" nor "Metric".
     */
    public List<LinkedHashMap<String, Object>> queryMonitorInstances(Map<String, Object> paramMap) {
        MonitorInvQueryMapper mapper = getMapper(MonitorInvQueryMapper.class);
        if (null == mapper) {
            LOGGER.error("MonitorInvQuery getMapper failed");
            return new ArrayList<>();
        }

        List<LinkedHashMap<String, Object>> result = null;
        // The monitorType string selects which mapper statement runs, and the matching is
        // case-sensitive.
        if (paramMap.get("monitorType").equals("Command")) {
            result = mapper.queryMonitorInstances4Command(paramMap);
        } else if (paramMap.get("monitorType").equals("Metric")) {
            result = mapper.queryMonitorInstances4Metric(paramMap);
        }
        return result;
    }

    /**
     * check invquery condition
     *
     * @param condition condition
     * @return check result
     */
    private static boolean checkCondition(InvQueryCondition condition) {
        // Checks run in a fixed order, and the first failure logs the offending value and returns
        // false. This helper is used for both MonitorInvQueryCondition and
        // InvAndConfigsQueryCondition arguments.
        if (condition == null) {
            LOGGER.error("InvQueryCondition is null");
            return false;
        }

        if (StringUtils.isEmpty(condition.getObjectSimpleName())) {
            LOGGER.error("InvQueryCondition get ObjectSimpleName is:{}", condition.getObjectSimpleName());
            return false;
        }

        // An empty property list is rejected because the result builders copy exactly these
        // property names into each instance.
        if (CollectionUtils.isEmpty(condition.getPropertyNames())) {
            LOGGER.error("InvQueryCondition get propertyName is:{}", condition.getPropertyNames());
            return false;
        }

        if (StringUtils.isEmpty(condition.getSolution())) {
            LOGGER.error("InvQueryCondition get solution is:{}", condition.getSolution());
            return false;
        }

        return true;
    }

    /**
     * check inv and configs query condition
     *
     * @param condition condition
     * @return check result
     */
    private static boolean checkInvAndConfigsQueryCondition(InvAndConfigsQueryCondition condition) {
        // Has no null check of its own. Its callers call checkCondition first and use ||, so a
        // null condition returns early and never reaches this line.
        if (CollectionUtils.isEmpty(condition.getConfigFilter())) {
            LOGGER.error("InvQueryCondition get ConfigFilter is empty");
            return false;
        }

        return true;
    }

    /**
     * Command counterpart of find. It takes the count from command rows and groups the details
     * with getQueryCommandResult.
     */
    @Override
    public MonitorInvQueryResult findInvsByCommand(MonitorInvQueryCondition condition) {
        if (!checkCondition(condition)) {
            return null;
        }

        MonitorInvQueryMapper mapper = getMapper(MonitorInvQueryMapper.class);

        // find the total command count
        long count = mapper.getCommandCount(condition);
        if (count > 0) {
            // find the limit instance id
            List<String> invIds = mapper.getCommandInvIds(condition);
            Assert.notEmpty(invIds, "getCommandInvIds invIds is empty");
            condition.setInvIds(invIds);

            // find the command data from db
            List<Map<String, Object>> commandDatas = mapper.getCommandInvDatas(condition);

            // get the total result
            return getQueryCommandResult(condition, count, commandDatas);
        }

        return null;
    }

    /**
     * Same as findInvsByCommand, but uses the enabled-command count, id and detail statements.
     */
    @Override
    public MonitorInvQueryResult findEnableInvsByCommand(MonitorInvQueryCondition condition) {
        if (!checkCondition(condition)) {
            return null;
        }

        MonitorInvQueryMapper mapper = getMapper(MonitorInvQueryMapper.class);

        // find the total command count
        long count = mapper.getEnableCommandCount(condition);
        if (count > 0) {
            // find the limit instance id
            List<String> invIds = mapper.getEnableCommandInvIds(condition);
            Assert.notEmpty(invIds, "getCommandInvIds invIds is empty");
            condition.setInvIds(invIds);

            // find the command data from db
            List<Map<String, Object>> commandDatas = mapper.getEnableCommandInvDatas(condition);

            // get the total result
            return getQueryCommandResult(condition, count, commandDatas);
        }

        return null;
    }

    /**
     * Same as findInvsByCommand, but uses the disabled-command count, id and detail statements.
     */
    @Override
    public MonitorInvQueryResult findDisableInvsByCommand(MonitorInvQueryCondition condition) {
        if (!checkCondition(condition)) {
            return null;
        }

        MonitorInvQueryMapper mapper = getMapper(MonitorInvQueryMapper.class);

        // find the total command count
        long count = mapper.getDisableCommandCount(condition);
        if (count > 0) {
            // find the limit instance id
            List<String> invIds = mapper.getDisableCommandInvIds(condition);
            Assert.notEmpty(invIds, "getCommandInvIds invIds is empty");
            condition.setInvIds(invIds);

            // find the command data from db
            List<Map<String, Object>> commandDatas = mapper.getDisableCommandInvDatas(condition);

            // get the total result
            return getQueryCommandResult(condition, count, commandDatas);
        }

        return null;
    }

    /**
     * ALL, TRUE and FALSE map to find, findEnables and findDisables. Any other constant returns
     * null.
     */
    @Override
    public MonitorInvQueryResult findInvsByMetric(MonitorInvQueryCondition condition, EnumMonitorInvStatus status) {
        try {
            switch (status) {
                case ALL:
                    return find(condition);
                case TRUE:
                    return findEnables(condition);
                case FALSE:
                    return findDisables(condition);
                default:
                    return null;
            }
        } catch (DataAccessException | IllegalArgumentException | BindingException e) {
            LOGGER.error("findInvsByMetric ex.", e);
            return null;
        }
    }

    /**
     * Dispatches to the single-argument command methods. ALL goes to the overload of this same
     * name that takes only a condition.
     */
    @Override
    public MonitorInvQueryResult findInvsByCommand(MonitorInvQueryCondition condition, EnumMonitorInvStatus status) {
        try {
            switch (status) {
                case ALL:
                    return findInvsByCommand(condition);
                case TRUE:
                    return findEnableInvsByCommand(condition);
                case FALSE:
                    return findDisableInvsByCommand(condition);
                default:
                    return null;
            }
        } catch (DataAccessException | IllegalArgumentException | BindingException e) {
            LOGGER.error("findInvsByCommand ex.", e);
            return null;
        }
    }

    /**
     * Returns null for an invalid condition. The statement id passed to SQLPrinter must match the
     * mapper interface and method name, or the logged text will not refer to this query.
     */
    public List<Map<String, Object>> queryCommandByFilter(MonitorInvQueryCondition condition) {
        if (!checkCondition(condition)) {
            return null;
        }

        MonitorInvQueryMapper mapper = getMapper(MonitorInvQueryMapper.class);
        List<Map<String, Object>> commondList = mapper.queryCommandByFilter(condition);
        // The SQL is logged after the query has run, at debug level.
        LOGGER.debug(SQLPrinter.getNamespaceSql(this.mapperMgr.getSqlSession(),
            "com.huawei.nce.analyzer.inventory.query.mapper.MonitorInvQueryMapper.queryCommandByFilter", condition));
        return commondList;
    }

    /**
     * Returns 0 for an invalid condition, so a count of zero does not tell the caller whether the
     * condition was rejected. The statement text is logged at info level.
     */
    public long queryCommandCountByFilter(MonitorInvQueryCondition condition) {
        if (!checkCondition(condition)) {
            return 0;
        }

        MonitorInvQueryMapper mapper = getMapper(MonitorInvQueryMapper.class);
        long commondCount = mapper.queryCommandCountByFilter(condition);
        LOGGER.info(SQLPrinter.getNamespaceSql(this.mapperMgr.getSqlSession(),
            "com.huawei.nce.analyzer.inventory.query.mapper.MonitorInvQueryMapper.queryCommandCountByFilter", condition));
        return commondCount;
    }

    /**
     * Needs both the base checks and a non-empty config filter. It returns an empty list, not
     * null, when either check fails.
     */
    public List<Map<String, Object>> queryInvsByConfigNames(InvAndConfigsQueryCondition condition) {
        if (!checkCondition(condition) || !checkInvAndConfigsQueryCondition(condition)) {
            return Collections.emptyList();
        }

        MonitorInvQueryMapper mapper = getMapper(MonitorInvQueryMapper.class);
        List<Map<String, Object>> invList = mapper.queryInvsByConfigNames(condition);
        // As in the other filter queries, the logged statement id has to stay in step with the
        // mapper method that was called.
        LOGGER.info(SQLPrinter.getNamespaceSql(this.mapperMgr.getSqlSession(),
            "com.huawei.nce.analyzer.inventory.query.mapper.MonitorInvQueryMapper.queryInvsByConfigNames", condition));
        return invList;
    }

    /**
     * Uses the same validation as queryInvsByConfigNames and returns 0 on failure. Unlike the
     * other filter queries, it logs no SQL.
     */
    public long countInvsByConfigNames(InvAndConfigsQueryCondition condition) {
        if (!checkCondition(condition) || !checkInvAndConfigsQueryCondition(condition)) {
            return 0;
        }

        MonitorInvQueryMapper mapper = getMapper(MonitorInvQueryMapper.class);
        return mapper.countInvsByConfigNames(condition);
    }
}
