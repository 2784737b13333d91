/*
 * Imports a custom collection template from one uploaded JSON file in two stages. loadTemplate
 * takes the single multipart file from the request and checks its name and size. It copies the
 * file into a temporary folder under the shared directory, reads it as UTF-8 text and parses it
 * into an ImportCollectTemplate. It then checks names, translations, selection, parameter length
 * and database rules. saveTemplateAllInfo resolves every group's child items and their parameters
 * against the scene's catalog, and only when all of them match does it insert the template rows
 * and the English and Chinese resource texts. Failures come back as an OperResult with an error
 * code and message rather than as exceptions.
 */
package com.huawei.nce.tools.networkdataingestionservice.service;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.common.errorcode.EnumTemplateErrorCode;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectItemParamDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectResourcDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTemplateDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumTemplateType;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemAndGroupPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemParam2TemplatePO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemParamPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectI18nPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplateItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplatePO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.TemplateItemTypeEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectTemplateInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.OperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.collect.template.CollectTemplateItemParamDetail;
import com.huawei.nce.tools.networkdataingestionservice.model.collect.template.ImportCollectTemplate;
import com.huawei.nce.tools.networkdataingestionservice.model.collect.template.ImportCollectTemplateItem;
import com.huawei.nce.tools.networkdataingestionservice.util.UuidUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.collection.CollectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.json.JacksonUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.string.StringUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.task.TaskConfigUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.template.TemplateConfigUtil;
import com.huawei.security.upload.CommonsMultipartFile;
import com.huawei.security.upload.servlet.SecurityUploadHttpServletRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean. Its only fields are constants and injected DAOs, so each call
 * carries its own state in the OperResult and the lists passed between the private methods.
 */
@Component
public class ImportTemplateService
{
    private static final Logger LOGGER = NICLogFactory.getLogger(ImportTemplateService.class);
    
    /**
     * The upload must hold exactly this many files; zero files or two or more files fail in
     * getFileItem.
     */
    private static final int TEMPLATE_JSON_FILE_COUNT = 1;
    
    /**
     * Language type for Chinese rows. It is passed to getCollectResourceKeyByLangType and stored
     * in each CollectI18nPO built by saveZhInfo.
     */
    private static final String ZH_CN = "zh_CN";
    
    /**
     * Language type for English rows, used the same way by saveEnInfo.
     */
    private static final String EN_US = "en_US";
    
    /**
     * Because matches() is used, the whole file name must be 1 to 100 characters from the range
     * U+4E00 to U+9FA5, ASCII letters, digits or underscore, followed by ".json". For example
     * "core_check.json" passes, while "core-check.json" and "a.b.json" fail.
     */
    private static final Pattern IMPORT_FILE_NAME_PATTERN = Pattern.compile("^[\\u4E00-\\u9FA5a-zA-Z0-9_]{1,100}\\.json$");
    
    /**
     * Template names may use only uppercase letters, digits and underscore, 1 to 100 characters.
     * "CORE_CHECK_1" passes and "Core" fails. A passing name is therefore unchanged by the
     * toUpperCase calls in saveEnInfo and saveZhInfo.
     */
    private static final Pattern IMPORT_TEMPLATE_NAME_PATTERN = Pattern.compile("^[A-Z0-9_]{1,100}$");
    
    /**
     * Same as the name rule but also allows dots, for example "CORE.CHECK.DESC". The description
     * is stored as a resource key, and the display texts come from descriptionEn and
     * descriptionZh.
     */
    private static final Pattern IMPORT_TEMPLATE_DES_PATTERN = Pattern.compile("^[A-Z0-9_.]{1,100}$");
    
    /**
     * 1024 * 100 = 102400 bytes. The check in checkFileNameAndSize uses a strict greater-than, so
     * a file of exactly 102400 bytes is accepted.
     */
    private static final int IMPORT_FILE_NAX_SIZE = 1024 * 100;
    
    /**
     * Under the program's share folder (setting nce.app.sharedir / APP_SHARE_DIR).
     */
    private static final String TEMPLATE_IMPORT_FILE_TEMP_PATH =
        DefaultEnvUtil.getAppShareDir() + File.separator + "template-import-temp";
    
    @Autowired
    private CollectItemParamDao collectItemParamDao;
    
    @Autowired
    private CollectTemplateDao collectTemplateDao;
    
    @Autowired
    private CollectItemDao collectItemDao;
    
    /**
     * Holds the language resource rows that saveInternationalizationInfo updates or inserts, keyed
     * by the upper-cased template name and description.
     */
    @Autowired
    private CollectResourcDao collectResourcDao;
    
