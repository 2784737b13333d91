/*
 * Mutable state that one monitoring request carries through the workflow steps. It holds the
 * request, task id and action; the ids, metrics and commands taken from a MonitorInstanceDto; the
 * built monitor objects and commands to issue; and the outcome maps and statuses that the steps
 * fill in. Getters return the stored references and setters store the given ones, so a change made
 * through a returned collection is visible to every later reader. installInstanceDto must run
 * before ids, metrics or commands are read. The derived failed-id set only reflects
 * errorCode2Instances after setCommandFailedIds() has run on the filled map.
 */
package com.huawei.cloudsop.anlymodelservice.service.monitormetric;

import com.huawei.cloudsop.anlymodelservice.model.CommandDto;
import com.huawei.cloudsop.anlymodelservice.model.MetricDto;
import com.huawei.cloudsop.anlymodelservice.model.MetricMonitorReq;
import com.huawei.cloudsop.anlymodelservice.model.MetricRespDto;
import com.huawei.cloudsop.anlymodelservice.model.MonitorInstanceDto;
import com.huawei.cloudsop.anlymodelservice.model.ResultEnum;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.domainservice.support.AggregateContext;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.Metric;
import com.huawei.nce.analyzer.common.model.base.command.Command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * [公共参数]纳管操作上下文对象<br>
 * <p>主要用于辅助业务对象获取或构建相关资源</p>
 */
public class CommonParameters {
    // 被纳管id list
    private List<String> ids;

    // 下发失败的对象id
    private Set<String> commandFailedIds = new HashSet<>();

    // 相关指标数据模型
    private List<MetricDto> metrics;

    // 相关采集命令数据模型
    private List<CommandDto> commands;

    // 聚合对象上下文辅助对象
    private AggregateContext aggContext;

    // 受监控的对象
    private List<? extends Measurable> monitorObjects;

    // 原子任务的数据
    private Map<String, List<Measurable>> monitorObjMap;

    /**
     * Collection commands to issue for this request; null until a step sets them.
     */
    private List<Command> issueCommands;

    /**
     * Atomic metrics grouped by persistence type; processIssueResult reads such a map to mark
     * every metric failed when the collector reports -1 with no details.
     */
    private Map<MetricDto.PersistentTypeEnum, List<Metric>> persistentType2AtomicMetrics;

    // 原子实例与应用实例的映射
    private Map<String, Set<String>> atomicInstance2AppInstance;

    // 采集信息配置下发情况
    private Map<String, Map<String, String>> errorCode2Instances;

    // 采集命令下发情况
    private ResultEnum issueResult;

    // 回退状态
    private MetricRespDto.RevertStatusEnum revertResult;

    // 更新状态
    private MetricRespDto.UpdateStatusEnum updataResult;

    // 请求结果集合
    private List<MetricRespDto> metricResList;

    // 请求任务id
    private Long taskId;

    // 请求类型
    private String action;

    // 类型-带上游主机情况具体到主机，仅监控对象的监控对象类型
    private MetricRespDto.MonitorTypeEnum monitorType;

    // 请求数据
    private MetricMonitorReq metricReq;

    /**
     * Only these four fields are set here. Every other field stays null until a step sets it,
     * apart from commandFailedIds, which starts as an empty set. metricResList is kept by
     * reference, so responses added later, for example by setRevertExceptionIfAbsent, land in the
     * caller's own list.
     */
    public CommonParameters(Long taskId, String action, MetricMonitorReq metricReq,
        List<MetricRespDto> metricResList) {
        this.taskId = taskId;
        this.action = action;
        this.metricReq = metricReq;

        this.metricResList = metricResList;

    }

    /**
     * 解析转换业务数据模型<br>
     */
    public void installInstanceDto(MonitorInstanceDto monitorItems) {
        // Stores the DTO's lists by reference and leaves every other field untouched, so calling
        // it again replaces only these three.
        ids = monitorItems.getIds();
        commands = monitorItems.getCommands();
        metrics = monitorItems.getMetrics();
    }

    /**
     * 根据传入的时间获取采样间隔实例<br>
     */
    protected List<EnumPeriod> getPeriods(MetricDto metric) {
        // Converts period names to EnumPeriod in input order. Any name outside the five handled
        // cases is dropped, so the result can be shorter than the input or empty. Example: [SEC30,
        // HOUR, DAY] gives [SEC30, DAY].
        List<String> tempPeriods = metric.getPeriods();
        List<EnumPeriod> periods = new ArrayList<>(tempPeriods.size());

        for (String period : tempPeriods) {
            switch (period) {
                case "SEC10":
                    periods.add(EnumPeriod.SEC10);
                    break;
                case "SEC30":
                    periods.add(EnumPeriod.SEC30);
                    break;
                case "MIN5":
                    periods.add(EnumPeriod.MIN5);
                    break;
                case "MIN15":
                    periods.add(EnumPeriod.MIN15);
                    break;
                case "DAY":
                    periods.add(EnumPeriod.DAY);
                    break;
                // String switch matching is exact and case-sensitive, so "sec10" is dropped too.
                default:
                    break;
            }
        }
        return periods;
    }

