/*
 * Builds and changes collect templates and the group trees shown with them, reading and writing
 * through DAO beans fetched from the Spring context by SpringBeanUtil and through a mapper fetched
 * from DaoHelper. For display, the custom and system templates of a scene are grouped by template
 * group name, and each group is paired with the matching branch of a collect item group tree; that
 * tree is rebuilt from flat parent-uuid rows, with items attached at its leaves. Creation inserts
 * a template row first and then one template item row per collect item, because every item row
 * carries the new template's uuid. Comma-joined template uuid strings from collect tasks are split
 * and then bucketed by the data source types of their template items.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.huawei.nce.tools.networkdataingestionservice.dao.CollectItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectItemGroupDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTemplateDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTemplateItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.DaoHelper;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTemplateItemMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumPriority;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumTemplateType;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectItemGroupPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.CollectSceneEnum;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplateItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectTemplatePO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.TemplateItemTypeEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectGroupInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemBriefInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectItemGroupInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectTemplateInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.TemplateBuildInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.TemplatesBriefInfo;
import com.huawei.nce.tools.networkdataingestionservice.util.collection.CollectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.string.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public final class CollectTemplateUtil {

    /**
     * Separator for the template uuid string that a collect task stores, as used by
     * parseMutiTemplateIds.
     */
    private static final String MUTI_TEMPLATE_SEPARATOR = ",";

    private CollectTemplateUtil() {
    }

    /**
     * Returns one entry per distinct template group name among the scene's templates, with the
     * order set by a HashSet. Of all the root collect groups, only those named exactly like the
     * scene are kept, and getCollectGroupInfo then picks each template group's child groups from
     * them.
     */
    public static List<TemplatesBriefInfo> getCollectBriefInfo(String scene) {
        List<TemplatesBriefInfo> templatesBriefInfoList = new ArrayList<>();
        List<CollectTemplateInfo> collectTemplates = getCollectTemplateInfos(scene);
        Set<String> templateGroupNames = getTemplateGroups(collectTemplates);
        List<CollectGroupInfo> collectGroupInfos = getCollectGroupInfos().stream().filter(collectGroupInfo -> collectGroupInfo.getName().equals(scene)).collect(Collectors.toList());
        templateGroupNames.forEach(templateGroupName -> {
            List<CollectTemplateInfo> templatesByGroup = getTemplateByGroup(templateGroupName, collectTemplates);
            List<CollectGroupInfo> collectGroupInfo = getCollectGroupInfo(templateGroupName, collectGroupInfos);
            TemplatesBriefInfo templatesBriefInfo = new TemplatesBriefInfo();
            templatesBriefInfo.setCollectGroups(collectGroupInfo);
            templatesBriefInfo.setCollectTemplates(templatesByGroup);
            templatesBriefInfo.setGroupName(templateGroupName);
            templatesBriefInfoList.add(templatesBriefInfo);
        });
        return templatesBriefInfoList;
    }

    /**
     * Returns the input unchanged when it is null or empty. Otherwise it looks only at the first
     * root and keeps the child groups whose name, up to the first underscore, equals the template
     * group name. For example, "Link_Basic" matches "Link", while "LinkX_Basic" does not.
     */
    public static List<CollectGroupInfo> getCollectGroupInfo(String templateGroupName, List<CollectGroupInfo> collectGroupInfos) {
        if(CollectionUtils.isEmpty(collectGroupInfos)){
            return collectGroupInfos;
        }
        return collectGroupInfos.get(0).getCollectGroups().stream().filter(collectGroupInfo -> collectGroupInfo.getName().split("_")[0].equals(templateGroupName)).collect(Collectors.toList());
    }

    /**
     * Reads every collect group row and turns each into a flat info. Rows without a parent uuid
     * become roots, and findChildItem then hangs the rest of the tree below each root.
     */
    private static List<CollectGroupInfo> getCollectGroupInfos(){
        CollectItemGroupDao collectItemGroupDao = SpringBeanUtil.getInstance().getBean(CollectItemGroupDao.class);
        List<CollectItemGroupPO> collectGroupPOS = collectItemGroupDao.getCollectGroup();
        List<CollectGroupInfo> collectGroupInfos = new ArrayList<>(collectGroupPOS.size());
        collectGroupPOS.forEach(collectGroupPO -> {
            CollectGroupInfo collectGroupInfo = new CollectGroupInfo();
            collectGroupInfo.setName(collectGroupPO.getName());
            collectGroupInfo.setUuid(collectGroupPO.getUuid());
            String parentUuid = collectGroupPO.getParentUuid();
            if (StringUtil.isNotEmpty(parentUuid)) {
                collectGroupInfo.setParentUuid(parentUuid);
            }
            collectGroupInfos.add(collectGroupInfo);
        });
        List<CollectGroupInfo> collectGroupRoots = collectGroupInfos.stream().
                filter(collectGroupInfo -> StringUtil.isEmpty(collectGroupInfo.getParentUuid()))
                .collect(Collectors.toList());
        // findChildItem removes the rows it attaches from collectGroupPOS. Rows already placed
        // under one root are therefore never searched again for the next root.
        collectGroupRoots.forEach(collectGroupInfo -> findChildItem(collectGroupPOS, collectGroupInfo));
        return collectGroupRoots;
    }

    /**
     * Works depth first: a group with child rows gets those children as groups, and the method
     * recurses into each. A group with no child rows is treated as a leaf and gets collect items
     * instead. Root infos carry no description here, while children copy it in
     * trans2CollectGroupInfo.
     */
    private static void findChildItem(List<CollectItemGroupPO> collectGroupPOS, CollectGroupInfo parentInfo) {
        CollectItemDao collectItemDao = SpringBeanUtil.getInstance().getBean(CollectItemDao.class);
        List<CollectItemGroupPO> childItemPos = collectGroupPOS.stream().
                filter(collectGroupPO -> StringUtil.equals(collectGroupPO.getParentUuid(), parentInfo.getUuid()))
                .collect(Collectors.toList());
        // Shrinks the shared list so that deeper and later searches only see rows not yet placed
        // in the tree.
        collectGroupPOS.removeAll(childItemPos);
        if (CollectionUtil.isNotEmpty(childItemPos)) {
            List<CollectGroupInfo> collectGroupInfos = trans2CollectGroupInfo(childItemPos);
            parentInfo.setCollectGroups(collectGroupInfos);
            collectGroupInfos.forEach(collectGroupInfo -> findChildItem(collectGroupPOS, collectGroupInfo));
        } else {
            List<CollectItemBriefInfo> briefList= collectItemDao.getCollectItemByCollectGroup(parentInfo.getUuid());
            List<CollectItemBriefInfo> commenBrief = new ArrayList<>();
            for (CollectItemBriefInfo brief:briefList){
                // Takes the first PO returned for the brief's uuid, so at least one row per listed
                // item is expected. An item is kept only if it has COMMON priority and is visible
                // in scenarios.
                CollectItemPO collectItemPO = collectItemDao.getCollectItemsByCollectItemUuid(brief.getUuid()).get(0);
                if (collectItemPO.getPriority().equals(EnumPriority.COMMON)&& collectItemPO.isVisInScenario()){
                    commenBrief.add(brief);
                }
            }
            parentInfo.setCollectItems(commenBrief);
        }
    }

    private static List<CollectGroupInfo> trans2CollectGroupInfo(List<CollectItemGroupPO> childItemPo) {
        List<CollectGroupInfo> collectGroupInfos = new ArrayList<>(childItemPo.size());
        childItemPo.forEach(item -> {
            CollectGroupInfo collectGroupInfo = new CollectGroupInfo();
            collectGroupInfo.setUuid(item.getUuid());
            collectGroupInfo.setName(item.getName());
            collectGroupInfo.setParentUuid(item.getParentUuid());
            collectGroupInfo.setDescription(item.getDescription());
            collectGroupInfos.add(collectGroupInfo);
        });
        return collectGroupInfos;
    }

    /**
     * Templates of the CUSTOM type are added to the result first, followed by those of the SYSTEM
     * type, whatever the local variable names say.
     */
    public static List<CollectTemplateInfo> getCollectTemplateInfos(String scene) {
        CollectTemplateDao collectTemplateDao = SpringBeanUtil.getInstance().getBean(CollectTemplateDao.class);
        List<CollectTemplateInfo> systemTemplates = collectTemplateDao.getCollectTemplatesByTypeAndScene(EnumTemplateType.CUSTOM.getValue(), scene);
        List<CollectTemplateInfo> customTemplates = collectTemplateDao.getCollectTemplatesByTypeAndScene(EnumTemplateType.SYSTEM.getValue(), scene);
        List<CollectTemplateInfo> collectTemplates = new ArrayList<>(systemTemplates.size() + customTemplates.size());
        collectTemplates.addAll(systemTemplates);
        collectTemplates.addAll(customTemplates);
        return collectTemplates;
    }

    /**
     * The set removes only exact duplicates, while getTemplateByGroup matches without regard to
     * case. As a result, "Alarm" and "alarm" become two groups, and each of them lists the
     * templates of both spellings.
     */
    private static Set<String> getTemplateGroups(List<CollectTemplateInfo> collectTemplates) {
        Set<String> templateGroups = new HashSet<>();
        collectTemplates.forEach(collectTemplate -> templateGroups.add(collectTemplate.getGroupName()));
        return templateGroups;
    }

    private static List<CollectTemplateInfo> getTemplateByGroup(String templateGroup,
        List<CollectTemplateInfo> collectTemplates) {
        return collectTemplates.stream()
            .filter(template -> template.getGroupName().equalsIgnoreCase(templateGroup))
            .collect(Collectors.toList());
    }

    /**
     * Removes the template row and then every template item row that refers to its uuid. The two
     * calls are separate DAO calls, and nothing here wraps them in one transaction.
     */
    public static void deleteTemplateById(String templateUuid) {
        CollectTemplateDao collectTemplateDao = SpringBeanUtil.getInstance().getBean(CollectTemplateDao.class);
        CollectTemplateItemDao collectTemplateItemDao = SpringBeanUtil.getInstance()
                .getBean(CollectTemplateItemDao.class);
        collectTemplateDao.deleteTemplateByUuid(templateUuid);
        collectTemplateItemDao.deleteTemplateItemByTemplateUuid(templateUuid);
    }

    /**
     * A TreeSet ordered by uuid keeps the first element seen for each uuid, so the list that comes
     * back is sorted by uuid in ascending order rather than by input order.
     */
    public static List<CollectItemGroupPO> removeDuplicate(List<CollectItemGroupPO> collectItemGroupPOList) {
        Set<CollectItemGroupPO> set
                = new TreeSet<>((o1, o2) -> o1.getUuid().compareTo(o2.getUuid()));
        set.addAll(collectItemGroupPOList);
        return new ArrayList<>(set);
    }

    /**
     * Consumes itemGroupInfoList, because the nodes it attaches are removed from the caller's
     * list. A node counts as a child of uuid when its parent equals uuid or when it has no parent
     * at all. For example, with A(parent null) and B(parent A), a call for "root" puts A under
     * root, and the recursion for A then puts B under A.
     */
    public static void assembleCollectItemGroupTree(List<CollectItemGroupInfo> itemGroupInfoList,
        String uuid, CollectItemGroupInfo itemGroupInfo) {
        List<CollectItemGroupInfo> childNodes = new ArrayList<>(itemGroupInfoList.size());
        for (CollectItemGroupInfo itemGroup : itemGroupInfoList) {
            String parentUuid = itemGroup.getParentUuid();
            if (parentUuid == null || parentUuid.equals(uuid)) {
                childNodes.add(itemGroup);
            }
        }
        itemGroupInfo.setSubNodes(childNodes);
        // Removal makes sure that each node is attached once and that parentless nodes are not
        // picked up again at deeper levels.
        itemGroupInfoList.removeAll(childNodes);
        for (CollectItemGroupInfo childNode : childNodes) {
            assembleCollectItemGroupTree(itemGroupInfoList, childNode.getUuid(), childNode);
        }
    }

    /**
     * The template must be inserted before its items because each item row stores the returned
     * template uuid.
     */
    public static String createNewTemplates(TemplateBuildInfo templateBuildParam, String templateType) {
        String templateUuid = createAndInsertTemplateEntity(templateBuildParam, templateType);
        createAndInsertTemplateItemEntity(templateBuildParam, templateUuid);
        return templateUuid;
    }

    private static String createAndInsertTemplateEntity(TemplateBuildInfo templateBuildParam,
            String templateType) {
        CollectTemplatePO collectTemplateInfo = new CollectTemplatePO();
        String templateUuid = UuidUtil.get32BitUuid();
        collectTemplateInfo.setUuid(templateUuid);
        collectTemplateInfo.setName(templateUuid); // 程序生成
        collectTemplateInfo.setCreateTime(System.currentTimeMillis());
        collectTemplateInfo.setType(templateType);
        // Enum valueOf throws IllegalArgumentException when the scene string does not exactly
        // match a CollectSceneEnum constant, and in that case nothing is inserted.
        collectTemplateInfo.setScene(CollectSceneEnum.valueOf(templateBuildParam.getScene()));
        collectTemplateInfo.setGroupName(templateBuildParam.getGroupName());
        List<CollectTemplatePO> templates = Collections.singletonList(collectTemplateInfo);
        CollectTemplateDao collectTemplateDao = SpringBeanUtil.getInstance().getBean(CollectTemplateDao.class);
        collectTemplateDao.insertTemplates(templates);
        return templateUuid;
    }

    private static void createAndInsertTemplateItemEntity(TemplateBuildInfo templateBuildParam, String templateUuid) {
        CollectTemplateDao collectTemplateDao = SpringBeanUtil.getInstance().getBean(CollectTemplateDao.class);
        List<String> collectItemUuidList = templateBuildParam.getCollectItemUuid();
        // Adds the extra items from addPostPreItem to the requested list before any rows are
        // built, so those items get template rows too. Nothing here removes duplicate uuids.
        collectItemUuidList = addPostPreItem(collectItemUuidList);
        List<CollectTemplateItemPO> collectTemplateItemList = new ArrayList<>(collectItemUuidList.size());
        collectItemUuidList.forEach(collectItemUuid -> {
            // Each row gets its own fresh uuid and a timestamp, and it is marked as a ONCE item
            // that is both selected and read-only.
            CollectTemplateItemPO collectTemplateItem = CollectTemplateItemPO.builder()
                    .uuid(UuidUtil.get32BitUuid())
                    .templateUuid(templateUuid)
                    .collectItemUuid(collectItemUuid)
                    .createTime(System.currentTimeMillis())
                    .itemType(TemplateItemTypeEnum.ONCE)
                    .selectionFlag(true)
                    .readonlyFlag(true)
                    .build();
            collectTemplateItemList.add(collectTemplateItem);
        });
        collectTemplateDao.insertTemplateItems(collectTemplateItemList);
    }

    /**
     * First looks up the parent items of the given uuids, then appends the items that
     * getPostPreItem returns for those parents. The list is changed in place and returned, so
     * callers see the same list grow.
     */
    private static List<String> addPostPreItem(List<String> itemList){
        CollectTemplateItemDao collectTemplateItemDao = SpringBeanUtil.getInstance()
                .getBean(CollectTemplateItemDao.class);
        List<String> parentID = collectTemplateItemDao.getAllParentItem(itemList);
        itemList.addAll(collectTemplateItemDao.getPostPreItem(parentID));
        return itemList;
    }
    /**
     * Parse multiple templates id.
     *
     * @param templateUuids Template uuid
     * @return 解析的模板list 方便使用
     */
    public static List<String> parseMutiTemplateIds(String templateUuids) {
        // A null or empty input gives a new, modifiable empty list. The other branches return
        // fixed-size lists from Arrays.asList.
        if (StringUtils.isEmpty(templateUuids)) {
            return new ArrayList<>();
        } else if (templateUuids.contains(MUTI_TEMPLATE_SEPARATOR)) {
            // No whitespace is trimmed, so "a, b" gives "a" and " b". An empty middle part stays,
            // so "a,,b" gives three elements, while String.split drops trailing empty parts, so
            // "a,b," gives two.
            String[] templateUuidArr = templateUuids.split(MUTI_TEMPLATE_SEPARATOR);
            return Arrays.asList(templateUuidArr);
        } else {
            return Arrays.asList(templateUuids);
        }
    }

    /**
     * 根据 采集任务/模板id  返回多个所有datasource模板列表
     * Group template uuid map.
     *
     * @param collectTaskPO Collect data
     * @return Data source type to template uuids map
     */
    public static Map<EnumDatasourceType, List<String>> groupTemplateUuidByDataSource(CollectTaskPO collectTaskPO) {
        return groupTemplateUuidByDataSource(collectTaskPO.getTemplateUuid());
    }

    /**
     * 根据 采集任务/模板id  返回多个所有datasource模板列表
     * Group template uuid map.
     *
     * @param templateRawIds Template uuids
     * @return Data source type to template uuids map
     */
    public static Map<EnumDatasourceType, List<String>> groupTemplateUuidByDataSource(String templateRawIds) {
        // Each parsed uuid is queried on its own, so a uuid that appears twice in the input is
        // added twice to each of its lists.
        List<String> templateIds = parseMutiTemplateIds(templateRawIds);
        Map<EnumDatasourceType, List<String>> dsType2TemplateIdsMap = new HashMap<>();
        // 按datasource分组模板
        CollectTemplateItemMapper mapper = DaoHelper.getInstance().getMapper(CollectTemplateItemMapper.class);
        for (String templateId : templateIds) {
            List<CollectTemplateItemPO> collectTemplateItemInfos = mapper.getCollectTemplateItemInfos(templateId);
            // Collecting into a set makes a template appear once per data source type, even when
            // many of its items share that type.
            Set<String> dataSourceTypeSet = collectTemplateItemInfos.stream().map(CollectTemplateItemPO :: getDataSourceType).collect(Collectors.toSet());
            for (String dataSourceTypeStr : dataSourceTypeSet) {
                // A template whose items span two types is added under both keys, and a template
                // with no items is added under none. An unknown type string makes valueOf throw
                // IllegalArgumentException.
                EnumDatasourceType dataSourceType = EnumDatasourceType.valueOf(dataSourceTypeStr);
                dsType2TemplateIdsMap.computeIfAbsent(dataSourceType, value -> new ArrayList<>()).add(templateId);
            }
        }
        return dsType2TemplateIdsMap;
    }

    /**
     * 根据模板ID获取对应的数据源类型, 只取数据源列表中的第一个, 无模板项时返回CUSTOM
     * @param templateUuid 模板ID
     * @return 数据源类型
     */
    public static EnumDatasourceType getDataSourceByTemplateId(String templateUuid) {
        CollectTemplateItemMapper mapper = DaoHelper.getInstance().getMapper(CollectTemplateItemMapper.class);
        List<CollectTemplateItemPO> collectTemplateItemInfos = mapper.getCollectTemplateItemInfos(templateUuid);
        if (CollectionUtil.isEmpty(collectTemplateItemInfos)) {
            return EnumDatasourceType.CUSTOM;
        }
        // Which type counts as first depends on the row order that the mapper query returns.
        return EnumDatasourceType.valueOf(collectTemplateItemInfos.get(0).getDataSourceType());
    }


}
