package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.msa;

import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.ModCmd168PinCoh;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.ModCmd300PinCoh;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.ModCmdC96Edfa;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.ModCmdC96Raman;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.ModCmdEdfa;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.ModCmdRaman;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.ModCmdWss8862;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.ModuleCmd;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdSwitch;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModLsrType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaType;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

/**
 * Abstract base for one optical module. It holds the module's ModuleInfo and the ModuleCmd that
 * sends its commands. Abstract methods must be implemented for each module type. The other methods
 * are defaults that send nothing and return an empty ModuleCmdResult, DEF_VAL_NA or DEF_VAL_OK, so
 * a subclass overrides only the reads its module supports.
 */
public abstract class ModuleMsa
{
    /**
     * 光模块配置信息
     */
    private final ModuleInfo moduleInfo;

    /**
     * 光模块命令执行实例
     */
    private ModuleCmd moduleCmdInstance;

    /**
     * Chooses the command implementation from moduleInfo.getModMsaType(). moduleInfo must not be
     * null, because it is dereferenced before being stored. The checks are separate ifs comparing
     * one value against distinct constants, so at most one of them assigns. Any MSA type not
     * listed leaves moduleCmdInstance null, and methods that call
     * getModuleCmdInstance().executeModMsaCmd then throw NullPointerException.
     */
    public ModuleMsa(ModuleInfo moduleInfo,NeInfo neInfo)
    {
        if(moduleInfo.getModMsaType() == EnumModMsaType.COH_MOD_300PIN)
        {
            moduleCmdInstance = new ModCmd300PinCoh(moduleInfo,neInfo);
        }

        if(moduleInfo.getModMsaType() == EnumModMsaType.COH_MOD_168PIN)
        {
            moduleCmdInstance = new ModCmd168PinCoh(moduleInfo,neInfo);
        }

        if(moduleInfo.getModMsaType() == EnumModMsaType.WSS_MOD_8862)
        {
            moduleCmdInstance = new ModCmdWss8862(moduleInfo,neInfo);
        }

        if(moduleInfo.getModMsaType() == EnumModMsaType.OA_MOD_RAMAN)
        {
            moduleCmdInstance = new ModCmdRaman(moduleInfo,neInfo);
        }

        if(moduleInfo.getModMsaType() == EnumModMsaType.OA_MOD_EDFA)
        {
            moduleCmdInstance = new ModCmdEdfa(moduleInfo,neInfo);
        }

        if(moduleInfo.getModMsaType() == EnumModMsaType.OA_MOD_C96EDFA)
        {
            moduleCmdInstance = new ModCmdC96Edfa(moduleInfo,neInfo);
        }

        if(moduleInfo.getModMsaType() == EnumModMsaType.OA_MOD_C96RAMAN)
        {
            moduleCmdInstance = new ModCmdC96Raman(moduleInfo,neInfo);
        }

        // Stored after the command instance is chosen, so both are built from the same ModuleInfo.
        // Being final, it is never replaced.
        this.moduleInfo = moduleInfo;
    }

