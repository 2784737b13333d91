/*
 * Collects the communication parameters of a network element, a controller or an access object
 * from inventory REST services and merges them into one CommParam. For an element, getNeCommPara
 * first reads product, vendor and IP fields, then loads every login-info record filtered by that
 * management IP, then adds SNMP v2c/v3 entries from the SNMP inventory table; the IP set by the
 * first step drives the other two, so that order is required. For a controller, basic info comes
 * from the OS object resource, relation objects give the ids of its CommonPara records, and each
 * id is fetched and merged in turn. For an access object, the instance query yields a protocol
 * string that selects the parameter query, whose data becomes a single HTTPS entry. The nested
 * MSSInner performs the REST calls and logs failures, and all record translation goes through the
 * shared OBJ_MSS_PROCESS_PARAM.
 */
package com.huawei.nce.anly.collector.run.util.mss;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.json.util.ObjectMapperUtil;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.anly.collector.interaction.inf.AuthInfo;
import com.huawei.nce.anly.collector.interaction.inf.AuthInfoModel;
import com.huawei.nce.anly.collector.interaction.inf.CommParam;
import com.huawei.nce.anly.collector.interaction.inf.CommParamModel;
import com.huawei.nce.anly.collector.interaction.inf.CommParameter;
import com.huawei.nce.anly.collector.modelsupt.model.ProtocolType;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvDatas;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvService;
import com.puer.col.cbb.protocol.restproxy.snmp.model.AuthType;
import com.puer.col.cbb.protocol.restproxy.snmp.model.PrivacyType;
import com.puer.col.cbb.protocol.restproxy.snmp.model.SnmpVersion;
import com.puer.col.cbb.protocol.restproxy.snmp.model.V1And2cSnmpParam;
import com.puer.col.cbb.protocol.restproxy.snmp.model.V3SnmpParam;
import com.huawei.nce.analyzer.app.vo.InvResp;
import com.misara.cbb.common.resthelper.RestfulProxy;
import com.misara.cbb.common.util.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 从MSS获取通信参数
 *
 */
public class MSSProcessCommParam
{
    // 200
    public static final int STATUS_OK = 200;

    // 网管上SNMP表所使用的字段 START
    public static final String SNMP_SHOWNAME = "showName"; // 网元管理IP

    /**
     * Keys of one row in the SNMP inventory table as read by buildSnmpParaInfo; showName is the
     * filter key and holds the management IP.
     */
    public static final String SNMP_UUID = "uuid";

    public static final String SNMP_COMMUNITY_WR = "community_wr";

    /**
     * Only the read community is passed into the v2c parameter object.
     */
    public static final String SNMP_COMMUNITY_RD = "community_rd";

    public static final String SNMP_OVERTIME = "timeOutTime";

    public static final String SNMP_REPEAT_TIME = "repeatTime";

    /**
     * Stored as text in the SNMP row and converted with Integer.parseInt, so a missing or
     * non-numeric port throws NumberFormatException.
     */
    public static final String SNMP_PORT_NUM = "port";

    public static final String SNMP_USERNAME = "userName";

    public static final String SNMP_AUTH_PROTOCOL = "authProtocol";

    public static final String SNMP_AUTH_KEY = "authPswd";

    public static final String SNMP_PRIV_PROTOCOL = "privProtocol";

    public static final String SNMP_PRIV_KEY = "privPswd";

    /**
     * The row value is compared with "SNMP_VERSION_V2C" and "SNMP_VERSION_V3"; rows with any other
     * value add nothing.
     */
    public static final String SNMP_VERSION = "snmp_version";

    public static final String SNMP_SECURITY_LEVEL = "securityLevel";

    // 网管上SNMP表所使用的字段 END

    // ME
    private final static String NEINFO_URL = "/rest/resdiscoveryservice/v1/me/";

    // ObJECT
    private final static String OSINFO_URL = "/rest/pmeresmgmt/v1/resources/OS/objects/";

    // ME通信参数
    private final static String NERELATION_URL = "/rest/pmeresmgmt/v1/resources/ME-CommonPara/relation-objects";

