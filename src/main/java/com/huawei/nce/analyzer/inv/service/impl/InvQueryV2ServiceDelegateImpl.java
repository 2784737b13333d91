/*
 * Serves inventory and link queries from one parameterised pipeline. The request is first
 * validated, and any failure is reported by setting retCode 400 and a message on the response,
 * which is then returned. A valid request is translated step by step into a DataQuerySelector
 * through PerfInvUtil helpers: table names, distinct, date range, joins, columns, where, group by,
 * having and order. The selector is then run twice against the trafficinvcollectordb mapper, once
 * for a total count and once for the paged rows. Requests with a date range also trigger a second,
 * relation-table query.
 */
package com.huawei.nce.analyzer.inv.service.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.inv.constant.EnumPerfType;
import com.huawei.nce.analyzer.inv.dao.AnlyInvMapperMgr;
import com.huawei.nce.analyzer.inv.dao.mapper.DataQueryMapper;
import com.huawei.nce.analyzer.inv.model.DataQuerySelector;
import com.huawei.nce.analyzer.inv.service.delegate.InvQueryV2ServiceDelegate;
import com.huawei.nce.analyzer.inv.service.model.Expression;
import com.huawei.nce.analyzer.inv.service.model.InvDataResponse;
import com.huawei.nce.analyzer.inv.service.model.InvFilter;
import com.huawei.nce.analyzer.inv.service.model.InvOrder;
import com.huawei.nce.analyzer.inv.service.model.JoinTable;
import com.huawei.nce.analyzer.inv.service.model.PerfInvQueryRequest;
import com.huawei.nce.analyzer.inv.service.model.WhereFilter;
import com.huawei.nce.analyzer.inv.util.PerfInvUtil;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Description 查询接口(V2版)
 *
 */
@Component
public class InvQueryV2ServiceDelegateImpl implements InvQueryV2ServiceDelegate {
    /**
     * Format taking a field label and its rejected value.
     */
    private static final String ILLEGAL_MSG = "The %s (%s) is illegal, please check it";
    /**
     * Format taking only a field label, used when the field is missing or empty.
     */
    private static final String NULL_MSG = "The %s null, please check it";
    private static final Logger LOGGER = OssLogFactory.getLog(InvQueryV2ServiceDelegateImpl.class);
    /**
     * Source of MyBatis-style mappers; queryData asks it for a DataQueryMapper by class and
     * database name.
     */
    @Autowired
    AnlyInvMapperMgr mysqlProxy;

    /**
     * INV and LINK differ only in the table type passed down, which chooses the tables and how the
     * result is shaped.
     */
    @Override
    public InvDataResponse queryInvData(HttpContext context, PerfInvQueryRequest request) throws ServiceException {
        return queryData(request, EnumPerfType.INV.name());
    }

    @Override
    public InvDataResponse queryLinkData(HttpContext context, PerfInvQueryRequest request) throws ServiceException {
        return queryData(request, EnumPerfType.LINK.name());
    }