    /**
     * 获取光模块序列号
     * @param iNeAgent AgentNbi
     * @return 序列号
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public abstract ModuleCmdResult getModuleSerialNum(INeAgent iNeAgent)throws PipelineTaskRunException;

    /**
     * 获取光模块PART NUM
     * @param iNeAgent AgentNBI
     * @return 料号
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public abstract ModuleCmdResult getModulePartNum(INeAgent iNeAgent)throws PipelineTaskRunException;

    /**
     * 光模块开关操作
     * @param iNeAgent AgentNBI
     * @return 操作结果
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public abstract EnumConstValue moduleSwitch(INeAgent iNeAgent,EnumModCmdSwitch status)throws PipelineTaskRunException;

    /**
     *光模块权锁
     * @param iNeAgent iNeAgent AgentNBI
     * @param status 权锁状态
     * @return 操作结果
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public EnumConstValue moduleRight(INeAgent iNeAgent,EnumModCmdSwitch status)throws PipelineTaskRunException
    {
        // Default for modules without a lock command. Nothing is sent, and DEF_VAL_NA is returned
        // rather than DEF_VAL_OK or DEF_VAL_ERR.
        return EnumConstValue.DEF_VAL_NA;
    }

    /**
     *下载模块日志1步骤
     * @param iNeAgent AgentNBI
     * @return 日志长度
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public abstract long getModuleLogLen(INeAgent iNeAgent,String modLogType)throws PipelineTaskRunException;

    /**
     *下载模块日志2步骤
     * @param iNeAgent AgentNBI
     * @return 操作结果
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public abstract EnumConstValue segmentModuleLog(INeAgent iNeAgent,String modLogType,String segmentLen)throws PipelineTaskRunException;

    /**
     *获取光模块生产日期
     * @param iNeAgent AgentNBI
     * @return 光模块生产日期
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public abstract ModuleCmdResult getModuleManuDate(INeAgent iNeAgent)throws PipelineTaskRunException;

    /**
     *获取光模块软件版本/硬件版本
     * @param iNeAgent AgentNBI
     * @param verType 版本类型
     * @return 版本数据
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public abstract ModuleCmdResult getModuleVer(INeAgent iNeAgent,String verType)throws PipelineTaskRunException;

    /**
     *获取光模块芯片寄存器
     * @param iNeAgent AgentNBI
     * @param chipId 芯片ID
     * @param regId 寄存器起始地址、寄存器长度
     * @return 寄存器值
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public abstract ModuleCmdResult getModuleChipReg(INeAgent iNeAgent,String chipId,String regId)throws PipelineTaskRunException;

    /**
     *获取光模块控制算法寄存器的值
     * @param iNeAgent AgentNBI
     * @param ctrlAlgId 控制算法ID
     * @param funcId 功能ID
     * @param regId 寄存器ID
     * @return 寄存器值
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public abstract ModuleCmdResult getModuleCtrlAlgReg(INeAgent iNeAgent,String ctrlAlgId,String funcId,String regId)throws PipelineTaskRunException;

    /**
     * 触发生成模块相关的日志文件
     * @param iNeAgent AgentNBI
     * @return 操作结果
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public EnumConstValue triggerFileGeneration(INeAgent iNeAgent)throws PipelineTaskRunException
    {
        // Default sends nothing yet returns DEF_VAL_OK, so callers cannot tell it apart from a
        // real trigger.
        return EnumConstValue.DEF_VAL_OK;
    }

    /**
     * 获取光模块性能数据
     * @param iNeAgent AgentNBI
     * @param perfId 性能ID
     * @return 性能数据
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public ModuleCmdResult getModulePerf(INeAgent iNeAgent,String perfId)throws PipelineTaskRunException
    {
        // Default sends nothing and returns a new ModuleCmdResult with no data filled in here;
        // overrides supply the real read. The other empty defaults below behave the same way.
        return new ModuleCmdResult();
    }

    /**
     * 获取光模块私有性能数据
     * @param iNeAgent AgentNBI
     * @param perfId 性能ID
     * @return 性能数据
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public abstract ModuleCmdResult getModulePrivatePerf(INeAgent iNeAgent,String perfId)throws PipelineTaskRunException;

    /**
     * 获取模块AD值
     * @param iNeAgent AgentNBI
     * @param adId ADID
     * @return ad值
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public abstract ModuleCmdResult getModuleAd(INeAgent iNeAgent,String adId)throws PipelineTaskRunException;

    /**
     * 获取模块DA值
     * @param iNeAgent AgentNBI
     * @param daId daid
     * @return da值
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public abstract ModuleCmdResult getModuleDa(INeAgent iNeAgent,String daId)throws PipelineTaskRunException;

    /**
     * 获取模块管脚IO的值
     * @param iNeAgent AgentNBI
     * @param ioId ioid
     * @return io值
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public abstract ModuleCmdResult getModuleIo(INeAgent iNeAgent,String ioId)throws PipelineTaskRunException;

    /**
     * 获取波长激光器寄存器读的值
     * @param iNeAgent AgentNBI
     * @param laserId 激光器ID
     * @param regId 寄存器ID
     * @param regAddr 寄存器地址
     * @return 收发序列
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public abstract ModuleCmdResult getLaserReg(INeAgent iNeAgent,String laserId,String regId,String regAddr)throws PipelineTaskRunException;

    /**
     * 获取波长激光器寄存器读的值，寄存器地址取"00"
     * @param iNeAgent AgentNBI
     * @param laserId 激光器ID
     * @param regId 寄存器ID
     * @return 收发序列
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public ModuleCmdResult getLaserReg(INeAgent iNeAgent,String laserId,String regId)throws PipelineTaskRunException
    {
        // Convenience form that reads at register address "00". It delegates to the four-argument
        // abstract method, so each subclass decides what that address means.
        return getLaserReg(iNeAgent,laserId,regId,"00");
    }

    /**
     * 获取波长激光器寄存器读的值
     * @param iNeAgent AgentNBI
     * @param laserId 激光器ID
     * @param reg1 第一组寄存器ID列表
     * @param reg2 第二组寄存器ID列表
     * @return 收发序列
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public ModuleCmdResult getLaserReg(INeAgent iNeAgent, String laserId, String[] reg1,String[] reg2)throws PipelineTaskRunException
    {
        // Does not delegate to the single-register form. Without an override, reg1 and reg2 are
        // ignored and the result is empty.
        return new ModuleCmdResult();
    }

    /**
     * 获取模块RMS
     * @param iNeAgent AgentNBI
     * @return rms值
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public ModuleCmdResult getModuleRms(INeAgent iNeAgent)throws PipelineTaskRunException
    {
        return new ModuleCmdResult();
    }

    /**
     * 获取存储空间
     * @param iNeAgent AgentNBI
     * @return 存储空间
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public ModuleCmdResult getModuleStorageSpace(INeAgent iNeAgent,String regAddr,String regLen,String ctrlId)throws PipelineTaskRunException
    {
        // regAddr, regLen and ctrlId are unused by this default.
        return new ModuleCmdResult();
    }
    /**
     * 获取AD静态数据列表
     * @param iNeAgent AgentNBI
     * @param tabId adid
     * @param addr 地址
     * @return 列表
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public abstract ModuleCmdResult getModuleParaTab(INeAgent iNeAgent,String tabId,String addr,String daId)throws PipelineTaskRunException;

    /**
     * 获取AD静态数据列表
     * @param iNeAgent AgentNBI
     * @param tabId adid
     * @param addr 地址
     * @return 列表
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public ModuleCmdResult getModuleParaTab(INeAgent iNeAgent,String tabId,String addr,String daId,String ctrlId)throws PipelineTaskRunException
    {
        // Does not fall back to the four-argument abstract version. Without an override, ctrlId
        // and the other arguments are ignored and the result is empty.
        return new ModuleCmdResult();
    }

    /**
     * 获取模块寄存器的值
     * @param iNeAgent AgentNBI
     * @param regAddr 寄存器起始地址
     * @param regLen 寄存器长度
     * @return 寄存器值
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public abstract ModuleCmdResult getModuleReg(INeAgent iNeAgent,String regAddr,String regLen)throws PipelineTaskRunException;

    /**
     * 模块NelReg
     * @param iNeAgent AgentNBI
     * @param nelRegId 寄存器ID
     * @return 寄存器值
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public ModuleCmdResult getModuleNelReg(INeAgent iNeAgent,String nelRegId)throws PipelineTaskRunException
    {
        return new ModuleCmdResult();
    }

    /**
     * 获取光模块对应的LOG
     * @param iNeAgent AgentNBI
     * @param logType 日志类型
     * @return 日志数据
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public ModuleCmdResult getModuleLogByType(INeAgent iNeAgent,String logType)throws PipelineTaskRunException
    {
        return new ModuleCmdResult();
    }

    /**
     * 获取模块PCB的硬件版本
     * @param iNeAgent AgentNBI
     * @return 执行结果
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public ModuleCmdResult getModulePcbVer(INeAgent iNeAgent)throws PipelineTaskRunException
    {
        return new ModuleCmdResult();
    }

    /**
     * 获取模块端对其测试异常码/误码
     * @param iNeAgent AgentNBI
     * @param parameter 误码编号
     * @return 误码
     */
    public ModuleCmdResult getModuleSecDFX(INeAgent iNeAgent,String parameter)
    {
        // Declares no PipelineTaskRunException, so overrides cannot throw it either and must
        // handle agent timeouts themselves.
        return new ModuleCmdResult();
    }

