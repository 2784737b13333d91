/*
 * Runs the standard module log collection flow, with subclasses supplying the upload type, per-log
 * wait times and the actual upload. uploadLog resolves the upload type, forcing 80 for ADC buffer
 * collection. It then looks up the log types for the collect type and module type in the map from
 * JsonParserUtil.getModLogList. Each log is uploaded in turn, and the current log type and upload
 * type are written into the shared logInfo before each upload. The NE and module info are fixed at
 * construction and reached by subclasses through the getters.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.logupload;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleLogInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectModLogModel;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectModLogType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModLogType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModLogUploadType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.JsonParserUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;

/**
 * 勘测模块采集日志标准流程基类
 * 
 */
public abstract class ModuleLogUpload {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModuleLogUpload.class);

    private final ModuleInfo moduleInfo;
    
    private final NeInfo neInfo;
    
    /**
     * 初始化
     * 
     * @param neInfo  neInfo
     * @param modinfo modinfo
     */
    public ModuleLogUpload(NeInfo neInfo, ModuleInfo modinfo) {
        this.neInfo = neInfo;
        this.moduleInfo = modinfo;
    }

    /**
     * 获取板卡支持的日志上传能力，区分是否进行84的框包
     *
     * @return 日志上传能力
     */
    public abstract EnumModLogUploadType getLogUploadType();

    /**
     * 获取日志上传的等待时间
     *
     * @param collectModLogModel 采集模式
     * @param logId 日志类型
     * @return 等待时间
     */
    public abstract Map<String, Integer> getLogUploadWaitTime(EnumCollectModLogModel collectModLogModel,
            EnumModLogType logId);

    /**
     * 上传命令，以及获取日志保存文件到本地
     *
     * @param iNeAgent iNeAgent
     * @param logInfo logInfo
     * @param waitTime 等待时间
     * @return 上传结果
     * @throws PipelineTaskRunException PipelineTaskRunException
     */
    public abstract EnumConstValue uploadModLog(INeAgent iNeAgent,
            ModuleLogInfo logInfo,
            Map<String, Integer> waitTime)
            throws PipelineTaskRunException;

    /**
     * 采集入口
     *
     * @param iNeAgent iNeAgent
     * @param logInfo  logInfo
     * @return 采集结果
     * @throws PipelineTaskRunException PipelineTaskRunException
     */
    public EnumConstValue uploadLog(INeAgent iNeAgent, ModuleLogInfo logInfo)
            throws PipelineTaskRunException {
        EnumModLogUploadType uploadType;
        // ADC buffer collection skips getLogUploadType, so it goes ahead even for modules the
        // subclass would report as unsupported.
        if (logInfo.getCollectModLogType() == EnumCollectModLogType.MOD_ADC_BUFFER_INFO) {
            uploadType = EnumModLogUploadType.LOG_UPLOAD_80;
        } else {
            uploadType = getLogUploadType();
        }
        if (uploadType == EnumModLogUploadType.LOG_UPLOAD_UNSUPPORT) {
            LOGGER.error("get module upload type failed");
            return EnumConstValue.DEF_VAL_ERR;
        }
        // If the parsed map or the collect-type entry is missing, the result is ERR. If there is
        // no list for the module type, the result is NA, meaning the log is not supported rather
        // than a failure.
        Map<EnumCollectModLogType, Map<EnumModType, List<EnumModLogType>>> logTypeMap =
                JsonParserUtil.getModLogList();
        if (MapUtils.isEmpty(logTypeMap)) {
            LOGGER.error("Parse module log type failed");
            return EnumConstValue.DEF_VAL_ERR;
        }
        Map<EnumModType, List<EnumModLogType>> modLogList =
                logTypeMap.get(logInfo.getCollectModLogType());
        if (MapUtils.isEmpty(modLogList)) {
            LOGGER.error("get module log type failed");
            return EnumConstValue.DEF_VAL_ERR;
        }
        List<EnumModLogType> logList = modLogList.get(moduleInfo.getModType());
        if (CollectionUtils.isEmpty(logList)) {
            LOGGER.info("the module {} is not support to collect {} log",
                    moduleInfo.getModType().toString(),
                    logInfo.getCollectModLogType().toString());
            return EnumConstValue.DEF_VAL_NA;
        }
        // The result starts as ERR and becomes OK once any upload returns something other than
        // ERR. Logs without a wait time are skipped and leave the result as it is. For example,
        // fail, NA, fail gives OK, and all skipped gives ERR.
        EnumConstValue result = EnumConstValue.DEF_VAL_ERR;
        for (EnumModLogType logId : logList) {
            Map<String, Integer> waitTime = getLogUploadWaitTime(logInfo.getCollectModLogModel(), logId);
            if (MapUtils.isEmpty(waitTime)) {
                LOGGER.error("get module log upload wait time failed");
                continue;
            }
            // logInfo is changed on every pass, and uploadModLog reads the log type and upload
            // type from it, so both must be set before each call.
            logInfo.setModLogType(logId);
            logInfo.setUploadType(uploadType);
            EnumConstValue uploadResult = uploadModLog(iNeAgent, logInfo, waitTime);
            if (uploadResult != EnumConstValue.DEF_VAL_ERR) {
                result = EnumConstValue.DEF_VAL_OK;
            }
        }
        return result;
    }
    
    public ModuleInfo getModuleInfo() {
        return moduleInfo;
    }
    
    public NeInfo getNeInfo() {
        return neInfo;
    }
}
