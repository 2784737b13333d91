/*
 * Validates and carries out create, update, delete and list requests for named algorithm chains,
 * whose settings are stored as parameter rows through AlgolineDao. Input problems found before any
 * write come back as ERROR responses. A bad parameter value or a failing database call is thrown
 * as AlgolineOperationException, so the surrounding Spring transaction rolls back. Insert and
 * update share one validation pass over the request's parameter map, which checks numeric and
 * CalculateOrientation values by calling their type's valueOf(String) reflectively. Both then
 * flatten the request into rows with modelToEntity.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.service;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.CalculateOrientation;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.dao.AlgolineDao;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.entity.AlgorithmParamEntity;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.exception.AlgolineOperationException;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.util.ResponseUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.vo.AlgolineNameReq;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.vo.AlgorithmParamReq;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.vo.AlgorithmVo;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.parameterregister.ParameterRegister;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datasouceservice.vo.Response;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * algoline的增删改查的业务逻辑
 */
@Component
public class AlgManageService {
    private static final OssLog LOGGER = OssLogFactory.getLogger(AlgManageService.class);
    private static final int ZERO = 0;
    private static final int DEFAULT_PAGE_SIZE = 10;
    private static final int DEFAULT_PAGE_NO = 1;
    /**
     * Separator for joining handler names into the algorithms column, e.g. [x, y] becomes x,y.
     */
    private static final String COMMA = ",";
    /**
     * 数据库交互
     */
    @Autowired
    private AlgolineDao algolineDao;

