/*
 * Decides whether a partial-module log upload on a coherent board is possible and which upload
 * type it uses, then names the destination file on the board. getLogUploadType splits the NE
 * version into a two-field family prefix and a two-field remainder. For the 5.111 and 5.51
 * families it hands the remainder to getCohUploadType9800 or getCohUploadType8800, and for other
 * families it matches the NE type. Only when no rule gives 84 does the module type get checked for
 * E0 support. A single segment is allowed, so the file name never carries a segment index.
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

import org.apache.commons.lang3.StringUtils;

/**
 * 相干光板局部模块采集功能
 * 
 */
public class CohModulePartLogUpload extends CohModuleLogUpload {
    /**
     * 相干光板局部模块采集
     * 
     * @param neInfo neInfo
     * @param modinfo modinfo
     */
    public CohModulePartLogUpload(NeInfo neInfo, ModuleInfo modinfo) {
        super(neInfo, modinfo);
    }
    
    @Override
    public EnumModLogUploadType getLogUploadType() {
        EnumModLogUploadType uploadType = EnumModLogUploadType.LOG_UPLOAD_UNSUPPORT;
        String neVersion = super.getNeInfo().getNeVer();
        String verFrist = StringUtils.join(neVersion.split("\\."), ".", 0, 2);
        String verLast = StringUtils.join(neVersion.split("\\."), ".", 2, 4);
        if (StringUtils.equals(verFrist, "5.111")) {
            String nePatchVer = super.getNeInfo().getNePatchVer();
            uploadType = getCohUploadType9800(verLast, nePatchVer);
        } else if (StringUtils.equals(verFrist, "5.171")) {
            uploadType = EnumModLogUploadType.LOG_UPLOAD_84;
        } else if (StringUtils.equals(verFrist, "5.51")) {
            uploadType = getCohUploadType8800(verLast);
        } else {
            // These three checks are independent ifs, and any match sets 84. verLast is compared
            // as a string, so "06.30" passes because it is not below "06.22"; this ordering holds
            // only while both fields are two zero-padded digits.
            if (super.getNeInfo().getNeType().matches("\\w+(1800|1832)\\w*")
                    && verLast.compareTo("06.22") >= 0) {
                uploadType = EnumModLogUploadType.LOG_UPLOAD_84;
            }
            if (super.getNeInfo().getNeType().matches("\\w+(902)\\w*")
                    || super.getNeInfo().getNeType().matches("\\w+(908)\\w*")) {
                uploadType = EnumModLogUploadType.LOG_UPLOAD_84;
            }
            if (super.getNeInfo().getNeType()
                    .matches("\\w+(9600M05|9600M12|9600M24|9800M05|9800M12|9800M24)\\w*")) {
                uploadType = EnumModLogUploadType.LOG_UPLOAD_84;
            }
        }
        // E0 is a fallback, so an 84 result from the version or NE type rules always wins over E0
        // support of the module type.
        if (uploadType == EnumModLogUploadType.LOG_UPLOAD_UNSUPPORT) {
            String modType = super.getModuleInfo().getModType().toString();
            Matcher supportMatch =
                    ModuleUploadLogCfg.CHECK_MOD_TYPE_SUPPORT_E0.matcher(modType);
            if (supportMatch.find()) {
                uploadType = EnumModLogUploadType.LOG_UPLOAD_E0;
            }
        }
        return uploadType;
    }
    
    /**
     * neVer is the remainder of the version after the family prefix. 01.65 and 02.32 need an exact
     * patch match, and anything at or above "03.11" in string order is accepted. For example,
     * "02.50" is neither exact match and sorts below "03.11", so it is unsupported.
     */
    public EnumModLogUploadType getCohUploadType9800(String neVer, String nePatchVer) {
        EnumModLogUploadType uploadType = EnumModLogUploadType.LOG_UPLOAD_UNSUPPORT;
        if (StringUtils.equals(neVer, "01.65")) {
            if (StringUtils.equals(nePatchVer, "SPH376")) {
                uploadType = EnumModLogUploadType.LOG_UPLOAD_84;
            }
        } else if (StringUtils.equals(neVer, "02.32")) {
            if (StringUtils.equals(nePatchVer, "SPH310")) {
                uploadType = EnumModLogUploadType.LOG_UPLOAD_84;
            }
        } else if (neVer.compareTo("03.11") >= 0) {
            uploadType = EnumModLogUploadType.LOG_UPLOAD_84;
        } else {
            uploadType = EnumModLogUploadType.LOG_UPLOAD_UNSUPPORT;
        }
        return uploadType;
    }
    
    /**
     * Only exactly "10.35", or anything at or above "11.32" in string order, gives 84. For
     * example, "11.05" is unsupported.
     */
    public EnumModLogUploadType getCohUploadType8800(String neVer) {
        EnumModLogUploadType uploadType;
        if (StringUtils.equals(neVer, "10.35")) {
            uploadType = EnumModLogUploadType.LOG_UPLOAD_84;
        } else if (neVer.compareTo("11.32") >= 0) {
            uploadType = EnumModLogUploadType.LOG_UPLOAD_84;
        } else {
            uploadType = EnumModLogUploadType.LOG_UPLOAD_UNSUPPORT;
        }
        return uploadType;
    }
    
    @Override
    public int getModuleLogMaxSegments() {
        // One segment means getDestFile ignores segments and segmentsId.
        return 1;
    }
    
    @Override
    public BdFileInfo getDestFile(INeAgent iNeAgent, EnumModLogUploadType uploadType,
            EnumModLogType modLogType, long segments, long segmentsId) {
        // The file goes to the SCC slot, in "mfs/cfg" when the module has no CPU. For example,
        // port "3" and log type value "a2" give "Part_port3_<barcode>_A2.BIN".
        String destDir = "ofs2/hwx";
        if (!super.getModuleInfo().isHaveCpu()) {
            destDir = "mfs/cfg";
        }
        String port = super.getModuleInfo().getDecPort();
        String destFileName = String.format(Locale.ENGLISH,
                "Part_port%s_%s_%s.BIN",
                port,
                super.getModuleInfo().getModBarCode(),
                modLogType.getValue().toUpperCase(Locale.ENGLISH));
        BdFileInfo destFile = new BdFileInfo();
        destFile.setBdFileDir(destDir);
        destFile.setDecBid(super.getNeInfo().getSccSlot());
        destFile.setBdFileName(destFileName);
        return destFile;
    }
}
