/*
 * Holds the state one collection run keeps: the SDK context, NE agent and utility, a command
 * result saver, the product family, the function module and two flags. Both constructors set
 * isGenerateCollectItemFile to true, while isSupportDirMap starts false. The result saver is
 * created on first request unless one was set. Fields are package-private, so same-package code
 * can bypass the accessors.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResultSaver;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.FunctionModuleEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.ProductFamilyEnum;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;

/**
 * ContextCache实体类
 *
 */
public class ContextCacheData {
    IContext iContext;

    INeAgent iNeAgent;

    IUtil iUtil;

    CmdResultSaver cmdResultSaver;

    ProductFamilyEnum productFamilyEnum;

    boolean isSupportDirMap;

    FunctionModuleEnum functionModule;

    boolean isGenerateCollectItemFile;

    public ContextCacheData(IContext iContext) {
        // The context-only form leaves the NE agent and the utility null until their setters are
        // called.
        this(iContext, null, null);
    }

    public ContextCacheData(IContext iContext, INeAgent iNeAgent, IUtil iUtil) {
        this.iContext = iContext;
        this.iNeAgent = iNeAgent;
        this.iUtil = iUtil;
        // Differs from the boolean default: item file generation is on unless
        // setGenerateCollectItemFile(false) is called.
        this.isGenerateCollectItemFile = true;
    }

    public CmdResultSaver getCmdResultSaver() {
        // The first call creates a saver, and later calls return that same instance. Setting null
        // through setCmdResultSaver makes the next call create a new saver.
        if (cmdResultSaver == null) {
            cmdResultSaver = new CmdResultSaver();
        }
        return cmdResultSaver;
    }

    public void setIContext(IContext iContext) {
        this.iContext = iContext;
    }

    public void setINeAgent(INeAgent iNeAgent) {
        this.iNeAgent = iNeAgent;
    }

    public void setIUtil(IUtil iUtil) {
        this.iUtil = iUtil;
    }

    public void setCmdResultSaver(CmdResultSaver cmdResultSaver) {
        this.cmdResultSaver = cmdResultSaver;
    }

    public void setProductFamilyEnum(ProductFamilyEnum productFamilyEnum) {
        this.productFamilyEnum = productFamilyEnum;
    }

    public void setSupportDirMap(boolean isSupportDirMap) {
        this.isSupportDirMap = isSupportDirMap;
    }

    public void setFunctionModule(FunctionModuleEnum functionModule) {
        this.functionModule = functionModule;
    }

    public void setGenerateCollectItemFile(boolean isGenerateCollectItemFile) {
        this.isGenerateCollectItemFile = isGenerateCollectItemFile;
    }

    public IContext getIContext() {
        return iContext;
    }

    public INeAgent getINeAgent() {
        return iNeAgent;
    }

    public IUtil getIUtil() {
        return iUtil;
    }

    public ProductFamilyEnum getProductFamilyEnum() {
        return productFamilyEnum;
    }

    public boolean isSupportDirMap() {
        return isSupportDirMap;
    }

    public FunctionModuleEnum getFunctionModule() {
        return functionModule;
    }

    public boolean isGenerateCollectItemFile() {
        return isGenerateCollectItemFile;
    }
}