    /**
     * 根据下发错误信息生成commandFailedIds<br>
     */

    public void setCommandFailedIds() {
        // Rebuilds the set from scratch and replaces the old one, so ids stored earlier through
        // the other overload are discarded. Across all error codes, it takes each key with a
        // non-empty reason and keeps the part before its first hyphen. Example: r1-c1 with reason
        // "timeout" and r2-c2 with an empty reason give {r1}.
        Set<String> newFailedIds = new HashSet<>();
        // With no error map the result is an empty set, not null.
        if (null != this.errorCode2Instances) {
            for (
                Map.Entry<String, Map<String, String>> error2Instance : this.errorCode2Instances
                    .entrySet()) {
                Map<String, String> atomicInstanceKey2ErrorReasons = error2Instance.getValue();
                atomicInstanceKey2ErrorReasons.forEach((resCommandId, errorReason) -> {
                    // Keys recorded with an empty or null reason do not count as failures.
                    if (StringUtils.isNotEmpty(errorReason)) {
                        String[] idArray = resCommandId.split("-");
                        // A key made only of hyphens splits into an empty array, and this check
                        // skips it.
                        if (idArray.length > 0) {
                            newFailedIds.add(idArray[0]);
                        }
                    }
                });
            }
        }
        this.commandFailedIds = newFailedIds;
    }

    /**
     * 获取监控类型,带有上游主机情况具体到主机，仅监控对象的监控类型<br>
     *
     * @return 监控类型
     */
    public MetricRespDto.MonitorTypeEnum getMonitorType() {
        return monitorType;
    }

    /**
     * 获取请求id<br>
     *
     * @return 请求id
     */
    public Long getTaskId() {
        return taskId;
    }

    /**
     * 获取行为<br>
     *
     * @return 行为
     */
    public String getAction() {
        return action;
    }

    /**
     * 获取请求<br>
     *
     * @return 请求
     */
    public MetricMonitorReq getMetricReq() {
        return metricReq;
    }

    /**
     * 获取请求结果集合<br>
     *
     * @return 请求结果集合
     */
    public List<MetricRespDto> getMetricResList() {
        // Returns the same list passed to the constructor, so adding to it changes the request's
        // results.
        return metricResList;
    }

    /**
     * 获取ids<br>
     *
     * @return ids
     */
    public List<String> getIds() {
        return ids;
    }

    /**
     * 获取commandFailedIds<br>
     *
     * @return commandFailedIds
     */
    public Set<String> getCommandFailedIds() {
        // Reflects whichever setCommandFailedIds overload ran last.
        return commandFailedIds;
    }

    /**
     * 获取metrics<br>
     *
     * @return metrics
     */
    public List<MetricDto> getMetrics() {
        return metrics;
    }

    /**
     * 获取commands<br>
     *
     * @return commands
     */
    public List<CommandDto> getCommands() {
        return commands;
    }

    /**
     * 获取aggContext<br>
     *
     * @return aggContext
     */
    public AggregateContext getAggContext() {
        return aggContext;
    }

    /**
     * 获取monitorObjects<br>
     *
     * @return monitorObjects
     */
    public List<? extends Measurable> getMonitorObjects() {
        // The wildcard type means nothing but null can be added through the returned list.
        return monitorObjects;
    }

    /**
     * 获取monitorObjMap<br>
     *
     * @return monitorObjMap
     */
    public Map<String, List<Measurable>> getMonitorObjMap() {
        return monitorObjMap;
    }

    /**
     * 获取issueCommands<br>
     *
     * @return issueCommands
     */
    public List<Command> getIssueCommands() {
        return issueCommands;
    }

    /**
     * 获取persistentType2AtomicMetrics<br>
     *
     * @return persistentType2AtomicMetrics
     */
    public Map<MetricDto.PersistentTypeEnum, List<Metric>> getPersistentType2AtomicMetrics() {
        return persistentType2AtomicMetrics;
    }

    /**
     * 获取atomicInstance2AppInstance<br>
     *
     * @return atomicInstance2AppInstance
     */
    public Map<String, Set<String>> getAtomicInstance2AppInstance() {
        // Maps atomic-instance keys to the application instances that use them; getAppInstances
        // reads it and skips keys that have no entry.
        return atomicInstance2AppInstance;
    }

