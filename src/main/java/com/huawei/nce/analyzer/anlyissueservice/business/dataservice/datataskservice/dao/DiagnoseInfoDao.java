/*
 * Repository for diagnosis records that gets a DiagnoseInfoMapper from CommonAbstractDao on each
 * call and hands it the data. Saving splits lists longer than 20 into inserts of 20. Deletion by
 * issue id goes through DbOperationUtils with a batch size of 500. The four location and
 * diagnosis-info queries return an empty list for null or empty id lists without calling the
 * mapper, while statisticsFaultType and deletion have no such guard.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.clouddragon.anlyissueservice.model.FaultTypeStatistics;
import com.huawei.nce.analyzer.anlycommon.utils.DbOperationUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.mapper.DiagnoseInfoMapper;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.DiagnoseInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.CommonAbstractDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Repository;

@Repository
public class DiagnoseInfoDao extends CommonAbstractDao {
    private static final Logger LOGGER = OssLogFactory.getLogger(DiagnoseInfoDao.class);
    private static final int BATCH_SIZE = 20;
    private static final int ISSUE_DELETE_SIZE = 500;

    /**
     * Returns true for null or empty input without touching the database, and again after
     * inserting; mapper exceptions are not caught here and reach the caller.
     */
    public boolean save(List<DiagnoseInfo> diagnoseInfos) {
        if (CollectionUtils.isEmpty(diagnoseInfos)) {
            LOGGER.warn("relations is empty,skip it ...");
            return true;
        }
        DiagnoseInfoMapper diagnoseInfoMapper = getMapper(DiagnoseInfoMapper.class);
        // 小于单次批量同步大小，则直接同步即可
        if (diagnoseInfos.size() <= BATCH_SIZE) {
            diagnoseInfoMapper.insertDiagnoseInfo(diagnoseInfos);
            return true;
        }
        // 否则使用批量同步操作
        List<DiagnoseInfo> buffer = new ArrayList<>(BATCH_SIZE);
        for (int i = 0; i < diagnoseInfos.size(); i++) {
            buffer.add(diagnoseInfos.get(i));
            if ((i + 1) % BATCH_SIZE == 0) {
                diagnoseInfoMapper.insertDiagnoseInfo(buffer);
                buffer.clear();
            }
        }
        if (CollectionUtils.isNotEmpty(buffer)) {
            diagnoseInfoMapper.insertDiagnoseInfo(buffer);
            buffer.clear();
        }
        return true;
    }

    /**
     * No empty check here; the ids and the mapper's delete method are passed to
     * DbOperationUtils.insertBatch with ISSUE_DELETE_SIZE as the batch size.
     */
    public void deleteByIssueId(List<String> issueIds) {
        DiagnoseInfoMapper diagnoseInfoMapper = getMapper(DiagnoseInfoMapper.class);
        DbOperationUtils.insertBatch(issueIds, diagnoseInfoMapper::deleteByIssueId, ISSUE_DELETE_SIZE);
    }

    /**
     * Passes the ids straight to the mapper with no empty-list guard, unlike the query methods
     * below.
     */
    public List<FaultTypeStatistics> statisticsFaultType(List<String> issueIds) {
        DiagnoseInfoMapper diagnoseInfoMapper = getMapper(DiagnoseInfoMapper.class);
        return diagnoseInfoMapper.statisticsFaultType(issueIds);
    }

    public List<String> queryFaultLocationByIssueId(List<String> issueIds){
        if (CollectionUtils.isEmpty(issueIds)){
            LOGGER.warn("[queryFaultLocationByIssueId] query condition is empty.");
            // A new mutable ArrayList is returned here, while the two diagnosis-info queries below
            // return the immutable Collections.emptyList().
            return new ArrayList<>(0);
        }
        return getMapper(DiagnoseInfoMapper.class).queryFaultLocationByIssueId(issueIds);
    }

    public List<String> queryTopoFaultLocation(List<String> issueIds){
        if (CollectionUtils.isEmpty(issueIds)){
            LOGGER.warn("[queryTopoFaultLocation] query condition is empty.");
            return new ArrayList<>(0);
        }
        return getMapper(DiagnoseInfoMapper.class).queryTopoFaultLocation(issueIds);
    }

    public List<DiagnoseInfo> queryDiagInfoByIssueIds (List<String> issueIds){
        if (CollectionUtils.isEmpty(issueIds)){
            LOGGER.warn("[queryFaultLocationByIssueId] query condition is empty.");
            return Collections.emptyList();
        }
        return getMapper(DiagnoseInfoMapper.class).queryDiagInfoByIssueIds(issueIds);
    }

    public List<DiagnoseInfo> queryValidDiagInfoByIssueIds(List<String> issueIds){
        if (CollectionUtils.isEmpty(issueIds)){
            LOGGER.warn("[queryValidDiagInfoByIssueIds] query condition is empty.");
            return Collections.emptyList();
        }
        return getMapper(DiagnoseInfoMapper.class).queryValidDiagInfoByIssueIds(issueIds);
    }
}