    // Controller通信参数
    private final static String OSRELATION_URL = "/rest/pmeresmgmt/v1/resources/OS-CommonPara/relation-objects";

    // 具体通信参数获取
    private final static String COMM_URL = "/rest/resdiscoveryservice/v1/resources/login-info/";

    /**
     * Query parameter naming the fields the inventory should return, either as a comma-joined list
     * or as "all".
     */
    private final static String ATTR_PARAM = "fields";

    private final static String TYPE_PARAM = "type";

    /**
     * Together with src-ids this asks the relation service for the CommonPara objects linked to
     * the given source uuid.
     */
    private final static String DST_TYPE_PARAM = "dst-type";

    private final static String SRC_UUIDS_PARAM = "src-ids";

    private final static String ALL = "all";

    // PRODUCTTYPE
    private final static String PRODUCTTYPE = "productType";

    // PRODUCTVERSION
    private final static String PRODUCTVERSION = "productVersion";

    /**
     * Controllers report their version under this key, while elements use productVersion.
     */
    private final static String VERSION = "version";

    // MANUFACTURER
    private final static String MANUFACTURER = "manufacturer";

    // IPADDRESS
    private final static String IPADDRESS = "ipAddr";

    private final static String COMMONPARA = "CommonPara";

    /**
     * Key of each relation object whose value is taken as a CommonPara record id and later fetched
     * from COMM_URL.
     */
    private final static String DST_UUID = "id";

    private static final Logger LOGGER = LoggerFactory.getLogger(MSSProcessCommParam.class);

    /**
     * One translator instance shared by every call that maps login-info records onto a CommParam.
     */
    private static final MSSProcessParam OBJ_MSS_PROCESS_PARAM = new MSSProcessParam();
    
    /**
     * Passed with 0 to PerfInvService.queryInventory in buildSnmpParaInfo, which makes a single
     * query per IP.
     */
    private static final int PAGE_SIZE = 1000;

    private static final String URL_QUERY_ACESS_OBJECTS = "/rest/ies/systemaccesspoint/v1/instance/";

    /**
     * The placeholders are filled with String.replace, not MessageFormat; for uuid "a1" and
     * protocol "HTTPS" the result is ...commparam?protocol=HTTPS&systemId=a1, with no URL
     * encoding.
     */
    private static final String URL_ACESS_OBJECTS_PARAMETERS =
            "/rest/ies/systemaccesspoint/v1/commparam?protocol={1}&systemId={0}";

    /**
     * Same value as STATUS_OK; used for the parameter query in getAcessObjCommPara.
     */
    private static final int SC_OK = 200;

    // 设备通信参数获取
    public CommParam getNeCommPara(String neUuid) {
        CommParam commParam = null;

        try {
            // Supplies product, vendor and management IP; the two following steps depend on the IP
            // it sets.
            commParam = MSSInner.getNeBasicInfo(neUuid);

            // Null here covers a null response, a non-200 status, a ServiceException, or
            // processCommParam itself returning null.
            if (null == commParam) {
                LOGGER.error("object {} get basic Info from MeDetail failed!", neUuid);

                return null;
            }

            // Login-info records are matched by management IP first, then SNMP rows for the same
            // IP are added to the same object.
            MSSInner.buildCommInfo(commParam);
            MSSInner.buildSnmpParaInfo(commParam.getManageIp(), commParam);
        } catch (Throwable e) {
            LOGGER.error("get commonpara failed!", e);
        }

        return commParam;
    }

    // OS通信
    public CommParam getCtrlCommPara(String ctrlUuid) {
        // Null when the controller object cannot be read or its data list is empty.
        CommParam commParam = MSSInner.getCtrlBasicInfo(ctrlUuid);
        if (null == commParam) {

            return null;
        }

        // A null id list discards the basic info already found and makes the whole result null,
        // while an empty list returns commParam with only its basic fields.
        List<String> commIds = MSSInner.getCtrlCommUUids(ctrlUuid);
        if (null == commIds) {
            return null;
        }

        // Each record is fetched separately; a failed fetch is logged inside buildCommInfo and the
        // loop continues with the next id.
        for (String commId : commIds) {
            MSSInner.buildCommInfo(commId, commParam);
        }

        return commParam;
    }

