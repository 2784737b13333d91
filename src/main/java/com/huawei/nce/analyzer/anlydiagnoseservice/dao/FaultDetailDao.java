/*
 * Inserts, queries and deletes fault detail records through the fault detail mapper returned by
 * the inherited getMapper. Writes and deletes that take an id list return early on a null or empty
 * list. The delete by issue and diagnose source also needs a non-empty issueId and a non-empty
 * array. The two queries and the expiry delete pass their arguments straight through. The insert
 * returns silently on empty input, while every delete logs a warning before returning.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.dao;

import com.huawei.nce.analyzer.anlycommon.ServiceCommonDao;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.FaultDetailEntity;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.mapper.FaultDetailMapper;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

/**
 * faultDetail db access
 *
 */
@Repository
public class FaultDetailDao extends ServiceCommonDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(FaultDetailDao.class);

    /**
     * 保存多条故障详情记录
     *
     * @param faultDetailEntities 故障详情列表
     */
    public void insertFaultDetails(List<FaultDetailEntity> faultDetailEntities) {
        // A null or empty list returns without a log line, unlike the delete guards below, so an
        // empty batch leaves no trace.
        if (CollectionUtils.isEmpty(faultDetailEntities)) {
            return;
        }
        getMapper(FaultDetailMapper.class).insertFaultDetails(faultDetailEntities);
    }

    /**
     * 批量删除额问题单的故障详情
     *
     * @param issueIds issueIds
     */
    public void deleteFaultDetailsByIssueIds(List<String> issueIds) {
        if (CollectionUtils.isEmpty(issueIds)) {
            LOGGER.warn("issueIds is empty");
            return;
        }
        getMapper(FaultDetailMapper.class).deleteFaultDetailsByIssueIds(issueIds);
    }

    /**
     * 按故障id批量删除故障详情
     *
     * @param faultIds faultIds
     */
    public void deleteFaultDetailsByFaultIds(List<String> faultIds) {
        if (CollectionUtils.isEmpty(faultIds)) {
            LOGGER.warn("faultIds is empty");
            return;
        }
        getMapper(FaultDetailMapper.class).deleteFaultDetailsByFaultIds(faultIds);
    }

    /**
     * 批量查询问题单的故障详情
     *
     * @param issueIds 问题单id list
     * @return 查询结果，包含故障详情列表
     */
    public List<FaultDetailEntity> queryFaultDetailsByIssueIds(List<String> issueIds) {
        // There is no check here, so a null or empty issueIds list reaches the mapper unchanged,
        // and the result for such input is whatever the mapper returns.
        return getMapper(FaultDetailMapper.class).queryFaultDetailsByIssueIds(issueIds);
    }

    /**
     * 根据故障id查询
     *
     * @param faultId 故障id
     * @return 返回详情
     */
    public FaultDetailEntity queryFaultDetailById(String faultId) {
        // A null or empty faultId is passed on unchecked, and whether a missing row comes back as
        // null depends on the mapper.
        return getMapper(FaultDetailMapper.class).queryFaultDetailById(faultId);
    }

    /**
     * 根据当前时间删除退订时间<=现在的项目的故障详情
     *
     * @param currentTime 当前时间戳
     */
    public void deleteFaultDetailsByExpireTime(long currentTime) {
        // currentTime has no range check, so zero or a negative value is passed through to the
        // mapper as given.
        getMapper(FaultDetailMapper.class).deleteFaultDetailsByExpireTime(currentTime);
    }

    /**
     * 删除手动操作故障(设备单节点 or 网络)
     */
    public void deleteFaultDetailByIssueIdAndDiagSource(String issueId, String[] diagnoseSource) {
        // This guard uses commons-lang3 StringUtils, so a null or "" issueId aborts but a
        // whitespace-only id passes. The array must be non-null and hold at least one element.
        if (StringUtils.isEmpty(issueId) || diagnoseSource == null || diagnoseSource.length == 0) {
            LOGGER.warn("Aborting, Illegal arguments, issueId: {}, diagnoseSource: {}", issueId, diagnoseSource);
            return;
        }
        getMapper(FaultDetailMapper.class).deleteFaultDetailByIssueIdAndDiagSource(issueId, diagnoseSource);
    }
}
