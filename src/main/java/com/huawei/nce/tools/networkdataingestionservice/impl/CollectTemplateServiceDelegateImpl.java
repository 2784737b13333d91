/*
 * Serves collection-template requests: it returns i18n text and template listings, builds a
 * template's group and item trees, lists item parameters, and deletes, creates, edits and imports
 * templates. Reads and writes go through the injected DAOs, while brief listing, deletion,
 * duplicate removal and tree assembly go to CollectTemplateUtil and import goes to
 * ImportTemplateService. Each write runs its guards first: parameter checks, the template count or
 * name, task usage and system type. Delete, create and edit write their outcomes to the operation
 * log through an OperationRecorder built for each request. Creating copies the base template's
 * item rows under fresh uuids and rewrites the parent links so the hierarchy survives, while
 * editing only changes the selection flags and intervals of existing rows.
 */
package com.huawei.nce.tools.networkdataingestionservice.impl;

import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.adapter.TaskModelAdapter;
import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTemplateErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectItemGroupDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectItemParamDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectResourcDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTemplateDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTemplateItemDao;
import com.huawei.nce.tools.networkdataingestionservice.delegate.CollectTemplateServiceDelegate;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumTemplateType;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectItemGroupPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.TemplateItemExtendRelationPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemParam2TemplatePO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemParamPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectI18nPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplateItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplatePO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemGroupInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemGroupTree;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemParam;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemTree;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectTemplateInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectionOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.NewTemplateInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.NewTemplateItem;
import com.huawei.nce.tools.networkdataingestionservice.model.OperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.ParamDetail;
import com.huawei.nce.tools.networkdataingestionservice.model.TemplateGroupTree;
import com.huawei.nce.tools.networkdataingestionservice.model.TemplatesBriefInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.collect.template.ImportCollectTemplate;
import com.huawei.nce.tools.networkdataingestionservice.service.ImportTemplateService;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTemplateUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.OperationRecorder;
import com.huawei.nce.tools.networkdataingestionservice.util.UuidUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.i18n.ResourceUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.task.TaskConfigUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.template.TemplateConfigUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

/**
 * Spring component whose collaborators are field-injected, so it must be obtained from the
 * container; an instance built with new has every DAO field null.
 */
@Component
public class CollectTemplateServiceDelegateImpl implements CollectTemplateServiceDelegate {

    private static final Logger LOGGER = NICLogFactory.getLogger(CollectTemplateServiceDelegateImpl.class);
    /**
     * Initial capacity for the old-to-new uuid map built while copying template items; it sizes
     * the map but does not limit it.
     */
    private static final int DEFAULT_MAP_SIZE = 16;
    @Autowired
    private CollectTemplateDao collectTemplateDao;

    @Autowired
    private CollectItemGroupDao collectItemGroupDao;

    @Autowired
    private CollectItemParamDao collectItemParamDao;

    @Autowired
    private CollectTemplateItemDao collectTemplateItemDao;

    @Autowired
    private CollectTaskDao collectTaskDao;

    @Autowired
    private CollectResourcDao collectResourcDao;

    /**
     * Loads, validates and persists uploaded templates for importTemplate.
     */
    @Autowired
    private ImportTemplateService importTemplateService;

    /**
     * Returns the collection i18n key/value pairs for one language as a JSON object string. It
     * returns an empty string when langType is empty, when nothing is stored for that language, or
     * when the DAO throws a DataAccessException.
     */
    @Override
    public String queryI18nResource(HttpContext httpContext, String langType) throws ServiceException {
        String result = "";
        // A null or empty language returns the empty string without touching the DAO.
        if (StringUtils.isEmpty(langType)) {
            LOGGER.error("param is empty!");
            return result;
        }
        try {
            List<CollectI18nPO> existResource = collectResourcDao.getCollectResourceByLangType(langType);
            if (CollectionUtil.isEmpty(existResource)) {
                return result;
            }

            // The ordered JSONObject keeps keys in the order the DAO returned them; if a key
            // repeats, the last value wins.
            JSONObject collectI18nInfos = new JSONObject(true);
            for (CollectI18nPO collectI18nPO : existResource) {
                collectI18nInfos.put(collectI18nPO.getKey(), collectI18nPO.getValue());
            }
            return JSONObject.toJSONString(collectI18nInfos);
        } catch (DataAccessException e) {
            // Database errors end in the same empty string as missing data.
            LOGGER.error("queryI18nResource DataAccessException: {}", e.getMessage());
            return result;
        }
    }

