/*
 * Queues batches of changed inventory rows and, on one background thread, writes each batch to a
 * CSV file and upserts it into the carbon_inventory_instance_residmap dataset. handleAddMessage
 * turns the caller's rows into arrays and enqueues them, and the worker started by init takes one
 * batch at a time while holding MonitorInstanceModule.CARBON_MUTEX. Each row's values are laid out
 * in the dataset's schema order, matched without regard to case against two known column names.
 * The upload is tried up to five times, and the output directory is emptied once the connection
 * closes; if the dataset has no index yet, a full overwrite runs instead.
 */
package com.huawei.nce.odae;

import com.huawei.baize.base.io.FileListUtils;
import com.huawei.baize.base.io.FileUtils;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.odaehelper.api.conn.CarbonConnHelper;
import com.huawei.cloudsop.odaehelper.api.conn.carbon.CarbonTblMetaData;
import com.huawei.cloudsop.odaehelper.api.conn.carbon.ClosableIterator;
import com.huawei.cloudsop.odaehelper.api.conn.carbon.ICarbonDatasetConn;
import com.huawei.cloudsop.odaehelper.api.conn.carbon.RecordEvent;
import com.huawei.cloudsop.odaehelper.api.exception.ServerException;
import com.huawei.cloudsop.odaehelper.plugin.schema.SchemaField;
import com.huawei.cloudsop.odaehelper.plugin.schema.SchemaFieldType;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.SysEnvironment;
import com.misara.cbb.odae.modelinfo.DataSetInfo;
import com.misara.cbb.odae.modelinfo.ODAEDatasetInfoQuery;
import com.misara.srv.monitorinstance.MonitorInstanceModule;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Component;

@Component
public class InrSyncMgr
{
    
    private static final Logger LOGGER = OssLogFactory.getLogger(InrSyncMgr.class);
    
    private static final char CSV_CHAR_DELIMETER = ',';
    
    private static final char CSV_CHAR_ENCLOSED = '"';
    
    /**
     * Equal to the enclosing quote, so a quote inside a value is written as two quotes.
     */
    private static final char CSV_CHAR_ESCAPE = '"';
    
    private static final String CARBON_INVENTORY_INSTANCE = "carbon_inventory_instance_residmap";
    
    /**
     * Holds the temporary CSV files: init creates the directory, and the cleanup after each upload
     * deletes everything inside it, not only that upload's file.
     */
    private static final String OUTPUT_PATH =
        SysEnvironment.getVarPath() + File.separator + "pon_instance" + File.separator;
    
    /**
     * Element order here gives the position in each incoming row: index 0 is read as DSRCRESID and
     * index 1 as RESUUID.
     */
    private static final String[] CARBON_COLUMN = {"DSRCRESID", "RESUUID"};

    /**
     * A single thread, so batches are handled one at a time in the order they were queued.
     */
    private static final int POOL_SIZE_BIG = 1;
    
    private static final int TRY_TIMES = 5;
    
    /**
     * In seconds; used as the pause after an upload attempt that throws.
     */
    private static final int SLEEP_TIME = 60;
    
    private static final Long ALIVE_TIME = 0L;

    private static final int LIST_SIZE = 2000;

    /**
     * Capacity counts batches, not rows; handleAddMessage uses add, which throws
     * IllegalStateException instead of blocking once 2000 batches are waiting.
     */
    BlockingQueue<List<Object[]>> msgQueue = new LinkedBlockingQueue<>(LIST_SIZE);
    
