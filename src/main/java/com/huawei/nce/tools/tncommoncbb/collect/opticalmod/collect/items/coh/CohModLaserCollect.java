/*
 * Collects laser details of a coherent optical module, such as on/off state, wavelength,
 * manufacturer-gated registers, version, drive current and phase current, mostly from register
 * reads and agent commands made through inherited helpers. Results are cached in the shared
 * inspectModInfo map under keys like "TxLsrVer", "TxLsrFacture", "TxLsrElectricity" and
 * "lsrInfoNames", so later calls on the same instance skip the device. getLaserInfoByType runs
 * batch collection: it picks a laser type, filters the CSV rows for that type, and has
 * getLaserInfoByItem invoke each row's public method by reflection, storing each post-processed
 * result under the row's atom name. Failures come back as the string "Err" and unsupported cases
 * as "NA", not as exceptions.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.items.coh;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.HostCmd;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.ModuleInfoCollect;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common.Common;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.CsvDataBean;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdSwitch;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.CsvParserUtil;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.ExpressionCalcUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CompareUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * 相干光模块激光器部件信息采集模型
 *
 */
public class CohModLaserCollect extends CohModBaseItemCollect {
    /**
     * The logger is taken for ModuleInfoCollect, so this class logs under that logger name.
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModuleInfoCollect.class);

    public CohModLaserCollect(ModuleInfo moduleInfo, NeInfo neInfo, INeAgent iNeAgent) {
        super(moduleInfo, neInfo, iNeAgent);
    }

    /**
     * 获取单板激光器开关状态(HOST侧)
     *
     * @param params 需为空
     * @return 采集结果数据
     */
    public String getLaserStateHost(String params) throws PipelineTaskRunException {
        // This item takes no CSV parameter; any non-empty value is rejected before the host
        // command is sent.
        if (StringUtils.isNotEmpty(params)) {
            LOGGER.error("getLaserStateHost params error");
            return "Err";
        }

        return HostCmd.getLaserStateHost(iNeAgent, moduleInfo);
    }

    /**
     * 获取光模块激光器开关状态
     *
     * @param params 激光器类型
     * @return 激光器开关状态
     */
    public String getLaserStateC(String params) throws PipelineTaskRunException {
        // 接口不存在，直接返回NA
        if (moduleMsaInstance == null) {
            return "NA";
        }
        // 参数错误
        if (!StringUtils.equalsIgnoreCase(params, "TxLsr") && !StringUtils.equalsIgnoreCase(params, "RxLsr")) {
            LOGGER.error("getLaserStateC params error");
            return "Err";
        }

        // regAddr + offset + len
        String regData = getLaserReg(params + "|" + 32);
        // Only real register data is decoded; "Err" and "NA" from getLaserReg are returned
        // unchanged.
        if (!StringUtils.equals(regData, "Err") && !StringUtils.equals(regData, "NA")) {
            // 020 08 0000
            regData = Common.formatByteString(regData).split(" ")[1];
            // The field is parsed as decimal, so "08" becomes 8; a field with hex letters would
            // throw NumberFormatException out of this method.
            int regDataDec = Integer.parseInt(regData);
            // Only 8 maps to "open" and 0 to "close"; every other value is logged and reported as
            // "Err".
            if (regDataDec  == 8) {
                regData = "open";
            } else if (regDataDec == 0) {
                regData = "close";
            } else {
                LOGGER.error("Read {} laser state err", params);
                regData = "Err";
            }
        }

        return regData;
    }

    /**
     * 获取TX或RX激光器波长
     *
     * @param params 激光器类型
     * @return 激光器波长
     */
    public String getLaserWaveLen(String params) throws PipelineTaskRunException {
        // 参数错误
        if (!StringUtils.equalsIgnoreCase(params, "TxLsr") && !StringUtils.equalsIgnoreCase(params, "RxLsr")) {
            LOGGER.error("getLaserWaveLen params error");
            return "Err";
        }

        // regAddr + offset + len
        String regData1 = getLaserReg(params + "|" + 40);
        if (StringUtils.equals(regData1, "Err") || StringUtils.equals(regData1, "NA")) {
            return "Err";
        }

        // Strips any 0x prefix and parses the rest as unsigned hex.
        double waveLen1 = Integer.parseUnsignedInt(regData1.replaceAll("0x|0X", ""), 16);
        // regAddr + offset + len
        String regData2 = getLaserReg(params + "|" + 41);
        if (StringUtils.equals(regData2, "Err") || StringUtils.equals(regData2, "NA")) {
            return "Err";
        }

        double waveLen2 = Integer.parseUnsignedInt(regData2.replaceAll("0x|0X", ""), 16);
        // Floating-point division keeps the fraction: 0x61F (1567) and 0x1388 (5000) give 1567 +
        // 5000 / 10000 = 1567.5.
        double waveLen  = waveLen1 + waveLen2 / 10000;

        return String.valueOf(waveLen);
    }

