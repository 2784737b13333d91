/*
 * Applies the template part of a plugin update package: each JSON file in the package's template
 * folder is parsed into a template and its items, then matched by name against templates already
 * stored for the new plugin id. Each file is validated for name length, an unchanged scene for
 * matched templates, and every non-group item naming a known collect item. Only after all files
 * pass does execute delete the items of matched templates, insert the parsed items and the
 * unmatched templates, and write each item's data source parameter and scene onto collect items.
 * Stored templates of this source whose names no longer appear are then unpublished. The
 * item-to-scene map is instance state, cleared at the start of each execute and read while saving.
 */
package com.huawei.nce.tools.networkdataingestionservice.update.executor;

import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTemplateDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTemplateItemDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplateItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplatePO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.TemplateItemTypeEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectTemplateInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.collect.template.CollectTemplate;
import com.huawei.nce.tools.networkdataingestionservice.update.EnumUpdateErrorType;
import com.huawei.nce.tools.networkdataingestionservice.update.UpdateResult;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

public class Step4Template extends AbsUpdateStep {
    private static final Logger LOGGER = NICLogFactory.getLogger(Step4Template.class);
    /**
     * Longest template name accepted, in characters: a 51-character name fails the step, while a
     * blank name is never rejected by this check.
     */
    private static final int COLLECT_TEMPLATE_NAME_LEN_MAX = 50;
    private final CollectTemplateDao templateDao;
    private final CollectItemDao collectItemDao;
    private final CollectTemplateItemDao itemDao;
    /**
     * Keyed by object identity rather than equals, so each parsed item maps to the scene of the
     * template it came from even when two items compare equal. It is filled in execute and read in
     * saveTemplatesAndItems.
     */
    private final Map<CollectTemplateItemPO, String> itemSceneMap = new IdentityHashMap<>();

    /**
     * The three DAOs are looked up from the Spring context here, so the context must be ready
     * before this step is created.
     */
    public Step4Template() {
        this.templateDao = SpringBeanUtil.getInstance().getBean(CollectTemplateDao.class);
        this.collectItemDao = SpringBeanUtil.getInstance().getBean(CollectItemDao.class);
        this.itemDao = SpringBeanUtil.getInstance().getBean(CollectTemplateItemDao.class);
    }