    /**
     * The task queue is unbounded, but init submits only one task, and that task never returns
     * while the loop runs, so the single thread stays busy with it.
     */
    ExecutorService executor = new ThreadPoolExecutor(POOL_SIZE_BIG, POOL_SIZE_BIG, ALIVE_TIME,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    
    /**
     * Runs once after construction; if mkdirs fails, the failure is only logged, and each later
     * batch then fails when it tries to create its file.
     */
    @PostConstruct
    public void init()
    {
        File outputDir = new File(OUTPUT_PATH);
        if (!outputDir.exists())
        {
            boolean flag = outputDir.mkdirs();
            if (!flag)
            {
                LOGGER.error("create file dirctory failed.");
            }
        }
        // The outer catch sits outside the loop, so a Throwable escaping take ends the worker, and
        // later batches stay in the queue. Exceptions from startInrSync are logged per batch.
        executor.execute(() -> {
            try
            {
                while (true)
                {
                    // Blocks until a batch arrives, so the thread sits idle rather than polling.
                    List<Object[]> data = msgQueue.take();
                    LOGGER.warn("start handle changed msg: [{}]", data.size());
                    // Taken before the mutex is acquired, so the useTime logged in
                    // updateCarbonDateset also covers waiting for the lock, writing the CSV and
                    // every retry.
                    long startTime = System.nanoTime();
                    try
                    {
                        startInrSync(data, startTime);
                    }
                    catch (Exception batchEx)
                    {
                        LOGGER.error("handle queue message exception:{}", batchEx);
                    }
                    LOGGER.warn("end of handle message");
                }
            }
            catch (Throwable ex)
            {
                LOGGER.error("handle queue message exception:{}", ex);
            }
        });
    }
    
    /**
     * Runs on the caller's thread and returns without waiting for the upload; each collection
     * becomes one row in its own iteration order, and an empty input list enqueues nothing.
     */
    public void handleAddMessage(List<Collection<Object>> values)
    {
        List<Object[]> addInventory = new ArrayList<>();
        for (Collection<Object> value : values)
        {
            addInventory.add(value.toArray());
        }
        if (CollectionUtils.isNotEmpty(addInventory))
        {
            LOGGER.warn("Add Message to Queue.");
            msgQueue.add(addInventory);
        }
    }
    
    private void startInrSync(List<Object[]> inventoryUpdate, long startTime)
    {
        // Held for the whole CSV write and upload, including retry sleeps that can add up to five
        // minutes, so other code locking CARBON_MUTEX waits that long.
        synchronized (MonitorInstanceModule.CARBON_MUTEX)
        {
            if (CollectionUtils.isEmpty(inventoryUpdate))
            {
                LOGGER.error("Changed Message Is Empty! Do not need sync");
                return;
            }
            handleChangedMessage(inventoryUpdate, startTime);
        }
    }
    
    private void handleChangedMessage(List<Object[]> datas, long startTime)
    {
        // Lower-cased once per batch so that schema names match whatever their case.
        List<String> newColumns = new ArrayList<>();
        for (String column : CARBON_COLUMN)
        {
            newColumns.add(column.toLowerCase(Locale.ENGLISH));
        }
        // Called outside the try below, so a failure here leaves this method and is logged by the
        // worker loop.
        DataSetInfo dataSetInfo = ODAEDatasetInfoQuery.queryDataset(CARBON_INVENTORY_INSTANCE);
        String[] properties = dataSetInfo.getSchema();
        String[] policyNames = dataSetInfo.getAggregations();
        LOGGER.warn("query odaedataset:{}, schema:[{}], policyNames:[{}]", CARBON_INVENTORY_INSTANCE,
                Arrays.asList(properties), Arrays.asList(policyNames));
        long nowTime = new Date().getTime();
        // An empty schema writes no file and uploads nothing, leaving this batch dropped after the
        // log line.
        if (properties.length > 0)
        {
            // The millisecond timestamp in the name keeps each batch's file distinct.
            String filePath = OUTPUT_PATH + CARBON_INVENTORY_INSTANCE + "_" + nowTime + ".csv";
            try (BufferedWriter writer = getWrite(filePath))
            {
                LOGGER.warn("(1/3) export changed message to csv :{}", filePath);
                Set<String> errorProperty = new HashSet<>();
                for (Object[] data : datas)
                {
                    List<String> values = new ArrayList<>(properties.length);
                    for (String property : properties)
                    {
                        // Example: schema [RESUUID, other] with row {"r1", "u1"} gives index 1, so
                        // "u1"; "other" is not found, yields null and is recorded. A row shorter
                        // than the matched index throws here, and the catch below logs it and
                        // drops the whole batch.
                        int index = newColumns.indexOf(property.toLowerCase(Locale.ENGLISH));
                        if (index != -1)
                        {
                            // A null element stays null, which writeToCSV writes as two quotes.
                            values.add(Optional.ofNullable(data[index]).map(Object::toString).orElse(null));
                        }
                        else
                        {
                            values.add(null);
                            errorProperty.add(property);
                        }
                    }
                    writeToCSV(writer, values);
                }
                // Needed because the upload reads the file through a separate stream while this
                // writer is still open, so buffered rows must already be on disk.
                writer.flush();
                LOGGER.info("dataset column {} is not in Longjing Model [{}]", JsonUtil.toJson(errorProperty),
                        newColumns);
                LOGGER.info("filePath is {}, file size {}", filePath, new File(filePath).length());
                LOGGER.warn("(2/3)start upload file[{}] to odae dataset[{}]", filePath, CARBON_INVENTORY_INSTANCE);
                updateCarbonDateset(properties, dataSetInfo, filePath, startTime);
            }
            catch (Throwable ex)
            {
                // Catches everything from file creation through the upload, so a failed batch is
                // only logged and the worker goes on to the next one.
                LOGGER.error("handle changed message exception:{}", ex);
            }
        }
        else
        {
            LOGGER.warn("[IGNORE]properties is null for odae dataset:[{}] ", CARBON_INVENTORY_INSTANCE);

        }
    }
 
    /**
     * An existing file of the same name is truncated by FileOutputStream; the text is encoded as
     * UTF-8.
     */
    private BufferedWriter getWrite(String path) throws IOException
    {
        File file = new File(path);
        if (!file.exists())
        {
            boolean flag = file.createNewFile();
            if (!flag)
            {
                LOGGER.error("failed to create new file.");
                throw new IOException("failed to create new file.");
            }
        }
        return new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
    }
    
    /**
     * Writes one CSV line, separating values by commas with no trailing comma. A value is quoted
     * when it is empty or holds a newline, carriage return or comma; for example a,b is written as
     * "a,b".
     */
    private void writeToCSV(BufferedWriter write, List<String> values) throws IOException
    {
        int length = values.size();
        for (int index = 0; index < length; index++)
        {
            String value = values.get(index);
            boolean bEnclosed = false;
            StringBuilder sBuilder = new StringBuilder();
            if (value != null)
            {
                // An empty string is quoted, so it comes out as two quote characters.
                if (value.length() == 0)
                {
                    bEnclosed = true;
                }
                for (int i = 0; i < value.length(); i++)
                {
                    char ch = value.charAt(i);
                    
                    switch (ch)
                    {
                        // 单独的换行符替换为空格
                        case '\n':
                            bEnclosed = true;
                            sBuilder.append(' ');
                            break;
                        // Falls through into the comma case, so a carriage return is handled like
                        // a comma.
                        case '\r':
                            
                        case CSV_CHAR_DELIMETER:
                            // 判断接下来的是不是换行符
                            if ((i + 1 < value.length()) && value.charAt(i + 1) == '\n')
                            {
                                // A carriage return or comma followed directly by a newline
                                // collapses into one space: a\r\nb is written as "a b". A carriage
                                // return on its own is kept and quoted.
                                bEnclosed = true;
                                sBuilder.append(' ');
                                // 跳过下一个
                                i++;
                            }
                            else
                            {
                                bEnclosed = true;
                                sBuilder.append(ch);
                            }
                            
                            break;
                        case CSV_CHAR_ENCLOSED:
                            sBuilder.append(CSV_CHAR_ESCAPE).append(ch);
                            break;
                        default:
                            sBuilder.append(ch);
                            break;
                    }
                    
                }
                
            }
            else // 空就用 ""
            {
                // Written without enclosing, so null ends up as the same two quotes an empty
                // string produces.
                sBuilder.append(CSV_CHAR_ESCAPE).append(CSV_CHAR_ESCAPE);
            }
            
            // 含有分割符的值 需要用 ""包含起来
            if (bEnclosed)
            {
                write.append(CSV_CHAR_ENCLOSED).append(sBuilder.toString()).append(CSV_CHAR_ENCLOSED);
            }
            else
            {
                write.append(sBuilder.toString());
            }
            if (index < length - 1)
            {
                write.append(CSV_CHAR_DELIMETER);
            }
            
        }
        // Ends the row with the platform line separator.
        write.newLine();
    }
    
    /**
     * Opens a dataset connection, checks that the dataset has an index, builds the upload schema
     * from the dataset's names and types, and hands the file to sent2ODAE. The finally block
     * always logs the total time, but it closes the connection and empties the output directory
     * only when a connection was opened.
     */
    private void updateCarbonDateset(String[] properties, DataSetInfo dataSetInfo, String filePath, long startTime)

    {
        ICarbonDatasetConn carbonDatasetConn = null;
        try
        {
            carbonDatasetConn = CarbonConnHelper.createCarbonConn(CARBON_INVENTORY_INSTANCE, new HashMap<>());
            CarbonTblMetaData metaData = carbonDatasetConn.getCarbonTblMetaData();
            // With no index, the incremental CSV is not uploaded; the overwrite runs instead, and
            // the finally block still deletes the file.
            if (metaData.getNumberIndex() == 0)
            {
                LOGGER.error("HDFS has not been overwrite. will overwrite dataset {}", CARBON_INVENTORY_INSTANCE);
                InvSyncOverwrite overwriteTask = new InvSyncOverwrite();
                overwriteTask.handleOverwrite();
                return;
            }
            Map<ICarbonDatasetConn.SupportConfigKey, Object> configMap = new HashMap<>();
            configMap.put(ICarbonDatasetConn.SupportConfigKey.FORMAT, "csv");
            SchemaField[] schemas = new SchemaField[properties.length];
            // Types are matched by position, so the i-th type belongs to the i-th schema name; a
            // shorter type list throws inside the loop and is caught below.
            List<SchemaFieldType> propertiesType = dataSetInfo.getPropertyType();
            
            for (int i = 0; i < properties.length; ++i)
            {
                schemas[i] = new SchemaField(properties[i], propertiesType.get(i), new HashMap<>());
            }
            sent2ODAE(filePath, schemas, carbonDatasetConn, configMap);
            
        }
        catch (Throwable ex)
        {
            LOGGER.error("(2.5/3)upload resource file[{}] to odae dataset[{}] failed, exception: {}", filePath,
                    CARBON_INVENTORY_INSTANCE, ex.getMessage());
        }
        finally
        {
            // Measured from the start of the batch, not from the start of this method.
            long useTime = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - startTime);
            if (carbonDatasetConn != null)
            {
                try
                {
                    // The directory is cleaned only when close succeeds; if close throws, the
                    // files are left in place.
                    carbonDatasetConn.close();
                    File deleteFilePath = new File(OUTPUT_PATH);
                    if (deleteFilePath.isDirectory())
                    {
                        List<Path> allFiles = FileListUtils.listFiles(Paths.get(OUTPUT_PATH));
                        if (allFiles != null)
                        {
                            LOGGER.warn("there are {} in this directory", allFiles.size());
                        }
                        FileUtils.deleteRecursiveInDir(Paths.get(OUTPUT_PATH));
                        
                        LOGGER.warn("In the end, [Incremental update] delete file success!");
                    }
                    
                }
                catch (ServerException | IOException closeException)
                {
                    LOGGER.error("close carbon dataset conn failed");
                }
            }
            LOGGER.info("The all process useTime(s): {}", useTime);
        }
    }

