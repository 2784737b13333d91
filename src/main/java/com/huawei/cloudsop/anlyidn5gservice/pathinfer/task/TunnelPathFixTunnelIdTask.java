/*
 * Periodically fills in tunnel IDs on stored tunnel path rows using a lookup in a remote analyzer.
 * init schedules fixTunnelIdByTask to start about ten minutes later and repeat at a configured
 * interval. Each run loads path rows for a cutoff time, collects their tunnelResId values, and
 * asks the analyzer for the matching IDs. It then writes back only the rows that received a
 * non-empty ID.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.task;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.common.PathInferenceThreadPool;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.common.PathRestfulService;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.QueryTunnelPathParam;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelPathEntity;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.tunneltablemgr.TunnelTableMgr;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils.CalendarUtil;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils.CommonUtil;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils.DynamicPropertyReader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;

public class TunnelPathFixTunnelIdTask {
    private static final Logger LOGGER = OssLogFactory.getLogger(TunnelPathFixTunnelIdTask.class);
    /**
     * The configured interval in minutes times 60,000, so it is in milliseconds. It is set once,
     * in the static block, when the class loads.
     */
    private static final int INTERVAL_FIX;
    private static final int INTERVAL_COUNT = 3;
    private static final int MILISECOND_PER_PERIOD = 60 * 1000;
    private static final int MILISECOND_PER_DAY = 24 * 3600 * 1000;
    private static final int FIRST_WAIT_MINS = 10;
    private final PathRestfulService restClient = PathRestfulService.getInstance();
    private final TunnelTableMgr delegate = new TunnelTableMgr();

    static {
        // 获取定时器时间
        DynamicPropertyReader dynamicPropertyReader = new DynamicPropertyReader();
        // Int arithmetic: for example, 10 minutes gives 600,000 ms.
        INTERVAL_FIX = dynamicPropertyReader.getIntervalFixTunnelId() * 60 * 1000;
    }

    public void init() {
        Date date = DateUtils.addMinutes(new Date(), FIRST_WAIT_MINS);
        // 计算从当前时间到设置时间点的延时
        long initDelay = CalendarUtil.calcDelayFromSpecifiedDate(date);
        // 延时任务
        PathInferenceThreadPool.getInstance().scheduleWithFixedDelay(this::fixTunnelIdByTask, initDelay, INTERVAL_FIX,
            TimeUnit.MILLISECONDS);
    }

    public void fixTunnelIdByTask() {
        LOGGER.warn("[Begin]Start Fix TunnelId...");
        QueryTunnelPathParam queryTunnelPathParam = new QueryTunnelPathParam();
        Long time = System.currentTimeMillis();
        // Cutoff equals now minus three intervals minus one day. With a 10-minute interval that is
        // 1,800,000 plus 86,400,000 ms, about 24.5 hours back.
        time -= INTERVAL_COUNT * INTERVAL_FIX;
        // 往后退一天
        time -= MILISECOND_PER_DAY;
        queryTunnelPathParam.setTime(time);
        try {
            List<TunnelPathEntity> tunnelPathList = delegate.getTunnelResIdIsNull(queryTunnelPathParam);
            if (!CollectionUtil.isEmpty(tunnelPathList)) {
                LOGGER.warn("The size of tunnelId = null is {}", tunnelPathList.size());
                List<String> tunnelResIdList = new ArrayList<>(tunnelPathList.size());
                // One resource ID per row, in row order. Duplicate IDs are passed on as they are.
                tunnelPathList.forEach(tunnelSrcInfo -> tunnelResIdList.add(tunnelSrcInfo.getTunnelResId()));
                Map<String, String> acIdToAnlyIdMap = restClient.queryIdFromAnalyzr(tunnelResIdList);
                // An empty lookup result means nothing to update, so the write step is skipped.
                if (!CommonUtil.isMapEmpty(acIdToAnlyIdMap)) {
                    updateTunnelId(acIdToAnlyIdMap, tunnelPathList);
                }
            }
        } catch (Throwable ex) {
            LOGGER.warn("[End]Excute Fix TunnelId failed, errmsg {}", ex.getMessage());
        }
        LOGGER.warn("[End]End Fix TunnelId.");
    }

    private void updateTunnelId(Map<String, String> acIdToAnlyIdMap, List<TunnelPathEntity> tunnelPathList) {
        // Rows that share a tunnelResId all receive the same mapped ID.
        List<TunnelPathEntity> updateTunnelPathList = new ArrayList<>(acIdToAnlyIdMap.size());
        tunnelPathList.forEach(entity -> {
            String analyTunnelId = acIdToAnlyIdMap.get(entity.getTunnelResId());
            // Rows whose resource ID is missing from the map, or maps to an empty string, are left
            // unchanged and not written.
            if (StringUtils.isNotEmpty(analyTunnelId)) {
                entity.setTunnelId(analyTunnelId);
                updateTunnelPathList.add(entity);
            }
        });
        if (CollectionUtil.isEmpty(updateTunnelPathList)) {
            return;
        }
        LOGGER.warn("update TunnelId size is {}", updateTunnelPathList.size());
        delegate.updateTunnelIDByTunnelResId(updateTunnelPathList);
    }

}