    /**
     * 激光器寄存器
     *
     * @param params 激光器信息
     * @return 采集结果数据
     */
    public String getLaserRegNeo(String params) throws PipelineTaskRunException {
        // 接口不存在，直接返回NA
        if (moduleMsaInstance == null) {
            return "NA";
        }
        // 参数错误
        if (StringUtils.isEmpty(params) || params.split("\\|").length != 2) {
            LOGGER.error("getLaserRegNeo params error");
            return "Err";
        }

        String[] paraArr = params.split("\\|");
        String laserInfo = paraArr[0];
        // 参数错误
        if (!StringUtils.equalsIgnoreCase(laserInfo, "TxLsr") && !StringUtils.equalsIgnoreCase(laserInfo, "RxLsr")) {
            LOGGER.error("getLaserRegNeo params error");
            return "Err";
        }
        // The manufacturer is read once per laser from offset 2, converted from bytes to ASCII,
        // and cached; a failed "Err" or "NA" read is cached too, so it is not retried.
        String keyName = laserInfo + "Facture";
        String lsrFacture;
        if (inspectModInfo.containsKey(keyName)) {
            lsrFacture = inspectModInfo.get(keyName);
        } else {
            lsrFacture = getLaserReg(laserInfo + "|" + 2);
            if (!StringUtils.equals(lsrFacture, "Err") && !StringUtils.equals(lsrFacture, "NA")) {
                lsrFacture = Common.convertASCIIToString(Common.formatByteString(lsrFacture));
            }
            inspectModInfo.put(keyName, lsrFacture);
        }

        // The check is a lexicographic string compare: "Santur" or any name sorting after it
        // passes, while "Acme", "Err" and "NA" all sort before it and give "NA".
        if (StringUtils.compare(lsrFacture, "Santur") >= 0) {
            // The full two-field params string is passed on to the register read.
            return getLaserReg(params);
        } else {
            return "NA";
        }
    }

    /**
     * 根据csv文件信息，批量采集
     */
    public String getLaserInfoByType(String params) throws PipelineTaskRunException {
        if (moduleMsaInstance == null) {
            return "NA";
        }

        // 若当前key存在，无需重复拼装数据
        if (inspectModInfo.containsKey("lsrInfoNames")) {
            // After the first batch run, calls are answered from the map: a listed name with no
            // stored value gives "Err", and an unlisted name gives "NA".
            List<String> lsrInfoNames = Arrays.asList(inspectModInfo.get("lsrInfoNames").split(","));
            if (lsrInfoNames.contains(params)) {
                return inspectModInfo.getOrDefault(params, "Err");
            }
            // 否则直接返回NA
            return "NA";
        }

        // 先获取激光器类型
        String lsrType = getLaserType("TxLsr");
        EnumConstValue lsrOpState = EnumConstValue.DEF_VAL_NA;
        if (StringUtils.equals(lsrType, "NA")) {
            if (moduleInfo.getModMsaType() == EnumModMsaType.COH_MOD_168PIN
                    || moduleInfo.getModMsaType() == EnumModMsaType.COH_MOD_300PIN) {
                lsrType = "default";
            } else {
                LOGGER.error("getLaserInfoByType get error");
                return "Err";
            }
        } else {
            // 尝试打开激光器读取开关
            lsrOpState = laserReadSwitch(EnumModCmdSwitch.SWITCH_OPEN);
        }

        // 从csv配置中筛选出当前激光器类型的采集项
        List<CsvDataBean> csvData = CsvParserUtil.getModLsrInfoConf();
        // Effectively final copy so the filter lambda can capture the type.
        String finalLsrType = lsrType;
        List<CsvDataBean> lsrDataList = csvData.stream()
                .filter(data -> StringUtils.equalsIgnoreCase(data.getModuleType(), finalLsrType))
                .collect(Collectors.toList());

        // Comma-joined atom names of the selected rows; they are cached before collection, so
        // later calls take the early return above.
        String lsrInfoNames = lsrDataList.stream().map(CsvDataBean::getCollectAtomName)
                .collect(Collectors.joining(","));
        // 暂存至本地map中，以便下次进入时直接使用
        inspectModInfo.put("lsrInfoNames", lsrInfoNames);

        // 根据lsrOpState与获取到的数据，向map中插入对应的数据
        getLaserInfoByItem(lsrOpState, lsrDataList);

        if (Arrays.asList(lsrInfoNames.split(",")).contains(params)) {
            return inspectModInfo.getOrDefault(params, "Err");
        }

        return "NA";
    }