    /**
     * 获取接入对象通信参数
     * 
     * @param acessObjUuid uuid
     * @return commParam
     */
    public CommParam getAcessObjCommPara(String acessObjUuid) {
        // The result is never null: callers always get at least the uuid, and the protocol map is
        // set only when every step succeeds.
        CommParam commParam = new CommParam();
        commParam.setUUid(acessObjUuid);

        String commParamprotocol = null;
        try {
            String queryURL = URL_QUERY_ACESS_OBJECTS + acessObjUuid;
            RestfulParametes restfulParametes = new RestfulParametes();
            // Reuses the same empty parameter object for both GETs below.
            RestfulResponse response = RestfulProxy.get(queryURL, restfulParametes);
            // Yields null unless the status is 200 and the body parses as JSON; commParam is
            // handed along so the service can read or fill it.
            commParamprotocol = MSSInner.prcessScOk(commParam, response);

            if (null == commParamprotocol) {
                LOGGER.error("get commParamprotocol is null");

                return commParam;
            }

            Map<ProtocolType, Object> protocolMap = new HashMap<ProtocolType, Object>();

            String paramURL = URL_ACESS_OBJECTS_PARAMETERS.replace("{0}", acessObjUuid).replace("{1}",
                    commParamprotocol);
            RestfulResponse rsps = RestfulProxy.get(paramURL, restfulParametes);
            // A non-200 status leaves commParam with just its uuid and no protocol map.
            if (SC_OK == rsps.getStatus()) {
                try {
                    // The "data" value is serialized back to JSON and parsed again so the nested
                    // map becomes a typed CommParamModel.
                    Map<String, String> responseValue =
                            ObjectMapperUtil.getMapper().readValue(rsps.getResponseContent(), Map.class);
                    
                    String resultJson = JsonUtil.toJson(responseValue.get("data"));
                    CommParamModel commP = JsonUtil.fromJson(resultJson, CommParamModel.class);
                    if (null != commP) {
                        CommParameter mo = new CommParameter();
                        mo.setCommParamId(commP.getId());
                        mo.setObjectId(commP.getSystemId());
                        
                        // paramInfo holds a JSON string of its own, parsed separately into
                        // username, password and port.
                        AuthInfoModel authInfoM = JsonUtil.fromJson(commP.getParamInfo(), AuthInfoModel.class);
                        AuthInfo authInfo = new AuthInfo();
                        authInfo.setPassword(authInfoM.getPassword());
                        // The transport is fixed to HTTPS, and the entry is stored under
                        // ProtocolType.HTTPS whatever protocol commP reports.
                        authInfo.setTransProtocol("HTTPS");
                        authInfo.setUserName(authInfoM.getUserName());
                        
                        String authInfoJson = JsonUtil.toJson(authInfo);
                        mo.setCommParams(authInfoJson);
                        // The port is optional; when present it must be a decimal integer string
                        // for parseInt.
                        if (null != authInfoM.getPort()) {
                            mo.setPort(Integer.parseInt(authInfoM.getPort()));
                        }
                        
                        mo.setProtocol(commP.getProtocol());
                        mo.setHostName(commP.getHostName());                     
                        
                        protocolMap.put(ProtocolType.HTTPS, mo);
                        // The map holds only this one entry and replaces any map already set on
                        // commParam.
                        commParam.setProtocolMap(protocolMap);
                    } else {
                        LOGGER.error("get commparam failed.");
                    }
                } catch (JsonParseException e) {
                    LOGGER.error("communication parameter rsps parse json fail.", e);
                } catch (JsonMappingException e) {
                    LOGGER.error("responseValue receive JsonMapping fail.", e);
                } catch (IOException e) {
                    LOGGER.error("responseValue read value fail.", e);
                }
            }
        } catch (ServiceException e) {
            LOGGER.error("RestfulResponse exception {}", acessObjUuid, e);
        }

        return commParam;
    }

