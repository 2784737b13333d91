/*
 * Exports inventory or relation rows from the database to a CSV file, then copies the file into
 * the local HFS directory and asks for it to be synced to the server. scheduleRequest opens a
 * session in PerfinvSessionMgr and queues the selector. One background thread, started by the
 * constructor, takes selectors one at a time and runs processRequest. processRequest chooses the
 * file path by selector type, checks that the path stays in the export directory, streams the
 * query rows through CsvFileHandler into the file, syncs it, and records any failure on the
 * session. The session is marked finished whether or not the export succeeded.
 */
package com.huawei.nce.analyzer.inv.service;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.mybatis.session.MapperManager;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.inv.constant.PerfCommonConst;
import com.huawei.nce.analyzer.inv.dao.MysqlMapperProxy;
import com.huawei.nce.analyzer.inv.model.InventorySelector;
import com.huawei.nce.analyzer.inv.model.RelationalExtSelector;
import com.huawei.nce.analyzer.inv.model.RelationalSelector;
import com.huawei.nce.analyzer.inv.model.Selectors;
import com.huawei.nce.analyzer.inv.util.PerfCommonUtil;
import com.huawei.nce.anly.inv.cbb.csv.CSVWriteEx;
import com.huawei.nce.hfs.api.HFSUtil;
import com.misara.cbb.sdk.json.JSONParser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.io.FileUtils;
import org.apache.ibatis.session.ResultContext;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.SqlSession;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 将库存数据写到文件, 并同步到HFS
 */
@Component
public class InvFileMgr
{
    /**
     * 日志类
     */
    private static final Logger LOGGER = OssLogFactory.getLogger(InvFileMgr.class);
    /**
     * Local root of the HFS directory tree; syncFileToHofs copies each exported file under this
     * root before requesting the upload.
     */
    private static final String HFSROOTDIR = "/opt/backup/hfs";

    /**
     * 待处理队列
     */
    private final BlockingQueue<Selectors> QUEUE = new LinkedBlockingQueue<Selectors>();

    /**
     * 1,048,576 bytes (1 MiB). Used as the BufferedWriter buffer size and passed to each writeAll
     * call.
     */
    private static final int MAX_SIZE_WRITE_ONCE = 1048576;

    /**
     * mysql 代理
     */
    @Autowired
    private MysqlMapperProxy mysqlProxy;

    /**
     * MyBatis calls this handler once per result row. It writes the header when the first row
     * arrives and then each row in column order, so every export needs a new handler.
     */
    private static final class CsvFileHandler implements ResultHandler<Map<String, Object>>
    {
        /**
         * Null until the first row arrives; it is set only once, so the header is written only
         * once.
         */
        private String[] header;
        private final CSVWriteEx csvWriter;

        /**
         * Column names in output order, used both as the header and as the keys read from each
         * row.
         */
        private final List<String> colList;

        CsvFileHandler(CSVWriteEx csvWriter, List<String> columnList)
        {
            this.csvWriter = csvWriter;
            colList = columnList;
        }

        /**
         * Returns a one-row list with the row's values in header order, where a null value stays
         * null. Before the header is set it returns an empty list.
         */
        private List<String[]> filterMapToStringList(Map<String, Object> data)
        {
            List<String[]> csvdata = new ArrayList<String[]>(1);
            if (header != null)
            {
                String[] stringArray = new String[header.length];
                int i = 0;
                for (String key : header)
                {
                    Object obj = data.get(key);
                    stringArray[i++] = obj != null ? obj.toString() : null;
                }
                csvdata.add(stringArray);
            }
            return csvdata;
        }

        public void handleResult(ResultContext<? extends Map<String, Object>> context)
        {
            try
            {
                Map<String, Object> data = context.getResultObject();
                // Filled only from colList, so the header depends on the configured columns and
                // not on the row's keys; extra row columns are dropped.
                List<String> temp = new ArrayList<>(colList.size());
                for (String str : colList)
                {
                    String upperTemp = str;
                    temp.add(upperTemp);
                    // The row map returned by getResultObject is changed in place: each missing
                    // column is added as "", so it prints as an empty cell rather than null.
                    if (!context.getResultObject().keySet().contains(str))
                    {
                        data.put(str, "");
                    }
                }

                if (header == null)
                {
                    header = temp.toArray(new String[0]);
                    csvWriter.writeHeader(header);
                }
                csvWriter.writeAll(filterMapToStringList(data), true, MAX_SIZE_WRITE_ONCE);
            }
            catch (IOException ex)
            {
                LOGGER.error("Write file context failed.");
                // Stops further rows. The error is rethrown, so processRequest marks the session
                // as failed and does not sync the file.
                context.stop();
                throw new UncheckedIOException(ex);
            }
        }
    }