    /**
     * Each attempt opens a new stream on the CSV and upserts it, and state 0 returns at once. A
     * non-zero state moves straight to the next attempt, while an exception first sleeps
     * SLEEP_TIME seconds. After five attempts the method returns without throwing.
     */
    private void sent2ODAE(String filePath, SchemaField[] schemas, ICarbonDatasetConn carbonDatasetConn,
                           Map<ICarbonDatasetConn.SupportConfigKey, Object> configMap)
    {
        int tryTimes = 0;
        while (true)
        {
            ++tryTimes;
            long beginTime = System.nanoTime();

            try
            {
                ClosableIterator<RecordEvent> recordEvents =
                        RecordEvent.create(schemas, Files.newInputStream(Paths.get(filePath)), configMap);
                // Works like try-with-resources: when upsert throws, a failure from close is
                // attached as suppressed, so the upsert error is the one logged.
                Throwable primaryException = null;

                try
                {
                    int state = -1;
                    state = carbonDatasetConn.upsert(recordEvents, configMap);
                    long useTime = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - beginTime);
                    if (state == 0)
                    {
                        LOGGER.warn("(3/3)upload resource file[{}] to odae dataset[{}] success, action: upsert. use time(s): {}", filePath, CARBON_INVENTORY_INSTANCE, useTime);
                        return;
                    }

                    if (LOGGER.isErrorEnabled())
                    {
                        // The remaining count is TRY_TIMES minus the attempts so far, so the first
                        // failure reports 4.
                        LOGGER.error("(2.5/3)upload resource file[{}] to odae dataset[{}] failed, action: upsert. use time(s): {}, remaining retry times: {}.", filePath, CARBON_INVENTORY_INSTANCE, useTime, TRY_TIMES - tryTimes);
                    }
                }
                catch (Throwable upsertException)
                {
                    primaryException = upsertException;
                    throw upsertException;
                }
                finally
                {
                    if (recordEvents != null)
                    {
                        if (primaryException != null)
                        {
                            try
                            {
                                recordEvents.close();
                            }
                            catch (Throwable closeException)
                            {
                                primaryException.addSuppressed(closeException);
                            }
                        }
                        else
                        {
                            recordEvents.close();
                        }
                    }
                }
            }
            catch (Throwable ex)
            {
                LOGGER.error("[BigDataSync_upload] (2.5/3) upload resource file[{}] failed, remaining retry times: {}.", filePath, TRY_TIMES - tryTimes);
                LOGGER.error("", ex);

                try
                {
                    // The sleep runs even after the fifth failure, so five failures in a row can
                    // sleep five times.
                    TimeUnit.SECONDS.sleep(SLEEP_TIME);
                }
                catch (InterruptedException interruptedException)
                {
                    // After an interrupt the loop goes straight on to the attempt-count check
                    // without restoring the interrupt status.
                    LOGGER.error("[BigDataSync_upload] sleep is interrupted");
                }
            }

            // Reached after a non-zero state or after a caught exception, so both kinds of failure
            // count toward the five attempts.
            if (tryTimes >= TRY_TIMES)
            {
                LOGGER.error("[BigDataSync_upload] try {} times to upload resource file but failed.", TRY_TIMES);
                return;
            }
        }
    }
}