    /**
     * 获取errorCode2Instances<br>
     *
     * @return errorCode2Instances
     */
    public Map<String, Map<String, String>> getErrorCode2Instances() {
        // Keys are error codes and values map atomic-instance keys to reasons;
        // getIssueFailInstances and setCommandFailedIds() both read it.
        return errorCode2Instances;
    }

    /**
     * 获取issueResult<br>
     *
     * @return issueResult
     */
    public ResultEnum getIssueResult() {
        return issueResult;
    }

    /**
     * 获取revertResult<br>
     *
     * @return revertResult
     */
    public MetricRespDto.RevertStatusEnum getRevertResult() {
        return revertResult;
    }

    /**
     * 获取updataResult<br>
     *
     * @return updataResult
     */
    public MetricRespDto.UpdateStatusEnum getUpdataResult() {
        return updataResult;
    }

    /**
     * 设置monitorType<br>
     *
     * @param monitorType monitorType
     */
    public void setMonitorType(MetricRespDto.MonitorTypeEnum monitorType) {
        // Copied into the failure response that setRevertExceptionIfAbsent adds.
        this.monitorType = monitorType;
    }

    /**
     * 设置ids<br>
     *
     * @param ids ids
     */
    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    /**
     * 设置commandFailedIds<br>
     *
     * @param commandFailedIds commandFailedIds
     */
    public void setCommandFailedIds(Set<String> commandFailedIds) {
        // Replaces the set wholesale, and a later setCommandFailedIds() call overwrites it with
        // ids derived from errorCode2Instances.
        this.commandFailedIds = commandFailedIds;
    }

    /**
     * 设置metrics<br>
     *
     * @param metrics metrics
     */
    public void setMetrics(List<MetricDto> metrics) {
        this.metrics = metrics;
    }

    /**
     * 设置commands<br>
     *
     * @param commands commands
     */
    public void setCommands(List<CommandDto> commands) {
        this.commands = commands;
    }

    /**
     * 设置aggContext<br>
     *
     * @param aggContext aggContext
     */
    public void setAggContext(AggregateContext aggContext) {
        this.aggContext = aggContext;
    }

    /**
     * 设置monitorObjects<br>
     *
     * @param monitorObjects monitorObjects
     */
    public void setMonitorObjects(List<? extends Measurable> monitorObjects) {
        this.monitorObjects = monitorObjects;
    }

    /**
     * 设置monitorObjMap<br>
     *
     * @param monitorObjMap monitorObjMap
     */
    public void setMonitorObjMap(Map<String, List<Measurable>> monitorObjMap) {
        this.monitorObjMap = monitorObjMap;
    }

    /**
     * 设置issueCommands<br>
     *
     * @param issueCommands issueCommands
     */
    public void setIssueCommands(List<Command> issueCommands) {
        this.issueCommands = issueCommands;
    }

    /**
     * 设置persistentType2AtomicMetrics<br>
     *
     * @param persistentType2AtomicMetrics persistentType2AtomicMetrics
     */
    public void setPersistentType2AtomicMetrics(
        Map<MetricDto.PersistentTypeEnum, List<Metric>> persistentType2AtomicMetrics) {
        this.persistentType2AtomicMetrics = persistentType2AtomicMetrics;
    }

    /**
     * 设置atomicInstance2AppInstance<br>
     *
     * @param atomicInstance2AppInstance atomicInstance2AppInstance
     */
    public void setAtomicInstance2AppInstance(Map<String, Set<String>> atomicInstance2AppInstance) {
        this.atomicInstance2AppInstance = atomicInstance2AppInstance;
    }

    /**
     * 设置errorCode2Instances<br>
     *
     * @param errorCode2Instances errorCode2Instances
     */
    public void setErrorCode2Instances(Map<String, Map<String, String>> errorCode2Instances) {
        // Storing a new map does not refresh commandFailedIds; call setCommandFailedIds()
        // afterwards to derive it.
        this.errorCode2Instances = errorCode2Instances;
    }

    /**
     * 设置issueResult<br>
     *
     * @param issueResult issueResult
     */
    public void setIssueResult(ResultEnum issueResult) {
        this.issueResult = issueResult;
    }

    /**
     * 设置revertResult<br>
     *
     * @param revertResult revertResult
     */
    public void setRevertResult(MetricRespDto.RevertStatusEnum revertResult) {
        // Copied into the failure response that setRevertExceptionIfAbsent adds when no other
        // response exists.
        this.revertResult = revertResult;
    }

    /**
     * 设置updataResult<br>
     *
     * @param updataResult updataResult
     */
    public void setUpdataResult(MetricRespDto.UpdateStatusEnum updataResult) {
        this.updataResult = updataResult;
    }
}
