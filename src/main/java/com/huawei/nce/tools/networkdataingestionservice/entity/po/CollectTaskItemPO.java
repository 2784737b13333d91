/*
 * Holds the state of one collection instance within a collection task: identifiers, NE address
 * data, a status with error code and message, timestamps, and round counters. Every setter returns
 * this typed as CollectTaskItemPO, so a record can be filled in one chained expression, though
 * subclasses lose their own type in such a chain. Fields marked @Column carry a column name and an
 * order from 1 to 21; id and the three Long timestamps have no such mark, and their String forms
 * carry the columns instead.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po;

import com.huawei.baize.resource.excel.annotation.Column;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;

/**
 * 采集任务采集实例
 *
 */
public class CollectTaskItemPO {

    private Long id;

    /**
     * The order values run 1 through 21 without gaps or repeats, following field declaration
     * order; keeping that sequence means giving a new annotated field order 22.
     */
    @Column(name = "uuid", order = 1)
    private String uuid;

    // 表示这个采集实例属于哪个采集任务
    @Column(name = "taskUuid", order = 2)
    private String collectTaskUuid;

    /**
     * Unlike collectTaskUuid, whose column is named taskUuid, this and every other column use the
     * field name itself.
     */
    @Column(name = "templateId", order = 3)
    private String templateId;

    // 表示这个采集实例的uuid，这个uuid标识着这个采集实例本身
    @Column(name = "collectItemUuid", order = 4)
    private String collectItemUuid;

    // 采集实例昵称
    @Column(name = "ciName", order = 5)
    private String ciName;

    /**
     * neUuid, ip and phyNeId are plain strings; this class checks no format on them.
     */
    @Column(name = "neUuid", order = 6)
    private String neUuid;

    @Column(name = "ip", order = 7)
    private String ip;

    @Column(name = "phyNeId", order = 8)
    private String phyNeId;

    /**
     * Enum-typed status; toString prints it through the enum's toString, and a null status prints
     * as null.
     */
    @Column(name = "status", order = 9)
    private CollectStatusEnum status;

    /**
     * errorCode and errorMsg are independent fields; nothing here clears them when status changes.
     */
    @Column(name = "errorCode", order = 10)
    private String errorCode;

    @Column(name = "errorMsg", order = 11)
    private String errorMsg;

    // 创建时间
    private Long createTime;

    // 创建时间的字符串形式
    @Column(name = "createTimes", order = 12)
    private String createTimes;

    // 启动时间
    private Long startTime;

    // 启动时间的字符串形式
    @Column(name = "startTimes", order = 13)
    private String startTimes;

    // 上次更新时间
    private Long lastUpdatedTime;

    // 上次更新时间的字符串形式
    @Column(name = "lastUpdatedTimes", order = 14)
    private String lastUpdatedTimes;

    /**
     * The round counters are boxed Longs, so each can be null, and nothing here ties them to one
     * another, such as keeping executedRounds at or below totalRounds.
     */
    @Column(name = "failedRounds", order = 15)
    private Long failedRounds;

    // 成功的回合数
    @Column(name = "succeedRounds", order = 16)
    private Long succeedRounds;

    // 已执行的轮次数
    @Column(name = "executedRounds", order = 17)
    private Long executedRounds;

    // 总轮次数
    @Column(name = "totalRounds", order = 18)
    private Long totalRounds;

    @Column(name = "missedRounds", order = 19)
    private Long missedRounds;

    /**
     * The Pre counters sit beside failedRounds and succeedRounds as a second pair with the same
     * Long type and null default.
     */
    @Column(name = "failedRoundsPre", order = 20)
    private Long failedRoundsPre;

    // 成功的回合数
    @Column(name = "succeedRoundsPre", order = 21)
    private Long succeedRoundsPre;

    /**
     * Getters return the stored references directly; the Long values are boxed, so unboxing a null
     * one in arithmetic throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCollectTaskUuid() {
        return collectTaskUuid;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getCollectItemUuid() {
        return collectItemUuid;
    }

    public String getCiName() {
        return ciName;
    }

    public String getNeUuid() {
        return neUuid;
    }

    public String getIp() {
        return ip;
    }

    public String getPhyNeId() {
        return phyNeId;
    }

    public CollectStatusEnum getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getCreateTimes() {
        return createTimes;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getStartTimes() {
        return startTimes;
    }

    public Long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public String getLastUpdatedTimes() {
        return lastUpdatedTimes;
    }

    public Long getFailedRounds() {
        return failedRounds;
    }

    public Long getSucceedRounds() {
        return succeedRounds;
    }

    public Long getExecutedRounds() {
        return executedRounds;
    }

    public Long getTotalRounds() {
        return totalRounds;
    }

    public Long getMissedRounds() {
        return missedRounds;
    }

    public Long getFailedRoundsPre() {
        return failedRoundsPre;
    }

    public Long getSucceedRoundsPre() {
        return succeedRoundsPre;
    }

    /**
     * Every setter stores the argument unchanged and returns this as CollectTaskItemPO, so in a
     * chain on a subclass instance the subclass-typed setters must come first.
     */
    public CollectTaskItemPO setId(Long id) {
        this.id = id;
        return this;
    }

