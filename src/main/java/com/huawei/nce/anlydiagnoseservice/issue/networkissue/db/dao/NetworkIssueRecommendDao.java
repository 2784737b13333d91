/*
 * Reads and writes the recommendation configuration rows for network-element and alarm grouping
 * through NetworkIssueRecommendMapper. The lookups by group tags, included or excluded, return an
 * empty list for empty input without querying. The filtered page query and the filtered count take
 * the same filter string, so a caller can show a page and its total. Deletes by group-item tag and
 * inserts go through DbOperationUtils.insertBatch, each with its own chunk size.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.ServiceCommonDao;
import com.huawei.nce.anlydiagnoseservice.common.util.DbOperationUtils;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueRecommendInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.mapper.NetworkIssueRecommendMapper;
import com.huawei.nce.anlydiagnoseservice.model.RecommendConfigItem;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Repository;

/**
 * 网元、告警类序列化关注度配置dao类
 *
 */
@Repository
public class NetworkIssueRecommendDao extends ServiceCommonDao {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkIssueRecommendDao.class);
    /**
     * Chunk size for deleteByGroupItemTag.
     */
    private static final int BATCH_DELETE_SIZE = 500;
    /**
     * Chunk size for insertGroupItems.
     */
    private static final int BATCH_INSERT_SIZE = 50;

    /**
     * 根据group 查询关注度配置
     *
     * @param groupTags 序列化类型标签列表，为空时返回空列表
     * @return 关注度配置列表
     */
    public List<NetworkIssueRecommendInfo> selectRecommendInfosByGroupTags(List<String> groupTags) {
        // A null or empty tag list returns an immutable empty list and issues no query.
        if (CollectionUtils.isEmpty(groupTags)) {
            LOGGER.warn("groupTags can not be empty.");
            return Collections.emptyList();
        }
        return getMapper(NetworkIssueRecommendMapper.class).selectRecommendInfosByGroupTags(groupTags);
    }

    /**
     * 查询不属于指定序列化类型标签的关注度配置列表
     *
     * @param groupTags 序列化类型标签列表，为空时返回空列表
     * @return 关注度配置列表
     */
    public List<NetworkIssueRecommendInfo> selectRecommendInfosByNotGroupTags(List<String> groupTags) {
        // Empty input also yields an empty list here, not every configuration, even though
        // excluding no tags would otherwise match all rows.
        if (CollectionUtils.isEmpty(groupTags)) {
            LOGGER.warn("groupTags can not be empty.");
            return Collections.emptyList();
        }
        return getMapper(NetworkIssueRecommendMapper.class).selectRecommendInfosByNotGroupTags(groupTags);
    }

    /**
     * 查询关注度配置列表数目
     *
     * @return 关注度配置列表数目
     */
    public long selectRecommendConfigsCount() {
        // Counts all configuration rows with no filter; selectAllRecommendInfosCountByFilter is
        // the filtered count.
        return getMapper(NetworkIssueRecommendMapper.class).selectRecommendInfoCount();
    }

    /**
     * 通过筛选条件分页查询关注度配置信息
     *
     * @param filter   模糊搜索字段
     * @param offset   每页的偏移量
     * @param pageSize 每页的数量
     * @return 关注度配置列表
     */
    public List<NetworkIssueRecommendInfo> selectRecommendInfosByFilter(String filter, int offset, int pageSize) {
        LOGGER.info("the filter is {}, offset is {}, pageSize is {}", filter, offset, pageSize);
        // offset is a row offset, not a page number, and is passed to the mapper unchanged along
        // with pageSize.
        return getMapper(NetworkIssueRecommendMapper.class).selectRecommendInfosByFilter(filter, offset, pageSize);
    }

    /**
     * 需要根据网元组标签和具体异常标签集合进行删除
     *
     * @param groupItemTags 序列化标签关系对应的标签列表
     */
    public void deleteByGroupItemTag(List<RecommendConfigItem> groupItemTags) {
        NetworkIssueRecommendMapper mapper = getMapper(NetworkIssueRecommendMapper.class);
        // Each RecommendConfigItem carries the group and item tags that the mapper's delete
        // matches on; the items are handed over in BATCH_DELETE_SIZE chunks.
        DbOperationUtils.insertBatch(groupItemTags, mapper::deleteByGroupItemTag, BATCH_DELETE_SIZE);
    }

    /**
     * 保存序列化信息
     *
     * @param recommendInfos 序列化信息
     */
    public void insertGroupItems(List<NetworkIssueRecommendInfo> recommendInfos) {
        // The whole list is serialized to JSON for the log before the insert, so the cost of
        // logging grows with the list size.
        LOGGER.info("the recommendInfos is {}", JsonUtil.toJson(recommendInfos));
        DbOperationUtils.insertBatch(recommendInfos,
                getMapper(NetworkIssueRecommendMapper.class)::insert, BATCH_INSERT_SIZE);
    }

    /**
     * 查询所有异常序列化关系
     *
     * @return 序列化信息
     */
    public List<NetworkIssueRecommendInfo> selectAllRecommendInfos() {
        LOGGER.info("get all recommend infos");
        // Returns every relation row with no filter or paging.
        return getMapper(NetworkIssueRecommendMapper.class).selectAllRecommendInfos();
    }

    /**
     * 根据模糊查询条件查询网元异常序列化配置信息的数目
     *
     * @param filter 模糊查询字符串
     * @return 序列化信息数目
     */
    public Long selectAllRecommendInfosCountByFilter(String filter) {
        // Pairs with selectRecommendInfosByFilter: the same filter string gives the total for
        // paging over those results.
        return getMapper(NetworkIssueRecommendMapper.class).selectAllRecommendInfosCountByFilter(filter);
    }
}