    /**
     * 新增算法参数
     *
     * @param algorithmParamReq 前端传入的算法参数实体类
     * @return 新增算法参数的响应记录
     */
    @Transactional(rollbackFor = AlgolineOperationException.class)
    public Response insertAlgParams(AlgorithmParamReq algorithmParamReq) {
        LOGGER.info("Begin to insert Algorithm Params");
        // Blank-name and empty-map checks return early before any DAO call, so no rollback is
        // needed for them.
        if (StringUtils.isBlank(algorithmParamReq.getAlgolineName())) {
            LOGGER.error("AlgolineName is empty.");
            return ResponseUtils.newResponse(Response.ResultEnum.ERROR, "AlgolineName is empty.");
        }

        if (MapUtils.isEmpty(algorithmParamReq.getMap())) {
            LOGGER.error("Algorithm parameters is empty.");
            return ResponseUtils.newResponse(Response.ResultEnum.ERROR, "Algorithm parameters is empty.");
        }
        // Trimmed before the existence check and reused as the stored name, so " a " and "a" name
        // the same chain.
        String algolineName = algorithmParamReq.getAlgolineName().trim();
        int effectNum = algolineDao.existAlgoline(algolineName);
        if (effectNum > ZERO) {
            return ResponseUtils.newResponse(Response.ResultEnum.ERROR, "AlgolineName already exists.");
        }

        Map<String, String> map = algorithmParamReq.getMap();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // A blank value stops the request with an ERROR response; since every check runs
            // before the insert, nothing has been written yet.
            if (StringUtils.isBlank(entry.getValue())) {
                return ResponseUtils.newResponse(Response.ResultEnum.ERROR, "Some parameter is empty.");
            }
            // Only parameters whose registered type is a Number subtype or a CalculateOrientation
            // subtype are checked for format; any other type is stored as given.
            Class<?> paramClass = ParameterRegister.getInstance().getClassTypeOfParameter(entry.getKey());
            if (!Number.class.isAssignableFrom(paramClass) && !CalculateOrientation.class.isAssignableFrom(
                    paramClass)) {
                continue;
            }
            // 通过参数类型的valueOf方法校验参数值能否转换
            try {
                // getDeclaredMethod finds only a valueOf declared on paramClass itself. For
                // Integer, "12" passes, while "1.5" makes Integer.valueOf throw
                // NumberFormatException, which invoke wraps in InvocationTargetException and the
                // catch turns into AlgolineOperationException.
                Method valueOfMethod = paramClass.getDeclaredMethod("valueOf", String.class);
                // setAccessible is done under doPrivileged so the reflective call is permitted
                // when a security manager is installed.
                AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                    valueOfMethod.setAccessible(true);
                    return null;
                });
                // Static method, so the target is null; the parsed value is discarded and only
                // whether the call throws matters.
                valueOfMethod.invoke(null, String.valueOf(entry.getValue()));
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                LOGGER.error("Parameter:{} is error.", entry.getKey());
                // The message includes the key and raw value, and the unchecked throw also ends
                // the loop, so later entries are not checked.
                throw new AlgolineOperationException(entry.getKey() + ":" + entry.getValue()
                        + ", paramValue type is illegal.");
            }
        }

        List<AlgorithmParamEntity> algorithmParams = modelToEntity(algorithmParamReq, algolineName);

        try {
            // All rows go in one DAO call; any failure is rethrown as AlgolineOperationException
            // so the transaction rolls back.
            algolineDao.insertAlgorithmParam(algorithmParams);
            return ResponseUtils.newResponse(Response.ResultEnum.OK, "Insert algorithm param successfully.");
        } catch (Exception e) {
            LOGGER.error("Failed to insert algorithm param.", e.getMessage());
            throw new AlgolineOperationException("Failed to insert algorithm param.");
        }
    }

    /**
     * 修改算法参数
     *
     * @param algorithmParamReq 传入的算法参数实体类
     * @return 修改算法参数的响应记录
     */
    @Transactional(rollbackFor = AlgolineOperationException.class)
    public Response updateAlgParams(AlgorithmParamReq algorithmParamReq) {
        LOGGER.info("Begin to update Algorithm Params");
        if (StringUtils.isBlank(algorithmParamReq.getAlgolineName())) {
            LOGGER.error("AlgolineName is empty.");
            return ResponseUtils.newResponse(Response.ResultEnum.ERROR, "AlgolineName is empty.");
        }

        String algolineName = algorithmParamReq.getAlgolineName().trim();
        // The update path requires the chain to exist, the opposite of insert; the name is trimmed
        // the same way.
        int effectNum = algolineDao.existAlgoline(algolineName);
        if (effectNum == ZERO) {
            return ResponseUtils.newResponse(Response.ResultEnum.ERROR, "Algoline does not exist.");
        }

        // Unlike insert there is no empty-map check: an empty map passes validation, produces no
        // rows and still returns OK without touching the database.
        Map<String, String> map = algorithmParamReq.getMap();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (StringUtils.isBlank(entry.getValue())) {
                return ResponseUtils.newResponse(Response.ResultEnum.ERROR, "Some parameter is empty.");
            }
            Class<?> paramClass = ParameterRegister.getInstance().getClassTypeOfParameter(entry.getKey());
            if (!Number.class.isAssignableFrom(paramClass) && !CalculateOrientation.class.isAssignableFrom(
                    paramClass)) {
                continue;
            }
            // 通过参数类型的valueOf方法校验参数值能否转换
            try {
                Method valueOfMethod = paramClass.getDeclaredMethod("valueOf", String.class);
                AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
                    valueOfMethod.setAccessible(true);
                    return null;
                });
                valueOfMethod.invoke(null, String.valueOf(entry.getValue()));
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                LOGGER.error("Parameter:{} is error.", entry.getKey());
                throw new AlgolineOperationException(entry.getKey() + ":" + entry.getValue()
                        + ", paramValue type is illegal.");
            }
        }

        List<AlgorithmParamEntity> algorithmParams = modelToEntity(algorithmParamReq, algolineName);

        try {
            // One update per parameter row; if a later row fails, the thrown
            // AlgolineOperationException rolls back the rows already updated in this transaction.
            for (AlgorithmParamEntity algorithmParamEntity : algorithmParams) {
                algolineDao.updatetAlgorithmParam(algolineName, algorithmParamEntity);
            }
            return ResponseUtils.newResponse(Response.ResultEnum.OK, "update algorithm param successfully.");
        } catch (Exception e) {
            LOGGER.error("Failed to update algorithm param.", e.getMessage());
            throw new AlgolineOperationException("Failed to update algorithm param.");
        }
    }

    /**
     * 删除算法链
     *
     * @param algolineNameReq 需要删除的算法链对象
     * @return 删除算法链的响应记录
     */
    @Transactional(rollbackFor = AlgolineOperationException.class)
    public Response deleteAlgoline(AlgolineNameReq algolineNameReq) {
        LOGGER.info("Begin to delete Algorithm Params");
        if (StringUtils.isBlank(algolineNameReq.getAlgolineName())) {
            LOGGER.error("AlgolineName is empty.");
            return ResponseUtils.newResponse(Response.ResultEnum.ERROR, "AlgolineName is empty.");
        }
        // Here the name is used exactly as received, without the trim applied by insert and
        // update.
        int effectNum = algolineDao.existAlgoline(algolineNameReq.getAlgolineName());
        if (effectNum == ZERO) {
            return ResponseUtils.newResponse(Response.ResultEnum.ERROR, "Algoline does not exist.");
        }

        try {
            // Deletes by chain name only; the existence check above turns a missing chain into an
            // ERROR response before any delete runs.
            algolineDao.deleteAlgoline(algolineNameReq.getAlgolineName());
            return ResponseUtils.newResponse(Response.ResultEnum.OK, "Delete algoline successfully.");
        } catch (Exception e) {
            LOGGER.error("Failed to delete algoline.", e.getMessage());
            throw new AlgolineOperationException("Failed to delete algoline.");
        }
    }

    /**
     * 获取所有算法链
     *
     * @return 获取算法链的响应记录，其中包括所有的算法链名称
     */
    public Response getAlgorithms() {
        LOGGER.info("Begin to get Algorithms");
        // No transaction here; a null or empty result from the DAO is reported as an ERROR
        // response, not as an empty list.
        List<AlgorithmParamEntity> algParamEntities = algolineDao.getAlgoline();
        if (CollectionUtils.isEmpty(algParamEntities)) {
            return ResponseUtils.newResponse(Response.ResultEnum.ERROR, "Failed to get Algorithms.");
        }
        // Builds one AlgorithmVo per returned row holding its group name, sorted by name, e.g.
        // rows b, a give a, b. Rows sharing a group name are not merged here.
        List<AlgorithmVo> algorithmVoList = algParamEntities.stream().map(algorithmParamEntity -> {
            AlgorithmVo algorithmVo = new AlgorithmVo();
            algorithmVo.setAlgorithm(algorithmParamEntity.getGroupName());
            return algorithmVo;
        }).sorted(Comparator.comparing(AlgorithmVo::getAlgorithm)).collect(Collectors.toList());
        return ResponseUtils.newResponse(Response.ResultEnum.OK, "Get Algorithms successfuly", algorithmVoList);
    }

    /**
     * 将算法链参数转换成实体类
     *
     * @param algorithmParamReq 算法参数实体类
     * @param algolineName      算法链名称
     * @return 算法链实体类集合
     */

    private List<AlgorithmParamEntity> modelToEntity(AlgorithmParamReq algorithmParamReq, String algolineName) {
        // Handler names are joined once and copied onto every row, as is isDefault, so each row
        // carries the chain-level data.
        String algorithms = StringUtils.join(algorithmParamReq.getHandlerNames().toArray(), COMMA);
        Integer isDefault = algorithmParamReq.getIsDefault();
        List<AlgorithmParamEntity> entities = new ArrayList<>();
        Map<String, String> map = algorithmParamReq.getMap();

        // One entity per map entry; values were already checked as non-blank by the callers, so
        // String.valueOf leaves them unchanged.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            AlgorithmParamEntity entity = new AlgorithmParamEntity();
            entity.setGroupName(algolineName);
            entity.setIsDefault(isDefault);
            entity.setAlgorithms(algorithms);

            entity.setParamName(entry.getKey());
            entity.setParamValue(String.valueOf(entry.getValue()));
            entities.add(entity);
        }
        return entities;
    }
}
