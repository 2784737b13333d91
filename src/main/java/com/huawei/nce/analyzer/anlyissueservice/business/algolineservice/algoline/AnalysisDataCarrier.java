/*
 * Shared key-value store passed through every handler of the algorithm line. Handlers read typed
 * inputs with getObj and write outputs with push, pushIfAbsent or the map itself. Lombok supplies
 * accessors, chained setters and a package-private all-args constructor.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception.AlgorithmHandlerException;

import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.experimental.Accessors;

/*************************************************
 * @ClassName: AnalysisDataCarrier
 * @Description: this object will be used in the algoranalys chain as the carrier of task data...
 ************************************************/
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Data
@Accessors(chain = true)
public class AnalysisDataCarrier {

  private static final Logger LOGGER = OssLogFactory.getLogger(AnalysisDataCarrier.class);

  private Map<String,Object> dataMap;

  /**
   * A key mapped to null counts as missing. A value of the wrong class is rejected instead of
   * failing later with a ClassCastException. The error message is prefixed with handlerName.
   */
  public <T> T getObj(Class<T> clazz, String keyName, String handlerName) throws AlgorithmHandlerException {
    Object obj = dataMap.get(keyName);
    if (obj == null){
      throw new AlgorithmHandlerException(handlerName + ": No " + keyName + " found, pls check the input");
    } else if (clazz.isInstance(obj)) {
      return clazz.cast(obj);
    } else {
      throw new AlgorithmHandlerException(handlerName + ": The type of " + keyName + " is different with required");
    }
  }

  /**
   * Lenient variant of getObj: a missing or mistyped value is logged and null is returned instead
   * of an exception being thrown.
   */
  public <T> T getObj(Class<T> clazz, String keyName) {

    T resultInstance = null;
    try{
      resultInstance = getObj(clazz,keyName,"emptyHandlerName");
    }catch(AlgorithmHandlerException e){
      LOGGER.error("target keyName [{}] and class [{}] not exists in the datacarrier...error info: [{}]",
          keyName, clazz.getSimpleName(), e.getMessage());
    }

    return resultInstance;
  }

  /**
   * A carrier built without a map fails here with a clear message rather than a
   * NullPointerException.
   */
  public AnalysisDataCarrier push(String key, Object value) {
    if (dataMap == null) {
      throw new IllegalStateException("datamap is not initialized..pls use AnalysisDataCarrier.Builder to "
          + "build the carrier.");
    }

    dataMap.put(key, value);
    return this;
  }

  /**
   * Unlike push, this has no null-map check, and it keeps any value already stored under key.
   */
  public AnalysisDataCarrier pushIfAbsent(String key, Object value){
    dataMap.putIfAbsent(key,value);
    return this;
  }

  public static AnalysisDataCarrierBuilder builder() {
    return new AnalysisDataCarrierBuilder();
  }
}
