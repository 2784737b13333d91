/*
 * Parses a UTF-8 CSV file in full inside the constructor. It keeps the optional header as a map
 * from column name to index and hands every data row to a BigDataIteration under the process's
 * temp directory. Callers then iterate readAll and call finish to delete the temp files.
 */
package com.huawei.nce.analyzer.app.sbi.util;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.opencsv.CSVReader;
import com.misara.cbb.common.util.SysEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class CSVReaderEx {
  private static final Logger LOGGER = OssLogFactory.getLogger(CSVReaderEx.class);
  private Map<String, Integer> indexIDMap = new LinkedHashMap<>();
  private BigDataIteration<String[]> bdi;
  boolean containsHead = true;

  public CSVReaderEx(File file) {
    this(file, true);
  }

  public CSVReaderEx(File file, boolean contansHead) {
    this.containsHead = contansHead;
    // Temp chunks go under the var path, then the process name, then temp, with each reader in its
    // own random subdirectory created by BigDataIteration.
    String tempFilePath = SysEnvironment.getVarPath() + File.separator +
                          DefaultEnvUtil.getProcessName() + File.separator + "temp" +
                          File.separator;
    bdi = new BigDataIteration<>(tempFilePath);
    initCSVData(file);
  }

  public Map<String, Integer> getHeader() {
    return indexIDMap;
  }

  /**
   * Returns the shared iterator itself, so every caller reads from the same position.
   */
  public BigDataIteration<String[]> readAll() {
    return bdi;
  }

  private void initCSVData(File file) {
    // A missing path or a directory leaves an empty header and no rows, with no failure.
    if (!file.isFile() || !file.exists()) {
      return;
    }
    try (FileInputStream fis = new FileInputStream(file.getCanonicalPath());
         InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
         CSVReader reader = new CSVReader(isr)) {
      String[] header;
      if (containsHead) {
        header = reader.readNext();
        if (null == header) {
          return;
        }
        // Names are trimmed, and if two columns share a name the later index wins; LinkedHashMap
        // keeps column order, e.g. header "id, name" maps id to 0 and name to 1.
        for (int indexID = 0; indexID < header.length; indexID++) {
          indexIDMap.put(header[indexID].trim(), indexID);
        }
      }
      // Without a header the first line is read as data too.
      for (String[] nextLine = reader.readNext(); nextLine != null; nextLine = reader.readNext()) {
        bdi.append(nextLine);
      }
    } catch (IOException e) {
      // Rows read before an I/O error stay in the iterator; the error is only logged.
      LOGGER.error("parse the csv exception! ", e);
    }
  }

  public void finish() {
    LOGGER.info("Temp file will be released!");
    bdi.close();
  }
}
