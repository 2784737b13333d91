/*
 * Translates free-text error reasons into localized messages, using a CSV table that maps reason
 * fragments to error IDs. At bean initialization, readMapping loads the table once through
 * readCsvFile into a concurrent map. convertErrorReason then normalizes its input, finds a map key
 * contained in it, and looks up an i18n entry keyed by that error ID. When no key or no localized
 * text is found, it returns the original reason; it returns an empty string when the input or the
 * map is empty.
 */
package com.misara.srv.monitorinstance.helper;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.misara.srv.monitorinstance.common.CommonUtils;
import com.misara.srv.monitorinstance.helper.model.ErrorReasonPO;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;

/**
 * ErrMsgConvertHelper
 *
 */
@Service
public class ErrMsgConvertHelper {

    private static final Logger log = LogManager.getLogger(ErrMsgConvertHelper.class);

    private static final String MAPPING_FILE_NAME = "error_reason_error_id.csv";

    /**
     * Resolved under the application root in pub/pageconfig. The file name is spelled out here on
     * its own, while MAPPING_FILE_NAME is used only in log messages.
     */
    private static final String ERROR_MESSAGE_ERROR_ID_MAPPING_PATH = DefaultEnvUtil.getAppRoot() + File.separator + "pub" + File.separator + "pageconfig" + File.separator + "error_reason_error_id.csv";

    /**
     * Keys are cleaned reason fragments and values are error IDs. The map stays empty if the CSV
     * was missing or unreadable, and then every conversion returns an empty string.
     */
    private Map<String, String> errorReasonMap = Maps.newConcurrentMap();

    @PostConstruct
    private void readMapping() {
        log.warn("start to readMapping");
        List<CSVRecord> errorMessageCsvRecords = readCsvFile(ERROR_MESSAGE_ERROR_ID_MAPPING_PATH);
        List<ErrorReasonPO> errorReasonPOs = errorMessageCsvRecords.stream().map(csvRecord -> {
            ErrorReasonPO errorReasonPO = new ErrorReasonPO();
            errorReasonPO.setErrorReason(csvRecord.get("errorReason"));
            errorReasonPO.setErrorId(csvRecord.get("errorId"));
            return errorReasonPO;
        }).collect(Collectors.toList());
        // A repeated errorReason overwrites the earlier row, so the last occurrence in the file
        // wins.
        errorReasonPOs.forEach(errorReasonPO -> errorReasonMap.put(errorReasonPO.getErrorReason(), errorReasonPO.getErrorId()));
        log.warn("readMapping done, errorReasonPOs: {}, errorReasonMap: {}", errorReasonPOs.size(), errorReasonMap.size());
    }

    private List<CSVRecord> readCsvFile(String filePath) {
        List<CSVRecord> csvRecords = Lists.newArrayList();
        File file = new File(filePath);
        try (Reader reader = Files.newBufferedReader(Paths.get(file.getCanonicalPath()))) {
            // The first row is the header. Columns are looked up by name ignoring case, and values
            // are trimmed.
            CSVParser csvParser = new CSVParser(reader, CSVFormat.DEFAULT.withFirstRecordAsHeader().withIgnoreHeaderCase().withTrim());
            csvRecords.addAll(csvParser.getRecords());
        } catch (NoSuchFileException e) {
            log.error("NoSuchFileException: {}", MAPPING_FILE_NAME);
        } catch (IOException e) {
            log.error("readCsvFile IOException");
        }
        return csvRecords;
    }

    /**
     * 根据错误描述获取国际化错误信息
     *
     * @param errorReason 错误描述
     * @return 错误编码转换信息
     */
    public String convertErrorReason(String errorReason) {
        if (log.isInfoEnabled()) {
            log.info("errorReson is :{}", errorReason);
        }
        if (StringUtils.isEmpty(errorReason)) {
            log.error("input errorReason is empty");
            return "";
        }
        if (MapUtils.isEmpty(errorReasonMap)) {
            log.error("errorReasonMap is empty, please check {} loading issue", MAPPING_FILE_NAME);
            return "";
        }
        // Keys must already be in this form to match. For example, "Disk Full: /data" becomes
        // "disk_full_data", which a key "disk_full" matches.
        String cleanErrorReason = errorReason.toLowerCase(Locale.ENGLISH).replaceAll("\\W+", "_");
        // Matching is by substring, not equality. When several keys occur in the input, the one
        // chosen follows the concurrent map's hash iteration order, not the file order.
        String translated = errorReasonMap.keySet()
                .stream()
                .filter(cleanErrorReason::contains)
                .findFirst()
                .map(key -> CommonUtils.getErrorCodeDesc("OPER_HIST_ERRMSG_" + errorReasonMap.get(key), "-"))
                .orElse("");
        // No key matched, or the lookup gave empty text, so the raw reason is returned unchanged.
        if (StringUtils.isEmpty(translated)) {
            translated = errorReason;
            log.error("cleanErrorReason: {} not found in errorReasonMap, need to add it up", cleanErrorReason);
        }
        // "-" is the default handed to the i18n lookup, so it signals that the error ID has no
        // localized message.
        if ("-".equals(translated)) {
            translated = errorReason;
            log.error("cleanErrorReason: {} not found in i18n, need to add it up", cleanErrorReason);
        }
        return translated;
    }
}
