/*
 * Defines issue event codes for single-flow and multi-flow problems, plus a lookup from each code
 * to a localized issue name. Each enum constant pairs an event code with an entity name; a problem
 * kind shares its entity name across both enums but has a distinct code, odd-numbered for single
 * and even-numbered for multi. The static block fills the map once at class initialization with
 * all six codes, giving each single and multi pair the same message key.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model;

import com.google.common.collect.Maps;
import com.huawei.nce.analyzer.anlycommon.utils.I18nUtil;

import java.util.Map;

/**
 * 切片问题码
 *
 */
public final class IssueCode {
    /**
     * Holds only static members, so instantiation is blocked.
     */
    private IssueCode() {
    }

    /**
     * 问题码 2 问题名映射
     */
    public static final Map<String, String> ISSUE_CODE_2_TYPE_NAME_MAPPING = Maps.newHashMap();

    /**
     * 单流问题码
     */
    public enum SingleIssueCode {
        /**
         * 丢包
         */
        BAD_QUALITY_LOSS("ServiceIssue.Num.001", "BadQualityLoss"),
        /**
         * 时延
         */
        BAD_QUALITY_DELAY("ServiceIssue.Num.003", "BadQualityDelay"),
        /**
         * 中断
         */
        SUSPEND_LOSS("ServiceIssue.Num.005", "SuspendLoss");

        private String eventCode;

        private String dbEntityName;

        SingleIssueCode(String eventCode, String dbEntityName) {
            this.eventCode = eventCode;
            this.dbEntityName = dbEntityName;
        }

        public String getEventCode() {
            return eventCode;
        }

        public String getDbEntityName() {
            return dbEntityName;
        }
    }

    /**
     * 多流问题码
     */
    public enum MultiIssueCode {
        /**
         * 丢包
         */
        BAD_QUALITY_LOSS("ServiceIssue.Num.002", "BadQualityLoss"),
        /**
         * 时延
         */
        BAD_QUALITY_DELAY("ServiceIssue.Num.004", "BadQualityDelay"),
        /**
         * 中断
         */
        SUSPEND_LOSS("ServiceIssue.Num.006", "SuspendLoss");

        private String eventCode;

        private String dbEntityName;

        MultiIssueCode(String eventCode, String dbEntityName) {
            this.eventCode = eventCode;
            this.dbEntityName = dbEntityName;
        }

        public String getEventCode() {
            return eventCode;
        }

        public String getDbEntityName() {
            return dbEntityName;
        }
    }

    static {
        // Runs after the map initializer above because static initializers execute in textual
        // order; moving this block above the field would hit a null map. Example: both 001 and 002
        // map to the text for Issue.Name.Loss.
        ISSUE_CODE_2_TYPE_NAME_MAPPING.put(SingleIssueCode.BAD_QUALITY_LOSS.getEventCode(),
                I18nUtil.getMessage("Issue.Name.Loss"));
        ISSUE_CODE_2_TYPE_NAME_MAPPING.put(MultiIssueCode.BAD_QUALITY_LOSS.getEventCode(),
                I18nUtil.getMessage("Issue.Name.Loss"));
        ISSUE_CODE_2_TYPE_NAME_MAPPING.put(SingleIssueCode.BAD_QUALITY_DELAY.getEventCode(),
                I18nUtil.getMessage("Issue.Name.Delay"));
        ISSUE_CODE_2_TYPE_NAME_MAPPING.put(MultiIssueCode.BAD_QUALITY_DELAY.getEventCode(),
                I18nUtil.getMessage("Issue.Name.Delay"));
        ISSUE_CODE_2_TYPE_NAME_MAPPING.put(SingleIssueCode.SUSPEND_LOSS.getEventCode(),
                I18nUtil.getMessage("Issue.Name.Interruption"));
        ISSUE_CODE_2_TYPE_NAME_MAPPING.put(MultiIssueCode.SUSPEND_LOSS.getEventCode(),
                I18nUtil.getMessage("Issue.Name.Interruption"));
    }
}
