/*
 * Splits large id lists into chunks of at most SPLIT_COUNT (200) before querying inventory or
 * relations, then joins the results of the chunks into one list. Inventory chunks go through
 * PerfInvService.queryInventory, which also pages each chunk, and relation chunks go through
 * PerfInvRelService.queryInvRel. The segment methods keep only the values of the returned data
 * maps and rethrow any ServiceException with a fixed message.
 */
package com.huawei.nce.anly.inv.cbb.anlyinv;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PerfInventoryUtil {
    /**
     * logger
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(PerfInventoryUtil.class);

    /**
     * splitCount 一次查询的引用id最大个数
     */
    private static final int SPLIT_COUNT = 200;

    private PerfInventoryUtil() {
        /**
         * no op.
         */
    }

    /**
     * 查询清单
     *
     * @param resType         资源类型，如果是Any，获取所有类型资源，必填
     * @param propertyList    获取的property列表，全量获取时可送null，非必填
     * @param filterMap       过滤条件，非必填
     * @return 资源清单查询结果
     * @throws ServiceException 异常消息
     */
    public static List<Map<String, Object>> queryGPInventory(String resType, List<String> propertyList,
                                                         Map<String, Object> filterMap)
            throws ServiceException {
        // With no filter there is nothing to split, so one query runs.
        if (filterMap == null || filterMap.isEmpty()) {
            return queryGPInventorySegment(resType, propertyList,filterMap);
        } else {
            // Only the first key in the map's iteration order is considered for splitting; list
            // values under other keys are sent whole in every chunk.
            String key = filterMap.entrySet().iterator().next().getKey();
            // If the first value is not a List, one query runs with the filter unchanged.
            if (!(filterMap.get(key) instanceof List)) {
                return queryGPInventorySegment(resType, propertyList,filterMap);
            }
            List<Object> values = (List)filterMap.get(key);
            List<Map<String, Object>> result = new LinkedList<>();
            // Runs size/200 + 1 chunks. For example, 450 values give queries of 200, 200 and 50.
            // Each chunk's filter holds all filter entries, with this key's value replaced by the chunk.
            for (int i = 0; i < values.size() / SPLIT_COUNT + 1; i++) {
                LOGGER.info("[Commoninfo]: splite num {}!", i + 1);
                // Each chunk works on a copy, so the caller's filterMap is never modified.
                Map<String, Object> filterSegment = new HashMap<>(filterMap);
                filterSegment.put(key, values.subList(i * SPLIT_COUNT, Math.min((i + 1) * SPLIT_COUNT, values.size())));
                result.addAll(queryGPInventorySegment(resType, propertyList, filterSegment));
            }
            return result;
        }
    }

    /**
     * 批量查询清单
     *@param resType         资源类型，如果是Any，获取所有类型资源，必填
     *@param propertyList    获取的property列表，全量获取时可送null，非必填
     * @param filterMap       过滤条件，非必填
     * @return 资源清单查询结果
     * @throws ServiceException 异常消息
     */
    public static List<Map<String, Object>> queryGPInventorySegment(String resType, List<String> propertyList,
                                                                    Map<String, Object> filterMap)
            throws ServiceException {
        LOGGER.info("query params: resType - {}, propertyList - {}, filterMap - {}",
                resType, propertyList, filterMap);
        try {
            // Pages at 1000 rows and, with no sort properties given, sorts by uuid ascending.
            PerfInvDatas perfInvDatas = PerfInvService.queryInventory(resType, filterMap, propertyList,null,null);
            LOGGER.info("perfInvDatas: {}", JsonUtil.toJson(perfInvDatas));
            // Keeps only the row maps; each still carries its res_ins_id from parsing.
            return new ArrayList<>(perfInvDatas.getDatas().values());
        } catch (ServiceException e) {
            LOGGER.error("getGPInv error {}", e.getMessage());
            // The new exception has a fixed message and no cause; the original message appears
            // only in the log.
            throw new ServiceException("queryGPInventory failed");
        }
    }

    /**
     * 查询清单关系
     *@param resType       资源关系类型，如果是Any，获取所有类型资源关系，必填
     *@param srcIDList     源端源端对象id
     * @param dstIDList    宿端id列表
     * @param dstResType   宿端资源类型
     * @return 资源对关系数据
     * @throws ServiceException 异常消息
     */
    public static List<Map<String, Object>> queryGPRelation(String resType,List<String> srcIDList, List<String> dstIDList,
                                              String dstResType) throws ServiceException {
        // The source list is split first; if both lists exceed 200, only the source list is
        // chunked and every chunk carries the full destination list.
        if (srcIDList != null && srcIDList.size() > SPLIT_COUNT) {
            List<Map<String, Object>> result = new LinkedList<>();
            // Runs size/200 + 1 chunks; 450 source ids give calls with 200, 200 and 50 ids.
            for (int i = 0; i < srcIDList.size() / SPLIT_COUNT + 1; i++) {
                LOGGER.info("[Commoninfo]: srcIDList splite num {}!", i + 1);
                result.addAll(queryGPRelationSegment(resType,
                        srcIDList.subList(i * SPLIT_COUNT, Math.min((i + 1) * SPLIT_COUNT, srcIDList.size())),
                        dstIDList,  dstResType));
            }
            return result;
        } else if (dstIDList != null && dstIDList.size() > SPLIT_COUNT) {
            List<Map<String, Object>> result = new LinkedList<>();
            for (int i = 0; i < dstIDList.size() / SPLIT_COUNT + 1; i++) {
                LOGGER.info("[Commoninfo]: dstIDList splite num {}!", i + 1);
                result.addAll(queryGPRelationSegment(resType,
                        srcIDList,
                        dstIDList.subList(i * SPLIT_COUNT, Math.min((i + 1) * SPLIT_COUNT, dstIDList.size())),
                        dstResType));
            }
            return result;
        } else {
            //srcIDList 和 dstIDList都小于等于SPLIT_COUNT
            return queryGPRelationSegment(resType,srcIDList, dstIDList,dstResType);
        }
    }

    /**
     * 批量查询清单关系
     *@param resType       资源关系类型，如果是Any，获取所有类型资源关系，必填
     *@param srcIDList     源端源端对象id
     * @param dstIDList    宿端id列表
     * @param dstResType   宿端资源类型
     * @return 资源对关系数据
     * @throws ServiceException 异常消息
     */
    public static List<Map<String, Object>> queryGPRelationSegment(String resType,List<String> srcIDList, List<String> dstIDList,
                                                           String dstResType) throws ServiceException {
        try {
            // Passes null as the final argument.
            PerfInvRelDatas perfInvRelDatas = PerfInvRelService.queryInvRel(resType, srcIDList, dstIDList, dstResType, null);
            LOGGER.info("perfInvRelDatas: {}", JsonUtil.toJson(perfInvRelDatas));
            // Keeps only the relation row maps from the returned data map.
            return new ArrayList<>(perfInvRelDatas.getDatas().values());
        } catch (ServiceException e) {
            LOGGER.error("getGPInvRelation error {}", e.getMessage());
            throw new ServiceException("queryGPInvRelation failed");
        }
    }
}
