/*
 * Deletes expired collection data when the northbound cleanup call arrives. One expiry threshold
 * is computed from the configured retention, whose default is "21". That threshold is used to look
 * up both expired collect tasks and expired config-anomaly-analysis tasks, and both sets are
 * deleted. Collect-parameter records older than one week are then removed on their own fixed
 * cutoff.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.northbound;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.delegate.CollectCleanServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.ConfigAnomalyAnalysisTaskDao;
import com.huawei.nce.anlydiagnoseservice.necollect.db.dao.CollectParamDao;
import com.huawei.nce.anlydiagnoseservice.necollect.db.dao.CollectTaskDao;
import com.huawei.nce.anlydiagnoseservice.necollect.util.CleanCommonUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 北向接口实现类:清理类相关接口
 *
 */
@Component
public class CollectCleanServiceDelegateImpl implements CollectCleanServiceDelegate {
    private static final OssLog LOGGER = OssLogFactory.getLogger(CollectCleanServiceDelegateImpl.class);
    /**
     * Retention for collect-parameter records, counted in days; TimeUnit.DAYS turns 7 into
     * 604800000 ms below.
     */
    private static final int ONE_WEEK = 7;

    @Autowired
    private CollectTaskDao collectTaskDao;

    @Autowired
    private CollectParamDao paramDao;

    @Autowired
    private ConfigAnomalyAnalysisTaskDao configAnomalyAnalysisTaskDao;

    /**
     * 清理采集数据
     *
     * @param context 上下文
     */
    @Override
    public void cleanCollectTask(HttpContext context) {
        LOGGER.info("Being execute cleanNedata.");
        // 保留时长取配置项, 默认值为21
        long expireTime = CleanCommonUtils.caculateCollectExpireTime("task.clean.necollect.interval", "21");
        // Both id lists are queried with the same threshold before either delete runs.
        List<String> taskIds = collectTaskDao.queryTaskIdsByExpireTime(expireTime);
        List<Long> configAnomalyAnalysisTaskIds = configAnomalyAnalysisTaskDao.queryTaskIdsByExpireTime(expireTime);
        collectTaskDao.deleteDataByTaskids(taskIds);
        configAnomalyAnalysisTaskDao.deleteTaskByIds(configAnomalyAnalysisTaskIds);
        // 清理过期的采集参数记录, 保留一周
        paramDao.cleanExpireRecord(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(ONE_WEEK));
        // Only the collect task ids are logged; the analysis task ids are not.
        LOGGER.info("End execute cleanNedata.taskIds=[{}].", taskIds);
    }
}
