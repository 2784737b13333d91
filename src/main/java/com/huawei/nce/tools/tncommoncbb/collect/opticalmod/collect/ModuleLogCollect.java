/*
 * Collects optical-module log files for one network element and uploads them, one collect item at
 * a time. uploadModuleLog asks the subclass for the item's ModuleLogInfo, then walks the module
 * list in order. Each module passes through the subclass check, then a barcode check for ADC
 * buffer items, then a subclass-built uploader that sends through the shared agent. Per-module
 * outcomes are folded into one result, so the call fails only when at least one upload ran and
 * none succeeded.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleLogInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectItemName;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectModLogType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.logupload.ModuleLogUpload;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.JsonParserUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;

/**
 * 光模块日志文件采集上传
 *
 */
public abstract class ModuleLogCollect {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModuleLogCollect.class);

    /**
     * Shared protocol agent handed to every uploader in uploadModuleLog and exposed to subclasses
     * through getINeAgent.
     */
    private final INeAgent iNeAgent;

    /**
     * Iterated directly by uploadModuleLog in list order, so it must be non-null when an upload is
     * requested.
     */
    private final List<ModuleInfo> moduleInfoList;

    private final NeInfo neInfo;

    /**
     * 构造函数
     *
     * @param iNeAgent 协议代理
     * @param moduleInfoList 光模块信息
     * @param neInfo 网元信息
     */
    public ModuleLogCollect(INeAgent iNeAgent, List<ModuleInfo> moduleInfoList, NeInfo neInfo) {
        this.iNeAgent = iNeAgent;
        this.moduleInfoList = moduleInfoList;
        this.neInfo = neInfo;
    }

    /**
     *
     * 此函数用于根据不同的文件上传类型,匹配对应的参数
     *
     * @return 类型相关的参数对象
     */
    public abstract ModuleLogInfo getModLogInfo(EnumCollectItemName collectItemName);

    /**
     * 此函数用于根据不同的文件上传类型去收集对应的文件并上传
     * @param collectItemName 文件上传类型
     * @return 响应文件对象
     */
    public ScriptResponse uploadModuleLog(EnumCollectItemName collectItemName)throws PipelineTaskRunException {
        // Used only for the early failure return; the success path returns a new, empty
        // ScriptResponse instead.
        ScriptResponse scriptResponse = new ScriptResponse();
        // 1.获取不同的文件上传类型下的参数
        ModuleLogInfo logInfo = getModLogInfo(collectItemName);
        // A subclass returning null for an item makes the whole call fail with OTHER_FAIL before
        // any module is touched.
        if (logInfo == null){
            scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            return scriptResponse;
        }
        // 记录上传结果
        EnumConstValue result = EnumConstValue.DEF_VAL_NA;
        // result starts at DEF_VAL_NA and stays there when every module is skipped, which ends in
        // a success response.
        for (ModuleInfo moduleInfo : moduleInfoList) {
            if (!checkModuleExecute(moduleInfo)) {
                continue;
            }
            // 判断该模块是否支持该采集项
            if (!judgeModuleSupport(logInfo, moduleInfo)) {
                continue;
            }
            // 构建日志上传对象
            ModuleLogUpload logUploader = buildLogUploader(logInfo, moduleInfo);
            // A null uploader skips this module without affecting the result.
            if (logUploader == null) {
                continue;
            }
            // 进行光模块日志上传
            EnumConstValue uploadResult = logUploader.uploadLog(iNeAgent, logInfo);
            // ERR is recorded only while no outcome has been seen yet, so it never overwrites an
            // earlier OK. For example, outcomes ERR then OK give OK, OK then ERR stay OK, and ERR
            // then ERR give ERR. Outcomes other than OK and ERR leave result unchanged.
            if (uploadResult == EnumConstValue.DEF_VAL_ERR && result == EnumConstValue.DEF_VAL_NA) {
                result = EnumConstValue.DEF_VAL_ERR;
            }
            // 有一个成功就是成功
            if (uploadResult == EnumConstValue.DEF_VAL_OK) {
                result = EnumConstValue.DEF_VAL_OK;
            }
        }
        // 全部失败才失败
        if (result == EnumConstValue.DEF_VAL_ERR) {
            // Reached only when at least one upload ran and none returned DEF_VAL_OK.
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg("OPT_MOD_I18N_SEND_CMD_FAIL");
            return scriptResponse;
        }
        // Covers both real success and the case where no module was uploaded at all.
        return new ScriptResponse();
    }

    /**
     * Returns true for every log type except MOD_ADC_BUFFER_INFO. For that type, a module is
     * supported only when the barcode configuration parses, holds an ADC buffer entry, and lists
     * the six-character prefix of the module's barcode. Any missing piece yields false, so a
     * broken configuration excludes every module from ADC buffer collection, with an error logged
     * each time.
     */
    private boolean judgeModuleSupport(ModuleLogInfo logInfo, ModuleInfo moduleInfo) {
        boolean isSupport = true;
        if (logInfo.getCollectModLogType() == EnumCollectModLogType.MOD_ADC_BUFFER_INFO) {
            // 获取需要限定型号支撑ADC的barcode
            Map<EnumCollectModLogType, List<String>> modBarcodeMap = JsonParserUtil.getModSupportCodeList();
            // The barcode configuration is fetched again for each module checked; nothing is
            // cached here.
            if (MapUtils.isEmpty(modBarcodeMap)) {
                LOGGER.error("Parse support module barcode list failed!");
                // 解析条码配置失败,直接返回false
                return false;
            }
            List<String> barcodeList = modBarcodeMap.get(EnumCollectModLogType.MOD_ADC_BUFFER_INFO);
            if (barcodeList == null) {
                LOGGER.error("Get support module barcode list failed for collecting ADCBuffer!");
                return false;
            }
            String modBarcode = moduleInfo.getModBarCode();
            // The length guard keeps substring(0, 6) below from throwing on short barcodes.
            if (modBarcode == null || modBarcode.length() < 6) {
                LOGGER.error("The module barcode {} is not support ADCBuffer collect!", modBarcode);
                return false;
            }
            // The first six characters are matched exactly against the configured list, e.g.
            // "ABCDEF1234" is looked up as "ABCDEF". A barcode shorter than six characters is not supported.
            String mod030Barcode = modBarcode.substring(0, 6);
            // 包含相同对象返回真
            if (!CollectionUtils.containsAny(barcodeList, mod030Barcode)) {
                LOGGER.error("The module barcode {} is not support ADCBuffer collect!", modBarcode);
                isSupport = false;
            }
        }
        return isSupport;
    }

    /**
     * 此函数用于光模块文件上传时的逻辑判断
     * @param moduleInfo 当前采集的光模块
     * @return true可以进行文件上传,false跳过当前光模块进行下一模块
     */
    public abstract boolean checkModuleExecute(ModuleInfo moduleInfo);

    /**
     *
     * 此函数用于构建Log对象
     *
     * @param logInfo 日志信息对象
     * @param moduleInfo 模块信息
     * @return 具体的日志对象
     */
    public abstract ModuleLogUpload buildLogUploader(ModuleLogInfo logInfo, ModuleInfo moduleInfo);

    /**
     * These accessors let subclasses reach the state passed to the constructor.
     */
    public INeAgent getINeAgent() {
        return iNeAgent;
    }

    public List<ModuleInfo> getModuleInfoList() {
        return moduleInfoList;
    }

    public NeInfo getNeInfo() {
        return neInfo;
    }
}
