/*
 * Static helpers that turn diagnosis codes into display text and build the fixed parts of an
 * incident from an issue. Appearance codes map to Chinese or English fault descriptions and to
 * repair advice, and reason codes map to text in either language. Base station relations become
 * source objects. buildServiceIncidentByIssue fills name, CSN, times, priority, status, category
 * and three extended attributes. Repair advice reads the language from FileDownloadUtil on each
 * call, while the other translators take it from the caller's choice of method or flag.
 */
package com.huawei.nce.analyzer.anlycommon.nbi.utils;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlycommon.nbi.model.incident.ExtendInfo;
import com.huawei.nce.analyzer.anlycommon.nbi.model.incident.IncidentObject;
import com.huawei.nce.analyzer.anlycommon.nbi.model.incident.SourceObject;
import com.huawei.nce.analyzer.anlycommon.utils.FileDownloadUtil;
import com.huawei.nce.analyzer.anlycommon.utils.TimeUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueNodebRelation;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通用故障转换的工具类
 */
public final class IncidentUtil {
    private static final Logger LOGGER = OssLogFactory.getLogger(IncidentUtil.class);

    /**
     * Times carry a literal T and Z, followed by the zone offset produced by the Z pattern letter.
     */
    private static final String TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'Z";

    private IncidentUtil() {
        // 工具类，禁止实例化
    }

    /**
     * 中文诊断结果转换
     *
     * @param appearance 诊断结果前端展示用，后台国际化编码
     * @return 诊断结果
     */
    public static String getCnDiagnoseResult(String appearance) {
        // 各诊断结果的编码
        switch (appearance) {
            // Codes 001 to 006 have fixed Chinese texts and any other code is returned as is. A
            // null code throws NullPointerException, because switching on a null String does.
            case "Fault.Appearance.001":
                return "接口队列丢包异常增长";
            case "Fault.Appearance.002":
                return "接口错包异常增长";
            case "Fault.Appearance.003":
                return "网元有丢包";
            case "Fault.Appearance.004":
                return "链路有丢包";
            case "Fault.Appearance.005":
                return "网元时延大";
            case "Fault.Appearance.006":
                return "链路时延大";
            default:
                return appearance;
        }
    }

    /**
     * 英文诊断结果转换
     *
     * @param appearance 诊断结果前端展示用，后台国际化编码
     * @return 诊断结果
     */
    public static String getEnDiagnoseResult(String appearance) {
        // 各诊断结果的编码
        switch (appearance) {
            // Uses the same codes as the Chinese mapping, with the same pass-through for unknown
            // codes.
            case "Fault.Appearance.001":
                return "Packet loss occurs in the queue on the interface";
            case "Fault.Appearance.002":
                return "The interface has error packets";
            case "Fault.Appearance.003":
                return "NE packet loss";
            case "Fault.Appearance.004":
                return  "Link packet loss";
            case "Fault.Appearance.005":
                return "Long NE delay";
            case "Fault.Appearance.006":
                return "Long link delay";
            default:
                return appearance;
        }
    }

    /**
     * 诊断结果专家故障原因转换
     *
     * @param cause 根因编码
     * @param enFlag 是否英文
     * @return 字符串
     */
    public static String getDiagnoseReason(String cause, boolean enFlag) {
        switch (cause) {
            // Reason and appearance numbers do not line up. Reason.002 matches Appearance.002, but
            // Reason.003 to 007 match Appearance.001 and 003 to 006. Reason.001 yields an empty
            // string in both languages.
            case "Fault.Reason.001":
                return "";
            case "Fault.Reason.002":
                return enFlag ? "The interface has error packets" : "接口有错包";
            case "Fault.Reason.003":
                return enFlag ? "Packet loss occurs in the queue on the interface" : "接口有队列丢包";
            case "Fault.Reason.004":
                return enFlag ? "NE packet loss" : "网元丢包";
            case "Fault.Reason.005":
                return enFlag ? "Link packet loss" : "链路丢包";
            case "Fault.Reason.006":
                return enFlag ? "Long NE delay" : "网元时延大";
            case "Fault.Reason.007":
                return enFlag ? "Long link delay" : "链路时延大";
            default:
                return cause;
        }
    }

    /**
     * 修复建议转换
     *
     * @param apperance 表现
     * @return 字符串
     */
    public static String getRepairAdvise(String apperance) {
        // Only appearances 001 and 002 have advice. Unlike the translators, every other code
        // yields an empty string rather than the code itself.
        boolean enFlag = FileDownloadUtil.isEnglish();
        switch (apperance) {
            case "Fault.Appearance.001":
                return enFlag ? "Capacity expansion is recommended" : "建议扩容";
            case "Fault.Appearance.002":
                return enFlag ? "Check whether the optical module is faulty and whether the fiber is loose." : "建议检查光模块是否故障、检查光纤是否松动";
            default:
                return "";
        }
    }

