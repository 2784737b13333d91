/*
 * Stores, updates, reads and deletes device access credentials (terminal login, SSH key and SNMP
 * settings) kept as common-parameter records, and looks up device names and product names by id.
 * Write paths first pass secrets through SqmSecurityUtils. They then turn each bean into a column
 * map, either with setCommonPara or with the SNMP service's mappers, and hand the maps to the DAO
 * or to a REST PUT. Read paths resolve NE ids to IPs with InvUtils.getIp2Id, query by IP in
 * sublists and pages, and rebuild beans from the returned maps. Beyond its two injected
 * collaborators, the class keeps no state between calls.
 */
package com.huawei.nce.analyzer.app.service.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.baize.resource.exception.BaizeResourceException;
import com.huawei.baize.resource.json.JsonParseUtils;
import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.huawei.nce.analyzer.app.bean.SSHKeyParam;
import com.huawei.nce.analyzer.app.nescan.SqmSecurityUtils;
import com.huawei.nce.analyzer.app.service.inf.ICommonParaService;
import com.huawei.nce.analyzer.app.service.inf.ISnmpProtocolParaService;
import com.huawei.nce.analyzer.app.util.InvUtils;
import com.huawei.nce.analyzer.app.vo.InvResp;
import com.huawei.nce.analyzer.app.vo.InventoryCriteria;
import com.huawei.nce.analyzer.app.vo.QueryResp;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl.TerminalAccessProtocolParamDao;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvDatas;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvService;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory.EnumLoginType;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory.EnumSuperOperate;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory.EnumSuperSwitch;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.network.inventory.TerminalAccessProtocolParam;
import com.puer.col.cbb.protocol.snmpscan.model.EnumSnmpAuthProtocal;
import com.puer.col.cbb.protocol.snmpscan.model.EnumSnmpPrivProtocol;
import com.puer.col.cbb.protocol.snmpscan.model.EnumSnmpSecLevel;
import com.puer.col.cbb.protocol.snmpscan.model.EnumSnmpVersion;
import com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara;
import com.puer.framework.base.resthelper.JsonMapperUtil;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CommonParaService implements ICommonParaService {
    /**
     * Keys read from each SNMP inventory row in getSnmpProtocolByIp; showName is both the filter
     * key and the source of the bean's IP.
     */
    private static final String SNMP_SHOWNAME = "showName";
    private static final String SNMP_UUID = "uuid";
    private static final String SNMP_COMMUNITY_WR = "community_wr";
    private static final String SNMP_COMMUNITY_RD = "community_rd";
    private static final String SNMP_OVERTIME = "timeOutTime";
    private static final String SNMP_REPEAT_TIME = "repeatTime";
    private static final String SNMP_PORT_NUM = "port";
    private static final String SNMP_USERNAME = "userName";
    private static final String SNMP_AUTH_PROTOCOL = "authProtocol";
    private static final String SNMP_AUTH_VALUE = "authPswd";
    private static final String SNMP_PRIV_PROTOCOL = "privProtocol";
    private static final String SNMP_PRIV_VALUE = "privPswd";
    private static final String SNMP_VERSION = "snmp_version";
    private static final String SNMP_SECURITY_LEVEL = "securityLevel";

    /**
     * The PUT target used by updateSnmpPara; the body comes from fillParam.
     */
    private static final String URI_COMMONPARA_DATA = "/rest/pmeresmgmt/v1/resources/CommonPara/objects";
    private static final String URI_ME_RELATION = "/rest/pmeresmgmt/v1/resources/ME/relationships";
    /**
     * Queried by getNeNameListById and getProductNameSetById; the two methods send differently
     * shaped filter parameters to it.
     */
    private static final String URI_INV_ME = "/rest/pmeresmgmt/v1/resources/ME/objects";

    /**
     * Column names of a common-parameter record, used both as keys in the maps built by
     * setCommonPara and as the select list in getCommonParaMaps.
     */
    private static final String COMMONPARA_ID = "id";
    private static final String COMMONPARA_PROTOCOL = "protocol";
    private static final String COMMONPARA_USER = "user_name";
    private static final String COMMONPARA_IP = "ip_addr";
    private static final String COMMONPARA_VALUE = "password";
    private static final String COMMONPARA_PORT = "port_number";
    private static final String COMMONPARA_COMMUNITY_RD = "community_rd";
    private static final String COMMONPARA_NESSHKEY = "nesshkey";
    private static final String COMMONPARA_USERSSHKEY = "usersshkey";
    private static final String COMMONPARA_ENABLE_SUPER = "enable_super";
    private static final String COMMONPARA_SUPER_LEVEL = "super_level";
    private static final String COMMONPARA_SUPER_KEY = "super_password";
    private static final String COMMONPARA_SUPER_OPERATE = "super_operate";

    private static final String ME_PRODUCT_NAME = "product_name";
    private static final String SHOWNAME = "showname";

    private static final Logger LOGGER = LoggerFactory.getLogger(CommonParaService.class);
    /**
     * Protocol codes held as text and compared with the protocol column in buildParamList; a row
     * with any other value is left out of the result.
     */
    private static final String SSH = "0";
    private static final String TELNET = "1";
    private static final String SNMP = "2";
    private static final String NETCONF = "3";
    private static final String OBJ_KEY = "objects";
    /**
     * Page size for the SNMP inventory query and for the DAO paging loop; in that loop a page
     * shorter than this ends the paging.
     */
    private static final int BATCH_QUERRY_SIZE = 1000;
    @Autowired
    private TerminalAccessProtocolParamDao terminalAccessProtocolParamDao;

    @Autowired
    private ISnmpProtocolParaService snmpProtocolParaService;

    @Override
    public String insert(TerminalAccessProtocolParam ipranFaultProtocolPara)
            throws ServiceException, IOException {
        // The password is decrypted and then encrypted again before storing; a null password
        // throws NullPointerException at toCharArray before anything is written.
        ipranFaultProtocolPara.setPassword(SqmSecurityUtils.encryptWithNoException(
                SqmSecurityUtils.decryptWithNoException(ipranFaultProtocolPara.getPassword().toCharArray())));
        // Returns the id of the new record, or an empty string when the DAO returns no row.
        return insertData(ipranFaultProtocolPara);
    }


    @Override
    public String insert(SnmpProtocolPara para)
            throws ServiceException, IOException {
        // The bean's secrets go through decryptAndEncrypt before the SNMP service stores it, and
        // the returned string comes from that service.
        SqmSecurityUtils.decryptAndEncrypt(para);
        return snmpProtocolParaService.insertData(para);
    }


    @Override
    public void updateProtocolParam(List<TerminalAccessProtocolParam> paraList)
            throws ServiceException {
        List<Map<String, Object>> dataList = new ArrayList<>(paraList.size());
        for (TerminalAccessProtocolParam para : paraList) {
            // Each password goes through the same decrypt-then-encrypt step as in insert before
            // its map is built.
            para.setPassword(SqmSecurityUtils.encryptWithNoException(
                    SqmSecurityUtils.decryptWithNoException(para.getPassword().toCharArray())));
            Map<String, Object> paraMap = setCommonPara(para);
            // setCommonPara never sets an id, so this key is what ties each map to the existing
            // record it updates.
            paraMap.put("id", para.getId());
            dataList.add(paraMap);
        }
        // All maps go to the DAO in one batch call after the loop, so a failure during
        // re-encryption or mapping means nothing is sent.
        terminalAccessProtocolParamDao.batchUpdateTerminalAccessParam(dataList);
    }

    @Override
    public void updateSSHkey(List<SSHKeyParam> paraList)
            throws ServiceException, IOException {
        List<Map<String, Object>> dataList = new ArrayList<>(paraList.size());
        for (SSHKeyParam para : paraList) {
            // The SSH key column map is built by the SNMP service, and the record id is taken from
            // getSnmpId rather than getId.
            Map<String, Object> paraMap = snmpProtocolParaService.setSshCommonPara(para);
            paraMap.put("id", para.getSnmpId());
            dataList.add(paraMap);
        }
        terminalAccessProtocolParamDao.batchUpdateTerminalAccessParam(dataList);
    }

    @Override
    public void updateSnmpPara(List<SnmpProtocolPara> snmpParaList)
            throws ServiceException, IOException {
        RestfulParametes restparametes = new RestfulParametes();
        List<Map<String, Object>> dataList = new ArrayList<>(snmpParaList.size());
        for (SnmpProtocolPara snmpPara : snmpParaList) {
            // Unlike the other updates, SNMP changes go out over REST: the maps are wrapped into a
            // JSON body and sent as one PUT.
            SqmSecurityUtils.decryptAndEncrypt(snmpPara);
            Map<String, Object> paraMap = snmpProtocolParaService.setCommonPara(snmpPara);
            paraMap.put("id", snmpPara.getId());
            dataList.add(paraMap);
        }
        fillParam(restparametes, dataList);
        new RestAdapter(RestfulBackendProxy.getRestful()).put(URI_COMMONPARA_DATA, restparametes);
    }

    @Override
    public List<TerminalAccessProtocolParam> getTerminalAccessProtocolByNeid(List<String> neIds)
            throws ServiceException {
        // ip2id maps device IP to NE id. Its keys drive the query and its values fill neId on each
        // result; a map holds one NE id per IP.
        Map<String, String> ip2id = InvUtils.getIp2Id(neIds);
        List<Map<String, Object>> commonParaMaps = getCommonParaMaps(new ArrayList<>(ip2id.keySet()));
        return buildParamList(commonParaMaps, ip2id);
    }

    @Override
    public List<SnmpProtocolPara> getSnmpProtocolByNeid(String neId)
            throws ServiceException {
        // The argument is a comma-separated id list, so "ne1,ne2" becomes ["ne1", "ne2"]; only the
        // resolved IPs are passed on.
        List<String> neList = Arrays.asList(neId.split(","));
        Map<String, String> ip2neId = InvUtils.getIp2Id(neList);
        List<String> ipList = new ArrayList<>(ip2neId.keySet());
        return getSnmpProtocolByIp(ipList);
    }

    @Override
    public List<SnmpProtocolPara> getSnmpProtocolByIp(List<String> ipList)
            throws ServiceException {
        Map<String, Object> filter = new HashMap<>();
        filter.put(SNMP_SHOWNAME, ipList);
        // Fetches page 0 with up to BATCH_QUERRY_SIZE rows whose showName is in ipList; no later
        // pages are requested.
        PerfInvDatas invdate = PerfInvService.queryInventory("SNMP", BATCH_QUERRY_SIZE, 0, filter, null, null, null);
        List<SnmpProtocolPara> paramList = new ArrayList<>();
        Map<String, Map<String, Object>> data = invdate.getDatas();
        for (Map<String, Object> map : data.values()) {
            SnmpProtocolPara param = new SnmpProtocolPara();
            param.setId((String) map.get(SNMP_UUID));
            param.setAuthPassword((String) map.get(SNMP_AUTH_VALUE));
            param.setEncryptPassword((String) map.get(SNMP_PRIV_VALUE));
            param.setGetCommunity((String) map.get(SNMP_COMMUNITY_RD));
            param.setSetCommunity((String) map.get(SNMP_COMMUNITY_WR));
            param.setIp((String) map.get(SNMP_SHOWNAME));
            // Enum fields are set only when the stored text is non-empty, because Objects.toString
            // turns a missing value into "". A name that matches no constant makes valueOf throw
            // IllegalArgumentException.
            if (!StringUtils.isEmpty(Objects.toString(map.get(SNMP_AUTH_PROTOCOL), ""))) {
                param.setAuthProtocal(EnumSnmpAuthProtocal.valueOf((String) map.get(SNMP_AUTH_PROTOCOL)));
            }
            if (!StringUtils.isEmpty(Objects.toString(map.get(SNMP_VERSION), ""))) {
                param.setVersionID(EnumSnmpVersion.valueOf((String) map.get(SNMP_VERSION)));
            }
            // The numeric fields have no emptiness check: Integer.parseInt throws
            // NumberFormatException on null or non-numeric text.
            param.setRetryTimes(Integer.parseInt((String) map.get(SNMP_REPEAT_TIME)));
            param.setTimeOut(Integer.parseInt((String) map.get(SNMP_OVERTIME)));
            param.setSecureUserName((String) map.get(SNMP_USERNAME));
            if (!StringUtils.isEmpty(Objects.toString(map.get(SNMP_PRIV_PROTOCOL), ""))) {
                param.setEncryptProtocal(EnumSnmpPrivProtocol.valueOf((String) map.get(SNMP_PRIV_PROTOCOL)));
            }
            if (!StringUtils.isEmpty(Objects.toString(map.get(SNMP_SECURITY_LEVEL), ""))) {
                param.setSecurityLevel(EnumSnmpSecLevel.valueOf((String) map.get(SNMP_SECURITY_LEVEL)));
            }
            param.setPort(Integer.parseInt((String) map.get(SNMP_PORT_NUM)));
            paramList.add(param);
        }
        return paramList;
    }

    /**
     * 通过neid 获取 网元名称
     *
     * @param uuids 逗号分隔的 neid
     * @return 逗号分隔的网元名称
     */
    @Override
    public String getNeNameListById(String uuids) {
        // Null or empty input returns "" without a remote call.
        if (StringUtils.isEmpty(uuids)) {
            return "";
        }
        // StringUtils.split drops empty tokens, so "a,,b" yields [a, b]; it returns null only for
        // null input, which the guard above rules out.
        String[] ids = StringUtils.split(uuids, ",");
        List<String> srcUuidList = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                srcUuidList.add(id);
            }
        }
        List<String> nameList = new ArrayList<>(0);
        try {
            Map<String, String> filter = new HashMap<>();
            // The filter has two parts: a description with the named parameter :uuids, and the id
            // list bound to it as JSON in filterData. The whole map is serialized again as the
            // filter query parameter.
            filter.put("filterDsc", "uuid in (:uuids)");
            Map<String, List<String>> filterData = new HashMap<>();
            filterData.put("uuids", srcUuidList);
            filter.put("filterData", JsonUtil.toJson(filterData));

            RestfulParametes restparametes = new RestfulParametes();
            restparametes.put("filter", JsonUtil.toJson(filter));

            Map<String, Object> meList = JsonUtil.fromJson(
                    new RestAdapter(RestfulBackendProxy.getRestful()).get(URI_INV_ME, restparametes)
                            .getResponseContent(), Map.class);
            // Reads the objects array of the response and collects each entry's showname in
            // response order.
            List<Map<String, Object>> obj = ((List)meList.get(OBJ_KEY));
            nameList = new ArrayList<>(obj.size());
            for (Map<String, Object> map : obj) {
                nameList.add((String) map.get(SHOWNAME));
            }
        } catch (ServiceException e) {
            LOGGER.error("ServiceException get error:", e);
        }
        // Joins the names with commas, e.g. [ne1, ne2] gives "ne1,ne2".
        return StringUtils.join(nameList.toArray(), ",");
    }

    /**
     * A Jackson type token that keeps the generic type QueryResp<List<Map<String, Object>>>, which
     * erasure would otherwise lose when deserializing.
     */
    private static class RspTypeReference extends TypeReference<QueryResp<List<Map<String, Object>>>> {
    }


    /**
     * 通过neid 获取 网元产品名称
     *
     * @param uuids 逗号分隔的 neid
     * @return 产品名称集合
     */
    @Override
    public Set<String> getProductNameSetById(String uuids) {
        if (StringUtils.isEmpty(uuids)) {
            return Collections.emptySet();
        }
        String[] ids = StringUtils.split(uuids, ",");
        List<String> srcUuidList = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                srcUuidList.add(id);
            }
        }
        Map<String, List<String>> uuidListMap = new HashMap<>();
        Set<String> productNameSet = new HashSet<>();
        // This filter is plain JSON of the form {"uuid": [...]}, written by a new Jackson
        // ObjectMapper, unlike the filterDsc/filterData form in getNeNameListById.
        uuidListMap.put("uuid", srcUuidList);
        try {
            RestfulParametes restparametes = new RestfulParametes();
            restparametes.put("filter",
                    new ObjectMapper().writeValueAsString(uuidListMap));
            InvResp<List<Map<String, Object>>> invRsp = JsonUtil.fromJson(
                    new RestAdapter(RestfulBackendProxy.getRestful()).get(URI_INV_ME, restparametes)
                            .getResponseContent(), InvResp.class);
            // The names go into a HashSet, so duplicates collapse and order is lost; a row with no
            // product_name adds null.
            for (Map<String, Object> map : invRsp.getData()) {
                productNameSet.add((String) map.get(ME_PRODUCT_NAME));
            }
        } catch (ServiceException | IOException e) {
            LOGGER.error("get product name error:", e);
        }
        return productNameSet;
    }

    @Override
    public void deleteCommonParaByNeIds(String neIds)
            throws ServiceException {
        // Empty input is logged and ignored, and no deletion is attempted.
        if (StringUtils.isEmpty(neIds)) {
            LOGGER.error("input ne id is empty");
            return;
        }
        List<String> neIdList = Arrays.asList(neIds.split(","));
        // Records are found through the NE ids' IPs, so the ids deleted belong to rows whose
        // ip_addr matches one of those IPs and whose protocol is one of the four accepted codes.
        List<TerminalAccessProtocolParam> paramList = getTerminalAccessProtocolByNeid(neIdList);
        List<String> idList = new ArrayList<>();
        paramList.forEach(param -> idList.add(param.getId()));
        terminalAccessProtocolParamDao.batchDeleteTerminalAccessParam(idList);
    }


    private String insertData(TerminalAccessProtocolParam ipranFaultProtocolPara)
            throws ServiceException, IOException {
        // Stays empty unless the DAO returns at least one row; the first row's id is converted
        // with String.valueOf, and a row without an id still yields "".
        String result = "";
        Map<String, Object> paraMap = setCommonPara(ipranFaultProtocolPara);
        List<Map<String, Object>> dataList = new ArrayList<>();
        dataList.add(paraMap);
        List<Map<String, Object>> rsp = terminalAccessProtocolParamDao.batchAddParam(dataList);
        if (!rsp.isEmpty()) {
            result = String.valueOf(rsp.get(0).getOrDefault("id", ""));
        }

        return result;
    }

    /**
     * Builds the column map for one record. The super-mode columns and the password column may be
     * put as explicit nulls, so an update can clear stored values. Login type must be non-null,
     * since its ordinal is read unconditionally.
     */
    private Map<String, Object> setCommonPara(TerminalAccessProtocolParam ipranFaultProtocolPara) {
        Map<String, Object> paraMap = new HashMap<>();

        paraMap.put(COMMONPARA_USER, ipranFaultProtocolPara.getUserName());
        if (!StringUtils.isEmpty(ipranFaultProtocolPara.getPassword())) {
            paraMap.put(COMMONPARA_VALUE, ipranFaultProtocolPara.getPassword());
        }
        // When super mode is enabled, enable_super and super_operate are stored as enum ordinals
        // and getSuperOperate must be non-null. Otherwise all four super columns are written as
        // null.
        if (EnumSuperSwitch.ENABLED == ipranFaultProtocolPara.getEnableSuper()) {
            paraMap.put(COMMONPARA_ENABLE_SUPER, ipranFaultProtocolPara.getEnableSuper().ordinal());
            paraMap.put(COMMONPARA_SUPER_LEVEL, ipranFaultProtocolPara.getSuperLevel());
            paraMap.put(COMMONPARA_SUPER_KEY, ipranFaultProtocolPara.getSuperPassword());
            paraMap.put(COMMONPARA_SUPER_OPERATE, ipranFaultProtocolPara.getSuperOperate().ordinal());
        } else {
            paraMap.put(COMMONPARA_ENABLE_SUPER, null);
            paraMap.put(COMMONPARA_SUPER_LEVEL, null);
            paraMap.put(COMMONPARA_SUPER_KEY, null);
            paraMap.put(COMMONPARA_SUPER_OPERATE, null);
        }
        // This runs after the non-empty check above, so an isEmptyPassword flag replaces any
        // password already put in the map with null.
        if (ipranFaultProtocolPara.isEmptyPassword()) {
            paraMap.put(COMMONPARA_VALUE, null);
        }
        // Protocol is stored as the enum ordinal of the login type.
        paraMap.put(COMMONPARA_PROTOCOL, ipranFaultProtocolPara.getLoginType().ordinal());
        paraMap.put(COMMONPARA_IP, ipranFaultProtocolPara.getIp());
        paraMap.put(COMMONPARA_PORT, ipranFaultProtocolPara.getPort());

        return paraMap;
    }

    /**
     * Rebuilds beans from record maps. String.equals matches only String values, so a row is kept
     * only when its protocol column comes back as text equal to "0", "1", "2" or "3".
     */
    private List<TerminalAccessProtocolParam> buildParamList(List<Map<String, Object>> commonparaList,
            Map<String, String> ip2id) {
        List<TerminalAccessProtocolParam> paramList = new ArrayList<>();
        for (Map<String, Object> map : commonparaList) {
            if (SNMP.equals(map.get(COMMONPARA_PROTOCOL)) || SSH.equals(map.get(COMMONPARA_PROTOCOL)) || TELNET
                    .equals(map.get(COMMONPARA_PROTOCOL)) || NETCONF.equals(map.get(COMMONPARA_PROTOCOL))) {
                TerminalAccessProtocolParam param = new TerminalAccessProtocolParam();
                param.setId((String) map.get(COMMONPARA_ID));
                param.setIp((String) map.get(COMMONPARA_IP));
                param.setLoginType(EnumLoginType.valueOfString((String) map.get(COMMONPARA_PROTOCOL)));
                // neId is null when the record's IP is not among the resolved IPs.
                param.setNeId(ip2id.get(param.getIp()));
                param.setPassword((String) map.get(COMMONPARA_VALUE));
                // Port must come back as an Integer, or the cast throws ClassCastException.
                param.setPort((Integer) map.get(COMMONPARA_PORT));
                param.setUserName((String) map.get(COMMONPARA_USER));
                param.setIp((String) map.get(COMMONPARA_IP));
                // The optional super fields are set only when present, so absent columns leave the
                // bean's defaults in place.
                if (null != map.get(COMMONPARA_ENABLE_SUPER)) {
                    param.setEnableSuper(EnumSuperSwitch.valueOf((Integer) map.get(COMMONPARA_ENABLE_SUPER)));
                }
                if (null != map.get(COMMONPARA_SUPER_LEVEL)) {
                    param.setSuperLevel((Integer) map.get(COMMONPARA_SUPER_LEVEL));
                }
                if (null != map.get(COMMONPARA_SUPER_KEY)) {
                    param.setSuperPassword((String) map.get(COMMONPARA_SUPER_KEY));
                }
                if (null != map.get(COMMONPARA_SUPER_OPERATE)) {
                    param.setSuperOperate(EnumSuperOperate.valueOf((Integer) map.get(COMMONPARA_SUPER_OPERATE)));
                }
                paramList.add(param);
            }
        }
        return paramList;
    }

    private List<Map<String, Object>> getCommonParaMaps(List<String> ips)
            throws ServiceException {
        // An empty or null IP list returns an empty list without querying.
        if (CollectionUtils.isEmpty(ips)) {
            return new ArrayList<>(0);
        }
        List<Map<String, Object>> allData = new ArrayList<>(ips.size());
        // InvUtils.splitList cuts the IP list into sublists of at most 100, and each sublist is
        // bound to the ip_addr in (...) filter of its own criteria and queried separately.
        for (List<String> subList : InvUtils.splitList(ips, 100)) {
            InventoryCriteria criteria = new InventoryCriteria();
            criteria.select(COMMONPARA_ID, COMMONPARA_PROTOCOL, COMMONPARA_PORT, COMMONPARA_USER, COMMONPARA_VALUE,
                            COMMONPARA_IP, COMMONPARA_NESSHKEY, COMMONPARA_USERSSHKEY, COMMONPARA_COMMUNITY_RD,
                            COMMONPARA_ENABLE_SUPER, COMMONPARA_SUPER_LEVEL, COMMONPARA_SUPER_KEY,
                            COMMONPARA_SUPER_OPERATE
                    ).where("ip_addr in (:ip_addr)")
                    .setParam(COMMONPARA_IP, subList);
            allData.addAll(getCommonParamByBatch(criteria));
        }
        return allData;
    }

    /**
     * Pages from 0 upward until a page returns fewer than BATCH_QUERRY_SIZE rows. For example,
     * 2300 matches come back as pages 0, 1 and 2 with 1000, 1000 and 300 rows. For exactly 2000
     * matches, a third request returns 0 rows and ends the loop.
     */
    private List<Map<String, Object>> getCommonParamByBatch(InventoryCriteria criteria)
            throws ServiceException {
        criteria.pageSize(BATCH_QUERRY_SIZE);
        int curPageNum = 0;
        List<Map<String, Object>> results = new ArrayList<>(BATCH_QUERRY_SIZE);
        while (true) {
            criteria.pageNum(curPageNum);
            List<String> sortList = new ArrayList<>();
            // Sort is read from the criteria map on each pass; an absent key gives "" and an empty
            // sort list.
            String sort = criteria.toMap().getOrDefault("sort", "");
            if (!sort.isEmpty()) {
                // "{}" is replaced with "[]" so that it parses as an empty JSON array; any other
                // parse failure is rethrown as ServiceException.
                if ("{}".equals(sort)) {
                    sort = "[]";
                }
                try {
                    sortList = JsonParseUtils.parseArray(sort, String.class);
                } catch (BaizeResourceException e) {
                    LOGGER.error("parse sort list failed!");
                    throw new ServiceException("parse sort list failed!");
                }
            }
            // Fields come from the criteria's comma-separated list; with no fields set, the split
            // gives a single empty string.
            List<String> fields = Arrays.asList(criteria.toMap().getOrDefault("fields", "").split(","));
            String filterDsc = criteria.getFILTER().getOrDefault("filterDsc", "").toString();
            String filterData = criteria.getFILTER().getOrDefault("filterData", "").toString();
            List<Map<String, Object>> retData = terminalAccessProtocolParamDao.batchGetTerminalAccessParam
                    (fields, sortList, filterDsc, filterData, String.valueOf(curPageNum), String.valueOf(BATCH_QUERRY_SIZE));
            results.addAll(retData);
            if (retData.size() < BATCH_QUERRY_SIZE) {
                return results;
            }
            curPageNum++;
        }
    }

    /**
     * Wraps the maps as {"objects": [...]}, sets a UTF-8 JSON content type, and serializes the
     * body with the shared mapper; a serialization failure throws IOException.
     */
    private void fillParam(RestfulParametes restParametes, List<Map<String, Object>> dataList)
            throws IOException {
        Map<String, List<Map<String, Object>>> paramMap = new HashMap<>();
        paramMap.put(OBJ_KEY, dataList);
        restParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        restParametes.setRawData(JsonMapperUtil.getMapper().writeValueAsString(paramMap));
    }

}
