/*
 * Base for configuration queries that first resolve matching inventory instance IDs and then turn
 * loaded objects into responses. queryInvIds parses the request filter, runs an inventory query
 * that fetches only res_ins_id with the requested paging and ordering, and returns the distinct
 * IDs. Subclasses load aggregate roots for those IDs and pass them to buildConfigQueryResult.
 * queryConfigDataByConfigName takes its own path: it skips the inventory query, resolves each
 * requested config name against the entity metadata of the measurable type, and groups the stored
 * config rows per name. Failures are reported through the response status and error message rather
 * than thrown.
 */
package com.huawei.cloudsop.anlymodelservice.service.configquery;

import com.alibaba.fastjson.JSONObject;
import com.huawei.cloudsop.anlymodelservice.model.ConfigQueryByObjectReq;
import com.huawei.cloudsop.anlymodelservice.model.ConfigQueryByObjectResp;
import com.huawei.cloudsop.anlymodelservice.model.ConfigQueryReq;
import com.huawei.cloudsop.anlymodelservice.model.ConfigQueryResp;
import com.huawei.cloudsop.anlymodelservice.model.ConfigResMap;
import com.huawei.cloudsop.anlymodelservice.model.LimitCondition;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto.ObjectConfigItem;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto.ObjectConfigItems;
import com.huawei.cloudsop.anlymodelservice.model.OrderCondition;
import com.huawei.nce.analyzer.common.domainservice.QueryDomainService;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.metadata.AggregateMetaInfoMgr;
import com.huawei.nce.analyzer.common.model.metadata.ConfigMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.EntityMetaInfo;
import com.huawei.nce.analyzer.common.repository.EnumOrderType;
import com.huawei.nce.analyzer.common.repository.Pageable;
import com.huawei.nce.analyzer.common.repository.RepositoryRegister;
import com.huawei.nce.analyzer.common.repository.mysql.PmMysqlConverter;
import com.huawei.nce.analyzer.common.repository.mysql.persistence.ConfigConditionContext;
import com.huawei.nce.analyzer.commoninterface.tinyf.ITinyFInvQuery;
import com.huawei.nce.analyzer.config.IConfigMgmt;
import com.huawei.nce.analyzer.inventory.query.InvQueryCondition;
import com.huawei.nce.analyzer.inventory.query.InvQueryResult;
import com.huawei.nce.analyzer.tinyf.model.processed.filter.TinyFQuerySQL;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;

/**
 * Subclasses supply queryConfigData; the protected injected members are there for their use.
 */
