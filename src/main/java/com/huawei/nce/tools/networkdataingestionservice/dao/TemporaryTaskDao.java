/*
 * Handles temporary task rows through the TemporaryTaskMapper fetched from the DaoHelper
 * singleton. One id can map to several rows, since selectTmpTaskById returns a list, and rows are
 * written in batches.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao;

import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.TemporaryTaskMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.TemporaryTaskPO;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class TemporaryTaskDao {

    public void insertTmpTaskBatch(List<TemporaryTaskPO> temporaryTaskPOs) {
        DaoHelper.getInstance().getMapper(TemporaryTaskMapper.class).insertTmpTaskBatch(temporaryTaskPOs);
    }

    public void deleteTmpTaskById(String tmpTaskId){
        DaoHelper.getInstance().getMapper(TemporaryTaskMapper.class).deleteTmpTaskById(tmpTaskId);
    }

    public List<TemporaryTaskPO> selectTmpTaskById(String tmpTaskId){
        return DaoHelper.getInstance().getMapper(TemporaryTaskMapper.class).selectTmpTaskById(tmpTaskId);
    }

    public List<String> selectNeIdsById(String tmpTaskId) {
        // Returns just the NeIds for a temporary task id, instead of the full rows that
        // selectTmpTaskById gives.
        return DaoHelper.getInstance().getMapper(TemporaryTaskMapper.class).selectNeIdsById(tmpTaskId);
    }

    public void deleteTmpTaskByMaxSaveNumber(int tmpTaskSaveMaxNum) {
        // The limit is forwarded as given; which rows go past tmpTaskSaveMaxNum and get deleted is
        // decided inside the mapper.
        DaoHelper.getInstance().getMapper(TemporaryTaskMapper.class).deleteTmpTaskByMaxSaveNumber(tmpTaskSaveMaxNum);
    }
}
