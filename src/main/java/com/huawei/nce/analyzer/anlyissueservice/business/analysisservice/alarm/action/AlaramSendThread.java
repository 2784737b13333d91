/*
 * A Runnable that builds alarm records from analysis issues and sends them in small batches. The
 * constructor flag picks the input: when clearing, the IssuePojo list becomes clear records;
 * otherwise the IssueInner list becomes raise records, and the other list is ignored. The
 * AlarmService bean is looked up from the Spring context when the task runs.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.alarm.action;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssueInner;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;
import com.sqm.cbb.alarm.AlarmRecord;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class AlaramSendThread implements Runnable {

    private static final OssLog LOGGER = OssLogFactory.getLogger(AlaramSendThread.class);

    private static final int BATCH_SEND_ALARM_COUNT = 3;

    private final List<IssueInner> issueInners;

    private final boolean isClearAlarm;

    private final List<IssuePojo> issuePojos;

    public AlaramSendThread(List<IssueInner> issueInnerList,
                            List<IssuePojo> issuePojos,
                            boolean isClearAlarm) {
        this.issueInners = issueInnerList;
        this.issuePojos = issuePojos;
        this.isClearAlarm = isClearAlarm;
    }

    @Override
    public void run() {
        AlarmService alarmService = SpringBeanHelper.getBean(AlarmService.class);
        List<AlarmRecord> alarmRecordList;
        if (isClearAlarm) {
            alarmRecordList = alarmService.buildClearAlarmRecord(issuePojos);
        } else {
            alarmRecordList = alarmService.buildAlarmRecord(issueInners, false);
        }
        // A null or empty record list ends the run after a warning, and nothing is sent.
        if (CollectionUtils.isEmpty(alarmRecordList)) {
            LOGGER.warn("Alarm record list is empty.");
            return;
        }
        // Sends slices of at most three records. For example, 7 records go out as [0,3), [3,6) and
        // [6,7), with Math.min bounding the last slice.
        for(int i = 0; i < alarmRecordList.size(); i = i + BATCH_SEND_ALARM_COUNT) {
            List<AlarmRecord> subRecordList = alarmRecordList.subList(i,
                    Math.min(i + BATCH_SEND_ALARM_COUNT, alarmRecordList.size()));
            alarmService.sendAlarm(subRecordList);
        }
    }
}
