/*
 * Serves history-record REST operations over the injected SearchRecordService: paged or id-based
 * lookup, single get, insert, update, delete, an action that returns the total count, and a full
 * listing. Request bodies are parsed into the service-package MOSearchRecord. Results are
 * converted into the API-package MOSearchRecord through ModelUtils.transferObject. Every method
 * except queryAllRecord records a start time and logs the elapsed milliseconds at warn level in a
 * finally block. Missing arguments raise IllegalArgumentException; only an IOException while
 * reading a body is turned into a ServiceException.
 */
package com.huawei.nce.analyzer.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.common.RequestInputStream;
import com.huawei.nce.analyzer.delegate.SearchRecordResourceDelegate;
import com.huawei.nce.analyzer.model.MOSearchRecord;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service.SearchRecordService;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.sqm.common.SQMPage;
import com.huawei.nce.analyzer.resdiscovery.util.ModelUtils;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * 历史记录接口实现类
 *
 */
@Component
public class SearchRecordResourceDelegateImpl implements SearchRecordResourceDelegate {
    /**
     * Bound by the bean name searchRecordService.
     */
    @Autowired
    @Qualifier("searchRecordService")
    private SearchRecordService service;

    private static final Logger LOGGER = LoggerFactory.getLogger(SearchRecordResourceDelegateImpl.class);

    /**
     * pageInfo takes precedence: when it is non-empty, it is parsed as an SQMPage JSON object and
     * ids is ignored. ids is used only when pageInfo is empty, and when both are empty the call
     * throws IllegalArgumentException.
     */
    @Override
    public List<MOSearchRecord> getByPage(final HttpContext context, final String pageInfo, final String ids)
        throws ServiceException {
        long start = System.currentTimeMillis();
        try {
            if (!StringUtils.isEmpty(pageInfo)) {
                SQMPage sqmPage = JsonUtil.fromJson(pageInfo, SQMPage.class);
                // Paging JSON that parses to null yields an empty list without calling the
                // service.
                if (null == sqmPage) {
                    return new ArrayList<MOSearchRecord>();
                }
                return toMOSearchRecordList(service.findByPage(sqmPage));
            } else {
                if (StringUtils.isEmpty(ids)) {
                    LOGGER.error("Illegal Args input, pageInfo and ids is empty");
                    throw new IllegalArgumentException("Illegal Args input, pageInfo and ids is empty");
                }
                // Ids are comma-separated longs, so "4,9" becomes [4, 9]. An empty or non-numeric
                // entry, as in "4,,9", makes Long.valueOf throw NumberFormatException.
                String[] idStrS = ids.split(",");
                List<Long> idLongs = new ArrayList<>(idStrS.length);
                for (String id : idStrS) {
                    idLongs.add(Long.valueOf(id));
                }
                return toMOSearchRecordList(service.getByIDs(idLongs));
            }
        } finally {
            long costTime = System.currentTimeMillis() - start;
            LOGGER.warn("Time-Cost to call get by page history records by page info: {}ms", costTime);
        }
    }

    /**
     * Carries the full List<MOSearchRecord> type so ModelUtils.transferObject can build a typed
     * list of the API-package record, which a class literal cannot express because of erasure.
     */
    static class SearchRdListType extends TypeReference<List<MOSearchRecord>> {
    }

    /**
     * Shared by both getByPage branches. queryAllRecord uses the same SearchRdListType, so all
     * these paths produce the same API-package list type.
     */
    private List<MOSearchRecord> toMOSearchRecordList(Object object) {
        return ModelUtils.transferObject(object, new SearchRdListType());
    }

    /**
     * update search record
     *
     * @param  context HttpContext
     */
    @Override
    public void update(final HttpContext context) throws ServiceException {
        long start = System.currentTimeMillis();
        try {
            // The stream is opened inside the try so that an IOException from reading the body is
            // caught below. The caught exception is replaced by a ServiceException that carries
            // only a message, so the cause is not attached.
            RequestInputStream inputStream = new RequestInputStream(context.getHttpServletRequest().getInputStream());
            String urlBody = inputStream.getBodyStr();
            if (StringUtils.isEmpty(urlBody)) {
                LOGGER.error("Illegal Args input, body is Empty");
                throw new IllegalArgumentException("Illegal Args input, body is Empty");
            }
            com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.MOSearchRecord record =
                JsonUtil.fromJson(urlBody,
                    com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.MOSearchRecord.class);

            // A body that parses to null is skipped, and the call returns without updating
            // anything.
            if (null != record) {
                service.update(record);
            }
        } catch (IOException e) {
            LOGGER.error("fail to update SearchRecord");
            throw new ServiceException("fail to update SearchRecord");
        } finally {
            long timeCost = System.currentTimeMillis() - start;
            LOGGER.warn("Time-Cost to call update history record: {}ms", timeCost);
        }
    }