    /**
     * Returns the brief template listing for a scene from CollectTemplateUtil and drops
     * big-collection templates when the big-template switch is 0; a DataAccessException gives an
     * empty list instead of propagating.
     */
    @Override
    public List<TemplatesBriefInfo> getTemplateBriefInfo(HttpContext httpContext, String scene)
            throws ServiceException {
        LOGGER.info("Start to query template brief info , scene is :{}", scene);
        try {
            List<TemplatesBriefInfo> templatesBriefInfos = CollectTemplateUtil.getCollectBriefInfo(scene);
            // 根据大采开关对模板查询进行过滤
            if (TaskConfigUtil.getInstance().getBigTemplateFlag() == 0) {
                LOGGER.info("bigTemplateFlag is 0");
                for (TemplatesBriefInfo templatesBriefInfo : templatesBriefInfos) {
                    List<CollectTemplateInfo> collectTemplateInfoList = templatesBriefInfo.getCollectTemplates();
                    // Removes entries in place from the lists held by the returned objects, so
                    // names starting with "BIG_" vanish from the result; for example, BIG_CORE and
                    // BASIC leave only BASIC.
                    collectTemplateInfoList.removeIf(collectTemplate -> collectTemplate.getName().startsWith("BIG_"));
                }
            }
            LOGGER.info("End to query template brief info , scene is :{}", scene);
            return templatesBriefInfos;
        } catch (DataAccessException e) {
            LOGGER.error("getTemplateBriefInfo DataAccessException: {}", e.getMessage());
            return Collections.emptyList();
        }
    }

    /**
     * Deletes a custom template after three checks: no task references it, it still exists, and it
     * is not a system template. A failed check writes a FAILURE operation-log entry and returns an
     * error result.
     */
    @Override
    public OperResult deleteTemplate(HttpContext httpContext, String uuid) throws ServiceException {
        OperationRecorder recorder = new OperationRecorder(httpContext.getHttpServletRequest(),
                "operationlog.operation.template.customize");
        // The log target starts out with the uuid because the name is only known after the
        // template is loaded.
        String targetObj = String.format(Locale.ENGLISH,
                ResourceUtil.getMessage("operationlog.target.template.customize"), uuid);
        // This runs before the existence check, so a uuid still referenced by a task reports
        // TEMPLATE_HAVE_USING even if the template row is gone; any non-zero count blocks
        // deletion.
        if (collectTaskDao.findTaskByTemplateUuid(uuid) != 0) {
            String errorMsg = "The template has using task and cannot be deleted.";
            LOGGER.error(errorMsg);
            recorder.record("operationlog.operation.template.delete", targetObj,
                    "operationlog.operation.template.isrunning", "FAILURE");
            return createCollectionOperResult(uuid, false, EnumTemplateErrorCode.TEMPLATE_HAVE_USING.getValue(),
                    errorMsg);
        }

        CollectTemplateInfo template4Delete = collectTemplateDao.getCollectTemplateByUuid(uuid);
        if (template4Delete == null) {
            LOGGER.error("The template {} does not exist or has been deleted", uuid);
            recorder.record("operationlog.operation.template.delete", targetObj,
                    "operationlog.operation.template.notexist", "FAILURE");
            return createCollectionOperResult(uuid, false, EnumTemplateErrorCode.TEMPLATE_NOT_EXIST.getValue(),
                    "Template not exist.");
        }

        // From here on, the operation log names the template instead of its uuid.
        targetObj = String.format(Locale.ENGLISH, ResourceUtil.getMessage("operationlog.target.template.customize"),
                template4Delete.getName());

        // Only the SYSTEM type is protected; any other type value, null included, goes on to
        // deletion.
        if (EnumTemplateType.SYSTEM.getValue().equals(template4Delete.getType())) {
            String errorMsg = "System template cannot be deleted.";
            LOGGER.error(errorMsg);
            recorder.record("operationlog.operation.template.delete", targetObj,
                    "operationlog.operation.template.issystem", "FAILURE");
            return createCollectionOperResult(uuid, false, EnumTemplateErrorCode.CANNOT_DELETE_TEMLPATE.getValue(),
                    errorMsg);
        }
        // The success entry is written only after the delegated removal returns without throwing.
        CollectTemplateUtil.deleteTemplateById(uuid);
        recorder.record("operationlog.operation.template.delete", targetObj,
                "operationlog.operation.template.delete.success", "SUCCESSFUL");
        return createCollectionOperResult(uuid, true, EnumTemplateErrorCode.SUCCESS.getValue(),
                "Delete template success.");
    }