    @Override
    public UpdateResult execute() {
        Collection<File> templateFiles = getTemplateFile();
        // A missing template folder, or one with no JSON files, counts as nothing to update and
        // yields success rather than an error.
        if (templateFiles == null) {
            LOGGER.error("templateFiles is null");
            return new UpdateResult(true);
        }
        // Name-to-uuid index of the templates already stored for the new plugin's id. A null DAO
        // result becomes an empty map, so every parsed template is then treated as new. With
        // duplicate names, the last one listed wins.
        Map<String, String> tName2UuidMap = Optional.ofNullable(
            this.templateDao.getTemplatesBySource(context.getNewPluginInfo().getId())).map(templates -> {
            Map<String, String> map = new HashMap<>(templates.size());
            templates.forEach(po -> {
                map.put(po.getName(), po.getUuid());
            });
            return map;
        }).orElse(Collections.emptyMap());
        List<CollectTemplatePO> newTemplates = new ArrayList<>();
        // Uuids of stored templates that a package file matched by name. Their items are replaced,
        // and they are excluded from unpublishing.
        List<String> usedUuid = new ArrayList<>();//仅更新,非新增
        List<CollectTemplateItemPO> templateItems = new ArrayList<>();
        // Ends up as the scene of the last parsed file. Each template item's collect item gets the
        // scene of its own template.
        String scene = "";
        itemSceneMap.clear();
        for (File templateFile : templateFiles) {
            CollectTemplate updateTemplate = parseJsonFileContent(templateFile, CollectTemplate.class);
            if (updateTemplate == null) {
                LOGGER.error("updateTemplate is null. templateFileName: {}", templateFile.getName());
                // Any failure aborts the step before inserts. Items of matched templates are
                // only deleted after every file and item has been validated.
                return getErrorResult(EnumUpdateErrorType.INVALID_TEMPLATE_FILE, templateFile.getName());
            }
            CollectTemplatePO template = updateTemplate.parseTemplatePO(context.getNewPluginInfo().getId());
            scene = template.getScene().name();
            if (isTemplateNameBeyondMaxLen(template.getName())) {
                LOGGER.error("template name exceeds the specified length. templateName: {}", template.getName());
                return getErrorResult(EnumUpdateErrorType.TEMPLATE_NAME_EXCEED_MAX_LEN, templateFile.getName(),
                    template.getName());
            }
            // A name that is already stored means this package updates that template: its uuid is
            // reused and its items are replaced later, instead of a new template row being
            // inserted.
            if (tName2UuidMap.containsKey(template.getName())) {
                UpdateResult updateResultIfExistTemplate = handleExistTemplate(template.getName(),
                    templateFile.getName(), updateTemplate, tName2UuidMap);
                if (!updateResultIfExistTemplate.getStatus()) {
                    return updateResultIfExistTemplate;
                }
                usedUuid.add(tName2UuidMap.get(template.getName()));
            } else {
                newTemplates.add(template);
            }
            Collection<CollectTemplateItemPO> parsedItems = updateTemplate.parseTemplateItemPO();
            // Copied into an effectively final local because the lambda cannot capture scene,
            // which is reassigned on each iteration.
            String templateScene = scene;
            parsedItems.forEach(item -> itemSceneMap.put(item, templateScene));
            templateItems.addAll(parsedItems);
        }
        // Index of every collect item by name, across all sources since the filter passed is null.
        // Every non-group template item must resolve against it.
        Map<String, String> ciName2UuidMap = Optional.ofNullable(collectItemDao.getCollectItems(null)).map(pos -> {
            Map<String, String> map = new HashMap<>(pos.size());
            pos.forEach(po -> {
                map.put(po.getItemName(), po.getUuid());
            });
            return map;
        }).orElse(Collections.emptyMap());
        // Resolution is checked before any deletion, so an unknown collect item name leaves the
        // stored templates and their items untouched.
        Optional<UpdateResult> resolveResult = appendCollectItemUuid2TemplateItem(templateItems, ciName2UuidMap);
        if (resolveResult.isPresent() && !resolveResult.get().getStatus()) {
            LOGGER.error("resolveResult status: {}", resolveResult.get().getStatus());
            return resolveResult.get();
        }
        // 删除该 template 的所有 item
        usedUuid.forEach(uuid -> itemDao.deleteTemplateItemByTemplateUuid(uuid));
        // The last file's scene is passed only as a fallback for items that are missing from
        // itemSceneMap.
        UpdateResult updateResult = saveTemplatesAndItems(newTemplates, templateItems, ciName2UuidMap, scene);
        // Unpublishing runs only after saving succeeds. It gets a copy of the stored uuids, so
        // removing the matched ones does not change tName2UuidMap.
        return updateResult.getStatus() ? deleteOldTemplateAndDealCustom(new ArrayList<>(tName2UuidMap.values()),
            usedUuid) : updateResult;
    }

    /**
     * Removes the matched uuids from the caller's fresh list and unpublishes the rest. For
     * example, with stored A, B and C and package files for A and C, only B is unpublished. Always
     * reports success.
     */
    private UpdateResult deleteOldTemplateAndDealCustom(List<String> oldUuids, List<String> usedUuid) {
        oldUuids.removeAll(usedUuid);
        // 取消发布旧模板
        if (!oldUuids.isEmpty()) {
            templateDao.unpublishOldTemplate(oldUuids);
        }
        LOGGER.info("update template item succeed. oldUuids size: {}", oldUuids.size());
        return new UpdateResult(true);
    }

    private Collection<File> getTemplateFile() {
        // Looks only in the template subfolder of the update path, and because recursion is off,
        // only at its direct .json children.
        File file = new File(context.getUpdateFilePath() + File.separator + "template");
        if (!file.exists() || !file.isDirectory()) {
            return null;
        }
        Collection<File> templateFiles = FileUtils.listFiles(file, new String[]{"json"}, false);
        if (templateFiles.isEmpty()) {
            return null;
        }
        return templateFiles;
    }