    /**
     * Static REST helpers; each logs failures and returns null or leaves commParam unchanged
     * instead of throwing, except buildSnmpParaInfo.
     */
    private static final class MSSInner
    {
        // 同步访问控制器
        private static synchronized RestfulResponse restHelper(String url, RestfulParametes restparametes)
                throws ServiceException {
            // As a static synchronized method it holds the MSSInner class lock, so only one
            // getNeBasicInfo request runs at a time; the other helpers call RestfulProxy directly
            // and are not serialized.
            return RestfulProxy.get(url, restparametes);
        }

        public static CommParam getNeBasicInfo(String neUuid) {
            try {
                RestfulParametes restparametes = new RestfulParametes();
                // Requests "productType,productVersion,manufacturer,ipAddr" from the element
                // detail resource.
                restparametes.put(ATTR_PARAM,
                        StringUtils.join(new String[] {PRODUCTTYPE, PRODUCTVERSION, MANUFACTURER, IPADDRESS}, ','));

                RestfulResponse rsp = restHelper(NEINFO_URL + neUuid, restparametes);

                if (rsp == null) {
                    LOGGER.error("ne {} getNeBasicInfo from inv but rsp is null", neUuid);

                    return null;
                }

                if (STATUS_OK != rsp.getStatus()) {
                    LOGGER.error("ne {} getNeBasicInfo from inv but status is {}", neUuid, rsp.getStatus());

                    return null;
                }

                @SuppressWarnings("unchecked")
                Map<String, String> meMap = JsonUtil.fromJson(rsp.getResponseContent(), Map.class);
                // The values are renamed to snake_case keys in a one-row list; a missing key gives
                // a null value.
                Map<String, Object> invRsp = new HashMap<String, Object>();
                invRsp.put("product_name", meMap.get(PRODUCTTYPE.toUpperCase(Locale.ENGLISH)));
                invRsp.put("product_version", meMap.get(PRODUCTVERSION.toUpperCase(Locale.ENGLISH)));
                invRsp.put("manufacturer", meMap.get(MANUFACTURER.toUpperCase(Locale.ENGLISH)));
                invRsp.put("ip_addr", meMap.get(IPADDRESS.toUpperCase(Locale.ENGLISH)));

                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                list.add(invRsp);

                // The CommParam for the element, including its management IP, is built by
                // CommParamSevice from this row.
                return CommParamSevice.getInstance().processCommParam(neUuid, list);
            } catch (ServiceException e) {
                LOGGER.error("ne {} getNeBasicInfo from inv exception {}", neUuid, e);
            }

            return null;
        }

        /**
         * Returns the ids of CommonPara relation objects for an element: null on failure or when
         * "objects" is absent, an empty list when no object carries an id.
         */
        public static List<String> getNeCommUUids(String neUuid) {
            try {
                RestfulParametes restparametes = new RestfulParametes();
                restparametes.put(DST_TYPE_PARAM, COMMONPARA);
                restparametes.put(SRC_UUIDS_PARAM, neUuid);

                RestfulResponse rsp = RestfulProxy.get(NERELATION_URL, restparametes);

                if (rsp == null) {
                    LOGGER.error("ne {} getNeCommUUids from inv but rsp is null", neUuid);

                    return null;
                }

                if (STATUS_OK != rsp.getStatus()) {
                    LOGGER.error("ne {} getNeCommUUids from inv but status is {}", neUuid, rsp.getStatus());

                    return null;
                }

                @SuppressWarnings("unchecked")
                Map<String, Object> invRsp =
                        com.huawei.bsp.util.JsonUtil.parseJsonToJava(rsp.getResponseContent(), Map.class);

                // Only a missing "objects" key is treated as empty here; an empty array still
                // gives an empty list.
                if (null == invRsp.get("objects")) {
                    LOGGER.error("ne {} getNeCommUUids from inv but rsp is empty", neUuid);

                    return null;
                }

                @SuppressWarnings("unchecked")
                List<Map<String, Object>> meList = (List<Map<String, Object>>) invRsp.get("objects");

                List<String> uuids = new ArrayList<String>(meList.size());
                for (Map<String, Object> relMap : meList) {
                    // Relation objects without an id key are skipped silently.
                    if (relMap.containsKey(DST_UUID)) {
                        uuids.add(relMap.get(DST_UUID).toString());
                    }
                }

                return uuids;
            } catch (ServiceException e) {
                LOGGER.error("ne {} getNeCommUUids from inv exception {}", neUuid, e);
            }

            return null;
        }

