package com.huawei.nce.anlydiagnoseservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.model.RecommendConfigItem;
import com.huawei.nce.anlydiagnoseservice.model.RecommendGroupDto;
import com.huawei.nce.anlydiagnoseservice.model.RecommendGroupItem;
import com.huawei.nce.anlydiagnoseservice.model.RecommendGroupItemsResponse;

import java.util.List;

/**
 * NetworkIssueRecommendServiceDelegate
 *
 */
public interface NetworkIssueRecommendServiceDelegate {
    /**
     * queryRecommendConfigItems
     *
     * @param context HttpContext
     * @param name String
     * @param pageNo Integer
     * @param pageSize Integer
     * @return RecommendGroupItemsResponse
     * @throws ServiceException ServiceException
     */
    RecommendGroupItemsResponse queryRecommendConfigItems(HttpContext context, String name,
        Integer pageNo, Integer pageSize)
        throws ServiceException;

    /**
     * configRecommendGroupItems
     *
     * @param context HttpContext
     * @param recommendGroupItems List
     * @throws ServiceException ServiceException
     */
    void configRecommendGroupItems(HttpContext context,
        List<RecommendGroupItem> recommendGroupItems)
        throws ServiceException;

    /**
     * delRecommendConfigGroupItems
     *
     * @param context HttpContext
     * @param recommendConfigItems List
     * @throws ServiceException ServiceException
     */
    void delRecommendConfigGroupItems(HttpContext context,
        List<RecommendConfigItem> recommendConfigItems)
        throws ServiceException;

    /**
     * queryRecommendGroupItems
     *
     * @param context HttpContext
     * @param groupType String
     * @param name String
     * @param pageNo Integer
     * @param pageSize Integer
     * @return RecommendGroupItemsResponse
     * @throws ServiceException ServiceException
     */
    RecommendGroupItemsResponse queryRecommendGroupItems(HttpContext context, String groupType,
        String name, Integer pageNo, Integer pageSize)
        throws ServiceException;

    /**
     * queryRecommendGroups
     *
     * @param context HttpContext
     * @return RecommendGroupDto list
     * @throws ServiceException ServiceException
     */
    List<RecommendGroupDto> queryRecommendGroups(HttpContext context)
        throws ServiceException;
}