public abstract class AbstractConfigQuery implements IConfigQuery {
    /**
     * Inventory property holding the instance ID; it is the only property the inventory query asks
     * for and the key read back from each result row.
     */
    private static final String INV_ID_RES_INS_ID = "res_ins_id";
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractConfigQuery.class);

    @Autowired
    protected RepositoryRegister repositoryRegister;

    @Autowired
    protected ITinyFInvQuery iTinyFInvQuery;

    @Autowired
    protected QueryDomainService queryDomainService;

    @Autowired
    protected AggregateMetaInfoMgr metaInfoMgr;

    /**
     * Used only by queryConfigDataByConfigName to read stored config rows.
     */
    @Autowired
    private IConfigMgmt configMgmtDao;

    @Autowired
    private PmMysqlConverter pmMysqlConverter;

    /**
     * 根据过滤条件查找符合条件res_ins_id的Collection
     *
     * @param configQueryReq 查询命令
     * @return Collection<String> invIds
     */
    Collection<String> queryInvIds(ConfigQueryReq configQueryReq) {
        // The condition carries the request's solution, measurable type, filter, limit, order and
        // timestamp, so paging applies to instance IDs, not to configs.
        InvQueryCondition invQueryCondition = composeInvQueryCondition(configQueryReq);
        InvQueryResult queryResult = queryDomainService.queryInvData(invQueryCondition);
        // A null result becomes an empty list so callers treat it as no match, and the subclasses
        // then answer FAIL.
        if (queryResult == null) {
            LOGGER.error("inv queryResult is null,configQueryReq：{}", JsonUtils.toJson(configQueryReq));
            return Collections.emptyList();
        }
        List<Map<String, Object>> tmpInvList = queryResult.getInvs();
        // Rows without res_ins_id are dropped and the rest are collected into a Set, so duplicates
        // collapse; rows with IDs a, a and none give the single ID a.
        return tmpInvList.stream()
            .map(node -> node.get(INV_ID_RES_INS_ID))
            .filter(Objects::nonNull)
            .map(Object::toString)
            .collect(Collectors.toSet());
    }

    private InvQueryCondition composeInvQueryCondition(ConfigQueryReq invReq) {
        String solutionId = invReq.getSolution();
        String measurableType = invReq.getMeasurableType();
        // The filter string is parsed within the scope of the solution and measurable type before
        // it is attached to the condition.
        TinyFQuerySQL querySql = iTinyFInvQuery.parseQuerySql(solutionId, measurableType, invReq.getFilter());
        List<String> queryPpyNameList = Collections.singletonList(INV_ID_RES_INS_ID);
        LimitCondition limit = invReq.getLimit();
        List<OrderCondition> orderList = invReq.getOrder();
        InvQueryCondition invQueryCondition = new InvQueryCondition(solutionId, measurableType, queryPpyNameList,
            pmMysqlConverter);
        invQueryCondition.setTinyFQuerySql(querySql);
        invQueryCondition.setTimestamp(invReq.getTimestamp());
        // startIndex and count go to Pageable unchanged, starting with no sort orders.
        Pageable pageable = new Pageable(limit.getStartIndex(), limit.getCount(), Collections.emptyList());
        if (orderList.isEmpty()) {
            pageable.setOrders(new ArrayList<>());
        }
        for (OrderCondition reqOrder : orderList) {
            // Orders with an empty property name are ignored; asc is matched case-insensitively
            // and any other value, null included, sorts descending, so "ASC" gives ASC and "up"
            // gives DESC.
            if (!AnlyStringUtils.isEmpty(reqOrder.getPropertyName())) {
                EnumOrderType orderType = "asc".equalsIgnoreCase(reqOrder.getOrderType())
                    ? EnumOrderType.ASC
                    : EnumOrderType.DESC;
                pageable.addOrder(reqOrder.getPropertyName(), orderType);
            }
        }
        invQueryCondition.setPageable(pageable);
        return invQueryCondition;
    }

    /**
     * 构造查询结果
     *
     * @param measurableType measurableType
     * @param measurableList measurableList
     * @return ConfigQueryResp ConfigQueryResp
     */
    ConfigQueryResp buildConfigQueryResult(String measurableType, List<? extends Measurable> measurableList) {
        // Each measurable with a non-empty ID yields one entry mapping its ID to a JSON object of
        // its configs, and objects with an empty ID are logged and skipped.
        ConfigQueryResp configQueryResp = new ConfigQueryResp();
        List<ConfigResMap> configResMapList = new ArrayList<>(measurableList.size());
        for (Measurable measurableObj : measurableList) {
            if (StringUtils.isEmpty(measurableObj.getId())) {
                LOGGER.error("measurable id is empty");
                continue;
            }
            ConfigResMap configResMap = new ConfigResMap();
            JSONObject configsObject = new JSONObject();
            configResMap.put(measurableObj.getId(), configsObject);
            // Configs are keyed by their class simple name, not by the capability ID, so two
            // configs of the same class overwrite each other and the later one remains.
            measurableObj.getConfigs().forEach((capID, config) -> {
                configsObject.put(config.getClass().getSimpleName(), config);
            });
            configResMapList.add(configResMap);
        }
        configQueryResp.setItems(configResMapList);
        // The total counts only the entries built here, so three measurables with one empty ID
        // give 2; status is SUCCESS even when the list is empty.
        configQueryResp.setTotalNum((long) configResMapList.size());
        configQueryResp.setStatus(ConfigQueryResp.StatusEnum.SUCCESS);
        configQueryResp.setResultType(measurableType);
        return configQueryResp;
    }

    /**
     * 根据configName查询拓展表
     *
     * @param configQueryReq 查询命令
     * @return ConfigQueryResp的返回结果
     */
    @Override
    public ConfigQueryByObjectResp queryConfigDataByConfigName(ConfigQueryByObjectReq configQueryReq) {
        ConfigQueryByObjectResp configQueryResp = new ConfigQueryByObjectResp();
        // An empty ID list fails at once, before any metadata lookup.
        if (AnlyCollectionUtils.isEmpty(configQueryReq.getIds())) {
            LOGGER.error("Query result is null.configQueryReq:{}",
                    JsonUtils.toJson(configQueryReq));
            configQueryResp.setStatus(ConfigQueryByObjectResp.StatusEnum.FAIL);
            configQueryResp.setErrMsg("Query result is null.");
            return configQueryResp;
        }
        //根据name查
        EntityMetaInfo entityMetaInfo = this.metaInfoMgr.getEntityMetaInfo(configQueryReq.getMeasurableType());
        // An unknown measurable type has no entity metadata, and the response fails with the same
        // message as the empty-ID case.
        if (Objects.isNull(entityMetaInfo)) {
            LOGGER.error("EntityMetaInfo is null.configQueryReq:{}",
                    JsonUtils.toJson(configQueryReq));
            configQueryResp.setStatus(ConfigQueryByObjectResp.StatusEnum.FAIL);
            configQueryResp.setErrMsg("Query result is null.");
            return configQueryResp;
        }
        // Config names without config metadata are skipped silently, so they leave no entry in the
        // result.
        for (String configName : configQueryReq.getConfigNames()) {
            ConfigMetaInfo configMetaInfo = entityMetaInfo.getConfigMetaInfosByConfigName(configName);
            if (Objects.isNull(configMetaInfo)) {
                continue;
            }
            List<Map<String, Object>> configProperties = configMgmtDao.findConfigByEntityIds(
                    new ConfigConditionContext(configQueryReq.getIds(), configMetaInfo));
            for (Map<String, Object> properties : configProperties) {
                    // Each row is wrapped in an item keyed by its objectId value, which this cast
                    // requires to be a String.
                    String objectId = (String) properties.get("objectId");
                // The first row for a config name creates its item list in the response map; later
                // rows append to it, giving one list per name that returned rows.
                if (configQueryResp.getItems().containsKey(configName)) {
                    ObjectConfigItem item = new ObjectConfigItem();
                    item.put(objectId, properties);
                    configQueryResp.getItems().get(configName).add(item);
                    continue;
                }
                ObjectConfigItem item = new ObjectConfigItem();
                item.put(objectId, properties);
                ObjectConfigItems items = new ObjectConfigItems();
                items.add(item);
                configQueryResp.getItems().put(configName, items);
            }
        }
        // SUCCESS is set even when no config name matched and the item map stays empty.
        configQueryResp.setStatus(ConfigQueryByObjectResp.StatusEnum.SUCCESS);
        configQueryResp.setResultType(configQueryReq.getMeasurableType());
        return configQueryResp;
    }
}
