/*
 * Runs one export on a pool thread by delegating to its handler, and on any exception records the
 * failure in Redis under the file name.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.export;

import com.google.common.base.Preconditions;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.commands.JedisCommands;

public class ExportReportTask implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(ExportReportTask.class);

    private String fileName;

    private Object exportReportCondition;

    private ExportDataHandler exportDataHandler;

    @Override
    public void run() {
        // The Redis client is fetched before the try, so a lookup failure here is not caught by
        // the handler below.
        JedisCommands jedisClient = SpringBeanHelper.getBean(JedisCommands.class);
        try {
            Preconditions.checkNotNull(exportDataHandler, "exportDataHandler is null, run task failed.");
            exportDataHandler.exportData(fileName, exportReportCondition);
        } catch (Exception exp) {
            // The key is set to OTHER_FLAG with a five-minute expiry; a successful run writes
            // nothing to Redis in this method.
            LOGGER.error("export task failed:{},error info:{}", fileName, exp.getCause());
            jedisClient.set(fileName, ExportReportFileUtils.OTHER_FLAG);
            jedisClient.expire(fileName, ExportReportFileUtils.DEFAULT_EXPORT_FILE_EXPIRE_TIMEOUT);
        }
    }

    public ExportReportTask(String fileName, Object exportReportCondition, ExportDataHandler exportDataHandler) {
        this.fileName = fileName;
        this.exportReportCondition = exportReportCondition;
        this.exportDataHandler = exportDataHandler;
    }
}