    /**
     * Runs the read-and-check chain and stops at the first failure. Each step writes its error
     * code and message into importOperResult, so an empty Optional tells the caller to read that
     * object. On success nothing here sets its status, so the caller's initial value stands.
     */
    public Optional<ImportCollectTemplate> loadTemplate(HttpContext context, OperResult importOperResult)
        throws ServiceException
    {
        // Empty when the request is not a secure upload request or does not carry exactly one
        // file.
        Optional<CommonsMultipartFile> fileItem = getFileItem(context, importOperResult);
        if (!fileItem.isPresent())
        {
            return Optional.empty();
        }
        
        // get file content
        Optional<String> jsonContent = getJsonContent(fileItem.get(), importOperResult);
        if (!jsonContent.isPresent())
        {
            return Optional.empty();
        }
        
        // parse json content
        ImportCollectTemplate importCollectTemplate = parseJsonContent(jsonContent.get());
        // parseJsonContent returns null on an IOException. This branch is where the invalid-JSON
        // code is set.
        if (importCollectTemplate == null)
        {
            assembleOperResult(false,
                EnumTemplateErrorCode.TEMPLATE_IMPORT_INVALID_JSON.getValue(),
                "Template import json file is invalid",
                importOperResult);
            return Optional.empty();
        }
        
        // check template info
        boolean isCheckTemplateSuccess = checkImportTemplate(importCollectTemplate, importOperResult);
        if (!isCheckTemplateSuccess)
        {
            return Optional.empty();
        }
        
        return Optional.ofNullable(importCollectTemplate);
    }
    
    /**
     * import template
     * @param importCollectTemplate the template info to save
     * @return OperResult
     */
    public OperResult saveTemplateAllInfo(ImportCollectTemplate importCollectTemplate)
    {
        // All catalog items with their groups for the scene are fetched once. buildItems then
        // filters this list in memory for each child item.
        List<CollectItemAndGroupPO> itemGroups =
            collectItemDao.getItemAndGroupInfo(importCollectTemplate.getScene().name());
        List<CollectTemplateItemPO> collectTemplateItemPOs = new ArrayList<>();
        
        // generate uuid
        String templateUuid = UuidUtil.get32BitUuid();
        // The uuid is set on the import object first, because loopBuildItemList and loopItemParams
        // both read template.getUuid() as the templateUuid of the rows they build.
        importCollectTemplate.setUuid(templateUuid);
        
        // import collectTemplateItem info
        OperResult importOperResult = loopBuildItemList(importCollectTemplate, collectTemplateItemPOs, itemGroups);
        if (!importOperResult.getStatus())
        {
            // Nothing has been written to the database yet, so a failure here leaves no rows
            // behind.
            return importOperResult;
        }
        
        // get collectItemParams info
        List<CollectItemParamPO> collectItemParamPOS =
            collectItemParamDao.selectAllConfigParams(importCollectTemplate.getScene().name());
        List<CollectItemParam2TemplatePO> collectItemParam2TemplatePOS = new ArrayList<>();
        
        // loop itemList to check item param && import collectItemParams info
        importOperResult = loopItemParams(importCollectTemplate, collectItemParam2TemplatePOS, collectItemParamPOS);
        if (!importOperResult.getStatus())
        {
            return importOperResult;
        }
        
        // insert template info
        List<CollectTemplatePO> templatePOs = buildNewTemplate(importCollectTemplate);
        collectTemplateDao.insertTemplates(templatePOs);
        collectTemplateDao.insertTemplateItems(collectTemplateItemPOs);
        // The relation batch is skipped when no child carried parameters, so an empty batch is not
        // sent.
        if (CollectionUtil.isNotEmpty(collectItemParam2TemplatePOS))
        {
            collectItemParamDao.insertItemParamRelationTemplateBatch(collectItemParam2TemplatePOS);
        }
        
        // save resource info
        saveInternationalizationInfo(importCollectTemplate);
        
        // importOperResult is the success object created by loopItemParams, with an empty error
        // code and message.
        importOperResult.setStatus(true);
        return importOperResult;
    }
    
