/*
 * Runs an optical-module inspection in two phases. initModuleInfo reads the collect item config
 * and the per-module-type configs from CSV and keeps them in fields. It then asks ExecuteModMain
 * for the matching modules and stores the module list and NE info in the base class.
 * executeCollect depends on all of that state, so it must run afterwards. It emits a header row of
 * thirteen fixed columns plus the configured atom titles, then one row per configured module,
 * filled by reflectively calling the configured class once per atom, and returns the rows as a
 * JSON list of MsgData.
 */
package com.huawei.nce.tools.tncommoncbb.collect.script;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.ExecuteModMain;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.CollectItemConfig;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.CsvDataBean;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCollectDataConfig;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectItemName;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdSwitch;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.CsvParserUtil;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.ExpressionCalcUtil;
import com.huawei.nce.tools.tncommoncbb.collect.script.common.OptModBaseCollectScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgData;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 光模块巡检
 */
public class OptModInspectCollectScript extends OptModBaseCollectScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OptModInspectCollectScript.class);

    /**
     * 巡检指令
     */
    private CollectItemConfig collectItemConfig;

    /**
     * 巡检指令配置
     */
    private List<ModuleCollectDataConfig> modCollectDataConfigs;

    /**
     * 巡检表头list
     */
    private List<String> collectTitleList;

    /**
     * 初始化模块信息
     *
     * @param iContext 上下文对象
     * @param iNeAgent 执行命令对象
     * @return 脚本执行结果
     * @throws PipelineTaskRunException 采集项异常
     */
    @Override
    public ScriptResponse initModuleInfo(IContext iContext, INeAgent iNeAgent) throws PipelineTaskRunException {
        ScriptResponse scriptResponse = new ScriptResponse();
        // Besides returning the type list, this call fills collectItemConfig and
        // modCollectDataConfigs, which executeCollect reads later.
        List<String> modTypeList = getModTypeForItem(iContext);
        if (CollectionUtils.isEmpty(modTypeList)) {
            LOGGER.info("the support module type list is empty!");
            // Nothing to inspect; the response returned here has no error code set by this method.
            return scriptResponse;
        }

        ExecuteModMain main = new ExecuteModMain(iContext, iNeAgent, modTypeList, EnumCollectType.INSPECT_COLLECT);

        // 查询支持型号的模块信息
        EnumScriptErrorCode errorCode = main.searchModuleInfo();
        // OTHER_FAIL maps to the unsupported-version message key and SEND_COMMAND_FAIL to the
        // send-failure key; any other code falls through and is reported as SUCCESS.
        if (errorCode == EnumScriptErrorCode.OTHER_FAIL) {
            scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            scriptResponse.setErrorMsg("OPT_MOD_I18N_NE_VER_NOT_SUPPORT");
            return scriptResponse;
        }
        if (errorCode == EnumScriptErrorCode.SEND_COMMAND_FAIL) {
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg("OPT_MOD_I18N_SEND_CMD_FAIL");
            return scriptResponse;
        }

        // executeCollect iterates over this module list and uses this NE info for every row.
        super.setModuleInfoList(main.getModuleInfoList());
        super.setNeInfo(main.getNeInfo());
        scriptResponse.setErrorCode(EnumScriptErrorCode.SUCCESS);
        return scriptResponse;
    }

    /**
     * 获取采集项的原子中描述的模块
     *
     * @param iContext 上下文对象
     * @return 设备支持的模块类型列表
     */
    private List<String> getModTypeForItem(IContext iContext) {
        // 获取客户采集项配置指令
        CollectItemConfig itemConfig = CsvParserUtil.getCollectItemConfigInfo(iContext);
        // With no item config, neither field is set and the caller sees an empty type list.
        if (itemConfig == null) {
            return new ArrayList<>();
        }
        // Stored before the module-config check, so the item config is kept even when no module
        // configs are found.
        collectItemConfig = itemConfig;

        List<ModuleCollectDataConfig> collectDataConfigs = CsvParserUtil.getModCollectDataConfig(
                itemConfig.getSupportModuleTypePath());
        if (CollectionUtils.isEmpty(collectDataConfigs)) {
            return new ArrayList<>();
        }
        modCollectDataConfigs = collectDataConfigs;
        // Returns each configured type string once, e.g. configs typed A, A, B give [A, B].
        return collectDataConfigs.stream()
                .map(ModuleCollectDataConfig::getModuleType)
                .distinct()
                .collect(Collectors.toList());
    }

    /**
     * 执行采集项
     *
     * @param iContext 上下文对象
     * @param iNeAgent 执行命令对象
     * @return 脚本执行结果
     */
    @Override
    public ScriptResponse executeCollect(IContext iContext, INeAgent iNeAgent) {
        // 获取采集指令对应表头信息，如果表头信息为空，则直接退出；
        List<String> title = getCollectTitleList();
        // getCollectTitleList also sets collectTitleList, which getCollectDataByItem iterates, so
        // it must be called before any row is built.
        if (CollectionUtils.isEmpty(title)) {
            return new ScriptResponse();
        }
        // 总数据列表
        List<MsgData> msgDataList = new ArrayList<>();
        // 表头
        MsgData titleData = new MsgData();
        // The first MsgData is the comma-joined header; each later MsgData is one module's row in
        // the same column order.
        titleData.setCmdEcho(StringUtils.join(title, ","));
        msgDataList.add(titleData);
        // 支持的型号
        List<EnumModType> modTypeList = super.getModuleInfoList()
                .stream()
                .map(ModuleInfo::getModType)
                .distinct()
                .collect(Collectors.toList());
        // 获取支持型号的函数指令
        Map<EnumModType, List<CsvDataBean>> modDataBean = new HashMap<>();
        // Each found module type is mapped to the CSV beans of the first config whose type string
        // equals the enum's toString; types without a config get no map entry.
        for (EnumModType modType : modTypeList) {
            ModuleCollectDataConfig config = modCollectDataConfigs.stream()
                    .filter(data -> StringUtils.equals(modType.toString(), data.getModuleType()))
                    .findFirst()
                    .orElse(null);
            if (config == null) {
                continue;
            }
            modDataBean.put(modType, CsvParserUtil.getCsvDataBean(config.getCollectItemPath()));
        }

        List<String> modList = modCollectDataConfigs.stream()
                .map(ModuleCollectDataConfig::getModuleType)
                .distinct()
                .collect(Collectors.toList());
        // 按模块类型获取采集项
        for (ModuleInfo moduleInfo : super.getModuleInfoList()) {
            // Skipping types absent from the configs guarantees that modDataBean has an entry for
            // every module that gets past this check.
            if (!modList.contains(moduleInfo.getModType().toString())) {
                continue;
            }
            List<CsvDataBean> collectItemList = modDataBean.get(moduleInfo.getModType());
            // The item name comes from the context, so it is the same for every module in the
            // loop.
            EnumCollectItemName collectItemName =
                    EnumCollectItemName.getCollectItem(iContext.getCollectItemName());
            // 根据模块信息，或者采集数据
            List<String> dataList = getCollectDataByItem(iNeAgent, moduleInfo, super.getNeInfo(), collectItemName,
                    collectItemList);
            MsgData msgData = new MsgData();
            // A failed reflective run yields an empty list, which becomes an empty echo string for
            // that module.
            msgData.setCmdEcho(StringUtils.join(dataList, ","));
            msgDataList.add(msgData);
        }
        ScriptResponse scriptResponse = new ScriptResponse();
        scriptResponse.setCmdEchoInfo(JSON.toJSONString(msgDataList));
        return scriptResponse;
    }

    /**
     * 获取命令执行结果
     *
     * @param iNeAgent         执行命令
     * @param moduleInfo       光模块信息
     * @param neInfo           NE级别信息
     * @param collectItemName  采集项名称
     * @param collectItemList  模块支持命令数据文件
     * @return 命令结果
     */
    private List<String> getCollectDataByItem(INeAgent iNeAgent, ModuleInfo moduleInfo, NeInfo neInfo,
                                              EnumCollectItemName collectItemName,
                                              List<CsvDataBean> collectItemList) {
        // Starts with the thirteen common values and then appends one value per collectTitleList
        // entry, so the row lines up with the header.
        List<String> dataList = new ArrayList<>(getModCommonData(moduleInfo, neInfo));

        try {
            // 反射执行对应的方法
            Class<?> className = Class.forName(collectItemConfig.getClassPath());
            Constructor<?> collectConstructor = className.getConstructor(ModuleInfo.class, NeInfo.class,
                    INeAgent.class);
            Object collectInstance = collectConstructor.newInstance(moduleInfo, neInfo, iNeAgent);

            // 设置需要执行的采集项接口
            Method enableMethod = className.getMethod("setInspectModuleSwitch", EnumModCmdSwitch.class,
                    EnumCollectItemName.class);
            try {
                // 设置对应采集项的指令开关
                enableMethod.invoke(collectInstance, EnumModCmdSwitch.SWITCH_OPEN, collectItemName);

                // 执行所有采集项目
                for (String title : collectTitleList) {
                    // Takes the first bean whose atom name equals the title; a title with no bean
                    // yields "NA".
                    CsvDataBean csvDataBean = collectItemList.stream()
                            .filter(csvData -> StringUtils.equals(title, csvData.getCollectAtomName()))
                            .findFirst()
                            .orElse(null);
                    if (csvDataBean == null) {
                        dataList.add("NA");
                        continue;
                    }
                    String result = "NA";
                    // A bean with an empty interface name contributes "NA" without any call.
                    if (StringUtils.isNotEmpty(csvDataBean.getInterfaceName())) {
                        // The interface method must take one String; if it is missing,
                        // NoSuchMethodException closes the switch and the whole row becomes empty.
                        Method method = className.getMethod(csvDataBean.getInterfaceName(), String.class);
                        Object execResult;
                        try {
                            execResult = method.invoke(collectInstance, csvDataBean.getInterfaceParams());
                        } catch (InvocationTargetException e) {
                            if (e.getTargetException() instanceof IngestConnectionException) {
                                // This is rethrown still wrapped, so the InvocationTargetException
                                // handler of the enclosing try unwraps it.
                                throw e;
                            }
                            LOGGER.error("Collect atom failed, collectItemName is {}, atom is {}, errorMessage is {}",
                                    collectItemName, title, String.valueOf(e.getTargetException()));
                            // Any other atom failure is logged, and "NA" keeps the column count
                            // aligned with the header.
                            dataList.add(result);
                            continue;
                        }
                        // Non-String results, including null, leave the value as "NA".
                        if (execResult instanceof String) {
                            // The raw string is passed through ExpressionCalcUtil with the bean's
                            // valueParam and expression before it is stored.
                            result = (String) execResult;
                            // 结果计算
                            result = ExpressionCalcUtil.getCalculateValue(result, csvDataBean.getValueParam(),
                                    csvDataBean.getExpression());
                        }
                    }
                    dataList.add(result);
                }
            } catch (IllegalAccessException | NoSuchMethodException e) {
                // The switch is closed before rethrowing to the outer catch, which logs the error
                // and returns an empty list.
                enableMethod.invoke(collectInstance, EnumModCmdSwitch.SWITCH_CLOSE, collectItemName); // 关闭指令开关
                throw e;
            } catch (InvocationTargetException e) {
                // IngestConnectionException is unchecked, so it is rethrown unwrapped and leaves
                // executeCollect without closing the switch. Any other failure of an interface
                // method is logged and leaves "NA" for that atom; any other failure of the switch
                // call closes the switch and falls through.
                if (e.getTargetException() instanceof IngestConnectionException) {
                    throw (IngestConnectionException) e.getTargetException();
                }
                // Only a failure of the switch-opening call reaches this point, so the returned
                // row holds just the thirteen common columns.
                enableMethod.invoke(collectInstance, EnumModCmdSwitch.SWITCH_CLOSE, collectItemName); // 关闭指令开关
            }
            enableMethod.invoke(collectInstance, EnumModCmdSwitch.SWITCH_CLOSE, collectItemName); // 关闭指令开关
            return dataList;
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException
                | ClassNotFoundException e) {
            // Any reflection failure, including a failing close call, ends up here and yields an
            // empty list.
            LOGGER.error("Java script run exception, collectItemName is {}, errorMessage is {}",
                    collectItemName, e.getMessage());
        }
        return Collections.emptyList();
    }

    /**
     * 获取表头配置信息
     *
     * @return 表头信息
     */
    private List<String> getCollectTitleList() {
        // Requires collectItemConfig, which initModuleInfo sets; the titles come from the CSV at
        // the configured title path.
        List<String> collectItemList = CsvParserUtil.getModCollectTitleConfig(
                collectItemConfig.getCollectItemTitlePath());
        if (CollectionUtils.isEmpty(collectItemList)) {
            return new ArrayList<>();
        }
        // collectTitleList keeps only the atom titles, while the returned header prefixes thirteen
        // fixed names whose order must match getModCommonData.
        collectTitleList = collectItemList;
        List<String> title = new ArrayList<>();
        title.add("NeName");
        title.add("NeType");
        title.add("NeVer");
        title.add("NePkgVer");
        title.add("NePatchVer");
        title.add("NeIp");
        title.add("NeId");
        title.add("BdSlot");
        title.add("Port");
        title.add("BdType");
        title.add("BdBarcode");
        title.add("ModuleType");
        title.add("ModuleBarcode");
        // 最终的采集指令原子
        title.addAll(collectItemList);
        return title;
    }

    /**
     * 获取光模块和ne级别信息
     *
     * @param moduleInfo 光模块信息
     * @param neInfo     ne级别信息
     * @return 模块信息列表
     */
    private List<String> getModCommonData(ModuleInfo moduleInfo, NeInfo neInfo) {
        // Column order matches the fixed header: getDecBid fills BdSlot, getDecPort fills Port,
        // and the module type's toString fills ModuleType.
        List<String> dataList = new ArrayList<>();
        dataList.add(neInfo.getNeName());
        dataList.add(neInfo.getNeType());
        dataList.add(neInfo.getNeVer());
        dataList.add(neInfo.getNePkgVer());
        dataList.add(neInfo.getNePatchVer());
        dataList.add(neInfo.getNeIp());
        dataList.add(neInfo.getNeId());
        dataList.add(moduleInfo.getDecBid());
        dataList.add(moduleInfo.getDecPort());
        dataList.add(moduleInfo.getBdType());
        dataList.add(moduleInfo.getBdBarCode());
        dataList.add(moduleInfo.getModType().toString());
        dataList.add(moduleInfo.getModBarCode());
        return dataList;
    }
}
