package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.msa;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

/**
 * clss ModuleMsaOA
 */
public abstract class ModuleMsaOA extends ModuleMsa {

    /**
     * ModuleMsaOA constructor
     * @param moduleInfo module information
     * @param neInfo neid information
     */
    public ModuleMsaOA(ModuleInfo moduleInfo, NeInfo neInfo) {
        // Base extended by ModuleMsaEdfa, ModuleMsaRaman and ModuleMsaC96Raman. It supplies
        // do-nothing versions of operations, so a subclass overrides only what its module answers.
        super(moduleInfo, neInfo);
    }

    /**
     * Segment module log
     * @param iNeAgent snmp handler instance
     * @param modLogType module log type
     * @param segments segment log parameter
     * @return command execute result
     */
    @Override
    public EnumConstValue segmentModuleLog(INeAgent iNeAgent, String modLogType, String segments) {
        // Reports success without sending anything, so segmentation always counts as done unless a
        // subclass overrides this.
        return EnumConstValue.DEF_VAL_OK;
    }

    /**
     * get manufacture date
     * @param iNeAgent snmp handler instance
     * @return module cmd result
     */
    @Override
    public ModuleCmdResult getModuleManuDate(INeAgent iNeAgent) {
        // None of the queries from here on contact the module. Each returns a new ModuleCmdResult
        // that holds only its default status and data, and none throws PipelineTaskRunException.
        return new ModuleCmdResult();
    }

    /**
     * get module version information
     * @param iNeAgent snmp handler instance
     * @param verType version type
     * @return module cmd result
     */
    @Override
    public ModuleCmdResult getModuleVer(INeAgent iNeAgent, String verType) {
        // verType is ignored. A subclass must override this to read any version.
        return new ModuleCmdResult();
    }

    /**
     * get module chip register information
     * @param iNeAgent snmp handler instance
     * @param chipId optical chip ID
     * @param regAddr chip register address
     * @return module cmd result
     */
    @Override
    public ModuleCmdResult getModuleChipReg(INeAgent iNeAgent, String chipId, String regAddr) {
        // chipId and regAddr are ignored.
        return new ModuleCmdResult();
    }

    /**
     * get module control algorithm register information
     * @param iNeAgent snmp handler instance
     * @param algId algorithm ID
     * @param loopId loop ID
     * @param regId register ID
     * @return module cmd result
     */
    @Override
    public ModuleCmdResult getModuleCtrlAlgReg(INeAgent iNeAgent, String algId, String loopId, String regId) {
        // algId, loopId and regId are all ignored.
        return new ModuleCmdResult();
    }

    /**
     * get module private performance information
     * @param iNeAgent snmp handler instance
     * @param perfIdHex private performance ID
     * @return module cmd result
     */
    @Override
    public ModuleCmdResult getModulePrivatePerf(INeAgent iNeAgent, String perfIdHex) {
        return new ModuleCmdResult();
    }

    /**
     * get module a/d channel information
     * @param iNeAgent snmp handler instance
     * @param adChnHex ad channel ID
     * @return module cmd result
     */
    @Override
    public ModuleCmdResult getModuleAd(INeAgent iNeAgent, String adChnHex) {
        return new ModuleCmdResult();
    }

    /**
     * get module d/a channel information
     * @param iNeAgent snmp handler instance
     * @param daChnHex da channel ID
     * @return module cmd result
     */
    @Override
    public ModuleCmdResult getModuleDa(INeAgent iNeAgent, String daChnHex) {
        return new ModuleCmdResult();
    }

    /**
     * get module input/output port information
     * @param iNeAgent snmp handler instance
     * @param ioChnHex input/output port ID
     * @return module cmd result
     */
    @Override
    public ModuleCmdResult getModuleIo(INeAgent iNeAgent, String ioChnHex) {
        return new ModuleCmdResult();
    }

    /**
     * get module laser register
     * @param iNeAgent snmp handler instance
     * @param laserInfo laser information
     * @param regId register ID
     * @param regData register data
     * @return module cmd result
     */
    @Override
    public ModuleCmdResult getLaserReg(INeAgent iNeAgent, String laserInfo, String regId, String regData) {
        return new ModuleCmdResult();
    }

    /**
     * get module parameter table
     * @param iNeAgent snmp handler instance
     * @param tabId table ID
     * @param addr address
     * @param len size of data expected to get
     * @return module cmd result
     */
    @Override
    public ModuleCmdResult getModuleParaTab(INeAgent iNeAgent, String tabId, String addr, String len) {
        // tabId, addr and len are ignored, and no table data is read.
        return new ModuleCmdResult();
    }

    /**
     * get module register information
     * @param iNeAgent snmp handler instance
     * @param regAddr register address
     * @param regLen length of register data.
     * @return module cmd result
     */
    @Override
    public ModuleCmdResult getModuleReg(INeAgent iNeAgent, String regAddr, String regLen) {
        return new ModuleCmdResult();
    }

    /**
     * get parameter table checksum
     * @param iNeAgent snmp handler instance
     * @return module cmd result
     */
    @Override
    public ModuleCmdResult getParCheckSum(INeAgent iNeAgent) {
        // No checksum is computed or read. The result carries only defaults.
        return new ModuleCmdResult();
    }
}