    /**
     * Runs every CSV row for the chosen laser type in order and stores each result under its atom
     * name. It returns DEF_VAL_ERR if any reflective call failed and DEF_VAL_OK otherwise; failed
     * rows are logged and skipped without stopping the loop.
     */
    private EnumConstValue getLaserInfoByItem(EnumConstValue lsrOpState, List<CsvDataBean> lsrDataList) {

        EnumConstValue laserResult = EnumConstValue.DEF_VAL_OK;
        // 逐项采集，结果存入map
        for (CsvDataBean csvDataBean : lsrDataList) {

            // 当前表项是获取当前数据采集的模型类型，不需要采集，直接循环下一个
            if (csvDataBean == null || csvDataBean.getInterfaceName().equals("getLaserInfoByType")) {
                continue;
            }

            // 若激光器读取开关打开失败，且采集项非DUAL_LSR_MOD_SN/getLaserVer，仅当default类型中有同名项时才采集
            if (lsrOpState == EnumConstValue.DEF_VAL_ERR
                    && !StringUtils.equals(csvDataBean.getCollectAtomName(), "DUAL_LSR_MOD_SN")
                    && !StringUtils.equals(csvDataBean.getCollectAtomName(), "getLaserVer")) {
                // 查找default类型下的同名配置
                CsvDataBean csvDataDefault = CsvParserUtil.getModLsrInfoConf().stream()
                        .filter(data -> StringUtils.equalsIgnoreCase(data.getModuleType(), "default") &&
                                StringUtils.equalsIgnoreCase(data.getCollectAtomName(), csvDataBean.getCollectAtomName()))
                        .findFirst().orElse(null);
                // Only whether a matching "default" row exists is checked; the current row's own
                // interface and parameters are still what gets invoked.
                if (csvDataDefault == null) {
                    continue;
                }
            }
            try {
                // getMethod finds only public methods, inherited ones included, that take one
                // String, so a row's interface name must match such a method or the row fails with
                // NoSuchMethodException.
                Method method = this.getClass().getMethod(csvDataBean.getInterfaceName(), String.class);
                // 反射进行方法调用
                Object execResult = method.invoke(this, csvDataBean.getInterfaceParams());
                // A non-String return is stored as "NA".
                String result = "NA";
                // String results are post-processed with the row's value parameter and expression
                // before storing.
                if (execResult instanceof String) {
                    result = (String) execResult;
                    // 使用js脚本运算value
                    result = ExpressionCalcUtil.getCalculateValue(result, csvDataBean.getValueParam(),
                            csvDataBean.getExpression());
                }

                // "Err" and "NA" results are stored as well, so the batch lookup returns them as
                // they are.
                inspectModInfo.put(csvDataBean.getCollectAtomName(), result);

            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e){
                // A failed row leaves its atom name out of the map, so getLaserInfoByType later
                // reports that name as "Err" through getOrDefault.
                LOGGER.error("Java script run exception, laser params is {}, errorMessage is {}",
                        csvDataBean.getCollectAtomName(), e.getMessage());
                laserResult = EnumConstValue.DEF_VAL_ERR;
            }
        }

        return laserResult;
    }

    /**
     * 读取激光器型号
     *
     * @return 获取激光器型号
     */
    public String getLsrRstTypeOM8501V200(String params) throws PipelineTaskRunException {
        // This item takes no CSV parameter; any non-empty value gives "Err".
        if (StringUtils.isNotEmpty(params)) {
            LOGGER.error("getLsrRstTypeOM8501V200 params error");
            return "Err";
        }

        // Uses the cached TX version when present; a failed read yields "Err", which does not
        // match the pattern.
        String lsrVer = getLaserVer("TxLsr");
        // 引入Pattern类，封装正则表达式
        Pattern pattern = Pattern.compile("FW ([\\d.]+)", Pattern.CASE_INSENSITIVE);
        // 把需要匹配数据作为参数传入进行匹配
        Matcher matcher = pattern.matcher(lsrVer);
        // 提取版本号
        // 激光器版本号小于1.8.1时读取0068寄存器，否则读取0083寄存器
        if (matcher.find() && CompareUtil.compareVersionNumbers(matcher.group(1), "1.8.1") < 0) {
            return getLaserReg("TxLsr|0068|0000");
        } else {
            return getLaserReg("TxLsr|0083|0000");
        }
    }

