/*
 * Declares a MyBatis mapper for collection task item rows. Its statements read, count, page,
 * insert, update and delete those rows by task, network element, collection item, type, priority
 * and data source. Each annotated argument reaches the mapped SQL under its @Param name, and
 * several of those names differ from the Java parameter names. The interface keeps no state, and
 * each call runs one mapped statement.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao.mapper;

import com.huawei.nce.tools.networkdataingestionservice.entity.bo.CollectTaskItemBO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskItem2CollectItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.ConflictNeInfoPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemExtendPO;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

/**
 * MyBatis builds the implementation at runtime and matches each statement to a method by its name.
 * Because of that, two overloads of one method name here would share a single statement id.
 */
public interface CollectTaskItemMapper {

    /**
     * The third argument reaches the statement as collectItemUuid, not collectItemId, so the SQL
     * must refer to it by that name.
     */
    List<CollectTaskItemPO> selectByTaskIdAndNeIdAndCollectItemId(@Param("taskId") String taskId,
            @Param("neId") String neId, @Param("collectItemUuid") String collectItemUuid);

    /**
     * The return type is a primitive int. If this is mapped as a select and finds no row, MyBatis
     * throws a binding error instead of returning zero.
     */
    int selectByTaskUuidAndStatus(@Param("collectTaskUuid") String collectTaskUuid, @Param("status") String status);

    /**
     * The whole list is bound under the name collectItemUuids. An empty list is passed through
     * unchanged.
     */
    List<CollectItemExtendPO> selectCollectItemFullInfo(@Param("collectItemUuids") List<String> collectItemUuids);

    int insert(CollectTaskItemPO collectTaskItemPO);

    int update(CollectTaskItemPO collectTaskItemPO);

    /**
     * The result is the number of rows changed, so zero means no row matched the given status
     * target, item and network element.
     */
    int updateCollectItemStatusById(@Param("status") String status, @Param("collectItemUuid") String collectItemUuid,
            @Param("neUuid") String neUuid);

    /**
     * This returns void, so a caller cannot tell how many rows were changed. Because neIds is a
     * Set, the bound collection never holds duplicate identifiers.
     */
    void updateCollectItemStatusByNeInBatch(@Param("taskId") String taskId,
            @Param("neIds") Set<String> neIds, @Param("status") String status);

    int updateItemStatusByTaskId(@Param("collectTaskUuid") String collectTaskUuid, @Param("status") String status);

    int deleteByTaskId(String uuid);

    List<ConflictNeInfoPO> findNeIdListByTaskInfo(@Param("taskId") String taskId,
            @Param("taskStatus") String taskStatus, @Param("collectScene") String collectScene);

    List<String> findWaitingAndRunningTaskListByType(@Param("taskId") String taskId,
            @Param("templateId") String templateId, @Param("itemType") String itemType,
            @Param("priority") String priority);

    /**
     * isSuccess is a primitive boolean, so it always reaches the statement as true or false and
     * never as null.
     */
    int updatePeriodicRounds(@Param("taskId") String taskId, @Param("neId") String neId,
            @Param("collectItemId") String collectItemId, @Param("isSuccess") boolean isSuccess);

    /**
     * The statement reaches the object's fields through the collectTaskItem prefix. The Java
     * argument itemUuidList is exposed as collectItemUuidList.
     */
    int updateCollectItemStatus2RunningInBatch(@Param("collectTaskItem") CollectTaskItemPO collectTaskItemPO,
            @Param("neUuidList") List<String> neUuidList, @Param("collectItemUuidList") List<String> itemUuidList);

    /**
     * This uses the same bindings as the running-status batch update above. The object fields sit
     * under collectTaskItem, and the Java itemUuidList is exposed as collectItemUuidList.
     */
    int updateCollectItemStatusInBatch(@Param("collectTaskItem") CollectTaskItemPO collectTaskItemPO,
            @Param("neUuidList") List<String> neUuidList, @Param("collectItemUuidList") List<String> itemUuidList);

    int updateNeCollectItemStatusByItemBatch(@Param("taskId") String taskId, @Param("status") String status,
            @Param("neUuidList") List<String> neUuidList, @Param("collectItemUuidList") List<String> itemUuidList);

    /**
     * currentPage is a primitive and cannot be null, while pageSize is an Integer and can reach
     * the statement as null.
     */
    List<String> pagingSelectNeIdByTaskId(@Param("taskId") String taskId,
            @Param("currentPage") int currentPage, @Param("pageSize") Integer pageSize,
            @Param("virtualNeList") List<String> virtualNeList);

    List<CollectTaskItemPO> selectCurrentPageCollectTaskItem(@Param("neIds") List<String> currentPageNeIds,
            @Param("taskId") String taskId, @Param("itemType") String itemType);

