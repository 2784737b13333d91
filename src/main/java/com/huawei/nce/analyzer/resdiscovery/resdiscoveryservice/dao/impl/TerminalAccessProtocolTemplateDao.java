/*
 * Reads, updates, inserts and deletes terminal access protocol templates through a mapper from the
 * base DAO, returning rows as maps whose keys are lowercased. Writes check keys against
 * DBConstant's template attribute list, rename id to uuid in the caller's map, and stamp
 * createtime or updatetime in whole seconds. Unlike the parameter DAO, results here keep the key
 * as uuid and never rename it back to id. Name-based methods list templates by name and check
 * whether a name is already taken.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl;

import com.huawei.baize.base.time.TimeConvertUtils;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.constant.DBConstant;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf.ITerminalAccessProtocolTemplateDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.mapper.TerminalAccessProtocolTemplateMapper;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.util.TerminalAccessParamConverter;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.util.ValidUtil;
import com.puer.framework.base.persistence.IBaseDao;
import com.misara.cbb.common.util.UUIDUtils;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 查询/更新/新增/删除 终端接入协议模板
 *
 */

public class TerminalAccessProtocolTemplateDao extends IBaseDao<TerminalAccessProtocolTemplateMapper> implements
    ITerminalAccessProtocolTemplateDao {
    private static final String UUID = "uuid";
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
    private static final Logger LOGGER = OssLogFactory.getLogger(ITerminalAccessProtocolTemplateDao.class);

    /**
     * 获取所有终端接入协议模板
     *
     * @return   列表
     */
    @Override
    public List<Map<String, Object>> getAllTerminalAccessTemplates() {
        // All rows are returned with no filter or paging, and only their keys are lowercased.
        List<Map<String, Object>> results = getMapper(TerminalAccessProtocolTemplateMapper.class).selectAllTemplates();
        return TerminalAccessParamConverter.transferMapKeyToLowerCase(results);
    }

    /**
     * 批量删除终端接入类型模板
     *
     * @param uuidList 包含参数uuid列表
     * @return   删除数量
     */
    @Override
    public int batchDeleteTerminalAccessTemplate(List<String> uuidList) {
        // -1 marks null or empty input and is distinct from 0 rows deleted.
        if (CollectionUtils.isEmpty(uuidList)) {
            LOGGER.warn("uuidList is null!");
            return -1;
        }
        return getMapper(TerminalAccessProtocolTemplateMapper.class).deleteTemplateByIdList(uuidList);
    }

    /**
     * 根据终端接入方式名称获取相关信息
     *
     * @param name 终端接入方式名称
     * @return  包含参数名字的列表
     */
    @Override
    public List<Map<String, Object>> getTerminalAccessTemplateByName(String name) {
        // The name is passed to the mapper as given; unlike checkTemplateNameExist, there is no
        // empty check.
        List<Map<String, Object>> results = getMapper(TerminalAccessProtocolTemplateMapper.class).selectTemplateByName(name);
        return TerminalAccessParamConverter.transferMapKeyToLowerCase(results);
    }

    /**
     * 更新终端接入类型模板
     *
     * @param uuid    终端接入协议模板uuid
     * @param data    终端接入协议模板数据
     * @return  包含执行结果的map
     */
    @Override
    public Map<String, Object> updateTerminalAccessTemplateById(String uuid, Map<String, Object> data) {
        // Keys are checked against the template attribute list before the id-to-uuid rename. A bad
        // key returns an empty map and no update is run.
        List<String> attrList = new ArrayList<>(data.keySet());
        if (!ValidUtil.validAttrList(attrList, DBConstant.getTerminalAccessTempAttrList())) {
            LOGGER.error("input attr is invalid!");
            return new HashMap<>();
        }
        // The time is cut down to whole seconds, and the millisecond value is divided by 1000. For
        // example, 1700000000000 becomes 1700000000.
        long tmpTime = TimeConvertUtils.localDateTimeToLongByCutDown(LocalDateTime.now(), ChronoUnit.SECONDS);
        // 毫秒转秒
        long updateTime = tmpTime / MILLI_SECOND;
        data.put(UPDATE_TIME, updateTime);
        // id is renamed to uuid in place and then removed, so the row is addressed only by the
        // uuid argument and its key column is not rewritten.
        TerminalAccessParamConverter.replaceMapID2UUID(data);
        if (data.containsKey(UUID)) {
            data.remove(UUID);
        }
        int ret = getMapper(TerminalAccessProtocolTemplateMapper.class).updateTemplateById(uuid, data);
        // On success, the caller's own map is returned, now holding updatetime and neither uuid
        // nor id.
        return ret == 1 ? data : new HashMap<>();
    }

    /**
     * 添加一个终端接入协议类型模板
     *
     * @param data 终端接入协议类型模板数据
     * @return  执行结果
     */
    @Override
    public Map<String, Object> addTerminalAccessTemplate(Map<String, Object> data) throws ServiceException {
        // An empty map throws; a null map fails at this call with NullPointerException.
        if (data.isEmpty()) {
            LOGGER.error("insert data is empty!");
            throw new ServiceException("input data is empty!");
        }
        TerminalAccessParamConverter.replaceMapID2UUID(data);
        // String.valueOf turns a missing key into the text null, so an absent or empty uuid is
        // replaced by a generated one, and a supplied uuid is checked.
        String uuid = String.valueOf(data.get(UUID));
        if (uuid.isEmpty() || "null".equals(uuid)) {
            data.put(UUID, UUIDUtils.createUuid());
        } else {
            ValidUtil.checkUuid(uuid);
        }
        // Validation comes after the uuid is set, so uuid must be an allowed template attribute.
        List<String> attrList = new ArrayList<>(data.keySet());
        if (!ValidUtil.validAttrList(attrList, DBConstant.getTerminalAccessTempAttrList())) {
            LOGGER.error("input attr is invalid!");
            throw new ServiceException("input attr is invalid!");
        }
        // 获取当前时间，精确到秒
        long tmpTime = TimeConvertUtils.localDateTimeToLongByCutDown(LocalDateTime.now(), ChronoUnit.SECONDS);
        // 毫秒转秒
        long createTime = tmpTime / MILLI_SECOND;
        // createtime is added after validation, so it is never checked against the attribute list.
        data.put(CREATE_TIME, createTime);
        int ret = getMapper(TerminalAccessProtocolTemplateMapper.class).addOneTemplate(data);
        // A failed insert returns an empty map rather than throwing. Success returns only the key,
        // still named uuid, and createtime.
        Map<String, Object> result = new HashMap<>();
        if (ret == 1) {
            result.put(UUID, data.get(UUID));
            result.put(CREATE_TIME, data.get(CREATE_TIME));
        }
        return result;
    }

    /**
     * 根据终端接入协议模板uuid获取相关信息
     *
     * @param uuid     终端接入类型模板uuid
     * @param attrList 模板字段列表，若为空默认返回全部字段
     * @return 包含相关信息的map
     */
    @Override
    public Map<String, Object> getTerminalAccessTemplateById(String uuid, List<String> attrList) {
        if (StringUtils.isEmpty(uuid)) {
            LOGGER.error("id is null!");
            return new HashMap<>();
        }
        List<String> fileList;
        // Only a null or empty list selects all fields. The all keyword is not handled here and
        // uuid is not appended, so the key is returned only if it was requested.
        if (CollectionUtils.isEmpty(attrList)) {
            fileList = DBConstant.getTerminalAccessTempAttrList();
        } else {
            fileList = attrList;
        }
        if (!ValidUtil.validAttrList(fileList, DBConstant.getTerminalAccessTempAttrList())) {
            LOGGER.error("input attr is invalid!");
            return new HashMap<>();
        }
        Map<String, Object> retMap = getMapper(TerminalAccessProtocolTemplateMapper.class).selectTemplateById(uuid, fileList);
        return TerminalAccessParamConverter.transferMapKeyToLowerCase(retMap);
    }

    /**
     * 检查模板名是否存在
     * @param name 模板名
     * @return 是否存在标识
     */
    @Override
    public boolean checkTemplateNameExist(String name) {
        // An empty or null name counts as not existing and is never queried; otherwise any
        // non-zero count means the name is taken.
        if (!StringUtils.isEmpty(name)) {
            int ret = getMapper(TerminalAccessProtocolTemplateMapper.class).getCountByName(name);
            return ret != 0;
        } else {
            return false;
        }
    }
}
