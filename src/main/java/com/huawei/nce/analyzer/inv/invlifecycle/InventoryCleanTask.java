/*
 * Schedules three periodic cleanups as soon as Spring has built the bean and injected the DAO. The
 * first deletes expired rows from the inventory and link tables. The second does the same for the
 * domain ("new module") tables. The third deletes old CSV export files from the application temp
 * directory. Both table jobs first fire at the next 23:00 and then repeat every three days, while
 * the file job starts at once and repeats every six hours. Rows are removed through the DAO in
 * batches of 2000, with a cutoff time in epoch milliseconds and a 5 s pause after each batch.
 */
package com.huawei.nce.analyzer.inv.invlifecycle;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.inv.db.AnlyInvDao;
import com.misara.cbb.sdk.timetask.TimerTaskActiver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.PostConstruct;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.AgeFileFilter;
import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring keeps one instance of this component, and all scheduling is started from doCleanTask.
 */
@Component
public class InventoryCleanTask extends TimerTaskActiver {
    /**
     * 每天清理表数据的时刻
     */
    public static final int EXECUTE_TIME = 23;
    /**
     * 默认生命周期为3天
     */
    public static final Long DEFAULT_LIFESCYLE = 259200000L;
    /**
     * 特定Table生命周期为7天
     */
    public static final Long SPECIAL_LIFECYCLE = 604800000L;
    /**
     * 新模型生命周期为7天
     */
    public static final Long NEW_MODULE_DEFAULT_LIFESCYLE = 604800000L;

    private static final Logger LOGGER = OssLogFactory.getLogger(InventoryCleanTask.class);

    /**
     * 每次删除完一批库存数据后的睡眠时间,单位ms
     */
    private static final int SLEEP_TIME = 5000;

    /**
     * ms with one day
     */
    private static final int INTERVAL_ONE_DAY = 86400000;

    /**
     * ms with two day
     */
    private static final int INTERVAL_TWO_DAY = 172800000;

    /**
     * ms with 6 hours
     */
    private static final int INTERVAL_SIX_HOURS = 21600000;

    /**
     * ms with three days
     */
    private static final int INTERVAL_THREE_DAYS = 259200000;

    /**
     * 每次清理库存数据的数目
     */
    private static final int ONCE_CLEAN_NUM = 2000;

    /**
     * Number of newest files kept for each name prefix in the overwrite directory; the fifth and
     * older files with the same prefix are deleted.
     */
    private static final int FILE_COUNT_LIMIT = 4;


    /**
     * 特定Table名称
     */
    private static final Set<String> SPECIAL_TABLE_NAME = new HashSet<>();

    static {
        // These tables get the 7-day SPECIAL_LIFECYCLE cutoff instead of the lifecycle passed in.
        // Names are compared exactly against the names the DAO returns, so only the old-model
        // pattern TBL_INVENTORY_% can reach them.
        SPECIAL_TABLE_NAME.add("TBL_INVENTORY_5008");
        SPECIAL_TABLE_NAME.add("TBL_INVENTORY_5009");
    }

    /**
     * Single thread that runs the old-model table job.
     */
    private final ScheduledExecutorService timelyService = Executors.newScheduledThreadPool(1);
    /**
     * Shared by the new-module table job and the file job, so the two never run at the same time,
     * and a long table cleanup delays the next file cleanup.
     */
    private final ScheduledExecutorService newModuleTimelyService = Executors.newScheduledThreadPool(1);
    /**
     * The task body holds this lock for its whole run. It is reentrant, so noticeStart and
     * noticeFinished can take it again on the same thread.
     */
    private final ReentrantLock lock = new ReentrantLock();
    private boolean isFinished = true;

    /**
     * Same lock-and-flag pair as above, kept separate so the two table jobs track their state
     * independently.
     */
    private final ReentrantLock newModuleLock = new ReentrantLock();
    private boolean newModuleIsFinished = true;

    @Autowired
    private AnlyInvDao dao;

    /**
     * 启动库存数据与文件的定时清理任务
     */
    @PostConstruct
    public void doCleanTask() {
        // Builds today's date at 23:00:00 in the default time zone. The milliseconds field keeps
        // its current value.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        cal.set(year, month, day, EXECUTE_TIME, 0, 0);
        Date date = cal.getTime();
        // For example, a start at 10:00 gives a delay of about 13 h, and a start at 23:30 is
        // pushed to the next day, giving about 23.5 h.
        long initDelay = calcDelay(date);
        LOGGER.info("initDelay {}", initDelay);
        doCleanInventoryTask(initDelay);
        doCleanNewModuleTask(initDelay);
        doCleanCarbonInvFile();
    }

