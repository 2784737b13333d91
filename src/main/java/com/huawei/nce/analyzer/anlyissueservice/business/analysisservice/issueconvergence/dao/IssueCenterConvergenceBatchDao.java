/*
 * Reads issues, valid diagnose results and issue-center relations in chunks, so that no single
 * query carries too many ids or rows. The two id-based methods cut the id list into slices of 500
 * and join each slice's results in slice order. The two center methods first read a total count,
 * then page through IssueCenterRelationDao at offsets that step by 500 and join the pages.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.dao;

import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueCenterCountInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueCenterRelationEntity;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.DiagnoseInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.IssueInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.DiagnoseInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * ir收敛算法批量数据查询DAO
 */
@Repository
public class IssueCenterConvergenceBatchDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(IssueCenterConvergenceBatchDao.class);
    @Autowired
    private DiagnoseInfoDao diagnoseInfoDao;
    @Autowired
    private IssueCenterRelationDao issueCenterRelationDao;
    @Autowired
    private IssueInfoDao issueInfoDao;

    /**
     * 根据issueId分批查询IssuePojo数据，每批500条
     *
     * @param issueIds 事件id集合
     * @return IssuePojo集合
     */
    public List<IssuePojo> queryIssueInfoByIssueIds(List<String> issueIds) {
        List<IssuePojo> allIssuePojos = new ArrayList<>(10);
        int i;
        // The loop runs while a full slice still leaves ids after it, and the last slice is always
        // queried after the loop. For 1200 ids it queries [0,500), [500,1000) and then
        // [1000,1200); for exactly 1000 it queries [0,500) then [500,1000). An empty list still
        // makes one call with an empty sublist.
        for (i = 0; (i + 1) * 500 < issueIds.size(); i++) {
            List<IssuePojo> curIssues = issueInfoDao.batchQueryIssueById(issueIds.subList(i * 500,
                    (i + 1) * 500));
            allIssuePojos.addAll(curIssues);
        }
        allIssuePojos.addAll(issueInfoDao.batchQueryIssueById(issueIds.subList(i * 500,
                issueIds.size())));
        LOGGER.debug("Have find issue num : {}", allIssuePojos.size());
        return allIssuePojos;
    }

    /**
     * 根据issueId集合批量查询diagnose生效数据，批量查询
     *
     * @param issueIds 事件集合
     * @return 诊断结果集合
     */
    public List<DiagnoseInfo> queryValidDiagnoseInfoByIssueIds(List<String> issueIds) {
        List<DiagnoseInfo> diagnoseInfos = new ArrayList<>(issueIds.size());
        int i;
        // Slicing is the same as in queryIssueInfoByIssueIds, including the final call for the
        // remainder, which is made even when the list is empty.
        for (i = 0; (i + 1) * 500 < issueIds.size(); i++) {
            List<DiagnoseInfo> curDiagnose = diagnoseInfoDao.queryValidDiagInfoByIssueIds(issueIds.subList(i * 500,
                    (i + 1) * 500));
            diagnoseInfos.addAll(curDiagnose);
        }
        diagnoseInfos.addAll(diagnoseInfoDao.queryValidDiagInfoByIssueIds(issueIds.subList(i * 500, issueIds.size())));
        return diagnoseInfos;
    }

    /**
     * 查询当前所有ir中心点记录
     *
     * @return IssueCenterRelationEntity集合
     */
    public List<IssueCenterRelationEntity> queryAllIssueCenterEntites() {
        int totalCount = issueCenterRelationDao.queryIncidentIssuesCount();
        List<IssueCenterRelationEntity> curAllIssueCenterRelation = new ArrayList<>(totalCount);
        // The page count is (totalCount - 1) / 500 + 1 with integer division, so 1001 rows give 3
        // pages at offsets 0, 500 and 1000. A count of 0 gives (-1)/500 = 0, so one page is still
        // read. The count is read once before paging, so the number of pages is fixed at that
        // moment.
        for (int index = 0; index < (totalCount - 1) / 500 + 1; index++) {
            List<IssueCenterRelationEntity> relationEntities = issueCenterRelationDao.
                    queryIssueCenterRelation(index * 500, 500);
            curAllIssueCenterRelation.addAll(relationEntities);
        }
        return curAllIssueCenterRelation;
    }

    /**
     * 查询每个中心包含的事件数目等相关信息，按照最新时间降序排序
     *
     * @return IssueCenterCountInfo集合
     */
    public List<IssueCenterCountInfo> queryEachIssueCenterCountInfo() {
        int totalCenterNum = issueCenterRelationDao.queryIssuesCenterNum();
        List<IssueCenterCountInfo> curIssueCenterCountInfos = new ArrayList<>(totalCenterNum);
        for (int index = 0; index < (totalCenterNum - 1) / 500 + 1; index++) {
            List<IssueCenterCountInfo> relationEntities = issueCenterRelationDao.
                    queryEachIssueCenterCountInfo(index * 500, 500);
            curIssueCenterCountInfos.addAll(relationEntities);
        }
        // Sorting runs after all pages are joined, so the whole result is ordered newest latest
        // time first; Comparator.comparing throws NullPointerException if any latest time is null.
        curIssueCenterCountInfos.sort(Comparator.comparing(IssueCenterCountInfo::getLatestTime).reversed());
        return curIssueCenterCountInfos;
    }
}
