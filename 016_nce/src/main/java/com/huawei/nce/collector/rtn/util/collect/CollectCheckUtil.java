/*
 * Runs the pre-collection checks for a collection task and turns each failure into a
 * ScriptResponse that carries an error code and a message. beforeCollectCheck chains the
 * null-argument check and the NE version/type check, and stops at the first response that
 * isFailedCode flags. The command list check and the unsupported-command check are separate calls
 * for later steps. Each check builds a fresh ScriptResponse and sets a code only when it fails, so
 * a passing check returns whatever code a new ScriptResponse starts with.
 */
package com.huawei.nce.collector.rtn.util.collect;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.rtn.bean.CmdCsvBean;
import com.huawei.nce.collector.rtn.util.CacheUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 检查工具类
 */
public final class CollectCheckUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectCheckUtil.class);

    private CollectCheckUtil() {
    }

    /**
     * 前置校验
     *
     * @param context   上下文对象
     * @param neAgent   设备代理
     * @param utility   采集工具类
     * @return ScriptResponse
     */
    public static ScriptResponse beforeCollectCheck(IContext context, INeAgent neAgent, IUtil utility) {
        // 入参数校验
        ScriptResponse response = verifyInvalidParam(context, neAgent, utility);
        // The argument check must run first, because the version check below calls
        // context.getNeInfo(), which would throw on a null context.
        if (isFailedCode(response.getErrorCode())) {
            return response;
        }
        // 产品版本和产品类型校验
        response = verifyNotExistVersionAndNotExistProductType(context);
        if (isFailedCode(response.getErrorCode())) {
            return response;
        }
        return response;
    }

    /**
     * 入参数校验
     *
     * @param context   上下文对象
     * @param neAgent   设备代理
     * @param utility   采集工具类
     * @return ScriptResponse
     */
    public static ScriptResponse verifyInvalidParam(IContext context, INeAgent neAgent, IUtil utility) {
        ScriptResponse response = new ScriptResponse();
        // A single null among the three fails the whole check; all three values are logged so the
        // missing one can be seen.
        if (context == null || neAgent == null || utility == null) {
            response.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            response.setErrorMsg("invalid param");
            LOGGER.error("handle collect fail, param error. param is :{} --- {} --- {}", context, neAgent, utility);
            return response;
        }
        return response;
    }

    /**
     * 产品类型为空 并且 产品版本为空
     *
     * @param context  上下文对象
     * @return ScriptResponse
     */
    public static ScriptResponse verifyNotExistVersionAndNotExistProductType(IContext context) {
        ScriptResponse response = new ScriptResponse();
        // Fails only when both fields are empty, so an NE with a version but no type, or a type
        // but no version, passes. Requires context and its NE info to be non-null.
        if (StringUtils.isEmpty(context.getNeInfo().getProductVersion())
                && StringUtils.isEmpty(context.getNeInfo().getProductType())) {
            response.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            response.setErrorMsg("invalid param");
            LOGGER.error("handle collect fail, product version and product type is null. param is :{} --- {}",
                    context.getNeInfo().getProductVersion(), context.getNeInfo().getProductType());
            return response;
        }
        return response;
    }

    /**
     * 当前设备类型是否不支持当前采集项的命令
     *
     * @param context  上下文对象
     * @return boolean
     */
    public static boolean isNotSupportCmd(IContext context) {
        boolean cacheExist = false;
        // The cache is read under the collect item name, and the same name is then the key inside
        // the returned map; a non-empty value there marks the command as unsupported for this
        // device type.
        Map<String, String> cmdCsvBeanListIsExist = CacheUtil
                .getCommonCmdCacheData(context, context.getCollectItemName());
        // An empty or absent map returns false and leaves the cache untouched.
        if (MapUtils.isEmpty(cmdCsvBeanListIsExist)) {
            return cacheExist;
        }
        if (StringUtils.isNotEmpty(cmdCsvBeanListIsExist.get(context.getCollectItemName()))) {
            LOGGER.error("current device type is not support cmd,ne id:{}, device type:{}",
                    context.getNeInfo().getPhyNeId(), context.getNeInfo().getProductType());
            cacheExist = true;
        }
        // 将缓存清除
        CacheUtil.removeCacheData(context, context.getCollectItemName());
        return cacheExist;
    }

    /**
     * 判断命令脚本数据是否为空
     *
     * @param context  上下文对象
     * @param cmdCsvBeanList  命令脚本数据
     * @return ScriptResponse
     */
    public static ScriptResponse verifyEmptyOfCmdCsvBeanList(IContext context, List<CmdCsvBean> cmdCsvBeanList) {
        ScriptResponse response = new ScriptResponse();
        // Null and empty lists both fail, with SCRIPT_INTERNAL_EXCEPTION rather than the
        // OTHER_FAIL used by the parameter checks.
        if (CollectionUtils.isEmpty(cmdCsvBeanList)) {
            LOGGER.error("command script data size is empty, ne id:{}", context.getNeInfo().getPhyNeId());
            response.setErrorCode(EnumScriptErrorCode.SCRIPT_INTERNAL_EXCEPTION);
            response.setErrorMsg("command script data is empty");
            return response;
        }
        return response;
    }

    /**
     * 判断错误码是否为失败
     *
     * @param errorCode  错误码
     * @return boolean
     */
    public static boolean isFailedCode(EnumScriptErrorCode errorCode) {
        // Compares the string forms, so a null code becomes the text "null" and counts as failed;
        // only SUCCESS passes, and every other constant is a failure.
        return !StringUtils.equals(String.valueOf(errorCode),
                String.valueOf(EnumScriptErrorCode.SUCCESS));
    }

}
