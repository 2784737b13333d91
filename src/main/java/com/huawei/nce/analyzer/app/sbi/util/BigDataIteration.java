/*
 * Buffers a large stream of records in bounded memory. append collects records in memory, and each
 * time recordLimited of them build up it serializes that chunk to a numbered temp file in a
 * private directory under the given path. Reading walks the chunk files in write order, loading
 * one at a time into a read pool, and then reads the records still held in memory. The end of
 * iteration is decided by hasNext, which counts unReadedSize down; next alone does not detect it.
 * Chunk files stay on disk until clear or close deletes them.
 */
package com.huawei.nce.analyzer.app.sbi.util;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BigDataIteration<T> implements BigDataInterface<T> {
  private static final Logger LOGGER = LoggerFactory.getLogger(BigDataIteration.class);
  private List<T> dataWritePool = new ArrayList<>(0);
  private List<T> dataReadPool;
  /**
   * Records per chunk file; also the amount taken off the unread count when a chunk file cannot be
   * read.
   */
  private int recordLimited = 3000;
  private List<String> tempFileLists = new ArrayList<>(0);
  /**
   * Index into tempFileLists of the next chunk file to load.
   */
  private int filePosition = 0;
  /**
   * Index of the next record to return from dataReadPool.
   */
  private int dataPosition = 0;
  private String tempFilePath = null;
  /**
   * Records left in the current pass; hasNext ends iteration when this reaches zero.
   */
  private int unReadedSize = 0;
  /**
   * Records appended since the last clear; reset restores unReadedSize from it.
   */
  private int totalSize = 0;

  public BigDataIteration(String filePath) {
    // make directory
    tempFilePath = filePath + File.separator + UUID.randomUUID().toString() + File.separator;
    File dirFile = new File(tempFilePath);
    // Returns when the directory already exists or was just created; only a failed mkdirs reaches
    // the error log, and construction still completes.
    if (!(!dirFile.exists() && !dirFile.mkdirs())) {
      return;
    }
    LOGGER.error("make dirs error.");
  }

  @Override
  public void append(T dataRecord) {
    dataWritePool.add(dataRecord);
    // Spills as soon as the buffer reaches the limit: with the default 3000, appending 7000
    // records leaves 0.temp and 1.temp with 3000 each and 1000 still in memory.
    if (dataWritePool.size() >= recordLimited) {
      writeDataToTempFile();
    }
    totalSize++;
    unReadedSize++;
  }

  private void writeDataToTempFile() {
    String fileName = getTempFileName();
    // The buffer is cleared only after a successful write; the file name is recorded either way,
    // so the file index keeps advancing.
    if (writeDataPoolToTempFile(fileName)) {
      releaseDataWritePool();
    }
    tempFileLists.add(fileName);
  }

  private void releaseDataWritePool() {
    dataWritePool.clear();
  }

  /**
   * Loads the next chunk: the next unread temp file if any remain, otherwise a copy of the
   * in-memory records. filePosition advances in finally, so a file that fails to deserialize is
   * skipped, not retried.
   */
  private List<T> loadDataToReadPool() {
    dataReadPool = new ArrayList<>();
    // load data
    if (tempFileLists.isEmpty() || filePosition >= tempFileLists.size()) {
      dataReadPool.addAll(dataWritePool);
      return dataReadPool;
    }

    String currentFileName = tempFileLists.get(filePosition);
    try (InputStream is = Files.newInputStream(Paths.get(currentFileName));
         // 反序列没有做校验, 存在风险导致可以执行本地代码，使用SecureObjectInputStream防止风险
         SecureObjectInputStream ois = new SecureObjectInputStream(is)) {
      DataWritePool<T> readObject = (DataWritePool<T>) ois.readObject();
      dataReadPool.addAll(readObject.getWritePool());
    } catch (IOException | ClassNotFoundException e) {
      LOGGER.error("Read data from temp file list error.", e);
      // A failed file yields an empty pool, and its chunk no longer counts as unread.
      unReadedSize = Math.max(0, unReadedSize - recordLimited);
      return new ArrayList<>();
    } finally {
      filePosition++;
    }
    return dataReadPool;
  }

  private void cleanDataReadPool() {
    dataPosition = 0;
    dataReadPool.clear();
    dataReadPool = null;
  }

  /**
   * Returns records in append order. The current pool is kept while dataPosition is inside it;
   * otherwise the next chunk is loaded. Once the files are used up, each reload yields the
   * in-memory tail again, so callers stop when hasNext returns false.
   */
  public T next() {
    if (dataReadPool == null) {
      dataReadPool = loadDataToReadPool();
    } else if (dataPosition < dataReadPool.size()) {
    } else {
      cleanDataReadPool();
      dataReadPool = loadDataToReadPool();
    }
    // An empty chunk, such as one from a failed file, is skipped by recursing while unread records
    // remain and another source is left.
    if (dataReadPool != null && dataReadPool.isEmpty() && unReadedSize > 0
        && (filePosition < tempFileLists.size() || !dataWritePool.isEmpty())) {
      return next();
    }
    if (dataReadPool == null || dataReadPool.isEmpty()) {
      return null;
    }
    Object t = dataReadPool.get(dataPosition++);
    unReadedSize--;
    return (T) t;
  }

  /**
   * Reaching zero unread records rewinds through reset, so the next pass starts at the first
   * record with no explicit reset; calling hasNext again right after a false result returns true
   * whenever records exist.
   */
  public boolean hasNext() {
    if (unReadedSize == 0) {
      reset();
      return false;
    }
    return true;
  }

  /**
   * Writes the whole buffer as one DataWritePool object with owner read-write and group read-only
   * permissions; returns false on IOException so the caller keeps the buffer.
   */
  private boolean writeDataPoolToTempFile(String fileName) {
    try (OutputStream fos =
        com.misara.cbb.common.util.FileUtil.getSafeOutputStreamPermission(fileName,
            "rw-r-----");
         BufferedOutputStream bos = new BufferedOutputStream(fos);
         ObjectOutputStream oos = new ObjectOutputStream(bos)) {
      DataWritePool<T> dwp = new DataWritePool<>();
      dwp.setWritePool(dataWritePool);
      oos.writeObject(dwp);
      oos.flush();
      return true;
    } catch (IOException e) {
      LOGGER.error("Input data to file error, file io exception.");
      return false;
    }
  }

  public static void closeFileStreamNotThrow(Closeable fis) {
    if (fis != null) {
      try {
        fis.close();
      } catch (IOException e) {
        LOGGER.error("Close outputstream error!");
      }
    }
  }

  private String getTempFileName() {
    return tempFilePath + tempFileLists.size() + ".temp";
  }

  /**
   * Reflects what was appended, not the read position: a fully consumed iterator still reports
   * false until clear.
   */
  public boolean isEmpty() {
    return tempFileLists.isEmpty() && dataWritePool.isEmpty();
  }

  /**
   * clear runs first because File.delete removes a directory only when it is empty.
   */
  public void close() {
    clear();
    if (tempFilePath == null) {
      return;
    }
    if (!new File(tempFilePath).delete()) {
      LOGGER.error("Failed to delete temp file!");
    }
  }

  /**
   * Drops all data: counters, the in-memory buffer and every chunk file; the directory itself
   * remains.
   */
  public void clear() {
    reset();
    unReadedSize = 0;
    totalSize = 0;
    dataWritePool.clear();
    if (tempFilePath == null) {
      return;
    }
    for (String fileName : tempFileLists) {
      if (!new File(fileName).delete()) {
        LOGGER.error("delete tempFileLists file failed");
      }
    }
    tempFileLists.clear();
  }

  /**
   * Rewinds to the first chunk without discarding data, setting the unread count back to the total
   * appended.
   */
  public void reset() {
    filePosition = 0;
    dataPosition = 0;
    unReadedSize = totalSize;
    if (dataReadPool == null) {
      return;
    }
    dataReadPool.clear();
    dataReadPool = null;
  }

  @Override
  protected void finalize() throws Throwable {
    LOGGER.info("Temp file will be released in bigdataiteration finalize method!");
    close();
    super.finalize();
  }

  public int getRecordLimited() {
    return recordLimited;
  }

  /**
   * Applies to chunks written afterwards and to the unread-count adjustment after a failed file
   * read.
   */
  public void setRecordLimited(int recordLimited) {
    this.recordLimited = recordLimited;
  }

  public String getTempFilePath() {
    return tempFilePath;
  }

  /**
   * Later chunk names and close use the new path; no directory is created for it here.
   */
  public void setTempFilePath(String tempFilePath) {
    this.tempFilePath = tempFilePath;
  }
}