    /**
     * Lists each item of a template with its parameters, filling in the template-specific values.
     * It runs three queries up front (the template's items, the parameters of all their collect
     * items, and the template's parameter values) and does the rest as in-memory matching.
     */
    @Override
    public List<CollectItemParam> getCollectTemplateParam(HttpContext httpContext, String uuid)
            throws ServiceException {
        List<CollectTemplateItemPO> collectTemplateItems = collectTemplateDao.getCollectTemplateItems(uuid);
        List<String> collectItemUuids = collectTemplateItems
                .stream()
                .map(item -> item.getCollectItemUuid())
                .collect(Collectors.toList());
        List<CollectItemParamPO> collectItemParamPOS = collectItemParamDao.getParamsByCollectItemUuids(
                collectItemUuids);
        List<CollectItemParam2TemplatePO> param2TemplatePOs = collectItemParamDao.selectParam2TemplateByTemplateUuid(
                uuid);
        List<CollectItemParam> paramList = new ArrayList<>(collectItemUuids.size());

        CollectItemParam param;
        List<CollectItemParamPO> itemParams;
        for (CollectTemplateItemPO collectTemplateItemPO : collectTemplateItems) {
            param = new CollectItemParam();
            param.setUuid(collectTemplateItemPO.getCollectItemUuid());
            param.setName(collectTemplateItemPO.getName());
            // Parameters are matched by collect item uuid with a linear scan per item, so cost
            // grows with items times parameters; an item without parameters gets an empty list.
            itemParams = collectItemParamPOS.stream()
                    .filter(item -> item.getCollectItemUuid().equals(collectTemplateItemPO.getCollectItemUuid()))
                    .collect(Collectors.toList());
            param.setParam(parseParamDetails(itemParams, param2TemplatePOs));
            paramList.add(param);
        }
        return paramList;
    }

    /**
     * Converts parameter rows into details, copying name, item uuid, regex, required flag and
     * description. The value comes from the first parameter-to-template row whose parameter uuid
     * matches; with no match the value stays unset.
     */
    private List<ParamDetail> parseParamDetails(List<CollectItemParamPO> itemParams,
                                                List<CollectItemParam2TemplatePO> param2TemplatePOs) {
        List<ParamDetail> details = new ArrayList<>();
        ParamDetail detail;
        for (CollectItemParamPO itemParam : itemParams) {
            detail = new ParamDetail();
            detail.setName(itemParam.getName());
            detail.setItemUuid(itemParam.getCollectItemUuid());
            detail.setRegex(itemParam.getRegex());
            detail.setRequire(itemParam.getRequire());
            List<CollectItemParam2TemplatePO> selectParam2TemplatePOs = param2TemplatePOs
                    .stream()
                    .filter(param2TemplatePO -> param2TemplatePO.getCollectItemParamUuid()
                            .equals(itemParam.getUuid()))
                    .collect(Collectors.toList());
            if (!CollectionUtil.isEmpty(selectParam2TemplatePOs)) {
                detail.setValue(selectParam2TemplatePOs.get(0).getValue());
            }
            detail.setDescription(itemParam.getDescription());
            details.add(detail);
        }
        return details;
    }

    /**
     * Lists the templates of a scene and type, grouped by group name, and flags each one with
     * whether any task uses it; an empty query result returns an empty list.
     */
    @Override
    public List<TemplateGroupTree> getCollectTemplates(HttpContext httpContext, String scene, String type)
            throws ServiceException {

        List<CollectTemplateInfo> templates = collectTemplateDao.getCollectTemplatesBySceneAndType(scene, type);
        if (CollectionUtil.isEmpty(templates)) {
            LOGGER.error("No template find for type {}!", type);
            return Collections.emptyList();
        }

        // One query fetches every in-use template uuid; contains on that list is then a linear
        // scan per template.
        List<String> taskUsingTemplateUuids = collectTaskDao.selectTaskUsingTemplateUuids();
        templates.forEach(template -> template.setHasTaskUsing(taskUsingTemplateUuids.contains(template.getUuid())));

        // groupingBy builds a HashMap, so group order in the result is not defined. It throws
        // NullPointerException for a null group name, so every template here needs one.
        Map<String, List<CollectTemplateInfo>> templateMap = templates
                .stream()
                .collect(Collectors.groupingBy(CollectTemplateInfo::getGroupName));

        List<TemplateGroupTree> templateGroupTreeList = new ArrayList<>(templateMap.size());
        for (Map.Entry<String, List<CollectTemplateInfo>> entry : templateMap.entrySet()) {
            TemplateGroupTree templateGroupTree = new TemplateGroupTree();
            templateGroupTree.setTemplateGroup(entry.getKey());
            templateGroupTree.setScene(scene);
            templateGroupTree.setCollectTemplateInfoList(entry.getValue());
            templateGroupTreeList.add(templateGroupTree);
        }

        return templateGroupTreeList;
    }