    /**
     * 转换源对象
     *
     * @param issueNodebRelationList 基站关系表
     * @return List
     */
    public static List<SourceObject> buildSourceObjectByNodebRelation(
        List<IssueNodebRelation> issueNodebRelationList) {
        // A null list yields an empty immutable list instead of null.
        if (issueNodebRelationList == null) {
            return Collections.emptyList();
        }

        // Each relation becomes one source object in list order, with the base station IP as id
        // and its name as name. The capacity of 10 is only an initial size.
        List<SourceObject> sourceObjects = new ArrayList<>(10);
        issueNodebRelationList.forEach(issueNodebRelation -> {
            SourceObject sourceObject = new SourceObject();
            sourceObject.setId(issueNodebRelation.getBasestationIp());
            sourceObject.setName(issueNodebRelation.getBasestationName());
            sourceObjects.add(sourceObject);
        });
        return sourceObjects;
    }

    /**
     * 根据一个 issuePojo 构建一个故障模板，并设置
     *
     * @param issuePojo issue对象
     * @return 标准故障对象
     */
    public static IncidentObject buildServiceIncidentByIssue(IssuePojo issuePojo) {
        IncidentObject incidentObject = new IncidentObject();

        // 1 Incident name
        incidentObject.setName(issuePojo.getIssueName());

        // 2 CSN
        if (!checkValidLong(issuePojo.getIssueId())) {
            // Long.parseLong rejects non-numeric and null ids. An id like abc12 is therefore
            // logged and gives CSN 0, while 12345 gives CSN 12345.
            LOGGER.error("Invalid issue id : {}", issuePojo.getIssueId());
            incidentObject.setCsn(0L);
        } else {
            incidentObject.setCsn(Long.parseLong(issuePojo.getIssueId()));
        }

        // 3 Priority
        incidentObject.setPriority(IncidentObject.PriorityEnum.CRITICAL);

        // 4 Occur Time
        incidentObject.setOccurTime(TimeUtil.getDateString(issuePojo.getStartTime(), TIMESTAMP_FORMAT));

        // 5 Clear time
        if (issuePojo.getServiceResumeTime() != 0L) {
            // A resume time of 0 yields an empty clear time; any other value is formatted like the
            // occur time.
            String clearTime = TimeUtil.getDateString(issuePojo.getServiceResumeTime(), TIMESTAMP_FORMAT);
            incidentObject.setClearTime(clearTime);
        } else {
            incidentObject.setClearTime("");
        }

        // 6 Update time
        String updateTime = TimeUtil.getDateString(System.currentTimeMillis(), TIMESTAMP_FORMAT);
        // Update time is the moment of conversion, not a time stored on the issue.
        incidentObject.setUpdateTime(updateTime);

        // 8 Detail
        incidentObject.setDetail(issuePojo.getIssueName());

        // 10 extendedInfo
        List<ExtendInfo> extendInfos = new ArrayList<>(10);
        // Three attributes are always added: incidentType is service, while centerId and
        // issueRelation are left empty.
        ExtendInfo extendInfo = new ExtendInfo();
        extendInfo.setAttributeName("incidentType");
        extendInfo.setAttributeValue("service");
        extendInfos.add(extendInfo);
        ExtendInfo extendInfoAdd = new ExtendInfo();
        extendInfoAdd.setAttributeName("centerId");
        extendInfoAdd.setAttributeValue("");
        extendInfos.add(extendInfoAdd);
        ExtendInfo extendInfoUpdate = new ExtendInfo();
        extendInfoUpdate.setAttributeName("issueRelation");
        extendInfoUpdate.setAttributeValue("");
        extendInfos.add(extendInfoUpdate);
        incidentObject.setAdditionalInfos(extendInfos);

        // 11 category
        incidentObject.setCategory("BaseStation Service");

        // 12 status
        incidentObject.setStatus(getIncidentStatus(issuePojo.getStatus()));

        return incidentObject;
    }

    private static IncidentObject.StatusEnum getIncidentStatus(Long status) {
        // Status 1 maps to acknowledged and cleared, and any other value to unacknowledged and
        // uncleared. A null status throws NullPointerException from equals.
        if (status.equals(1L)) {
            return IncidentObject.StatusEnum.ACKNOWLEDGED_AND_CLEARED;
        }
        return IncidentObject.StatusEnum.UNACKNOWLEDGED_AND_UNCLEARED;
    }

    /**
     * Parsing only tests the value. A NumberFormatException means invalid; it is thrown for null,
     * empty or non-numeric text and for numbers outside the long range.
     */
    private static boolean checkValidLong(String value) {
        try {
            Long.parseLong(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