    /**
     * Walks each group's children. For each child it first checks the parameter count against the
     * catalog, then, if the child has parameters, appends one relation row per parameter to the
     * shared list. The first failing child ends the walk and its result is returned.
     */
    private OperResult loopItemParams(ImportCollectTemplate template,
        List<CollectItemParam2TemplatePO> collectItemParam2TemplatePOS,
        List<CollectItemParamPO> collectItemParamPOS)
    {
        for (ImportCollectTemplateItem templateItem : template.getItems())
        {
            // Every top-level entry has already passed loopBuildItemList, which rejects entries
            // that are not groups or have no children, so this list is non-empty here.
            List<ImportCollectTemplateItem> collectItems = templateItem.getItems();
            for (ImportCollectTemplateItem item : collectItems)
            {
                // check the item params
                OperResult operResult = validateCollectItemParam(item, collectItemParamPOS);
                if (!operResult.getStatus())
                {
                    return operResult;
                }
                List<CollectTemplateItemParamDetail> params = item.getParam();
                if (CollectionUtils.isEmpty(params))
                {
                    continue;
                }
                
                String templateId = template.getUuid();
                OperResult result = buildCollectItemParams(item, templateId, collectItemParam2TemplatePOS, collectItemParamPOS);
                if (!result.getStatus())
                {
                    return result;
                }
            }
        }
        return createOperResult(true, "", "");
    }
    
    /**
     * Collects the catalog parameters whose item uuid equals the child's uuid, ignoring case, and
     * compares them with the child's JSON parameters. Only the counts are compared here; whether
     * each name exists is checked later in buildCollectItemParams. The failure message slot
     * carries the item name.
     */
    private OperResult validateCollectItemParam(ImportCollectTemplateItem item, List<CollectItemParamPO> collectItemParamPOS)
    {
        // collectItemParamPOs contains the item params
        List<CollectItemParamPO> collectItemParamas = new ArrayList<>();
        for (CollectItemParamPO collectItemParamPO : collectItemParamPOS)
        {
            if (collectItemParamPO.getCollectItemUuid().equalsIgnoreCase(item.getUuid()))
            {
                collectItemParamas.add(collectItemParamPO);
            }
        }
        // itemParams not exists
        if (CollectionUtils.isEmpty(item.getParam()))
        {
            // but the item is itemParam
            if (!CollectionUtils.isEmpty(collectItemParamas))
            {
                return createOperResult(false,
                    EnumTemplateErrorCode.TEMPLATE_IMPORT_NO_PARAM_CONFIGURED.getValue(),
                    item.getName());
            }
        }
        else
        {
            // Example: the catalog has two parameters and the JSON lists one, which fails with
            // PARAM_INCORRECT_CONFIGURED. The same code is used when the JSON lists parameters for
            // an item that has none in the catalog.
            if (CollectionUtils.isEmpty(collectItemParamas) || (item.getParam().size() != collectItemParamas.size()))
            {
                return createOperResult(false,
                    EnumTemplateErrorCode.TEMPLATE_IMPORT_PARAM_INCORRECT_CONFIGURED.getValue(),
                    item.getName());
            }
        }
        return createOperResult(true, "", "");
    }
    
    /**
     * For each JSON parameter it looks up catalog parameters with the same item uuid and the same
     * name, both compared ignoring case. An unknown name fails with PARAM_NOT_EXIST, carrying that
     * name as the message. Rows appended for earlier parameters remain in the shared list, but the
     * caller returns the failure before any insert.
     */
    private OperResult buildCollectItemParams(ImportCollectTemplateItem item, String templateId,
        List<CollectItemParam2TemplatePO> collectItemParam2TemplatePOS, List<CollectItemParamPO> collectItemParamPOS)
    {
        for (CollectTemplateItemParamDetail detail : item.getParam())
        {
            // find known item params
            List<CollectItemParamPO> paramPOs = collectItemParamPOS.stream()
                .filter(paramPO -> paramPO.getCollectItemUuid().equalsIgnoreCase(item.getUuid()) && detail.getName()
                    .equalsIgnoreCase(paramPO.getName()))
                .collect(Collectors.toList());
            if (CollectionUtil.isEmpty(paramPOs))
            {
                return createOperResult(false,
                    EnumTemplateErrorCode.TEMPLATE_IMPORT_PARAM_NOT_EXIST.getValue(),
                    detail.getName());
            }
            // assemble collectItemParam2TemplatePO info
            CollectItemParam2TemplatePO collectItemParam2TemplatePO =
                assembleCollectItemParam2Template(templateId, detail.getValue(), paramPOs.get(0));
            collectItemParam2TemplatePOS.add(collectItemParam2TemplatePO);
        }
        return createOperResult(true, "", "");
    }
    
    /**
     * Builds one relation row that links the new template, the catalog parameter and the imported
     * value.
     */
    private CollectItemParam2TemplatePO assembleCollectItemParam2Template(String templateUuid, String paramValue,
        CollectItemParamPO collectItemParamPO)
    {
        CollectItemParam2TemplatePO collectItemParam2TemplatePO = new CollectItemParam2TemplatePO();
        collectItemParam2TemplatePO.setTemplateUuid(templateUuid);
        collectItemParam2TemplatePO.setCollectItemParamUuid(collectItemParamPO.getUuid());
        collectItemParam2TemplatePO.setValue(paramValue);
        return collectItemParam2TemplatePO;
    }
    