    /**
     * 获取激光器版本
     *
     * @param params 激光器类型，TxLsr/RxLsr
     * @return 激光器版本
     */
    public String getLaserVer(String params) throws PipelineTaskRunException {
        // 接口不存在，直接返回NA
        if (moduleMsaInstance == null) {
            return "NA";
        }
        // 参数错误
        if (!StringUtils.equalsIgnoreCase(params, "TxLsr") && !StringUtils.equalsIgnoreCase(params, "RxLsr")) {
            LOGGER.error("getLaserVer params error");
            return "Err";
        }

        // The version is cached per laser, e.g. "TxLsrVer", so only the first call reaches the
        // device.
        String keyName = params + "Ver";
        // 若当前key存在，直接返回结果
        if (inspectModInfo.containsKey(keyName)) {
            return inspectModInfo.get(keyName);
        }

        // 不存在，则去下发盒子命令查询
        ModuleCmdResult cmdResult = moduleMsaInstance.getLaserVer(iNeAgent, params);
        // On command failure the result data is replaced with "Err" before caching, so the failure
        // is returned on later calls without a retry.
        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("getLaserVer failed!");
            cmdResult.setCmdOprData("Err");
        }
        // 存入map中
        inspectModInfo.put(keyName, cmdResult.getCmdOprData());
        return cmdResult.getCmdOprData();
    }

    /**
     * 获取激光器的电流与温度
     *
     * @param params 激光器信息
     * @return 返回激光器的电流值
     */
    public String getLsrElectricity(String params) throws PipelineTaskRunException {
        // 参数错误
        if (StringUtils.isEmpty(params) || params.split("\\|").length != 3) {
            LOGGER.error("getLsrElectricity params error");
            return "Err";
        }
        // The cache key uses only the laser field, so later calls for the same laser return the
        // first cached result whatever the other two fields are.
        String laserInfoKey = params.split("\\|")[0] + "Electricity";
        // 若已经采过，则先从map中获取数据
        if (inspectModInfo.containsKey(laserInfoKey)) {
            return inspectModInfo.get(laserInfoKey);
        }

        String cmdResult = getLaserReg(params);
        if (StringUtils.equals(cmdResult, "NA") || StringUtils.equals(cmdResult, "Err")) {
            // "NA" and "Err" are cached too, so a failed read is not repeated.
            inspectModInfo.put(laserInfoKey, cmdResult);
            return cmdResult;
        }

        // The hex data is parsed as an unsigned 64-bit value after removing any 0x prefix.
        long longResult = Long.parseUnsignedLong(cmdResult.replaceAll("0x|0X", ""), 16);
        // The high word is taken from bits 32–47 and the low word from bits 0–15:
        // 0x0012003400560078 gives high "0x34" and low "0x78".
        String highWord = "0x" + Long.toHexString((longResult >> 32) & 0xFFFF);
        String lowWord  = "0x" + Long.toHexString(longResult & 0xFFFF);
        String highValue = ExpressionCalcUtil.convertValueByParams(highWord, String.valueOf(2));
        String lowValue = ExpressionCalcUtil.convertValueByParams(lowWord, String.valueOf(2));
        // Returned and cached as "high,low", each part converted with parameter 2.
        String result = highValue + "," + lowValue;
        inspectModInfo.put(laserInfoKey, result);

        return result;
    }

    /**
     * 读取激光器相位电流
     *
     * @param params 激光器类型
     * @return 激光器相位电流
     */
    public String getLaserPhaseCur(String params) throws PipelineTaskRunException {
        // 接口不存在，直接返回NA
        if (moduleMsaInstance == null) {
            return "NA";
        }
        // 参数错误
        if (!StringUtils.equalsIgnoreCase(params, "TxLsr") && !StringUtils.equalsIgnoreCase(params, "RxLsr")) {
            LOGGER.error("getLaserPhaseCur params error");
            return "Err";
        }

        String laserSN = getLaserSn(params);
        // 以5/3开头的 8位数
        if (laserSN.matches("^[53]\\d{7}$")) {
            // The current command is sent only when the laser SN is eight digits starting with 5
            // or 3; any other SN gives "NA".
            ModuleCmdResult cmdResult = moduleMsaInstance.getLaserCurrent(iNeAgent, params);
            if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
                LOGGER.error("getLaserCurrent cmd failed!");
                return "Err";
            }
            // 20 8A 0000000A000000000000
            String[] resultArr = Common.formatByteString(cmdResult.getCmdOprData()).split(" ");

            // Joins the fifth and sixth space-separated byte fields with no separator and adds a
            // 0x prefix.
            return "0x" + StringUtils.join(resultArr, "", 4, 6);
        }

        return "NA";
    }
}