    /**
     * Binds the parsed template to the stored uuid so the package's items replace its items once
     * the whole package is validated. A changed scene fails the update.
     */
    private UpdateResult handleExistTemplate(String templateName, String templateFileName,
        CollectTemplate updateTemplate, Map<String, String> tName2UuidMap) {
        // The caller already checked that the name is present. This runs before execute calls
        // parseTemplateItemPO, so the stored uuid is set on the parsed template by the time its
        // items are built.
        String templateUuid = tName2UuidMap.get(templateName);
        updateTemplate.setUuid(templateUuid);
        CollectTemplateInfo templateInfo = templateDao.getCollectTemplateByUuid(templateUuid);
        // Compares the stored scene string with the enum name of the parsed scene. A mismatch
        // fails the step before any data is changed.
        if (!templateInfo.getScene().equals(updateTemplate.getScene().name())) {
            LOGGER.error("scene not matched, template file: {}, scene should be {}, not {}", templateFileName,
                templateInfo.getScene(), updateTemplate.getScene().name());
            return getErrorResult(EnumUpdateErrorType.TEMPLATE_SCENE_NOT_MATCHED);
        }
        LOGGER.info("existing template matched. templateName: {}", templateName);
        return new UpdateResult(true);
    }

    private boolean isTemplateNameBeyondMaxLen(String templateName) {
        if (StringUtils.isBlank(templateName)) {
            return false;
        }
        return templateName.length() > COLLECT_TEMPLATE_NAME_LEN_MAX;
    }

    private UpdateResult saveTemplatesAndItems(List<CollectTemplatePO> newTemplates, List<CollectTemplateItemPO> templateItems, Map<String, String> ciName2UuidMap, String scene) {
        LOGGER.info("saveTemplatesAndItems size: newTemplates: {}, templateItems: {}", newTemplates.size(), templateItems.size());
        // An empty item list skips both the item insert and the per-item collect item updates.
        if (!templateItems.isEmpty()) {
            // 记录 collectId
            Optional<UpdateResult> updateResult = appendCollectItemUuid2TemplateItem(templateItems, ciName2UuidMap);
            if (updateResult.isPresent() && !updateResult.get().getStatus()) {
                LOGGER.error("updateResult status: {}", updateResult.get().getStatus());
                return updateResult.get();
            }
            // Items are inserted before the per-item updates below, which locate collect items by
            // template item uuid.
            templateDao.insertTemplateItems(templateItems);
            templateItems.forEach(templateItem -> {
                // Each item gets its own parameter JSON, of the form
                // {"paramMap":{"resource":...,"appName":...}}, built from that item's resource.
                String dataSourceParam = getDataSourceParam(templateItem.getResource());
                collectItemDao.updateDataSourceParamAndSceneByTemplateItemUuid(templateItem.getUuid(), dataSourceParam,
                    itemSceneMap.getOrDefault(templateItem, scene));
            });
        }
        if (!newTemplates.isEmpty()) {
            // New templates are inserted after the items, and updateSceneBatch then receives those
            // newly inserted templates.
            templateDao.insertTemplates(newTemplates);
            collectItemDao.updateSceneBatch(newTemplates);
        }
        LOGGER.info("update template succeed");
        return new UpdateResult(true);
    }

    /**
     * Wraps the resource and a fixed app name under a paramMap key. If marshalling throws, the
     * error is logged and the empty JSON object {} is returned.
     */
    private String getDataSourceParam(String resource) {
        String dataSourceParam = "{}";
        Map<String, Map<String, String>> dataSourceParamMap = new HashMap<>();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("resource", resource);
        paramMap.put("appName", "NetworkDataIngestionService");
        dataSourceParamMap.put("paramMap", paramMap);
        try {
            dataSourceParam = JsonUtil.marshal(dataSourceParamMap);
        } catch (IOException e) {
            LOGGER.error("failed to DataSourceParam json to instance info: {}", e.getMessage());
        }
        return dataSourceParam;
    }

    /**
     * Sets the collect item uuid on each non-group item by looking up its name. It stops at the
     * first unknown name and returns that error, so items before it keep the uuid already set. An
     * empty Optional means every item resolved.
     */
    private Optional<UpdateResult> appendCollectItemUuid2TemplateItem(List<CollectTemplateItemPO> templateItems,
        Map<String, String> ciName2UuidMap) {
        for (CollectTemplateItemPO item : templateItems) {
            if (item.getItemType() == TemplateItemTypeEnum.GROUP) {
                continue;
            }
            String ciUuid = ciName2UuidMap.get(item.getName());
            if (ciUuid == null) {
                return Optional.of(getErrorResult(EnumUpdateErrorType.COLLECT_ITEM_IN_TEMPLATE_NOT_EXISTED, item.getName
                    ()));
            }
            item.setCollectItemUuid(ciUuid);
        }
        return Optional.empty();
    }
}
