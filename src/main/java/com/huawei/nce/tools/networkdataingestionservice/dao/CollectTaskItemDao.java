/*
 * Forwards collect task item queries and updates to MyBatis-style mappers: each public method
 * fetches a mapper through DaoHelper.getInstance().getMapper and passes its arguments on
 * unchanged, returning the mapper's result, or nothing for the void methods. Most methods use
 * CollectTaskItemMapper, and only the three task-and-template methods at the end use
 * CollectTaskItemExportMapper. The mapper is looked up again on every call, against the database
 * name in DBConstant, and nothing is cached or shared between methods. Calls work only once Spring
 * has run DaoHelper.init, which replaces the static instance with the injected bean that holds the
 * MapperManager. The only result conversion is the null-to-zero count near the end.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao;

import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTaskItemExportMapper;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTaskItemMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.bo.CollectTaskItemBO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.ConflictNeInfoPO;

import java.util.List;
import java.util.Set;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

/**
 * 采集任务项数据Dao
 * 封装采集任务项的增删改查功能
 */
@Component
public class CollectTaskItemDao {

    /**
     * 根据任务ID查询所有采集项记录
     * @param collectTaskUuid - 采集任务ID
     * @return 该任务下的采集项记录列表
     */
    public List<CollectTaskItemPO> selectByTaskUuid(String collectTaskUuid) {
        // Shares one mapper statement with selectByTaskIdAndNeId and
        // selectByTaskIdAndCollectItemId, and here both the NE and the collect item arguments are
        // null. Any change to how that statement treats null criteria changes all three methods.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
            .selectByTaskIdAndNeIdAndCollectItemId(collectTaskUuid, null, null);
    }

    /**
     * 根据任务ID和资源ID查询采集项
     * @param taskId - 采集任务ID
     * @param neId - 资源ID
     * @return 符合条件的采集项记录列表
     */
    public List<CollectTaskItemPO> selectByTaskIdAndNeId(String taskId, String neId) {
        // Uses the same statement as selectByTaskUuid, with the NE filled in and the collect item
        // argument left null.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
            .selectByTaskIdAndNeIdAndCollectItemId(taskId, neId, null);
    }

    /**
     * 根据任务Uuid和采集状态查询采集项
     * @param collectTaskUuid - 采集任务Uuid
     * @param status - 采集状态
     * @return 采集项数量
     */
    public int selectByTaskUuidAndStatus(String collectTaskUuid, String status) {
        // Despite the select prefix, the result is an int, the item count the mapper returns for
        // this task and status, not a list of rows.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .selectByTaskUuidAndStatus(collectTaskUuid, status);
    }

    /**
     * 更新采集项数据
     * @param collectTaskItemPO - 采集项数据
     * @return 更新数量
     */
    public int update(CollectTaskItemPO collectTaskItemPO) {
        // The whole PO goes to the mapper, and the mapper statement decides which of its fields
        // are written. The returned int is the statement's update count.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class).update(collectTaskItemPO);
    }

    /**
     * 根据采集项ID和资源ID更新采集项状态
     * @param status - 采集状态
     * @param collectItemUuid - 采集项ID
     * @param neUuid - 资源ID
     * @return 更新数量
     */
    public int updateCollectItemStatusById(String status, String collectItemUuid, String neUuid) {
        // The argument order is status, then collect item uuid, then NE uuid. All three are
        // strings, so a call that swaps the two uuids still compiles.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .updateCollectItemStatusById(status, collectItemUuid, neUuid);
    }

    /**
     * 根据任务ID和资源ID批量更新任务项状态
     * @param taskId - 采集任务Id
     * @param neIds - 资源列表
     * @param status - 状态
     */
    public void updateCollectItemStatusByNeInBatch(String taskId, Set<String> neIds, String status) {
        // The NE set is handed to the mapper as is and the update count is dropped, so callers
        // cannot tell how many items changed.
        DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .updateCollectItemStatusByNeInBatch(taskId, neIds, status);
    }

