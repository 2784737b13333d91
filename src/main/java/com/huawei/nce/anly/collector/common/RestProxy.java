/*
 * Fetches one network element's basic attributes from the inventory service and returns them as a
 * flat string map. getNeBasicInfo asks for a fixed list of 18 fields and sends the request through
 * the synchronized restHelper. It parses the body into a map, then copies each field out under its
 * camel-case name. A null response, a non-200 status, an unparsed body or a ServiceException is
 * logged and yields null.
 */
package com.huawei.nce.anly.collector.common;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.misara.cbb.common.resthelper.RestfulProxy;
import com.misara.cbb.common.util.JsonUtil;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 * 调用inv接口获取数据.
 *
 */
public class RestProxy {
    /**
     * The NE ID is appended directly after the trailing slash, e.g. ne1 gives
     * /rest/resdiscoveryservice/v1/me/ne1.
     */
    private static final String NE_INFO_URL = "/rest/resdiscoveryservice/v1/me/";
    
    private static final Logger LOGGER = OssLogFactory.getLogger(RestProxy.class);

    /**
     * 请求inv接口.
     * @param restUrl restUrl
     * @param restPara 请求参数
     * @return 返回内容
     * @throws ServiceException 在请求inv接口抛异常.
     */
    private static synchronized RestfulResponse restHelper(String restUrl, RestfulParametes restPara)
            throws ServiceException {
        // The method is static synchronized, so all threads share one lock on RestProxy and
        // requests go out one at a time.
        return RestfulProxy.get(restUrl, restPara);
    }

    /**
     * 从inv拉取网元信息
     * 
     * @param neId 网元ID
     * @return 网元信息
     */
    public static Map<String, String> getNeBasicInfo(String neId) {
        try {
            RestfulParametes restPara = new RestfulParametes();

            // These 18 names must match the ones addInvData reads; a field dropped here would come
            // back as an empty string.
            String[] getNeDatumReqParaNotifyTypes = new String[] {"resId",
                "ipAddr",
                "productType",
                "devBigTypeName",
                "productVersion",
                "osVersion",
                "showName",
                "nativeShowName",
                "location",
                "manufacturer",
                "osRoleName",
                "osSubRoleName",
                "macAddress",
                "sccName",
                "logicId",
                "xponMode",
                "source",
                "realProductVersion"};
            // Joined with commas into a single fields parameter, e.g.
            // resId,ipAddr,...,realProductVersion.
            restPara.put("fields", StringUtils.join(getNeDatumReqParaNotifyTypes, ','));
            RestfulResponse rsp = restHelper(NE_INFO_URL + neId, restPara);
            if (rsp == null) {
                LOGGER.error("ne {} getNeBasicInfo from inv but rsp is null", neId);
                return null;
            }

            // Only 200 counts as success; any other status, including other 2xx codes, returns
            // null.
            if (rsp.getStatus() != HttpURLConnection.HTTP_OK) {
                LOGGER.error("ne {} getNeBasicInfo from inv but status is {}", neId, rsp.getStatus());
                return null;
            }
            // NeInfoReference gives the parser the Map<String, String> target type.
            Map<String, String> data = JsonUtil.fromJson(rsp.getResponseContent(), new NeInfoReference());
            if (null == data) {
                LOGGER.error("ne {} getNeBasicInfo from inv but rsp is empty", neId);
                return null;
            }
            // 返回的参数key是大写，结果中以小写key存放
            Map<String, String> invRsp = new HashMap<String, String>();
            // The result always holds all 18 keys; fields missing from the response are stored as
            // empty strings, never null.
            addInvData(data, invRsp);
            return invRsp;
        } catch (ServiceException e) {
            // Only ServiceException is caught here, after which the method falls through to return
            // null.
            LOGGER.error("ne {} getNeBasicInfo from inv exception {}", neId, e);
        }
        return null;
    }

    /**
     * 实现inv返回的value的转换
     * @param data value的map
     * @param invRsp 放入数据的map
     */
    private static void addInvData(Map<String, String> data, Map<String, String> invRsp) {
        invRsp.put("resId", getJsonFiled(data, CollectConstants.RESID));
        invRsp.put("ipAddr", getJsonFiled(data, CollectConstants.IPADDR));
        invRsp.put("productType", getJsonFiled(data, CollectConstants.PRODUCTTYPE));
        invRsp.put("devBigTypeName", getJsonFiled(data, CollectConstants.DEVBIGTYPENAME));
        invRsp.put("productVersion", getJsonFiled(data, CollectConstants.PRODUCTVERSION));
        invRsp.put("osVersion", getJsonFiled(data, CollectConstants.OSVERSION));
        invRsp.put("showName", getJsonFiled(data, CollectConstants.SHOWNAME));
        invRsp.put("nativeShowName", getJsonFiled(data, CollectConstants.NATIVESHOWNAME));
        invRsp.put("location", getJsonFiled(data, CollectConstants.LOCATION));
        invRsp.put("manufacturer", getJsonFiled(data, CollectConstants.MANUFACTURER));
        invRsp.put("osRoleName", getJsonFiled(data, CollectConstants.OSROLENAME));
        invRsp.put("osSubRoleName", getJsonFiled(data, CollectConstants.OSSUBROLENAME));
        invRsp.put("macAddress", getJsonFiled(data, CollectConstants.MACADDRESS));
        invRsp.put("sccName", getJsonFiled(data, CollectConstants.SCCNAME));
        invRsp.put("logicId", getJsonFiled(data, CollectConstants.LOGICID));
        invRsp.put("xponMode", getJsonFiled(data, CollectConstants.XPONMODE));
        invRsp.put("source", getJsonFiled(data, CollectConstants.SOURCE));
        invRsp.put("realProductVersion", getJsonFiled(data, CollectConstants.REALPRODUCTVERSION));
    }

    /**
     * 获取字段值.
     * @param data 大写key的数据
     * @param fieldName 字段名
     * @return 字段值
     */
    private static String getJsonFiled(Map<String, String> data, String fieldName) {
        // Locale.US keeps the upper-casing fixed; under a Turkish locale, for example, the i in
        // resId would become a dotted capital and the RESID key would be missed.
        String value = data.get(fieldName.toUpperCase(Locale.US));
        if (value == null) {
            return "";
        }
        return value;
    }

    /**
     * 字段引用对象，用来转换对象时使用.
     */
    private static class NeInfoReference extends TypeReference<Map<String, String>> {

    }
    
    
}