        /**
         * Loads one login-info record by id with all fields, and transCommParam merges its
         * "object" payload into commParam; on any failure commParam is left as it was.
         */
        public static void buildCommInfo(String commId, CommParam commParam) {
            try {
                RestfulParametes restparametes = new RestfulParametes();
                restparametes.put(ATTR_PARAM, ALL);
                RestfulResponse rsp = RestfulProxy.get(COMM_URL + commId, restparametes);

                if (rsp == null) {
                    LOGGER.error("commId {} getCommInfo from inv but rsp is null", commId);

                    return;
                }

                if (STATUS_OK != rsp.getStatus()) {
                    LOGGER.error("commId {} getCommInfo from inv but status is {}", commId, rsp.getStatus());

                    return;
                }

                @SuppressWarnings("unchecked")
                Map<String, Object> invRsp =
                        com.huawei.bsp.util.JsonUtil.parseJsonToJava(rsp.getResponseContent(), Map.class);

                if (null == invRsp.get("object")) {
                    LOGGER.error("commId {} getCommInfo from inv but rsp is empty", commId);

                    return;
                }

                OBJ_MSS_PROCESS_PARAM.transCommParam(commId, (Map<String, Object>) invRsp.get("object"), commParam);
            } catch (ServiceException e) {
                LOGGER.error("commId {} getCommInfo from inv exception {}", commId, e);
            }
        }

        /**
         * Loads every login-info record whose ip_addr equals the element's management IP and
         * merges each into commParam.
         */
        public static void buildCommInfo(CommParam commParam) {
            try {
                String ip = commParam.getManageIp();

                Map<String, Object> filterData = new HashMap<String, Object>();
                filterData.put("ips", ip);
                Map<String, Object> filter = new HashMap<String, Object>();
                filter.put("filterDsc", "ip_addr in (:ips)");
                filter.put("filterData", JsonUtil.toJson(filterData));

                RestfulParametes restparametes = new RestfulParametes();
                restparametes.put(ATTR_PARAM, ALL);
                restparametes.put("filter", JsonUtil.toJson(filter));
                RestfulResponse rsp = RestfulProxy.get(COMM_URL, restparametes);

                if (rsp == null) {
                    LOGGER.error("ne ip {} getCommInfo from inv but rsp is null", ip);

                    return;
                }

                if (STATUS_OK != rsp.getStatus()) {
                    LOGGER.error("ne ip {} getCommInfo from inv but status is {}", ip, rsp.getStatus());

                    return;
                }

                @SuppressWarnings("unchecked")
                Map<String, Object> invRsp =
                        com.huawei.bsp.util.JsonUtil.parseJsonToJava(rsp.getResponseContent(), Map.class);

                if (null == invRsp.get("objects")) {
                    LOGGER.error("ne ip {} getCommInfo from inv but rsp is empty", ip);

                    return;
                }

                @SuppressWarnings("unchecked")
                List<Map<String, Object>> paraList = (List<Map<String, Object>>) invRsp.get("objects");

                // Records are merged in the order the service returns them, all into the same
                // commParam.
                paraList.forEach(map -> {
                    OBJ_MSS_PROCESS_PARAM.transCommParam(map, commParam);
                });
            } catch (ServiceException e) {
                LOGGER.error("ne ip {} getCommInfo from inv exception {}", commParam.getManageIp(), e);
            }
        }