    /**
     * 更新采集任务项状态
     * @param collectTaskUuid - 采集任务Uuid
     * @param status - 更新采集状态
     * @return 采集任务数量
     * @throws DataAccessException - 数据访问异常
     */
    public int updateStatusByTaskId(String collectTaskUuid, String status) throws DataAccessException {
        // DataAccessException is Spring's unchecked exception, so the throws clause only documents
        // the failure and callers are not forced to catch it.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .updateItemStatusByTaskId(collectTaskUuid, status);
    }

    /**
     * 按 taskId 删除采集项
     * @param taskId - 采集任务ID
     * @return 删除采集项数目
     */
    public int deleteByTaskId(String taskId) {
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class).deleteByTaskId(taskId);
    }

    /** 根据任务信息查询资源冲突信息 */
    public List<ConflictNeInfoPO> findNeIdListByTaskInfo(String taskId, String taskStatus, String collectScene) {
        // The result rows are ConflictNeInfoPO objects that the mapper builds from the task id,
        // task status and collect scene.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .findNeIdListByTaskInfo(taskId, taskStatus, collectScene);
    }

    /**
     * 按采集项类型查询等待中和执行中的任务列表
     * @param taskId -采集任务ID
     * @param templateId -模板ID
     * @param itemType -采集项类型
     * @param priority -优先级
     * @return 查询结果列表
     */
    public List<String> findWaitingAndRunningTaskListByType(String taskId, String templateId,
                                                        String itemType, String priority) {
        // All four filters go straight to the mapper, and the result is a list of strings, not
        // item objects.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .findWaitingAndRunningTaskListByType(taskId, templateId, itemType, priority);
    }

    /** 采集任务执行一轮后更新执行轮数和更新成功轮数 */
    public int updatePeriodicRounds(String taskId, String neId, String collectItemId, boolean isSuccess) {
        // isSuccess reaches the mapper unchanged together with the task, NE and collect item ids,
        // and the mapper's int result is returned.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .updatePeriodicRounds(taskId, neId, collectItemId, isSuccess);
    }

    /** 更新状态到采集中 */
    public int updateCollectItemStatus2RunningInBatch(CollectTaskItemPO collectTaskItemPO, List<String> neUuidList,
                                         List<String> collectItemUuidList) {
        // The field values travel in the single PO, with the NE and collect item uuid lists passed
        // alongside it. All three arguments reach the mapper unchanged.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .updateCollectItemStatus2RunningInBatch(collectTaskItemPO, neUuidList, collectItemUuidList);
    }

    /** 更新采集状态 */
    public int updateCollectItemStatusInBatch(CollectTaskItemPO collectTaskItem, List<String> neUuidList,
                                         List<String> collectItemUuidList) {
        // Takes the same three arguments as updateCollectItemStatus2RunningInBatch but runs a
        // different mapper statement, so the two can change independently.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .updateCollectItemStatusInBatch(collectTaskItem, neUuidList, collectItemUuidList);
    }

    /** 根据任务项uuid批量更新采集项状态 */
    public int updateNeCollectItemStatusByItemBatch(String taskId, String status, List<String> neUuidList, List<String> collectItemUuidList) {
        // Unlike the two PO-based batch updates, the task id and status are passed as plain
        // strings next to the NE and collect item uuid lists.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .updateNeCollectItemStatusByItemBatch(taskId, status, neUuidList, collectItemUuidList);
    }

    /** 根据任务uuid统计neId数量 */
    public int countNeIdsByTaskId(String taskId, List<String> virtualNeList){
        // virtualNeList is forwarded with the task id. pagingSelectNeIdByTaskId takes the same
        // list, so a count and its pages agree only when both calls get the same list.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class).countNeIdsByTaskId(taskId, virtualNeList);
    }

    /** 分页查询采集任务项中的neId */
    public List<String> pagingSelectNeIdByTaskId(String taskId, int offsets, Integer limit, List<String> virtualNeList) {
        // offsets and limit reach the mapper exactly as given, and no page-to-offset arithmetic
        // happens here.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class).pagingSelectNeIdByTaskId(taskId, offsets, limit, virtualNeList);
    }

    /** 查询指定任务涉及的NE ID列表 */
    public List<String> selectNeIdsByTaskId(String taskId) {
        // Companion of selectWithoutVirtualNeIdsByTaskId. The two differ only in which mapper
        // statement runs.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class).selectNeIdsByTaskId(taskId);
    }

    /** 查询指定任务涉及的NE ID列表（虚拟NE除外） */
    public List<String> selectWithoutVirtualNeIdsByTaskId(String taskId) {
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class).selectWithoutVirtualNeIdsByTaskId(taskId);
    }
    /** 获取当前界面的 collect_task_item */
    public List<CollectTaskItemPO> selectCurrentPageCollectTaskItem(List<String> neIds, String taskId,
                                                              String itemType) {
        // Takes the NE ids of the rows currently shown along with the task and item type. The list
        // is neither split nor checked before the mapper gets it.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .selectCurrentPageCollectTaskItem(neIds, taskId, itemType);
    }

    /**
     * 统计指定类型的采集项数量
     * @param taskId-采集任务uuid
     * @param itemType-采集项类型
     */
    public int countCollectItemsByItemType(String taskId, String itemType) {
        // Count counterpart to pagingSelectByItemType for the same task and item type.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .countCollectItemsByItemType(taskId, itemType);
    }

    /**
     * 分页查询采集项
     * @param taskId-采集任务uuid
     * @param currentPage-当前页
     * @param pageSize-页面大小
     * @param itemType-采集项类型
     */
    public List<CollectTaskItemBO> pagingSelectByItemType(String taskId, int currentPage,
                                                                    Integer pageSize, String itemType) {
        // currentPage and pageSize reach the mapper exactly as given. Nothing here converts the
        // page number into a row offset.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .pagingSelectByItemType(taskId, currentPage, pageSize, itemType);
    }

    /**
     * 查询所有采集任务Uuid
     * @return 所有采集任务uuid
     */
    public List<String> selectCollectTaskUuid() {
        // Takes no filter, so every task uuid the statement yields is returned.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class).selectCollectTaskUuid();
    }

    /**
     * 根据任务ID、采集项类型和优先级查询采集项uuid
     *
     * @param collectTaskId  collectTaskId
     * @param itemType       itemType
     * @param priority       priority
     * @return List<String>
     */
    public List<String> selectCollectItemUuidsByTaskIdAndItemType(String collectTaskId, String itemType,
                                                                  String priority) {
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .selectCollectItemUuidsByTaskIdAndItemType(collectTaskId, itemType, priority);
    }

    /**
     * 根据采集taskId，采集项Id查询
     * @param taskId -采集项taskId
     * @param collectItemId -采集项Id
     * @return 采集项信息
     */
    public List<CollectTaskItemPO> selectByTaskIdAndCollectItemId(String taskId, String collectItemId) {
        // The third use of the shared selectByTaskIdAndNeIdAndCollectItemId statement, this time
        // with the NE argument null and the collect item id set.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .selectByTaskIdAndNeIdAndCollectItemId(taskId, null, collectItemId);
    }

    /**
     * 查询给定设备与指标组关系
     * @param taskId - 采集任务ID
     * @param collectItemNames - 指标组名称
     * @param neUuids - 设备uuid
     * @return 采集任务项列表
     */
    public List<CollectTaskItemBO> selectByCollectItemNamesAndNeIds(String taskId,
                                                                       List<String> collectItemNames,
                                                                       List<String> neUuids) {
        // Both the name list and the NE uuid list go to the mapper together with the task id. The
        // results are CollectTaskItemBO objects rather than PO objects.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .selectByCollectItemNamesAndNeIds(taskId, collectItemNames, neUuids);
    }

    /**
    * 更新指标组轮询轮数
    * @param collectTaskItemList -采集任务项列表
    */
    public void updatePeriodicRoundsPreStop(List<CollectTaskItemPO> collectTaskItemList) {
        // The whole item list is handed over in one call, and no count comes back.
        DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .updatePeriodicRoundsPreStop(collectTaskItemList);
    }

    /**
     * 更新采集项状态
     * @param collectTaskUuid - 采集任务ID
     * @param preStatus - 原始采集状态
     * @param status - 更新采集状态
     * @throws DataAccessException - 数据访问异常
     */
    public void updateTaskItemStatusByTaskId(String collectTaskUuid, String preStatus, String status)
            throws DataAccessException {
        // Unlike updateStatusByTaskId, this also passes preStatus, the status the items are
        // expected to have before the change, and it returns nothing.
        DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .updateTaskItemStatusByTaskId(collectTaskUuid, preStatus, status);
    }

    /**
     * 根据 CollectTaskUuId 和 DataSource 查询采集项
     *
     * @param taskId         taskId
     * @param dataSource     dataSource
     * @param position       position
     * @param maxQueryCiSize maxQueryCiSize
     */
    public List<CollectTaskItemPO> selectByTaskUuidAndDataSource(String taskId, String dataSource, Long position,
        Long maxQueryCiSize) {
        // position and maxQueryCiSize are boxed Longs passed through unchanged, so the caller
        // drives paging by position.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .selectByTaskUuidAndDataSource(taskId, dataSource, position, maxQueryCiSize);
    }

    /**
     * 根据 CollectTaskUuId、statusList 和 Priority 查询采集项涉及的设备
     *
     * @param taskId     taskId
     * @param priority   priority
     * @param statusList statusList
     */
    public List<String> selectNeListByPriorityStatus(String taskId, String priority, List<String> statusList) {
        // statusList is forwarded whole with the task id and priority, and the result is NE ids as
        // strings.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .selectNeListByPriorityStatus(taskId, priority, statusList);
    }


    /**
     * 根据 CollectTaskUuId 和 DataSource 统计采集项大小
     *
     * @param taskId     taskId
     * @param dataSource dataSource
     */
    public Long countCISizeByTaskUuidAndDataSource(String taskId, String dataSource) {
        // Unlike countByTaskAndTemplateId, the boxed Long is returned as is, so a null from the
        // mapper reaches the caller.
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .countCISizeByTaskUuidAndDataSource(taskId, dataSource);
    }

    /**
     * 查询已完成的资源列表
     * @param taskId - 任务Id
     * @return 已完成的资源Id
     */
    public List<String> selectFinishedNeIdsByTaskId(String taskId) {
        return DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .selectFinishedNeIdsByTaskId(taskId);
    }

    /**
     * 根据采集项uuid删除
     * @param collectItemUuid 采集项uuid
     */
    public void deleteByCollectItemUuid(String collectItemUuid) {
        // Deletes by collect item uuid alone, without a task id, and returns no count.
        DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .deleteByCollectItemUuid(collectItemUuid);
    }

    /**
     * 根据工程id和选定的模板来获得neUuid列表
     *
     * @param taskId       工程id
     * @param templateId   选定的模板id
     */
    public List<String> getNeUuidsByTaskAndTemplate(String taskId, String templateId) {
        // The first of three methods that use CollectTaskItemExportMapper instead of
        // CollectTaskItemMapper.
        return DaoHelper.getInstance().getMapper(CollectTaskItemExportMapper.class)
                .getNeUuidsByTaskAndTemplate(taskId, templateId);
    }

    /**
     * 根据工程id和选定的模板统计数量
     *
     * @param taskId       工程id
     * @param templateId   选定的模板id
     */
    public int countByTaskAndTemplateId(String taskId, String templateId) {
        Integer res = DaoHelper.getInstance().getMapper(CollectTaskItemExportMapper.class)
                .countByTaskAndTemplateId(taskId, templateId);
        // A null Integer from the mapper becomes 0 here. For example, a null result returns 0
        // instead of throwing NullPointerException when unboxed to int.
        return res == null ? 0 : res;
    }

    /**
     * 根据工程id和选定的模板分页查询采集任务项
     *
     * @param taskId       工程id
     * @param templateId   选定的模板id
     * @param pageSize     pageSize
     * @param limitCount   limitCount
     */
    public List<CollectTaskItemPO> getCollectTaskByTaskAndTemplate(String taskId, String templateId,
                                                                   int pageSize, int limitCount) {
        // pageSize and limitCount are passed in that order with no arithmetic, so the mapper
        // statement fixes what each one means.
        return DaoHelper.getInstance().getMapper(CollectTaskItemExportMapper.class)
                .getCollectTaskByTaskAndTemplate(taskId, templateId, pageSize, limitCount);
    }
}
