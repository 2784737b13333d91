/*
 * Serializable holder of a single string-to-string map of resource keys. The map starts empty and
 * is shared with callers through its getter.
 */
package com.huawei.nce.collector.snmp.agenttask;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NeFilterResource implements Serializable {

  private static final long serialVersionUID = 5728538583261542929L;
  private Map<String, String> resKeyMap = new HashMap<>();

  public Map<String, String> getResKeyMap() {
    return resKeyMap;
  }

  public void setResKeyMap(Map<String, String> resKeyMap) {
    this.resKeyMap = resKeyMap;
  }
}
