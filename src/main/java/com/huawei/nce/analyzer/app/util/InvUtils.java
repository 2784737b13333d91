/*
 * Reads device records through two DAOs. Spring's instance setters copy the DAOs into static
 * fields, so the static methods work only after the component has been wired. Device queries on
 * meDetailDao go through batchGetAllMes, which counts the matches first and then fetches
 * fixed-size pages. Access-parameter queries on terminalAccessProtocolParamDao go through
 * queryAllResourceFromInv, which pages until a short page comes back. Filters are a description
 * with named placeholders plus a JSON map of values, and returned attribute maps are read with
 * upper-cased keys.
 */
package com.huawei.nce.analyzer.app.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.sbi.model.NE;
import com.huawei.nce.analyzer.app.vo.InventoryCriteria;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl.MeDetailDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl.TerminalAccessProtocolParamDao;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 为了提供所需的Me属性，提供一些设备的封装工具方法
 */
@Component
public final class InvUtils {
    private static final Logger LOGGER = OssLogFactory.getLogger(InvUtils.class);

    /**
     * highest amount of devices(uuids) used to query once InventoryService
     */
    public static final int INV_MAX_SIZE = 1000;

    /**
     * 一次性查询时设备ID(UUID)最大个数。
     */
    public static final int MAX_UUIDS_PER_QUERY_IN_URL = 100;

    /**
     * For attribute:设备ID
     * For description:设备ID
     */
    private static final String RES_ID = "resId";

    /**
     * For attribute:设备名称
     * For description:设备名称
     */
    private static final String SHOW_NAME = "showName";

    /**
     * For attribute:设备IP
     * For description:设备IP
     */
    private static final String IP_ADDR = "ipAddr";

    /**
     * Static, and null until setMeD is called, so any query before Spring wiring fails with
     * NullPointerException.
     */
    private static MeDetailDao meDetailDao;

    private static TerminalAccessProtocolParamDao terminalAccessProtocolParamDao;

    private InvUtils() {
    }

    /**
     * Spring calls this on the bean instance; it only forwards to the static setter, so every
     * static method sees the same DAO.
     */
    @Autowired
    public void setMeD(MeDetailDao meDetailDao) {
        InvUtils.setMedetailDao(meDetailDao);
    }

    /**
     * set variable
     *
     * @param meDetailDao meDetailDao
     */
    public static void setMedetailDao(MeDetailDao meDetailDao) {
        InvUtils.meDetailDao = meDetailDao;
    }

    /**
     * set a variable
     *
     * @param terminalAccessProtocolParamDao terminalAccessProtocolParamDao
     */
    @Autowired
    public void setParamDao(TerminalAccessProtocolParamDao terminalAccessProtocolParamDao) {
        InvUtils.setTerminalAccessProtocolParamDao(terminalAccessProtocolParamDao);
    }

    /**
     * set a variable
     *
     * @param terminalAccessProtocolParamDao terminalAccessProtocolParamDao
     */
    public static void setTerminalAccessProtocolParamDao(
            TerminalAccessProtocolParamDao terminalAccessProtocolParamDao) {
        InvUtils.terminalAccessProtocolParamDao = terminalAccessProtocolParamDao;
    }

    /**
     * get a list of ne info from {resId:ne.resId}
     *
     * @param ids list of uuid
     * @return List of ne info
     */
    public static List<Map<String, Object>> queryMeByIds(Collection<String> ids) {
        // Null or empty input returns an empty list. Otherwise one DAO call is made per id, and
        // ids whose record map is empty are dropped, so the result can be shorter than the input.
        if (CollectionUtils.isEmpty(ids)) {
            return new ArrayList<>(0);
        }
        List<Map<String, Object>> meList = new ArrayList<>();

        for (String id : ids) {
            Map<String, Object> me = meDetailDao.getMeById(new ArrayList<>(), id);
            if (!MapUtils.isEmpty(me)) {
                meList.add(me);
            }
        }

        return meList;
    }

