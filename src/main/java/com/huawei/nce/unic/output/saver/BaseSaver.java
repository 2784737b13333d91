/*
 * Builds the storage path for a saved collect result and gives subclasses the SNMP data parsed
 * from the raw result. buildFileName either asks the subclass for a default name or fills
 * placeholders in the configured result file name. It then inserts a data theme directory and a
 * device IP directory right after the task id, and puts the FTP upload directory in front.
 * filterMsgData parses the raw result once and splits it per validation policy, and getSnmpMsg
 * narrows that to the first message's SNMP objects, or null.
 */
package com.huawei.nce.unic.output.saver;

import com.huawei.nce.cimgr.item.CollectItem;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.msgdata.MsgData;
import com.huawei.nce.unic.output.IPersistenceSaver;
import com.huawei.nce.unic.output.model.CollectResultExtendInfo;
import com.huawei.nce.unic.output.model.EnumValidateMsgPolicy;
import com.huawei.nce.unic.output.util.CollectResultUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * BaseSaver
 *
 */
public abstract class BaseSaver implements IPersistenceSaver {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BaseSaver.class);
    private static final String DEFAULT_FILE_NAME = "/%s/%s@%s_%s.%s";
    /**
     * Captures the word characters inside a pair of braces, so {DEVICE_IP} gives DEVICE_IP as
     * group 1 and {DEVICE_IP} as group 0; braces holding other characters are not matched and stay
     * as written.
     */
    private static final String RESULT_FILENAME_REGEX = "\\{(\\w*)}";

    /**
     * buildDefaultFileName
     *
     * @param collectResultExtendInfo result info
     * @return file Name
     */
    public abstract String buildDefaultFileName(CollectResultExtendInfo collectResultExtendInfo);

    /**
     * build file name
     *
     * @param collectResultExtendInfo result info
     * @return fileName
     */
    @Override
    public String buildFileName(CollectResultExtendInfo collectResultExtendInfo) {
        CollectItem collectItem = collectResultExtendInfo.getCollectItem();
        // 如果用户没有配置结果文件存储名字
        String fileNamePath;
        // StringUtils.isEmpty treats a null and an empty configured name alike, so both fall back
        // to the subclass default.
        if (StringUtils.isEmpty(collectItem.getResultFileName())) {
            fileNamePath = buildDefaultFileName(collectResultExtendInfo);
        } else {
            // 如果包含占位符，需要解析时间等数据，然后再拼接taskId等信息
            fileNamePath = buildPlaceHolderFileName(collectResultExtendInfo, collectItem.getResultFileName());
        }

        // 添加数据目录和网元IP目录
        if (fileNamePath != null) {
            // Both steps search the path for text, so the order matters: addNeIdDir looks for the
            // directory that addTargetPath inserts. For ip H, /T1/x.csv becomes
            // /T1/Router_and_Switch_Device_Data/collectdata/x.csv and then
            // /T1/Router_and_Switch_Device_Data/collectdata/H/x.csv.
            fileNamePath = addTargetPath(collectResultExtendInfo.getTaskId(), fileNamePath);
            fileNamePath = addNeIdDir(collectResultExtendInfo.getDeviceInfo().getNeIp(), fileNamePath);

            // 把#替换为_
            fileNamePath = fileNamePath.replace("#", "_");

            // json后缀改为snmp
            fileNamePath = fileNamePath.replace(".json", ".snmp");
        }

        return collectResultExtendInfo.getFtpUploadDir() + fileNamePath;
    }

    /**
     * buildCommonFileName
     *
     * @param collectResultExtendInfo result info
     * @return filename
     */
    public String buildCommonFileName(CollectResultExtendInfo collectResultExtendInfo) {
        // Locale.ENGLISH fixes both the formatting and the lower-casing of the persistence type,
        // so the extension does not change with the default locale; the type CSV becomes csv.
        return String.format(Locale.ENGLISH, DEFAULT_FILE_NAME,
                collectResultExtendInfo.getTaskId(),
                collectResultExtendInfo.getTaskTime(),
                collectResultExtendInfo.getDeviceInfo().getNeVendor(),
                collectResultExtendInfo.getDeviceInfo().getNeIp(),
                collectResultExtendInfo.getScriptItem().getPersistenceType().toLowerCase(Locale.ENGLISH));
    }

    /**
     * Parses the raw result once and stores the filtered list under each policy passed. If parsing
     * gives null or an empty list, the map comes back empty, so a caller's get for a policy
     * returns null, which getSnmpMsg and the subclasses check.
     */
    public Map<EnumValidateMsgPolicy, List<MsgData>> filterMsgData(String collectResult,
                                                                   EnumValidateMsgPolicy... enumValidateMsgPolicys) {
        List<MsgData> msgDataList = CollectResultUtils.traverseResult2MsgData(collectResult);
        Map<EnumValidateMsgPolicy, List<MsgData>> res = new HashMap<>();

        if (CollectionUtils.isEmpty(msgDataList)) {
            LOGGER.error("{} parse msgData is null or empty", "output-plugin-hfs:");
            return res;
        }

        for (EnumValidateMsgPolicy enumValidateMsgPolicy : enumValidateMsgPolicys) {
            res.put(enumValidateMsgPolicy, CollectResultUtils.filterMsgData(msgDataList, enumValidateMsgPolicy));
        }

        return res;
    }

    /*
     * 添加数据主题路径
     */
    private String addTargetPath(String taskId, String fileNamePath) {
        // Only the first occurrence of the task id counts, which in a /taskId/... path is the
        // leading directory; a path without the task id comes back unchanged.
        if (fileNamePath.contains(taskId)) {
            int index = fileNamePath.indexOf(taskId);
            StringBuilder pathBuilder = new StringBuilder(fileNamePath);
            pathBuilder.insert(index + taskId.length(),
                    "/Router_and_Switch_Device_Data/collectdata");
            return pathBuilder.toString();
        }

        return fileNamePath;
    }

    /*
     * 添加数据主题路径下ip目录
     */
    private String addNeIdDir(String neIp, String filePath) {
        if (filePath.contains("Router_and_Switch_Device_Data/collectdata")) {
            int index = filePath.indexOf("Router_and_Switch_Device_Data/collectdata");
            StringBuilder pathBuilder = new StringBuilder(filePath);
            pathBuilder.insert(index
                    + "Router_and_Switch_Device_Data/collectdata".length(),
                    "/" + neIp);
            return pathBuilder.toString();
        }

        return filePath;
    }

    // filename包含占位符字符串
    private String buildPlaceHolderFileName(CollectResultExtendInfo collectResultExtendInfo, String resultFileName) {
        // 占位符对应替换
        String filePath = resultFileName;
        LOGGER.info("{} buildPlaceHolderFileName, before replace {}", "output-plugin-hfs:", filePath);

        // Matching runs over the configured name while replacements go into filePath, so a
        // substituted value containing braces is not scanned again. replace swaps every copy of a
        // placeholder, so a repeated one is already done when its later matches come. With ip H
        // and time 1200, {DEVICE_IP}_{TASK_START_TIME} becomes H_1200.
        Matcher matcher = Pattern.compile(RESULT_FILENAME_REGEX).matcher(resultFileName);
        while (matcher.find()) {
            String fieldGroup = matcher.group(0);
            String field = matcher.group(1);
            switch (field) {
                case "DEVICE_NAME":
                    filePath = filePath.replace(fieldGroup,
                            collectResultExtendInfo.getDeviceInfo().getSysName());
                    break;

                case "DEVICE_IP":
                    filePath = filePath.replace(fieldGroup,
                            collectResultExtendInfo.getDeviceInfo().getNeIp());
                    break;

                case "TASK_START_TIME":
                    filePath = filePath.replace(fieldGroup,
                            collectResultExtendInfo.getTaskTime());
                    break;

                case "VENDOR":
                    filePath = filePath.replace(fieldGroup,
                            collectResultExtendInfo.getDeviceInfo().getNeVendor());
                    break;

                default:
                    break;
            }
        }

        // 先替换MIB目录占位符，再把DEVICE_VENDOR替换为大写的厂商名
        filePath = filePath.replace("MibTableFolder", "mib")
                .replace("DEVICE_VENDOR",
                collectResultExtendInfo.getDeviceInfo().getNeVendor().toUpperCase(Locale.ENGLISH));
        // The table-name marker is filled only when exactly one MIB is listed; with none or
        // several it stays as text, the same marker MibObjectTableDataSaver replaces per table
        // when it writes.
        if (filePath.contains("csvTableName")
                && CollectionUtils.isNotEmpty(collectResultExtendInfo.getMibList())
                && collectResultExtendInfo.getMibList().size() == 1) {
            filePath = filePath.replace("csvTableName",
                    collectResultExtendInfo.getMibList().get(0).getName());
        }

        // The persistence type becomes the extension after all replacements, so a JSON type gives
        // .json, which buildFileName later turns into .snmp.
        filePath = filePath + "."
                + collectResultExtendInfo.getScriptItem().getPersistenceType().toLowerCase(Locale.ENGLISH);

        // 拼接完整路径
        if (filePath.startsWith("/")) {
            // Both branches give /taskId/name with one slash between, which addTargetPath then
            // finds: for task T1, a/b.csv and /a/b.csv both give /T1/a/b.csv.
            filePath = "/" + collectResultExtendInfo.getTaskId() + filePath;
        } else {
            filePath = "/" + collectResultExtendInfo.getTaskId()
                    + "/" + filePath;
        }

        LOGGER.info("{} buildPlaceHolderFileName, after replace {}", "output-plugin-hfs:", filePath);
        return filePath;
    }

    /**
     * Takes only the first filtered message; null, never an empty list, tells the caller there is
     * nothing to save, and each failed check is logged.
     */
    protected List<Object> getSnmpMsg(String collectResult) {
        List<MsgData> msgDataList = filterMsgData(collectResult, EnumValidateMsgPolicy.SNMP_MSG)
                .get(EnumValidateMsgPolicy.SNMP_MSG);

        if (CollectionUtils.isEmpty(msgDataList)) {
            LOGGER.error("{} parse collectResult has no snmp data to save", "output-plugin-hfs:");
            return null;
        }

        List<Object> snmpMsg = msgDataList.get(0).getSnmpMsg();
        if (null == snmpMsg || snmpMsg.isEmpty()) {
            LOGGER.error("{} msgDataList has no snmp msg", "output-plugin-hfs:");
            return null;
        }

        return snmpMsg;
    }
}
