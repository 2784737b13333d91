/*
 * Provides the pieces that the REST-forwarding services share. These are a new Restful client
 * wrapping the backend proxy and request parameters preset with a JSON UTF-8 Content-Type header,
 * which can also carry a raw body. A scene rights check writes a warning operation log and throws
 * 403 when a resource type is not allowed in the current scene.
 */
package com.misara.cbb.util;

import com.huawei.bsp.biz.rest.RestfulBackendProxy;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.cloudsop.common.tokenhelper.util.rpc.RestAdapter;
import com.misara.app.monitorinstance.common.OperLogUtil;
import com.misara.cbb.common.log.LogLevel;
import com.misara.cbb.validator.Validator;

import org.apache.hc.core5.http.HttpStatus;

/**
 * Http相关工具类
 *
 */
public final class HttpUtil {
    private HttpUtil() {

    }

    public static Restful getRestfulProxy() {
        // A new adapter is created on every call, so callers do not share it.
        return new RestAdapter(RestfulBackendProxy.getRestful());
    }

    public static RestfulParametes getRestfulParametes() {
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        return restfulParametes;
    }

    public static RestfulParametes getRestfulParametes(String rawData) {
        // Builds on the header-only variant, so a raw body is always sent with the JSON
        // Content-Type header.
        RestfulParametes restfulParametes = getRestfulParametes();
        restfulParametes.setRawData(rawData);
        return restfulParametes;
    }

    /**
     * 判断当前场景是否有资源类型的操作权限
     *
     * @param resTypeId 资源类型ID
     * @param terminal  登录用户的IP
     * @param user      当前用户
     * @throws ServiceException 异常
     */
    public static void checkResTypeOperRight(String resTypeId, String terminal, String user) throws ServiceException {
        if (!Validator.checkResTypeForCurrentScene(resTypeId)) {
            // The operation log is written before the exception is thrown, so each rejected check
            // leaves a warning entry that names the resource type.
            OperLogUtil.writeOperLog(terminal, user, LogLevel.WARNING.getValue(), resTypeId);
            throw new ServiceException("No rights for current scene", HttpStatus.SC_FORBIDDEN);
        }
    }

}
