/*
 * Writes every SNMP-filtered message of a collect result to a JSON file through JsonWriter. Saves
 * to the same path are serialised on a lock object that is kept in a static map and counted, so
 * the entry can be dropped when the last save leaves. No default file name is built, so the path
 * comes from a configured result file name.
 */
package com.huawei.nce.unic.output.saver.java;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.msgdata.MsgData;
import com.huawei.nce.unic.output.model.CollectResultExtendInfo;
import com.huawei.nce.unic.output.model.EnumValidateMsgPolicy;
import com.huawei.nce.unic.output.saver.BaseSaver;
import com.huawei.nce.unic.output.writer.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.collections.CollectionUtils;

/**
 * JSON save
 *
 */
public class JsonPersistenceScript extends BaseSaver {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(JsonPersistenceScript.class);
    // 文件名称和文件锁的Map表
    private static final Map<String, Object> FILE_LOCKS = new ConcurrentHashMap<>();

    public JsonPersistenceScript() {
        LOGGER.info("{} JsonPersistenceScript instance success", "output-plugin-hfs:");
    }

    @Override
    public String buildDefaultFileName(CollectResultExtendInfo collectResultExtendInfo) {
        LOGGER.warn("{} JsonPersistenceScript should not build default fileName, check collect config",
                "output-plugin-hfs:");
        // Returning null makes BaseSaver.buildFileName skip the directory insertion and suffix
        // rewriting.
        return null;
    }

    @Override
    public void saveResult(String collectResult, String filePath,
                           CollectResultExtendInfo collectResultExtendInfo) {
        LOGGER.info("{} JsonPersistenceScript begin saveResult", "output-plugin-hfs:");

        List<MsgData> msgDataList = filterMsgData(collectResult, EnumValidateMsgPolicy.SNMP_MSG)
                .get(EnumValidateMsgPolicy.SNMP_MSG);

        if (CollectionUtils.isEmpty(msgDataList)) {
            LOGGER.error("{} parse collectResult has no snmp data to save", "output-plugin-hfs:");
            return;
        }

        try {
            // compute is atomic per key, so concurrent saves to one path receive the same
            // AtomicInteger, use it as the monitor and raise its count. For example, saves A and B
            // on one path bring it to 2; A's finally drops it to 1 and keeps the entry, and B's
            // drops it to 0 and removes it.
            Object fileLock = FILE_LOCKS.compute(filePath, (key, object) -> {
                AtomicInteger users = object == null ? new AtomicInteger() : (AtomicInteger) object;
                users.incrementAndGet();
                return users;
            });
            try {
                synchronized (fileLock) {
                    JsonWriter jsonwriter = new JsonWriter(filePath);
                    jsonwriter.writeMsgData2Json(msgDataList);
                    // Closing inside the lock means the next save to this path opens the file only
                    // after this one is done.
                    jsonwriter.close();
                }
            } finally {
                // The entry is dropped once no save to the path is using it, so the map does not
                // keep one object for every path ever written.
                FILE_LOCKS.computeIfPresent(filePath,
                    (key, object) -> ((AtomicInteger) object).decrementAndGet() == 0 ? null : object);
            }
        } catch (IOException e) {
            // An IO failure is logged and not rethrown; the inner finally has already lowered the
            // count.
            LOGGER.error("{} write json saveResult to hfs failed {}",
                    "output-plugin-hfs:", e.getMessage());
        }

        LOGGER.info("{} JsonPersistenceScript end saveResult", "output-plugin-hfs:");
    }
}
