/*
 * Holds a process-wide FIFO queue of pending import requests, each pairing a file name with a
 * domain type, behind a single instance. insertExcel appends to the tail, and consumers take items
 * through the live queue returned by queryExcels.
 */
package com.huawei.nce.analyzer.app.inv.data.exceltask;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.app.inv.data.model.ExcelImportItem;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class ExcelInputTaskMgr {
    private static ExcelInputTaskMgr instance = new ExcelInputTaskMgr();

    private static final Logger LOGGER = OssLogFactory.getLogger(ExcelInputTaskMgr.class);

    /**
     * ConcurrentLinkedQueue is unbounded, so offer in insertExcel returns true and the logged
     * result is true.
     */
    private final Queue<ExcelImportItem> fileList = new ConcurrentLinkedQueue<>();

    public static ExcelInputTaskMgr getInstance () {
        return instance;
    }

    private ExcelInputTaskMgr () {
    }

    /**
     * 是否为空
     *
     * @return true/false
     */
    public boolean isEmpty () {
        return fileList.isEmpty();
    }

    /**
     * @return 查询所有excel
     */
    public Queue<ExcelImportItem> queryExcels () {
        // Returns the queue itself, not a copy, so an item polled by one caller is gone for every
        // other caller.
        return fileList;
    }

    /**
     * 插入一个导入文件
     *
     * @param excelImport 文件名
     * @param domainType 域名
     */
    public void insertExcel (String excelImport, String domainType) {
        boolean result = fileList.offer(new ExcelImportItem(excelImport, domainType));
        LOGGER.info("insertExcel:{}, {}", excelImport, result);
    }

}