    /**
     * 根据ID获取设备的名称
     *
     * @param ids ne list
     * @return key is resID,value is showname
     */
    public static Map<String, String> queryMeShowNameByIds(Collection<String> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return Collections.emptyMap();
        }

        // key: UUID,value is showname
        Map<String, String> names = new HashMap<>();

        // The placeholder :resIds is bound through filterData, which for ids a and b is the JSON
        // {"resIds":["a","b"]}.
        String filterDsc = "resId in (:resIds)";
        Map<String, List<String>> filterMap = new HashMap<>();
        filterMap.put("resIds", new ArrayList<>(ids));
        String filterData = JsonUtil.toJson(filterMap);

        List<Map<String, Object>> meList = batchGetAllMes(Arrays.asList(RES_ID,
                SHOW_NAME), filterDsc, filterData);
        for (Map<String, Object> me : meList) {
            // The DAO's maps are keyed in upper case, for example RESID and SHOWNAME. A missing
            // value becomes the string "null", and a repeated resId keeps the last name.
            names.put(Objects.toString(me.get(RES_ID.toUpperCase(Locale.ENGLISH))),
                    Objects.toString(me.get(SHOW_NAME.toUpperCase(Locale.ENGLISH))));
        }

        return names;
    }

    /**
     * 根据IP获取设备信息
     *
     * @param ips ip list
     * @return ne list
     */
    public static List<NE> queryNesByIps(List<String> ips) {
        if (CollectionUtils.isEmpty(ips)) {
            return Collections.emptyList();
        }

        // Requests id, IP, name and product type for every device whose ipAddr is in the list,
        // then maps the rows to NE objects.
        String filterDsc = "ipAddr in (:ips)";
        Map<String, Object> filterMap = new HashMap<>();
        filterMap.put("ips", ips);
        String filterData = JsonUtil.toJson(filterMap);

        List<Map<String, Object>> meList = batchGetAllMes(Arrays.asList(RES_ID, IP_ADDR,
                SHOW_NAME, "productType"), filterDsc, filterData);

        return convert2NE(meList);
    }

    /**
     * 根据IP获取设备信息
     *
     * @param attrList 需要返回的属性列表
     * @param ipAddr   设备的IP
     * @return 设备信息，获取失败返回空
     */
    public static Map<String, Object> getMeByIp(List<String> attrList, String ipAddr) {
        // Builds the same ipAddr filter with a one-element list and returns the first matching
        // row. When nothing matches, it returns an immutable empty map.
        String filterDsc = "ipAddr in (:ips)";
        Map<String, Object> filterMap = new HashMap<>();
        filterMap.put("ips", new ArrayList<>(Collections.singletonList(ipAddr)));
        String filterData = JsonUtil.toJson(filterMap);

        List<Map<String, Object>> meList = batchGetAllMes(attrList, filterDsc, filterData);
        return CollectionUtils.isEmpty(meList) ? Collections.emptyMap() : meList.get(0);
    }

    /**
     * Description:  获取所有设备的ID-IP映射
     *
     * @return key is resId, value is ipAddr
     */
    public static Map<String, String> getAllMeId2Ip() {
        Map<String, String> result = new HashMap<>();

        // Passes empty filter strings for both the count and the page queries, then builds an
        // id-to-IP map keyed by RESID. Duplicate ids keep the last IP.
        List<Map<String, Object>> meList = batchGetAllMes(Arrays.asList(RES_ID,
                IP_ADDR), "", "");

        for (Map<String, Object> me : meList) {
            result.put(Objects.toString(me.get(RES_ID.toUpperCase(Locale.ENGLISH))),
                    Objects.toString((me.get(IP_ADDR.toUpperCase(Locale.ENGLISH)))));
        }

        return result;
    }

    /**
     * get all nes
     *
     * @return List of ne
     */
    public static List<NE> getAllNes() {
        List<Map<String, Object>> meList = batchGetAllMes(Arrays.asList(RES_ID, IP_ADDR,
                SHOW_NAME, "productType"), "", "");

        return convert2NE(meList);
    }

    /**
     * 批量获取inventory设备信息，分批调用接口直至完成获取所有inventory的设备信息
     *
     * @param attrList   List of attribute
     * @param filterDsc  过滤条件描述
     * @param filterData 过滤条件数据
     * @return List of ne
     */
    public static List<Map<String, Object>> batchGetAllMes(List<String> attrList, String filterDsc, String filterData) {


        List<Map<String, Object>> result = new ArrayList<>();
        // The count taken before paging decides how many page requests are made. Rows added after
        // the count are not fetched.
        int totalNum = meDetailDao.getMeCount(filterDsc, filterData);


        int pageSize = INV_MAX_SIZE;
        // For example, a count of 2500 gives 2500 / 1000 + 1 = 3 pages, numbered 0, 1 and 2, each
        // requested with size 1000.
        int totalPage = totalNum / pageSize + 1;
        for (int pageNum = 0; pageNum < totalPage; pageNum++) {
            List<Map<String, Object>> meList = meDetailDao.batchGetMes(attrList, Collections.emptyList(),
                    filterDsc, filterData, String.valueOf(pageNum), String.valueOf(pageSize));
            // An empty page is logged and skipped; the loop still requests the remaining pages.
            if (CollectionUtils.isEmpty(meList)) {
                LOGGER.warn("query me from medetail is null");
                continue;
            }
            result.addAll(meList);
        }

        return result;
    }

    /**
     * Null or empty input returns an empty list. Each field is read with its upper-cased key, and
     * a missing value becomes the string "null".
     */
    private static List<NE> convert2NE(List<Map<String, Object>> meList) {
        if (CollectionUtils.isEmpty(meList)) {
            return new ArrayList<>(0);
        }

        List<NE> neList = new ArrayList<>(meList.size());
        for (Map<String, Object> me : meList) {
            NE ne = new NE();
            ne.setId(Objects.toString(me.get(RES_ID.toUpperCase(Locale.ENGLISH))));
            ne.setIp(Objects.toString((me.get(IP_ADDR.toUpperCase(Locale.ENGLISH)))));
            ne.setProductName(Objects.toString(me.get("productType".toUpperCase(Locale.ENGLISH))));
            ne.setShowName(Objects.toString(me.get(SHOW_NAME.toUpperCase(Locale.ENGLISH))));
            neList.add(ne);
        }

        return neList;
    }

    /**
     * Queries up to 100 IPs per request with protocol bound to "0". Each row is keyed by its
     * ip_addr value, so a later row for the same IP replaces an earlier one.
     */
    public static Map<String, Map<String, String>> getSshKeys(List<String> ips) throws ServiceException {
        if (CollectionUtils.isEmpty(ips)) {
            return new HashMap<>();
        }

        Map<String, Map<String, String>> results = new HashMap<>();
        for (List<String> subList : InvUtils.splitList(ips, MAX_UUIDS_PER_QUERY_IN_URL)) {
            InventoryCriteria criteria = new InventoryCriteria();
            criteria.select("ip_addr", "nesshkey", "usersshkey")
                    .where("ip_addr in (:ips) and protocol=':protocol'")
                    .setParam("ips", subList)
                    .setParam("protocol", "0");
            List<Map<String, Object>> rsp = queryAllResourceFromInv(criteria);
            for (Map<String, Object> item : rsp) {
                // Null values are dropped first because Collectors.toMap throws
                // NullPointerException on a null value. The remaining values are stored as
                // strings.
                Map<String, String> newItem = item.entrySet().stream().filter(entry -> entry.getValue() != null)
                        .collect(Collectors.toMap(Map.Entry::getKey, entry -> entry.getValue().toString()));
                results.put(newItem.get("ip_addr"), newItem);
            }
        }

        return results;
    }

    /**
     * 通过IP地址获取设备接入参数
     *
     * @param ips 设备IP
     * @return List of 设备相应参数信息
     */
    public static List<Map<String, Object>> getNeParaFromPMEByIps(List<String> ips) throws ServiceException {
        if (CollectionUtils.isEmpty(ips)) {
            return new ArrayList<>();
        }

        List<Map<String, Object>> results = new ArrayList<>();
        // Splits the IPs into chunks of 100 and appends every row from each chunk, with no merging
        // across chunks.
        for (List<String> subList : InvUtils.splitList(ips, MAX_UUIDS_PER_QUERY_IN_URL)) {
            InventoryCriteria criteria = new InventoryCriteria();
            criteria.select("ip_addr", "protocol", "nesshkey", "usersshkey", "uuid")
                    .where("ip_addr in (:ips)")
                    .setParam("ips", subList);
            List<Map<String, Object>> rsp = queryAllResourceFromInv(criteria);
            results.addAll(rsp);
        }

        return results;
    }

    /**
     * 全量获取inventory设备信息
     */
    public static List<Map<String, Object>> queryAllResourceFromInv(InventoryCriteria criteria)
            throws ServiceException {
        // Fetches pages of 1000 starting at page 0 and stops at the first page with fewer rows.
        // For 2300 rows, pages 0, 1 and 2 return 1000, 1000 and 300; for exactly 2000 rows, a
        // third call returns 0 and ends the loop.
        criteria.pageSize(INV_MAX_SIZE);
        int curPageNum = 0;
        List<Map<String, Object>> result = new ArrayList<>(INV_MAX_SIZE);
        while (true) {
            criteria.pageNum(curPageNum);
            // Page number, field list and filter are re-read from the criteria on each pass. The
            // fields string is split on commas, and a missing filter entry becomes an empty
            // string.
            List<String> fields = Arrays.asList(criteria.toMap().
                    getOrDefault("fields", "").split(","));
            String filterDsc = criteria.getFILTER().
                    getOrDefault("filterDsc", "").toString();
            String filterData = criteria.getFILTER().
                    getOrDefault("filterData", "").toString();
            List<Map<String, Object>> ret = terminalAccessProtocolParamDao.batchGetTerminalAccessParam(fields, null,
                    filterDsc, filterData, String.valueOf(curPageNum), String.valueOf(INV_MAX_SIZE));
            result.addAll(ret);
            if (ret.size() < INV_MAX_SIZE) {
                return result;
            }
            curPageNum++;
        }
    }

    /**
     * 将一个列表按照固定大小进行切分,每一份按照列表传出去
     *
     * @param col         数据列表
     * @param sublistSize 子列表大小
     * @param <T>         列表中的元素类型
     * @return 返回子列表的列表
     */
    public static <T> List<List<T>> splitList(Collection<T> col, int sublistSize) {
        // Copies the input, then cuts it into windows of sublistSize. For 250 items and size 100
        // the windows are [0,100), [100,200) and [200,250). Each window is a new list, independent
        // of the source. A sublistSize of 0 throws ArithmeticException at the division below.
        List<T> all = new ArrayList<>(col);
        int size = all.size();
        List<List<T>> subLists = new ArrayList<>(size / sublistSize + 1);
        for (int i = 0; i < size; i += sublistSize) {
            subLists.add(new ArrayList<>(all.subList(i, Math.min(size, i + sublistSize))));
        }

        return subLists;
    }

    /**
     * Looks up each id through queryMeByIds and maps IPADDR to RESID, skipping records without an
     * IP. A repeated IP keeps the last id.
     */
    public static Map<String, String> getIp2Id(List<String> neIds) throws ServiceException {
        List<Map<String, Object>> nes = queryMeByIds(neIds);
        Map<String, String> ip2id = new HashMap<>(neIds.size());
        for (Map<String, Object> ne : nes) {
            if (ne.get(IP_ADDR.toUpperCase(Locale.US)) != null) {
                ip2id.put(Objects.toString(ne.get(IP_ADDR.toUpperCase(Locale.US))),
                        Objects.toString(ne.get(RES_ID.toUpperCase(Locale.US))));
            }
        }

        return ip2id;
    }
}
