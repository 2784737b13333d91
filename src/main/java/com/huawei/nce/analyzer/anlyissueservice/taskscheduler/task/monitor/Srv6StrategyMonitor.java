/*
 * Reads the SRv6 monitoring strategy from configuration on each run and keeps its four values as
 * strings in the public SRV6_CACHE_MAP, which the SRv6 Quartz jobs read. The first successful read
 * only fills the map. Later runs compare the new values against the cached ones and, on a relevant
 * change, delete every hop instance through both the VLL and the SRv6 instance services. A failed
 * read leaves the map and all instances untouched.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.monitor;

import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.manager.TaskDispatchStarter;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.Srv6InstanceService;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.vll.VllInstanceService;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.DispatchAdditionCondition;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class Srv6StrategyMonitor implements Runnable{

    /**
     * Keys are the four constants below. Values are stored as strings, so the two recovery times
     * are written with String.valueOf and read back with Integer.parseInt.
     */
    public static final Map<String,String> SRV6_CACHE_MAP = new ConcurrentHashMap<>();

    private static final Logger LOGGER = OssLogFactory.getLogger(Srv6StrategyMonitor.class);

    private static final String IFIT_AUTOMONITOR = "ifitAutoMonitor";

    private static final String RECOVER_STRATEGY = "recoverStrategy";

    /**
     * The key text must match the literal that Srv6EventDeleteJob reads from the map, so renaming
     * one side breaks that job's lookup.
     */
    private static final String HOPBYBOP_RECOVER_TIME = "hopbyhopReoverTime";

    private static final String E2E_RECOVER_TIME = "e2eRecoverTime";

    @Autowired
    private Srv6InstanceService srv6InstanceService;

    @Autowired
    private VllInstanceService vllInstanceService;

    @Override
    public void run() {
        LOGGER.warn("srv6 StrategyMonitor start.");
        DispatchAdditionCondition dispatchAdditionCondition = new DispatchAdditionCondition();
        TaskDispatchStarter.readIfitMonitorStratery(dispatchAdditionCondition, "SRV6_MONITOR_STRATEGY");
        LOGGER.warn("read dispatchAdditionCondition:{}", JSONObject.toJSONString(dispatchAdditionCondition));
        // 策略配置中读取的内容
        String ifitAutoMonitor = dispatchAdditionCondition.getIfitAutoMonitor();
        String recoverStrategy = dispatchAdditionCondition.getRecoverStrategy();
        int hopbyhopReoverTime =  dispatchAdditionCondition.getHopbyhopReoverTime();
        int e2eRecoverTime =  dispatchAdditionCondition.getE2eRecoverTime();

        if (!dispatchAdditionCondition.isReadFileSuccess()){
            LOGGER.error("read file failed.");
            //读取失败不需要删除、保存配置数据
        }else if (SRV6_CACHE_MAP.size() == 0){
            LOGGER.warn("first read file");
            //无缓存数据，直接初始化
            SRV6_CACHE_MAP.put(IFIT_AUTOMONITOR,ifitAutoMonitor);
            SRV6_CACHE_MAP.put(RECOVER_STRATEGY,recoverStrategy);
            SRV6_CACHE_MAP.put(HOPBYBOP_RECOVER_TIME,String.valueOf(hopbyhopReoverTime));
            SRV6_CACHE_MAP.put(E2E_RECOVER_TIME,String.valueOf(e2eRecoverTime));
        }else {
            LOGGER.warn("cache have data.CACHE_MAP:{}",SRV6_CACHE_MAP);
            deleteAllIfitInstance(ifitAutoMonitor,recoverStrategy,hopbyhopReoverTime,e2eRecoverTime);
        }
        LOGGER.warn("srv6 StrategyMonitor end.");
    }

    /**
     * Checks the fields in a fixed order, overwriting each cached value before comparing it, and
     * stops at the first change after a single deletion. Fields after that change are not written
     * in this call, so their cached values stay old and are compared again on the next run.
     */
    private void deleteAllIfitInstance(String ifitAutoMonitor,String recoverStrategy,
                                       int hopbyhopReoverTime,int e2eRecoverTime) {
        //ifitAutoMonitor
        String oldIfitAutoMonitor = SRV6_CACHE_MAP.getOrDefault("ifitAutoMonitor","");
        SRV6_CACHE_MAP.put(IFIT_AUTOMONITOR,ifitAutoMonitor);
        if (!ifitAutoMonitor.equals(oldIfitAutoMonitor)){
            LOGGER.warn("srv6 ifitAutoMonitor change.");
            deleteAllHopInstance();
            return;
        }
        //恢复策略
        String oldRecoverStrategy = SRV6_CACHE_MAP.getOrDefault(RECOVER_STRATEGY,"");
        SRV6_CACHE_MAP.put(RECOVER_STRATEGY,recoverStrategy);
        if (!recoverStrategy.equals(oldRecoverStrategy)){
            LOGGER.warn("recoverStrategy change.");
            deleteAllHopInstance();
            return;
        }
        //hopbyhop recovertime
        String oldHopbyhopReoverTime = SRV6_CACHE_MAP.getOrDefault(HOPBYBOP_RECOVER_TIME,"");
        SRV6_CACHE_MAP.put(HOPBYBOP_RECOVER_TIME,String.valueOf(hopbyhopReoverTime));
        // The hop-by-hop time only triggers a deletion while the strategy is hopbyhop: with
        // strategy e2e and the time going from 5 to 10, the cache becomes "10" but nothing is
        // deleted.
        if (recoverStrategy.equals("hopbyhop") && hopbyhopReoverTime != Integer.parseInt(oldHopbyhopReoverTime)){
            LOGGER.warn("hopbyhop time change.");
            deleteAllHopInstance();
            return;
        }
        //e2e recovertime
        String oldE2eRecoverTime = SRV6_CACHE_MAP.getOrDefault(E2E_RECOVER_TIME,"");
        SRV6_CACHE_MAP.put(E2E_RECOVER_TIME,String.valueOf(e2eRecoverTime));
        // The end-to-end time follows the same rule and only triggers a deletion while the
        // strategy is e2e.
        if (recoverStrategy.equals("e2e") && e2eRecoverTime != Integer.parseInt(oldE2eRecoverTime)){
            LOGGER.warn("e2e time change.");
            deleteAllHopInstance();
        }
    }

    /**
     * Clears the VLL hop instances first, then the SRv6 hop instances.
     */
    private void deleteAllHopInstance() {
        vllInstanceService.deleteAllVllHopInstance();
        srv6InstanceService.deleteAllHopInstance();
    }

}
