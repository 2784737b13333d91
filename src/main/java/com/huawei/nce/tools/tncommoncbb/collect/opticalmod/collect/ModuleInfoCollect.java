/*
 * Collects inspection data from one optical module on a network element. Each read is passed to a
 * module-specific ModuleMsa, built once in the constructor, and the command goes out through the
 * INeAgent. Readers turn a failed ModuleCmdResult into "Err", 0 or DEF_VAL_ERR rather than
 * throwing, so only connectivity problems surface as PipelineTaskRunException. Laser SN and type,
 * the laser read switch state, versions and whole log dumps are stored in the per-instance
 * inspectModInfo map, so an instance reflects one collection pass. Operations that need the module
 * master switch open it first and close it again on their return paths.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.BdCommonCmd;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.util.ModCommonUtil;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.util.ModMsaFactory;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectItemName;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdSwitch;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModLogType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModLsrType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.msa.ModuleMsa;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ModuleInfoCollect
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModuleInfoCollect.class);

    /**
     * Module-specific command set chosen by ModMsaFactory from the module and NE info; it can be
     * null, and the entry points that check for that return an empty result, "Err", 0 or
     * DEF_VAL_ERR without sending any command.
     */
    protected final ModuleMsa moduleMsaInstance;

    protected final ModuleInfo moduleInfo;

    protected final NeInfo neInfo;

    protected final INeAgent iNeAgent;

    /**
     * Per-instance cache shared by several readers. Its keys are "laserReadSwitch", "<laser>Type",
     * "<laser>SN", the version type string and "Log<type>". Failures are stored as "Err" too, so a
     * failed read is not repeated while this object lives.
     */
    protected final Map<String, String> inspectModInfo = new HashMap<>();

    public ModuleInfoCollect(ModuleInfo moduleInfo, NeInfo neInfo, INeAgent iNeAgent)
    {
        this.moduleInfo = moduleInfo;
        this.neInfo = neInfo;
        this.iNeAgent = iNeAgent;

        this.moduleMsaInstance = ModMsaFactory.buildModMsa(moduleInfo, neInfo);
    }

    /**
     * 获取流水号故障巡检项数据
     *
     * @throws PipelineTaskRunException 设备连通性异常
     */
    public ModuleCmdResult getModuleSerialNum() throws PipelineTaskRunException
    {
        // With no MSA there is nothing to send, so an empty ModuleCmdResult is returned instead of
        // a command result.
        if (moduleMsaInstance == null)
        {
            return new ModuleCmdResult();
        }
        return moduleMsaInstance.getModuleSerialNum(iNeAgent);
    }

    /**
     * 获取料号故障巡检项数据
     *
     * @throws PipelineTaskRunException 设备连通性异常
     */
    public ModuleCmdResult getModulePartNum() throws PipelineTaskRunException
    {
        if (moduleMsaInstance == null)
        {
            return new ModuleCmdResult();
        }
        return moduleMsaInstance.getModulePartNum(iNeAgent);
    }

    /**
     * 设置设备总开关
     *
     * @param status 指定总开关状态
     * @throws PipelineTaskRunException 设备连通性异常
     */
    protected EnumConstValue setModuleSwitch(EnumModCmdSwitch status) throws PipelineTaskRunException
    {
        // With no MSA the switch call reports DEF_VAL_ERR, so callers that sequence open and close
        // steps see a failure instead of a silent success.
        if (moduleMsaInstance == null)
        {
            return EnumConstValue.DEF_VAL_ERR;
        }
        return moduleMsaInstance.moduleSwitch(iNeAgent, status);
    }

    /**
     * 获取部件校验和
     *
     * @param params 参数（须为空）
     * @return 部件校验和
     * @throws PipelineTaskRunException 设备连通性异常
     */
    public String getParCheckSum(String params) throws PipelineTaskRunException
    {
        if (moduleMsaInstance == null) {
            return "Err";
        }

        // Only null or an empty string is accepted. Any other value, for example "x", is logged
        // and answered with "Err" before a command is sent.
        if (StringUtils.isNotEmpty(params))
        {
            LOGGER.error("getParCheckSum params error");
            return "Err";
        }

        ModuleCmdResult cmdResult = moduleMsaInstance.getParCheckSum(iNeAgent);

        // The status, not the data, decides success, so a failed read maps to "Err" whatever text
        // the data field holds.
        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            return "Err";
        }

        return cmdResult.getCmdOprData();
    }

    /**
     * 设置巡检cmd开关
     *
     * @param status 指定开关状态
     * @param collectItemName 巡检项名称
     * @throws PipelineTaskRunException 设备连通性异常
     */
    public void setInspectModuleSwitch(EnumModCmdSwitch status, EnumCollectItemName collectItemName) throws PipelineTaskRunException
    {
        if (moduleMsaInstance == null) {
            return;
        }

        /* 针对相干模块巡检项做特殊处理 */
        if ((collectItemName == EnumCollectItemName.OPT_MOD_INSPECT_COH_MODULE_LASER)
                || (collectItemName == EnumCollectItemName.OPT_MOD_INSPECT_COH_MODULE_PER)
                || (collectItemName == EnumCollectItemName.OPT_MOD_INSPECT_COH_MODULE_DATA_DRIVER))
        {
            // Opening runs master switch, rights, then polling off. Closing runs the mirror order:
            // laser read switch off, polling back on, rights off, master switch off, so each step
            // undoes the one that enabled it.
            if (status == EnumModCmdSwitch.SWITCH_OPEN)
            {
                /* 打开总开关 */
                setModuleSwitch(EnumModCmdSwitch.SWITCH_OPEN);
                /* 打开权限 */
                moduleMsaInstance.moduleRight(iNeAgent, EnumModCmdSwitch.SWITCH_OPEN);
                if (collectItemName == EnumCollectItemName.OPT_MOD_INSPECT_COH_MODULE_LASER)
                {
                    /* 关闭激光器轮询 */
                    moduleMsaInstance.laserPollSwitch(iNeAgent, EnumModCmdSwitch.SWITCH_CLOSE);
                }
            } else {
                if (collectItemName == EnumCollectItemName.OPT_MOD_INSPECT_COH_MODULE_LASER)
                {
                    /* 关闭激光器读写开关 */
                    laserReadSwitch(EnumModCmdSwitch.SWITCH_CLOSE);
                    /* 打开激光器轮询 */
                    moduleMsaInstance.laserPollSwitch(iNeAgent, EnumModCmdSwitch.SWITCH_OPEN);
                }
                /* 关闭权限 */
                moduleMsaInstance.moduleRight(iNeAgent, EnumModCmdSwitch.SWITCH_CLOSE);

                /* 关闭总开关 */
                setModuleSwitch(EnumModCmdSwitch.SWITCH_CLOSE);
            }
        } else
        {
            // Every other item only needs the master switch set to the requested state.
            setModuleSwitch(status);
        }
    }

    /**
     * 设置激光器读写开关
     *
     * @param status 指定设置读写开关
     * @throws PipelineTaskRunException 设备连通性异常
     */
    protected EnumConstValue laserReadSwitch(EnumModCmdSwitch status) throws PipelineTaskRunException
    {
        // The read switch state lives in inspectModInfo. An absent key means closed or never
        // opened, "OK" means an open succeeded, and "Err" means the last open or close failed.
        String keyName = "laserReadSwitch";

        // 判断执行状态是否存在（打开关闭状态不需要频繁执行）
        boolean containKey = inspectModInfo.containsKey(keyName);

        // 如果已关闭则不再执行
        if ((status == EnumModCmdSwitch.SWITCH_CLOSE) && !containKey)
        {
            return EnumConstValue.DEF_VAL_OK;
        }

        // 打开结果存在则不需要重复执行
        if ((status == EnumModCmdSwitch.SWITCH_OPEN) && containKey)
        {
            if (StringUtils.equals(inspectModInfo.get(keyName), "OK"))
            {
                return EnumConstValue.DEF_VAL_OK;
            } else
            {
                return EnumConstValue.DEF_VAL_ERR;
            }
        }

        // 先判断是否存在激光器信息
        String lsrType = getLaserType("TxLsr");
        if (StringUtils.equals(lsrType, "NA"))
        {
            return EnumConstValue.DEF_VAL_OK;
        }

        // The second getLaserType call is answered from the cache filled by the first, and valueOf
        // turns that cached type name back into the enum the MSA call needs.
        EnumModLsrType enumLsrType = EnumModLsrType.valueOf(getLaserType("TxLsr"));
        EnumConstValue cmdResult = moduleMsaInstance.laserReadSwitch(iNeAgent, enumLsrType, status);

        // Outcome bookkeeping: an open that succeeds stores "OK" and a failed open stores "Err". A
        // close that succeeds removes the key, so the next close is a no-op, and a failed close
        // stores "Err".
        if (status == EnumModCmdSwitch.SWITCH_OPEN)
        {
            if (cmdResult == EnumConstValue.DEF_VAL_OK)
            {
                inspectModInfo.put(keyName, "OK");
            } else
            {
                inspectModInfo.put(keyName, "Err");
            }
        } else
        {
            if (cmdResult == EnumConstValue.DEF_VAL_OK)
            {
                inspectModInfo.remove(keyName);
            } else
            {
                inspectModInfo.put(keyName, "Err");
            }
        }
        return cmdResult;
    }

    /**
     * 获取激光器类型
     *
     * @param params 指定激光器
     * @return 激光器类型
     * @throws PipelineTaskRunException 设备连通性异常
     */
    public String getLaserType(String params) throws PipelineTaskRunException
    {
        // 传参错误
        if (!StringUtils.equalsIgnoreCase(params, "TxLsr") && !StringUtils.equalsIgnoreCase(params, "RxLsr"))
        {
            LOGGER.error("getLaserType params error");
            return "Err";
        }

        // The key uses the argument as passed, so "txlsr" and "TxLsr" are cached under different
        // keys and each causes its own SN read.
        String keyName = params + "Type";

        // 检查缓存中是否已存在激光器类型
        if (inspectModInfo.containsKey(keyName))
        {
            return inspectModInfo.get(keyName);
        }

        // 根据激光器SN中的物料信息确定激光器类型
        String lsrSN = getLaserSn(params);

        // The type comes from the material information in the laser SN. UNKNOW is stored and
        // returned as "NA", which laserReadSwitch treats as no laser to switch.
        EnumModLsrType lsrType = EnumModLsrType.getLsrTypeByBarCode(lsrSN);
        String result = lsrType == EnumModLsrType.UNKNOW ? "NA" : lsrType.toString();
        inspectModInfo.put(keyName, result);
        return result;
    }

    /**
     * 获取激光器SN
     *
     * @param params 指定激光器（TxLsr/RxLsr）
     * @return 指定激光器 SN
     * @throws PipelineTaskRunException 设备连通性异常
     */
    public String getLaserSn(String params) throws PipelineTaskRunException
    {
        if (!StringUtils.equalsIgnoreCase(params, "TxLsr") &&
                !StringUtils.equalsIgnoreCase(params, "RxLsr"))
        {
            LOGGER.error("getLaserSN params error");
            return "Err";
        }

        // Same acceptance and caching rules as getLaserType, keyed "<params>SN". A missing MSA
        // returns "Err" without caching it.
        String keyName = params + "SN";

        // 检查缓存中是否已存在激光器SN
        if (inspectModInfo.containsKey(keyName))
        {
            return inspectModInfo.get(keyName);
        }

        if (moduleMsaInstance == null)
        {
            return "Err";
        }

        ModuleCmdResult cmdResult = moduleMsaInstance.getLaserSn(iNeAgent, params);

        // 指令获取失败则激光器SN标识为Err
        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("getLaserSN failed!");
            cmdResult.setCmdOprData("Err");
        }
        inspectModInfo.put(keyName, cmdResult.getCmdOprData());
        return cmdResult.getCmdOprData();
    }

    /**
     * 巡检项获取日志文件长度
     *
     * @param modLogType 指定日志类型
     * @return 日志文件长度
     * @throws PipelineTaskRunException 设备连通性异常
     */
    public long getModuleLogLen(String modLogType) throws PipelineTaskRunException
    {
        // With no MSA the length is 0, which getModPartSegments reads as an empty log and answers
        // with 0 segments.
        if (moduleMsaInstance == null)
        {
            return 0;
        }
        return moduleMsaInstance.getModuleLogLen(iNeAgent, modLogType);
    }

    /**
     * 选择模块日志片
     *
     * @param modLogType 指定日志类型
     * @param segments   分片数量
     * @return DEF_VAL_OK:片选成功; DEF_VAL_ERR:片选失败
     * @throws PipelineTaskRunException 设备连通性异常
     */
    private EnumConstValue selModuleLogSegment(String modLogType, String segments) throws PipelineTaskRunException
    {
        // segments is the hex count string built by getModPartSegments; with no MSA the selection
        // reports failure.
        if (moduleMsaInstance == null)
        {
            return EnumConstValue.DEF_VAL_ERR;
        }
        return moduleMsaInstance.segmentModuleLog(iNeAgent, modLogType, segments);
    }

    /**
     * 获取模块分片日志片总数
     *
     * @param modLogType 指定日志类型
     * @return 日志片总数
     * @throws PipelineTaskRunException 设备连通性异常
     */
    public int getModPartSegments(EnumModLogType modLogType) throws PipelineTaskRunException
    {
        /* 判断一下是否支持分片日志 */
        EnumModMsaType msaType = moduleInfo.getModMsaType();

        // segments caps how many pieces the log may be cut into, and logMaxSize is a size figure
        // per module type: 20 and 16 for 300-pin, 12 and 10 for 168-pin. Every other type has no
        // segmented log and returns 0 at once.
        int segments = 0, logMaxSize = 0;

        if (msaType == EnumModMsaType.COH_MOD_300PIN)
        {
            segments = 20;
            logMaxSize = 16;
        } else if (msaType == EnumModMsaType.COH_MOD_168PIN)
        {
            segments = 12;
            logMaxSize = 10;
        } else
        {
            return segments;
        }

        // One extra segment is allowed when logMaxSize is not an exact multiple of 0.8 in float
        // arithmetic; 0.8 is the same factor used for logLenPer below.
        if ((logMaxSize % (float) 0.8) > 0)
        {
            segments++;
        }

        /* 打开总开关 */
        setModuleSwitch(EnumModCmdSwitch.SWITCH_OPEN);

        /* 获取日志长度 */
        long logLen = getModuleLogLen(modLogType.getValue());

        // An empty log, which is also what a missing MSA yields, needs no segmentation, so 0 is
        // returned after closing the switch.
        if (logLen == 0)
        {
            /* 关闭总开关 */
            setModuleSwitch(EnumModCmdSwitch.SWITCH_CLOSE);
            return 0;
        }

        /*  单片的最大长度 */
        int logLenPer = (int) ((float) 0.8 * Math.pow(2, 20));

        /* Log的长度是否大于以小片长度为L1时所分的片的片总数*小片长度的乘积 */
        int restLen = (int) (logLen % logLenPer);

        /*  若Log的长度大于以小片长度为L1时所分的片的片总数*小片长度的乘积 */
        int times = 1;
        // Otherwise times grows until a 1/times share of the log is below logLenPer or times
        // passes segments, so it can reach segments + 1. Example: logLen 2,000,000 gives restLen
        // 322,280. Shares of 2,000,000 and 1,000,000 are at least 838860, but 666,666 is not, so
        // times is 3.
        if (restLen > 0)
        {
            while ((times <= segments) && ((logLen / times) >= logLenPer))
            {
                times = times + 1;
            }
        } else
        {
            // Example: logLen 1,677,720 is exactly 2 × 838860, so times is 2.
            times = (int) (logLen / logLenPer);
        }

        // One segment needs no selection. For more, the count is sent as lowercase hex, for
        // example 12 becomes "c". If the selection fails, 0 is returned, as for an empty log.
        if (times > 1)
        {
            String segNum = Integer.toHexString(times);
            EnumConstValue result = selModuleLogSegment(modLogType.getValue(), segNum);
            if (result == EnumConstValue.DEF_VAL_ERR)
            {
                /* 关闭总开关 */
                setModuleSwitch(EnumModCmdSwitch.SWITCH_CLOSE);
                return 0;
            }
        }
        /* 关闭总开关 */
        setModuleSwitch(EnumModCmdSwitch.SWITCH_CLOSE);
        return times;
    }

    /**
     * 获取模块制造日期
     *
     * @return 模块制造日期
     * @throws PipelineTaskRunException 设备连通性异常
     */
    protected String getModManuDate() throws PipelineTaskRunException
    {
        // The MSA is called directly, and a failed status maps to "Err".
        ModuleCmdResult cmdResult = moduleMsaInstance.getModuleManuDate(iNeAgent);

        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            return "Err";
        }

        return cmdResult.getCmdOprData();
    }

    /**
     * 获取模块相关配置版本信息
     *
     * @param verType 指定版本类型
     * @return 指定版本信息
     * @throws PipelineTaskRunException 设备连通性异常
     */
    protected String getModVer(String verType) throws PipelineTaskRunException
    {

        // Versions are cached under their type string, including "Err" on failure, so each version
        // type is queried once per instance.
        if (inspectModInfo.containsKey(verType))
        {
            return inspectModInfo.get(verType);
        }

        ModuleCmdResult cmdResult = moduleMsaInstance.getModuleVer(iNeAgent, verType);

        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            inspectModInfo.put(verType, "Err");
            return "Err";
        }

        String ver = cmdResult.getCmdOprData();
        inspectModInfo.put(verType, ver);
        return ver;
    }

    /**
     * 获取单板的WorkMode
     *
     * @param params 参数（须为空）
     * @return 单板的WorkMode
     * @throws PipelineTaskRunException 设备连通性异常
     */
    public String getBdWorkMode(String params) throws PipelineTaskRunException
    {
        // Same empty-params rule as getParCheckSum. The work mode is read through BdCommonCmd from
        // the board rather than through the MSA, so it does not depend on moduleMsaInstance.
        if (StringUtils.isNotEmpty(params))
        {
            LOGGER.error("getBdWorkMode params error");

            return "Err";
        }

        ModuleCmdResult cmdResult = BdCommonCmd.getBdWorkMode(iNeAgent, moduleInfo);

        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            return "Err";
        }

        return cmdResult.getCmdOprData();
    }


    /**
     * 获取模块内板卡指定芯片指定寄存器信息
     *
     * @param chipId 指定芯片
     * @param regAddr 指定寄存器地址
     * @return 指定的寄存器信息
     * @throws PipelineTaskRunException 设备连通性异常
     */
    protected String getModChipReg(String chipId, String regAddr) throws PipelineTaskRunException
    {
        ModuleCmdResult cmdResult = moduleMsaInstance.getModuleChipReg(iNeAgent, chipId, regAddr);

        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            return "Err";
        }

        return cmdResult.getCmdOprData();
    }

    /**
     * 触发模块生成文件（执行期间打开总开关，结束后关闭）
     *
     * @return 触发结果
     * @throws PipelineTaskRunException 设备连通性异常
     */
    public EnumConstValue triggerFileGeneration() throws PipelineTaskRunException
    {
        if (moduleMsaInstance == null)
        {
            return EnumConstValue.DEF_VAL_ERR;
        }

        // The master switch is opened directly on the MSA; if that does not return OK, the trigger
        // is not sent and nothing is closed.
        EnumConstValue ret = moduleMsaInstance.moduleSwitch(iNeAgent, EnumModCmdSwitch.SWITCH_OPEN);
        if (ret != EnumConstValue.DEF_VAL_OK)
        {
            return EnumConstValue.DEF_VAL_ERR;
        }

        EnumConstValue result = moduleMsaInstance.triggerFileGeneration(iNeAgent);

        // The close is sent whatever the trigger returned, and its own result is dropped; the
        // caller receives the trigger's result.
        moduleMsaInstance.moduleSwitch(iNeAgent, EnumModCmdSwitch.SWITCH_CLOSE);

        return result;
    }

    /**
     * 获取控制环寄存器信息
     *
     * @param algId  指定algId
     * @param loopId 指定loopId
     * @param regId  指定寄存器
     * @return 指定寄存器信息
     * @throws PipelineTaskRunException 设备连通性异常
     */
    protected String getModCtrlAlgReg(String algId, String loopId, String regId)
            throws PipelineTaskRunException
    {
        ModuleCmdResult cmdResult = moduleMsaInstance.getModuleCtrlAlgReg(iNeAgent, algId, loopId, regId);

        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            return "Err";
        }

        return cmdResult.getCmdOprData();
    }

    /**
     * 获取性能值
     *
     * @param perfId 指定perf_id
     * @return 指定性能信息
     * @throws PipelineTaskRunException 设备连通性异常
     */
    protected String getModPerf(String perfId) throws PipelineTaskRunException
    {
        ModuleCmdResult cmdResult = moduleMsaInstance.getModulePerf(iNeAgent, perfId);

        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            return "Err";
        }

        return cmdResult.getCmdOprData();
    }


    /**
     * 获取私有性能值
     *
     * @param perfId 指定perf_id
     * @return 指定性能信息
     * @throws PipelineTaskRunException 设备连通性异常
     */
    protected String getModPrivatePerf(String perfId) throws PipelineTaskRunException
    {
        ModuleCmdResult cmdResult = moduleMsaInstance.getModulePrivatePerf(iNeAgent, perfId);

        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            return "Err";
        }

        return cmdResult.getCmdOprData();
    }

    /**
     * 获取模块AD值
     *
     * @param adChn 指定AD通道
     * @return ad采样值
     * @throws PipelineTaskRunException 设备连通性异常
     */
    protected String getModAd(String adChn) throws PipelineTaskRunException
    {
        ModuleCmdResult cmdResult = moduleMsaInstance.getModuleAd(iNeAgent, adChn);

        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            return "Err";
        }

        return cmdResult.getCmdOprData();
    }

    /**
     * 获取模块的DA值
     *
     * @param daChn 指定DA通道
     * @return da输出值
     * @throws PipelineTaskRunException 设备连通性异常
     */
    protected String getModDa(String daChn) throws PipelineTaskRunException
    {
        ModuleCmdResult cmdResult = moduleMsaInstance.getModuleDa(iNeAgent, daChn);

        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            return "Err";
        }

        return cmdResult.getCmdOprData();
    }

    /**
     * 获取模块控制/状态信号值
     *
     * @param ioChn 指定IO_chan值
     * @return io口信息
     * @throws PipelineTaskRunException 设备连通性异常
     */
    protected String getModIo(String ioChn) throws PipelineTaskRunException
    {
        ModuleCmdResult cmdResult = moduleMsaInstance.getModuleIo(iNeAgent, ioChn);

        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            return "Err";
        }

        return cmdResult.getCmdOprData();
    }

    /**
     * 获取激光器指定区域指定寄存器信息
     *
     * @param laserId  指定激光器类型
     * @param regId    指定寄存器地址
     * @param regBlock 指定激光器区域
     * @return 指定区域指定寄存器信息
     * @throws PipelineTaskRunException 设备连通性异常
     */
    protected String getModLaserReg(String laserId, String regId, String regBlock)
            throws PipelineTaskRunException
    {
        ModuleCmdResult cmdResult = moduleMsaInstance.getLaserReg(iNeAgent, laserId, regId, regBlock);

        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            return "Err";
        }

        return cmdResult.getCmdOprData();
    }

    /**
     * 获取激光器指定区域指定寄存器信息
     *
     * @param laserId 激光器类型
     * @param regId   寄存器地址
     * @return 指定区域指定寄存器信息
     * @throws PipelineTaskRunException 设备连通性异常
     */
    protected String getModLaserReg(String laserId, String regId) throws PipelineTaskRunException
    {
        // Two-argument form reads the default register block "00".
        return getModLaserReg(laserId, regId, "00");
    }

    /**
     * 获取激光器指定区域指定寄存器信息
     *
     * @param laserId   指定激光器类型
     * @param regId     指定寄存器地址
     * @param fieldList 指定读取字节范围
     * @return 指定区域指定寄存器信息
     * @throws PipelineTaskRunException 设备连通性异常
     */
    protected String getModLaserReg(String laserId, String[] regId, String[] fieldList)
            throws PipelineTaskRunException
    {
        // Array form sends several register ids together with the byte ranges to read from them in
        // one request.
        ModuleCmdResult cmdResult = moduleMsaInstance.getLaserReg(iNeAgent, laserId, regId, fieldList);

        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            return "Err";
        }

        return cmdResult.getCmdOprData();
    }

    /**
     * 获取模块内板卡指定寄存器信息
     *
     * @param regAddr 寄存器地址
     * @param regLen 寄存器所占字节
     * @return 指定的寄存器信息
     * @throws PipelineTaskRunException 设备连通性异常
     */
    protected String getModReg(String regAddr, String regLen) throws PipelineTaskRunException
    {
        ModuleCmdResult cmdResult = moduleMsaInstance.getModuleReg(iNeAgent, regAddr, regLen);

        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            return "Err";
        }

        // Register data gets a "0x" prefix, so "1A2B" becomes "0x1A2B"; "Err" is returned without
        // it.
        return "0x" + cmdResult.getCmdOprData();
    }


    /**
     * 功能描述: 获取日志返回（结果按日志类型缓存）
     *
     * @param modLogType 模块日志类型
     * @return java.lang.String
     * @throws PipelineTaskRunException 设备连通性异常
     */
    private String getModuleInfoFrmLogExt168PinC(String modLogType) throws PipelineTaskRunException
    {
        if (moduleMsaInstance == null) {
            return "Err";
        }
        if (StringUtils.isEmpty(modLogType)) {
            LOGGER.error("getModuleInfoFrmLogExt168PinC params error");
            return "Err";
        }
        String logInfo;
        // Whole log dumps are cached under "Log" + type, for example "Log7f". A failed fetch
        // caches "Err", so later field requests on that log return "Err" without reading it again.
        String logInfoKey = "Log" + modLogType;

        if (inspectModInfo.containsKey(logInfoKey))
        {
            logInfo = inspectModInfo.get(logInfoKey);
        } else
        {
            ModuleCmdResult cmdData = moduleMsaInstance.getModuleLogByType(iNeAgent, modLogType);

            if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
            {
                LOGGER.error("get module log content failed!");
                inspectModInfo.put(logInfoKey, "Err");
                return "Err";
            }

            logInfo = cmdData.getCmdOprData();
            inspectModInfo.put(logInfoKey, logInfo);
        }

        return logInfo;
    }

    /**
     * 获取日志内容中指定字段值
     *
     * @param params 指定参数，格式：modLogType | logItemId [| flag [| type]]
     * @return 指定字段值
     * @throws PipelineTaskRunException 设备连通性异常
     */
    public String getModuleInfoWithIdFrmLog(String params) throws PipelineTaskRunException
    {
        // params is split on "|" into two to four fields. Java's split drops trailing empty
        // fields, so "7f|12|" counts as two fields, and more than four fields returns "Err".
        if (StringUtils.isEmpty(params) || (params.split("\\|").length < 2))
        {
            LOGGER.error("getModuleInfoWithIdFrmLog params error");
            return "Err";
        }

        String[] paraArr = params.split("\\|");
        String modLogType;
        String logItemId;
        boolean flag = false;
        String type = "";
        switch (paraArr.length)
        {
            case 2:
                break;
            // The third field sets flag only when it is exactly "1"; for example "a3|5|1" gives
            // flag true and an empty type.
            case 3:
                flag = StringUtils.equals(paraArr[2], String.valueOf(1));
                break;
            case 4:
                type = paraArr[3];
                flag = StringUtils.equals(paraArr[2], String.valueOf(1));
                break;
            default:
                return "Err";
        }
        modLogType = paraArr[0];
        logItemId = paraArr[1];

        return getModuleInfoWithIdFrmLog(modLogType, logItemId, flag, type);
    }

    /**
     * 功能描述: 获取日志内容中指定字段值
     *
     * @param modLogType 指定日志类型
     * @param logItemId 指定Item id
     * @param flag 第三个参数是否为1
     * @param type 第四个参数，未指定时为空
     * @return java.lang.String
     * @throws PipelineTaskRunException 设备连通性异常
     */
    private String getModuleInfoWithIdFrmLog(String modLogType, String logItemId, boolean flag, String type)
            throws PipelineTaskRunException
    {
        String errMsg = "Get module info with id{} from log{} error";
        // The log is fetched once per type through the cache, then split on single spaces into the
        // tokens both parsers work on.
        String logInfo = getModuleInfoFrmLogExt168PinC(modLogType);

        if (StringUtils.equals(logInfo, "Err"))
        {
            LOGGER.error(errMsg, logItemId, modLogType);
            return "Err";
        }

        String[] modLogInfo = logInfo.split(" ");

        /* 7f/a3类型日志按CFP方式解析 */
        if (StringUtils.equalsIgnoreCase(modLogType, "7f") || StringUtils.equalsIgnoreCase(modLogType, "a3"))
        {
            return ModCommonUtil.getModuleInfoWithLogMethodCfpCoh(modLogInfo, logItemId, flag);
        }

        return ModCommonUtil.getModuleInfoWithLogMethodCoh(modLogInfo, logItemId, flag, type);
    }

    /**
     * 获取指定table内容
     *
     * @param tabId   tab_id
     * @param tabAddr tab_addr
     * @param len     fie_len
     * @return tab内容
     * @throws PipelineTaskRunException 设备连通性异常
     */
    protected String getModParaTab(String tabId, String tabAddr, String len) throws PipelineTaskRunException
    {
        ModuleCmdResult cmdResult = moduleMsaInstance.getModuleParaTab(iNeAgent, tabId, tabAddr, len);

        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            return "Err";
        }

        return cmdResult.getCmdOprData();
    }

    /**
     * 获取模块内部告警
     *
     * @param intAlmId 指定告警id
     * @param len      指定长度（300PIN模块不使用）
     * @return 内部告警内容
     * @throws PipelineTaskRunException 设备连通性异常
     */
    protected String getModIntAlm(String intAlmId, String len) throws PipelineTaskRunException
    {
        ModuleCmdResult cmdResult;
        // 300-pin modules take only the alarm id, so len is ignored for them; every other type
        // passes len along.
        if (moduleInfo.getModMsaType() == EnumModMsaType.COH_MOD_300PIN)
        {
            cmdResult = moduleMsaInstance.getModuleIntAlm(iNeAgent, intAlmId);

        } else
        {
            cmdResult = moduleMsaInstance.getModuleIntAlm(iNeAgent, intAlmId, len);
        }

        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("get module internal alarm failed");
            return "Err";
        }

        return cmdResult.getCmdOprData();
    }
}
