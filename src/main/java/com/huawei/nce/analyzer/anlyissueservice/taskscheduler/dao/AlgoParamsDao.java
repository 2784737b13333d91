/*
 * Reads and updates algorithm parameters through MyBatis mappers taken from CommonAbstractDao. A
 * task names its algorithm lines in one comma-separated string. selectByTaskId resolves the task,
 * splits that string, and gathers each line's parameters under a key made of task id and line
 * name. The other methods read or update single parameters by name and turn configuration rows
 * into integer-valued models.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao;

import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.clouddragon.anlyissueservice.model.ParamModel;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.entity.AlgorithmParamEntity;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.ParentTaskInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.mapper.AlgoParamsMapper;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.mapper.TaskMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.stereotype.Repository;

@Repository
public class AlgoParamsDao extends CommonAbstractDao {
    private static final Logger LOGGER = OssLogFactory.getLogger(AlgoParamsDao.class);

    public Map<String, List<AlgorithmParamEntity>> selectByTaskId(String taskId) {
        AlgoParamsMapper algoParamsMapper = getMapper(AlgoParamsMapper.class);
        TaskMapper taskMapper = getMapper(TaskMapper.class);
        ParentTaskInfo taskInfo = taskMapper.queryTaskById(taskId);
        String algorithm = taskInfo.getAlgorithm();
        if (StringUtils.isEmpty(algorithm)) {
            LOGGER.error("taskid : [{}] has no algorithm...", taskId);
            return new HashMap<>(0);
        }
        // Splitting on commas does no trimming, so "a, b" yields " b", and String.split drops
        // trailing empty parts. Example: "algA,algB" for task "t1" gives keys "t1_algA" and
        // "t1_algB".
        String[] algolineNames = algorithm.split(",");
        Map<String, List<AlgorithmParamEntity>> algoParamsEntities = Arrays.stream(algolineNames).map(algolineName -> {
            List<AlgorithmParamEntity> paramEntities = algoParamsMapper.selectByAlgolineName(algolineName);
            return Pair.of(taskId + "_" + algolineName, paramEntities);
        }).collect(Collectors.toMap(Pair::getKey, Pair::getValue));
        return algoParamsEntities;
    }

    public List<AlgorithmParamEntity> selectByAlgolineName(String algolineName) {
        // A null or empty name returns an empty list without touching the database.
        if (StringUtils.isEmpty(algolineName)) {
            LOGGER.error("algoline name is empty.");
            return new ArrayList<>(0);
        }
        AlgoParamsMapper mapper = getMapper(AlgoParamsMapper.class);
        List<AlgorithmParamEntity> paramEntities = mapper.selectByAlgolineName(algolineName);
        LOGGER.info("params of algoline {} is {}", algolineName, JSONObject.toJSON(paramEntities));
        return paramEntities;
    }

    public int updateParamValueByParamName(Integer issueParamValue, String issueParamName) {
        AlgoParamsMapper mapper = getMapper(AlgoParamsMapper.class);
        return mapper.updateParamValueByParamName(issueParamValue, issueParamName);
    }

    public int selectIssueParamValueByParamName(String issueParamName) {
        AlgoParamsMapper mapper = getMapper(AlgoParamsMapper.class);
        AlgorithmParamEntity paramEntity = mapper.selectParamValueByParamName(issueParamName);
        LOGGER.info("entity of param {} is {}", issueParamName, JSONObject.toJSON(paramEntity));
        // The stored value is text and must parse as an int; otherwise NumberFormatException
        // reaches the caller.
        return Integer.parseInt(paramEntity.getParamValue());
    }

    /**
     * Each configuration row becomes a ParamModel with its value parsed to Integer, so one
     * non-numeric value makes the whole call throw.
     */
    public List<ParamModel> selectConfigs() {
        AlgoParamsMapper mapper = getMapper(AlgoParamsMapper.class);
        List<AlgorithmParamEntity> configEntities = mapper.selectConfigs();
        List<ParamModel> configs = new ArrayList<>();
        for (AlgorithmParamEntity configEntity : configEntities) {
            ParamModel paramModel = new ParamModel();
            paramModel.setIssueParamName(configEntity.getParamName());
            paramModel.setIssueParamValue(Integer.valueOf(configEntity.getParamValue()));
            configs.add(paramModel);
        }
        LOGGER.info("Config entities are {}", JSONObject.toJSON(configs));
        return configs;
    }
}
