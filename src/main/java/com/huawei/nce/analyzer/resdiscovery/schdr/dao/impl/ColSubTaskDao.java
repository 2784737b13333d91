/*
 * Inserts subtask rows and finds them by task id and subtask id through SubTaskMapper, fetching
 * the mapper per call.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.impl;

import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColSubTaskDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis.SubTaskMapper;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTask;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTaskExample;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.List;

public class ColSubTaskDao extends IBaseDao<SubTaskMapper> implements IColSubTaskDao
{
    public void createSubTask(SubTask record) {
        SubTaskMapper mapper = getMapper(SubTaskMapper.class);
        mapper.insert(record);
    }

    /**
     * Both conditions sit in one Criteria and must both hold. The result is a list that may be
     * empty or hold several rows.
     */
    public List<SubTask> getSubTaskByKey(String taskId,String subTaskId){
        SubTaskExample example = new SubTaskExample();
        example.createCriteria().andTaskidEqualTo(taskId).andSubtaskidEqualTo(subTaskId);
        SubTaskMapper mapper = getMapper(SubTaskMapper.class);
        return mapper.selectByExample(example);
    }
}
