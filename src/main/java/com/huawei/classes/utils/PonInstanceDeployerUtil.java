/*
 * Helpers for forwarding monitoring-instance requests and handling ids and secrets.
 * sendRequestToInstanceManager serializes a request, and sendRequestToGateway wraps it with its
 * URL path and any action parameter taken from that path by parseUrlPara, then posts it to one
 * fixed REST endpoint through postPmInstance, retrying once if no response arrives. If no 200
 * response is obtained, a failure event is published for the caller's event id and an empty string
 * comes back, which the outer method turns into a null result. getNEId and decryptAndEncrypt are
 * independent helpers for element ids and for re-encrypting stored secrets.
 */
package com.huawei.classes.utils;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.beldatra.external.dsf.cbb.serverutil.ExternalUtil;
import com.misara.app.monitorinstance.common.LogUtil;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.EmsInstanceRequest;
import com.misara.app.monitorinstance.pon.mgr.deployer.model.EmsInstanceResponse;
import com.misara.cbb.common.exception.MisaRaRuntimeException;
import com.misara.cbb.common.resthelper.RestfulProxy;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.monitorinstance.fourk.EventDetail;
import com.misara.cbb.sdk.json.JSONParser;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 公用工具
 */
public final class PonInstanceDeployerUtil {
    private static final Logger LOGGER = OssLogFactory.getLogger(PonInstanceDeployerUtil.class);

    /**
     * Initial capacity of the wrapper map; the map grows when a third entry (operationType) is
     * added.
     */
    private static final int GATEWAY_SIZE = 2;

    // post命令次数上限
    private static final int POST_TIMEOUT_NUM_MAX = 2;

    // post每次等待时间(ms)
    private static final int POST_RETRY_WAIT_TIME = 10000;

    /**
     * Separator between a query parameter's name and value in parseUrlPara.
     */
    private static final String URL_PARA_SPLIT = "=";

    private PonInstanceDeployerUtil(){
    }

    /**
     * 发送请求GatewayManager
     *
     * @param resTypeID                 设备类型
     * @param emsInstanceRequest        网关层请求json
     * @param strUrl                    请求地址
     * @param eventID                   请求ID
     * @return 网关层响应json
     */
    public static EmsInstanceResponse sendRequestToInstanceManager(final int resTypeID,
                                                           final EmsInstanceRequest emsInstanceRequest,
                                                           final String strUrl, final String eventID) {
        // Stays null when the gateway returns an empty body or when serializing or parsing fails,
        // so callers must check for null.
        EmsInstanceResponse emsInstanceResponse = null;
        String jsonRequest;
        try {
            jsonRequest = JSONParser.create().writeValueAsString(emsInstanceRequest);
            String jsonResponse = sendRequestToGateway(strUrl, jsonRequest, eventID);
            // An empty body means sendRequestToGateway has already published a failure event, so
            // nothing is parsed.
            if (StringUtils.isNoneEmpty(jsonResponse)) {
                LOGGER.warn("resTypeID:{},emsInstanceResponse:{}", resTypeID,
                        LogUtil.reduceLogLength(jsonResponse));
                emsInstanceResponse = JSONParser.create()
                    .readValue(jsonResponse, EmsInstanceResponse.class);
            }
        } catch (MisaRaRuntimeException e) {
            LOGGER.warn("Failed to convert the object to json!!!:utrafficruntime exception");
        } catch (IOException e) {
            LOGGER.error("Error while sending data, exception message: {}", e.getMessage());
        }
        return emsInstanceResponse;
    }

    /**
     * 发送消息到监控实例管理器(特性进程)
     *
     * @param param specific path for gateway REST interface.
     * @param jsonString json request message.
     * @param eventID event id
     * @return sdk响应结果
     */
    private static String sendRequestToGateway(final String param, final String jsonString, final String eventID) throws IOException {
        // The gateway expects a path with a leading slash: param "instance?action=create" becomes
        // "/instance?action=create".
        String originalUrl = '/' + param;
        LOGGER.info("Sending request to gateway...");
        Map<String, String> dataMap = new HashMap<>(GATEWAY_SIZE);
        dataMap.put("urlPath", originalUrl);
        dataMap.put("requestData", jsonString);
        // A plain substring test: "/transaction" also passes, but parseUrlPara then finds no '?'
        // and returns an empty map, so no operationType is added.
        if (originalUrl.contains("action")) {
            Map<String, String> urlPara = parseUrlPara(originalUrl);
            if (MapUtils.isNotEmpty(urlPara) && urlPara.containsKey("action")) {
                dataMap.put("operationType", urlPara.get("action"));
            }
        }
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        restfulParametes.setRawData(JsonUtil.toJson(dataMap));
        RestfulResponse restfulResponse = null;
        // At most two POSTs are made; each null response is logged and followed by a 10 s wait,
        // and an interrupted wait is only logged and the loop goes on.
        for (int postNum = 0; postNum < POST_TIMEOUT_NUM_MAX; postNum++) {
            restfulResponse = postPmInstance(restfulParametes);
            if (restfulResponse != null) {
                break;
            } else {
                LOGGER.error("Retry to POST pm instance");
                try {
                    TimeUnit.MILLISECONDS.sleep(POST_RETRY_WAIT_TIME);
                } catch (InterruptedException e) {
                    LOGGER.warn("Failed to time sleep.");
                }
            }
        }
        // Only status 200 counts as success; a null response or any other status falls through to
        // the failure event below.
        if (restfulResponse != null && restfulResponse.getStatus() == 200) {
            return restfulResponse.getResponseContent();
        }
        // The event carries the current time in milliseconds and a localized error text, and is
        // sent to the client listening on eventID.
        String detailInfo = ResourceUtil.getMessage("collector.happened.exception");
        EventDetail.publishEventToClient(eventID, new EventDetail(String.valueOf(System.currentTimeMillis()), detailInfo));
        return "";
    }

