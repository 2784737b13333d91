/*
 * Reads one side's records and loads them into a fresh InvertibleBloomFilter sized by cellNum,
 * returning the filled filter from call(), so the work can run as a Callable on an executor. The
 * reader depends on the first file's name: a zip name reads only that file, while any other name
 * reads the whole list as CSV. Resource records are inserted under one key column and Relation
 * records under a key pair. Records with keys that fail the number or UUID check are skipped and
 * reported together in one error line.
 */
package com.huawei.nce.anly.comparator.cbb.before.ibl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.sync.common.IBFTypeEnum;
import com.huawei.cloudsop.sync.ibf.InvertibleBloomFilter;
import com.huawei.nce.anly.comparator.cbb.common.BatchCsvReader;
import com.huawei.nce.anly.comparator.cbb.common.BatchReader;
import com.huawei.nce.anly.comparator.cbb.common.BatchZipReader;
import com.huawei.nce.anly.comparator.cbb.common.CompUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

public class BloomFilterTask implements Callable<InvertibleBloomFilter> {

    private static final Logger LOGGER = OssLogFactory.getLogger(BloomFilterTask.class);

    private final IBFTypeEnum type;

    private final int srcKeyIndex;

    private final int dstKeyIndex;

    private final InvertibleBloomFilter filter;

    private final List<File> files;

    /**
     * BloomFilter任务
     * 
     * @param files       文件列表
     * @param type        任务类型
     * @param srcKeyIndex 源文件索引列(从0开始)
     * @param dstKeyIndex 目标文件索引列(从0开始)
     * @param cellNum     构建过滤器桶数量
     * 
     */

    public BloomFilterTask(List<File> files, IBFTypeEnum type, int srcKeyIndex, int dstKeyIndex, int cellNum) {
        this.files = files;
        this.type = type;
        this.srcKeyIndex = srcKeyIndex;
        this.dstKeyIndex = dstKeyIndex;
        // Each task owns its filter from construction on; calling call() twice would insert every
        // record into the same filter again.
        filter = InvertibleBloomFilter.create(cellNum, type);
    }

    @Override
    public InvertibleBloomFilter call() throws Exception {
        intBloomFilter();
        return filter;
    }

    private void intBloomFilter() throws IOException {

        BatchReader reader = getBatchReaderByInputFile();
        Set<String> invalidUUID = new HashSet<>();

        // 根据类型插入过滤器
        if (type.equals(IBFTypeEnum.Resource)) { // 资源

            while (reader.readRecord()) {
                // A key index past the end of a record's array throws, and the exception
                // propagates out of call().
                String key = reader.getDataArray()[srcKeyIndex];
                if (!CompUtil.checkKeyIsNumOrUUID(key)) {
                    invalidUUID.add(key);
                } else {
                    filter.insert(key, reader.getDataStr());
                }

            }

        } else { // 关系

            while (reader.readRecord()) {
                String srcKey = reader.getDataArray()[srcKeyIndex];
                String dstKey = reader.getDataArray()[dstKeyIndex];

                // A pair is skipped only when both keys fail the check. For example, a valid UUID
                // source key with a destination key of "abc" is still inserted.
                if (!CompUtil.checkKeyIsNumOrUUID(srcKey) && !CompUtil.checkKeyIsNumOrUUID(dstKey)) {
                    // Skipped pairs are recorded as "src dst" with a space between them, and the
                    // set collapses repeats into one entry.
                    invalidUUID.add(srcKey + ' ' + dstKey);
                } else {
                    filter.insert(srcKey, dstKey, reader.getDataStr());
                }

            }
        }

        // Invalid keys are logged once after all reading ends, not once per record.
        if (!invalidUUID.isEmpty()) {
            LOGGER.error("Invalid UUID string: {}", invalidUUID);
        }
    }

    private BatchReader getBatchReaderByInputFile() {
        // In the zip case only files.get(0) is read, and an empty list throws here.
        return isZipFile() ? BatchZipReader.build(files.get(0)) : BatchCsvReader.build(files);
    }

    private boolean isZipFile() {
        String lastSuffix = files.get(0).getName().toLowerCase(Locale.ENGLISH);
        // The check ignores case, so a name such as data.ZIP matches.
        return lastSuffix.endsWith("zip");
    }
}