    /**
     * 获取光模块告警状态
     * @param iNeAgent AgentNBI
     * @param parameter 告警编号
     * @return 告警状态
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public ModuleCmdResult getModuleAlm(INeAgent iNeAgent,String parameter)throws PipelineTaskRunException
    {
        return new ModuleCmdResult();
    }

    /**
     * 获取模块中断告警列表
     * @param iNeAgent AgentNBI
     * @param parameter 告警编号
     * @return 告警列表
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public ModuleCmdResult getModuleIntAlm(INeAgent iNeAgent,String parameter)throws PipelineTaskRunException
    {
        return new ModuleCmdResult();
    }

    /**
     * 获取模块中断告警列表
     * @param iNeAgent AgentNBI
     * @param parameter 告警编号
     * @return 告警列表
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public ModuleCmdResult getModuleIntAlm(INeAgent iNeAgent,String parameter, String extendData)throws PipelineTaskRunException
    {
        // Independent of the two-argument overload; overriding one leaves the other returning an
        // empty result.
        return new ModuleCmdResult();
    }

    /**
     * 激光器轮询开关
     * @param iNeAgent AgentNBI
     * @param status 模块状态
     * @return 模块状态
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public EnumConstValue laserPollSwitch(INeAgent iNeAgent,EnumModCmdSwitch status)throws PipelineTaskRunException
    {
        // Nothing is sent; DEF_VAL_NA is returned unless a subclass overrides this.
        return EnumConstValue.DEF_VAL_NA;
    }

    /**
     * 获取模块的可调激光器序列号
     * @param iNeAgent AgentNBI
     * @param slotAndPort replyData
     * @return 序列号
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public ModuleCmdResult getLaserSn(INeAgent iNeAgent,String slotAndPort)throws PipelineTaskRunException
    {
        return new ModuleCmdResult();
    }

    /**
     * 激光器采集开关
     * @param iNeAgent AgentNBI
     * @param laserId 激光器标识号
     * @param status 开关状态
     * @return 开关状态
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public EnumConstValue laserReadSwitch(INeAgent iNeAgent,EnumModLsrType laserId,EnumModCmdSwitch status)throws PipelineTaskRunException
    {
        // Ignores laserId and status; nothing is sent and DEF_VAL_NA is returned.
        return EnumConstValue.DEF_VAL_NA;
    }

    /**
     * 获取激光器版本
     * @param iNeAgent AgentNBI
     * @param slotAndPort replyData
     * @return 激光器版本
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public ModuleCmdResult getLaserVer(INeAgent iNeAgent,String slotAndPort)throws PipelineTaskRunException
    {
        return new ModuleCmdResult();
    }

    /**
     * 获取激光器电流
     * @param iNeAgent AgentNBI
     * @param slotAndPort replyData
     * @return 电流值
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public ModuleCmdResult getLaserCurrent(INeAgent iNeAgent,String slotAndPort)throws PipelineTaskRunException
    {
        return new ModuleCmdResult();
    }

    /**
     * 获取参数区校验和
     * @param iNeAgent AgentNBI
     * @return 校验和
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public abstract ModuleCmdResult getParCheckSum(INeAgent iNeAgent)throws PipelineTaskRunException;


    /**
     * Null when the module's MSA type matched none of the constructor's cases.
     */
    public ModuleCmd getModuleCmdInstance()
    {
        return moduleCmdInstance;
    }

    public ModuleInfo getModuleInfo()
    {
        return moduleInfo;
    }
}