    /**
     * This takes the same virtualNeList binding as the paging query. A caller that pairs a count
     * with pages should pass the same list to both.
     */
    int countNeIdsByTaskId(@Param("taskId") String taskId,
            @Param("virtualNeList") List<String> virtualNeList);

    int countCollectItemsByItemType(@Param("taskId") String taskId,
            @Param("itemType") String itemType);

    List<CollectTaskItemBO> pagingSelectByItemType(@Param("taskId") String taskId,
            @Param("currentPage") int currentPage, @Param("pageSize") Integer pageSize,
            @Param("itemType") String itemType);

    List<String> selectCollectTaskUuid();

    List<String> selectNeIdsByTaskId(@Param("taskId") String taskId);

    List<String> selectWithoutVirtualNeIdsByTaskId(@Param("taskId") String taskId);

    List<String> selectCollectItemUuidsByTaskIdAndItemType(@Param("taskId") String taskId,
            @Param("itemType") String itemType, @Param("priority") String priority);

    List<String> selectCollectItemUuidsToBeDispatched(@Param("taskId") String taskId,
            @Param("itemType") String itemType, @Param("priority") String priority,
            @Param("templateUuids") List<String> templateUuids);

    List<CollectTaskItemBO> selectByCollectItemNamesAndNeIds(@Param("taskId") String taskId,
            @Param("collectItemNames") List<String> collectItemNames, @Param("neUuids") List<String> neUuids);


    /**
     * This takes a single unannotated String, which the statement may reference under any
     * placeholder name.
     */
    List<CollectTaskItem2CollectItemPO> selectTaskItemAndItemNameByTaskUuid(String uuid);

    List<CollectTaskItemPO> selectTaskItemByTaskUuidAndNeList(@Param("taskId") String taskId,
            @Param("neUuids") List<String> neUuids);

    /**
     * The list is bound as collectTaskItemList, so any iteration in the statement uses that name.
     */
    void updatePeriodicRoundsPreStop(@Param("collectTaskItemList") List<CollectTaskItemPO> collectTaskItemList);

    /**
     * The Java parameter taskId is bound as collectTaskUuid. The statement therefore never sees a
     * placeholder called taskId.
     */
    void updateTaskItemStatusByTaskId(@Param("collectTaskUuid") String taskId, @Param("preStatus")String preStatus,
            @Param("status")String status);

    /**
     * position and maxQueryCiSize are boxed Longs, so either one may reach the statement as null.
     */
    List<CollectTaskItemPO> selectByTaskUuidAndDataSource(@Param("taskId") String taskId,
            @Param("dataSource") String dataSource, @Param("position") Long position,
            @Param("maxQueryCiSize") Long maxQueryCiSize);

    List<String> selectNeListByPriorityStatus(@Param("taskId") String taskId, @Param("priority") String priority,
            @Param("statusList") List<String> statusList);

    /**
     * The return type is Long rather than long, so a null query result reaches the caller as null.
     * Unboxing it without a check throws.
     */
    Long countCISizeByTaskUuidAndDataSource(@Param("taskId") String taskId, @Param("dataSource") String dataSource);

    List<String> selectFinishedNeIdsByTaskId(@Param("taskId")String taskId);

    // 任务中采集成功的ne数量
    int countSuccessNeIdsByTaskId(@Param("taskId")String taskId);

    /**
     * The Java argument dataSource is exposed to the statement as dataSourceType.
     */
    List<String> selectNeIdsByTaskIdAndPriority(@Param("taskId")String taskId, @Param("priority") String priority,
                                               @Param("dataSourceType") String dataSource);

    /**
     * Here too, dataSource is bound as dataSourceType, and the neIds list is bound as neIds.
     */
    List<CollectTaskItemBO> selectTaskItems(@Param("taskId")String taskId, @Param("priority")String priority,
                                            @Param("neIds")List<String> neIds, @Param("dataSourceType")String dataSource);

    /**
     * The Java dataSource is again exposed as dataSourceType.
     */
    List<String> selectNeIdsHasWaitingItems(@Param("taskId") String taskId, @Param("priority")String priority,
                                            @Param("dataSourceType") String dataSource);

    /**
     * This takes a single unannotated String and returns no row count.
     */
    void deleteByCollectItemUuid(String collectItemUuid);

    void deleteByTaskIdAndNeUuids(@Param("taskId") String taskId, @Param("neUuids") List<String> neUuids);

    /**
     * The boxed Long return means a null result comes back as null instead of throwing.
     */
    Long countTaskCIByStatus(@Param("taskId") String taskId, @Param("dataSource") String dataSource,
                             @Param("status") String status);
}
