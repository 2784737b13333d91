/*
 * Reads, updates, inserts and deletes terminal access protocol parameter rows through a mapper
 * from the base DAO, passing each row as a string-keyed map. Callers use the key name id while the
 * table uses uuid, so methods rename id to uuid on input and uuid back to id on output through
 * TerminalAccessParamConverter. Requested fields and map keys are checked against DBConstant's
 * parameter attribute list before the mapper is called. Listing and counting share
 * FilterProcessor, which builds a SQL filter fragment from a descriptor and its data. Inserts
 * stamp createtime and updates stamp updatetime, both in whole seconds.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl;

import com.huawei.baize.base.time.TimeConvertUtils;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.constant.DBConstant;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf.ITerminalAccessProtocolParamDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.mapper.TerminalAccessProtocolParamMapper;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.util.FilterProcessor;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.util.SQLUtil;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.util.TerminalAccessParamConverter;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.util.ValidUtil;
import com.puer.framework.base.persistence.IBaseDao;
import com.misara.cbb.common.util.UUIDUtils;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 查询/更新/新增/删除 终端接入协议参数
 *
 */

public class TerminalAccessProtocolParamDao extends IBaseDao<TerminalAccessProtocolParamMapper> implements
    ITerminalAccessProtocolParamDao {
    /**
     * 协议参数uuid
     */
    private static final String UUID = "uuid";
    /**
     * 协议参数id
     */
    private static final String ID = "id";
    /**
     * 创建时间
     */
    private static final String CREATE_TIME = "createtime";
    /**
     * 更新时间
     */
    private static final String UPDATE_TIME = "updatetime";

    /**
     * 时间字段 毫秒转秒
     */
    private static final int MILLI_SECOND = 1000;
    private static final Logger LOGGER = OssLogFactory.getLogger(TerminalAccessProtocolParamDao.class);

    /**
     * 批量获取终端接入协议参数的一些信息
     *
     * @param attrList       字段列表
     * @param sortList       排序字段
     * @param filterDsc      过滤依据
     * @param filterData     过滤条件
     * @param pageNumber     页码
     * @param pageCapacity   每页数量
     * @return  参数列表
     */
    @Override
    public List<Map<String, Object>> batchGetTerminalAccessParam(List<String> attrList,
        List<String> sortList,
        String filterDsc,
        String filterData,
        String pageNumber,
        String pageCapacity) {
        // 获取参数的字段列表
        List<String> fieldList;
        // A null or empty attribute list, or one containing the keyword all, selects every known
        // column; otherwise the caller's list is used as given.
        if (CollectionUtils.isEmpty(attrList) || attrList.contains("all")) {
            fieldList = DBConstant.getTerminalAccessParamAttrList();
        } else {
            fieldList = attrList;
        }
        // Field names are renamed from id to uuid before validation, so the check sees table
        // column names.
        fieldList = TerminalAccessParamConverter.replaceListID2UUID(fieldList);

        // 确保查询字段中包含uuid
        if (!fieldList.contains(UUID) && !fieldList.contains(UUID.toUpperCase(Locale.ENGLISH))) {
            // uuid is always selected so that each returned row carries its key, which is renamed
            // to id before returning.
            fieldList.add(UUID);
        }
        // This check runs after uuid is added, so uuid must be an allowed attribute; any unknown
        // field gives an empty list instead of an exception.
        if (!ValidUtil.validAttrList(fieldList, DBConstant.getTerminalAccessParamAttrList())) {
            LOGGER.error("input attr is invalid!");
            return new ArrayList<>();
        }
        //服务接口中的为排序字段，数据库中为排序索引，所在不同字段名称不同。
        List<String> sortFieldList = TerminalAccessParamConverter.replaceListID2UUID(sortList);
        //服务接口中的为排序字段，数据库中为排序索引，所在不同字段名称不同。
        List<String> orderFieldList;
        // With no sort fields, rows come back in ascending uuid order, which keeps page order
        // stable between calls.
        if (sortFieldList.isEmpty()) {
            // 默认按uuid正序排列
            orderFieldList = Arrays.asList(UUID + " asc");
        } else {
            // Sort fields are turned into ORDER BY entries and checked against the same attribute
            // list.
            orderFieldList = SQLUtil.getOrderFieldList(sortFieldList, DBConstant.getTerminalAccessParamAttrList());
        }

        // 默认查询数量为200，如果查询参数中包含了页数和每页个数，则用分页查询
        long fromIndex = 0;
        // Without both paging strings, the query returns at most the first 200 rows. With them,
        // pages are zero-based: pageNumber 2 and pageCapacity 50 give fromIndex 100 and count 50.
        // Non-numeric text makes Long.parseLong throw NumberFormatException.
        long count = 200;
        if (!StringUtils.isEmpty(pageNumber) && !StringUtils.isEmpty(pageCapacity)) {
            // 查询的总量
            count = Long.parseLong(pageCapacity);
            // 查询起始索引
            fromIndex = Long.parseLong(pageNumber) * count;
        }
        //解析filter条件，获得filter字段
        String filterString = FilterProcessor.getFilterSql(filterDsc,filterData,DBConstant.getTerminalAccessParamAttrList());
        // The mapper receives the columns, the ordering, the filter SQL, the row offset and the
        // row count.
        List<Map<String, Object>> results = getMapper(TerminalAccessProtocolParamMapper.class).
            batchSelectCommonParam(fieldList, orderFieldList, filterString, fromIndex, count);
        // Database keys are lowercased first, so the uuid-to-id rename works on the same
        // lower-case names this class uses.
        List<Map<String, Object>> newResults = TerminalAccessParamConverter.transferMapKeyToLowerCase(results);
        TerminalAccessParamConverter.replaceMapsUUID2ID(newResults);
        return newResults;
    }

    /**
     * 批量更新终端接入协议参数
     *
     * @param listValues 请求参数
     * @return   更新后的列表
     */
    @Override
    public List<Map<String, Object>> batchUpdateTerminalAccessParam(List<Map<String, Object>> listValues)
        throws ServiceException {
        // Null or empty input is rejected with an exception rather than returning an empty list.
        if (CollectionUtils.isEmpty(listValues)) {
            LOGGER.warn("input listValues is empty!");
            throw new ServiceException("input listValues is empty!");
        }
        List<Map<String, Object>> results = new ArrayList<>();
        // ids are renamed to uuid inside the caller's own maps, so those maps are changed.
        TerminalAccessParamConverter.replaceMapsID2UUID(listValues);
        for (Map<String, Object> value : listValues) {
            Object idObj = value.get(UUID);
            // A map without a key aborts the whole batch, even though earlier maps have already
            // been passed to the mapper.
            if (idObj == null) {
                throw new ServiceException("uuid can not be null!");
            }
            String id = idObj.toString();
            // Only maps that updateParamById reports as updated (a non-empty result) are returned.
            // The map added is the request map itself, which now holds updatetime and id.
            if (!updateParamById(id, value).isEmpty()) {
                results.add(value);
            }
        }
        TerminalAccessParamConverter.replaceMapsUUID2ID(results);
        return results;
    }

    /**
     * 根据参数id更新参数
     *
     * @param uuid    参数id
     * @param data    参数数据
     * @return  返回更新数据
     */
    @Override
    public Map<String, Object> updateParamById(String uuid, Map<String, Object> data) {
        // Keys are checked before the id-to-uuid rename below. An unknown key returns an empty
        // map, which batchUpdateTerminalAccessParam treats as not updated.
        List<String> attrList = new ArrayList<>(data.keySet());
        if (!ValidUtil.validAttrList(attrList, DBConstant.getTerminalAccessParamAttrList())) {
            LOGGER.error("input attr is invalid!");
            return new HashMap<>();
        }
        // The current time is cut down to whole seconds, and the helper's millisecond value is
        // divided by 1000 to store seconds. For example, 1700000000000 becomes 1700000000.
        long tmpTime = TimeConvertUtils.localDateTimeToLongByCutDown(LocalDateTime.now(), ChronoUnit.SECONDS);
        // 毫秒转秒
        long updateTime = tmpTime / MILLI_SECOND;
        data.put(UPDATE_TIME, updateTime);
        // result and data are the same map, so removing uuid and adding id below also changes the
        // caller's map.
        Map<String, Object> result = data;
        // id转uuid
        TerminalAccessParamConverter.replaceMapID2UUID(data);
        // The key column is removed from the update data, because the row is addressed by the uuid
        // argument and its key should not be rewritten.
        if (data.containsKey(UUID)) {
            data.remove(UUID);
        }
        int ret = getMapper(TerminalAccessProtocolParamMapper.class).updateParamById(uuid, data);
        // The uuid is returned under id, so the response uses the caller's key name.
        result.put(ID, uuid);
        // Only exactly one affected row counts as success; zero or several rows give an empty map.
        return ret == 1 ? result : new HashMap<>();
    }

    /**
     * 根据终端接入协议参数uuid删除参数
     *
     * @param uuidList 终端接入协议参数uuid列表
     * @return   返回删除数量
     */
    @Override
    public int batchDeleteTerminalAccessParam(List<String> uuidList) {
        // -1 marks null or empty input and is distinct from 0 rows deleted.
        if (CollectionUtils.isEmpty(uuidList)) {
            LOGGER.warn("uuidList is null!");
            return -1;
        }
        return getMapper(TerminalAccessProtocolParamMapper.class).deleteParamByIdList(uuidList);
    }

    /**
     * 单个或批量添加参数
     *
     * @param listValues 资源初始化请求参数
     * @return  参数列表
     */
    @Override
    public List<Map<String, Object>> batchAddParam(List<Map<String, Object>> listValues) throws ServiceException {
        // An empty batch throws rather than returning an empty result.
        if (CollectionUtils.isEmpty(listValues)) {
            LOGGER.error("listValues is empty!");
            throw new ServiceException("input listValues is empty!");
        }
        TerminalAccessParamConverter.replaceMapsID2UUID(listValues);
        List<Map<String, Object>> results = new ArrayList<>();
        for (Map<String, Object> value : listValues) {
            // String.valueOf turns a missing key into the text null, so an absent uuid and an
            // empty uuid both get a newly generated one. A uuid that is supplied is checked by
            // ValidUtil.checkUuid instead.
            String uuid = String.valueOf(value.get(UUID));
            if (uuid.isEmpty() || "null".equals(uuid)) {
                value.put(UUID, UUIDUtils.createUuid());
            } else {
                ValidUtil.checkUuid(uuid);
            }
            // Validation runs after the uuid is set, so uuid is always among the checked keys. An
            // invalid key throws and stops the batch, and rows before it have already been
            // inserted.
            List<String> attrList = new ArrayList<>(value.keySet());
            if (!ValidUtil.validAttrList(attrList, DBConstant.getTerminalAccessParamAttrList())) {
                LOGGER.error("input attr is invalid!");
                throw new ServiceException("input attr is invalid!");
            }
            // Only inserted rows are reported, each as a new map holding just the key and the
            // createtime that addParam stamped.
            if (1 == addParam(value)) {
                Map<String, Object> retMap = new HashMap<>();
                retMap.put(UUID, value.get(UUID));
                retMap.put(CREATE_TIME, value.get(CREATE_TIME));
                results.add(retMap);
            }
        }
        TerminalAccessParamConverter.replaceMapsUUID2ID(results);
        return results;
    }

    /**
     * 添加参数
     *
     * @param data 参数数据
     * @return  执行语句返回值
     */
    private int addParam(Map<String, Object> data) {
        // 获取当前时间，精确到秒
        long tmpTime = TimeConvertUtils.localDateTimeToLongByCutDown(LocalDateTime.now(), ChronoUnit.SECONDS);
        // 毫秒转秒
        long createTime = tmpTime / MILLI_SECOND;
        // createtime is written into the caller's map, so batchAddParam can report the same value
        // after the insert.
        data.put(CREATE_TIME, createTime);
        return getMapper(TerminalAccessProtocolParamMapper.class).addOneParam(data);
    }

    /**
     * 根据参数id获取参数列表
     *
     * @param uuid     参数id
     * @param attrList 参数列表
     * @return  参数列表
     */
    @Override
    public Map<String, Object> getTerminalAccessParamById(String uuid, List<String> attrList) {
        // An empty or null uuid returns an empty map without running a query.
        if (StringUtils.isEmpty(uuid)) {
            LOGGER.error("id is null!");
            return new HashMap<>();
        }
        List<String> fieldList;
        if (CollectionUtils.isEmpty(attrList) || attrList.contains("all")) {
            fieldList = DBConstant.getTerminalAccessParamAttrList();
        } else {
            fieldList = attrList;
        }
        // Unlike the batch read, there is no id-to-uuid rename and validation comes before uuid is
        // appended, so the requested names must already be column names.
        if (!ValidUtil.validAttrList(fieldList, DBConstant.getTerminalAccessParamAttrList())) {
            LOGGER.error("input attr is invalid!");
            return new HashMap<>();
        }
        if (!fieldList.contains(UUID) && !fieldList.contains(UUID.toUpperCase(Locale.ENGLISH))) {
            // uuid is added after validation so the row still carries its key for renaming to id.
            fieldList.add(UUID);
        }
        // The mapper looks up a single row by uuid and selects only the listed fields.
        Map<String, Object> retMap = getMapper(TerminalAccessProtocolParamMapper.class).selectCommonParamById(uuid, fieldList);
        Map<String, Object> newResult = TerminalAccessParamConverter.transferMapKeyToLowerCase(retMap);
        TerminalAccessParamConverter.replaceMapUUID2ID(newResult);
        return newResult;
    }

    /**
     * 根据参数id，删除指定参数
     *
     * @param uuid 参数id
     */
    @Override
    public void deleteTerminalAccessParamById(String uuid) throws ServiceException {
        // Unlike the batch delete, an empty uuid throws here instead of returning a code.
        if (StringUtils.isEmpty(uuid)) {
            LOGGER.error("uuid is null!");
            throw new ServiceException("delete uuid is null!");
        }
        // The mapper's return value is discarded, so deleting a uuid that does not exist raises
        // nothing.
        getMapper(TerminalAccessProtocolParamMapper.class).deleteOneParamById(uuid);
    }

    /**
     * 根据终端接入协议信息filter，获取终端接入协议参数数量
     *
     * @param filterDesc   过滤依据
     * @param filterData   过滤条件
     * @return    参数总数量
     */
    @Override
    public int getParamCount(String filterDesc,String filterData) {
        // This uses the same filter parsing as batchGetTerminalAccessParam, so a count can be
        // paired with a paged list that uses the same filter.
        String filterString = FilterProcessor.getFilterSql(filterDesc,filterData,DBConstant.getTerminalAccessParamAttrList());
        return getMapper(TerminalAccessProtocolParamMapper.class).getParamCount(filterString);
    }
}
