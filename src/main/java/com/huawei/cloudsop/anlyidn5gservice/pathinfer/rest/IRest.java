/*
 * Declares a client that POSTs to a REST service and maps the reply to a Java type. It also
 * supplies shared helpers: one turns a request object into a JSON body, and two turn a response or
 * a raw JSON string into a bean. Implementations build the body with constructBobyParam and parse
 * the reply with response2JavaBean.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.rest;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.misara.cbb.common.util.JsonUtil;

public interface IRest {
    Logger LOGGER = OssLogFactory.getLogger(IRest.class);

   <T> T postRestCall(String requrl, RestfulParametes parametes, Class<T> clazz);

   <T> T postRestCall(String requrl,Object parametesObj, Class<T> clazz);

   /**
    * A String argument is used as the body text unchanged. Any other object is serialized with
    * JsonUtil. The content-type header is set in both cases.
    */
   default RestfulParametes constructBobyParam(Object obj) {
        RestfulParametes param = new RestfulParametes();
        param.putHttpContextHeader("content-Type", "application/json");
        if (obj instanceof String) {
            param.setRawData((String) obj);
        } else {
            param.setRawData(JsonUtil.toJson(obj));
        }
        return param;
    }

    default <T> T response2JavaBean(RestfulResponse response, Class<T> clazz) throws ServiceException {
        int statusCode = response.getStatus();
        // only 2xx responses carry a parsable body
        if (statusCode >= 200 && statusCode < 300) {
            String resultContent = response.getResponseContent();
            return JsonUtil.fromJson(resultContent, clazz);
        }
        // Any non-2xx status, such as 404 or 500, is logged with its body and raised as a
        // ServiceException, so a failed call never yields a bean.
        LOGGER.error("===>Occur Error While Parse Response Body ,ROA status：{},response:{}",response.getStatus(),response.getResponseContent());
        throw new ServiceException(String.format("Failed To Parse Response Body,ROA status：%d",response.getStatus()));
    }

    /**
     * Returns null instead of throwing when the string does not parse into clazz, so callers must
     * check for null.
     */
    default <T> T response2JavaBean(String responseString, Class<T> clazz) {
        T value = null;
        try {
            value = JSONObject.parseObject(responseString, clazz);
        } catch (JSONException e) {
            LOGGER.error("===>Error Parsing Response String To Obj..");
        }

        return value;
    }

}
