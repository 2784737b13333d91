/*
 * Resolves UUIDs, and optionally long IDs, to IDMapV3 records through an IIDGenDao and keeps an
 * IDCache in step with what the database returns. The combined lookup goes straight to the
 * database and treats an empty result as an error. The UUID-only lookup reads the cache first,
 * queries the database only for keys it lacks, and settles for a partial or empty answer. Both
 * write every database row they fetch back into the cache before returning it.
 */
package com.huawei.puer.svc.idgenservice.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.idgenservice.cache.IDCache;
import com.huawei.puer.svc.idgenservice.constant.ErrCode;
import com.huawei.puer.svc.idgenservice.constant.ErrCodeMsgMgr;
import com.huawei.puer.svc.idgenservice.dao.inf.IIDGenDao;
import com.huawei.puer.svc.idgenservice.pojo.IDGenListPojo;
import com.huawei.puer.svc.idgenservice.pojo.IDMapV3;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 功能描述:IDList
 */
public final class IDList {

    private IDList() {
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(IDList.class);

    /**
     * 功能描述: 通过longid和uuid获取扩展ID
     *
     * @param longIDList longIDList
     * @param uuidIDList uuidIDList
     * @param idgenDao idgenDao
     * @param cache cache
     * @throws ServiceException 异常
     * @return List&lt;IDMapV3&gt;
     */
    public static List<IDMapV3> getExIDListByLongIDAndUUIDList(List<String> longIDList, List<String> uuidIDList,
        IIDGenDao idgenDao, IDCache cache) throws ServiceException {
        List<IDMapV3> result = new ArrayList<IDMapV3>(uuidIDList.size() + longIDList.size());
        // One query covers both lists; a result that matches only some of the requested IDs is
        // still accepted, because only a wholly empty result is rejected below.
        List<IDMapV3> exIDs = idgenDao.getExIDByUUIDAndLongid(new IDGenListPojo(uuidIDList, longIDList));
        if (CollectionUtils.isEmpty(exIDs)) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("There is no id in db:{}", uuidIDList);
            }
            ErrCodeMsgMgr.getInstance().throwServiceException(ErrCode.UUID_NOT_EXIST);
        }
        // Rows are cached before being returned so later UUID-only lookups can find them without
        // going to the database.
        cache.putV3ExtIDList(exIDs);
        result.addAll(exIDs);
        return result;
    }

    /**
     * 功能描述: 通过uuid获取扩展ID
     *
     * @param uuidList uuidList
     * @param idgenDao idgenDao
     * @param cache cache
     * @throws ServiceException Service异常
     * @return List&lt;IDMapV3&gt;
     */
    public static List<IDMapV3> getExIDListByUUIDList(List<String> uuidList, IIDGenDao idgenDao, IDCache cache)
        throws ServiceException {
        List<IDMapV3> result = new ArrayList<IDMapV3>(uuidList.size());

        // 先从redis中获取
        Map<String, String> cacheEntities = cache.getJedisValueByKey(uuidList);
        for (Map.Entry<String, String> entity : cacheEntities.entrySet()) {
            result.add(JsonUtil.fromJson(entity.getValue(), IDMapV3.class));
        }
        // disjunction keeps what appears on only one side, counting repeats: for uuids [a, b, c]
        // with only a cached, this yields [b, c], the keys still to fetch.
        List<String> notInJedisIDList = new ArrayList<String>(CollectionUtils.disjunction(uuidList,
            cacheEntities.keySet()));
        if (!notInJedisIDList.isEmpty()) {
            // 再从db中读
            List<IDMapV3> exIDs = idgenDao.getExIDByUUIDAndLongid(new IDGenListPojo(notInJedisIDList, null));
            if (CollectionUtils.isEmpty(exIDs)) {
                if (LOGGER.isErrorEnabled()) {
                    LOGGER.error("There is no id in db:{}", notInJedisIDList);
                }
                // Unlike the combined lookup, missing rows are not an error here; the caller gets
                // whatever the cache held, possibly an empty list.
                return result;
            }
            cache.putV3ExtIDList(exIDs);
            result.addAll(exIDs);
        }
        return result;
    }

}
