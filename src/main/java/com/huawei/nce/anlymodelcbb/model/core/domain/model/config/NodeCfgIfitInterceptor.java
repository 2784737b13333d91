/*
 * Wraps calls on a NodeCfgIfit so that changes to its instance list are loaded and recorded. For
 * the add, delete and read methods, it first has NodeCfgIfitMemberLoader fill the instance list
 * and then dispatches by method name. Other methods go straight to the real object. An add that
 * finds no instance with that name creates one through CfgFactory, wraps it in a ConfigProxy and
 * appends it, then lets ChangeRecorder run the call and log an ADD. A delete that matches an
 * existing name runs through ChangeRecorder as a DEL. Calls that change nothing run without a
 * record.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.config;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Config;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.delta.MemberChangeRecord;
import com.huawei.nce.anlymodelcbb.model.core.domain.proxy.ChangeRecorder;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.CfgFactory;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

final class NodeCfgIfitInterceptor implements ConfigMethodInterceptor {
    private static final String ADD_INSTANCE_METHOD_NAME = "addInstanceIfAbsent";
    private static final String DEL_INSTANCE_METHOD_NAME = "delInstance";
    private static final String GET_INSTANCE_METHOD_NAME = "getReadableInstances";
    private static final String NEED_INIT_INSTANCE_METHOD_NAME = "needInitNewInstance";
    private static final String CHECK_DEL_INSTANCE_METHOD_NAME = "checkDelInstance";

    /**
     * needInitNewInstance and checkDelInstance are not in this list, so calls to them through the
     * proxy skip member loading. interceptByName calls them reflectively on the real object after
     * loading has run.
     */
    private static final List<String> INTERCEPT_METHOD_NAMES = Arrays.asList(
            ADD_INSTANCE_METHOD_NAME,
            DEL_INSTANCE_METHOD_NAME,
            GET_INSTANCE_METHOD_NAME
    );

    private static final Logger LOGGER = LoggerFactory.getLogger(NodeCfgIfitInterceptor.class);

    @Override
    public boolean needIntercept(String methodName) {
        return INTERCEPT_METHOD_NAMES.contains(methodName);
    }

    @Override
    public Object invokeAndRecordMemberChange(Object realObj, Method method, Object[] args,
                                              CfgFactory cfgFactory) throws Throwable {
        if (needIntercept(method.getName())) {
            NodeCfgIfitMemberLoader.loadAllMembers((NodeCfgIfit) realObj, cfgFactory);
            return interceptByName(realObj, method, args, cfgFactory);
        }
        return method.invoke(realObj, args);
    }

    private Object interceptByName(Object realObj, Method method, Object[] args,
                                   CfgFactory cfgFactory) throws Throwable {
        ChangeRecorder changeRecorder = ChangeRecorder.getINSTANCE();
        NodeCfgIfit nodeCfgIfit = (NodeCfgIfit) realObj;
        switch (method.getName()) {
            case ADD_INSTANCE_METHOD_NAME:
                // getDeclaredMethod looks only at the runtime class itself, so realObj's class
                // must declare needInitNewInstance(String). The same args array is passed on, with
                // args[0] as the instance name.
                Method needInitNewInstanceMethod =
                        realObj.getClass().getDeclaredMethod(NEED_INIT_INSTANCE_METHOD_NAME,
                        String.class);
                Boolean needInit = (Boolean) needInitNewInstanceMethod.invoke(realObj, args);
                if (needInit) {
                    Config tempCfg = cfgFactory.initEmptyConfig(
                            nodeCfgIfit.getMeasurable(), InstanceCfgIfit.class);
                    InstanceCfgIfit instanceCfgIfit = null;
                    if (tempCfg instanceof InstanceCfgIfit) {
                        instanceCfgIfit = (InstanceCfgIfit) tempCfg;
                        instanceCfgIfit.setInstanceName((String) args[0]);
                        instanceCfgIfit = (InstanceCfgIfit) new ConfigProxy(instanceCfgIfit,
                                cfgFactory).getProxyObj();
                        // Appended directly to the raw list before the recorded call, so that
                        // addInstanceIfAbsent then finds this entry by name and returns the
                        // proxied instance.
                        nodeCfgIfit.getInstances().add(instanceCfgIfit);
                        return changeRecorder.invokeAndRecordMemberChange(realObj, method, args,
                                MemberChangeRecord.MemberOpType.ADD,
                                cfgFactory.getObjectMetaInfoMgr());
                    } else {
                        LOGGER.error(
                                "cfgFactory.initEmptyConfig returned incorrect type {}, " +
                                        "invoke without record", tempCfg.getClass().getSimpleName());
                        return method.invoke(realObj, args);
                    }
                } else {
                    // The name already exists and the list does not change, so the call runs
                    // without an ADD record.
                    return method.invoke(realObj, args);
                }
            case DEL_INSTANCE_METHOD_NAME:
                Method checkDelMethod =
                        realObj.getClass().getDeclaredMethod(CHECK_DEL_INSTANCE_METHOD_NAME,
                        InstanceCfgIfit.class);
                // Reuses the same args array, so args[0] must be an InstanceCfgIfit, and it is
                // matched by instance name.
                Boolean couldDel = (Boolean) checkDelMethod.invoke(realObj, args);
                if (couldDel) {
                    return changeRecorder.invokeAndRecordMemberChange(realObj, method, args,
                            MemberChangeRecord.MemberOpType.DEL,
                            cfgFactory.getObjectMetaInfoMgr());
                } else {
                    // No entry matches the name, so delInstance removes nothing and the call runs
                    // without a DEL record.
                    return method.invoke(realObj, args);
                }
            // Reads need no record, but they rely on the member loading done in
            // invokeAndRecordMemberChange before dispatch.
            case GET_INSTANCE_METHOD_NAME:
            default:
                return method.invoke(realObj, args);
        }
    }
}