        /**
         * Unlike the other helpers this throws ServiceException; getNeCommPara catches it with its
         * Throwable handler.
         */
        public static void buildSnmpParaInfo(String ip, CommParam commParam) throws ServiceException {
            Map<String, Object> filter = new HashMap<String, Object>();
            filter.put(SNMP_SHOWNAME, ip);
            // The rows are filtered by showName equal to the management IP.
            PerfInvDatas invDate = PerfInvService.queryInventory("SNMP", PAGE_SIZE, 0, filter, null, null, null);
            Map<String, Map<String, Object>> data = invDate.getDatas();

            for (Map<String, Object> map : data.values()) {
                String snmpVersion = (String) map.get(SNMP_VERSION);
                // The port is parsed before the version is checked, so a bad port in any row
                // aborts the whole loop.
                int port = Integer.parseInt((String) map.get(SNMP_PORT_NUM));

                // For v2c only the read community and the IP are used; a row with the v3 value
                // goes through the next branch instead.
                if (("SNMP_VERSION_V2C").equals(snmpVersion)) {
                    String community = (String) map.get(SNMP_COMMUNITY_RD);
                    V1And2cSnmpParam param = new V1And2cSnmpParam(ip, port, community, SnmpVersion.V2C);
                    commParam.addProtElement(ProtocolType.SNMPV2C, param);
                }

                if (("SNMP_VERSION_V3").equals(snmpVersion)) {
                    String user = (String) map.get(SNMP_USERNAME);
                    // AuthType.valueOf and PrivacyType.valueOf need the exact enum constant name;
                    // null or unknown text throws and stops the loop.
                    AuthType authType = AuthType.valueOf((String) map.get(SNMP_AUTH_PROTOCOL));
                    String authPswd = (String) map.get(SNMP_AUTH_KEY);
                    PrivacyType privType = PrivacyType.valueOf((String) map.get(SNMP_PRIV_PROTOCOL));
                    String privPswd = (String) map.get(SNMP_PRIV_KEY);
                    V3SnmpParam v3param = new V3SnmpParam(ip, port, user, authType, authPswd, privType, privPswd);
                    commParam.addProtElement(ProtocolType.SNMPV3, v3param);
                }
            }
        }

        /**
         * Reads type, version, manufacturer and ipAddr for one controller and copies them into a
         * new CommParam.
         */
        public static CommParam getCtrlBasicInfo(String ctrlUuid) {
            try {
                RestfulParametes restparametes = new RestfulParametes();
                restparametes.put(ATTR_PARAM, StringUtils.join(new String[] {TYPE_PARAM, VERSION, MANUFACTURER, IPADDRESS}, ','));
                // The uuid filter is built as comma-joined text fragments and sent together with
                // the uuid already in the path.
                String str = StringUtils.join(new String[] {"\"filterDsc\":\"uuid in (:uuid)\"", "\"filterData:\"{\"uuid\":[\"" + ctrlUuid + "\"]}"}, ',');
                restparametes.put("filter", str);
                RestfulResponse rsp = RestfulProxy.get(OSINFO_URL + ctrlUuid, restparametes);
                if (rsp == null) {
                    LOGGER.error("controller {} getCtrlBasicInfo from inv but rsp is null", ctrlUuid);

                    return null;
                }

                if (STATUS_OK != rsp.getStatus()) {
                    LOGGER.error("controller {} getCtrlBasicInfo from inv but status is {}", ctrlUuid, rsp.getStatus());

                    return null;
                }

                @SuppressWarnings("unchecked")
                InvResp<List<Map<String, Object>>> invRsp = JsonUtil.fromJson(rsp.getResponseContent(), InvResp.class);

                if (null == invRsp || null == invRsp.getData() || invRsp.getData().isEmpty()) {
                    LOGGER.error("controller {} getCtrlBasicInfo from inv but rsp is empty", ctrlUuid);

                    return null;
                }

                // Only the first entry of data is used, even if the service returns more.
                Map<String, Object> ctrlInfoMap = invRsp.getData().get(0);
                CommParam commParam = new CommParam();
                commParam.setUUid(ctrlUuid);
                // Each field is copied only when its key is present; the keys here are lower camel
                // case, unlike the upper-case keys in getNeBasicInfo.
                if (ctrlInfoMap.containsKey(TYPE_PARAM)) {
                    commParam.setProductName(ctrlInfoMap.get(TYPE_PARAM).toString());
                }

                if (ctrlInfoMap.containsKey(VERSION)) {
                    commParam.setProductVersion(ctrlInfoMap.get(VERSION).toString());
                }

                if (ctrlInfoMap.containsKey(MANUFACTURER)) {
                    commParam.setVendorName(ctrlInfoMap.get(MANUFACTURER).toString());
                }

                if (ctrlInfoMap.containsKey(IPADDRESS)) {
                    commParam.setManageIp(ctrlInfoMap.get(IPADDRESS).toString());
                }

                return commParam;
            } catch (ServiceException e) {
                LOGGER.error("controller {} getCtrlBasicInfo from inv exception {}", ctrlUuid, e);
            }

            return null;
        }

