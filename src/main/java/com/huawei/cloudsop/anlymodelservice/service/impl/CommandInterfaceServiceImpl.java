/*
 * Reads, counts, saves, rewrites and deletes hop-by-hop interface commands through two inventory
 * DAOs. queryNeedClearCommand builds a TinyF where clause from the SQL fragments below to select
 * IFIT_HOPBYHOP_ENABLE rows whose activation window has passed, and returns their raw param
 * strings. The write and delete methods return without calling the DAO when given an empty
 * collection or map. clearEsqmFlow compares the results of two DAO queries in memory to find flows
 * that no command still refers to.
 */
package com.huawei.cloudsop.anlymodelservice.service.impl;

import com.huawei.cloudsop.anlymodelservice.model.hopbyhop.MonitorInstanceCommonParam;
import com.huawei.cloudsop.anlymodelservice.service.ICommandInterfaceService;
import com.huawei.nce.analyzer.common.repository.pm.CommandPm;
import com.huawei.nce.analyzer.inventory.query.MonitorInvQueryCondition;
import com.huawei.nce.analyzer.inventory.query.dao.DefinedInvQueryDao;
import com.huawei.nce.analyzer.inventory.query.dao.MonitorInvQueryDao;
import com.huawei.nce.analyzer.tinyf.model.processed.filter.TinyFQuerySQL;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CommandInterfaceServiceImpl implements ICommandInterfaceService {
    private static final Logger LOGGER = LoggerFactory.getLogger(CommandInterfaceServiceImpl.class);
    /**
     * Command id that filters both the expiry query and the count.
     */
    public static final String IFIT_HOPBYHOP_ENABLE = "IFIT_HOPBYHOP_ENABLE";
    public static final String IFIT_MEASURE_ENABLE = "IFIT_MEASURE_ENABLE";
    /**
     * SQL fragment that takes exactly 13 characters after 'createTime=' in param and casts them to
     * bigint, so the timestamp is expected to be a 13-digit value.
     */
    private static final String PARAM_TIMESTAMP = "cast( substr( param, instr( param, 'createTime=' )"
            + "+ length( 'createTime=' ), 13 ) as bigint)";
    /**
     * Position of the first character of the activateSeconds value inside param.
     */
    private static final String ACTIVE_SECOND_START_INDEX =
            "INSTR( param, 'activateSeconds=' )+ LENGTH( 'activateSeconds=' )";
    /**
     * Length of the activateSeconds value, found as the offset of the first comma after the value,
     * minus one. Example: for param 'activateSeconds=600,createTime=...' the comma is at offset 4
     * of the remainder, giving length 3 and value '600'. The value therefore has to be followed by
     * a comma.
     */
    private static final String ACTIVE_SECOND_LENGTH = "INSTR( "
            + "substr( param, INSTR( param, 'activateSeconds=' )+LENGTH( 'activateSeconds=' )), ',' )"
            + "-1";
    /**
     * Joins the start and length above into the activateSeconds value, cast to bigint.
     */
    private static final String PARAM_ACTIVE_SECOND = "cast( substr( param, "
            + ACTIVE_SECOND_START_INDEX + "," + ACTIVE_SECOND_LENGTH + ") as bigint)";
    /**
     * The caller puts the current time in front, giving
     * "<now> > activateSeconds * 1000 + createTime".
     * Example: now 700000, activateSeconds 600, createTime 4000 gives 700000 > 604000, so the row is
     * selected.
     */
    private static final String PART_OF_WHERE = " > " + PARAM_ACTIVE_SECOND + " * 1000 + " + PARAM_TIMESTAMP;

    /**
     * Runs the filtered command query and the command count.
     */
    @Autowired
    private MonitorInvQueryDao monitorInvQuery;

    /**
     * Saves, rewrites, deletes and lists commands, and lists and deletes esqm flows.
     */
    @Autowired
    private DefinedInvQueryDao definedInvQueryDao;

    /**
     * 查询需要清除的命令
     *
     * @param solution solution
     * @return 命令列表
     */
    @Override
    public List<String> queryNeedClearCommand(String solution) {
        // Reads only the param column of interface commands for the given solution.
        MonitorInvQueryCondition invCondition = new MonitorInvQueryCondition(
                solution, "interface", Collections.singletonList("param"));
        invCondition.setCommandIds(Collections.singletonList(IFIT_HOPBYHOP_ENABLE));
        TinyFQuerySQL tq = new TinyFQuerySQL();
        // The current time is concatenated in as a literal, so the cutoff is fixed when the query
        // is built, not when it runs.
        String filter = System.currentTimeMillis() + PART_OF_WHERE;
        // The INSTR check limits the result to rows whose param contains activateSeconds.
        tq.setWhereClause(" INSTR( param, 'activateSeconds=' )>0 and " + filter);
        invCondition.setTinyFQuerySql(tq);
        List<Map<String, Object>> list = monitorInvQuery.queryCommandByFilter(invCondition);
        // A null DAO result is treated as no commands, and a row without param maps to an empty
        // string instead of null.
        if (Objects.isNull(list)) {
            return Collections.emptyList();
        }
        return list.stream()
                .map(command -> MapUtils.getString(command, "param", ""))
                .collect(Collectors.toList());
    }

    /**
     * 查询按跳端口数量
     *
     * @param commonParam 公共参数
     * @return 按跳端口数量
     */
    @Override
    public long queryCommandCount(MonitorInstanceCommonParam commonParam) {
        // Counts IFIT_HOPBYHOP_ENABLE interface commands for the solution without an expiry
        // filter, so active and expired commands are both counted.
        MonitorInvQueryCondition invCondition = new MonitorInvQueryCondition(
                commonParam.getSolution(), "interface",
                Arrays.asList("objectId", "app", "param"));
        invCondition.setCommandIds(Arrays.asList(IFIT_HOPBYHOP_ENABLE));
        return monitorInvQuery.queryCommandCountByFilter(invCondition);
    }

    @Override
    public void saveCommand(CommandPm commandPm) {
        LOGGER.info("saveCommandInterface app:{}", commandPm.getApp());
        definedInvQueryDao.saveCommandInterface(commandPm);
    }

    @Override
    public void reverseCommand(String nowCommand, String replaceCommand, Collection<String> flowIds) {
        // A null or empty id collection returns early, so the DAO is not called and nothing is
        // logged.
        if (AnlyCollectionUtils.isEmpty(flowIds)) {
            return;
        }
        LOGGER.info("reverseCommand flowIds:{}", flowIds);
        definedInvQueryDao.reverseCommand(nowCommand, replaceCommand, flowIds);
    }

    @Override
    public void reverseCommand(String nowCommand, String replaceCommand, Map<String, String> flowId2NewParams) {
        // This overload passes new params per flow id; an empty map returns without calling the
        // DAO.
        if (MapUtils.isEmpty(flowId2NewParams)) {
            return;
        }
        LOGGER.info("reverseCommand flowId2NewParams:{}", flowId2NewParams);
        definedInvQueryDao.reverseCommand(nowCommand, replaceCommand, flowId2NewParams);
    }

    @Override
    public List<Map<String, String>> queryCommands(Collection<String> flowIds) {
        // Empty input gives an empty list without querying.
        if (AnlyCollectionUtils.isEmpty(flowIds)) {
            return Collections.emptyList();
        }
        return definedInvQueryDao.queryCommands(flowIds);
    }

    @Override
    public List<Map<String, String>> queryAllCommands() {
        return definedInvQueryDao.queryAllHopByHopCommands();
    }

    @Override
    public void deleteCommand(List<String> flowIds) {
        if (AnlyCollectionUtils.isEmpty(flowIds)) {
            return;
        }
        LOGGER.info("deleteCommand flowIds:{}", flowIds);
        definedInvQueryDao.deleteCommand(flowIds);
    }

    /**
     * Deletes esqm flows that no hop-by-hop command refers to through its app value. Example:
     * flows [f1, f2, f3] and command apps [f2] leave [f1, f3] to delete. If no commands exist at
     * all, it returns without deleting anything, so unreferenced flows are kept in that case.
     */
    public void clearEsqmFlow() {
        List<String> flowIds = definedInvQueryDao.queryAllEsqFlow();
        if (AnlyCollectionUtils.isEmpty(flowIds)) {
            return;
        }
        List<Map<String, String>> commandInterfaceParams = queryAllCommands();
        if (AnlyCollectionUtils.isEmpty(commandInterfaceParams)) {
            return;
        }
        List<String> existFlowIds = commandInterfaceParams.stream().map(command -> command.get("app"))
                .collect(Collectors.toList());
        // removeAll changes the list returned by queryAllEsqFlow in place, so that list must be
        // modifiable.
        flowIds.removeAll(existFlowIds);
        if (AnlyCollectionUtils.isEmpty(flowIds)) {
            return;
        }
        definedInvQueryDao.deleteEsqmFlow(flowIds);
    }
}
