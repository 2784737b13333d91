/*
 * Builds one invertible Bloom filter from the old (source) files and one from the new
 * (destination) files, then takes their difference to find added, updated and deleted keys. Calls
 * must come in order: initBloomFilter checks the files, counts rows, picks a common cell count and
 * builds both filters in parallel; then compare fills the result lists; then the getters read
 * them. Resource results are lists of string keys, while other types fill the lists of maps. Until
 * compare runs, every getter returns an empty list.
 */
package com.huawei.nce.anly.comparator.cbb.before.ibl;

import com.google.common.collect.Lists;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.sync.common.DiffType;
import com.huawei.cloudsop.sync.common.IBFTypeEnum;
import com.huawei.cloudsop.sync.ibf.InvertibleBloomFilter;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.comparator.cbb.common.CompFileUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Description: 布隆过滤器数据判定
 */
public class IBLFileComp {
    private static final Logger LOGGER = OssLogFactory.getLogger(IBLFileComp.class);

    private InvertibleBloomFilter srcFilter;

    private InvertibleBloomFilter dstFilter;

    private final IBFTypeEnum type;

    private final int srcKeyIndex;

    private final int dstKeyIndex;

    private List<String> addList = Lists.newArrayList();

    private List<String> updateList = Lists.newArrayList();

    private List<String> delList = Lists.newArrayList();

    private List<Map<String, String>> relAddList = Lists.newArrayList();

    private List<Map<String, String>> relUpdateList = Lists.newArrayList();

    private List<Map<String, String>> relDelList = Lists.newArrayList();

    // 旧文件
    private final List<File> srcFiles;

    // 新文件
    private final List<File> dstFiles;

    public IBLFileComp(List<File> srcFiles, List<File> dstFiles, IBFTypeEnum type, int srcKeyIndex, int dstKeyIndex) {
        this.srcFiles = srcFiles;
        this.dstFiles = dstFiles;
        this.type = type;
        this.srcKeyIndex = srcKeyIndex;
        this.dstKeyIndex = dstKeyIndex;
    }

    /**
     * The cell count depends on the larger of the two row counts: up to 10,000 gives 3,000; up to
     * 1,000,000 gives 200,000; up to 5,000,000 gives 1,000,000; anything larger gives 3,000,000.
     * Example: 20,000 source rows and 8,000 destination rows give 200,000.
     */
    private int cacCells(int srcCount, int dstCount) {
        int invNum;
        if (srcCount >= dstCount) {
            invNum = srcCount;
        } else {
            invNum = dstCount;
        }
        if (invNum <= 10000) { // 单元数量
            return 3000;
        }
        if (invNum <= 1000000) { // 10000+
            return 200000;
        }
        int cells;
        if (invNum <= 5000000) {
            cells = 1000000;
        } else {
            cells = 3000000;
        }
        return cells;
    }

    /**
     * IBL布隆过滤器实现变更数据计算发现数据
     * <p>
     * Description:
     *
     * @return boolean
     */
    public boolean compare() {
        // Any type other than Resource is compared as relation data.
        if (type.equals(IBFTypeEnum.Resource)) {
            return compareResource();
        } else {
            return compareRelation();
        }
    }

    private boolean compareResource() {
        // The source filter is compared against the destination filter, and the result lists are
        // taken by the diff type name.
        Map<String, List<String>> diffMap = srcFilter.getResDifferencesByDiffType(dstFilter);
        addList = diffMap.get(DiffType.ADD.name());
        updateList = diffMap.get(DiffType.UPDATE.name());
        delList = diffMap.get(DiffType.DELETE.name());
        // The result is srcFilter.isEmpty() after the differences are taken; the handler treats
        // false as failure and writes no data.
        return srcFilter.isEmpty();
    }

    private boolean compareRelation() {
        Map<String, List<Map<String, String>>> diffMap = srcFilter.getRelDifferencesByDiffType(dstFilter);
        relAddList = diffMap.get(DiffType.ADD.name());
        relUpdateList = diffMap.get(DiffType.UPDATE.name());
        relDelList = diffMap.get(DiffType.DELETE.name());
        return srcFilter.isEmpty();
    }

    /**
     * Description: 获取canonical路径
     *
     * @param file file
     * @return String
     */
    static String getCanonicalPath(File file) {
        // On an IOException the failure is logged and an empty string is returned instead of an
        // exception being thrown.
        String path = "";
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            LOGGER.error("Failed to get canonical path");
        }
        return path;
    }

    /**
     * 初始化布隆过滤器
     * <p>
     * Description:
     *
     * @throws CompException CompException
     */
    public void initBloomFilter() throws CompException {
        // 文件有效校验
        CompFileUtil.checkFileInvalid(srcFiles);
        CompFileUtil.checkFileInvalid(dstFiles);
        // The counts are used only to size the filters.
        int srcDataCount = countLineFromFile(srcFiles);
        int dstDataCount = countLineFromFile(dstFiles);
        // The same cell count goes to both tasks, so the two filters are built with equal size.
        int cellNum = cacCells(srcDataCount, dstDataCount);
        BloomFilterTask srcTask = new BloomFilterTask(srcFiles, type, srcKeyIndex, dstKeyIndex, cellNum);
        BloomFilterTask dstTask = new BloomFilterTask(dstFiles, type, srcKeyIndex, dstKeyIndex, cellNum);
        initBloomFilterByTask(srcTask, dstTask);
    }

    private int countLineFromFile(List<File> files) throws CompException {
        // Zip input is detected from the first file alone, and only that file's path is counted.
        return isZipFile(files) ? CompFileUtil.countDataFromZipFile(getCanonicalPath(files.get(0)))
            : CompFileUtil.countDataFromCsvFile(files);
    }

    private void initBloomFilterByTask(BloomFilterTask srcTask, BloomFilterTask dstTask) throws CompException {
        // 创建线程池
        ExecutorService es = Executors.newCachedThreadPool();

        // 提交线程任务
        Future<InvertibleBloomFilter> filterFuture = es.submit(srcTask);
        Future<InvertibleBloomFilter> dstFilterFuture = es.submit(dstTask);
        try {
            // Both tasks run at the same time; each get blocks until its filter is built. A task
            // failure or an interrupt becomes a CompException.
            srcFilter = filterFuture.get();
            dstFilter = dstFilterFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            LOGGER.error("init BloomFilter failed.{}", e.getMessage());
            throw new CompException("init BloomFilter failed." + e.getMessage());
        }
    }

    /**
     * Description: 判断是否是Zip文件
     *
     * @param files 文件
     * @return boolean
     */
    private boolean isZipFile(List<File> files) {
        // The match ignores case and needs no dot, so "DATA.ZIP" counts as zip.
        String lastSuffix = files.get(0).getName().toLowerCase(Locale.ENGLISH);
        return lastSuffix.endsWith("zip");
    }

    public List<String> getAddList() {
        return addList;
    }

    public List<String> getUpdateList() {
        return updateList;
    }

    public List<String> getDelList() {
        return delList;
    }

    public List<Map<String, String>> getRelAddList() {
        return relAddList;
    }

    public List<Map<String, String>> getRelUpdateList() {
        return relUpdateList;
    }

    public List<Map<String, String>> getRelDelList() {
        return relDelList;
    }
}
