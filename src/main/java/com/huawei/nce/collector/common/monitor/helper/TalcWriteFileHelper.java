/*
 * Serializes each TalcData to JSON with one shared Jackson ObjectMapper and writes it as a single
 * log line through the talc logger at error level. writeTalcToFile loops over a list and stops at
 * the first serialization failure, so the entries before it have already been logged.
 */
package com.huawei.nce.collector.common.monitor.helper;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.talc.bean.TalcData;
import com.huawei.talc.save.filesave.TalcLoggerFactory;

import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.Logger;

public final class TalcWriteFileHelper {

    private static final Logger LOGGER = TalcLoggerFactory.getLogger("com.huawei.talc");

    private static ObjectMapper objectMapper = new ObjectMapper();

    private TalcWriteFileHelper() {

    }

    public static void saveTalcMessage(TalcData talcData) throws JsonProcessingException {
        LOGGER.error(objectMapper.writeValueAsString(talcData));
    }

    public static void writeTalcToFile(List<TalcData> talcDatas) throws IOException {
        for (TalcData talcData : talcDatas) {
            saveTalcMessage(talcData);
        }
    }

}
