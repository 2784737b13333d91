/*
 * Delete operations that ClearDataDao calls, either over everything or for one task id;
 * ClearDataDao logs the returned ints as deleted sizes.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.reset;

public interface ClearDataMapper {
    int deleteEchoAll();

    int deleteKvpAll();

    int deleteTaskAll();

    int deleteKvpByTaskID(String kTaskid);

    int deleteTaskByTaskID(String kTaskId);

}
