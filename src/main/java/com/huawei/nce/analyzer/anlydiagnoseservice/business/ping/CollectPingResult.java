/*
 * Polls for ping results for an IfitDiagnoseInfo diagnosis. A task of any other type is marked
 * finished at once. Until the configured query interval has passed since the task's start time,
 * the method returns without doing anything. After that it asks
 * IssuePingTriggerHelper.queryPingResult to update the ping entries. It marks the task finished
 * and succeeded only when the returned count equals the number of entries; otherwise it leaves the
 * finished flag unset.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ping;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlycommon.model.PingInfoDto;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.model.IfitDiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseDataCollect;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.collect.model.DiagnoseDataCollectInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.util.CommonUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.IssuePingTriggerHelper;
import com.huawei.nce.analyzer.util.JsonUtils;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CollectPingResult implements DiagnoseDataCollect {

    private static final Logger LOGGER = OssLogFactory.getLog(CollectPingResult.class.getName());

    @Override
    public void collectDiagnoseData(DiagnoseDataCollectInfo collectInfo) {
        DiagnoseInfo diagnoseInfo = collectInfo.getDiagnoseInfo();
        // Any other type is ended with only the finished flag set, so succeed is left as it was.
        if (!(diagnoseInfo instanceof IfitDiagnoseInfo)) {
            LOGGER.error("Not an IfitDiagnoseInfo, finishing ping collect task! collectInfo: {}",
                    JsonUtils.toJson(collectInfo));
            collectInfo.setFinished(true);
            return;
        }
        IfitDiagnoseInfo ifitDiagnoseInfo = (IfitDiagnoseInfo) diagnoseInfo;
        LOGGER.info("Start to collect ping results, issueId: {}", ifitDiagnoseInfo.getIssueId());

        // 数据未采集完成， 未到查询时间
        long gap = System.currentTimeMillis() - collectInfo.getStartTime();
        // With an interval of 60000 ms and a task started 20000 ms ago, the gap of 20000 is below
        // the interval, so the method returns and leaves both flags untouched.
        if (gap < CommonUtils.getPingResultQueryIntervalMs()) {
            LOGGER.warn("===> Wait ping data. issueId = {}, startTime = {}, currentTime = {}",
                    ifitDiagnoseInfo.getIssueId(),
                    collectInfo.getStartTime(),
                    System.currentTimeMillis());
            return;
        }

        // 数据采集完成, 查询ping结果并判断是否结束收集任务
        List<PingInfoDto> pingInfoDto = ifitDiagnoseInfo.getPingInfoDto();
        // Math.min keeps the subList bounds valid for lists shorter than three entries.
        LOGGER.info("pingInfoDto sample: {}",
                JsonUtil.toJson(pingInfoDto.subList(0, Math.min(3, pingInfoDto.size()))));
        int updSuccess = IssuePingTriggerHelper.queryPingResult(pingInfoDto);
        // With five entries, a count of 4 keeps the task open and a count of 5 completes it.
        if (updSuccess == pingInfoDto.size()) {
            collectInfo.setFinished(true);
            collectInfo.setSucceed(true);
            LOGGER.info("Collect Ping Result task finished! issueId: {}",
                    ifitDiagnoseInfo.getIssueId());
        } else {
            LOGGER.info("Collect Ping Result task not finished yet... issueId: {}",
                    ifitDiagnoseInfo.getIssueId());
        }
    }
}