    /**
     * The response starts as 200/SUCCESS; the validators overwrite it on failure.
     */
    private InvDataResponse queryData(PerfInvQueryRequest request, String tableType) throws ServiceException {
        LOGGER.info("[InvQueryV2Service] the structure for querying the table is {}", JsonUtil.toJson(request));

        InvDataResponse response = new InvDataResponse();
        response.setRetCode(200);
        response.setRetInfo("SUCCESS");

        //校验数据
        try {
            // Validators throw IllegalArgumentException only after writing the 400 code and
            // message into response, so catching it and returning response reports the error to
            // the caller.
            verifyPerfInvQueryReq(request, response);
        } catch (IllegalArgumentException e) {
            LOGGER.error("[InvQueryV2Service] verifyPerfInvQueryReq is occur an Exception, {}", e.getMessage());
            return response;
        }

        DataQuerySelector selector = new DataQuerySelector();
        //映射转换
        Map<String, List<String>> aliasToList = PerfInvUtil.getAliasToList(request, tableType);
        //表名添加
        String resType = request.getRowFilter().getResType();
        // resType comes from the row filter, which verification has already checked is non-null
        // and non-empty.
        PerfInvUtil.appendTableName(request, tableType, selector, resType);

        //是否对结果进行去重,配置项:在PerfInvQueryRequest里面设置“enableDistinct”字段，true开启去重，false不去重
        selector.setEnableDistinct(request.getEnableDistinct());
        //查询数据区间
        PerfInvUtil.handleDateRange(request, selector);
        //设置表连接
        PerfInvUtil.handleMapping(request, selector, aliasToList);
        //设置查询字段
        PerfInvUtil.handleSelectFileds(request, selector, aliasToList);
        //设置where查询
        PerfInvUtil.handleWhereFilter(request, selector, aliasToList);
        //设置分组查询
        PerfInvUtil.handleGroupBy(request, selector, aliasToList);
        //设置分组过滤
        PerfInvUtil.handleHavingFilter(request, selector, aliasToList);
        //设置排序查询
        PerfInvUtil.handleOrderBy(request, selector, aliasToList);

        // The mapper is looked up by name on each call instead of being cached in a field.
        DataQueryMapper mapper = (DataQueryMapper) mysqlProxy.getMapperMgr().getMapper(DataQueryMapper.class,
            "trafficinvcollectordb");
        // Counting runs before handleLimit adds paging, so the total covers every matching row and
        // not just the current page.
        Integer totalDataSize = mapper.getTotalData(selector);
        LOGGER.warn("[InvQueryV2Service] totalData size is {}", totalDataSize);
        response.setTotalRecords(totalDataSize);
        //设置分页limit
        PerfInvUtil.handleLimit(request, selector, response);

        LOGGER.info("[InvQueryV2Service] data selector is " + JsonUtil.toJson(selector));
        List<Map<String, Object>> invDataList = mapper.getData(selector);

        // A date range switches to incremental output. The rows are split by PerfInvUtil, and
        // related link rows are queried separately. Without a range, the table type alone picks
        // the shaping.
        if (request.getDateRange() != null) {
            PerfInvUtil.handleIncrementInvDataList(request, invDataList, response);
            handleIncrementRelationDataList(request, response, resType, mapper);
        } else if (EnumPerfType.INV.name().equalsIgnoreCase(tableType)) {
            PerfInvUtil.handleCommonInvtoryData(request, invDataList, response);
        } else if (EnumPerfType.LINK.name().equalsIgnoreCase(tableType)) {
            // LINK results are returned as raw rows in relData.
            response.setRelData(invDataList);
        }

        // The mark is derived from the request and the unpaged total.
        response.setMark(PerfInvUtil.getResponseMark(request, totalDataSize));
        LOGGER.warn("[InvQueryV2Service] responseMark is " + response.getMark());
        LOGGER.warn("[InvQueryV2Service] invdata data size is " + response.getInvdata().size());
        LOGGER.warn("[InvQueryV2Service] getInvAddedData data size is " + response.getInvAddedData().size());
        LOGGER.warn("[InvQueryV2Service] getInvDeletedData data size is " + response.getInvDeletedData().size());
        LOGGER.warn("[InvQueryV2Service] getInvModifyData data size is " + response.getInvModifyData().size());
        LOGGER.warn("[InvQueryV2Service] getRelData data size is " + response.getRelData().size());
        return response;
    }

    /**
     * Builds a separate selector on the LINK table for the same resType, using relation columns
     * and a filter derived from the request. It applies the same date range and paging as the main
     * query.
     */
    private void handleIncrementRelationDataList(PerfInvQueryRequest request, InvDataResponse response, String resType,
        DataQueryMapper mapper) throws ServiceException {
        DataQuerySelector linkSelector = new DataQuerySelector();
        PerfInvUtil.appendTableName(request, EnumPerfType.LINK.name(), linkSelector, resType);

        PerfInvUtil.setRelaCloums(linkSelector);
        PerfInvUtil.buildRelationFilter(request, linkSelector);
        //查询数据区间
        PerfInvUtil.handleDateRange(request, linkSelector);
        //设置分页limit
        PerfInvUtil.handleLimit(request, linkSelector, response);
        // When no relation filter could be built, the query is skipped and relData is set to an
        // empty list instead of reading the whole link table.
        List<Map<String, Object>> linkDataList = new ArrayList<>();
        if (StringUtils.isNotEmpty(linkSelector.getFilterMapper())) {
            linkDataList = mapper.getData(linkSelector);
        }
        response.setRelData(linkDataList);
        LOGGER.warn("[InvQueryV2Service] linkDataList : {}", JsonUtil.toJson(linkDataList));
    }