    /**
     * Each top-level entry must be a GROUP with at least one child, and anything else fails at
     * once with ITEM_GROUP_ERROR. Group entries do not become rows themselves; only their children
     * do, through buildItems. The error message is the error code and the entry name, paired and
     * marshalled with JacksonUtils.marshalForLog.
     */
    private OperResult loopBuildItemList(ImportCollectTemplate template,
        List<CollectTemplateItemPO> collectTemplateItemPOs, List<CollectItemAndGroupPO> itemGroups)
    {
        OperResult importOperResult = new OperResult();
        importOperResult.setStatus(true);
        String templateId = template.getUuid();
        for (ImportCollectTemplateItem item : template.getItems())
        {
            if (TemplateItemTypeEnum.GROUP == item.getType() && CollectionUtils.isNotEmpty(item.getItems()))
            {
                // The result is reassigned for each group, so on success the last group's success
                // result is returned.
                importOperResult = buildItems(templateId, item, collectTemplateItemPOs, itemGroups);
                if (!importOperResult.getStatus())
                {
                    return importOperResult;
                }
            }
            else
            {
                LOGGER.error("import template: collectitem group info error,the group : {}.", item.getName());
                return createOperResult(false,
                    EnumTemplateErrorCode.TEMPLATE_IMPORT_ITEM_GROUP_ERROR.getValue(),
                    JacksonUtils.marshalForLog(ArrayUtils.addAll(
                        new String[] {EnumTemplateErrorCode.TEMPLATE_IMPORT_ITEM_GROUP_ERROR.getValue()},
                        new String[] {item.getName()})));
            }
        }
        return importOperResult;
    }
    
    /**
     * Resolves each child of a group against the catalog. A catalog row matches when its group
     * name equals the parent's name and its item name equals the child's name, both compared with
     * case. For example, parent "BASIC" with child "CPU" needs a catalog row with gname BASIC and
     * itemName CPU. A child with no match fails with ITEMNOTEXIST_OR_GROUPERROR.
     */
    private OperResult buildItems(String templateId, ImportCollectTemplateItem lastItem,
        List<CollectTemplateItemPO> collectTemplateItemPOs, List<CollectItemAndGroupPO> itemGroups)
    {
        // One timestamp is taken per group, so all children of a group share the same createTime.
        Long time = System.currentTimeMillis();
        for (ImportCollectTemplateItem item : lastItem.getItems())
        {
            // The type test does not depend on the catalog row, so a child that is itself a GROUP
            // matches nothing and fails. This means groups cannot be nested.
            List<CollectItemAndGroupPO> groups = itemGroups.stream()
                .filter(group -> group.getGname().equals(lastItem.getName())
                    && group.getItemName().equals(item.getName())
                    && TemplateItemTypeEnum.GROUP != item.getType())
                .collect(Collectors.toList());
            
            if (CollectionUtil.isEmpty(groups))
            {
                LOGGER.error("import template: collectitem info error,the item : {}.", item.getName());
                return createOperResult(false,
                    EnumTemplateErrorCode.TEMPLATE_IMPORT_ITEMNOTEXIST_OR_GROUPERROR.getValue(),
                    JacksonUtils.marshalForLog(ArrayUtils.addAll(
                        new String[] {EnumTemplateErrorCode.TEMPLATE_IMPORT_ITEMNOTEXIST_OR_GROUPERROR.getValue()},
                        new String[] {item.getName()})));
            }
            
            // assemble collectTemplateItemPO info
            item.setUuid(groups.get(0).getUuid());
            // Each row gets a fresh uuid. The catalog supplies collectItemUuid, description and
            // parentUuid (the group's guuid), while selection, readonly and interval come from the
            // JSON.
            CollectTemplateItemPO templateItem = CollectTemplateItemPO.builder()
                .uuid(UuidUtil.get32BitUuid())
                .collectItemUuid(groups.get(0).getUuid())
                .templateUuid(templateId)
                .name(item.getName())
                .itemType(item.getType())
                .description(groups.get(0).getDescription())
                .selectionFlag(item.getSelection())
                .readonlyFlag(item.getReadonly())
                .collectInterval(item.getCollectInterval())
                .createTime(time)
                .parentUuid(groups.get(0).getGuuid())
                .build();
            collectTemplateItemPOs.add(templateItem);
        }
        return createOperResult(true, "", "");
    }
    
