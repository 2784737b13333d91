/*
 * Appends subtask result rows and reads them per task through SubTaskResultMapper, either all of
 * them or only those at one position. The mapper is fetched from IBaseDao on each call.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.impl;

import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColSubTaskResultDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis.SubTaskResultMapper;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTaskResult;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTaskResultExample;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.List;

public class ColSubTaskResultDao extends IBaseDao<SubTaskResultMapper> implements IColSubTaskResultDao
{

    public void addResultData(SubTaskResult record) {
        SubTaskResultMapper mapper = getMapper(SubTaskResultMapper.class);
        mapper.insert(record);
    }

    /**
     * Returns every result row whose taskid matches, in the order the mapper returns them.
     */
    public List<SubTaskResult> getSubTaskResultsByTaskId(String taskId) {
        SubTaskResultExample example = new SubTaskResultExample();
        example.createCriteria().andTaskidEqualTo(taskId);
        SubTaskResultMapper mapper = getMapper(SubTaskResultMapper.class);
        return mapper.selectByExample(example);
    }
    /**
     * Adds a position equality to the task filter in the same Criteria, so a row must match both.
     * The byte position means int values need a cast.
     */
    public List<SubTaskResult> getSubTaskResultsWithPosition(String taskId,byte position) {
        SubTaskResultExample example = new SubTaskResultExample();
        example.createCriteria().andTaskidEqualTo(taskId).andPositionEqualTo(position);
        SubTaskResultMapper mapper = getMapper(SubTaskResultMapper.class);
        return mapper.selectByExample(example);
    }

}