        /**
         * Same relation query as getNeCommUUids but against the OS resource, with the ids read
         * from InvResp data instead of "objects".
         */
        public static List<String> getCtrlCommUUids(String ctrlUuid) {
            try {
                RestfulParametes restparametes = new RestfulParametes();
                restparametes.put(DST_TYPE_PARAM, COMMONPARA);
                restparametes.put(SRC_UUIDS_PARAM, ctrlUuid);

                RestfulResponse rsp = RestfulProxy.get(OSRELATION_URL, restparametes);

                if (rsp == null) {
                    LOGGER.error("controller {} getCtrlCommUUids from inv but rsp is null", ctrlUuid);

                    return null;
                }

                if (STATUS_OK != rsp.getStatus()) {
                    LOGGER.error("controller {} getCtrlCommUUids from inv but status is {}", ctrlUuid, rsp.getStatus());

                    return null;
                }

                @SuppressWarnings("unchecked")
                InvResp<List<Map<String, Object>>> invRsp = JsonUtil.fromJson(rsp.getResponseContent(), InvResp.class);                
                // An empty data list returns null rather than an empty list, which makes
                // getCtrlCommUUids' caller drop the controller.
                if (null == invRsp.getData() || invRsp.getData().isEmpty()) {
                    LOGGER.error("controller {} getCtrlCommUUids from inv but rsp is empty", ctrlUuid);

                    return null;
                }

                // Entries without an id key are skipped, so the list can be shorter than data.
                List<String> uuids = new ArrayList<String>(invRsp.getData().size());
                for (Map<String, Object> relMap : invRsp.getData()) {
                    if (relMap.containsKey(DST_UUID)) {
                        uuids.add(relMap.get(DST_UUID).toString());
                    }
                }

                return uuids;
            } catch (ServiceException e) {
                LOGGER.error("controller {} getNeCommUUids from inv exception {}", ctrlUuid, e);
            }

            return null;
        }
        
        /**
         * 处理查询返回值为200
         * @param commParam
         * @param response
         * @return commParamprotocol
         */
        public static String prcessScOk(CommParam commParam, RestfulResponse response) {
            // Returns the protocol string only for status 200 with a body that parses; every other
            // case returns null, and parse errors are logged.
            String commParamprotocol = null;
            if (STATUS_OK == response.getStatus()) {
                try {
                    Map<String, String> controllerMap =
                    		ObjectMapperUtil.getMapper().readValue(response.getResponseContent(), Map.class);
                    if (null != controllerMap) {
                        // CommParamSevice receives both commParam and the parsed instance map to
                        // produce the protocol string.
                        commParamprotocol = CommParamSevice.getInstance().getCommParamprotocol(commParam, controllerMap);
                    }
                } catch (JsonParseException e) {
                    LOGGER.error("connect object response prase json fail.", e);
                } catch (JsonMappingException e) {
                    LOGGER.error("controllerMap receive JsonMapping fail.", e);
                } catch (IOException e) {
                    LOGGER.error("response read fail.", e);
                }
            }

            return commParamprotocol;
        }
    }
}