    /**
     * 向监控实例接口发送POST请求
     *
     * @param restfulParametes 请求参数
     * @return 响应，失败时为null
     */
    private static RestfulResponse postPmInstance(final RestfulParametes restfulParametes) {
        RestfulResponse restfulResponse = null;
        try {
            // The endpoint is fixed; the real target path travels inside the body as urlPath, and
            // a ServiceException is logged and reported as null so the caller's retry loop can
            // react.
            restfulResponse = RestfulProxy.post("/rest/legacyprovision/pm/instance", restfulParametes);
        } catch (ServiceException e) {
            LOGGER.error("ServiceException occured, msg: {}", e.getMessage());
        }
        return restfulResponse;
    }

    /**
     * 解析通用的action参数
     *
     * @param url url
     * @return Map
     */
    private static Map<String, String> parseUrlPara(String url) {
        if (StringUtils.isEmpty(url)) {
            return Collections.emptyMap();
        }
        // Only the text between the first and second '?' is parsed; anything after a second '?' is
        // ignored, and a URL without '?' gives an empty map.
        String[] urlParts = url.split("\\?");
        if (urlParts.length == 1) {
            return Collections.emptyMap();
        }
        Map<String, String> entity = new HashMap<>(2);
        String[] params = urlParts[1].split("&");
        for (String param : params) {
            // Splitting "a=" drops the trailing empty part, so a parameter with an empty value has
            // one part and is skipped below, just like one without '='.
            String[] keyValue = param.split(URL_PARA_SPLIT);
            // parameters without a value are skipped
            if (keyValue.length < 2) {
                continue;
            }
            // For "a=b=c" only "b" is kept, and a name repeated later in the query overwrites the
            // earlier value.
            entity.put(keyValue[0], keyValue[1]);
        }
        return entity;
    }

    public static Integer getNEId(String dsrcResID) {
        if (dsrcResID == null) {
            LOGGER.error("dsrcResID is null, so getNEId return null");
            return null;
        }
        // Takes the first run of digits after "NE=": "NE=123;FR=1" yields 123, and text without
        // "NE=" followed by a digit yields null.
        Pattern pattern = Pattern.compile("NE=(\\d+)");
        Matcher matcher = pattern.matcher(dsrcResID);

        if (matcher.find()) {
            // A digit run beyond the int range makes parseInt throw NumberFormatException rather
            // than return null.
            return Integer.parseInt(matcher.group(1));
        } else {
            return null;
        }
    }

    /**
     * 解密再加密新消息
     * @param str 待加密消息
     * @return 加密后的消息
     */
    public static String decryptAndEncrypt(final String str){
        // Starts as an empty array so the finally block has something to clear even when
        // decryption fails.
        char[] plainNew = new char[0];
        try {
            CipherManager cipher = CipherManager.getInstance();
            // Decrypts with the shared key of domain "common_shared", then encrypts the plaintext
            // again with the working key in AES/GCM; str must not be null since toCharArray is
            // called on it.
            plainNew = cipher.decrypt(str.toCharArray(), KeyType.SHARE, "common_shared");
            return String.valueOf(ExternalUtil.encryptByWorkingKey(plainNew, "AES/GCM/PKCS5Padding"));
        } catch (CipherException | com.beldatra.external.cbb.baseutil.CipherException e) {
            LOGGER.error("decryptAndEncrypt error");
            // On a failure in either cipher library the input is returned unchanged, so callers
            // cannot tell from the result whether re-encryption happened.
            return str;
        } finally {
            // Overwrites the decrypted plaintext whether the method returns normally or through
            // the catch block.
            clearPwdArray(plainNew);
        }
    }

    /**
     * 清除密码数组
     *
     * @param pwd [pwd 密码数组]
     */
    private static void clearPwdArray(final char[] pwd) {
        // Null and empty arrays are skipped, which covers the case where decryption never replaced
        // the initial empty array.
        if (ArrayUtils.isNotEmpty(pwd)) {
            Arrays.fill(pwd, '\0');
        }
    }

}
