/*
 * Maps coherent-module collection items to a log model and a log type, and accepts only modules
 * whose MSA type string starts with COH_MOD. It then picks an uploader from the model.
 * getModLogInfo fills a ModuleLogInfo whose model is the field buildLogUploader reads: COH_PART
 * items lead to CohModulePartLogUpload and COH_TOTAL items to CohModuleTotalLogUpload. The agent,
 * module list and NE info go straight to the base class.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.log;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.ModuleLogCollect;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleLogInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectItemName;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectModLogModel;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectModLogType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.logupload.CohModulePartLogUpload;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.logupload.CohModuleTotalLogUpload;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.logupload.ModuleLogUpload;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.List;

/**
 * 相干模块日志采集类
 */
public class CohModLogCollect extends ModuleLogCollect {
    public CohModLogCollect(INeAgent iNeAgent, List<ModuleInfo> moduleInfoList, NeInfo neInfo) {
        super(iNeAgent, moduleInfoList, neInfo);
    }

    @Override
    public ModuleLogInfo getModLogInfo(EnumCollectItemName collectItemName) {
        // A fresh info object is created on every call, so an item not listed below still returns
        // non-null, with neither model nor type set here.
        ModuleLogInfo moduleLogInfo = new ModuleLogInfo();
        switch (collectItemName) {
            // Part-model items cover parameter, performance and operation logs. The total model
            // covers performance and operation logs plus ADC buffer info, so parameter logs exist
            // only in the part form.
            case WDM_COH_MODULE_PART_PARAMETER_LOG:
                moduleLogInfo.setCollectModLogModel(EnumCollectModLogModel.COH_PART);
                moduleLogInfo.setCollectModLogType(EnumCollectModLogType.MOD_PAR_LOG);
                break;
            case WDM_COH_MODULE_PART_PERFORMANCE_LOG:
                moduleLogInfo.setCollectModLogModel(EnumCollectModLogModel.COH_PART);
                moduleLogInfo.setCollectModLogType(EnumCollectModLogType.MOD_PER_LOG);
                break;
            case WDM_COH_MODULE_PART_OPERATION_LOG:
                moduleLogInfo.setCollectModLogModel(EnumCollectModLogModel.COH_PART);
                moduleLogInfo.setCollectModLogType(EnumCollectModLogType.MOD_OP_LOG);
                break;
            case WDM_COH_MODULE_TOTAL_PERFORMANCE_LOG:
                moduleLogInfo.setCollectModLogModel(EnumCollectModLogModel.COH_TOTAL);
                moduleLogInfo.setCollectModLogType(EnumCollectModLogType.MOD_PER_LOG);
                break;
            case WDM_COH_MODULE_TOTAL_OPERATION_LOG:
                moduleLogInfo.setCollectModLogModel(EnumCollectModLogModel.COH_TOTAL);
                moduleLogInfo.setCollectModLogType(EnumCollectModLogType.MOD_OP_LOG);
                break;
            case WDM_COH_MODULE_ADC_BUFFER_INFO:
                moduleLogInfo.setCollectModLogModel(EnumCollectModLogModel.COH_TOTAL);
                moduleLogInfo.setCollectModLogType(EnumCollectModLogType.MOD_ADC_BUFFER_INFO);
                break;
            default:
                break;

        }
        return moduleLogInfo;
    }

    @Override
    public boolean checkModuleExecute(ModuleInfo modinfo) {
        // String.matches must fit the whole string, so the trailing .* lets any suffix follow
        // COH_MOD: a type reading COH_MOD_X passes, while one reading OA_MOD_EDFA fails.
        return modinfo.getModMsaType().toString().matches("^COH_MOD.*");
    }

    @Override
    public ModuleLogUpload buildLogUploader(ModuleLogInfo logInfo, ModuleInfo modinfo) {
        ModuleLogUpload logUploader;
        EnumCollectModLogModel dataType = logInfo.getCollectModLogModel();
        // Only the model decides the uploader; the log type is not consulted. Total performance,
        // operation and ADC buffer items therefore share one uploader class, built with this
        // collector's NE info and the given module.
        if (dataType == EnumCollectModLogModel.COH_TOTAL) {
            logUploader = new CohModuleTotalLogUpload(super.getNeInfo(), modinfo);
        } else if (dataType == EnumCollectModLogModel.COH_PART) {
            logUploader = new CohModulePartLogUpload(super.getNeInfo(), modinfo);
        } else {
            // Any model other than COH_TOTAL or COH_PART gives null, and no uploader is built.
            logUploader = null;
        }
        return logUploader;
    }
}
