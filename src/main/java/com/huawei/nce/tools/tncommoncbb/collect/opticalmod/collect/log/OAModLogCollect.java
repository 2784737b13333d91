/*
 * Maps optical amplifier collection items to the OA_TOTAL log model with a per-item log type, and
 * accepts only modules whose MSA type string starts with OA_MOD. It builds an uploader from the
 * model together with the module's own type. Unlike the coherent collector, the uploader class
 * depends on the module: EDFA and Raman types share one uploader, and the C96 variants use
 * another. The model set by getModLogInfo is what lets buildLogUploader act.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.log;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.ModuleLogCollect;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleLogInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectItemName;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectModLogModel;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectModLogType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.logupload.C96ModuleLogUpload;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.logupload.EdfaModuleLogUpload;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.logupload.ModuleLogUpload;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.List;

/**
 * OA模块日志采集类
 */
public class OAModLogCollect extends ModuleLogCollect {
    public OAModLogCollect(INeAgent iNeAgent, List<ModuleInfo> moduleInfoList, NeInfo neInfo) {
        super(iNeAgent, moduleInfoList, neInfo);
    }

    @Override
    public ModuleLogInfo getModLogInfo(EnumCollectItemName collectItemName) {
        // Unlisted items still get a non-null info object, but nothing is set on it here.
        ModuleLogInfo moduleLogInfo = new ModuleLogInfo();
        switch (collectItemName) {
            // Every OA item uses the single OA_TOTAL model; only the log type differs, covering
            // performance, operation, parameter, DFX and dump data.
            case WDM_OA_MODULE_PERFORMANCE_LOG:
                moduleLogInfo.setCollectModLogModel(EnumCollectModLogModel.OA_TOTAL);
                moduleLogInfo.setCollectModLogType(EnumCollectModLogType.MOD_PER_LOG);
                break;
            case WDM_OA_MODULE_OPERATION_LOG:
                moduleLogInfo.setCollectModLogModel(EnumCollectModLogModel.OA_TOTAL);
                moduleLogInfo.setCollectModLogType(EnumCollectModLogType.MOD_OP_LOG);
                break;
            case WDM_OA_MODULE_PARAMETER_LOG:
                moduleLogInfo.setCollectModLogModel(EnumCollectModLogModel.OA_TOTAL);
                moduleLogInfo.setCollectModLogType(EnumCollectModLogType.MOD_PAR_LOG);
                break;
            case WDM_OA_MODULE_DFX_INFO:
                moduleLogInfo.setCollectModLogModel(EnumCollectModLogModel.OA_TOTAL);
                moduleLogInfo.setCollectModLogType(EnumCollectModLogType.MOD_DFX_INFO);
                break;
            case WDM_OA_MODULE_DUMP_INFO:
                moduleLogInfo.setCollectModLogModel(EnumCollectModLogModel.OA_TOTAL);
                moduleLogInfo.setCollectModLogType(EnumCollectModLogType.MOD_DUMP_INFO);
                break;
            default:
                break;

        }
        return moduleLogInfo;
    }

    @Override
    public boolean checkModuleExecute(ModuleInfo modinfo) {
        // The regex must match the whole string, and .* allows any suffix. Type strings beginning
        // with OA_MOD pass; those beginning with WSS_MOD or COH_MOD do not.
        return modinfo.getModMsaType().toString().matches("^OA_MOD.*");
    }

    @Override
    public ModuleLogUpload buildLogUploader(ModuleLogInfo logInfo, ModuleInfo modinfo) {
        // Starts as null, so any model other than OA_TOTAL, or a module type not listed in the
        // inner switch, ends with no uploader.
        ModuleLogUpload logUploader = null;
        EnumCollectModLogModel dataType = logInfo.getCollectModLogModel();
        if (dataType == EnumCollectModLogModel.OA_TOTAL) {
            // The module's MSA type, not the log type, picks the class. For example,
            // OA_MOD_C96RAMAN falls through to C96ModuleLogUpload, while OA_MOD_RAMAN falls
            // through to EdfaModuleLogUpload.
            switch (modinfo.getModMsaType()) {
                case OA_MOD_EDFA:
                case OA_MOD_RAMAN:
                    logUploader = new EdfaModuleLogUpload(super.getNeInfo(), modinfo);
                    break;
                case OA_MOD_C96EDFA:
                case OA_MOD_C96RAMAN:
                    logUploader = new C96ModuleLogUpload(super.getNeInfo(), modinfo);
                    break;
                default:
                    break;
            }
        }
        return logUploader;
    }
}
