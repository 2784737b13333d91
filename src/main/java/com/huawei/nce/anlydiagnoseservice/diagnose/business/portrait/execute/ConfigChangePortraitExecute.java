/*
 * Turns collected system logs into stored config-change portrait records. executeDiagnoseRule
 * deletes earlier records for the issue and loads the task's device tasks. configChangePortrait
 * merges those tasks per device into the widest time window and takes the file list from that
 * device's collect result. Each file is unzipped into a per-task temp folder and read line by line
 * within the window. Config operation lines gather until a config trap line closes one record, and
 * lines still open at the end of a file carry into the next file. Records are saved per device in
 * one transaction.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.execute;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.ConfigChangePortraitContext;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.ConfigChangePortraitResult;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.util.LogTimeInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.util.LogTimeUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseRuleExecute;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.ConfigChangePortraitInfoDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.PortraitDeviceTaskDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConfigChangePortraitInfoEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DiagnoseTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.PortraitDeviceTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice.FileOperService;
import com.huawei.nce.anlydiagnoseservice.necollect.model.FileHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.util.CollectionUtils;

/**
 * config change portrait diagnose task execute
 */
@Component
public class ConfigChangePortraitExecute implements DiagnoseRuleExecute {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigChangePortraitExecute.class);
    /**
     * Appended after every kept line, so a record's details hold one log line per platform line
     * break.
     */
    private static final String SYS_LOG_LINE_BREAK = System.lineSeparator();
    private static final String SYS_LOG_FILE_FOLDER = "ConfigChangePortraitSysLog";
    /**
     * SNMP_MIB_SET：snmp配置变更日志；NETCONF：NETCONF配置变更日志；Recorded command：设备CLI配置变更日志
     */
    private static final Pattern CONFIG_OPERATION_PATTERN
        = Pattern.compile("(SNMP_MIB_SET)|(NETCONF)|(Recorded command)");
    /**
     * hwCfgConfigChangeLog：配置变更中断日志；HWCM/4/CFGCHANGE：配置变更上报日志
     */
    private static final Pattern CONFIG_TRAP_PATTERN
        = Pattern.compile("(hwCfgConfigChangeLog)|(HWCM/4/CFGCHANGE)");

    /**
     * Each key is searched for in a record's details, and the values of the keys found are
     * concatenated into the description in the map's iteration order, not in log order.
     */
    private static final Map<String, String> CONFIG_DESCRIPTION_MAP = new HashMap<>();

    /**
     * Description used when a record's details contain none of the keys in CONFIG_DESCRIPTION_MAP.
     */
    private static final String UNKNOWN_CONFIG_APPROACH = "Others";

    static {
        CONFIG_DESCRIPTION_MAP.put("SNMP_MIB_SET", "MIB;");
        CONFIG_DESCRIPTION_MAP.put("NETCONF", "NETCONF;");
        CONFIG_DESCRIPTION_MAP.put("Recorded command", "CLI;");
    }

    @Autowired
    private PortraitDeviceTaskDao deviceTaskDao;

    @Autowired
    private FileOperService fileOperService;

    @Autowired
    private ConfigChangePortraitInfoDao configChangePortraitInfoDao;

    @Autowired
    private TransactionTemplate transactionTemplate;

    @Override
    public void executeDiagnoseRule(String ruleName, DiagnoseInfo diagnoseInfo) {
        DiagnoseTaskEntity diagnoseTask = diagnoseInfo.getDiagnoseTask();
        LOGGER.info("===>Begin to execute config change portrait diagnose csn = {}", diagnoseTask.getId());

        // step1 delete (if occurred) before portrait & save-action not in one transaction
        configChangePortraitInfoDao.deleteByIssueIds(Collections.singletonList(diagnoseInfo.getIssueId()));

        // step2 strip out the relevant info via diagnose task entity & task
        List<PortraitDeviceTaskEntity> deviceTaskEntities = deviceTaskDao.findByTaskId(diagnoseTask.getId());
        // Parse system logs & Make a record of config change related info
        configChangePortrait(diagnoseTask, deviceTaskEntities);
    }

    /**
     * config change portrait
     *
     * @param diagnoseTask diagnose task entity
     * @param portraitDeviceTaskEntities portrait device-task entities
     */
    private void configChangePortrait(
        DiagnoseTaskEntity diagnoseTask, List<PortraitDeviceTaskEntity> portraitDeviceTaskEntities) {
        // system log collect result
        Map<String, Map<String, List<String>>> collectResults = diagnoseTask.getCollectResult();
        // Merges tasks with the same device id into the union of their windows: earliest start and
        // latest end, with no padding. This changes the left entity returned by the DAO in place.
        Collection<PortraitDeviceTaskEntity> deviceTasks = portraitDeviceTaskEntities.stream()
            .collect(Collectors.toMap(PortraitDeviceTaskEntity::getDeviceId, Function.identity(), (left, right) -> {
                left.setStartTime(Math.min(left.getStartTime(), right.getStartTime()));
                left.setEndTime(Math.max(left.getEndTime(), right.getEndTime()));
                return left;
            })).values();
        // Devices with no collect result are skipped; for the rest only the file list of the first
        // entry in the device's result map is read.
        deviceTasks.forEach(deviceTaskEntity ->
            Optional.ofNullable(collectResults.get(deviceTaskEntity.getDeviceId()))
            .ifPresent(map -> configChangePortrait(deviceTaskEntity,
                map.entrySet().iterator().next().getValue())));
    }

    private void configChangePortrait(PortraitDeviceTaskEntity deviceTaskEntity, List<String> filePaths) {
        // With no files there is nothing to parse: no temp folder is made and nothing is saved.
        if (CollectionUtils.isEmpty(filePaths)) {
            return;
        }
        LOGGER.info("===>Begin to execute config change portrait diagnose, csn = {}, device = {}",
            deviceTaskEntity.getId(), deviceTaskEntity.getDeviceId());
        List<ConfigChangePortraitInfoEntity> entities = new ArrayList<>();
        // The temp folder is keyed by task id, so all files for a device unzip to the same place.
        String dstPath = Paths.get(DefaultEnvUtil.getAppTmpDir(), SYS_LOG_FILE_FOLDER, deviceTaskEntity.getTaskId())
            .toString();
        // Holds the lines read after the last trap line. They are passed into the next file so a
        // record can span two files; whatever is left after the last file is not saved.
        String logDetailsNotSaved = StringUtils.EMPTY;
        createFolderIfNotExists(dstPath);
        // 遍历系统日志文件 逐个解析
        for (String fileName : filePaths) {
            ConfigChangePortraitContext portraitContext
                = new ConfigChangePortraitContext(deviceTaskEntity, logDetailsNotSaved, dstPath, fileName);
            ConfigChangePortraitResult portraitResult = portraitSingleSysLogFile(portraitContext);
            logDetailsNotSaved = portraitResult.getLogDetailsNotSaved();
            entities.addAll(portraitResult.getEntities());
        }
        // 删除临时文件夹
        deleteFolderIfExists(dstPath);
        updateConfigChangePortraitInfo(entities);
        LOGGER.info("===>End to execute config change portrait diagnose, csn = {}, device = {}, change size = {}",
            deviceTaskEntity.getId(), deviceTaskEntity.getDeviceId(), entities.size());
    }

    private void updateConfigChangePortraitInfo(List<ConfigChangePortraitInfoEntity> entities) {
        // save config change portrait results
        transactionTemplate.execute(status -> {
            if (CollectionUtils.isEmpty(entities)) {
                return Boolean.TRUE;
            }
            configChangePortraitInfoDao.saveInfos(entities);
            return Boolean.TRUE;
        });
    }

    private ConfigChangePortraitResult portraitSingleSysLogFile(ConfigChangePortraitContext context) {
        String unzippedFileName;
        try {
            // 获取解压文件名称
            unzippedFileName = getUnzippedFileName(context);
        } catch (ServiceException e) {
            LOGGER.error("failed to get sys-log deviceTask: {}, fileName: {}",
                context.getDeviceTaskEntity().getId(), context.getFileName(), e);
            throw new DiagnoseException(e.getMessage());
        }
        List<ConfigChangePortraitInfoEntity> entities = new ArrayList<>();
        String logDetails = context.getLogDetailsNotSaved();
        // The fresh entity starts with the device task's occur time, which the first kept line of
        // the record replaces.
        ConfigChangePortraitInfoEntity entity = buildConfigChangePortraitInfo(context.getDeviceTaskEntity());
        // ISO-8859-1 maps every byte to a char, so reading never fails on bytes that are invalid
        // in the file's real encoding.
        try (BufferedReader br = getBufferReader(unzippedFileName, context.getDstPath())) {
            String line = br.readLine();
            while (line != null) {
                long logTime = getLogTime(line);
                // skip logs outside the valid start-time / end-time window
                if (logTime < context.getValidLogStartTime() || logTime > context.getValidLogEndTime()) {
                    line = br.readLine();
                    continue;
                }
                // get log-type
                LogTypeEnum type = getType(line);
                // Operation lines only accumulate; the first line of a record sets its occur time.
                if (StringUtils.equals(type.name(), LogTypeEnum.CONFIG_OPERATION_LOG.name())) {
                    updateConfigChangePortraitInfoEntityOccurUtcTime(logDetails, entity, logTime);
                    logDetails += (line + SYS_LOG_LINE_BREAK);
                } else if (StringUtils.equals(type.name(), LogTypeEnum.CONFIG_TRAP_LOG.name())) {
                    updateConfigChangePortraitInfoEntityOccurUtcTime(logDetails, entity, logTime);
                    logDetails += (line + SYS_LOG_LINE_BREAK);
                    entity.setDescription(reasoningPortraitDescription(logDetails));
                    entity.setDetails(logDetails);
                    entities.add(entity);
                    logDetails = StringUtils.EMPTY;
                    entity = buildConfigChangePortraitInfo(context.getDeviceTaskEntity());
                } else {
                    // Lines of other types are left out of the details and do not end a record.
                    LOGGER.warn("unknown log type");
                }
                line = br.readLine();
            }
        } catch (IOException e) {
            LOGGER.error("failed to portrait deviceTask: {}", context.getDeviceTaskEntity().getId(), e);
            throw new DiagnoseException(e.getMessage());
        } finally {
            // 删除解压的系统日志文件
            clearUnZipFile(unzippedFileName, context);
        }
        // Returns the open tail of details together with the records this file closed.
        return new ConfigChangePortraitResult(logDetails, entities);
    }

    private void updateConfigChangePortraitInfoEntityOccurUtcTime(
        String logDetails, ConfigChangePortraitInfoEntity entity, long logTime) {
        // The time is set only when the details are empty. When a file starts with lines carried
        // over, the fresh entity keeps the device task's occur time.
        if (StringUtils.isEmpty(logDetails)) {
            entity.setOccurUtcTime(logTime);
        }
    }

    private void clearUnZipFile(String unzippedFileName, ConfigChangePortraitContext context) {
        try {
            // An empty file name means nothing was unzipped, so the file service is not called. A
            // failed delete is only logged.
            if (!StringUtils.isEmpty(unzippedFileName)) {
                fileOperService.clearUnzipFile(context.getDeviceTaskEntity().getDeviceId(),
                    unzippedFileName, context.getDstPath());
            }
        } catch (ServiceException e) {
            LOGGER.error("failed to delete unzipped-sys-log file: {}", unzippedFileName, e);
        }
    }

    private String getUnzippedFileName(ConfigChangePortraitContext context) throws ServiceException {
        // Unzips the named log into dstPath; the returned name is resolved against that folder
        // when the file is read.
        FileHandler fileHandler = fileOperService.getUnzipSysLog(context.getDeviceTaskEntity().getDeviceId(),
            context.getFileName(), context.getDstPath());
        return fileHandler.getFileName();
    }

    private BufferedReader getBufferReader(String unzippedFileName, String dstPath) throws IOException {
        return Files.newBufferedReader(Paths.get(dstPath, unzippedFileName), StandardCharsets.ISO_8859_1);
    }

    /**
     * 创建folder
     */
    private void createFolderIfNotExists(String folderPath) throws DiagnoseException {
        File dir = new File(folderPath);
        // An existing folder is reused; only a failed mkdirs stops the run.
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                LOGGER.error("failed to create new folder: {}", folderPath);
                throw new DiagnoseException("failed to create new folder: " + folderPath);
            }
        }
        LOGGER.info("config change portrait create tmp folder = {}", folderPath);
    }

    /**
     * 删除folder
     */
    private void deleteFolderIfExists(String folderPath) {
        File dir = new File(folderPath);
        if (dir.exists()) {
            if (!dir.delete()) {
                LOGGER.error("failed to delete tmp folder: {}", folderPath);
            }
        }
        LOGGER.info("config change portrait delete tmp folder = {}", folderPath);
    }

    private ConfigChangePortraitInfoEntity buildConfigChangePortraitInfo(PortraitDeviceTaskEntity taskEntity) {
        ConfigChangePortraitInfoEntity entity = new ConfigChangePortraitInfoEntity();
        // Each record gets a random UUID as its id and starts with rootCause set to false.
        entity.setId(UUID.randomUUID().toString());
        entity.setTaskId(taskEntity.getTaskId());
        entity.setIssueId(taskEntity.getIssueId());
        entity.setDeviceId(taskEntity.getDeviceId());
        entity.setDeviceName(taskEntity.getDeviceName());
        entity.setOccurUtcTime(taskEntity.getOccurUtc());
        entity.setRootCause(false);
        return entity;
    }

    private String reasoningPortraitDescription(String portraitDetails) {
        // For example, details containing SNMP_MIB_SET and Recorded command produce MIB; and CLI;
        // joined in map iteration order.
        String configChangeDescription = CONFIG_DESCRIPTION_MAP.keySet().stream()
            .filter(portraitDetails::contains)
            .map(CONFIG_DESCRIPTION_MAP::get)
            .collect(Collectors.joining());
        return StringUtils.isEmpty(configChangeDescription)
            ? UNKNOWN_CONFIG_APPROACH : configChangeDescription;
    }

    private long getLogTime(String log) {
        // The time parsed from the line is compared against the context's window bounds.
        LogTimeInfo info = LogTimeUtil.parse(log);
        return info.getLogTime();
    }

    private LogTypeEnum getType(String line) {
        // Trap markers are checked first, so a line matching both patterns counts as a trap and
        // closes the record.
        Matcher matcher = CONFIG_TRAP_PATTERN.matcher(line);
        if (matcher.find()) {
            return LogTypeEnum.CONFIG_TRAP_LOG;
        }

        Matcher operationMatcher = CONFIG_OPERATION_PATTERN.matcher(line);
        if (operationMatcher.find()) {
            return LogTypeEnum.CONFIG_OPERATION_LOG;
        }

        return LogTypeEnum.OTHER;
    }

    /**
     * Log types used only inside portraitSingleSysLogFile to decide whether a line is appended,
     * closes a record or is skipped.
     */
    private enum LogTypeEnum {
        /**
         * 配置操作日志
         */
        CONFIG_OPERATION_LOG,
        /**
         * 配置变更告警日志
         */
        CONFIG_TRAP_LOG,
        /**
         * 其他日志
         */
        OTHER
    }
}