    /**
     * vetifyRowFilter runs first because it ensures the request and its row filter are non-null,
     * which later checks dereference. The first failing check stops validation.
     */
    private void verifyPerfInvQueryReq(PerfInvQueryRequest request,
        InvDataResponse response) throws IllegalArgumentException {
        vetifyRowFilter(request, response);
        verificationOwner(request.getOwner(), response);
        vetifyLimit(request, response);
        vetifyOrder(request, response);
        vetifyDataRange(request, response);

        // Each joined table must also carry an ANLY or DM owner.
        if (CollectionUtils.isNotEmpty(request.getMapping())) {
            for (JoinTable joinTable : request.getMapping()) {
                verificationOwner(joinTable.getOwner(), response);
            }
        }

        vetifyWhereValues(request, response);
        vetifyMappingAliasName(request, response);
    }

    @Override
    public void vetifyWhereValues(PerfInvQueryRequest request, InvDataResponse response) throws IllegalArgumentException {
        WhereFilter whereFilters = request.getRowFilter().getFilters();
        if (whereFilters == null) {
            return;
        }
        List<Expression> expressionList = whereFilters.getFilters();
        if (CollectionUtils.isEmpty(expressionList)) {
            return;
        }
        for (Expression expression : expressionList) {
            if (StringUtils.containsIgnoreCase(String.valueOf(expression.getValue()), " or ")) {
                String errorMsg = String.format(ILLEGAL_MSG, "value", expression.getValue());
                LOGGER.error(errorMsg);
                response.setRetCode(400);
                response.setRetInfo(errorMsg);
                throw new IllegalArgumentException(errorMsg);
            }
        }
    }

    @Override
    public void vetifyDataRange(PerfInvQueryRequest request, InvDataResponse response) throws IllegalArgumentException {
        // With no date range, there is nothing to check, and queryData later uses the
        // non-incremental path.
        if (request.getDateRange() == null) {
            return;
        }
        // Both bounds must be non-negative. The message shows only the begin time, even when the
        // end time is the one that failed.
        if (request.getDateRange().getBeginTime() < 0 || request.getDateRange().getEndTime() < 0) {
            String errorMsg = String.format(ILLEGAL_MSG, "range", request.getDateRange().getBeginTime());
            LOGGER.error(errorMsg);
            response.setRetCode(400);
            response.setRetInfo(errorMsg);
            throw new IllegalArgumentException(errorMsg);
        }
    }

    @Override
    public void vetifyLimit(PerfInvQueryRequest request, InvDataResponse response) throws IllegalArgumentException {
        // Accepts pageNumber of 0 or more and pageSize from 0 to 3000 inclusive. For example, a
        // pageSize of 3001 is rejected.
        if (request.getPageNumber() < 0 || request.getPageSize() < 0
            || request.getPageSize() > 3000) {
            String errorMsg = "The pageNumber or pageSize is error, please check it";
            LOGGER.error(errorMsg);
            response.setRetCode(400);
            response.setRetInfo(errorMsg);
            throw new IllegalArgumentException(errorMsg);
        }
    }