    /**
     * Starts the single worker thread. Its loop never exits, so requests are processed in queue
     * order for as long as the executor lives.
     */
    public InvFileMgr()
    {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                while (true)
                {
                    try
                    {
                        LOGGER.warn("start waiting export task");
                        // Blocks until a selector is queued; it returns null only if the wait is
                        // interrupted.
                        Selectors selector = getOneEntry();
                        if (null == selector)
                        {
                            LOGGER.error("null selector for export task");
                            // take has already cleared the interrupt, so the next pass blocks
                            // again as normal.
                            continue;
                        }
                        LOGGER.info("start handle selector [{}]", JSONParser.toJSONString(selector));

                        processRequest(selector);

                        LOGGER.warn("success handle sesseionId");
                    }
                    catch (ServiceException e)
                    {
                        LOGGER.error("failed handle export task");
                    }
                    finally
                    {
                        LOGGER.warn("end waiting export task");
                    }
                }
            }
        });
    }

    /**
     * Blocks on the queue for the next selector and turns an interruption into a null result.
     */
    private Selectors getOneEntry()
    {
        try
        {
            return QUEUE.take();
        }
        catch (InterruptedException e)
        {
            LOGGER.warn("Failed to get entry from queue");
        }
        return null;
    }

    /**
     * 处理库存数据同步请求
     *
     * @param selector 查询参数
     */
    public void scheduleRequest(Selectors selector)
    {
        // The session is created before the selector is queued, so the worker's status updates and
        // finishSession find it.
        PerfinvSessionMgr.getInstance().startSession(selector);
        QUEUE.add(selector);
    }

    private void processRequest(Selectors selector)
    {
        if (null == selector)
        {
            LOGGER.error("null selector");
            return;
        }
        try
        {
            String path;
            // Any selector that is not a RelationalSelector takes the inventory branch; exportCsv
            // writes rows only for InventorySelector, so any other type leaves the file with no
            // rows.
            if (selector instanceof RelationalSelector)
            {
                LOGGER.warn("handle relation data");
                // For example, session "s1" with resource type 5 gives FILE_PATH_QUERY_REL_DATA +
                // "s1_5.csv". The same path is built in PerfinvSessionMgr.startSession.
                path = PerfCommonConst.FILE_PATH_QUERY_REL_DATA + selector.getSessionID() + "_"
                    + selector.getResTypeID() + ".csv";
                // Rejects a session or type id that would move the file out of the export
                // directory, for example one containing "../".
                checkExportPath(PerfCommonConst.FILE_PATH_QUERY_REL_DATA, path);
                exportCsv(path, "getRelData", (RelationalSelector) selector);
            }
            else
            {
                LOGGER.warn("handle inventory data");
                path = PerfCommonConst.FILE_PATH_QUERY_INVENTORY + selector.getSessionID() + "_"
                           + selector.getResTypeID() + ".csv";
                checkExportPath(PerfCommonConst.FILE_PATH_QUERY_INVENTORY, path);
                exportCsv(path, "getInventoryByFile", selector);
            }
            // A sync result of false records "sync file to hofs failed". An exception from the
            // copy step goes to the catch below and records "export file failed".
            if (!syncFileToHofs(path))
            {
                PerfinvSessionMgr.getInstance().getSessionStatus(selector.getSessionID()).setErrorCode(1);
                PerfinvSessionMgr.getInstance().getSessionStatus(selector.getSessionID()).setErrorMsg("sync file to hofs failed");
            }
        }
        catch (Throwable ex)
        {
            // Any failure, including the path check, is logged and recorded on the session; the
            // session is still finished below.
            LOGGER.error("Write file failed.", ex);
            PerfinvSessionMgr.getInstance().getSessionStatus(selector.getSessionID()).setErrorCode(1);
            PerfinvSessionMgr.getInstance().getSessionStatus(selector.getSessionID()).setErrorMsg("export file failed");
        }
        // Runs after both success and failure, so isfinishSession becomes true either way; callers
        // must read errorCode to learn the outcome.
        PerfinvSessionMgr.getInstance().finishSession(selector.getSessionID());
    }

    /**
     * Appending "x" makes the prefix a file name, so getParent gives the directory the prefix
     * points into: both "/d/" and "/d/inv_" give "/d". The target's normalized parent must equal
     * that directory exactly, so subdirectories are rejected too.
     */
    private static void checkExportPath(String prefix, String path) throws IOException
    {
        Path baseDir = Paths.get(prefix + "x").toAbsolutePath().normalize().getParent();
        Path target = Paths.get(path).toAbsolutePath().normalize();
        if (baseDir == null || !baseDir.equals(target.getParent()))
        {
            throw new IOException("Invalid export file path");
        }
    }

    /**
     * 开始导出文件
     *
     * @param path     导出文件路径
     * @param sqlId    mybatis标签地址
     * @param selector 导出参数
     * @throws IOException
     */
    private void exportCsv(String path, String sqlId, Selectors selector) throws IOException
    {
        MapperManager manager = mysqlProxy.getMapperMgr();
        // The datasource is set on the manager before the session is opened, so the session uses
        // that database.
        manager.setDatasource("trafficinvcollectordb");
        SqlSession session = manager.getSqlSession();

        FileOutputStream fos = null;
        BufferedWriter bw = null;
        try
        {
            File file = new File(path);
            // FileUtils.openOutputStream creates missing parent directories and truncates any
            // existing file at this path.
            fos = FileUtils.openOutputStream(file);
            bw = new BufferedWriter(new OutputStreamWriter(fos, "utf-8"), MAX_SIZE_WRITE_ONCE);
            CSVWriteEx csvWriter = new CSVWriteEx(file);
            if (selector instanceof RelationalSelector)
            {
                RelationalSelector relselect = null;
                relselect = (RelationalSelector) selector;
                // Copies the relational selector's fields into the extended selector that serves
                // as the query parameter.
                RelationalExtSelector relationalExtSelector = new RelationalExtSelector();
                relationalExtSelector.setResTypeID(relselect.getResTypeID());
                relationalExtSelector.setDstIDList(relselect.getDstIDList());
                relationalExtSelector.setDstResTypeID(relselect.getDstResTypeID());
                relationalExtSelector.setSrcIDList(relselect.getSrcIDList());
                relationalExtSelector.setDsrcIDList(relselect.getDsrcIDList());
                relationalExtSelector.setSessionID(relselect.getSessionID());

                List<String> columnList = new ArrayList<>(PerfCommonConst.PARAM_HEAD_LIST.size());
                // Uppercases with the English locale, so "id" becomes "ID" whatever the default
                // locale is; under a Turkish locale, "i" would otherwise map to a dotted capital
                // I.
                PerfCommonConst.PARAM_HEAD_LIST.forEach(x -> columnList.add(String.valueOf(x).toUpperCase(Locale.ENGLISH)));

                ResultHandler<Map<String, Object>> handler = new CsvFileHandler(csvWriter, columnList);
                session.select(sqlId, relationalExtSelector, handler);
            }
            else if (selector instanceof InventorySelector)
            {
                InventorySelector invselect = (InventorySelector) selector;
                // Inventory exports use the selector's property list as the columns, exactly as
                // given.
                ResultHandler<Map<String, Object>> handler = new CsvFileHandler(csvWriter, invselect.getPropertyList());
                session.select(sqlId, (InventorySelector) selector, handler);
            }

        }
        finally
        {
            // bw wraps fos, so closing bw also closes fos; the second close is then a no-op for
            // FileOutputStream.
            if (bw != null)
            {
                bw.close();
            }
            if (fos != null)
            {
                fos.close();
            }
        }
    }

    /**
     * Copies the file to HFSROOTDIR/<generated path> and then asks HFSUtil to sync that relative
     * path. It returns true only when the sync result is 0; a copy failure throws IOException
     * instead.
     */
    private boolean syncFileToHofs(String srcPath)
        throws IOException
    {
        File srcFile = new File(srcPath);
        String hofsPath = PerfCommonUtil.generateHofsPath(srcPath);
        // For example, if generateHofsPath returns "x/y.csv", the copy goes to
        // "/opt/backup/hfs/x/y.csv".
        String localHofsPath = HFSROOTDIR + File.separator + hofsPath;
        File destFile = new File(localHofsPath);
        FileUtils.copyFile(srcFile, destFile);
        int uploadResp = HFSUtil.syncToServer(hofsPath, true);
        if (uploadResp != 0)
        {
            LOGGER.error("sync file to hofs failed, path: {}", localHofsPath);
            return false;
        }
        else
        {
            LOGGER.warn("successd to sync file to hofs, path: {}", localHofsPath);
            return true;
        }
    }
}