    /**
     * Builds a template's item-group tree and hangs item trees under the leaf groups. It returns
     * null, not an empty tree, when the template does not exist or has no groups of its own.
     */
    @Override
    public CollectItemGroupTree getCollectItemGroupInfo(HttpContext httpContext, String uuid)
            throws ServiceException {
        CollectTemplateInfo collectTemplate = collectTemplateDao.getCollectTemplateByUuid(uuid);
        if (collectTemplate == null) {
            LOGGER.error("The template {} does not exist or has been deleted", uuid);
            return null;
        }

        List<CollectItemGroupPO> itemGroupPOList = collectItemGroupDao.findItemGroupByUuid(uuid);
        if (CollectionUtil.isEmpty(itemGroupPOList)) {
            LOGGER.info("ItemGroup info is empty for template {}", uuid);
            return null;
        }

        // Widens the group list with every ancestor: first the direct parents, then the parents of
        // the last level found, until a level yields none. Example: for leaf L under P under root
        // R, the first lookup adds P and the loop adds R. The lookup for R finds no parent uuid
        // and returns an empty list, which ends the loop.
        List<CollectItemGroupPO> itemGroupParentPOs = new ArrayList<>(itemGroupPOList.size());
        if (CollectionUtils.isNotEmpty(itemGroupPOList)) {
            // 查询获取父节点
            itemGroupParentPOs = findItemGroupParentPO(itemGroupPOList);
            itemGroupPOList.addAll(itemGroupParentPOs);
        }
        if (CollectionUtils.isNotEmpty(itemGroupParentPOs)) {
            // 迭代获取更高级父节点
            List<CollectItemGroupPO> itemGroup2LevelParentPOs;
            for (List<CollectItemGroupPO> groups = itemGroupParentPOs; CollectionUtils.isNotEmpty(groups);
                 groups = itemGroup2LevelParentPOs) {
                itemGroup2LevelParentPOs = findItemGroupParentPO(groups);
                itemGroupPOList.addAll(itemGroup2LevelParentPOs);
            }
        }

        // An ancestor shared by several groups is fetched once for each child, so duplicates are
        // removed before assembly.
        List<CollectItemGroupPO> collectItemGroupPOS = CollectTemplateUtil.removeDuplicate(itemGroupPOList);
        List<CollectItemGroupInfo> collectItemGroupInfos = TaskModelAdapter.tran2CollectItemGroupInfo(
                collectItemGroupPOS);
        // Acts as a synthetic root: assembly starts with a null parent, only its sub nodes are
        // copied into the returned tree, and the template uuid becomes the root uuid.
        CollectItemGroupInfo collectItemGroupInfoTree = new CollectItemGroupInfo();

        CollectTemplateUtil.assembleCollectItemGroupTree(collectItemGroupInfos, null, collectItemGroupInfoTree);

        // Item trees are attached only after the group tree exists, because only nodes without sub
        // nodes receive them.
        assembleCollectItemTrees(uuid, collectItemGroupInfoTree);

        CollectItemGroupTree collectItemGroupTree = new CollectItemGroupTree();
        collectItemGroupTree.setRootUuid(uuid);
        collectItemGroupTree.setSubNodes(collectItemGroupInfoTree.getSubNodes());
        return collectItemGroupTree;
    }

    /**
     * Walks the group tree depth first and attaches the template's item trees to each leaf group;
     * inner groups get none. Each leaf costs a template lookup plus an item query through
     * getCollectItemTrees.
     */
    private void assembleCollectItemTrees(String templateUuid, CollectItemGroupInfo collectItemGroupInfoTree) {
        List<CollectItemGroupInfo> subNodes = collectItemGroupInfoTree.getSubNodes();
        if (CollectionUtil.isEmpty(subNodes)) {

            List<CollectItemTree> collectItemTrees = getCollectItemTrees(templateUuid,
                    collectItemGroupInfoTree.getUuid());
            collectItemGroupInfoTree.setCollectItemTrees(collectItemTrees);
            return;
        }

        for (CollectItemGroupInfo subCollectItemGroupInfoTree : subNodes) {
            assembleCollectItemTrees(templateUuid, subCollectItemGroupInfoTree);
        }

    }

    /**
     * Same item-tree lookup that leaf groups get, exposed for one group at a time.
     */
    @Override
    public List<CollectItemTree> getCollectItemInfo(HttpContext httpContext, String templateUuid,
                                                    String itemGroupUuid) throws ServiceException {
        return getCollectItemTrees(templateUuid, itemGroupUuid);

    }

    /**
     * Returns a template's items in one group, bucketed by item type. An unknown template or an
     * empty group yields an empty list, and bucket order follows a HashMap, so it is not defined.
     */
    private List<CollectItemTree> getCollectItemTrees(String templateUuid, String itemGroupUuid) {
        CollectTemplateInfo collectTemplate = collectTemplateDao.getCollectTemplateByUuid(templateUuid);
        if (collectTemplate == null) {
            LOGGER.error("The template {} does not exist or has been deleted", templateUuid);
            return Collections.emptyList();
        }

        List<CollectTemplateItemPO> itemInfos = collectTemplateItemDao.getCollectItemInfo(templateUuid, itemGroupUuid);
        if (CollectionUtil.isEmpty(itemInfos)) {
            LOGGER.error("Collect item not find for templateUuid {}, itemGroupUuid {}", templateUuid, itemGroupUuid);
            return Collections.emptyList();
        }

        List<CollectItemInfo> collectItemInfos = TaskModelAdapter.trans2TemplateItemVO(itemInfos);
        Map<String, List<CollectItemInfo>> itemGroupMap = collectItemInfos
                .stream()
                .collect(Collectors.groupingBy(CollectItemInfo::getItemType));

        List<CollectItemTree> collectItemTreeList = new ArrayList<>(itemGroupMap.size());
        for (Map.Entry<String, List<CollectItemInfo>> entry : itemGroupMap.entrySet()) {
            CollectItemTree collectItemTree = new CollectItemTree();
            collectItemTree.setItemType(entry.getKey());
            collectItemTree.setCollectItemInfoList(entry.getValue());
            collectItemTreeList.add(collectItemTree);
        }

        return collectItemTreeList;
    }

