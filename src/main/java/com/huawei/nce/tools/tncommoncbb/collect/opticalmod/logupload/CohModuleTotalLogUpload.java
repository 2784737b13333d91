/*
 * Chooses the upload type for a whole-board module log on a coherent board and names its
 * destination file, allowing up to 16 segments. On matching 9800/9600 or 8800 NE versions, risk
 * boards can only use E0, and only if the module type matches the E0 pattern; otherwise they stay
 * unsupported. Every other case uses 80. getDestFile builds the file name from port, barcode and
 * log type, and adds the segment index only for multi-segment E0 uploads.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.logupload;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.BdFileInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleUploadLogCfg;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModLogType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModLogUploadType;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.Locale;
import java.util.regex.Matcher;

/**
 * 相干光板整板模块采集功能
 * 
 */
public class CohModuleTotalLogUpload extends CohModuleLogUpload {
    /**
     * CohModuleTotalLogUpload
     * @param neInfo neInfo
     * @param modinfo modinfo
     */
    public CohModuleTotalLogUpload(NeInfo neInfo, ModuleInfo modinfo) {
        super(neInfo, modinfo);
    }
    
    @Override
    public EnumModLogUploadType getLogUploadType() {
        EnumModLogUploadType uploadType = EnumModLogUploadType.LOG_UPLOAD_UNSUPPORT;
        String neVersion = super.getNeInfo().getNeVer();
        String modType = super.getModuleInfo().getModType().toString();
        Matcher supportMatch =
                ModuleUploadLogCfg.CHECK_MOD_TYPE_SUPPORT_E0.matcher(modType);
        String bdtype = super.getModuleInfo().getBdType();
        // A version-and-board match without E0 support leaves the result unsupported and never
        // falls through to 80.
        if (ModuleUploadLogCfg.CHECK_NE_VERSION_9800.matcher(neVersion).find()
                && (ModuleUploadLogCfg.CHECK_RISK_BOARD_9800.matcher(bdtype).find()
                || ModuleUploadLogCfg.CHECK_RISK_BOARD_9600.matcher(bdtype).find())) {
            if (supportMatch.find()) {
                uploadType = EnumModLogUploadType.LOG_UPLOAD_E0;
            }
        } else if (ModuleUploadLogCfg.CHECK_NE_VERSION_8800.matcher(neVersion).find() &&
                ModuleUploadLogCfg.CHECK_RISK_BOARD_8800.matcher(bdtype).find()) {
            if (supportMatch.find()) {
                uploadType = EnumModLogUploadType.LOG_UPLOAD_E0;
            }
        } else {
            uploadType = EnumModLogUploadType.LOG_UPLOAD_80;
        }
        return uploadType;
    }
    
    @Override
    public int getModuleLogMaxSegments() {
        // Up to 16 segments. Only E0 uploads with more than one segment put the segment index into
        // the file name.
        return 16;
    }
    
    @Override
    public BdFileInfo getDestFile(INeAgent iNeAgent, EnumModLogUploadType uploadType,
            EnumModLogType modLogType, long segments, long segmentsId) {
        String destDir = "ofs2/hwx";
        if (!super.getModuleInfo().isHaveCpu()) {
            destDir = "mfs/cfg";
        }
        String port = super.getModuleInfo().getDecPort();
        // The name is built in steps. A2 logs drop the "Total_" prefix, multi-segment E0 adds
        // "_<segmentsId>", and ".BIN" is always appended last. For example, port 2, E0, segments
        // 4, segmentsId 3 gives "Total_port2_<barcode>_<TYPE>_3.BIN".
        String destFileName = String.format(Locale.ENGLISH,
                "Total_port%s_%s_%s",
                port,
                super.getModuleInfo().getModBarCode(),
                modLogType.getValue().toUpperCase(Locale.ENGLISH));
        if (modLogType == EnumModLogType.MOD_LOG_A2) {
            destFileName = String.format(Locale.ENGLISH,
                    "port%s_%s_%s",
                    port,
                    super.getModuleInfo().getModBarCode(),
                    modLogType.getValue().toUpperCase(Locale.ENGLISH));
        }
        if (uploadType == EnumModLogUploadType.LOG_UPLOAD_E0 && segments > 1) {
            destFileName = String.format(Locale.ENGLISH,
                    "%s_%s", destFileName, Long.toString(segmentsId));
        }
        destFileName = String.format(Locale.ENGLISH, "%s.BIN", destFileName);
        BdFileInfo destFile = new BdFileInfo();
        destFile.setBdFileDir(destDir);
        destFile.setDecBid(super.getNeInfo().getSccSlot());
        destFile.setBdFileName(destFileName);
        return destFile;
    }
}
