package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.model.RecommendConfigItem;
import com.huawei.nce.anlydiagnoseservice.model.RecommendGroupDto;
import com.huawei.nce.anlydiagnoseservice.model.RecommendGroupItem;
import com.huawei.nce.anlydiagnoseservice.model.RecommendGroupItemsResponse;

import java.util.List;

/**
 * 内部接口【推荐配置】
 */
public interface NetworkIssueRecommendInnerService {
    
    /**
     * 查询推荐配置组的配置项列表
     *
     * @param groupId  groupId
     * @param keyword  查询关键字（作用于configItem）
     * @param pageNo   页数（页号）
     * @param pageSize 页大小(一页的内容数)
     * @return RecommendGroupItemsResponse 推荐配置组配置项列表
     * @throws ServiceException 异常
     */
    RecommendGroupItemsResponse queryRecommendGroupItems(String groupId, String keyword, int pageNo, int pageSize) throws ServiceException;
    
    /**
     * 查询推荐配置项列表
     *
     * @param keyword  查询关键字（作用于configItem）
     * @param pageNo   页数（页号）
     * @param pageSize 页大小(一页的内容数)
     * @return RecommendGroupItemsResponse 推荐配置项列表
     * @throws ServiceException 异常
     */
    RecommendGroupItemsResponse queryRecommendConfigItems(String keyword, int pageNo, int pageSize) throws ServiceException;
    
    /**
     * 配置推荐配置组配置项
     *
     * @param recommendGroupItems 推荐配置组配置项
     * @throws ServiceException 异常
     */
    void configRecommendGroupItems(List<RecommendGroupItem> recommendGroupItems) throws ServiceException;
    
    /**
     * 删除推荐配置组配置项
     *
     * @param recommendConfigItems 推荐配置组配置项
     * @throws ServiceException 异常
     */
    void delRecommendConfigGroupItems(List<RecommendConfigItem> recommendConfigItems) throws ServiceException;
    
    /**
     * 查询推荐配置组列表
     *
     * @return List<RecommendGroupDto> 推荐配置组配置列表
     * @throws ServiceException 异常
     */
    List<RecommendGroupDto> queryRecommendGroups() throws ServiceException;
}