    /**
     * Builds the single CUSTOM template row, with parentTemplateUuid set to the template's own
     * uuid. It is wrapped in a one-element list to fit insertTemplates.
     */
    private List<CollectTemplatePO> buildNewTemplate(ImportCollectTemplate importCollectTemplate)
    {
        CollectTemplatePO collectTemplate2Insert =
            CollectTemplatePO.builder().uuid(importCollectTemplate.getUuid())
                .name(importCollectTemplate.getName())
                .createTime(System.currentTimeMillis())
                .groupName(importCollectTemplate.getGroup())
                .type(EnumTemplateType.CUSTOM.getValue())
                .scene(importCollectTemplate.getScene())
                .parentTemplateUuid(importCollectTemplate.getUuid())
                .build();
        
        List<CollectTemplatePO> templates2Insert = new ArrayList<>(1);
        templates2Insert.add(collectTemplate2Insert);
        
        return templates2Insert;
    }
    
    /**
     * Both languages add rows to the same pair of sets, so each set is written with one batch
     * call. Each language looks up its existing keys separately. For example, a name key that
     * exists only for zh_CN is updated for zh_CN and inserted for en_US.
     */
    private void saveInternationalizationInfo(ImportCollectTemplate importCollectTemplate) {
        Set<CollectI18nPO> resourceListToBeUpdate = new HashSet<>();
        Set<CollectI18nPO> resourceListToBeInsert = new HashSet<>();
        saveZhInfo(ZH_CN, importCollectTemplate, resourceListToBeUpdate, resourceListToBeInsert);
        saveEnInfo(EN_US, importCollectTemplate, resourceListToBeUpdate, resourceListToBeInsert);
        // 已存在的数据批量更新，新增的数据批量插入
        LOGGER.info("resourceListToBeUpdate size:{} resourceListToBeInsert size:{}",
            resourceListToBeUpdate.size(), resourceListToBeInsert.size());
        if (CollectionUtil.isNotEmpty(resourceListToBeUpdate)) {
            collectResourcDao.batchUpdateCollectResource(new ArrayList<>(resourceListToBeUpdate));
            resourceListToBeUpdate.clear();
        }
        if (CollectionUtil.isNotEmpty(resourceListToBeInsert)) {
            collectResourcDao.batchInsertCollectResource(new ArrayList<>(resourceListToBeInsert));
            resourceListToBeInsert.clear();
        }
    }
    
    /**
     * Uses the upper-cased name and description as keys and stores the English texts.
     * Locale.ENGLISH keeps the case mapping the same whatever the server's default locale is. If
     * name and description are the same string, both keys coincide and the description text
     * overwrites the name text in resourceMap.
     */
    private void saveEnInfo(String type, ImportCollectTemplate importCollectTemplate,
        Set<CollectI18nPO> resourceListToBeUpdate, Set<CollectI18nPO> resourceListToBeInsert) {
        List<String> existResourceKeys = collectResourcDao.getCollectResourceKeyByLangType(type);
        String templateNameKey = importCollectTemplate.getName().toUpperCase(Locale.ENGLISH);
        String templateNameDescKey = importCollectTemplate.getDescription().toUpperCase(Locale.ENGLISH);
        List<String> templateInfo = new ArrayList<>();
        templateInfo.add(templateNameKey);
        templateInfo.add(templateNameDescKey);
        Map<String, String> resourceMap = new HashMap<>();
        resourceMap.put(templateNameKey, importCollectTemplate.getNameEn());
        resourceMap.put(templateNameDescKey, importCollectTemplate.getDescriptionEn());
        for (String templateKey : templateInfo) {
            // Keys that already exist for this language are updated; the rest are inserted.
            if (existResourceKeys.contains(templateKey)) {
                resourceListToBeUpdate.add(new CollectI18nPO(templateKey, resourceMap.get(templateKey), type));
            } else {
                resourceListToBeInsert.add(new CollectI18nPO(templateKey, resourceMap.get(templateKey), type));
            }
        }
        existResourceKeys.clear();
    }
    