    /**
     * Creates a template when no template uuid is given and edits the existing one otherwise; both
     * paths require a name, a base template uuid and a non-empty item list.
     */
    @Override
    public CollectionOperResult createCollectTemplate(HttpContext httpContext, NewTemplateInfo newTemplateInfo)
            throws ServiceException {
        // 参数校验
        CollectionOperResult templateOperResult = checkParam(newTemplateInfo);
        if (!templateOperResult.getStatus()) {
            return templateOperResult;
        }

        OperationRecorder recorder = new OperationRecorder(httpContext.getHttpServletRequest(),
                "operationlog.operation.template.customize");
        String targetObj = String.format(Locale.ENGLISH,
                ResourceUtil.getMessage("operationlog.target.template.customize"), newTemplateInfo.getTemplateName());

        String templateUuid = newTemplateInfo.getTemplateUuid();
        if (StringUtils.isEmpty(templateUuid)) {
            // 查询当前采集模板数量是否达到最大数量
            int maxTemplateNum = TemplateConfigUtil.getInstance().getMaxTemplateNumber();
            int curTemplateNum = collectTemplateDao.getTemplateNumber();
            if (curTemplateNum >= maxTemplateNum) {

                return createCollectionOperResult("", false,
                        EnumTemplateErrorCode.TEMPLATE_NUM_OVER_MAXIMUM.getValue(),
                        "Create template fail,template number has reached maxValue: " + maxTemplateNum);
            }
            return createNewTemplate(newTemplateInfo, recorder, targetObj);
        }

        return updateCollectTemplate(newTemplateInfo, recorder, targetObj);
    }

    /**
     * Loads and validates an uploaded template, then saves it. A failed load leaves its error in
     * the result object passed in and returns that object; otherwise the saving result replaces
     * it.
     */
    @Override
    public OperResult importTemplate(HttpContext httpContext) throws ServiceException {
        OperResult importOperResult = new OperResult();
        // 1.加载并解析模板， 校验
        Optional<ImportCollectTemplate> importCollectTemplate = importTemplateService.loadTemplate(httpContext,
                importOperResult);
        if (!importCollectTemplate.isPresent()) {
            return importOperResult;
        }
        // 2.入库
        importOperResult  = importTemplateService.saveTemplateAllInfo(importCollectTemplate.get());
        if (!importOperResult.getStatus()) {
            return importOperResult;
        }
        return importOperResult;
    }

    /**
     * 创建新采集模板
     */
    private CollectionOperResult createNewTemplate(NewTemplateInfo newTemplateInfo, OperationRecorder recorder,
                                                   String targetObj) {
        // 模板名称已存在
        if (collectTemplateDao.countTemplateByName(newTemplateInfo.getTemplateName()) != 0) {
            String errMsg = "Template name exist.";
            LOGGER.error(errMsg);
            recorder.record("operationlog.operation.template.new", targetObj,
                    "operationlog.operation.template.namerepeat", "FAILURE");
            return createCollectionOperResult("", false, EnumTemplateErrorCode.TEMPLATE_NAME_EXIST.getValue(),
                    errMsg);
        }
        // The new template takes its group name and scene from the base template, so the base uuid
        // must name an existing template. The scene string must equal a CollectSceneEnum constant
        // name exactly, or valueOf throws IllegalArgumentException.
        String parentTemplateUuid = newTemplateInfo.getParentTemplateUuid();
        // 1.创建新模板
        String templateUuid = UuidUtil.get32BitUuid();
        CollectTemplateInfo parentCollectTemplate = collectTemplateDao.getCollectTemplateByUuid(parentTemplateUuid);
        CollectTemplatePO collectTemplate2Insert = CollectTemplatePO.builder()
                .uuid(templateUuid)
                .name(newTemplateInfo.getTemplateName())
                .createTime(System.currentTimeMillis())
                .parentTemplateUuid(parentTemplateUuid)
                .groupName(parentCollectTemplate.getGroupName())
                .type(EnumTemplateType.CUSTOM.getValue())
                .scene(CollectSceneEnum.valueOf(parentCollectTemplate.getScene()))
                .build();
        List<CollectTemplatePO> templates2Insert = new ArrayList<>(1);
        templates2Insert.add(collectTemplate2Insert);

        // 2.创建模板与采集项关联关系
        insertTemplateItem(newTemplateInfo.getCollectItemList(), templateUuid, parentTemplateUuid);

        // 3.将新模板入库
        collectTemplateDao.insertTemplates(templates2Insert);

        // The success entry is written only after both inserts return.
        recorder.record("operationlog.operation.template.new", targetObj,
                "operationlog.operation.template.new.success", "SUCCESSFUL");

        return createCollectionOperResult(templateUuid, true, EnumTemplateErrorCode.SUCCESS.getValue(),
                "Create template success.");
    }