    private void doCleanCarbonInvFile() {
        newModuleTimelyService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                LOGGER.info("start to delete expired carbon files");
                // Only the direct entries of this directory are examined; subdirectories such as
                // overwrite are handled separately below.
                String carbonIncFilePath = (DefaultEnvUtil.getAppTmpDir() + "/inrexport/");
                // keep two days
                long cutoff = System.currentTimeMillis() - INTERVAL_TWO_DAY;
                // A file matches if its name starts with carbon_ or csv_. Combined below with the
                // csv suffix and AgeFileFilter, it must also be last modified at or before the
                // cutoff, so files younger than two days survive.
                OrFileFilter fileNameFilter = new OrFileFilter(new WildcardFileFilter("carbon_*"),
                        new WildcardFileFilter("csv_*"));
                List<IOFileFilter> filters =
                        Arrays.asList(fileNameFilter, new SuffixFileFilter("csv"), new AgeFileFilter(cutoff));
                cleanExpiredFile(carbonIncFilePath, filters);
                // The overwrite directory has no age limit. It keeps the four newest files per
                // name prefix instead.
                cleanExpiredOverwriteFile(carbonIncFilePath + "overwrite",
                        Arrays.asList(fileNameFilter, new SuffixFileFilter("csv")));
            }
        }, 0, INTERVAL_SIX_HOURS, TimeUnit.MILLISECONDS);

    }

    /**
     * Deletes every entry that passes all the filters together. listFiles returns null when the
     * directory is missing, so nothing is deleted and 0 is logged.
     */
    private void cleanExpiredFile(String pathname, List<IOFileFilter> filters) {
        File carbonDir = new File(pathname);
        AndFileFilter fileFilter = new AndFileFilter(filters);
        File[] files = carbonDir.listFiles();
        int count = 0;
        if (files != null) {
            for (File file : files) {
                if (fileFilter.accept(file)) {
                    FileUtils.deleteQuietly(file);
                    count++;
                }
            }
        }
        LOGGER.info("totally delete {} expired files, path: {}", count, pathname);
    }

    private void cleanExpiredOverwriteFile(String pathname, List<IOFileFilter> filters) {
        File overwriteDir = new File(pathname);
        AndFileFilter fileFilter = new AndFileFilter(filters);
        File[] files = overwriteDir.listFiles();
        // AtomicInteger is used because the forEach lambda needs an effectively final counter.
        AtomicInteger count = new AtomicInteger();
        if (files != null) {
            Map<String, Integer> fileCountMap = new HashMap<>();
            // Sorting newest first makes the per-prefix count below keep the most recent files and
            // delete the older ones.
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            Arrays.stream(files)
                    .filter(fileFilter::accept)
                    .forEach(file -> {
                        // The key is the name up to the last underscore; for example,
                        // carbon_ne_12.csv gives carbon_ne. The name filter guarantees an
                        // underscore, so lastIndexOf is never -1.
                        String key = file.getName().substring(0, file.getName().lastIndexOf("_"));
                        fileCountMap.put(key, fileCountMap.getOrDefault(key, 0) + 1);
                        // With five matching files sharing a key, the counts run 1 to 5 in
                        // newest-first order, so only the oldest (count 5) is deleted.
                        if (fileCountMap.get(key) > FILE_COUNT_LIMIT) {
                            FileUtils.deleteQuietly(file);
                            count.incrementAndGet();
                        }
                    });
        }
        LOGGER.info("totally delete {} expired files, path: {}", count.get(), pathname);
    }

    private void doCleanInventoryTask(long initDelay) {
        timelyService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                lock.lock();
                try {
                    // If an earlier run is still marked unfinished, this run does nothing and
                    // waits for the next period.
                    if (isFinished) {
                        try {
                            LOGGER.warn("InvExpiredDataCleanTask clean up Expired InventoryData Begin");
                            // The flag goes false here and is always reset in finally, even after
                            // an exception, so a failed run does not block later runs.
                            noticeStart();

                            List<String> tableNameList = new ArrayList<>();
                            // Name patterns handed to dao.selectAllInvTableName, which expands
                            // them into concrete table names.
                            tableNameList.add("TBL_INVENTORY_%");
                            tableNameList.add("TBL_LINK_%");
                            queryAndDelExpiredInvData(tableNameList, DEFAULT_LIFESCYLE);
                        } catch (Exception e) {
                            LOGGER.error("InvExpiredDataCleanTask failed for will retry next time", e);
                        } finally {
                            LOGGER.warn("InvExpiredDataCleanTask clean up Expired InventoryData End");
                            noticeFinished();
                        }
                    } else {
                        LOGGER.warn("InvExpiredDataCleanTask LastTime InvExpiredDataCleanTask didn't finish,return");

                    }
                } finally {
                    lock.unlock();
                }
            }
        }, initDelay, INTERVAL_THREE_DAYS, TimeUnit.MILLISECONDS);
    }

    private void doCleanNewModuleTask(long initDelay) {
        newModuleTimelyService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                newModuleLock.lock();
                try {
                    if (newModuleIsFinished) {
                        try {
                            LOGGER.warn("InvExpiredDataCleanTask clean up Expired Inventory new module Data Begin");
                            noticeNewModuleStart();

                            List<String> tableNameList = new ArrayList<>();
                            tableNameList.add("TBL_DOMAIN_INV_%");
                            tableNameList.add("TBL_DOMAIN_LINK_%");
                            queryAndDelExpiredInvData(tableNameList, NEW_MODULE_DEFAULT_LIFESCYLE);
                        } catch (Exception e) {
                            // Unlike the old-model job, only the exception message is logged here,
                            // not the stack trace.
                            LOGGER.error("InvExpiredDataCleanTask new module failed for {}", e.getMessage());
                        } finally {
                            LOGGER.warn("InvExpiredDataCleanTask clean up Expired InventoryData new module End");
                            noticeNewModuleFinished();
                        }
                    } else {
                        LOGGER.warn("InvExpiredDataCleanTask LastTime InvExpiredDataCleanTask new module didn't "
                                + "finish,return");

                    }
                } finally {
                    newModuleLock.unlock();
                }
            }
        }, initDelay, INTERVAL_THREE_DAYS, TimeUnit.MILLISECONDS);

    }

    private void queryAndDelExpiredInvData(List<String> tableNameList, Long time) {
        try {
            LOGGER.warn("InvExpiredDataCleanTask(1/2) selectAllInvTableName Begin");
            List<String> allTableNameList = new ArrayList<>();
            for (String tableName : tableNameList) {
                // Table names found for every pattern are gathered into one list before any
                // deletion starts.
                allTableNameList.addAll(dao.selectAllInvTableName(tableName));
            }
            LOGGER.warn("InvExpiredDataCleanTask(1/2) selectAllInvTableName End");

            // An empty list means no matching tables, so the method logs an error and deletes
            // nothing.
            if (CollectionUtils.isEmpty(allTableNameList)) {
                LOGGER.error("the inventoryinvcollectordb don't have inventory tables");
                return;
            }

            LOGGER.warn("InvExpiredDataCleanTask(2/2) selectExpiredInvData and deleteExpiredInvData Begin");
            boolean isNewModel = false;
            // The run counts as new-model only when the first pattern equals TBL_DOMAIN_INV_%
            // (ignoring case). This flag only suppresses the special-table log line.
            if ("TBL_DOMAIN_INV_%".equalsIgnoreCase(tableNameList.get(0))) {
                isNewModel = true;
            }
            Long currentTimeMillis = System.currentTimeMillis();
            // For example, with a 3-day lifecycle the cutoff is now minus 259,200,000 ms, and
            // special tables use now minus 604,800,000 ms. Both are passed to the DAO as decimal
            // strings.
            Long expiredTime = currentTimeMillis - time;
            Long expiredTimeForSpecialTable = currentTimeMillis - SPECIAL_LIFECYCLE;
            LOGGER.warn("InvExpiredDataCleanTask current Expired Time is {}", expiredTime);
            if (!isNewModel) {
                LOGGER.warn("InvExpiredDataCleanTask current special Expired Time for {} is {}",
                        SPECIAL_TABLE_NAME.toString(), expiredTimeForSpecialTable);
            }
            for (String tableName : allTableNameList) {
                LOGGER.info("InvExpiredDataCleanTask start to check and clear The inventory {}", tableName);
                try {
                    InventoryCleanMo paras = new InventoryCleanMo();
                    paras.setTableName(tableName);
                    if (SPECIAL_TABLE_NAME.contains(tableName)) {
                        paras.setCondition(String.valueOf(expiredTimeForSpecialTable));
                    } else {
                        paras.setCondition(String.valueOf(expiredTime));
                    }
                    paras.setCleanNum(ONCE_CLEAN_NUM);
                    delExpiredInvData(paras, tableName);
                    LOGGER.warn("InvExpiredDataCleanTask end to check and clear The inventory {}", tableName);
                } catch (ServiceException e) {
                    LOGGER.error("InvExpiredDataCleanTask query or Del ExpiredInvData failed {}", e.getMessage());
                }
            }
            LOGGER.warn("InvExpiredDataCleanTask(2/2) selectExpiredInvData and deleteExpiredInvData End");
        } catch (Exception e) {
            LOGGER.error("InvExpiredDataCleanTask queryAndDelExpiredInvData failed for {}", e.getMessage());

        }
    }


    /**
     * 标记库存数据清理任务开始执行
     */
    public void noticeStart() {
        // Takes the lock so the flag change is seen by whichever thread checks it next.
        lock.lock();
        try {
            isFinished = false;
        } finally {
            lock.unlock();
        }
    }

    /**
     * 某次任务执行完成，修改状态
     */
    public void noticeFinished() {
        lock.lock();
        try {
            this.isFinished = true;
        } finally {
            lock.unlock();
        }
    }

    /**
     * 标记新模型库存数据清理任务开始执行
     */
    private void noticeNewModuleStart() {
        newModuleLock.lock();
        try {
            newModuleIsFinished = false;
        } finally {
            newModuleLock.unlock();
        }
    }

    /**
     * 某次任务执行完成，修改状态
     */
    private void noticeNewModuleFinished() {
        newModuleLock.lock();
        try {
            this.newModuleIsFinished = true;
        } finally {
            newModuleLock.unlock();
        }
    }

    /**
     * 计算任务执行延时
     *
     * @param setDate 设置执行任务时间点
     * @return 任务延时执行时间
     */
    private long calcDelay(Date setDate) {
        Date now = new Date();
        // If 23:00 today has already passed, the task is aimed at 23:00 tomorrow instead, so the
        // delay is never negative.
        if (now.after(setDate)) {
            LOGGER.warn("setting date is after now, add one day to exec");
            return addDay(setDate, 1).getTime() - now.getTime();
        }
        return setDate.getTime() - now.getTime();
    }

    private Date addDay(Date date, int num) {
        Calendar startDT = Calendar.getInstance();
        startDT.setTime(date);
        // Adding to DAY_OF_MONTH rolls over month and year ends correctly, for example 31 Dec
        // becomes 1 Jan.
        startDT.add(Calendar.DAY_OF_MONTH, num);
        return startDT.getTime();
    }

    private void delExpiredInvData(InventoryCleanMo paras, String tableName) throws ServiceException {
        // Counts expired rows once, then deletes one batch per pass until the count reaches zero.
        int expiredInvDataCount = dao.selectExpiredInvData(paras);
        while (expiredInvDataCount > 0) {
            LOGGER.warn("InvExpiredDataCleanTask The inventory {} have {} expired inventoryData need to clean",
                    tableName, expiredInvDataCount);
            dao.deleteExpiredInvData(paras);
            // The count is re-queried only when the estimate drops to zero or below, which also
            // catches rows that expired meanwhile. For example, 4500 goes to 2500, then 500, then
            // -1500, and a fresh query then ends the loop if it returns 0.
            int tempExpiredInvDataCount = expiredInvDataCount - ONCE_CLEAN_NUM;
            if (tempExpiredInvDataCount > 0) {
                expiredInvDataCount = tempExpiredInvDataCount;
            } else {
                expiredInvDataCount = dao.selectExpiredInvData(paras);
            }
            try {
                // Pauses 5 s after every batch, including the last. If the sleep is interrupted,
                // the loop goes on.
                TimeUnit.MILLISECONDS.sleep(SLEEP_TIME);
            } catch (InterruptedException e) {
                LOGGER.error("sleep 5s fail!");
            }
        }
    }

}
