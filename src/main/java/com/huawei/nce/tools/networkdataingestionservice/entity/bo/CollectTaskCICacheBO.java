/*
 * Holds one template UUID together with a list of NE UUIDs, with fluent setters that return this
 * so both fields can be set in one chained expression.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity.bo;

import java.util.List;

/**
 * 采集任务和ci缓存的关系
 *
 */
public class CollectTaskCICacheBO {

    private String templateUuid;
    private List<String> neUuidList;

    public String getTemplateUuid() {
        return templateUuid;
    }

    public List<String> getNeUuidList() {
        return neUuidList;
    }

    public CollectTaskCICacheBO setTemplateUuid(String templateUuid) {
        this.templateUuid = templateUuid;
        return this;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through
     * getNeUuidList and toString.
     */
    public CollectTaskCICacheBO setNeUuidList(List<String> neUuidList) {
        this.neUuidList = neUuidList;
        return this;
    }


    @Override
    public String toString() {
        return "CollectTaskCICacheBO(" +
                "templateUuid=" + getTemplateUuid() +
                ", neUuidList=" + getNeUuidList() +
                ")";
    }


}