    /**
     * Copies the base template's item rows to the new template, giving each row a new uuid and the
     * new template uuid. Each parent link is rewritten to the parent's new uuid, so the base
     * hierarchy is rebuilt; the DAO's row objects are changed in place. Request items override
     * selection flag and interval by collect item uuid, and rows the request does not name keep
     * the base values. An empty base leaves the new template without items.
     */
    private void insertTemplateItem(List<NewTemplateItem> collectItemList, String templateUuid,
                                    String parentTemplateUuid) {
        List<CollectTemplateItemPO> templateItems = collectTemplateItemDao.getTemplateItemsByTemplateUuid(
                parentTemplateUuid);
        if (CollectionUtils.isEmpty(templateItems)) {
            LOGGER.error("templateItems is empty for parentTemplateUuid {}", parentTemplateUuid);
            return;
        }

        // Keyed by each row's own uuid so a parent can be found from a child's parent uuid; for a
        // repeated uuid, the later row wins.
        Map<String, CollectTemplateItemPO> templateItemPOMap = templateItems.stream()
                .collect(Collectors.toMap(CollectTemplateItemPO::getUuid, Function.identity(), (prev, next) -> next));

        // Keyed by the request item uuid, which assembleBaseInfo compares with collect item uuids;
        // for a repeated uuid, the last item wins.
        Map<String, NewTemplateItem> newTemplateItemMap = collectItemList.stream()
                .collect(Collectors.toMap(NewTemplateItem::getUuid, Function.identity(), (prev, next) -> next));
        List<CollectTemplateItemPO> templateItemPOList2Insert = new ArrayList<>(templateItems.size());

        // Iterates this copy in hash order, so a child may come before or after its parent. No
        // keys are added or removed during the loop; only the row objects change.
        ConcurrentMap<String, CollectTemplateItemPO> itemsPOMap = new ConcurrentHashMap<>(templateItemPOMap);
        // Maps old uuid to new uuid for each row already given its final uuid as a parent, so both
        // visiting orders produce the same links.
        Map<String, String> parentUuidMap = new HashMap<>(DEFAULT_MAP_SIZE);
        for (Map.Entry<String, CollectTemplateItemPO> templateItemPOEntry : itemsPOMap.entrySet()) {
            CollectTemplateItemPO collectTemplateItemPO = templateItemPOEntry.getValue();
            // 处理父节点与子节点UUID
            String oldParentUuid = collectTemplateItemPO.getParentUuid();
            if (StringUtils.isNotEmpty(oldParentUuid)) {
                // Child seen first: its parent is re-keyed on the spot. Trace with parent P and
                // child C, C first: P gets new uuid N, the template uuid and C's selection flag,
                // and P maps to N. C then points at N, and when P comes up later, N is among the
                // map values, so P is added unchanged.
                if (!parentUuidMap.containsKey(oldParentUuid)) {
                    String newParentUuid = UuidUtil.get32BitUuid();
                    // Every parent uuid must name a row of the same base template. On this path
                    // the parent's interval is not taken from the request, and with several
                    // children the first one visited sets its flag.
                    CollectTemplateItemPO itemParentPO = itemsPOMap.get(oldParentUuid);
                    itemParentPO.setUuid(newParentUuid);
                    itemParentPO.setTemplateUuid(templateUuid);
                    itemParentPO.setSelectionFlag(collectTemplateItemPO.isSelectionFlag());
                    itemParentPO.setCreateTime(System.currentTimeMillis());
                    parentUuidMap.put(oldParentUuid, newParentUuid);
                }
                // Whether the parent was re-keyed just now or earlier, the child now points at its
                // new uuid.
                collectTemplateItemPO.setParentUuid(parentUuidMap.get(oldParentUuid));
            } else {
                // An item without a parent whose uuid is already a value in parentUuidMap was
                // re-keyed above as some child's parent, so it is added here with that uuid
                // kept.
                if (parentUuidMap.containsValue(collectTemplateItemPO.getUuid())) {
                    templateItemPOList2Insert.add(collectTemplateItemPO);
                    continue;
                }
                // Parent seen first: P maps to new uuid N before any child, so a later child C
                // reads N from the map. assembleBaseInfo also assigns a uuid, but N overwrites it
                // so the row matches the map entry.
                String parentUuid = UuidUtil.get32BitUuid();
                parentUuidMap.put(collectTemplateItemPO.getUuid(), parentUuid);
                assembleBaseInfo(templateUuid, newTemplateItemMap, collectTemplateItemPO);
                collectTemplateItemPO.setUuid(parentUuid);
                templateItemPOList2Insert.add(collectTemplateItemPO);
                continue;
            }

            // A row with a parent always gets a fresh uuid here, even when the check below
            // replaces it.
            assembleBaseInfo(templateUuid, newTemplateItemMap, collectTemplateItemPO);
            // A group re-keyed above as some child's parent keeps the uuid its children were given.
            if (parentUuidMap.containsKey(templateItemPOEntry.getKey())) {
                collectTemplateItemPO.setUuid(parentUuidMap.get(templateItemPOEntry.getKey()));
            }
            templateItemPOList2Insert.add(collectTemplateItemPO);
        }

        LOGGER.info("template item size is {} for templateUuid {}", templateItemPOList2Insert.size(), templateUuid);
        // The batch holds one row per base row, because each loop pass adds its own row exactly
        // once.
        collectTemplateDao.insertTemplateItems(templateItemPOList2Insert);
    }

