/*
 * Handles the getConfig, addConfigIfAbsent and delConfig calls of a proxied Measurable. For a
 * delete, it asks the real object whether the config is one of its live configs and, if it is,
 * runs the call through ChangeRecorder as a DEL record. For an add or a get,
 * MeasurableConfigLoader first loads the cap's config if needed. An add then creates an empty
 * proxy config from CfgFactory when the slot holds the empty marker and records the call as an
 * ADD. A get returns null for the marker. In all other cases the call goes to the real object by
 * reflection.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.base;

import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.delta.MemberChangeRecord;
import com.huawei.nce.anlymodelcbb.model.core.domain.proxy.ChangeRecorder;
import com.huawei.nce.anlymodelcbb.model.core.domain.service.MeasurableConfigLoader;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.CfgFactory;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import net.sf.cglib.proxy.MethodProxy;

/**
 * 拦截Measurable对象中成员配置类的访问
 **/
final class MeasurableConfigInterceptor {
    private static final Logger LOGGER = LoggerFactory.getLogger(MeasurableConfigInterceptor.class);

    private static final String ADD_CONFIG_METHOD_NAME = "addConfigIfAbsent";

    private static final String DEL_CONFIG_METHOD_NAME = "delConfig";

    private static final String GET_CONFIG_METHOD_NAME = "getConfig";

    private static final String CHECK_DEL_CONFIG_METHOD_NAME = "checkDelConfig";

    private static final String NEED_INIT_NEW_CONFIG_METHOD_NAME = "needInitNewCfg";

    /**
     * checkDelConfig and needInitNewCfg are left out of this list, so the proxy never routes them
     * here; this class invokes them reflectively on the real object.
     */
    private static final List<String> CONFIG_PROXY_METHOD_NAMES = Arrays.asList(ADD_CONFIG_METHOD_NAME,
            DEL_CONFIG_METHOD_NAME,
            GET_CONFIG_METHOD_NAME);

    private static final int PUT_DEL_ARG_LEN = 1;

    /**
     * CHG数据变更记录器
     */
    private ChangeRecorder changeRecorder = ChangeRecorder.getINSTANCE();

    boolean isConfigProxyMethod(Method method) {
        return CONFIG_PROXY_METHOD_NAMES.contains(method.getName());
    }

    private boolean checkArgs(Object[] args) {
        // Each routed method takes exactly one argument, a Config or a CapId; any other argument
        // list fails the assertion in intercept.
        return args != null && args.length == PUT_DEL_ARG_LEN && (args[0] instanceof Config || args[0] instanceof CapId);
    }

    Object intercept(Object realObj, Method method, Object[] args, MethodProxy methodProxy,
            CfgFactory cfgFactory) throws Throwable {
        Assert.isTrue(checkArgs(args), "method args illegal {}", method.getName());
        String methodName = method.getName();

        if (AnlyObjectUtils.equals(methodName, DEL_CONFIG_METHOD_NAME)) {
            return interceptDel(realObj, method, args, methodProxy, cfgFactory);
        } else {
            return interceptAddOrGet(realObj, method, args, methodProxy, cfgFactory);
        }
    }

    private Object interceptDel(Object realObj, Method method, Object[] args, MethodProxy methodProxy,
            CfgFactory cfgFactory) throws Throwable {
        // The method is looked up on Measurable itself and invoked with the same single argument
        // that was passed to delConfig.
        Method checkDelMethod = Measurable.class.getDeclaredMethod(CHECK_DEL_CONFIG_METHOD_NAME, Config.class);
        Boolean result = (Boolean) checkDelMethod.invoke(realObj, args);
        // Only a live config of this object produces a DEL record. Otherwise delConfig still runs,
        // but no cap matches, so nothing changes.
        if (result) {
            return changeRecorder.invokeAndRecordMemberChange(realObj, method, args,
                    MemberChangeRecord.MemberOpType.DEL, cfgFactory.getObjectMetaInfoMgr());
        } else {
            return method.invoke(realObj, args);
        }
    }

    private Object interceptAddOrGet(Object realObj, Method method, Object[] args, MethodProxy methodProxy,
            CfgFactory cfgFactory) throws Throwable {
        CapId capId = (CapId) args[0];

        Measurable measurable = (Measurable) realObj;
        // Loading comes before the checks below so that needInitNewCfg and the empty-marker test
        // see the config state after loading.
        MeasurableConfigLoader.loadIfNeeded(measurable, capId, cfgFactory);

        if (AnlyObjectUtils.equals(method.getName(), ADD_CONFIG_METHOD_NAME)) {
            Method needInitNewConfig = Measurable.class
                    .getDeclaredMethod(NEED_INIT_NEW_CONFIG_METHOD_NAME, CapId.class);
            Boolean result = (Boolean) needInitNewConfig.invoke(realObj, args);
            if (result) {
                // The new empty proxy config is put into the map before the recorded call, so the
                // real addConfigIfAbsent returns it as its result.
                Class<? extends Config> configClz = measurable.getClzByCapId(capId);
                Config cfg = cfgFactory.initEmptyProxyConfig(measurable, configClz);
                measurable.getConfigMap().put(capId, cfg);
                return changeRecorder.invokeAndRecordMemberChange(realObj, method, args,
                        MemberChangeRecord.MemberOpType.ADD, cfgFactory.getObjectMetaInfoMgr());
            } else {
                // When no new config is needed, the real method runs without a record: it fails
                // for an unsupported cap and otherwise returns the existing entry.
                return method.invoke(realObj, args);
            }
        } else if (AnlyObjectUtils.equals(method.getName(), GET_CONFIG_METHOD_NAME)) {
            if (AnlyObjectUtils.equals(measurable.getConfigMap().get(capId), Config.getEMPTY_CONFIG())) {
                return null;
            } else {
                return method.invoke(realObj, args);
            }
        } else {
            LOGGER.warn("method is not included in class " + this.getClass().getSimpleName());
            return method.invoke(realObj, args);
        }
    }
}
