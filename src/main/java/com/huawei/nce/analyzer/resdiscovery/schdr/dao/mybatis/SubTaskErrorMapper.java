/*
 * Gives MyBatis mapper access to sub-task error rows keyed by a String task id. Rows are counted,
 * read, changed and deleted by that id or by example criteria. selectDistinctErrors lists a task's
 * errors without repeats.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.dao.mybatis;

import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTaskError;
import com.huawei.nce.analyzer.resdiscovery.schdr.domain.SubTaskErrorExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SubTaskErrorMapper {
    int countByExample(SubTaskErrorExample example);

    int deleteByExample(SubTaskErrorExample example);

    int deleteByPrimaryKey(String taskid);

    int insert(SubTaskError record);

    int insertSelective(SubTaskError record);

    List<SubTaskError> selectByExample(SubTaskErrorExample example);

    SubTaskError selectByPrimaryKey(String taskid);

    int updateByExampleSelective(@Param("record") SubTaskError record, @Param("example") SubTaskErrorExample example);

    int updateByExample(@Param("record") SubTaskError record, @Param("example") SubTaskErrorExample example);

    int updateByPrimaryKeySelective(SubTaskError record);

    int updateByPrimaryKey(SubTaskError record);
    
    /**
     * Takes the task id as a bare String, so the mapped statement receives it directly instead of
     * inside an example object.
     */
    List<SubTaskError> selectDistinctErrors(String taskID);
}