    /**
     * Gives a row a new uuid, the target template uuid and the current time. If the request names
     * the row's collect item, it also copies the selection flag and collect interval from that
     * item; callers that need a particular uuid overwrite it afterwards.
     */
    private void assembleBaseInfo(String templateUuid, Map<String, NewTemplateItem> newTemplateItemMap,
                                  CollectTemplateItemPO collectTemplateItemPO) {
        String templateItemUuid = UuidUtil.get32BitUuid();
        collectTemplateItemPO.setUuid(templateItemUuid);
        collectTemplateItemPO.setTemplateUuid(templateUuid);
        collectTemplateItemPO.setCreateTime(System.currentTimeMillis());
        String collectItemUuid = collectTemplateItemPO.getCollectItemUuid();
        if (newTemplateItemMap.containsKey(collectItemUuid)) {
            NewTemplateItem newTemplateItem = newTemplateItemMap.get(collectItemUuid);
            collectTemplateItemPO.setSelectionFlag(newTemplateItem.getSelectionFlag());
            collectTemplateItemPO.setCollectInterval(newTemplateItem.getCollectInterval());
        }
    }

    /**
     * 修改模板
     */
    private CollectionOperResult updateCollectTemplate(NewTemplateInfo newTemplateInfo, OperationRecorder recorder,
                                                       String targetObj) {

        // 参数校验
        CollectionOperResult templateOperResult = checkParam(newTemplateInfo);
        // Validation is repeated here with the same rules as in createCollectTemplate.
        if (!templateOperResult.getStatus()) {
            return templateOperResult;
        }

        // 模板名称不存在
        if (collectTemplateDao.countTemplateByName(newTemplateInfo.getTemplateName()) == 0) {
            recorder.record("operationlog.operation.template.modify", targetObj,
                    "operationlog.operation.template.notexist", "FAILURE");
            return createCollectionOperResult("", false, EnumTemplateErrorCode.TEMPLATE_NOT_EXIST.getValue(),
                    "Template not exist.");
        }

        // Existence is judged by name only; the given uuid is then used for the task check and all
        // updates.
        String templateUuid = newTemplateInfo.getTemplateUuid();

        // Any task referencing the template blocks editing, the same rule as for deletion.
        if (collectTaskDao.findTaskByTemplateUuid(templateUuid) != 0) {
            String errorMsg = "The template has using task and cannot be edited.";
            LOGGER.error(errorMsg);
            recorder.record("operationlog.operation.template.modify", targetObj,
                    "operationlog.operation.template.isrunning", "FAILURE");
            return createCollectionOperResult(templateUuid, false, EnumTemplateErrorCode.TEMPLATE_HAVE_USING
                    .getValue(), errorMsg);
        }

        // Only existing rows change. Each requested item matches the first template row with its
        // collect item uuid, and an unmatched item changes nothing. A match updates that row's
        // flag and interval, plus its parent's flag when it has a parent.
        List<NewTemplateItem> collectItemList = newTemplateInfo.getCollectItemList();
        List<TemplateItemExtendRelationPO> templateItems = collectTemplateDao.getItemByTemplateUuid(templateUuid);
        List<CollectTemplateItemPO> templateItem2Update = new ArrayList<>(collectItemList.size());
        for (NewTemplateItem newTemplateItem : collectItemList) {

            for (TemplateItemExtendRelationPO templateItem : templateItems) {
                if (newTemplateItem.getUuid().equals(templateItem.getCollectItemUuid())) {
                    String parentUuid = templateItem.getParentUuid();
                    if (StringUtils.isNotEmpty(parentUuid)) {
                        // The parent row gets only the child's selection flag, so with several
                        // children the last one processed in the request decides the parent's
                        // flag.
                        templateItem2Update.add(CollectTemplateItemPO.builder()
                                .uuid(parentUuid)
                                .selectionFlag(newTemplateItem.getSelectionFlag())
                                .build());
                    }
                    templateItem2Update.add(CollectTemplateItemPO.builder()
                            .uuid(templateItem.getUuid())
                            .selectionFlag(newTemplateItem.getSelectionFlag())
                            .collectInterval(newTemplateItem.getCollectInterval())
                            .build());
                    break;
                }
            }

            // One update call per requested item, with an empty list when nothing matched;
            // clearing afterwards stops rows from being sent again with the next item.
            collectTemplateDao.updateSelectionFlag(templateItem2Update);
            templateItem2Update.clear();
        }
        // The template's last update time is refreshed only after all item updates.
        updateUpdateTime(newTemplateInfo);

        recorder.record("operationlog.operation.template.modify", targetObj,
                "operationlog.operation.template.modify.success", "SUCCESSFUL");

        return createCollectionOperResult(templateUuid, true, EnumTemplateErrorCode.SUCCESS.getValue(),
                "Edit template success.");
    }

