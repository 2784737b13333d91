/*
 * Declares a MyBatis mapper for temporary task rows, with batch insert, lookups and deletion by
 * task id, and trimming by a maximum saved count.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao.mapper;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.TemporaryTaskPO;

import java.util.List;

public interface TemporaryTaskMapper {
    /**
     * The unannotated list is exposed to the statement as list and collection.
     */
    void insertTmpTaskBatch(List<TemporaryTaskPO> scanResultInfos);

    void deleteTmpTaskById(String taskId);

    List<TemporaryTaskPO> selectTmpTaskById(String taskId);

    List<String> selectNeIdsById(String taskId);

    /**
     * The int is a primitive, so it is always bound as a number and never as null.
     */
    void deleteTmpTaskByMaxSaveNumber(int maxTmpTaskSaveNumber);
}
