/*
 * Produces iterators of inventory rows or relation models for one resource type from CSV files.
 * The files come either from a database dump or from an HFS download. For analyzer-owned models,
 * data is queried from the database in batches, written to CSV through a ResDataWriter and read
 * back. For other models, the HFS archive is unpacked into a local directory, and its path is kept
 * so that close can delete it. The private Iter chains ResCsvReaders in a queue and maps each raw
 * row through a function.
 */
package com.huawei.nce.analyzer.inv.handler.sync;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.collector.CollectorManager;
import com.huawei.nce.analyzer.inv.db.AnlyInvDao;
import com.huawei.nce.analyzer.inv.db.AnlyRelModelPojo;
import com.huawei.nce.analyzer.inv.util.CommonUtil;
import com.huawei.nce.analyzer.inv.util.Constants;
import com.huawei.nce.analyzer.inv.util.HfsFileUtils;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.huawei.nce.anly.inv.cbb.InvRelationModel;
import com.huawei.nce.anly.inv.cbb.InvRelationType;
import com.huawei.nce.anly.inv.cbb.InvResType;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.function.Function;

import org.apache.commons.io.FileUtils;
import org.apache.ibatis.session.ResultHandler;

/**
 * Inventory reader
 */
public class ResDataReader implements Closeable {
    private static final OssLog LOGGER = OssLogFactory.getLogger(ResDataReader.class);
    private static final int BATCH_PROCESS_CNT = 1000;
    /**
     * Cap on reloads from HFS when a listed CSV file is empty.
     */
    private static final int TRY_TIMES = 5;

    private final InvResType resType;

    /**
     * Set by a download and read by close to delete the unpacked directory; it stays null when
     * nothing was downloaded.
     */
    private String unzipDirPath;

    private CollectorManager collectorMgr;

    /**
     * init method
     */
    public void init() {
        // Must run before any HFS read, because collectorMgr resolves the HFS paths and is null
        // until this is called; the database path does not use it.
        collectorMgr = InvCxtAware.getBean(CollectorManager.class);
    }

    /**
     * Download hfs zip file
     *
     * @return local file
     */
    private File downloadFromHfs() throws IOException {
        final String hfsPath = collectorMgr.getResHfsPath(resType);
        // A missing or empty HFS path is not an error: it is logged and null is returned, which
        // the callers turn into an empty result.
        if (hfsPath == null || hfsPath.isEmpty()) {
            LOGGER.warn("Remote hfs path is not exist, resType: {}", resType);
            return null;
        }
        // A new GUID is generated for each read, and the returned directory path is kept for
        // close.
        File unzipDir = HfsFileUtils.read(hfsPath, CommonUtil.generateGUID());
        unzipDirPath = unzipDir != null ? unzipDir.getPath() : null;
        return unzipDir;
    }

    private File downloadFromHfs(InvRelationType relType) throws IOException {
        final String hfsPath = collectorMgr.getRelHfsPath(relType);
        if (hfsPath == null || hfsPath.isEmpty()) {
            LOGGER.warn("Remote hfs path is not exist, relType: {}", relType);
            return null;
        }
        File unzipDir = HfsFileUtils.read(hfsPath, CommonUtil.generateGUID());
        unzipDirPath = unzipDir != null ? unzipDir.getPath() : null;
        return unzipDir;
    }

    /**
     * Download inventory zip files from HFS, and unzip them, and make up the data list.
     *
     * @return inventory datas
     */
    public Iterator<Map<String, Object>> readInvDatas() throws IOException {
        // Rows pass through unchanged. Iter starts out ended, so when it is returned with no
        // readers, hasNext is false.
        Iter<Map<String, Object>> iter = new Iter<>(it -> it);
        if (resType.getOwner().isAnlyModel()) {
            List<File> files = dumpInvFilesFromDb();
            files.forEach(file -> iter.add(new ResCsvReader(resType, file)));
        } else {
            File[] files = loadFromHfs();
            if (files.length == 0) {
                return iter;
            }
            int tryTime = 0;
            // The enhanced for loop walks the first listing even after files is reassigned. Each
            // zero-length file met while fewer than TRY_TIMES reloads have run triggers a new
            // download. So at most five reloads happen, and the readers below are built from the
            // last listing fetched.
            for (File file : files) {
                if (file.length() == 0L && tryTime < TRY_TIMES) {
                    files = loadFromHfs();
                    LOGGER.warn("try to reload from hfs times: {}, file: {}", tryTime, file.getName());
                    tryTime++;
                }
            }

            Arrays.stream(files).map(file -> new ResCsvReader(resType, file)).forEach(iter::add);
        }
        return iter;
    }