    /**
     * Same key logic as saveEnInfo, but it stores the Chinese name and description texts under the
     * zh_CN type.
     */
    private void saveZhInfo(String type, ImportCollectTemplate importCollectTemplate,
        Set<CollectI18nPO> resourceListToBeUpdate, Set<CollectI18nPO> resourceListToBeInsert) {
        List<String> existResourceKeys = collectResourcDao.getCollectResourceKeyByLangType(type);
        String templateNameKey = importCollectTemplate.getName().toUpperCase(Locale.ENGLISH);
        String templateNameDescKey = importCollectTemplate.getDescription().toUpperCase(Locale.ENGLISH);
        List<String> templateInfo = new ArrayList<>();
        templateInfo.add(templateNameKey);
        templateInfo.add(templateNameDescKey);
        Map<String, String> resourceMap = new HashMap<>();
        resourceMap.put(templateNameKey, importCollectTemplate.getNameZh());
        resourceMap.put(templateNameDescKey, importCollectTemplate.getDescriptionZh());
        for (String templateKey : templateInfo) {
            if (existResourceKeys.contains(templateKey)) {
                resourceListToBeUpdate.add(new CollectI18nPO(templateKey, resourceMap.get(templateKey), type));
            } else {
                resourceListToBeInsert.add(new CollectI18nPO(templateKey, resourceMap.get(templateKey), type));
            }
        }
        existResourceKeys.clear();
    }
    
    /**
     * Takes the request from the context and gets the security upload wrapper for it. It fails
     * with GET_FILE_FAILED when no wrapper is returned or when the number of files is anything
     * other than TEMPLATE_JSON_FILE_COUNT.
     */
    private Optional<CommonsMultipartFile> getFileItem(HttpContext context, OperResult getFileItemOperResult)
    {
        HttpServletRequest request = context.getHttpServletRequest();
        SecurityUploadHttpServletRequest secureRequest = SecurityUploadHttpServletRequest.getSecurityUploadHttpServletRequest(
            request);
        
        if (secureRequest != null)
        {
            CommonsMultipartFile[] multipartFiles = secureRequest.getMultipartFiles();
            if (multipartFiles.length == TEMPLATE_JSON_FILE_COUNT)
            {
                return Optional.ofNullable(multipartFiles[0]);
            }
        }
        
        String errorMsg = "Get template import json file failed";
        LOGGER.error(errorMsg);
        assembleOperResult(false,
            EnumTemplateErrorCode.TEMPLATE_IMPORT_GET_FILE_FAILED.getValue(),
            errorMsg,
            getFileItemOperResult);
        return Optional.empty();
    }
    
    /**
     * Makes the temporary folder if it is missing, checks the name and size, and copies the upload
     * to a file in that folder. It then reads the file back as UTF-8.
     */
    private Optional<String> getJsonContent(CommonsMultipartFile fileItem, OperResult getJsonContentOperResult)
    {
        File tmpUploadDir = null;
        File desFile = null;
        try
        {
            // All imports use this one fixed folder under the shared directory.
            tmpUploadDir = new File(TEMPLATE_IMPORT_FILE_TEMP_PATH);
            if (!tmpUploadDir.exists())
            {
                boolean mkdirResult = tmpUploadDir.mkdirs();
                if (!mkdirResult)
                {
                    LOGGER.error("Create temporary dir for save import template json file failed");
                    assembleOperResult(false,
                        EnumTemplateErrorCode.TEMPLATE_IMPORT_GET_CONTENT_FAILED.getValue(),
                        "Get template file content error",
                        getJsonContentOperResult);
                    return Optional.empty();
                }
            }
            // The check comes before the copy, so a badly named or oversized upload is not written
            // to disk.
            boolean checkFileSuccess = checkFileNameAndSize(fileItem, getJsonContentOperResult);
            if (!checkFileSuccess)
            {
                return Optional.empty();
            }
            String tempFileName = fileItem.getTempFileName();
            // The copy on disk is named after the upload's temporary name rather than the user's
            // file name.
            desFile = new File(tmpUploadDir, tempFileName);
            fileItem.copyTo(desFile);
            String content = FileUtils.readFileToString(desFile, "UTF-8");
            // Returning here still runs the finally block, so the copy and the folder are gone
            // once the content is returned.
            return Optional.ofNullable(content);
        }
        catch (FileUploadException e)
        {
            LOGGER.error("FileUploadException: {}", e.getMessage());
        }
        catch (IOException e)
        {
            LOGGER.error("IOException: {}", e.getMessage());
        }
        finally
        {
            // The finally block runs on success, on validation failure and after a caught
            // exception. It removes the copied file and then the whole folder, which is made again
            // on the next call.
            if (desFile != null && desFile.exists())
            {
                if (!desFile.delete())
                {
                    LOGGER.error("delete file failed: {}", desFile.getName());
                }
            }
            try
            {
                // deleteDirectory removes the folder together with anything left inside it.
                FileUtils.deleteDirectory(tmpUploadDir);
            }
            catch (IOException e)
            {
                LOGGER.error("delete directory failed: {}", TEMPLATE_IMPORT_FILE_TEMP_PATH);
            }
        }
        
        // Reached only after a FileUploadException or IOException was caught in the try block.
        LOGGER.error("Create temporary dir for save import template json file failed");
        assembleOperResult(false,
            EnumTemplateErrorCode.TEMPLATE_IMPORT_GET_CONTENT_FAILED.getValue(),
            "Get template file content error",
            getJsonContentOperResult);
        return Optional.empty();
    }
    
