/*
 * Collects black-box logs for one board, either by copying log directories or by having the device
 * pack them into a directory and then downloading the result. checkAndPackLog looks up the pack
 * config for the device type, sets a dir-map for non-SCC boards when the device supports it, sends
 * the pack and show-dir commands, downloads the packed and unpacked files, then deletes the pack
 * file and clears the dir-map. Without dir-map support, the pack directory and the unpack
 * directories are all copied instead, unless there is nothing to copy.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSender;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.model.ShowDirLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.BlackBoxPackDirConfig;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeLogFileInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 黑匣子打包日志工具类
 *
 */
public final class BlackBoxPackUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BlackBoxPackUtil.class);

    private BlackBoxPackUtil() {}

    /**
     * 检查并打包日志
     *
     * @param deviceType deviceType
     * @param filePaths filePaths
     * @param sccId sccId
     * @param boardInfo boardInfo
     * @return boolean
     * @throws StopCollectExceptiopn StopCollectExceptiopn
     */
    public static boolean checkAndPackLog(String deviceType, List<String> filePaths, String sccId,
            BlackBoxLogFile boardInfo) throws StopCollectExceptiopn {
        // A null config means the device type has no entry or no entry matches version "ALL"; the
        // method then returns false without sending any command.
        BlackBoxPackDirConfig packConfig = getLogPackConfig(deviceType);
        if (packConfig == null) {
            // The version is logged as the literal "ALL" because that is the only version the
            // lookup ever uses.
            LOGGER.info("deviceType:{} of version:{} not supported pack log", deviceType,
                    "ALL");
            return false;
        }

        String packDir = packConfig.getPackDir();
        // This one agent from the shared ContextCache carries every command sent for this board.
        INeAgent iNeAgent = ContextCache.getInstance().getData().getINeAgent();

        String bidSlot = boardInfo.getBid();
        List<String> unpackDir = getUnpackLogDirFromConfig(boardInfo.getBoardType(), packConfig);

        // 支持dir-map时，非主控单板先设置dir-map，再打包收集
        if (ContextCache.getInstance().isSupportDirMap()) {
            // The SCC board itself never gets a dir-map; only a board whose bid differs from sccId
            // does, so bidSlot must not be null here.
            if (!bidSlot.equals(sccId)) {
                // For example, bid "0a" gives ":cfg-set-dir-map:0a".
                String mmlCmd = ":cfg-set-dir-map:" + bidSlot;
                // The response is ignored, so packing continues even if setting the dir-map
                // failed.
                CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
            }
        } else {
            if (StringUtils.isNotEmpty(packDir)) {
                // 不支持dir-map时，打包目录一并通过拷贝方式收集
                unpackDir.add(packDir);
            }

            // If packDir is empty and the config lists no unpack directories, this test fails and
            // control falls through to the pack path below, even without dir-map support.
            if (!CollectionUtils.isEmpty(unpackDir)) {
                // The copy path returns true right after appending the copied paths, so no pack,
                // delete or dir-map command is sent.
                NeLogFileInfo singleBidLogInfo = BlackBoxLogCmdUtil.queryAndCollectLogByCopy(boardInfo, sccId,
                        unpackDir, iNeAgent, false);
                filePaths.addAll(singleBidLogInfo.getFilePaths());
                return true;
            }
        }

        List<ShowDirLogFile> packLogFileList = getPackFileList(deviceType, boardInfo, packDir);
        // An empty list means the pack command failed, the listing failed, or nothing was packed.
        // Returning here skips the delete command below, but a dir-map set above is still cleared.
        if (CollectionUtils.isEmpty(packLogFileList)) {
            String neId = ContextCache.getInstance().getNeId();
            LOGGER.info("deviceType:{} of ne:{} pack log file is empty!", deviceType, neId);
            if (ContextCache.getInstance().isSupportDirMap() && !bidSlot.equals(sccId)) {
                CmdSender.sendCmd(":cfg-clr-dir-map:" + bidSlot, CmdTypeEnum.MML, iNeAgent);
            }
            return false;
        }

        // Packed files are taken from packDir first; the board's unpack directories are then
        // queried and collected separately.
        filePaths.addAll(BlackBoxCollectByDirUtil.downloadAssignedLogByDir(sccId, boardInfo, packDir, packLogFileList,
                false));
        // 再收集不在打包目录中的日志
        filePaths.addAll(BlackBoxCollectByDirUtil.queryAndCollectLogByDir(boardInfo, sccId, unpackDir, false));

        // The pack file is deleted only after both downloads finish; this is sent for every board,
        // SCC included, and its response is ignored.
        String mmlCmd = ":cfg-del-packfile:" + bidSlot;
        CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);

        // Unlike the empty-list branch, this test does not check dir-map support, so a non-SCC
        // board that reaches here without dir-map support also gets the clear command.
        if (!bidSlot.equals(sccId)) {
            // 非主控单板最后清除dir-map
            mmlCmd = ":cfg-clr-dir-map:" + bidSlot;
            CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
        }

        return true;
    }

    /**
     * 根据版本获取打包配置
     *
     * @param configList configList
     * @param version version
     * @return BlackBoxPackDirConfig
     */
    private static BlackBoxPackDirConfig getPackDirFromConfigList(List<BlackBoxPackDirConfig> configList,
            String version) {
        // Returns the first config whose device version matches, in list order, or null if none
        // match; the caller only passes a non-empty list.
        BlackBoxPackDirConfig matchedConfig = null;
        for (BlackBoxPackDirConfig packDirConfig : configList) {
            String configVersion = packDirConfig.getDeviceVersion();
            if (CompareUtil.isNeVersionMatched(configVersion, version)) {
                matchedConfig = packDirConfig;
                break;
            }
        }

        return matchedConfig;
    }

    /**
     * 根据单板类型，获取不在打包目录中需要收集的日志路径
     *
     * @param boardType boardType
     * @param packDirConfig packDirConfig
     * @return List<String>
     */
    private static List<String> getUnpackLogDirFromConfig(String boardType, BlackBoxPackDirConfig packDirConfig) {
        // The SCC board type from the config is used as a case-insensitive regex, and find()
        // accepts a partial match, so a pattern "ab" would match board type "xAby".
        Pattern pattern = Pattern.compile(packDirConfig.getSccBoardType(), Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(boardType);
        if (matcher.find()) {
            return packDirConfig.getSccUnpackDirs();
        }

        // Any board type that does not match the SCC pattern is treated as non-SCC.
        return packDirConfig.getNonSccUnpackDirs();
    }

    /**
     * 获取打包日志文件列表
     * 
     * @param deviceType deviceType
     * @param boardInfo boardInfo
     * @param packDir packDir
     * @return List<ShowDirLogFile>
     * @throws StopCollectExceptiopn StopCollectExceptiopn
     */
    private static List<ShowDirLogFile> getPackFileList(String deviceType, BlackBoxLogFile boardInfo, String packDir)
            throws StopCollectExceptiopn {
        String neId = ContextCache.getInstance().getNeId();
        String bidSlot = boardInfo.getBid();
        // For example, bid "0a" gives ":cfg-pack-dir:0a".
        String mmlCmd = ":cfg-pack-dir:" + bidSlot;
        INeAgent iNeAgent = ContextCache.getInstance().getData().getINeAgent();
        ICmdResponse iCmdResponse = CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);

        // The empty list is returned on either command failure, so these branches never return
        // null.
        List<ShowDirLogFile> packLogFileList = new ArrayList<>();
        if (!BlackBoxCmdSendUtil.isCmdSucceeded(iCmdResponse)) {
            LOGGER.info("deviceType:{} of ne:{} execute pack cmd failed!", deviceType, neId);
            return packLogFileList;
        }

        // For bid "0a" and pack directory "x" this builds :sftm-show-dir:0a,"x".
        mmlCmd = String.format(Locale.ENGLISH, ":sftm-show-dir:%s,\"%s\"", bidSlot, packDir);
        iCmdResponse = CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
        if (!BlackBoxCmdSendUtil.isCmdSucceeded(iCmdResponse)) {
            LOGGER.info("deviceType:{} of ne:{} show pack log failed!", deviceType, neId);
            return packLogFileList;
        }

        // The parsed listing replaces the empty list, so an empty result here means the directory
        // listing had no parsable entries.
        packLogFileList = BlackBoxLogCollectUtil.parseShowDirLogFile(iCmdResponse.getResult());
        return packLogFileList;
    }

    /**
     * 根据设备类型获取日志打包配置
     *
     * @param deviceType deviceType
     * @return BlackBoxPackDirConfig
     */
    private static BlackBoxPackDirConfig getLogPackConfig(String deviceType) {
        // The device type goes through DeviceTypeUtil before lookup, so map keys must be in that
        // same normalized form.
        Map<String, List<BlackBoxPackDirConfig>> packDirMap = ConfigManager.getInstance().getDeviceTypePackDirMap();
        List<BlackBoxPackDirConfig> devicePackDirConfigList =
                packDirMap.get(DeviceTypeUtil.removeSpaceAndToUpperCase(deviceType));
        BlackBoxPackDirConfig packConfig = null;
        // A missing key and an empty list are handled the same way: both log and return null.
        if (CollectionUtils.isEmpty(devicePackDirConfigList)) {
            LOGGER.info("deviceType:{} not supported pack log", deviceType);
        } else {
            packConfig = getPackDirFromConfigList(devicePackDirConfigList, "ALL");
        }
        return packConfig;
    }
}
