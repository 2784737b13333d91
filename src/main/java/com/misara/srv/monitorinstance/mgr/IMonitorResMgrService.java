/*
 * Declares monitor-resource management: turning raw resource rows into monitor instance resources
 * under per-device count limits, running such resources through a batch worker, and storing,
 * querying and counting monitored instances. Conversion fills caller-supplied lists of successes
 * and errors, and the success list has the element type that batch processing accepts. Key case
 * matters to the row maps these methods read, which is why a key-lowercasing helper is part of the
 * contract.
 */
package com.misara.srv.monitorinstance.mgr;

import com.huawei.bsp.exception.OSSException;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.cbb.common.exception.MisaRaRuntimeException;
import com.misara.cbb.monitorinstance.fourk.WorkDetail;
import com.misara.cbb.monitorinstance.fourk.WorkResult;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;
import com.misara.srv.monitorinstance.common.MonitorInsResPreparer;
import com.misara.srv.monitorinstance.worker.BatchInstanceWorker;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public interface IMonitorResMgrService {
  
  /**
   * Reports its outcome by appending to resources and errors instead of returning it, so both
   * lists must be mutable and non-null.
   */
  void convertToResources(List<K4MonitorInstanceResource> resources,
      List<WorkDetail<K4MonitorInstanceResource>> errors, MonitorInsResPreparer.Operation operation,
      List<Map<String, Object>> resList, Integer toCreatePeriod) throws ServiceException;
  
  WorkResult<K4MonitorInstanceResource> processMonitorResources(
      List<K4MonitorInstanceResource> resources, BatchInstanceWorker.OperationType operationType, String eventId,
      boolean isAutoSave, boolean isForcibleDeletionType) throws OSSException,
          InterruptedException, ExecutionException, ServiceException;
  
  List<Map<String, Object>> queryStartedInstances(String resType, int pageNum, int numPerpage) throws ServiceException;
  
  int getMonitoredResNum(Set<String> resTypes) throws MisaRaRuntimeException, ServiceException;
  
  /**
   * The implementation releases the instance locks of every given entry in a finally block, even
   * when a write fails partway.
   */
  void storeResult2DB(List<Map<String, Object>> toCreateList,List<Map<String, Object>> toUpdateList,
	      List<String> toDeleteList) throws ServiceException;
  
  List<Map<String, Object>> getInstanceDetail(List<String> uuids)throws ServiceException;
  
  /**
   * The implementation changes the given map in place and returns that same map.
   */
  Map<String, Object> toLowerCaseKeyMap(Map<String, Object> map);
}
