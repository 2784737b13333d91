/*
 * Maps WSS collection items to the WSS_TOTAL log model with a per-item log type, and accepts only
 * modules whose MSA type string starts with WSS_MOD. For that model it creates a
 * WssModuleLogUpload. The info returned by getModLogInfo carries the model that buildLogUploader
 * checks, so the two must agree on WSS_TOTAL. One uploader class serves every WSS log type.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.log;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.ModuleLogCollect;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleLogInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectItemName;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectModLogModel;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectModLogType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.logupload.ModuleLogUpload;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.logupload.WssModuleLogUpload;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.List;

/**
 * WSS模块日志采集类
 */
public class WssModLogCollect extends ModuleLogCollect {
    public WssModLogCollect(INeAgent iNeAgent, List<ModuleInfo> moduleInfoList, NeInfo neInfo) {
        super(iNeAgent, moduleInfoList, neInfo);
    }

    @Override
    public ModuleLogInfo getModLogInfo(EnumCollectItemName collectItemName) {
        // Parameter, performance, operation, DFX and dump items all share WSS_TOTAL; only the log
        // type set on the info object tells them apart.
        ModuleLogInfo moduleLogInfo = new ModuleLogInfo();
        switch (collectItemName) {
            case WDM_WSS_MODULE_PARAMETER_LOG:
                moduleLogInfo.setCollectModLogModel(EnumCollectModLogModel.WSS_TOTAL);
                moduleLogInfo.setCollectModLogType(EnumCollectModLogType.MOD_PAR_LOG);
                break;
            case WDM_WSS_MODULE_PERFORMANCE_LOG:
                moduleLogInfo.setCollectModLogModel(EnumCollectModLogModel.WSS_TOTAL);
                moduleLogInfo.setCollectModLogType(EnumCollectModLogType.MOD_PER_LOG);
                break;
            case WDM_WSS_MODULE_OPERATION_LOG:
                moduleLogInfo.setCollectModLogModel(EnumCollectModLogModel.WSS_TOTAL);
                moduleLogInfo.setCollectModLogType(EnumCollectModLogType.MOD_OP_LOG);
                break;
            case WDM_WSS_MODULE_DFX_INFO:
                moduleLogInfo.setCollectModLogModel(EnumCollectModLogModel.WSS_TOTAL);
                moduleLogInfo.setCollectModLogType(EnumCollectModLogType.MOD_DFX_INFO);
                break;
            case WDM_WSS_MODULE_DUMP_INFO:
                moduleLogInfo.setCollectModLogModel(EnumCollectModLogModel.WSS_TOTAL);
                moduleLogInfo.setCollectModLogType(EnumCollectModLogType.MOD_DUMP_INFO);
                break;
            default:
                // Unlike the OA and coherent collectors, an item outside this collector's set
                // returns null instead of an empty info object.
                moduleLogInfo = null;
                break;
        }
        return moduleLogInfo;
    }

    @Override
    public boolean checkModuleExecute(ModuleInfo modinfo) {
        // matches() needs the whole string to fit. ^WSS_MOD.* accepts any type string beginning
        // with WSS_MOD, such as WSS_MOD_X, and rejects strings beginning with OA_MOD or COH_MOD.
        return modinfo.getModMsaType().toString().matches("^WSS_MOD.*");
    }

    @Override
    public ModuleLogUpload buildLogUploader(ModuleLogInfo logInfo, ModuleInfo modinfo) {
        ModuleLogUpload logUploader = null;
        EnumCollectModLogModel dataType = logInfo.getCollectModLogModel();
        // The log type is not consulted. Any info with WSS_TOTAL gets a new uploader bound to this
        // collector's NE info and the given module; any other model leaves the result null.
        if (dataType == EnumCollectModLogModel.WSS_TOTAL) {
            logUploader = new WssModuleLogUpload(super.getNeInfo(), modinfo);
        }
        return logUploader;
    }
}
