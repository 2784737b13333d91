package com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.mapper;

import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueRecommendInfo;
import com.huawei.nce.anlydiagnoseservice.model.RecommendConfigItem;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 网络问题智能推荐表
 *
 */
public interface NetworkIssueRecommendMapper {
    /**
     * 批量插入数据库
     *
     * @param recommendInfos 需要插入的数据
     */
    void insert(@Param("recommendInfos") List<NetworkIssueRecommendInfo> recommendInfos);

    /**
     * 根据家族名称查询推荐数据
     *
     * @param groupTags tags
     * @return 推荐数据
     */
    List<NetworkIssueRecommendInfo> selectRecommendInfosByGroupTags(@Param("groupTags") List<String> groupTags);

    /**
     * 根据不是这些家族的查询
     *
     * @param groupTags tags
     * @return 查询到的结果
     */
    List<NetworkIssueRecommendInfo> selectRecommendInfosByNotGroupTags(@Param("groupTags") List<String> groupTags);

    /**
     * 统计总的数据条数
     *
     * @return 表中总的条数
     */
    long selectRecommendInfoCount();

    /**
     * 分页查询推荐信息
     *
     * @param groupName 模糊查询的关键字
     * @param offset 跳过的条数
     * @param pageSize 返回的最大条数
     * @return 查询的结果
     */
    List<NetworkIssueRecommendInfo> selectRecommendInfosByFilter(@Param("filter") String groupName, @Param("offset") int offset, @Param("pageSize") int pageSize);

    /**
     * 根据groupTag itemTag删除数据
     *
     * @param recommendInfos 需要删除的数据
     */
    void deleteByGroupItemTag(@Param("recommendInfos") List<RecommendConfigItem> recommendInfos);

    /**
     * 返回所有数据
     *
     * @return 所有的问题数据
     */
    List<NetworkIssueRecommendInfo> selectAllRecommendInfos();

    /**
     * 带过滤条件的查询符合条件问题的数量
     *
     * @param groupName 根据名称过滤
     * @return 数量
     */
    Long selectAllRecommendInfosCountByFilter(String groupName);
}