    /**
     * 从hfs获取资源的清单csv文件
     */
    public File[] loadFromHfs() throws IOException {
        File hfsLocalDir = downloadFromHfs();
        if (hfsLocalDir == null) {
            return new File[0];
        }

        // Only names ending in .csv are taken. listFiles returns null when the path is not a
        // readable directory, and that is handled like an empty listing.
        File[] files = hfsLocalDir.listFiles((dir, name) -> name.endsWith(".csv"));
        if (files == null || files.length == 0) {
            LOGGER.warn("Cannot found inv files in : {}", hfsLocalDir.getCanonicalPath());
            return new File[0];
        }
        return files;
    }

    /**
     * Download inventory zip file from HFS, and unzip them, and make up the data list.
     *
     * @return relation data iterator.
     */
    public Iterator<InvRelationModel> readRelDatas() throws IOException {
        InvRelationType relType = new InvRelationType(resType.getOwner(), resType.getResType());
        Iter<InvRelationModel> iter;
        if (resType.getOwner().isAnlyModel()) {
            // Relation files dumped from the database are parsed with buildFromCsv, while relation
            // files from HFS use buildFromRss.
            iter = new Iter<>(InvRelationModel::buildFromCsv);
            List<File> files = dumpRelFilesFromDb();
            files.forEach(file -> iter.add(new ResCsvReader(relType, file)));
        } else {
            iter = new Iter<>(InvRelationModel::buildFromRss);
            File hfsLocalDir = downloadFromHfs(relType);
            if (hfsLocalDir == null) {
                return iter;
            }

            File[] files = hfsLocalDir.listFiles((dir, name) -> name.endsWith(".csv"));
            if (files == null || files.length == 0) {
                LOGGER.warn("Cannot found relation files in : {}", hfsLocalDir.getCanonicalPath());
                return iter;
            }
            Arrays.stream(files).map(file -> new ResCsvReader(relType, file)).forEach(iter::add);
        }
        return iter;
    }

    private List<File> dumpInvFilesFromDb() throws IOException {
        LOGGER.info("Start dump inv datas from db: {}", resType);
        String curTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS"));
        AnlyInvDao dao = InvCxtAware.getBean(AnlyInvDao.class);
        final ResDataWriter writer = new ResDataWriter(resType, curTime);
        try {
            final List<Map<String, Object>> datas = new ArrayList<>(BATCH_PROCESS_CNT);
            // The MyBatis ResultHandler is called once per row. Null or empty rows are skipped,
            // and every BATCH_PROCESS_CNT rows the buffer is converted and written, which also
            // clears it.
            ResultHandler<Map<String, Object>> handler = context -> {
                Map<String, Object> map = context.getResultObject();
                if (map != null && !map.isEmpty()) {
                    datas.add(map);
                }
                if (datas.size() == BATCH_PROCESS_CNT) {
                    writeInvDatas(dao, writer, datas);
                }
            };
            dao.queryAllInvDatas(resType, handler);
            if (!datas.isEmpty()) {
                dao.convertNameEffective(resType, datas, false);
                writeInvDatas(dao, writer, datas);
            }
        } finally {
            // The writer is closed before its files are moved. The move sits outside the finally,
            // so it runs only when the dump completed without throwing.
            writer.close();
            LOGGER.info("End dump inv datas from db: {}", resType);
        }
        return writer.moveInvToFormalDir(true);
    }

    private void writeInvDatas(AnlyInvDao dao, ResDataWriter writer, List<Map<String, Object>> datas) {
        // Converts the names with convertNameEffective and writes the result as ADD rows under the
        // dump label. A ResultHandler cannot throw checked exceptions, so an IOException is
        // rethrown as the unchecked ResSyncException. The finally clears the buffer whether or not
        // the write succeeds.
        try {
            List<Map<String, Object>> newDatas = dao.convertNameEffective(resType, datas, false);
            writer.writeInvDatas("dump", Constants.Action.ADD, newDatas);
        } catch (IOException ex) {
            String errInfo = String.format(Locale.ENGLISH, "Write inv file failed:: %s", resType);
            LOGGER.error(errInfo);
            throw new ResSyncException(String.format(Locale.ENGLISH, "Sync res failed, resType: %s", resType));
        } finally {
            datas.clear();
        }
    }

