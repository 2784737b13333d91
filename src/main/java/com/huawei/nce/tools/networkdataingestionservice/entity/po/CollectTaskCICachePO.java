/*
 * Holds one link of a template UUID to a single NE UUID, plus a numeric id and a strategy UUID.
 * Every setter returns this, so a record can be built in one chained expression.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.po;

/**
 * 采集任务和ci缓存的关系
 */
public class CollectTaskCICachePO {

    private Long id;
    private String templateUuid;
    private String neUuid;
    private String strategyUuid;

    public Long getId() {
        return id;
    }

    public String getTemplateUuid() {
        return templateUuid;
    }

    public String getNeUuid() {
        return neUuid;
    }

    public String getStrategyUuid() {
        return strategyUuid;
    }

    /**
     * id is a boxed Long, so it stays null until assigned.
     */
    public CollectTaskCICachePO setId(Long id) {
        this.id = id;
        return this;
    }

    public CollectTaskCICachePO setTemplateUuid(String templateUuid) {
        this.templateUuid = templateUuid;
        return this;
    }

    public CollectTaskCICachePO setNeUuid(String neUuid) {
        this.neUuid = neUuid;
        return this;
    }

    public CollectTaskCICachePO setStrategyUuid(String strategyUuid) {
        this.strategyUuid = strategyUuid;
        return this;
    }

    @Override
    public String toString() {
        // Prints all four fields in declaration order; a null field shows as the text null through
        // string concatenation.
        return "CollectTaskCICachePO(" +
                "id=" + getId() +
                ", templateUuid=" + getTemplateUuid() +
                ", neUuid=" + getNeUuid() +
                ", strategyUuid=" + getStrategyUuid() +
                ")";
    }
}
