/*
 * Builds the list of configuration files to fetch from a device and downloads them with a single
 * V5CommandUtil.sendSftpList call. The list is filled in this order: the startup and next-startup
 * file names parsed from "display startup", the .cfg files under cfcard:/, the .zip backups on the
 * master backup path, and, only when "display device" shows two or more MPU rows, the .zip backups
 * on the slave path. Results are appended without removing duplicates, so the startup file can
 * also appear in the cfcard:/ listing.
 */
package com.huawei.nce.ptnvrpfault.collect.v5.collectitem;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnvrpfault.collect.v5.util.CommandResultParser;
import com.huawei.nce.ptnvrpfault.collect.v5.util.V5CommandUtil;
import com.huawei.nce.ptnvrpfault.collect.v5.util.VRPNeFileUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class Config extends V5ControlAbstract {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(Config.class);

    @Override
    public void trueRun(MsgDataMgr msgDataMgr, IContext iContext, INeAgent iNeAgent, IUtil iUtil) {
        // The list may be empty, for example when every query finds nothing. It is passed on
        // unchanged.
        List<String> fileList = getNeedDownloadFilesPath(msgDataMgr, iNeAgent);
        LOGGER.info("<<Config>> download file list len:{}, value:{}", fileList.size(), fileList.toArray());
        V5CommandUtil.sendSftpList(msgDataMgr, fileList, iNeAgent);
    }

    /**
     * 获取配置文件需下载文件路径
     *
     * @param msgDataMgr msgDataMgr
     * @param iNeAgent iNeAgent
     */
    public List<String> getNeedDownloadFilesPath(MsgDataMgr msgDataMgr, INeAgent iNeAgent) {
        // These are the three directories searched. The slave path differs from the master one
        // only by its "slave#" prefix.
        String cfPath = "cfcard:/";
        String masterBackupPath = "cfcard:/$_backup/running_config/";
        String slaveBackupPath = "slave#cfcard:/$_backup/running_config/";

        List<String> fileList = new ArrayList<>(0);
        fileList.addAll(getCurConfigFileName(msgDataMgr, iNeAgent));
        // The unanchored pattern matches any text that ends with one character followed by "cfg",
        // e.g. "vrp.cfg". How it is applied to the listing is up to VRPNeFileUtil.getFileList.
        fileList.addAll(VRPNeFileUtil.getFileList(msgDataMgr, iNeAgent, cfPath, Pattern.compile(".cfg$")));
        fileList.addAll(VRPNeFileUtil.getFileList(msgDataMgr, iNeAgent, masterBackupPath, Pattern.compile(".zip$")));
        // hasSlaveMpuPTN6900 sends two more commands, so the slave directory is listed only after
        // that check returns true.
        if (hasSlaveMpuPTN6900(msgDataMgr, iNeAgent)) {
            fileList.addAll(VRPNeFileUtil.getFileList(msgDataMgr, iNeAgent, slaveBackupPath, Pattern.compile(".zip$")));
        }
        return fileList;
    }

    /**
     * 获取当前启动配置文件名
     *
     * @param msgDataMgr msgDataMgr
     * @param iNeAgent iNeAgent
     */
    private List<String> getCurConfigFileName(MsgDataMgr msgDataMgr, INeAgent iNeAgent) {
        String result = V5CommandUtil.sendSSH(msgDataMgr, "display startup", iNeAgent);
        List<String> cfgFileList = new ArrayList<>(0);

        // find takes only the first match. Because "." does not cross a line end, the group is the
        // rest of that line. For example, "Startup saved-configuration file: cfcard:/vrpcfg.zip"
        // yields "cfcard:/vrpcfg.zip" after trim.
        Pattern pt = Pattern.compile("Startup saved-configuration file:(.*)");
        Matcher mt = pt.matcher(result);
        // The pattern has exactly one group, so find decides the outcome. If nothing matches, this
        // name is simply not added.
        if (mt.find() && mt.groupCount() >= 1) {
            String curCfgFile = mt.group(1).trim();
            // A value of "NULL", compared case-sensitively after trimming, means no file is set,
            // and nothing is added.
            if (!"NULL".equals(curCfgFile)) {
                cfgFileList.add(curCfgFile);
            }
        }

        // Matching is case-sensitive. "Next startup" has a lowercase s, so the earlier "Startup"
        // pattern cannot hit this line, and this pattern cannot hit the earlier line.
        Pattern ptNext = Pattern.compile("Next startup saved-configuration file:(.*)");
        Matcher mtNext = ptNext.matcher(result);
        if (mtNext.find() && mtNext.groupCount() >= 1) {
            String nextCfgFile = mtNext.group(1).trim();
            if (!"NULL".equals(nextCfgFile)) {
                cfgFileList.add(nextCfgFile);
            }
        }
        return cfgFileList;
    }

    /**
     * 判断是不是PTN6900双控产品
     *
     * @param msgDataMgr msgDataMgr
     * @param iNeAgent iNeAgent
     */
    private static boolean hasSlaveMpuPTN6900(MsgDataMgr msgDataMgr, INeAgent iNeAgent) {
        // The reply to this command is discarded. Only the "display device" output below is
        // parsed.
        V5CommandUtil.sendSSH(msgDataMgr, "screen-length 0 temporary", iNeAgent);
        String disDevRes = V5CommandUtil.sendSSH(msgDataMgr, "display device", iNeAgent);
        Map<String, List<String>> resultMap = new HashMap<>(0);
        if (StringUtils.isNotEmpty(disDevRes)) {
            String[] keyValue = {"Slot", "Type", "Online", "Register", "Status", "Primary"};
            // Each matching row needs six whitespace-separated columns, a numeric first column and
            // trailing whitespace. For example, "9 MPU Present Registered Normal Master " gives
            // Type "MPU". Rows with fewer columns do not match, and keyValue names the six groups
            // in order.
            Pattern pt = Pattern.compile("(\\d+)\\s+(\\S+)\\s+(\\S+)\\s+(\\S+)\\s+(\\S+)\\s+(\\S+)\\s+");
            resultMap.putAll(CommandResultParser.userDefinParseTable(disDevRes, keyValue, pt));
        }
        List<String> typeList = resultMap.get("Type");
        if (!CollectionUtil.isEmpty(typeList)) {
            // Two or more "MPU" entries make the first and last index differ. For example, [LPU,
            // MPU, MPU] gives 1 and 2, so the result is true. A single MPU gives equal indexes,
            // and no MPU gives -1 for both, so both cases are false.
            return typeList.indexOf("MPU") != typeList.lastIndexOf("MPU");
        }
        return false;
    }
}
