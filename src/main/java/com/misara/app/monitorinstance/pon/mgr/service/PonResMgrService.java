/*
 * Builds device records for PON network elements and forwards paged NE and resource queries to a
 * REST endpoint. getDevcieInfoByNeid drives the main path: it reads NE inventory by uuid, then
 * fetches SNMP parameters in one batch. In co-deployment the batch comes from the agent integrate
 * service by resource ID; otherwise it comes from the SNMP inventory by IP address.
 * checkResMapInfo then turns each usable NE into a DeviceInfo, and getSnmpPara retries one NE at a
 * time when the batch missed it. Failures are logged, and some are also published as event details
 * to the client under the caller's event ID.
 */
package com.misara.app.monitorinstance.pon.mgr.service;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.classes.utils.PonInstanceMgrServiceImportPakegeUtil;
import com.huawei.classes.utils.PonInstanceMgrServiceUtil;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.anly.inv.cbb.nativekey.DeployScenariosUtil;
import com.huawei.nce.model.GPInvResponse;
import com.beldatra.external.cbb.baseutil.CipherException;
import com.beldatra.external.dsf.cbb.serverutil.ExternalUtil;
import com.misara.app.monitorinstance.common.LogUtil;
import com.misara.app.monitorinstance.nechooser.NEChooserReq;
import com.misara.app.monitorinstance.pon.mgr.PonEventDetailUtils;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.DeviceInfo;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.SnmpPara;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.monitorinstance.fourk.EventDetail;
import com.misara.cbb.monitorinstance.model.QueryNEConditionParam;
import com.misara.cbb.monitorinstance.model.QueryResConditionParam;
import com.misara.cbb.util.HttpUtil;
import com.misara.srv.monitorinstance.common.MonitorInsResPreparer;
import com.misara.srv.monitorinstance.unifymgr.model.u2000.MECommuParam;
import com.misara.srv.monitorinstance.unifymgr.model.u2000.U2000CommuparamResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class PonResMgrService {

    private static final Logger LOGGER = OssLogFactory.getLog(PonResMgrService.class);

    /**
     * Agent integrate endpoint, only used in co-deployment; it receives a POST whose JSON body
     * lists NE resource IDs under "ResourceID".
     */
    private static final String AGENTINTEGRATE_SNMP_URL = "/rest/agentintegrateservice/v1/em/resource/commuparam";

    /**
     * SNMP inventory endpoint, queried by GET with a filterMap that matches either showName
     * against IP addresses or uuid against one NE.
     */
    private static final String PERF_INV_SNMP_URL =
            "/rest/perfinvolapanlyservice/v1/invdata/solutiontype/all/resspec/SNMP";
    private static final String SHOW_NAME = "showName";

    /**
     * Both SNMP inventory queries ask for a single page of up to 2000 records (page 1); records
     * beyond that page are never requested.
     */
    private static final int PAGE_SIZE = 2000;

    private static final int PAGE_NUM = 1;

    /**
     * Written as isOnline on every DeviceInfo that checkResMapInfo builds.
     */
    private static final int RUNNING_STATUS = 1;

    /**
     * Any other HTTP status from the SNMP inventory is treated as failure, giving an empty map or
     * null.
     */
    private static final int REQUEST_SUCCESS = 200;

    /**
     * Initial capacity for the small result maps of the two query methods.
     */
    private static final int MAP_NUM = 2;

    /**
     * Supplies an NE id when the inventory's idmap value yields none.
     */
    @Autowired
    private MonitorInsResPreparer preparer;

    /**
     * Concrete subclass so the generic type Map<String, Object> is kept at runtime for
     * JsonUtil.fromJson.
     */
    static class InnerTypeReference extends TypeReference<Map<String, Object>> {
    }

    /**
     * Copies paging, filter and sort settings from the chooser request into a
     * QueryNEConditionParam, posts it as JSON and parses the reply into a map. The request's
     * orderByField becomes sortBy. A null request or a ServiceException gives an empty map, not an
     * exception.
     */
    public Map<String, Object> queryPonNE(NEChooserReq req) throws ServiceException {
        Map<String, Object> result = new HashMap<String, Object>(MAP_NUM);
        if (req == null) {
            LOGGER.error("queryPonNE NEChooserReq is null");
            return result;
        }
        /*
         * 请求Body
         */
        QueryNEConditionParam param = new QueryNEConditionParam();
        param.setCurPage(req.getCurPage());
        param.setNumPerpage(req.getNumPerPage());
        param.setFilter(req.getFilter());
        param.setDirection(req.getDirection());
        param.setSortBy(req.getOrderByField());

        RestfulParametes restparametes = new RestfulParametes();
        restparametes.putHttpContextHeader("content-Type", "application/json");
        restparametes.setRawData(JSON.toJSONString(param));
        try {
            RestfulResponse response = HttpUtil.getRestfulProxy()
                .post("/rest/misara/svc-monitorinstance/v1/perfdata/ponRes/queryPonNE", restparametes);
            // Guarded so the whole response is not serialised to JSON when info logging is off.
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("response is:{}", LogUtil.reduceLogLength(JSON.toJSONString(response)));
            }
            String jsonStr = response.getResponseContent();

            result = JsonUtil.fromJson(jsonStr, new InnerTypeReference());
        } catch (ServiceException e) {
            LOGGER.error("queryPerfData ex", e);
        }
        return result;
    }

    /**
     * Works like queryPonNE, but also sends the NE id and puts the resource type in the URL path.
     * dsrcResID must be a decimal number; otherwise Long.parseLong throws NumberFormatException,
     * which the ServiceException handler does not catch.
     */
    public Map<String, Object> queryPonResource(NEChooserReq req) throws ServiceException {
        Map<String, Object> result = new HashMap<String, Object>(MAP_NUM);
        if (req == null) {
            LOGGER.error("queryPonResource NEChooserReq is null");
            return result;
        }
        /*
         * 请求Body
         */
        QueryResConditionParam param = new QueryResConditionParam();
        param.setCurPage(req.getCurPage());
        param.setNumPerpage(req.getNumPerPage());
        param.setFilter(req.getFilter());
        param.setDirection(req.getDirection());
        param.setSortBy(req.getOrderByField());
        param.setNeId(Long.parseLong(req.getDsrcResID()));

        RestfulParametes restparametes = new RestfulParametes();
        restparametes.putHttpContextHeader("content-Type", "application/json");
        restparametes.setRawData(JsonUtil.toJson(param));

        try {
            RestfulResponse response = HttpUtil.getRestfulProxy()
                .post("/rest/misara/svc-monitorinstance/v1/perfdata/ponRes/queryPonRes/" + req.getResType(),
                    restparametes);
            String jsonStr = response.getResponseContent();

            result = JsonUtil.fromJson(jsonStr, new InnerTypeReference());
        } catch (ServiceException e) {
            LOGGER.error("queryPerfData ex", e);
        }
        return result;
    }

    /**
     * Returns a map from numeric id to DeviceInfo for the given NE uuids. Each usable NE is stored
     * twice, under its uuid parsed as a long and under its NE id. A failed inventory call, or a
     * reply with no data, gives an empty map; the eventID is passed on so per-NE SNMP failures
     * reach the client.
     */
    public Map<Long, DeviceInfo> getDevcieInfoByNeid(List<String> uuidNeId, String eventID) {
        RestfulParametes queryParam = new RestfulParametes();

        final int size = 10;
        Map<String, Object> filterMap = new HashMap<>(size);
        filterMap.put("uuid", uuidNeId); // 按照网元资源精准搜索
        queryParam.put("filterMap", JsonUtil.toJson(filterMap));
        // Limits the NE inventory query to the NEScan data source.
        queryParam.put("dsrcIDList", JsonUtil.toJson(Collections.singletonList("NEScan")));
        String url = "/rest/perfinvolapanlyservice/v1/invdata/solutiontype/-1/resspec/NE";
        // 网元的其他信息（名称、型号、版本）需要从GP获取
        RestfulOptions restfulOptions = new RestfulOptions();
        // This timeout applies only to this inventory GET; the SNMP calls use the proxy's default
        // options.
        int timeOut = 300000;
        restfulOptions.setRestTimeout(timeOut);

        RestfulResponse response = null;
        GPInvResponse gpInvResponse = null;
        try {
            response = HttpUtil.getRestfulProxy().get(url, queryParam, restfulOptions);
            LOGGER.warn("resSpec/NE response:{}",
                    PonInstanceMgrServiceImportPakegeUtil.reduceLogLength(PonInstanceMgrServiceImportPakegeUtil
                            .toJSONString(response)));
            gpInvResponse = JsonUtil.fromJson(response.getResponseContent(), GPInvResponse.class);
        } catch (ServiceException e) {
            LOGGER.error(filterMap.toString());
            LOGGER.error("get GP INV NE error", e);
            return new HashMap<>();
        }

        Map<Long, DeviceInfo> deviceInfoMap = new HashMap<>();

        // Only entered when the inventory returned NE records; otherwise the empty map is logged
        // and returned.
        if (gpInvResponse != null && !CollectionUtils.isEmpty(gpInvResponse.getData())) {
            Map<String, SnmpPara> snmpParaMap;
            // 根据IP地址获取SNMP相关信息
            Set<String> ipSet = new HashSet<>(0);
            Map<String, Map<String, String>> neInfoMap = gpInvResponse.getData();
            for (Map<String, String> value : neInfoMap.values()) {
                String ipAddress = value.get("ipAddress");
                if (!StringUtils.isEmpty(ipAddress)) {
                    ipSet.add(ipAddress);
                }
            }
            // Co-deployment reads SNMP settings by resource ID from agent integrate; otherwise
            // they are read by IP from the SNMP inventory. Either way the result is keyed by IP
            // address.
            if (DeployScenariosUtil.getInstance().isCoDeployment()) {
                snmpParaMap = getSNMPFromAgentIntegrate(neInfoMap);
            } else {
                snmpParaMap = getSNMPFromPerfInv(new ArrayList<>(ipSet));
            }
            checkResMapInfo(eventID, deviceInfoMap, neInfoMap, snmpParaMap);
        }
        LOGGER.info("deviceInfoMap: {}",
                PonInstanceMgrServiceImportPakegeUtil.reduceLogLength(deviceInfoMap.toString()));
        return deviceInfoMap;
    }

    /**
     * Maps each NE's IP address to the SnmpPara built from the commuparam entry whose resourceID
     * equals the NE's dsrcResID. NEs without a match get no entry. If two NEs share an IP, the
     * later one overwrites the earlier. A null response, which means the POST failed, gives an
     * empty map.
     */
    private Map<String, SnmpPara> parseSnmpParaFromAgentIntegrate(RestfulResponse response,
        Map<String, Map<String, String>> neInfoMap) {
        if (response == null) {
            return new HashMap<>();
        }
        Map<String, SnmpPara> snmpParaMap = new HashMap<>();

        U2000CommuparamResponse commuParamResponse = JsonUtil.fromJson(response.getResponseContent(),
                U2000CommuparamResponse.class);
        if (commuParamResponse == null || commuParamResponse.getMeCommuParam() == null) {
            return snmpParaMap;
        }
        List<MECommuParam> meCommuParamList = commuParamResponse.getMeCommuParam();
        // The pattern masks each secret key's whole JSON value, whether or not a comma follows it,
        // so {"readCommunity":"p,b","port":161} is logged as {"readCommunity":"***","port":161}. The
        // keys are case-sensitive: "password" does not match encryptPassword or authPassword, so
        // those keys are listed on their own.
        LOGGER.warn("Snmp Para From AgentIntegrate : {}",
                JsonUtil.toJson(meCommuParamList).replaceAll(
                        "\"?(password|readCommunity|writeCommunity|encryptPassword|authPassword)\"?\\s*:\\s*"
                                + "(\"(?:[^\"\\\\]|\\\\.)*\"|[^,}\\]]*)", "\"$1\":\"***\""));
        // For each NE the remaining entries are scanned in order, and the first entry with an
        // equal resource ID is used.
        for (Map<String, String> neInfo : neInfoMap.values()) {
            Iterator<MECommuParam> meCommuParam = meCommuParamList.listIterator();
            while (meCommuParam.hasNext()) {
                MECommuParam meParam = meCommuParam.next();
                if (neInfo.get("dsrcResID").equals(meParam.getResourceID())) {
                    snmpParaMap.put(neInfo.get("ipAddress"), getFromMEPara(meParam));
                    // Removing the matched entry means each commuparam is used for at most one NE
                    // and shortens later scans.
                    meCommuParam.remove();
                    break;
                }
            }
        }
        return snmpParaMap;
    }

    /**
     * Builds SNMP settings from one agent-integrate entry, starting from repeat counts of 0 and
     * poll intervals of 1800. The SNMPv2c part is used when present; otherwise the v3 part is
     * used. With neither, the defaults are returned with no version or port set.
     */
    private SnmpPara getFromMEPara(MECommuParam meParam) {
        SnmpPara snmpPara = new SnmpPara();
        snmpPara.setMaxRepeatCnt(0);
        snmpPara.setNonRepeatCnt(0);
        int pollInterval = 1800;
        snmpPara.setConfPollInterval(pollInterval);
        snmpPara.setStatPollInterval(pollInterval);
        if (meParam.getSnmPv2CommParam() != null) {
            // Both communities are encrypted with the working key. If encryption throws, the
            // communities stay unset but the version, port and retry count are still filled in.
            try {
                snmpPara.setGetCommunity(String.valueOf(ExternalUtil.encryptByWorkingKey(
                        meParam.getSnmPv2CommParam().getReadCommunity().toCharArray(), "AES/GCM/PKCS5Padding")));
                snmpPara.setSetCommunity(String.valueOf(ExternalUtil.encryptByWorkingKey(
                        meParam.getSnmPv2CommParam().getWriteCommunity().toCharArray(), "AES/GCM/PKCS5Padding")));
            } catch (CipherException e) {
                LOGGER.error("failed to encrypt read or write community get from agent integrate");
            }
            snmpPara.setSnmpVersion(PonInstanceMgrService.SNMP_VERSION.get("SNMP_VERSION_V2C"));
            snmpPara.setPortNum(meParam.getSnmPv2CommParam().getPort());
            // The v2c retry count is stored as the max repeat count.
            snmpPara.setMaxRepeatCnt(meParam.getSnmPv2CommParam().getRetryTimes());
            snmpPara.setStatPollInterval(pollInterval);
        } else if (meParam.getSnmPv3CommParam() != null) {
            snmpPara.setSnmpVersion(PonInstanceMgrService.SNMP_VERSION.get("SNMP_VERSION_V3"));
            snmpPara.setPortNum(meParam.getSnmPv3CommParam().getPort());
            // The v3 protocol fields must be numeric strings; Integer.parseInt throws
            // NumberFormatException otherwise, and nothing here catches it.
            snmpPara.setAuthProtocol(Integer.parseInt(meParam.getSnmPv3CommParam().getAuthProtocal()));
            // The v3 passwords are not stored as received; each goes through decryptAndEncrypt
            // first.
            snmpPara.setAuthPswd(PonInstanceMgrServiceUtil.decryptAndEncrypt(
                    String.valueOf(meParam.getSnmPv3CommParam().getAuthPassword())));
            snmpPara.setPrivProtocl(Integer.parseInt(meParam.getSnmPv3CommParam().getEncryptProtocal()));
            snmpPara.setPrivPswd(PonInstanceMgrServiceUtil.decryptAndEncrypt(
                    String.valueOf(meParam.getSnmPv3CommParam().getEncryptPassword())));
            snmpPara.setUserName(meParam.getSnmPv3CommParam().getSecureUserName());
        } else {
            LOGGER.error("failed to get snmp param from agentintegrate, response has no snmp param for ne {}",
                    meParam.getResourceID());
        }
        return snmpPara;
    }

    /**
     * Sends the dsrcResID of every NE in the map in one request. A ServiceException is only logged
     * and leaves the response null, so parsing yields an empty map and callers see no SNMP for
     * those NEs.
     */
    private Map<String, SnmpPara> getSNMPFromAgentIntegrate(Map<String, Map<String, String>> neInfoMap) {
        // 构建RESTFUL请求参数
        List<String> neResIdList = new ArrayList<>();
        for (Map<String, String> neInfo : neInfoMap.values()) {
            neResIdList.add(neInfo.get("dsrcResID"));
        }
        Map<String, List<String>> requestBody = new HashMap<>();
        requestBody.put("ResourceID", neResIdList);
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        restfulParametes.setRawData(JsonUtil.toJson(requestBody));
        LOGGER.info("restfulParametes to get param from agentintegrate is {}", JsonUtil.toJson(restfulParametes));

        // RestClient向AgentIntegrateService发请求，获取参数
        RestfulResponse response = null;
        try {
            response = HttpUtil.getRestfulProxy().post(AGENTINTEGRATE_SNMP_URL, restfulParametes);
        } catch (ServiceException e) {
            LOGGER.error("failed to get snmpparam from agentintegrateservice, {}", e.getMessage());
        }

        // 解析并获取SnmpPara
        return parseSnmpParaFromAgentIntegrate(response, neInfoMap);
    }

    /**
     * Builds a DeviceInfo for each NE whose productName and productVersion are non-empty and whose
     * version contains 'V'. Other NEs are logged and skipped. An NE with no SNMP parameters
     * publishes an event and is also left out of deviceInfoMap, so callers get fewer entries than
     * requested uuids. The uuid key must parse as a long.
     */
    private void checkResMapInfo(String eventID, Map<Long, DeviceInfo> deviceInfoMap,
        Map<String, Map<String, String>> neInfoMap, Map<String, SnmpPara> snmpParaMap) {
        for (Map.Entry<String, Map<String, String>> neInfo : neInfoMap.entrySet()) {
            Map<String, String> neInfoValue = neInfo.getValue();
            // 检测数据是否正确
            String neTypeName = neInfoValue.get("productName");
            String devVersion = neInfoValue.get("productVersion");
            String ipAddress = neInfoValue.get("ipAddress");
            DeviceInfo devInfo = new DeviceInfo();
            // 补充网元的名称、型号、版本、地址及SNMP信息
            if (StringUtils.isNotEmpty(neTypeName) && StringUtils.isNotEmpty(devVersion)
                && devVersion.indexOf('V') >= 0) {
                devInfo.setDevSubVersion(adaptVersion(neTypeName, devVersion));
                devInfo.setNeTypeID(PonInstanceMgrServiceImportPakegeUtil.getValueInt(neTypeName));
                devInfo.setNeTypeName(neTypeName);
                devInfo.setAddress(ipAddress);
                String neName = neInfoValue.get(SHOW_NAME);
                devInfo.setNeName(neName);
                devInfo.setDevVersion(devVersion);
                devInfo.setIsOnline(RUNNING_STATUS);
                String manufacturer = neInfoValue.get("manufacturer");
                devInfo.setManufacturer(manufacturer);
                String idmap = neInfoValue.get("idmap");
                // getNEId reads the idmap value; a null result falls through to generating an id
                // from the uuid and IP.
                Integer intNeId = getNEId(idmap);
                String uuidKey = neInfo.getKey();
                if (intNeId == null) {
                    intNeId = this.preparer.generateSingleNEId(uuidKey, ipAddress);
                }
                devInfo.setNeId(intNeId.longValue());
                // May trigger a second remote call per NE when the batch result lacks this IP.
                SnmpPara snmp = getSnmpPara(eventID, snmpParaMap, neInfoValue, ipAddress);
                if (snmp == null) {
                    LOGGER.error("cannot get snmp for ip:{},uuid:{},", ipAddress, uuidKey);
                    String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.set.snmp",
                        new String[]{ipAddress});
                    PonEventDetailUtils.publishEventToClient(eventID,
                        new EventDetail(PonInstanceMgrServiceImportPakegeUtil.getStrTime(), detailInfo));
                    continue;
                }
                devInfo.setSnmpPara(snmp);
                // 增加一个以uuid为key的deviceinfo
                deviceInfoMap.put(Long.parseLong(uuidKey), devInfo);
                // Both keys point to the same DeviceInfo object. For uuid key 123 and NE id 45,
                // entries 123 and 45 share one instance, so a change made through either key shows
                // under both.
                deviceInfoMap.put(intNeId.longValue(), devInfo);
            } else {
                LOGGER.error("can not find softwareVersion or neTypeName for {}", ipAddress);
            }
        }
    }

    /**
     * Looks up the batch result by IP first. On a miss it retries this NE alone: through agent
     * integrate in co-deployment, otherwise through the SNMP inventory by dsrcResID. It returns
     * null if both lookups fail.
     */
    private SnmpPara getSnmpPara(String eventID, Map<String, SnmpPara> snmpParaMap, Map<String, String> neInfoValue,
        String ipAddress) {
        SnmpPara snmp = snmpParaMap.get(ipAddress);
        String dsrcResID = neInfoValue.get("dsrcResID");
        if (snmp == null) {
            if (DeployScenariosUtil.getInstance().isCoDeployment()) {
                Map<String, Map<String, String>> tmp = new HashMap<>();
                // The key is arbitrary because getSNMPFromAgentIntegrate and the parser only read
                // the map's values.
                tmp.put("tmp", neInfoValue);
                snmp = getSNMPFromAgentIntegrate(tmp).get(ipAddress);
            } else {
                snmp = getSNMP(dsrcResID, eventID, ipAddress);
            }
        }
        return snmp;
    }

    /**
     * Joins a device type to the version text starting at the first 'V'. For type "T1" with no
     * mapped name and version "X V100R001", the result is "T1V100R001". The caller must ensure the
     * version contains 'V'; otherwise substring(-1) throws.
     */
    private static String adaptVersion(String deviceType, String deviceVersion) {
        String devVersion = deviceVersion.substring(deviceVersion.indexOf('V'));
        String devType = PonInstanceMgrServiceImportPakegeUtil.getDeviceType(deviceType);
        if (devType == null) {
            return deviceType + devVersion;
        }
        return devType + devVersion;
    }

    /**
     * 使用ip地址批量获取SNMP相关内容
     */
    private static Map<String, SnmpPara> getSNMPFromPerfInv(List<String> ipAddresses) {
        Map<String, SnmpPara> snmpParaMap = new HashMap<>();
        if (ipAddresses == null || ipAddresses.isEmpty()) {
            LOGGER.warn("input ip is null or empty");
            return snmpParaMap;
        }

        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.put("resSpecName", "SNMP");
        restfulParametes.put("sizePerPage", String.valueOf(PAGE_SIZE));
        restfulParametes.put("pageNumber", String.valueOf(PAGE_NUM));

        Map<String, Object> filterMap = new HashMap<>();
        filterMap.put(SHOW_NAME, ipAddresses);
        restfulParametes.put("filterMap", JsonUtil.toJson(filterMap));

        RestfulResponse response = null;
        try {
            response = HttpUtil.getRestfulProxy().get(PERF_INV_SNMP_URL, restfulParametes);
        } catch (ServiceException e) {
            LOGGER.error("batch get snmp error", e);
            return snmpParaMap;
        }
        if (REQUEST_SUCCESS != response.getStatus()) {
            LOGGER.warn("batch get snmp error");
            return snmpParaMap;
        }
        Map<String, Object> invRsp = JsonUtil.fromJson(response.getResponseContent(), new InnerTypeReference());
        Map<String, Map<String, Object>> datas = (Map<String, Map<String, Object>>) invRsp
                .get("data");
        // Only the values under "data" are kept; their keys are discarded before conversion.
        List<Map<String, Object>> commonparaList = new ArrayList<>(datas.values());
        snmpParaMap = PonInstanceMgrService.getSnmpParaMap(commonparaList);
        return snmpParaMap;
    }

    /**
     * 获取网元ID。
     *
     * @return ne id
     */
    private static Integer getNEId(String dsrcResID) {
        // Callers pass the inventory's idmap value here, not a resource ID; a null return means no
        // NE id is known.
        return PonInstanceMgrServiceImportPakegeUtil.getNEId(dsrcResID);
    }

    /**
     * 根据网元的ID获取SNMP相应的内容
     */
    private static SnmpPara getSNMP(String neUuid, String eventID, String ipAddress) {
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.put("resSpecName", "SNMP");
        restfulParametes.put("sizePerPage", String.valueOf(PAGE_SIZE));
        restfulParametes.put("pageNumber", String.valueOf(PAGE_NUM));

        List<String> uuidNeId = PonInstanceMgrServiceImportPakegeUtil.getSingletonList(neUuid);

        Map<String, Object> filterMap = new HashMap<>();
        filterMap.put("uuid", uuidNeId); // 按照网元资源id精准搜索
        restfulParametes.put("filterMap", JsonUtil.toJson(filterMap));

        // Built before the call so both failure paths publish the same message, with "--" and the
        // IP filling its placeholders.
        String detailInfo = ResourceUtil.getMessage("monitorinstance.pon.set.snmp", new String[]{"--", ipAddress});
        RestfulResponse response = null;
        try {
            response = HttpUtil.getRestfulProxy().get(PERF_INV_SNMP_URL, restfulParametes);
        } catch (ServiceException e) {
            LOGGER.error("get snmp error", e);
            PonEventDetailUtils.publishEventToClient(eventID,
                new EventDetail(String.valueOf(System.currentTimeMillis()), detailInfo));
            return null;
        }
        if (REQUEST_SUCCESS != response.getStatus()) {
            PonEventDetailUtils.publishEventToClient(eventID,
                new EventDetail(String.valueOf(System.currentTimeMillis()), detailInfo));
            LOGGER.warn("get snmp error");
            return null;
        }
        Map<String, Object> invRsp = JsonUtil.fromJson(response.getResponseContent(), new InnerTypeReference());
        Map<String, Map<String, Object>> datas = (Map<String, Map<String, Object>>) invRsp
                .get("data");
        List<Map<String, Object>> commonparaList = new ArrayList<>(datas.values());
        final Map<String, SnmpPara> snmpParaMap = PonInstanceMgrService.getSnmpParaMap(commonparaList);
        return snmpParaMap.get(ipAddress);
    }
}
