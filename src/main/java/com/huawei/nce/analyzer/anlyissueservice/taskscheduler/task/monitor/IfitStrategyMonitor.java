/*
 * Polls the iFIT monitor strategy settings on each run and keeps the last successfully read values
 * as strings in the static CACHE_MAP. The first successful read only seeds the cache; each later
 * one overwrites it and, when the auto-monitor flag, the recover strategy or the time of the
 * active strategy differs from the cached value, submits one asynchronous disable of all iFIT
 * instances. isIfitMonitorOn answers from the same cache, so it reports false until a read has
 * succeeded.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.monitor;

import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.ifit.IssueDisableTraceTrigger;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.manager.TaskDispatchStarter;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.thread.AnalysisThreadPool;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.DispatchAdditionCondition;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

@Component
public class IfitStrategyMonitor implements Runnable {

    /**
     * Holds the four keys defined below; public and static, so it is shared by every instance and
     * by isIfitMonitorOn.
     */
    public static final Map<String, String> CACHE_MAP = new ConcurrentHashMap<>();
    private static final Logger LOGGER = OssLogFactory.getLogger(IfitStrategyMonitor.class);
    private static final String IFIT_AUTOMONITOR = "ifitAutoMonitor";
    private static final String FLOW_RANGE = "flowRange";
    private static final String RECOVER_STRATEGY = "recoverStrategy";
    private static final String HOPBYBOP_RECOVER_TIME = "hopbyhopReoverTime";
    private static final String E2E_RECOVER_TIME = "e2eRecoverTime";

    public IfitStrategyMonitor() {
    }

    @Override
    public void run() {
        LOGGER.warn("IfitStrategyMonitor start.");
        DispatchAdditionCondition dispatchAdditionCondition = new DispatchAdditionCondition();
        // 读取监控配置
        TaskDispatchStarter.readIfitMonitorStratery(dispatchAdditionCondition, "IFIT_MONITOR_STRATEGY");
        LOGGER.debug("read dispatchAdditionCondition:{}", JSONObject.toJSONString(dispatchAdditionCondition));

        // 读取数据
        String ifitAutoMonitor = dispatchAdditionCondition.getIfitAutoMonitor();
        String recoverStrategy = dispatchAdditionCondition.getRecoverStrategy();
        int hopbyhopReoverTime = dispatchAdditionCondition.getHopbyhopReoverTime();
        int e2eRecoverTime = dispatchAdditionCondition.getE2eRecoverTime();
        // Values are taken before this check but used only on success; a failed read leaves the
        // cache untouched.
        if (!dispatchAdditionCondition.isReadFileSuccess()) {
            // 读取异常,不做操作
            LOGGER.error("read file failed.");
        } else {
            // An empty cache marks the first successful read, which seeds the values without
            // disabling anything.
            if (CACHE_MAP.isEmpty()) {
                // 初始化缓存的配置
                LOGGER.debug("first read file");
                CACHE_MAP.put(IFIT_AUTOMONITOR, ifitAutoMonitor);
                CACHE_MAP.put(RECOVER_STRATEGY, recoverStrategy);
                CACHE_MAP.put(HOPBYBOP_RECOVER_TIME, String.valueOf(hopbyhopReoverTime));
                CACHE_MAP.put(E2E_RECOVER_TIME, String.valueOf(e2eRecoverTime));
            } else {
                LOGGER.warn("cache have data.CACHE_MAP:{}", CACHE_MAP);
                deleteAllIfitInstance(ifitAutoMonitor, recoverStrategy, hopbyhopReoverTime, e2eRecoverTime);
            }
        }

        LOGGER.debug("IfitStrategyMonitor end.");
    }

    public static boolean isIfitMonitorOn() {
        if (CACHE_MAP.containsKey(IfitStrategyMonitor.IFIT_AUTOMONITOR)) {
            // parseBoolean gives true only for the text true in any letter case, so any other
            // stored value counts as off.
            return Boolean.parseBoolean(CACHE_MAP.get(IfitStrategyMonitor.IFIT_AUTOMONITOR));
        }
        LOGGER.warn("Do not find this item monitor");
        return false;
    }

    /**
     * The cache is overwritten before comparing, so the next run compares against these new
     * values; at most one disable task is submitted because each matching check returns.
     */
    private void deleteAllIfitInstance(String ifitAutoMonitor, String recoverStrategy, int hopbyhopReoverTime,
            int e2eRecoverTime) {
        // Missing keys default to empty strings; the time keys are always written as
        // String.valueOf of an int, so once seeded the parseInt calls below receive digits.
        String oldIfitAutoMonitor = CACHE_MAP.getOrDefault(IFIT_AUTOMONITOR, "");
        String oldRecoverStrategy = CACHE_MAP.getOrDefault(RECOVER_STRATEGY, "");
        String oldHopbyhopReoverTime = CACHE_MAP.getOrDefault(HOPBYBOP_RECOVER_TIME, "");
        String oldE2eRecoverTime = CACHE_MAP.getOrDefault(E2E_RECOVER_TIME, "");

        // 更新缓存数据
        CACHE_MAP.put(IFIT_AUTOMONITOR, ifitAutoMonitor);
        CACHE_MAP.put(RECOVER_STRATEGY, recoverStrategy);
        CACHE_MAP.put(HOPBYBOP_RECOVER_TIME, String.valueOf(hopbyhopReoverTime));
        CACHE_MAP.put(E2E_RECOVER_TIME, String.valueOf(e2eRecoverTime));

        // 比较每一个值，提交线程池删除ifit实例
        if (!ifitAutoMonitor.equals(oldIfitAutoMonitor)) {
            LOGGER.warn("ifitAutoMonitor change.");
            // Submitted to the pool so the monitor run does not wait for the disable to finish.
            AnalysisThreadPool.getInstance().execute(() -> IssueDisableTraceTrigger.getInstance().disableAllIfit());
            return;
        }

        if (!recoverStrategy.equals(oldRecoverStrategy)) {
            LOGGER.warn("recoverStrategy change.");
            AnalysisThreadPool.getInstance().execute(() -> IssueDisableTraceTrigger.getInstance().disableAllIfit());
            return;
        }

        // A time change counts only for the strategy now selected: with strategy hopbyhop and
        // cached time 30, a new hop time of 60 triggers a disable, while a changed e2e time alone
        // does not.
        if (recoverStrategy.equals("hopbyhop") && hopbyhopReoverTime != Integer.parseInt(oldHopbyhopReoverTime)) {
            LOGGER.warn("hopbyhop time change.");
            AnalysisThreadPool.getInstance().execute(() -> IssueDisableTraceTrigger.getInstance().disableAllIfit());
            return;
        }

        if (recoverStrategy.equals("e2e") && e2eRecoverTime != Integer.parseInt(oldE2eRecoverTime)) {
            LOGGER.warn("e2e time change.");
            AnalysisThreadPool.getInstance().execute(() -> IssueDisableTraceTrigger.getInstance().disableAllIfit());
        }
    }
}
