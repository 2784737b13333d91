/*
 * Keeps one ObjectChangeRecord per entity metadata for a single solution, creating each record on
 * first request so later calls with the same metadata share it. getMetaInfo2ChangeRecords returns
 * the internal map itself, and clear calls clear on every record but leaves the map's entries in
 * place.
 */
package com.huawei.nce.analyzer.common.repository.mysql;

import com.huawei.nce.analyzer.common.model.base.delta.IChangeContext;
import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;

import java.util.HashMap;
import java.util.Map;

public class ChangeContext implements IChangeContext {
    private final Map<EntityMetaInfo, ObjectChangeRecord> metaInfo2ChangeRecords = new HashMap<>();

    private final String solution;

    ChangeContext(String solution) {
        this.solution = solution;
    }

    /**
     * Get-or-create: a record made here carries this context's solution, and any later call with
     * an equal EntityMetaInfo key returns that same record.
     */
    ObjectChangeRecord createObjectChangeRecord(EntityMetaInfo entityMetaInfo) {
        ObjectChangeRecord objectChangeRecord = metaInfo2ChangeRecords.get(entityMetaInfo);
        if (null == objectChangeRecord) {
            objectChangeRecord = new ObjectChangeRecord(solution, entityMetaInfo);
            metaInfo2ChangeRecords.put(entityMetaInfo, objectChangeRecord);
        }
        return objectChangeRecord;
    }

    Map<EntityMetaInfo, ObjectChangeRecord> getMetaInfo2ChangeRecords() {
        return metaInfo2ChangeRecords;
    }

    void clear() {
        for (Map.Entry<EntityMetaInfo, ObjectChangeRecord> metaInfo2ChangeRecordEntry : metaInfo2ChangeRecords.entrySet()) {
            ObjectChangeRecord objectChangeRecord = metaInfo2ChangeRecordEntry.getValue();
            objectChangeRecord.clear();
        }
    }
}
