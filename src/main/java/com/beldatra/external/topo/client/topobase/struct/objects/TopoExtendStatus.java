/*
 * Keeps extended status as a map from String key to int, with -1 returned for absent keys. Callers
 * set or remove single keys, merge another instance in, or take copies through cloneExtendStatus,
 * clone or getAllExtendStatus. Every copy gets its own HashMap, so later changes to one instance
 * do not affect another.
 */
package com.beldatra.external.topo.client.topobase.struct.objects;

import com.beldatra.iview.framework.exception.ImapClientException;
import com.beldatra.iview.util.log.IviewLoggerProxy;

import java.util.HashMap;
import java.util.Map;

public class TopoExtendStatus
  implements Cloneable
{
  private static final IviewLoggerProxy LOGGER = IviewLoggerProxy.getLogger(TopoExtendStatus.class, "TM");
  
  /**
   * Starts with a capacity of four entries; it still grows as keys are added.
   */
  private HashMap<String, Integer> statusMap = new HashMap(4);
  
  public TopoExtendStatus() {}
  
  public boolean isEmpty() {
    return this.statusMap.isEmpty();
  }
  
  public void clear() {
    this.statusMap.clear();
  }
  
  public void setStatus(String key, int val)
  {
    this.statusMap.put(key, Integer.valueOf(val));
  }
  
  public void removeStatue(String key) {
    this.statusMap.remove(key);
  }
  
  /**
   * A stored -1 cannot be told apart from a missing key.
   */
  public int getStatus(String key) {
    Integer val = this.statusMap.get(key);
    if (val == null) {
      return -1;
    }
    return val.intValue();
  }
  
  /**
   * Merges rather than replaces. Keys from the other instance overwrite equal keys here, and keys
   * found only here remain. For example, {a=1, b=2} merged with {b=5} gives {a=1, b=5}. A null or
   * empty argument changes nothing.
   */
  public void setStatus(TopoExtendStatus oExtendStatus)
  {
    if ((oExtendStatus == null) || (oExtendStatus.isEmpty())) {
      return;
    }
    this.statusMap.putAll(oExtendStatus.statusMap);
  }
  
  /**
   * super.clone would share the map reference, so a new HashMap copy replaces it. If cloning
   * fails, a fresh instance is filled the same way, so the result is never null.
   */
  public TopoExtendStatus cloneExtendStatus() {
    TopoExtendStatus extendStatus = null;
    try {
      extendStatus = callSuperClone();
    } catch (ImapClientException ex) {
      extendStatus = new TopoExtendStatus();
    }
    extendStatus.statusMap = new HashMap<String, Integer>(this.statusMap);
    
    return extendStatus;
  }
  
  /**
   * Wraps any clone failure in ImapClientException so cloneExtendStatus can fall back to a new
   * instance.
   */
  private TopoExtendStatus callSuperClone() throws ImapClientException {
    try {
      return (TopoExtendStatus)super.clone();
    } catch (Exception ex) {
      throw new ImapClientException(ex);
    }
  }
  
  /**
   * HashMap.clone is shallow, but Integer values are immutable, so changing the returned map
   * leaves this object untouched.
   */
  public Map<String, Integer> getAllExtendStatus()
  {
    return (Map)this.statusMap.clone();
  }

   /**
    * The result of super.clone is not used; the returned copy comes from cloneExtendStatus, which
    * gives it its own map.
    */
   @Override
   public Object clone() {
      try {
         super.clone();
      } catch (CloneNotSupportedException e) {
         LOGGER.error("", e);
      }

      return this.cloneExtendStatus();
   }
  
  /**
   * Prints "none" for an empty map instead of "{}".
   */
  public String toString()
  {
    if (isEmpty()) {
      return "none";
    }
    return this.statusMap.toString();
  }
}