    private List<File> dumpRelFilesFromDb() throws IOException {
        LOGGER.info("Start dump relation datas from db: {}", resType);
        String curTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS"));
        final ResDataWriter writer = new ResDataWriter(resType, curTime);
        try {
            List<InvRelationModel> datas = new ArrayList<>(BATCH_PROCESS_CNT);
            // Each row pojo is converted to an InvRelationModel for this resource type before it
            // is buffered; null rows are skipped.
            ResultHandler<AnlyRelModelPojo> handler = context -> {
                AnlyRelModelPojo pojo = context.getResultObject();
                if (pojo != null) {
                    datas.add(pojo.convert(resType));
                }
                if (datas.size() == BATCH_PROCESS_CNT) {
                    writeRelDatas(writer, datas);
                }
            };
            final AnlyInvDao dao = InvCxtAware.getBean(AnlyInvDao.class);
            dao.queryAllRelDatas(resType, handler);
            if (!datas.isEmpty()) {
                writeRelDatas(writer, datas);
            }
        } finally {
            writer.close();
            LOGGER.info("End dump relation datas from db: {}", resType);
        }
        return writer.moveRelToFormalDir(true);
    }

    /**
     * 读资源文件的内容
     *
     * @param files 文件列表
     * @return 迭代器
     */
    public Iterator<Map<String, Object>> readResCsvDatas(List<Path> files) {
        Iter<Map<String, Object>> iter = new Iter<>(t -> t);
        files.forEach(file -> iter.add(new ResCsvReader(resType, file.toFile())));
        return iter;
    }

    /**
     * 读关系文件的内容
     *
     * @param files 文件列表
     * @return 迭代器
     */
    public Iterator<InvRelationModel> readRelCsvDatas(List<Path> files) {
        InvRelationType relType = new InvRelationType(resType.getOwner(), resType.getResType());
        Iter<InvRelationModel> iter = new Iter<>(InvRelationModel::buildFromCsv);
        files.forEach(file -> iter.add(new ResCsvReader(relType, file.toFile())));
        return iter;
    }

    private void writeRelDatas(ResDataWriter writer, List<InvRelationModel> datas) {
        try {
            writer.writeRelDatas("dump", datas);
        } catch (IOException ex) {
            String errInfo = String.format(Locale.ENGLISH, "Write inv file failed:: %s", resType);
            LOGGER.error(errInfo);
            throw new ResSyncException(String.format(Locale.ENGLISH, "Sync res failed, resType: %s", resType));
        } finally {
            datas.clear();
        }
    }

    @Override
    public void close() {
        // The delete is quiet and its result is only logged, so a failed delete does not throw.
        if (unzipDirPath != null) {
            final boolean result = FileUtils.deleteQuietly(new File(unzipDirPath));
            LOGGER.info("Delete unzip dir: {}, {}", unzipDirPath, result);
        }
    }

    public ResDataReader(InvResType resType) {
        this.resType = resType;
    }

    /**
     * Lazy iterator over a queue of CSV readers. curReader is always the head of the queue, and
     * rows are read from it until it returns null; then the head is closed and the next reader
     * takes over. endFlag starts true, so an iterator with no readers is empty.
     */
    private static final class Iter<E> implements Iterator<E> {
        private Function<Map<String, Object>, E> function;

        private Queue<ResCsvReader> csvReaderQueue = new LinkedList<>();

        private ResCsvReader curReader;

        private boolean endFlag = true;

        Iter(Function<Map<String, Object>, E> function) {
            this.function = function;
        }

        /**
         * The first added reader becomes the current one, and later ones wait in the queue behind
         * it.
         */
        public void add(ResCsvReader reader) {
            endFlag = false;
            csvReaderQueue.add(reader);
            if (curReader == null) {
                curReader = reader;
            }
        }

        public void addAll(Collection<ResCsvReader> reader) {
            endFlag = false;
            csvReaderQueue.addAll(reader);
            if (curReader == null) {
                curReader = csvReaderQueue.peek();
            }
        }

        /**
         * endFlag turns true only once nextReader finds the queue empty, so hasNext can be true
         * when no rows remain. The last call to next then returns null, and callers must treat
         * null as the end.
         */
        @Override
        public boolean hasNext() {
            return !endFlag;
        }

        @Override
        public E next() {
            try {
                // When the current reader is exhausted, readers are advanced until one yields a
                // row: with files A (empty) and B, the first call closes A and returns B's first
                // row.
                Map<String, Object> data = curReader.read();
                if (data == null) {
                    while (nextReader() != null) {
                        data = curReader.read();
                        if (data != null) {
                            return function.apply(data);
                        }
                    }
                    return null;
                }
                return function.apply(data);
            } catch (IOException ex) {
                // Read failures become an unchecked IllegalStateException, since Iterator.next
                // cannot declare IOException.
                throw new IllegalStateException("Read csv data failed");
            }
        }

        private ResCsvReader nextReader() throws IOException {
            // The polled head is the current reader, so it is closed once exhausted. A null peek
            // means every reader has been used and marks the iterator ended.
            ResCsvReader headReader = csvReaderQueue.poll();
            if (headReader != null) {
                headReader.close();
            }

            curReader = csvReaderQueue.peek();
            if (curReader == null) {
                endFlag = true;
            }
            return curReader;
        }
    }
}
