/*
 * Runs the checks made before a collection and reports each outcome through a ScriptResponse error
 * code. beforeCollectCheck first checks for null arguments and only then checks the product
 * fields, returning at the first failure. isFailedCode is the shared test for failure.
 * isNotSupportCmd reads a per-item cache entry and then deletes it. The remaining checks stand
 * alone: an empty command-script list and a command type other than "mml" or "eqx".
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
 * 采集前校验参数的工具类
 */
public final class CollectCheckUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectCheckUtil.class);

    private CollectCheckUtil() {
    }

    /**
     * 采集前检查当前采集的参数是否为空
     *
     * @param iContext 采集上下文
     * @param iNeAgent 设备信息
     * @param iUtil 脚本接口
     * @return ScriptResponse
     */
    public static ScriptResponse beforeCollectCheck(IContext iContext, INeAgent iNeAgent, IUtil iUtil) {
        // 校验参数不为空的方法
        ScriptResponse scriptResponse = verifyInvalidParam(iContext, iNeAgent, iUtil);
        // A null argument returns here, before the next check calls iContext.getNeInfo().
        if (isFailedCode(scriptResponse.getErrorCode())) {
            return scriptResponse;
        }

        // 校验productVersion和productType同时为空
        scriptResponse = verifyNotExistVersionAndNotExistProductType(iContext);
        if (isFailedCode(scriptResponse.getErrorCode())) {
            return scriptResponse;
        }

        return scriptResponse;
    }

    /**
     * 校验参数不为空的校验方法
     *
     * @param iContext 采集上下文
     * @param iNeAgent 设备信息
     * @param iUtil 脚本接口
     * @return ScriptResponse
     */
    public static ScriptResponse verifyInvalidParam(IContext iContext, INeAgent iNeAgent, IUtil iUtil) {
        ScriptResponse scriptResponse = new ScriptResponse();
        // Any one of the three arguments being null fails the check with OTHER_FAIL. All three are
        // logged, so the log shows which one was null.
        if (iContext == null || iNeAgent == null || iUtil == null) {
            scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            scriptResponse.setErrorMsg("invalid param");
            LOGGER.error("handle collect fail, param error. param is :{} --- {} --- {}", iContext, iNeAgent, iUtil);
            return scriptResponse;
        }

        return scriptResponse;
    }

    /**
     * 校验productVersion和productType同时为空的校验方法
     *
     * @param iContext 采集上下文
     * @return ScriptResponse
     */
    public static ScriptResponse verifyNotExistVersionAndNotExistProductType(IContext iContext) {
        // productVersion和productType不可以同时为空
        ScriptResponse scriptResponse = new ScriptResponse();
        // The check fails only when both fields are empty. For example, an empty version with type
        // "X" passes.
        if (StringUtils.isEmpty(iContext.getNeInfo().getProductVersion()) && StringUtils
            .isEmpty(iContext.getNeInfo().getProductType())) {
            scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            scriptResponse.setErrorMsg("invalid param");
            LOGGER.error("handle collect fail, product version and product type is null. param is :{} --- {}",
                iContext.getNeInfo().getProductVersion(), iContext.getNeInfo().getProductType());
            return scriptResponse;
        }

        return scriptResponse;
    }

    /**
     * 检查命令在单板上是否支持
     *
     * @param iContext 采集上下文
     * @return boolean
     */
    public static boolean isNotSupportCmd(IContext iContext) {
        boolean cacheExist = false;
        // The cached map is looked up by the collect item name. A non-empty value under that same
        // name marks the command as unsupported.
        Map<String, String> cmdCsvBeanListIsExist = CacheUtil.getCommonCmdCacheData(iContext, iContext
                .getCollectItemName());
        // With no cache data the method returns false and removes nothing.
        if (MapUtils.isEmpty(cmdCsvBeanListIsExist)) {
            return cacheExist;
        }
        // 当有值时，表示该命令不支持
        if (StringUtils.isNotEmpty(cmdCsvBeanListIsExist.get(iContext.getCollectItemName()))) {
            LOGGER.error("current device type is not support cmd,ne id:{}, device type:{}", iContext.getNeInfo()
                .getPhyNeId(), iContext.getNeInfo().getProductType());
            cacheExist = true;
        }
        // The entry is removed whether or not the command was supported. A second call for the
        // same item therefore returns false unless the cache is filled again.
        CacheUtil.removeCacheData(iContext, iContext.getCollectItemName());
        return cacheExist;
    }

    /**
     * 检查脚本数据的脚本数据为空的场景
     *
     * @param iContext 采集上下文
     * @param cmdCsvBeanList 脚本数据
     * @return ScriptResponse
     */
    public static ScriptResponse verifyEmptyOfCmdCsvBeanList(IContext iContext, List<CmdCsvBean> cmdCsvBeanList) {
        ScriptResponse scriptResponse = new ScriptResponse();
        // A null or empty list fails with SCRIPT_INTERNAL_EXCEPTION. Any other list returns a
        // fresh response with nothing set.
        if (CollectionUtils.isEmpty(cmdCsvBeanList)) {
            // 获取命令脚本的数据为空
            LOGGER.error("command script data size is empty, ne id:{}", iContext.getNeInfo().getPhyNeId());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SCRIPT_INTERNAL_EXCEPTION);
            scriptResponse.setErrorMsg("command script data is empty");
            return scriptResponse;
        }
        return scriptResponse;
    }

    /**
     * isFailedCode 判断状态码为成功或者失败
     *
     * @param errorCode
     *        状态码
     * @return boolean
     */
    public static boolean isFailedCode(EnumScriptErrorCode errorCode) {
        // Compares by string form, so a null code becomes "null" and counts as failed.
        return !StringUtils.equals(String.valueOf(errorCode), String.valueOf(EnumScriptErrorCode.SUCCESS));
    }

    /**
     * 判断是否是不支持的命令类型
     *
     * @param commandType 命令类型
     * @return 结果 布尔类型
     */
    public static boolean isNotSupportCommandType(String commandType) {
        // Matching is exact and case-sensitive, so "MML" and null both count as unsupported.
        return !StringUtils.equalsAny(commandType, "mml", "eqx");
    }
}