    /**
     * Checks the name before the size. For example, "t.json" at 102401 bytes fails with
     * FILE_SIZE_OVER, and "t.txt" fails with INVALID_FILE_NAME whatever its size.
     */
    private boolean checkFileNameAndSize(CommonsMultipartFile fileItem, OperResult getJsonContentOperResult)
    {
        Matcher matcher = IMPORT_FILE_NAME_PATTERN.matcher(fileItem.getFilename());
        if (!matcher.matches())
        {
            assembleOperResult(false,
                EnumTemplateErrorCode.TEMPLATE_IMPORT_INVALID_FILE_NAME.getValue(),
                "Import template file name is invalid",
                getJsonContentOperResult);
            return false;
        }
        if (fileItem.getSize() > IMPORT_FILE_NAX_SIZE)
        {
            assembleOperResult(false,
                EnumTemplateErrorCode.TEMPLATE_IMPORT_FILE_SIZE_OVER.getValue(),
                "Import template file size is over",
                getJsonContentOperResult);
            return false;
        }
        return true;
    }
    
    /**
     * Checks that need only the parsed object run before the database checks in checkTemplateRule.
     * The first failure writes its code into importOperResult and returns false.
     */
    private boolean checkImportTemplate(ImportCollectTemplate importCollectTemplate, OperResult importOperResult)
    {
        Matcher matcher = IMPORT_TEMPLATE_NAME_PATTERN.matcher(importCollectTemplate.getName());
        if (!matcher.matches())
        {
            assembleOperResult(false,
                EnumTemplateErrorCode.TEMPLATE_IMPORT_INVALID_TEMPLATE_NAME.getValue(),
                "Import template name is invalid",
                importOperResult);
            return false;
        }
        matcher = IMPORT_TEMPLATE_DES_PATTERN.matcher(importCollectTemplate.getDescription());
        if (!matcher.matches())
        {
            assembleOperResult(false,
                EnumTemplateErrorCode.TEMPLATE_IMPORT_INVALID_TEMPLATE_DES.getValue(),
                "Import template description is invalid",
                importOperResult);
            return false;
        }
        // All four translated texts are required, because saveZhInfo and saveEnInfo store each one
        // as a resource value.
        if (StringUtil.isEmpty(importCollectTemplate.getNameEn())
            || StringUtil.isEmpty(importCollectTemplate.getNameZh())
            || StringUtil.isEmpty(importCollectTemplate.getDescriptionEn())
            || StringUtil.isEmpty(importCollectTemplate.getDescriptionZh()))
        {
            assembleOperResult(false,
                EnumTemplateErrorCode.TEMPLATE_IMPORT_NO_INTERNATIONALIZATION.getValue(),
                "Import template has no internationalization information",
                importOperResult);
            return false;
        }
        
        // An empty item list uses COLLECT_ITEM_EMPTY, the same code validateParamsLen uses when no
        // child is selected.
        if (CollectionUtil.isEmpty(importCollectTemplate.getItems()))
        {
            String errorMsg = "Collect item list is empty.";
            LOGGER.error(errorMsg);
            assembleOperResult(false, EnumTemplateErrorCode.COLLECT_ITEM_EMPTY.getValue(), errorMsg, importOperResult);
            return false;
        }
        if (!validateParamsLen(importCollectTemplate, importOperResult))
        {
            return false;
        }
        return checkTemplateRule(importCollectTemplate, importOperResult);
    }
    
