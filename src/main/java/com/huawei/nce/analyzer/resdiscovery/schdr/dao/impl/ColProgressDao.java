/*
 * Maps progress records of collection tasks onto ColProgressMapper calls, obtaining the mapper
 * from IBaseDao per call. Single rows are addressed by ColProgressKey. Task-wide reads and deletes
 * match on taskid alone, so they cover every progress row under that task.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.impl;

import com.huawei.nce.analyzer.resdiscovery.schdr.dao.inf.IColProgressDao;
import com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis.ColProgressMapper;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColProgress;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColProgressExample;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.ColProgressKey;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.List;

public class ColProgressDao extends IBaseDao<ColProgressMapper> implements IColProgressDao
{
    public ColProgressDao()
    {
    }

    public ColProgress getColProgressByKey(ColProgressKey key)
    {
        ColProgressMapper mapper = getMapper(ColProgressMapper.class);
        return mapper.selectByPrimaryKey(key);
    }

    public int insertProgress(ColProgress record)
    {
        ColProgressMapper mapper = getMapper(ColProgressMapper.class);
        return mapper.insert(record);
    }

    /**
     * The selective update writes only the non-null fields of progress and leaves the other stored
     * columns as they are.
     */
    public int updateProgress(ColProgress progress)
    {
        ColProgressMapper mapper = getMapper(ColProgressMapper.class);
        return mapper.updateByPrimaryKeySelective(progress);
    }

    /**
     * Performs the same selective update as updateProgress; the two differ only in name.
     */
    public int updateFinish(ColProgress finish)
    {
        ColProgressMapper mapper = getMapper(ColProgressMapper.class);
        return mapper.updateByPrimaryKeySelective(finish);
    }

    public List<ColProgress> getTaskProgressByTaskId(String taskId)
    {
        ColProgressExample colExample = new ColProgressExample();
        colExample.createCriteria().andTaskidEqualTo(taskId);
        ColProgressMapper mapper = getMapper(ColProgressMapper.class);
        return mapper.selectByExample(colExample);
    }

    /**
     * ColSchdrModule.deleteTask calls this as the last of its six deletes. It returns how many
     * progress rows were removed.
     */
    public int deleteColTaskById(String colTaskId)
    {
        ColProgressExample colProgressExample = new ColProgressExample();
        colProgressExample.createCriteria().andTaskidEqualTo(colTaskId);
        ColProgressMapper mapper = getMapper(ColProgressMapper.class);
        return mapper.deleteByExample(colProgressExample);
    }

    /**
     * Runs a dedicated mapper statement instead of an Example, with no taskid filter in this code.
     */
    public int deleteColProgressAll()
    {
        ColProgressMapper mapper = getMapper(ColProgressMapper.class);
        return mapper.deleteColProgressAll();
    }
}
