/*
 * Data-access bean for inventory lookups and command records on the inventory datasource. Most
 * methods fetch a DefinedInvQueryMapper through the inherited getMapper and forward one call. The
 * rest add work: ESQM flow reads page through the table in 10000-row pages, ESQM flow writes split
 * ids into 500-id batches, the map form of reverseCommand issues one update per entry, and
 * saveCommandInterface writes through the generic PM mapper. All of them need the MapperManager
 * injected first, or getMapper throws.
 */
package com.huawei.nce.analyzer.inventory.query.dao;

import com.google.common.collect.Lists;
import com.huawei.bsp.as.util.Pair;
import com.huawei.nce.analyzer.common.repository.Pageable;
import com.huawei.nce.analyzer.common.repository.mysql.persistence.PmChangeRecord;
import com.huawei.nce.analyzer.common.repository.mysql.persistence.PmMysqlMapper;
import com.huawei.nce.analyzer.common.repository.pm.CommandPm;
import com.huawei.nce.analyzer.inventory.query.mapper.DefinedInvQueryMapper;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class DefinedInvQueryDao extends InvAbstractDao {

    //每页大小
    private static final int QUERY_PAGE_SIZE = 10000;
    /**
     * Batch size for ESQM flow insert and delete: 1200 ids become three calls with 500, 500 and
     * 200 ids.
     */
    private static final int GROUP_SIZE = 500;

    public String getNodeIdByManagementIp(String managementIp, long noLaterThan) {
        final DefinedInvQueryMapper mapper = this.getMapper(DefinedInvQueryMapper.class);
        return mapper.getNodeIdByManagementIp(managementIp, noLaterThan);
    }

    public List<Map<String, Object>> getIfcIdsByNodeIdAndIfIndexList(
        List<Pair<String, String>> nodeIdAndIfIndexList) {
        // Empty input short-circuits to the immutable Collections.emptyList() without a mapper
        // call.
        if (AnlyCollectionUtils.isEmpty(nodeIdAndIfIndexList)) {
            return Collections.emptyList();
        }

        final DefinedInvQueryMapper mapper = this.getMapper(DefinedInvQueryMapper.class);
        return mapper.getIfcIdsByNodeIdAndIfIndexList(nodeIdAndIfIndexList);
    }

    public String getIfcIdByIfIndex(final String nodeId, final String ifIndex) {
        final DefinedInvQueryMapper mapper = this.getMapper(DefinedInvQueryMapper.class);
        return mapper.getIfcIdByIfIndex(nodeId, ifIndex);
    }

    public List<Map<String, Object>> getNodesByNodeIds(List<String> nodeIds) {
        final DefinedInvQueryMapper mapper = this.getMapper(DefinedInvQueryMapper.class);
        return mapper.getNodesByNodeIds(nodeIds);
    }

    /**
     * Applies the replacement to all given flow ids in a single mapper call, unlike the map
     * overload below.
     */
    public void reverseCommand(final String nowCommand, final String replaceCommand, final Collection<String> flowIds) {
        final DefinedInvQueryMapper mapper = this.getMapper(DefinedInvQueryMapper.class);
        mapper.reverseCommand(nowCommand, replaceCommand, flowIds);
    }

    public void reverseCommand(String nowCommand, String replaceCommand, Map<String, String> esqmMap) {
        final DefinedInvQueryMapper mapper = this.getMapper(DefinedInvQueryMapper.class);
        // One mapper call per map entry, each passing that flow's new parameter; an empty map
        // makes no calls.
        esqmMap.forEach((esqmFlowId, newParam) -> mapper
                .reverseCommandWithParam(nowCommand, replaceCommand, esqmFlowId,
                        newParam));
    }

    public List<Map<String, String>> queryCommands(Collection<String> flowIds) {
        final DefinedInvQueryMapper mapper = this.getMapper(DefinedInvQueryMapper.class);
        return mapper.queryCommands(flowIds);
    }

    /**
     * 逐跳指令查询
     *
     * @return 逐跳指令查询结果
     */
    public List<Map<String, String>> queryAllHopByHopCommands() {
        final DefinedInvQueryMapper mapper = this.getMapper(DefinedInvQueryMapper.class);
        return mapper.queryAllHopByHopCommands();
    }

    public void deleteCommand(List<String> flowIds) {
        final DefinedInvQueryMapper mapper = this.getMapper(DefinedInvQueryMapper.class);
        mapper.deleteCommand(flowIds);
    }

    public void upgradedCommand() {
        final DefinedInvQueryMapper mapper = this.getMapper(DefinedInvQueryMapper.class);
        mapper.upgradedCommand();
    }

    public void saveCommandInterface(CommandPm commandPm) {
        final PmMysqlMapper mapper = this.getMapper(PmMysqlMapper.class);
        PmChangeRecord pmChangeRecord = new PmChangeRecord();
        pmChangeRecord.addCreate(commandPm);
        // Wraps the single command as a create record and directs it at
        // tbl_domain_command_interface before createCommands writes it.
        pmChangeRecord.setCommandTableName("tbl_domain_command_interface");
        mapper.createCommands(pmChangeRecord);
    }

    /**
     * 查询逐跳指令流对象
     *
     * @return 查询结果 flowId
     */
    public List<String> qureyAllHopByHopId() {
        final DefinedInvQueryMapper mapper = this.getMapper(DefinedInvQueryMapper.class);
        return mapper.qureyAllHopByHopId();
    }

    /**
     * 分页查询所有ESQM流的ID
     *
     * @return esqm流的Id
     */
    public List<String> queryAllEsqFlow() {
        DefinedInvQueryMapper mapper = this.getMapper(DefinedInvQueryMapper.class);
        // The total count sizes the Pageable that drives the loop below.
        Integer infoCount = mapper.queryEsqFlowCount();
        ArrayList<String> allEsqFlowIds = new ArrayList<>();
        Pageable page = new Pageable(infoCount, QUERY_PAGE_SIZE);
        // The do-while always runs the query once, even for a count of 0, and the same page object
        // is passed on every turn, so the loop relies on nextPage advancing it in place.
        do {
            List<String> esqmFlowIds = mapper.queryAllEsqFlow(page);
            allEsqFlowIds.addAll(esqmFlowIds);
        } while (page.nextPage().isPresent());
        return allEsqFlowIds;
    }

    /**
     * 批量删除ESQM流对象
     *
     * @param flowIds ESQM流对象的ID
     */
    public void deleteEsqmFlow(List<String> flowIds) {
        DefinedInvQueryMapper mapper = this.getMapper(DefinedInvQueryMapper.class);
        // 转化为500的listList
        List<List<String>> destLists = Lists.partition(flowIds, GROUP_SIZE);
        // 循环删除deleteEsqmFlow
        for (List<String> maxFlowIds : destLists) {
            // Each call gets at most GROUP_SIZE ids; partition returns consecutive views of
            // flowIds, so that list must not change during the loop, and an empty list makes no
            // calls.
            mapper.deleteEsqmFlow(maxFlowIds);
        }
    }

    /**
     * 新增ESQM流对象
     *
     * @param flowIds ESQM流对象的ID
     */
    public void insertEsqmFlow(List<String> flowIds) {
        DefinedInvQueryMapper mapper = this.getMapper(DefinedInvQueryMapper.class);
        // Same 500-id batching as deleteEsqmFlow, with batches sent in order as separate mapper
        // calls.
        List<List<String>> insertFlowIds = Lists.partition(flowIds, GROUP_SIZE);
        for (List<String> maxFlowIds : insertFlowIds) {
            mapper.insertEsqmFlow(maxFlowIds);
        }
    }
}