    /**
     * add search record
     *
     * @param  context HttpContext
     */
    @Override
    public void add(final HttpContext context) throws ServiceException {
        long start = System.currentTimeMillis();
        try {
            // Body handling matches update; the parsed record goes to service.insert instead, and
            // a null parse result inserts nothing.
            RequestInputStream inputStream = new RequestInputStream(context.getHttpServletRequest().getInputStream());
            String urlBody = inputStream.getBodyStr();
            if (StringUtils.isEmpty(urlBody)) {
                LOGGER.error("Illegal Args input, body is Empty");
                throw new IllegalArgumentException("Illegal Args input, body is Empty");
            }
            com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.MOSearchRecord searchRecord =
                JsonUtil.fromJson(urlBody,
                    com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model.MOSearchRecord.class);

            if (null != searchRecord) {
                service.insert(searchRecord);
            }

        } catch (IOException e) {
            LOGGER.error("fail to add SearchRecord");
            throw new ServiceException("fail to add SearchRecord");
        } finally {
            long timeCost = System.currentTimeMillis() - start;
            LOGGER.warn("Time-Cost to call add history record: {}ms", timeCost);
        }
    }

    /***
     * delete SearchRecords
     *
     * @param  context HttpContext
     * @param  ids searchRecord ids
     */
    @Override
    public void delete(final HttpContext context, final String ids) throws ServiceException {
        long start = System.currentTimeMillis();
        try {
            if (StringUtils.isEmpty(ids)) {
                LOGGER.error("Illegal Args input, ids is empty");
                throw new IllegalArgumentException("Illegal Args input, ids is empty");
            }
            // The whole id list is parsed before service.delete is called, so one malformed entry
            // stops the call before any delete request is made.
            String[] idStrS = ids.split(",");
            List<Long> idLongs = new ArrayList<>(idStrS.length);
            for (String id : idStrS) {
                idLongs.add(Long.valueOf(id));
            }
            service.delete(idLongs);
        } finally {
            long timeCost = System.currentTimeMillis() - start;
            LOGGER.warn("Time-Cost to call delete history records: {}ms", timeCost);
        }
    }

    /***
     * action SearchRecords
     *
     * @param  context HttpContext
     * @param  actionID action id
     *
     * @return result Long
     */
    @Override
    public Long action(final HttpContext context, final String actionID) throws ServiceException {
        long start = System.currentTimeMillis();
        try {
            if (StringUtils.isEmpty(actionID)) {
                LOGGER.error("Illegal Args input, actionID is empty");
                throw new IllegalArgumentException("Illegal Args input, actionID is empty");
            }
            // statistics is the only supported action id and returns the total from
            // service.getAllCount; any other non-empty id throws IllegalArgumentException.
            if ("statistics".equals(actionID)) {
                return service.getAllCount();
            }
            throw new IllegalArgumentException("unknown action id");
        } finally {
            long timeCost = System.currentTimeMillis() - start;
            LOGGER.warn("Time-Cost to call action history records: {}ms", timeCost);
        }
    }

    /**
     * query all record
     *
     * @param  context HttpContext
     *
     * @return MOSearchRecord list
     */
    @Override
    public List<MOSearchRecord> queryAllRecord(final HttpContext context) throws ServiceException {
        // Unlike the other methods, this one neither validates input nor times the call; it
        // converts the full service listing with SearchRdListType.
        return ModelUtils.transferObject(service.queryAllRecord(), new SearchRdListType());
    }

    /**
     * get one history record by id
     *
     * @param  context HttpContext
     * @param  id The id of record
     *
     * @return MOSearchRecord
     */
    @Override
    public MOSearchRecord getOneRecord(final HttpContext context, final String id) throws ServiceException {
        long start = System.currentTimeMillis();
        try {
            if (StringUtils.isEmpty(id)) {
                LOGGER.error("Illegal Args input, id is empty");
                throw new IllegalArgumentException("Illegal Args input, id is empty");
            }
            // A single record needs no generic type, so a class literal is enough for the
            // conversion; the id must parse as a long.
            return ModelUtils.transferObject(service.get(Long.parseLong(id)), MOSearchRecord.class);
        } finally {
            long timeCost = System.currentTimeMillis() - start;
            LOGGER.warn("Time-Cost to call get one history record: {}ms", timeCost);
        }

    }
}
