/*
 * Stores subtask error rows and reads them back per task through SubTaskErrorMapper, either for
 * one position or deduplicated across the task.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.impl;

import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColSubTaskErrorDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis.SubTaskErrorMapper;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTaskError;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTaskErrorExample;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.List;

public class ColSubTaskErrorDao extends IBaseDao<SubTaskErrorMapper> implements IColSubTaskErrorDao
{
    public void addErrorData(SubTaskError err) {
        SubTaskErrorMapper mapper = getMapper(SubTaskErrorMapper.class);
        mapper.insert(err);
    }

    /**
     * Matches taskid and position together. Position is a byte, so int values must be cast before
     * they are passed.
     */
    public List<SubTaskError> getErrorsWithPosition(String taskId,byte position){
        SubTaskErrorExample example = new SubTaskErrorExample();
        example.createCriteria().andTaskidEqualTo(taskId).andPositionEqualTo(position);
        SubTaskErrorMapper mapper = getMapper(SubTaskErrorMapper.class);
        return mapper.selectByExample(example);
    }

    /**
     * Uses a dedicated mapper query that takes the bare task id; that mapper statement decides
     * what counts as distinct.
     */
    public List<SubTaskError>  getDistinctErrorsByTaskId(String taskId){
        SubTaskErrorMapper mapper = getMapper(SubTaskErrorMapper.class);
        return mapper.selectDistinctErrors(taskId);
    }
}
