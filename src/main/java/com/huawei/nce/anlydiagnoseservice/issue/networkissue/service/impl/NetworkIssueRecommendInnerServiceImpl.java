/*
 * Serves the disposal-recommendation configuration: paged queries, batch add and batch delete of
 * group/item tag pairs. Group-item and group listings are delegated to NetworkIssueRecommendUtil,
 * while configured items are read from and written through NetworkIssueRecommendDao. Adding reads
 * every stored row first and inserts only pairs not yet present, each with a fresh id, domain and
 * creation time. Adding and deleting both return without touching the DAO on an empty list, and
 * reject the whole batch with HTTP 400 if any entry lacks a group or item tag.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkIssueRecommendDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueRecommendInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkIssueRecommendInnerService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.NetworkIssueRecommendUtil;
import com.huawei.nce.anlydiagnoseservice.model.RecommendConfigItem;
import com.huawei.nce.anlydiagnoseservice.model.RecommendGroupDto;
import com.huawei.nce.anlydiagnoseservice.model.RecommendGroupItem;
import com.huawei.nce.anlydiagnoseservice.model.RecommendGroupItemsResponse;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 处置建议配置类
 *
 */
@Component
public class NetworkIssueRecommendInnerServiceImpl implements NetworkIssueRecommendInnerService {

    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkIssueRecommendInnerServiceImpl.class);

    /**
     * Injected by Spring; the query, add and delete methods all work on the rows this DAO holds.
     */
    @Autowired
    NetworkIssueRecommendDao recommendDao;

    @Override
    public RecommendGroupItemsResponse queryRecommendGroupItems(String groupTag, String filter, int offset,
                                                                int pageSize) throws ServiceException {
        // The groupTag is not logged, and filter, offset and page size reach the utility untrimmed
        // and unescaped.
        LOGGER.info("queryRecommendGroupItems filter is {}， offset is {}, rows is {}", filter, offset, pageSize);
        return NetworkIssueRecommendUtil.doGetRecommendItems(groupTag, offset, pageSize, filter);
    }

    @Override
    public RecommendGroupItemsResponse queryRecommendConfigItems(String filter, int offset,
                                                                 int pageSize) throws ServiceException {
        RecommendGroupItemsResponse recommendGroupItemsResponse = new RecommendGroupItemsResponse();
        // The logged filter is escaped but untrimmed, while both DAO calls below get the trimmed
        // and escaped form; a null or blank filter becomes "" for the DAO.
        LOGGER.info("queryRecommendConfigItems the filter is {}， offset is {}, rows is {}", escapeString(filter), offset,
                pageSize);
        // The total counts every row matching the filter regardless of offset and pageSize; for
        // example 23 matches with pageSize 10 gives totalNum 23 and at most 10 items per page.
        Long totalNum = recommendDao.selectAllRecommendInfosCountByFilter(escapeString(StringUtils.trim(filter)));
        recommendGroupItemsResponse.setTotalNum(totalNum);
        List<NetworkIssueRecommendInfo> networkIssueRecommendInfos =
                recommendDao.selectRecommendInfosByFilter(escapeString(StringUtils.trim(filter)), offset,
                pageSize);
        // Only tags and names are copied into the response items; id, domain and creation time are
        // left out.
        List<RecommendGroupItem> recommendGroupItems = networkIssueRecommendInfos.stream()
                .map(this::transferToRecommendGroupItem).collect(Collectors.toList());
        recommendGroupItemsResponse.setRecommendGroupItems(recommendGroupItems);
        return recommendGroupItemsResponse;
    }

    @Override
    public void configRecommendGroupItems(List<RecommendGroupItem> configRecommendGroupItemReq)
            throws ServiceException {
        if (configRecommendGroupItemReq.isEmpty()) {
            LOGGER.info("configRecommendGroupItems para is empty");
            return;
        }
        // One entry with an empty group or item tag rejects the whole batch before anything is
        // read or written.
        if (!checkParamValid(configRecommendGroupItemReq)) {
            LOGGER.error("check config para failed.");
            ServiceException ex = new ServiceException(null, "config recommend group param check failed");
            ex.setHttpCode(400);
            throw ex;
        }
        // Stored rows are loaded once, and each requested item is compared against all of them, so
        // cost grows with stored rows times requested items.
        List<NetworkIssueRecommendInfo> configList = recommendDao.selectAllRecommendInfos();
        List<NetworkIssueRecommendInfo> recommendInfos = configRecommendGroupItemReq.stream().
                filter(recommendInfo -> filterRecommendList(configList, recommendInfo))
                .map(this::transferToRecommendInfo)
                .collect(Collectors.toList());
        // When every requested pair already exists, the list passed here is empty.
        recommendDao.insertGroupItems(recommendInfos);
    }

    /**
     * Returns true to keep an item only when no stored row has both the same group tag and the
     * same item tag; StringUtils.equals treats two nulls as equal.
     */
    private boolean filterRecommendList(List<NetworkIssueRecommendInfo> configList, RecommendGroupItem info) {
        for (NetworkIssueRecommendInfo configInfo : configList) {
            if (StringUtils.equals(configInfo.getGroupTag(), info.getGroupTag())&&
                    StringUtils.equals(configInfo.getItemTag(), info.getItemTag())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void delRecommendConfigGroupItems(List<RecommendConfigItem> configRecommendGroupItemReq)
            throws ServiceException {
        if (configRecommendGroupItemReq.isEmpty()) {
            LOGGER.info("delRecommendConfigGroupItems para is empty");
            return;
        }
        // Same all-or-nothing rule as for adding: any entry missing a tag fails the batch with 400
        // and nothing is deleted.
        if (!checkDelParamValid(configRecommendGroupItemReq)) {
            LOGGER.error("check del param failed.");
            ServiceException ex = new ServiceException(null, "delete recommend group param check failed");
            ex.setHttpCode(400);
            throw ex;
        }
        recommendDao.deleteByGroupItemTag(configRecommendGroupItemReq);
    }

    @Override
    public List<RecommendGroupDto> queryRecommendGroups() throws ServiceException {
        return NetworkIssueRecommendUtil.doGetRecommendGroup();
    }

    private RecommendGroupItem transferToRecommendGroupItem(NetworkIssueRecommendInfo recommendInfo) {
        RecommendGroupItem recommendGroupItem = new RecommendGroupItem();
        recommendGroupItem.setGroupTag(recommendInfo.getGroupTag());
        recommendGroupItem.setGroupName(recommendInfo.getGroupName());
        recommendGroupItem.setItemTag(recommendInfo.getItemTag());
        recommendGroupItem.setItemName(recommendInfo.getItemName());
        return recommendGroupItem;
    }

    /**
     * Prefixes each underscore and percent sign with a backslash and maps null or empty to ""; for
     * example "a_b%" becomes "a\_b\%".
     */
    private String escapeString(String specialString) {
        if (StringUtils.isEmpty(specialString)) {
            return "";
        }
        return specialString.replace("_", "\\_").replace("%", "\\%");
    }

    private NetworkIssueRecommendInfo transferToRecommendInfo(RecommendGroupItem recommendGroupItem) {
        NetworkIssueRecommendInfo recommendInfo = new NetworkIssueRecommendInfo();
        recommendInfo.setGroupTag(recommendGroupItem.getGroupTag());
        recommendInfo.setGroupName(recommendGroupItem.getGroupName());
        // A null item tag is stored as "--".
        recommendInfo.setItemTag(recommendGroupItem.getItemTag() == null ? "--" : recommendGroupItem.getItemTag());
        recommendInfo.setItemName(recommendGroupItem.getItemName());
        // The id is a random UUID with hyphens removed, leaving 32 hex characters; the domain
        // comes from the group tag via the utility, and creation time is epoch milliseconds at
        // conversion.
        recommendInfo.setId(UUID.randomUUID().toString().replace("-", ""));
        recommendInfo.setDomain(NetworkIssueRecommendUtil.getDomainType(recommendGroupItem.getGroupTag()));
        recommendInfo.setCreateTime(System.currentTimeMillis());
        return recommendInfo;
    }

    /**
     * Fails on the first entry whose group or item tag is null or empty; checkDelParamValid
     * applies the same rule to delete requests.
     */
    private boolean checkParamValid(List<RecommendGroupItem> configRecommendGroupItemReq) {
        for (RecommendGroupItem param : configRecommendGroupItemReq) {
            if (StringUtils.isEmpty(param.getGroupTag()) || StringUtils.isEmpty(param.getItemTag())) {
                return false;
            }
        }
        return true;
    }

    private boolean checkDelParamValid(List<RecommendConfigItem> delRecommendGroupItemReq) {
        for (RecommendConfigItem param : delRecommendGroupItemReq) {
            if (StringUtils.isEmpty(param.getGroupTag()) || StringUtils.isEmpty(param.getItemTag())) {
                return false;
            }
        }
        return true;
    }
}