    /**
     * Wraps an outcome, using the template uuid as the instance id; failures that occur before a
     * uuid exists pass an empty one.
     */
    private CollectionOperResult createCollectionOperResult(String templateUuid, Boolean status, String errCode,
                                                            String errMsg) {
        CollectionOperResult templateOperResult = new CollectionOperResult();
        templateOperResult.setInstanceId(templateUuid);
        templateOperResult.setStatus(status);
        templateOperResult.setErrorCode(errCode);
        templateOperResult.setErrorMsg(errMsg);
        return templateOperResult;
    }

    /**
     * Checks, in order, for a null request, an empty name, an empty base template uuid and an
     * empty item list, and returns the first failure; an empty name reports the
     * TEMPLATE_NAME_EXIST code. Success carries an empty instance id and message.
     */
    private CollectionOperResult checkParam(NewTemplateInfo newTemplateInfo) {
        if (newTemplateInfo == null) {
            String errorMsg = "Param is null.";
            LOGGER.error(errorMsg);
            return createCollectionOperResult("", false, EnumTemplateErrorCode.CREATE_TEMPLATE_EMPTY.getValue(),
                    errorMsg);
        }

        if (StringUtils.isEmpty(newTemplateInfo.getTemplateName())) {
            String errorMsg = "Template name is empty.";
            LOGGER.error(errorMsg);
            return createCollectionOperResult("", false, EnumTemplateErrorCode.TEMPLATE_NAME_EXIST.getValue(),
                    errorMsg);
        }

        if (StringUtils.isEmpty(newTemplateInfo.getParentTemplateUuid())) {
            String errorMsg = "Base template is empty.";
            LOGGER.error(errorMsg);
            return createCollectionOperResult("", false, EnumTemplateErrorCode.BASE_TEMPLATE_EMPTY.getValue(),
                    errorMsg);
        }

        if (CollectionUtil.isEmpty(newTemplateInfo.getCollectItemList())) {
            String errorMsg = "Collect item list is empty.";
            LOGGER.error(errorMsg);
            return createCollectionOperResult("", false, EnumTemplateErrorCode.COLLECT_ITEM_EMPTY.getValue(),
                    errorMsg);
        }
        return createCollectionOperResult("", true, EnumTemplateErrorCode.SUCCESS.getValue(), "");
    }

    /**
     * The PO passed to the DAO has only the uuid and the current time set.
     */
    private void updateUpdateTime(NewTemplateInfo newTemplateInfo) {
        collectTemplateDao.updateUpdateTime(CollectTemplatePO.builder()
                .uuid(newTemplateInfo.getTemplateUuid())
                .lastUpdateTime(System.currentTimeMillis())
                .build());
    }

    /**
     * Returns, in one query, the groups whose uuids are the non-empty parent uuids of the given
     * groups. When no group has a parent, the DAO is not called and an empty list comes back,
     * which ends the ancestor loop in getCollectItemGroupInfo.
     */
    private List<CollectItemGroupPO> findItemGroupParentPO(List<CollectItemGroupPO> itemGroupPOList) {
        List<String> parentUuids = new ArrayList<>(itemGroupPOList.size());
        for (CollectItemGroupPO collectItemGroupPO : itemGroupPOList) {
            String parentUuid = collectItemGroupPO.getParentUuid();
            if (StringUtils.isEmpty(parentUuid)) {
                continue;
            }
            parentUuids.add(parentUuid);
        }

        List<CollectItemGroupPO> itemGroupParents = new ArrayList<>(itemGroupPOList.size());
        if (CollectionUtils.isNotEmpty(parentUuids)) {
            itemGroupParents = collectItemGroupDao.findItemGroupParent(parentUuids);
        }
        return itemGroupParents;
    }
}