    @Override
    public void vetifyRowFilter(PerfInvQueryRequest request, InvDataResponse response) throws IllegalArgumentException {
        // Response state is set before throwing so queryData can return it unchanged.
        if (request == null) {
            String errorMsg = String.format(NULL_MSG, "Request");
            LOGGER.error(errorMsg);
            response.setRetCode(400);
            response.setRetInfo(errorMsg);
            throw new IllegalArgumentException(errorMsg);
        }
        if (request.getRowFilter() == null) {
            String errorMsg = String.format(NULL_MSG, "RowFilter");
            LOGGER.error(errorMsg);
            response.setRetCode(400);
            response.setRetInfo(errorMsg);
            throw new IllegalArgumentException(errorMsg);
        }
        InvFilter invfilter = request.getRowFilter();
        if (StringUtils.isEmpty(invfilter.getResType())) {
            String errorMsg = String.format(NULL_MSG, "ResType");
            LOGGER.error(errorMsg);
            response.setRetCode(400);
            response.setRetInfo(errorMsg);
            throw new IllegalArgumentException(errorMsg);
        }
        // For owner ANLY, the resource type must not be made of digits only. For example, "123" is
        // rejected, while "123a" is allowed. Other owners may use numeric types.
        if ("ANLY".equalsIgnoreCase(request.getOwner()) && NumberUtils.isDigits(invfilter.getResType())) {
            String errorMsg = String.format(ILLEGAL_MSG, "ResType", invfilter.getResType());
            LOGGER.error(errorMsg);
            response.setRetCode(400);
            response.setRetInfo(errorMsg);
            throw new IllegalArgumentException(errorMsg);
        }
        // A null field list is rejected, but an empty list passes this check.
        if (invfilter.getFileds() == null) {
            String errorMsg = String.format(NULL_MSG, "SelectFileds");
            LOGGER.error(errorMsg);
            response.setRetCode(400);
            response.setRetInfo(errorMsg);
            throw new IllegalArgumentException(errorMsg);
        }
    }

    @Override
    public void vetifyOrder(PerfInvQueryRequest request, InvDataResponse response) throws IllegalArgumentException {
        if (CollectionUtils.isEmpty(request.getOderBys())) {
            return;
        }
        for (InvOrder invOrder : request.getOderBys()) {
            // Null order entries are ignored rather than rejected.
            if (invOrder == null) {
                continue;
            }
            String type = invOrder.getType();
            if (type == null) {
                String errorMsg = String.format(NULL_MSG, "orderType");
                LOGGER.error(errorMsg);
                response.setRetCode(400);
                response.setRetInfo(errorMsg);
                throw new IllegalArgumentException(errorMsg);
            }
            // Only ASC or DESC is accepted, in any case. For example, "asc" passes and "up" fails.
            if (!"ASC".equalsIgnoreCase(type) && !"DESC".equalsIgnoreCase(type)) {
                String errorMsg = String.format(ILLEGAL_MSG, "orderType", type);
                LOGGER.error(errorMsg);
                response.setRetCode(400);
                response.setRetInfo(errorMsg);
                throw new IllegalArgumentException(errorMsg);
            }
        }
    }

    @Override
    public void vetifyMappingAliasName(PerfInvQueryRequest request,
        InvDataResponse response) throws IllegalArgumentException {
        // Alias names are required only when the request joins other tables, and then the request
        // and every joined table need one.
        if (CollectionUtils.isEmpty(request.getMapping())) {
            return;
        }
        if (StringUtils.isEmpty(request.getAliasName())) {
            String errorMsg = String.format(NULL_MSG, "aliasName");
            LOGGER.error(errorMsg);
            response.setRetCode(400);
            response.setRetInfo(errorMsg);
            throw new IllegalArgumentException(errorMsg);
        }
        for (JoinTable joinTable : request.getMapping()) {
            if (StringUtils.isEmpty(joinTable.getAliasName())) {
                String errorMsg = String.format(NULL_MSG, "aliasName");
                LOGGER.error(errorMsg);
                response.setRetCode(400);
                response.setRetInfo(errorMsg);
                throw new IllegalArgumentException(errorMsg);
            }
        }
    }

    /**
     * Shared by the request owner and each join-table owner. The value must be non-empty and equal
     * to ANLY or DM, in any case.
     */
    private void verificationOwner(String owner, InvDataResponse response) throws IllegalArgumentException {
        if (StringUtils.isEmpty(owner)) {
            String errorMsg = String.format(NULL_MSG, "owner");
            LOGGER.error(errorMsg);
            response.setRetCode(400);
            response.setRetInfo(errorMsg);
            throw new IllegalArgumentException(errorMsg);
        }
        if (!"ANLY".equalsIgnoreCase(owner) && !"DM".equalsIgnoreCase(owner)) {
            String errorMsg = String.format(ILLEGAL_MSG, "owner", owner);
            LOGGER.error(errorMsg);
            response.setRetCode(400);
            response.setRetInfo(errorMsg);
            throw new IllegalArgumentException(errorMsg);
        }
    }
}