    public CollectTaskItemPO setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public CollectTaskItemPO setCollectTaskUuid(String collectTaskUuid) {
        this.collectTaskUuid = collectTaskUuid;
        return this;
    }

    public CollectTaskItemPO setTemplateId(String templateId) {
        this.templateId = templateId;
        return this;
    }

    public CollectTaskItemPO setCollectItemUuid(String collectItemUuid) {
        this.collectItemUuid = collectItemUuid;
        return this;
    }

    public CollectTaskItemPO setCiName(String ciName) {
        this.ciName = ciName;
        return this;
    }

    public CollectTaskItemPO setNeUuid(String neUuid) {
        this.neUuid = neUuid;
        return this;
    }

    public CollectTaskItemPO setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public CollectTaskItemPO setPhyNeId(String phyNeId) {
        this.phyNeId = phyNeId;
        return this;
    }

    public CollectTaskItemPO setStatus(CollectStatusEnum status) {
        this.status = status;
        return this;
    }

    public CollectTaskItemPO setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public CollectTaskItemPO setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    /**
     * setCreateTime and setCreateTimes are separate calls; setting one does not update the other,
     * so the two can disagree unless both are set.
     */
    public CollectTaskItemPO setCreateTime(Long createTime) {
        this.createTime = createTime;
        return this;
    }

    public CollectTaskItemPO setCreateTimes(String createTimes) {
        this.createTimes = createTimes;
        return this;
    }

    /**
     * Same pairing as createTime: startTime and startTimes are set independently.
     */
    public CollectTaskItemPO setStartTime(Long startTime) {
        this.startTime = startTime;
        return this;
    }

    public CollectTaskItemPO setStartTimes(String startTimes) {
        this.startTimes = startTimes;
        return this;
    }

    /**
     * lastUpdatedTime and lastUpdatedTimes likewise change only through their own setters.
     */
    public CollectTaskItemPO setLastUpdatedTime(Long lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
        return this;
    }

    public CollectTaskItemPO setLastUpdatedTimes(String lastUpdatedTimes) {
        this.lastUpdatedTimes = lastUpdatedTimes;
        return this;
    }

    /**
     * Counter setters accept null and negative values as given; no bounds are checked.
     */
    public CollectTaskItemPO setFailedRounds(Long failedRounds) {
        this.failedRounds = failedRounds;
        return this;
    }

    public CollectTaskItemPO setSucceedRounds(Long succeedRounds) {
        this.succeedRounds = succeedRounds;
        return this;
    }

    public CollectTaskItemPO setExecutedRounds(Long executedRounds) {
        this.executedRounds = executedRounds;
        return this;
    }

    public CollectTaskItemPO setTotalRounds(Long totalRounds) {
        this.totalRounds = totalRounds;
        return this;
    }

    public CollectTaskItemPO setMissedRounds(Long missedRounds) {
        this.missedRounds = missedRounds;
        return this;
    }

    public CollectTaskItemPO setFailedRoundsPre(Long failedRoundsPre) {
        this.failedRoundsPre = failedRoundsPre;
        return this;
    }

    public CollectTaskItemPO setSucceedRoundsPre(Long succeedRoundsPre) {
        this.succeedRoundsPre = succeedRoundsPre;
        return this;
    }

    @Override
    public String toString() {
        return "CollectTaskItemPO(" +
                "id=" + getId() +
                ", uuid=" + getUuid() +
                ", collectTaskUuid=" + getCollectTaskUuid() +
                ", templateId=" + getTemplateId() +
                ", collectItemUuid=" + getCollectItemUuid() +
                ", ciName=" + getCiName() +
                ", neUuid=" + getNeUuid() +
                ", ip=" + getIp() +
                ", phyNeId=" + getPhyNeId() +
                ", status=" + getStatus() +
                ", errorCode=" + getErrorCode() +
                ", errorMsg=" + getErrorMsg() +
                ", createTime=" + getCreateTime() +
                ", createTimes=" + getCreateTimes() +
                ", startTime=" + getStartTime() +
                ", startTimes=" + getStartTimes() +
                ", lastUpdatedTime=" + getLastUpdatedTime() +
                ", lastUpdatedTimes=" + getLastUpdatedTimes() +
                ", failedRounds=" + getFailedRounds() +
                ", succeedRounds=" + getSucceedRounds() +
                ", executedRounds=" + getExecutedRounds() +
                ", totalRounds=" + getTotalRounds() +
                ", missedRounds=" + getMissedRounds() +
                ", failedRoundsPre=" + getFailedRoundsPre() +
                ", succeedRoundsPre=" + getSucceedRoundsPre() +
                ")";
    }
}