    private boolean validateParamsLen(ImportCollectTemplate importCollectTemplate, OperResult importOperResult)
    {
        // check the params len
        int paramslen = 0;
        List<ImportCollectTemplateItem> selectItems = new ArrayList<>();
        for (ImportCollectTemplateItem templateItem : importCollectTemplate.getItems())
        {
            // Entries without children are skipped here; loopBuildItemList rejects them later in
            // the save stage.
            if (CollectionUtils.isEmpty(templateItem.getItems()))
            {
                continue;
            }
            List<ImportCollectTemplateItem> collectItems = templateItem.getItems();
            for (ImportCollectTemplateItem item : collectItems)
            {
                //check item selection info
                if (item.getSelection())
                {
                    selectItems.add(item);
                }
                
                List<CollectTemplateItemParamDetail> params = item.getParam();
                if (CollectionUtils.isEmpty(params))
                {
                    continue;
                }
                for (CollectTemplateItemParamDetail param : item.getParam())
                {
                    // Empty or missing values and names add zero. The limit is checked after both
                    // the value and the name of a parameter have been added.
                    paramslen += StringUtil.isEmpty(param.getValue()) ? 0 : param.getValue().length();
                    paramslen += StringUtil.isEmpty(param.getName()) ? 0 : param.getName().length();
                    if (paramslen > TaskConfigUtil.getInstance().getItemParamMaxLen())
                    {
                        LOGGER.error("Collect item params len exceeds {}",
                            TaskConfigUtil.getInstance().getItemParamMaxLen());
                        assembleOperResult(false,
                            EnumTemplateErrorCode.TEMPLATE_IMPORT_PARAM_VALUE_EXCEEDS_LEN.getValue(),
                            String.valueOf(TaskConfigUtil.getInstance().getItemParamMaxLen()),
                            importOperResult);
                        return false;
                    }
                }
            }
        }
        // At least one child somewhere in the template must be selected.
        if (CollectionUtil.isEmpty(selectItems))
        {
            String errorMsg = "No collection item is selected.";
            LOGGER.error(errorMsg);
            assembleOperResult(false, EnumTemplateErrorCode.COLLECT_ITEM_EMPTY.getValue(), errorMsg, importOperResult);
            return false;
        }
        return true;
    }
    
    /**
     * Runs the database checks. The count check fails when the current number is already at or
     * above the maximum. For example, with a maximum of 50 and 50 templates the import is
     * rejected, while with 49 it is allowed and the total becomes 50.
     */
    private boolean checkTemplateRule(ImportCollectTemplate importCollectTemplate, OperResult importOperResult)
    {
        // 采集模板数量超过最大值
        int maxTemplateNum = TemplateConfigUtil.getInstance().getMaxTemplateNumber();
        int curTemplateNum = collectTemplateDao.getTemplateNumber();
        if (curTemplateNum >= maxTemplateNum)
        {
            assembleOperResult(false,
                EnumTemplateErrorCode.TEMPLATE_NUM_OVER_MAXIMUM.getValue(),
                "Create template fail,template number has reached maxValue: " + maxTemplateNum,
                importOperResult);
            return false;
        }
        // 模板名称不能重复
        if (collectTemplateDao.countTemplateByName(importCollectTemplate.getName()) != 0)
        {
            String errMsg = "Template name exist.";
            LOGGER.error(errMsg);
            assembleOperResult(false, EnumTemplateErrorCode.TEMPLATE_NAME_EXIST.getValue(), errMsg, importOperResult);
            return false;
        }
        
        List<CollectTemplateInfo> templateInfos = collectTemplateDao.getCollectTemplatesBySceneAndType(
            importCollectTemplate.getScene().name(), EnumTemplateType.SYSTEM.name());
        // The group must equal the groupName of at least one SYSTEM template in the same scene. No
        // SYSTEM templates for the scene also counts as no match.
        if (CollectionUtil.isEmpty(templateInfos) || !templateInfos.stream()
            .anyMatch(template -> importCollectTemplate.getGroup().equals(template.getGroupName())))
        {
            String errorMsg = "template group cann't match,and the group: {}" + importCollectTemplate.getGroup();
            LOGGER.error(errorMsg);
            assembleOperResult(false, EnumTemplateErrorCode.TEMPLATE_GROUP_NOT_EXIST.getValue(), errorMsg, importOperResult);
            return false;
        }
        return true;
    }
    
    /**
     * Returns null when JacksonUtils.unMarshal throws an IOException, which loadTemplate reports
     * as invalid JSON. Other exceptions are not caught here.
     */
    private ImportCollectTemplate parseJsonContent(String jsonContent)
    {
        try
        {
            return JacksonUtils.unMarshal(jsonContent, ImportCollectTemplate.class);
        }
        catch (IOException e)
        {
            LOGGER.error("IOException: parse json content to ImportCollectTemplate error:", e);
            return null;
        }
    }
    
    /**
     * Builds a new result object, used by the save-stage methods, which return their outcome.
     */
    private OperResult createOperResult(boolean status, String errorCode, String errorMsg)
    {
        OperResult operResult = new OperResult();
        operResult.setStatus(status);
        operResult.setErrorCode(errorCode);
        operResult.setErrorMsg(errorMsg);
        return operResult;
    }
    
    /**
     * Overwrites all three fields of an object the caller owns, used by the load-stage methods,
     * which report into the OperResult passed to loadTemplate.
     */
    private void assembleOperResult(boolean status, String errorCode, String errorMsg, OperResult operResult)
    {
        operResult.setStatus(status);
        operResult.setErrorCode(errorCode);
        operResult.setErrorMsg(errorMsg);
    }
}
