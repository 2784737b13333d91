/*
 * Walks a list of issue centers and, on each next() call, takes consecutive centers until their
 * summed issue counts pass the page size, then loads the relations of those centers through the
 * DAO in one query. The field page is the cursor shared by hasNext and next, so each call starts
 * where the previous one stopped. Callers should check hasNext() before next(), which throws
 * NoSuchElementException once every center is consumed.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.iterator;

import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.dao.IssueCenterRelationDao;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueCenterCountInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueCenterRelationEntity;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.springframework.util.CollectionUtils;

/**
 * iterator for querying issue center relations page by page
 *
 */
public class IssueCenterIterator {
    private static final Logger LOGGER = LoggerFactory.getLogger(IssueCenterIterator.class);
    private final List<IssueCenterCountInfo> issueCenterCountInfo;
    private final IssueCenterRelationDao issueCenterRelationDao;

    /**
     * 每次分页查询的数据规模
     */
    private final int pageSize;
    /**
     * 下一个待查询中心的下标
     */
    private int page;

    public IssueCenterIterator(List<IssueCenterCountInfo> issueCenterCountInfo,
                               IssueCenterRelationDao issueCenterRelationDao, int pageSize) {
        this.issueCenterCountInfo = issueCenterCountInfo;
        this.page = 0;
        // A zero or negative page size falls back to 500.
        this.pageSize = pageSize <= 0 ? 500 : pageSize;
        this.issueCenterRelationDao = issueCenterRelationDao;
    }

    public boolean hasNext() {
        return this.page < this.issueCenterCountInfo.size();
    }

    public boolean isEmptyIter() {
        // CollectionUtils.isEmpty treats both a null list and an empty list as empty.
        return CollectionUtils.isEmpty(this.issueCenterCountInfo);
    }

    public List<IssueCenterRelationEntity> next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            // 数据规模为pageSize进行分页查询
            int curCount = 0;
            int i = this.page;
            List<String> centerIds = new ArrayList<>(10);
            for (; i < this.issueCenterCountInfo.size(); i++) {
                curCount = curCount + this.issueCenterCountInfo.get(i).getCenterIssueNum();
                centerIds.add(this.issueCenterCountInfo.get(i).getIssueCenterId());
                // The center that pushes the sum past pageSize is still included, so a page can
                // exceed pageSize: with 500 and counts 300, 300, 100 the first call takes 600
                // issues and the second takes 100. The i++ is needed because break skips the loop
                // increment; without it the next call would query the last center again.
                if (curCount > pageSize) {
                    i++;
                    LOGGER.debug("This page size : {} and centerIds : {}", curCount, centerIds);
                    break;
                }
            }
            List<IssueCenterRelationEntity> issueCenterRelationEntities = issueCenterRelationDao
                    .queryIssueCenterRelationByCenterIds(centerIds);
            // The cursor moves only after the query returns, so if the DAO throws, the same
            // centers are read on the next call.
            this.page = i;
            return issueCenterRelationEntities;
        }
    }
}
