/*
 * Serializable wrapper around one list of records, so a whole buffered chunk is written to and
 * read from a temp file as one object.
 */
package com.huawei.nce.analyzer.app.sbi.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataWritePool<T> implements Serializable {
  private static final long serialVersionUID = -3764009856108832414L;

  private List<T> writePool = new ArrayList<>(0);

  public List<T> getWritePool() {
    return writePool;
  }

  public void setWritePool(List<T> writePool) {
    this.writePool = writePool;
  }
}
