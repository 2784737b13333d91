/*
 * Holds the state of one diagnosis of a reported issue: fixed identity fields set through a
 * self-typed builder, a per-rule status map and a per-rule list of found faults. A caller first
 * registers rule names with rulesStatusInit, which seeds each rule as UNPROCESSING with an empty
 * fault list. Rules then record their outcome with updateRuleStatus and their faults with
 * addUniqueFaultInfo. getFinalDiagnoseStatus polls the rule map and returns PROCESSING until every
 * rule is finished, READY at most once after that, and FINISHED afterwards. The status methods
 * synchronize on the instance, while addUniqueFaultInfo, the getters and the setters do not.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.impl.DiagnoseJobSchedulerImpl;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.util.DiagnoseUtil;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * DiagnoseInfo
 *
 */
public class DiagnoseInfo {
    /**
     * Messages from this class are logged under the DiagnoseJobSchedulerImpl logger category.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseJobSchedulerImpl.class);

    /**
     * 问题id
     */
    private final String issueId;

    /**
     * 问题表象
     */
    private final String issueAppearance;

    /**
     * 问题上报时间
     */
    private final long eventTime;

    /**
     * 故障信息列表
     */
    private Map<String, List<FaultInfo>> faultInfos;

    /**
     * 诊断状态
     */
    private DiagnoseStatusEnum diagnoseStatus;

    /**
     * 诊断开始时间
     */
    private long diagStartTime;

    /**
     * 域类型
     */
    private String domainType;

    /**
     * 各规则是否已执行
     */
    private Map<String, DiagnoseStatusEnum> ruleStatus;

    /**
     * 是否进行重新诊断
     */
    private boolean reDiag;

    /**
     * 是否收集完成
     */
    private volatile boolean isFinished;

    /**
     * DiagnoseInfo
     *
     * @param builder builder
     */
    public DiagnoseInfo(DiagnoseInfoBuilder<?> builder) {
        // Copies only the builder's scalar fields. Both maps start empty with capacity 16, so no
        // rule is known until rulesStatusInit runs. isFinished starts false, and reDiag, which the
        // builder does not set, defaults to false.
        this.issueId = builder.issueId;
        this.issueAppearance = builder.issueAppearance;
        this.diagnoseStatus = builder.diagnoseStatus;
        this.faultInfos = new HashMap<>(16);
        this.eventTime = builder.eventTime;
        this.diagStartTime = builder.diagStartTime;
        this.domainType = builder.domainType;
        this.ruleStatus = new HashMap<>(16);
        this.isFinished = false;
    }

    /**
     * rulesStatusInit
     *
     * @param ruleNames ruleNames
     */
    public synchronized void rulesStatusInit(List<String> ruleNames) {
        // Passing an already registered name resets that rule to UNPROCESSING and replaces its
        // fault list with a new empty one, which drops the faults collected for it so far.
        for (String ruleName : ruleNames) {
            getRuleStatus().put(ruleName, DiagnoseStatusEnum.UNPROCESSING);
            getFaultInfos().put(ruleName, new LinkedList<>());
        }
    }

    /**
     * getFinalDiagnoseStatus
     *
     * @return DiagnoseStatusEnum
     */
    public synchronized DiagnoseStatusEnum getFinalDiagnoseStatus() {
        // Once every rule is finished, the first call sees isFinished false, flips it and returns
        // READY, and later calls return FINISHED. The flip happens under the instance lock, so two
        // concurrent callers cannot both get READY. With no rules registered the check passes at
        // once, so the first call returns READY.
        if (isDiagRuleFinished()) {
            if (isFinished) {
                return DiagnoseStatusEnum.FINISHED;
            } else {
                isFinished = true;
                return DiagnoseStatusEnum.READY;
            }
        }
        return DiagnoseStatusEnum.PROCESSING;
    }

    /**
     * updateRuleStatus
     *
     * @param ruleName   ruleName
     * @param statusEnum statusEnum
     */
    public synchronized void updateRuleStatus(String ruleName, DiagnoseStatusEnum statusEnum) {
        // Accepts any rule name, including one never passed to rulesStatusInit. Such a rule then
        // takes part in the finished check but has no fault list.
        getRuleStatus().put(ruleName, statusEnum);
    }

    /**
     * isDiagRuleFinished
     *
     * @return boolean
     */
    private boolean isDiagRuleFinished() {
        // Stops at the first rule whose status DiagnoseUtil does not count as finished and logs it
        // at warn level. An empty map yields true.
        for (Map.Entry<String, DiagnoseStatusEnum> ruleToDiagStatus : getRuleStatus().entrySet()) {
            if (!DiagnoseUtil.isDiagnoseRuleFinished(ruleToDiagStatus.getValue())) {
                LOGGER.warn("Issue = {} rule = {} is not finished status = {}",
                    getIssueId(),
                    ruleToDiagStatus.getKey(),
                    ruleToDiagStatus.getValue().toString());
                return false;
            } else {
                LOGGER.debug("Issue = {} rule = {} is  finished status = {}",
                    getIssueId(),
                    ruleToDiagStatus.getKey(),
                    ruleToDiagStatus.getValue().toString());
            }
        }
        return true;
    }

    /**
     * 向FaultInfo列表添加FaultInfo并去重
     *
     * @param ruleName        ruleName
     * @param faultInfosParam faultInfosParam
     */
    public void addUniqueFaultInfo(String ruleName, List<FaultInfo> faultInfosParam) {
        // The rule must have been registered by rulesStatusInit; otherwise get returns null and
        // addAll throws NullPointerException. The stored list is first extended in place and then
        // replaced by a deduplicated new list. distinct uses FaultInfo.equals and hashCode and
        // keeps the first occurrence: for example, existing [A] plus incoming [A2, B], where A2
        // equals A, gives [A, B].
        List<FaultInfo> allFaultInfos = faultInfos.get(ruleName);
        allFaultInfos.addAll(faultInfosParam);
        allFaultInfos = allFaultInfos.stream()
            .distinct()
            .collect(Collectors.toList());
        faultInfos.put(ruleName, allFaultInfos);
    }

    public String getIssueId() {
        return issueId;
    }

    public String getIssueAppearance() {
        return issueAppearance;
    }

    public long getEventTime() {
        return eventTime;
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers act on this diagnosis
     * directly.
     */
    public Map<String, List<FaultInfo>> getFaultInfos() {
        return faultInfos;
    }

    public DiagnoseStatusEnum getDiagnoseStatus() {
        return diagnoseStatus;
    }

    public long getDiagStartTime() {
        return diagStartTime;
    }

    public String getDomainType() {
        return domainType;
    }

    public boolean isReDiag() {
        return reDiag;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setFaultInfos(Map<String, List<FaultInfo>> faultInfos) {
        this.faultInfos = faultInfos;
    }

    public void setDiagnoseStatus(DiagnoseStatusEnum diagnoseStatus) {
        this.diagnoseStatus = diagnoseStatus;
    }

    public void setDiagStartTime(long diagStartTime) {
        this.diagStartTime = diagStartTime;
    }

    public void setDomainType(String domainType) {
        this.domainType = domainType;
    }

    /**
     * Returns the live map, and rulesStatusInit, updateRuleStatus and isDiagRuleFinished all reach
     * the rule states through this getter.
     */
    public Map<String, DiagnoseStatusEnum> getRuleStatus() {
        return ruleStatus;
    }

    public void setReDiag(boolean reDiag) {
        this.reDiag = reDiag;
    }

    /**
     * DiagnoseInfoBuilder
     *
     * @param <T> Type that extends DiagnoseInfoBuilder for recursive type
     */
    public abstract static class DiagnoseInfoBuilder<T extends DiagnoseInfoBuilder<T>> {
        /**
         * 问题id
         */
        String issueId;

        /**
         * 问题表象
         */
        String issueAppearance;

        /**
         * 诊断状态
         */
        DiagnoseStatusEnum diagnoseStatus;

        /**
         * 问题上报时间
         */
        long eventTime;

        /**
         * 诊断开始时间
         */
        long diagStartTime;

        /**
         * 域类型
         */
        String domainType;

        /**
         * setIssueId
         *
         * @param builderIssueId builderIssueId
         * @return DiagnoseInfoBuilder
         */
        public T setIssueId(String builderIssueId) {
            this.issueId = builderIssueId;
            // Returning self() rather than this gives each setter the concrete subclass type as
            // its result, so chained calls keep methods defined in that subclass.
            return self();
        }

        /**
         * setIssueAppearance
         *
         * @param builderIssueAppearance builderIssueAppearance
         * @return DiagnoseInfoBuilder
         */
        public T setIssueAppearance(String builderIssueAppearance) {
            this.issueAppearance = builderIssueAppearance;
            return self();
        }

        /**
         * setDiagnoseStatus
         *
         * @param builderDiagnoseStatus builderDiagnoseStatus
         * @return DiagnoseInfoBuilder
         */
        public T setDiagnoseStatus(DiagnoseStatusEnum builderDiagnoseStatus) {
            this.diagnoseStatus = builderDiagnoseStatus;
            return self();
        }

        /**
         * setEventTime
         *
         * @param builderEventTime builderEventTime
         * @return DiagnoseInfoBuilder
         */
        public T setEventTime(long builderEventTime) {
            this.eventTime = builderEventTime;
            return self();
        }

        /**
         * setDiagStartTime
         *
         * @param builderDiagStartTime builderDiagStartTime
         * @return DiagnoseInfoBuilder
         */
        public T setDiagStartTime(long builderDiagStartTime) {
            this.diagStartTime = builderDiagStartTime;
            return self();
        }

        /**
         * setDomainType
         *
         * @param builderDomainType builderDomainType
         * @return DiagnoseInfoBuilder
         */
        public T setDomainType(String builderDomainType) {
            this.domainType = builderDomainType;
            return self();
        }

        /**
         * build
         *
         * @return DiagnoseInfo
         */
        public abstract DiagnoseInfo build();

        /**
         * self
         *
         * @return T
         */
        public abstract T self();
    }

    /**
     * DefaultDiagnoseInfoBuilder
     */
    public static class DefaultDiagnoseInfoBuilder extends DiagnoseInfoBuilder<DefaultDiagnoseInfoBuilder> {
        @Override
        public DiagnoseInfo build() {
            // Each call creates a new DiagnoseInfo from the builder's current values.
            return new DiagnoseInfo(this);
        }

        @Override
        public DefaultDiagnoseInfoBuilder self() {
            return this;
        }
    }
}
