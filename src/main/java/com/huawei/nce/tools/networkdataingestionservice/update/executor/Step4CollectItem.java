/*
 * Merges the collect items and collect item groups from the JSON files of an update package into
 * the database. execute first loads all stored groups and item-to-group relations into in-memory
 * maps. For each file, parseGroup then assigns group uuids and records groups to insert, move or
 * delete, and parseAndSaveCollectItems validates the items and writes items, scripts, parameters
 * and relation changes. After that, groups left empty are marked and the group changes are
 * written. The maps are updated as each file is handled, so later files see the groups and items
 * of earlier ones, and updateOldUuid finally rekeys the context's old uuid map.
 */
package com.huawei.nce.tools.networkdataingestionservice.update.executor;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectItemDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectItemGroupDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectItemParamDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskItemDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectItemGroupPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItem2GroupPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemName2GroupPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemParamPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.script.CollectScriptPO;
import com.huawei.nce.tools.networkdataingestionservice.model.collect.item.CollectItem;
import com.huawei.nce.tools.networkdataingestionservice.model.collect.item.CollectItemGroup;
import com.huawei.nce.tools.networkdataingestionservice.model.collect.item.CollectItemParam;
import com.huawei.nce.tools.networkdataingestionservice.model.collect.item.CollectItemSet;
import com.huawei.nce.tools.networkdataingestionservice.model.update.UpdatePackage;
import com.huawei.nce.tools.networkdataingestionservice.update.EnumUpdateErrorType;
import com.huawei.nce.tools.networkdataingestionservice.update.UpdateResult;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.UuidUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.string.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

public class Step4CollectItem extends AbsUpdateStep {

    private static final Logger LOGGER = NICLogFactory.getLogger(Step4CollectItem.class);

    /**
     * Used only as the initial capacity of the per-run maps; it is not a limit on how many items
     * or groups can be handled.
     */
    private static final int DEFAULT_COLLECT_ITEM_NUM = 200;
    /**
     * Item names must be 1 to 50 characters of upper-case letters, digits or underscores, so
     * "CPU_USAGE" passes while "cpu_usage" and a 51-character name fail.
     */
    private static final String COLLECT_ITEM_NAME_REGEX = "^[A-Z0-9_]{1,50}$";
    /**
     * HashMap accepts a null key, and createGroupLevel files top-level groups under their null
     * parent uuid, so looking this key up in the level map yields the set of top-level group
     * uuids.
     */
    private static final String ROOT_GROUP_UUID = null;
    /**
     * Applied only to parameters of the "AN" domain: 1 to 32 characters of upper-case letters,
     * digits or underscores.
     */
    private static final String COLLECT_ITEM_PARAM_NAME_REGEX = "^[A-Z0-9_]{1,32}$";

    /**
     * The DAOs are fetched from the Spring context when the step object is constructed, so that
     * context must already be running.
     */
    private final CollectItemDao ciDao = SpringBeanUtil.getInstance().getBean(CollectItemDao.class);

    private final CollectItemGroupDao ciGroupDao = SpringBeanUtil.getInstance().getBean(CollectItemGroupDao.class);

    private final CollectItemParamDao ciParamDao = SpringBeanUtil.getInstance().getBean(CollectItemParamDao.class);

    private final CollectTaskItemDao taskItemDao = SpringBeanUtil.getInstance().getBean(CollectTaskItemDao.class);

    /**
     * Group uuids marked for deletion; saveGroupAndItemRel reads only the keys, and the values are
     * the old parent or null. It is created once per execute call and is not cleared between
     * files, so marks from an earlier file are passed to the delete calls again for each later
     * file.
     */
    private Map<String, String> delGroupMap;

    /**
     * Existing group uuid mapped to the parent uuid it must be moved to, filled by parseGroup when
     * a stored group appears under a different parent in a file. Like delGroupMap, it lives for
     * the whole execute call.
     */
    private Map<String, String> updateGroupParentMap;

    /**
     * Returns success at once when there are no files. Otherwise it returns the first failure, or
     * the result of updateOldUuid after all files are handled. Files are written one by one, so a
     * failure in a later file leaves the writes of earlier files in place.
     */
    @Override
    public UpdateResult execute() {
        // Only files ending in .json directly inside the collect_item folder are returned;
        // subfolders are not searched.
        Collection<File> ciFiles = getCollectItemFiles();
        if (ciFiles.isEmpty()) {
            return new UpdateResult(true);
        }
        // Both maps are created only when there is work to do; parseAndSaveGroups and
        // findEmptyGroup tolerate them being null.
        delGroupMap = new HashMap<>(DEFAULT_COLLECT_ITEM_NUM);
        updateGroupParentMap = new HashMap<>(DEFAULT_COLLECT_ITEM_NUM);
        // Group name to uuid, filled from the database by createGroupLevel and extended with each
        // new group parseGroup creates, so an item in a later file can refer to a group created by
        // an earlier file.
        Map<String, String> ciGroupName2UuidMap = new HashMap<>(DEFAULT_COLLECT_ITEM_NUM);
        // create group level map for creating and deleting group
        final Map<String, HashSet<String>> groupLevelMap = createGroupLevel(ciGroupName2UuidMap);
        // create collectItem group relation
        final List<CollectItemName2GroupPO> item2GroupMap = ciDao.getAllCollectItemNames2GroupRef();
        // key group uuid Value collectItem uuid
        final Map<String, Set<String>> groupRelItemMap = parseCollectItemGroupMap(item2GroupMap);
        // key collectItem uuid Value itemRelGroup uuid
        Map<String, Set<String>> existedItemRelGroupMap = parseExistedItemRelGroupMap(item2GroupMap);
        // key collectItem name value  collectItem uuid
        Map<String, String> ciNameMap = parseCollectItemNameUuidMap(item2GroupMap);
        for (File ciFile : ciFiles) {
            if (!ciFile.isFile()) {
                continue;
            }

            // analyze collect item json file
            CollectItemSet ciSet = parseJsonFileContent(ciFile, CollectItemSet.class);
            // A null result means the file could not be parsed into a CollectItemSet; the step
            // stops with the file name and no later file is read.
            if (ciSet == null) {
                String ciFileName = ciFile.getName();
                LOGGER.error("invalid collect item file: {}", ciFileName);
                return getErrorResult(EnumUpdateErrorType.INVALID_COLLECT_ITEM_FILE, ciFileName);
            }
            // Stays null for a file without groups, which saveGroupAndItemRel treats the same as
            // an empty list.
            List<CollectItemGroupPO> newGroups = null;
            if (CollectionUtils.isNotEmpty(ciSet.getGroups())) {
                // Despite its name, this only computes uuids and changes in memory; nothing is
                // inserted until saveGroupAndItemRel.
                newGroups = parseAndSaveGroups(ciSet.getGroups(), ciGroupName2UuidMap, groupLevelMap);
            }
            // The group structure is checked inside, before anything of the file is written, so
            // a file with only groups goes through with an empty item list.
            UpdateResult updateResult = parseAndSaveCollectItems(
                    Optional.ofNullable(ciSet.getCollectItems()).orElseGet(Collections::emptyList),
                    ciNameMap, ciGroupName2UuidMap, existedItemRelGroupMap, groupRelItemMap,
                    ciSet.getGroups(), ciFile.getName());
            // On failure, the new groups computed above are never inserted, but
            // ciGroupName2UuidMap and the level map already contain their names and uuids.
            if (!updateResult.getStatus()) {
                LOGGER.error("parse And Save collectItems failed.");
                return updateResult;
            }

            //guarantee the consistency
            if (CollectionUtils.isNotEmpty(ciSet.getGroups())) {
                // Runs after the item relations of this file are applied to groupRelItemMap, so a
                // group whose last item was moved away in this file is found empty.
                findEmptyGroup(ciGroupName2UuidMap, ciSet.getGroups(), groupRelItemMap);
            }
            // save groups and item group relation
            saveGroupAndItemRel(newGroups);
        }
        LOGGER.info("update collect item succeed");
        // Reached only when every file succeeded.
        return updateOldUuid();
    }

    /**
     * Takes the context's map of item name to old uuid and looks each name up among the items
     * whose source is the new plugin id. A hit maps the old uuid to the current uuid. A miss
     * deletes the parameters and task items stored under the old uuid, and that uuid is left out
     * of the new map. When the old map is null or empty, the context is left untouched; otherwise
     * it is replaced, so afterwards its keys are old uuids rather than names.
     */
    private UpdateResult updateOldUuid() {
        UpdateResult result = new UpdateResult(true);
        Map<String, String> oldNameUuidMap = context.getOldUuidMap();
        Map<String, String> uuidMap = new HashMap<>();
        if (MapUtils.isNotEmpty(oldNameUuidMap)) {
            Map<String, String> nameUuidMap = ciDao.getCollectItemMapBySource(context.getNewPluginInfo().getId());
            for (Map.Entry<String, String> entry : oldNameUuidMap.entrySet()) {
                if (StringUtil.isNotEmpty(nameUuidMap.get(entry.getKey()))) {
                    uuidMap.put(entry.getValue(), nameUuidMap.get(entry.getKey()));
                } else {
                    ciParamDao.deleteCollectItemParams(entry.getValue());
                    taskItemDao.deleteByCollectItemUuid(entry.getValue());
                }
            }
            context.setOldUuidMap(uuidMap);
        }
        return result;
    }

    private Collection<File> getCollectItemFiles() {
        // The folder is expected directly under the unpacked update path, named collect_item.
        File folder = new File(context.getUpdateFilePath() + File.separator + "collect_item");
        if (!folder.exists()) {
            LOGGER.info("collect item folder not exists!");
            return Collections.emptyList();
        }
        return FileUtils.listFiles(folder, new String[]{"json"}, false);
    }

    /*guarantee the consistency between the collectItem group structure
    and whether the collectItem in the group*/
    private String validateGroup(Map<String, String> ciGroupName2UuidMap,
                                 List<CollectItemGroup> groups,
                                 Map<String, Set<String>> groupRelItemMap) {
        // Only the first entry of the top-level list is walked; any further top-level groups in
        // the file are not validated.
        CollectItemGroup rootGroup = groups.get(0);
        //get whether Group is empty
        return loopValidateGroup(ciGroupName2UuidMap, rootGroup.getSubNodes(), groupRelItemMap, rootGroup.getName());
    }

    /**
     * Returns the name of the first group that has both sub groups and collect items, or an empty
     * string when there is none. A group's own items are checked only when it has sub groups, so
     * leaf groups may hold items freely. The walk is depth first and stops at the first offending
     * name. For example, with root A containing B, and B containing C, it returns "B" if B's uuid
     * has items in groupRelItemMap.
     */
    private String loopValidateGroup(Map<String, String> ciGroupName2UuidMap,
                                     List<CollectItemGroup> groups,
                                     Map<String, Set<String>> groupRelItemMap,
                                     String parentGroupName) {
        String illegalGroup = "";
        if (CollectionUtils.isNotEmpty(groups)) {
            // Names in ciGroupName2UuidMap are looked up in upper case, matching the form
            // parseGroup stores.
            String groupName = parentGroupName.toUpperCase(Locale.ENGLISH);
            if (CollectionUtils.isNotEmpty(groupRelItemMap.get(ciGroupName2UuidMap.get(groupName)))) {
                // a group with sub groups must not contain collect items itself
                return parentGroupName;
            }
            for (CollectItemGroup group : groups) {
                illegalGroup = loopValidateGroup(ciGroupName2UuidMap, group.getSubNodes(), groupRelItemMap,
                        group.getName());
                if (StringUtils.isNotBlank(illegalGroup)) {
                    return illegalGroup;
                }
            }
        }
        return illegalGroup;
    }

    /*find the empty group and set it to deleted*/
    private void findEmptyGroup(Map<String, String> ciGroupName2UuidMap,
                                List<CollectItemGroup> groups,
                                Map<String, Set<String>> groupRelItemMap) {
        loopFindEmptyGroup(ciGroupName2UuidMap, groups, groupRelItemMap, null);
    }

    /**
     * Post-order walk: all sub groups are handled first, so their deletion marks exist before the
     * parent is judged. A group with sub groups is marked only when every sub group is marked. A
     * group without sub groups is marked only when groupRelItemMap holds no item for its uuid. The
     * walk only adds marks and never removes one set by parseGroup.
     */
    private void loopFindEmptyGroup(Map<String, String> ciGroupName2UuidMap,
                                    List<CollectItemGroup> groups,
                                    Map<String, Set<String>> groupRelItemMap,
                                    String groupUuid) {
        Optional.ofNullable(groups).filter(CollectionUtils::isNotEmpty).ifPresent(subGroups -> {
            subGroups.forEach(group1 -> {
                String groupName1 = group1.getName().toUpperCase(Locale.ENGLISH);
                // The child's own uuid is passed down so the child can mark itself, either as a
                // leaf or once all of its own children are marked.
                loopFindEmptyGroup(ciGroupName2UuidMap, group1.getSubNodes(),
                        groupRelItemMap, ciGroupName2UuidMap.get(groupName1));
            });
            boolean delThisGroupFlag = true;
            for (CollectItemGroup group : subGroups) {
                String groupName = group.getName().toUpperCase(Locale.ENGLISH);
                // A sub group whose name has no uuid looks up the null key, which counts as not
                // deleted unless that key was marked earlier.
                delThisGroupFlag = delGroupMap.containsKey(ciGroupName2UuidMap.get(groupName));
                // if any sub group is not deleted, can't delete this group
                if (!delThisGroupFlag) {
                    break;
                }
            }
            // The flag holds the result for the last sub group checked; the loop breaks on the
            // first unmarked one, so true means every sub group is marked.
            if (delThisGroupFlag) {
                Optional.ofNullable(delGroupMap).ifPresent(map -> {
                    String previousUuid = map.put(groupUuid, null);
                });
            }
        });
        // if group has no sub groups and no collect items, can delete this group
        if (CollectionUtils.isEmpty(groups)
                && CollectionUtils.isEmpty(groupRelItemMap.get(groupUuid))) {
            Optional.ofNullable(delGroupMap).ifPresent(map -> {
                String previousUuid = map.put(groupUuid, null);
            });
        }
    }

    /**
     * Loads every stored group. It fills the given map with name to uuid and returns a map from
     * parent uuid to the set of child uuids. Top-level groups land under the null key. Names are
     * stored as read, and later lookups use upper-cased names, so a stored name with lower-case
     * letters is never matched.
     */
    private Map<String, HashSet<String>> createGroupLevel(Map<String, String> ciGroupName2UuidMap) {
        final Map<String, HashSet<String>> groupLevelMap = new HashMap<>(DEFAULT_COLLECT_ITEM_NUM);
        ciGroupDao.getCollectGroup()
                .forEach(po -> {
                    ciGroupName2UuidMap.put(po.getName(), po.getUuid());
                    groupLevelMap.computeIfAbsent(po.getParentUuid(), k -> new HashSet<>()).add(po.getUuid());
                });
        return groupLevelMap;
    }

    /*save group and item group relation*/
    private void saveGroupAndItemRel(List<CollectItemGroupPO> newGroups) {
        // New groups are inserted before deletes and parent updates run, so a stored group can be
        // moved under a group created by the same file.
        if (CollectionUtils.isNotEmpty(newGroups)) {
            ciGroupDao.insertAll(newGroups);
            LOGGER.info("insert new groups size: {}", newGroups.size());
        }
        // delete collect group relation
        if (MapUtils.isNotEmpty(delGroupMap)) {
            final Set<String> delGroupUuidSet = delGroupMap.keySet();
            // The relation rows that point at the groups are removed before the group rows
            // themselves.
            ciGroupDao.delCollect2GroupRelationById(delGroupUuidSet);
            ciGroupDao.delCollectGroupById(delGroupUuidSet);
            LOGGER.info("delete groups size: {}", delGroupUuidSet.size());
        }
        // update collect group relation
        if (MapUtils.isNotEmpty(updateGroupParentMap)) {
            // Each move becomes a map with the keys groupId and parentId; the DAO statement reads
            // those two keys, so they must not be renamed on one side only.
            final List<Map<String, String>> groupNewParentMapList = new ArrayList<>(updateGroupParentMap.size());
            updateGroupParentMap.forEach((key, value) -> {
                Map<String, String> groupNewParentMap = new HashMap<>();
                groupNewParentMap.put("groupId", key);
                groupNewParentMap.put("parentId", value);
                groupNewParentMapList.add(groupNewParentMap);
            });
            ciGroupDao.updateSubGroupParentUuid(groupNewParentMapList);
            LOGGER.info("update subGroupParentUuid size: {}", groupNewParentMapList.size());
        }
    }

    /**
     * Includes items without a group, unlike the two maps below. An item in several groups yields
     * several rows with the same name and uuid, so the later put simply overwrites with the same
     * value.
     */
    private Map<String, String> parseCollectItemNameUuidMap(List<CollectItemName2GroupPO> item2GroupList) {
        if (CollectionUtils.isEmpty(item2GroupList)) {
            return Maps.newHashMap();
        }
        Map<String, String> itemNameUuidMap = new HashMap<>(item2GroupList.size());
        item2GroupList
                .forEach(item -> {
                    String previousUuid = itemNameUuidMap.put(item.getCollectItemName(), item.getCollectItemUuid());
                });
        return itemNameUuidMap;
    }

    /**
     * parse the collect item group relations in db into a map of group uuid to collect item uuids.
     */
    private Map<String, Set<String>> parseCollectItemGroupMap(
            List<CollectItemName2GroupPO> allCollectItemNames) {
        // Rows whose group uuid is null, meaning an item in no group, are skipped, so the map
        // holds only real relations.
        if (CollectionUtils.isEmpty(allCollectItemNames)) {
            return Maps.newHashMap();
        }
        final Map<String, Set<String>> itemGroupMap = new HashMap<>(allCollectItemNames.size());
        allCollectItemNames.forEach(item -> Optional.ofNullable(item.getGroupUuid())
                .ifPresent(groupUuid ->
                        itemGroupMap.computeIfAbsent(item.getGroupUuid(), k -> new HashSet<>())
                                .add(item.getCollectItemUuid())));
        return itemGroupMap;
    }

    /**
     * The inverse of parseCollectItemGroupMap: item uuid to the group uuids it belongs to. Items
     * in no group are absent rather than mapped to an empty set.
     */
    private Map<String, Set<String>> parseExistedItemRelGroupMap(
            List<CollectItemName2GroupPO> allCollectItems) {
        if (CollectionUtils.isEmpty(allCollectItems)) {
            return Maps.newHashMap();
        }
        final Map<String, Set<String>> itemGroupMap = new HashMap<>(allCollectItems.size());
        allCollectItems.forEach(item -> Optional.ofNullable(item.getGroupUuid())
                .ifPresent(groupUuid ->
                        itemGroupMap.computeIfAbsent(item.getCollectItemUuid(), k -> new HashSet<>())
                                .add(groupUuid)));
        return itemGroupMap;
    }

    /**
     * parseGroup may mark a group for deletion while walking under its old parent and record its
     * move while walking under its new parent, in either order. This pass drops every deletion
     * mark that has a recorded move, so a moved group is kept. For example, if stored group X sits
     * under P1 and the file lists it under P2, X is moved, not deleted.
     */
    private List<CollectItemGroupPO> parseAndSaveGroups(List<CollectItemGroup> groups,
                                                        Map<String, String> ciGroupName2UuidMap,
                                                        Map<String, HashSet<String>> groupLevelMap) {
        List<CollectItemGroupPO> newGroups = parseGroup(groups, ciGroupName2UuidMap, groupLevelMap, null);
        Map<String, String> delMap = Optional.ofNullable(delGroupMap).orElseGet(Maps::newHashMap);
        Map<String, String> updateMap = Optional.ofNullable(updateGroupParentMap).orElseGet(Maps::newHashMap);
        Iterator<Map.Entry<String, String>> delEntry = delMap.entrySet().iterator();
        while (delEntry.hasNext()) {
            final String delKey = delEntry.next().getKey();
            if (updateMap.containsKey(delKey)) {
                delEntry.remove();
            }
        }
        return newGroups;
    }

    /**
     * Walks one level of the file's group tree under parentUuid and recurses into sub nodes. It
     * returns the groups that do not exist yet, already filled in with uuid, name, parent,
     * description and source. Names and descriptions are upper-cased before use. A name already
     * known keeps its uuid; otherwise the old uuid from the context is reused or a new
     * 32-character uuid is made. For a parent that is not top level, every stored child not listed
     * in the file is marked for deletion.
     */
    private List<CollectItemGroupPO> parseGroup(List<CollectItemGroup> subGroups,
                                                Map<String, String> ciGroupName2UuidMap,
                                                Map<String, HashSet<String>> groupLevelMap,
                                                String parentUuid) {
        final List<CollectItemGroupPO> newGroups = new ArrayList<>(1);
        Set<String> subGroupUuidset = new HashSet<>(subGroups.size());
        subGroups.forEach(subGroup -> {
            String groupName = subGroup.getName().toUpperCase(Locale.ENGLISH);
            String groupDesc = subGroup.getDescription().toUpperCase(Locale.ENGLISH);
            if (ciGroupName2UuidMap.containsKey(groupName)) {
                String uuid = ciGroupName2UuidMap.get(groupName);
                // groupLevelMap is not changed for moves, so it still shows the stored parent; a
                // stored parent that differs from the parent in the file records a move and
                // cancels any earlier deletion mark.
                for (Map.Entry<String, HashSet<String>> entry: groupLevelMap.entrySet()) {
                    // need update parent group
                    if (entry.getValue().contains(uuid)
                            && !StringUtils.equals(entry.getKey(), parentUuid)) {
                        delGroupMap.remove(uuid);
                        updateGroupParentMap.put(uuid, parentUuid);
                    }
                }
            }
            String groupUuid = Optional.ofNullable(ciGroupName2UuidMap.get(groupName)).orElseGet(() -> {
                String oldUuid = context.getOldGroupUuidMap().get(groupName);
                String newUuid = StringUtil.isEmpty(oldUuid) ? UuidUtil.get32BitUuid() : oldUuid;
                // The file's group object itself is filled in and added to the result as the row
                // to insert, so its fields are changed in place.
                subGroup.setUuid(newUuid);
                subGroup.setName(groupName);
                subGroup.setParentUuid(parentUuid);
                subGroup.setDescription(groupDesc);
                subGroup.setSource(context.getNewPluginInfo().getId());
                newGroups.add(subGroup);
                // The new uuid joins its parent's child set only when the parent already has one;
                // otherwise the later deletion check sees no set for that parent.
                Optional.ofNullable(groupLevelMap.get(parentUuid))
                        .ifPresent(nodeUuids -> nodeUuids.add(newUuid));
                // Registering the name at once lets items, and later files, resolve the new group
                // by name.
                ciGroupName2UuidMap.put(groupName, newUuid);
                return newUuid;
            });
            subGroupUuidset.add(groupUuid);
            Optional.ofNullable(subGroup.getSubNodes()).ifPresent(subNodes ->
                    newGroups.addAll(parseGroup(subNodes, ciGroupName2UuidMap, groupLevelMap, groupUuid)));
        });
        // Sub groups listed directly at the top level are never marked for deletion here.
        if (StringUtils.isBlank(parentUuid)) {
            // not delete root group
            return newGroups;
        }
        Optional.ofNullable(groupLevelMap.get(parentUuid)).ifPresent(subGroupsSet -> {
            // Children of top-level groups are not marked either. Example: stored second-level
            // parent P has children A and B, and the file lists P with sub nodes A and C. C is new
            // and gets added to P's set, the listed uuids are A and C, so B is marked with P as
            // its value.
            if (!groupLevelMap.get(ROOT_GROUP_UUID).contains(parentUuid)) {
                subGroupsSet.forEach(groupUuid -> {
                    if (!subGroupUuidset.contains(groupUuid)) {
                        delGroupMap.put(groupUuid, parentUuid);
                    }
                });
            }
        });
        return newGroups;
    }

    /**
     * Checks the item name and then its parameters; the first failure is returned and no part of
     * the item is written.
     */
    private UpdateResult checkParam(CollectItem ci) {
        // check if name regex is illegal
        if (!Pattern.matches(COLLECT_ITEM_NAME_REGEX, ci.getName())) {
            LOGGER.error("collect item name must match {}, invalid name :{}", COLLECT_ITEM_NAME_REGEX, ci.getName());
            return getErrorResult(EnumUpdateErrorType.INVALID_COLLECT_ITEM_NAME);
        }
        if (ci.getParam() == null) {
            return new UpdateResult(true);
        }
        return checkItemParam(ci.getParam());
    }

    private UpdateResult checkItemParam(List<CollectItemParam> params) {
        // package.json is read again for each item that has parameters. If it is missing or
        // unreadable, the item fails as an invalid parameter.
        File pkgDescFile = new File(context.getUpdateFilePath() + File.separator + "package.json");
        UpdatePackage updatePackage = parseJsonFileContent(pkgDescFile, UpdatePackage.class);
        if (updatePackage == null) {
            return getErrorResult(EnumUpdateErrorType.INVALID_COLLECT_ITEM_PARAM);
        }
        String domain = updatePackage.getDomainEn();
        for (CollectItemParam detail : params) {
            // Every parameter needs a non-blank name in any domain; the stricter checks below
            // apply only when the package domain equals "AN", ignoring case.
            if (StringUtils.isBlank(detail.getName())) {
                LOGGER.error("collect item param name or require is not blank");
                return getErrorResult(EnumUpdateErrorType.INVALID_COLLECT_ITEM_PARAM);
            }
            if ("AN".equals(StringUtils.upperCase(domain))) {
                if (StringUtils.isBlank(detail.getRequire())
                        || StringUtils.isBlank(detail.getRegex())
                        || StringUtils.isBlank(detail.getDescription())) {
                    LOGGER.error("collect item param require or regex or description is not blank");
                    return getErrorResult(EnumUpdateErrorType.INVALID_COLLECT_ITEM_PARAM);
                }
                // Any case of "true" or "false" is accepted and then stored in lower case, so
                // "TRUE" is saved as "true".
                if (!detail.getRequire().equalsIgnoreCase("true")
                        && !detail.getRequire().equalsIgnoreCase("false")) {
                    LOGGER.error("collect item param require is not boolen string");
                    return getErrorResult(EnumUpdateErrorType.INVALID_COLLECT_ITEM_PARAM);
                }
                detail.setRequire(detail.getRequire().toLowerCase(Locale.ENGLISH));
                // This name check runs after require is normalised, so a parameter that fails here
                // has already had its require value rewritten.
                if (!Pattern.matches(COLLECT_ITEM_PARAM_NAME_REGEX, detail.getName())) {
                    LOGGER.error("collect item param name must match {}, invalid name :{}",
                            COLLECT_ITEM_PARAM_NAME_REGEX, detail.getName());
                    return getErrorResult(EnumUpdateErrorType.INVALID_COLLECT_ITEM_PARAM);
                }
            }
        }
        return new UpdateResult(true);
    }

    /**
     * Validates all items of one file before anything of the file is written. It resolves each
     * item's uuid and group uuids, collects inserts and relation changes, and applies them to
     * groupRelItemMap. It checks the file's group structure and only then writes through addInfo.
     * An item whose name is already known, from the database or from an earlier item in this run,
     * reuses that uuid and is not inserted again, and neither is its script. On an error, the
     * in-memory maps keep the changes already made for earlier items of the file.
     */
    private UpdateResult parseAndSaveCollectItems(List<CollectItem> cis,
                                                  Map<String, String> ciNameMap,
                                                  Map<String, String> ciGroupName2UuidMap,
                                                  Map<String, Set<String>> itemRelGroupMap,
                                                  Map<String, Set<String>> groupRelItemMap,
                                                  List<CollectItemGroup> ciGroups,
                                                  String ciFileName) {
        int ciNum = cis.size();
        LOGGER.info("start to parseAndSaveCollectItems, size:{}", ciNum);
        List<CollectItemPO> collectItems = new ArrayList<>(ciNum);
        List<CollectScriptPO> collectScripts = new ArrayList<>(ciNum);
        List<CollectItem2GroupPO> ciGroupRelations = new ArrayList<>(ciNum);
        // key itemUUid
        Map<String, Set<String>> fileItemRelGroupMap = new HashMap<>();
        // Local to this file and keyed by item uuid: only items named in this file are considered
        // for relation deletion, so items stored but not in the file keep their groups.
        Map<String, Set<String>> existedItemRelGroupMap = new HashMap<>();
        for (CollectItem ci : cis) {
            UpdateResult updateResult = this.checkParam(ci);
            if (!updateResult.getStatus()) {
                LOGGER.error("check param failed. status: {}", updateResult.getStatus());
                return updateResult;
            }
            // The uuid found in the context by item name, which may be null, is set on the model
            // before the PO is built from it.
            ci.setUuid(context.getOldUuidMap().get(ci.getName()));
            CollectItemPO ciPO = ci.parseCollectItemPO(context.getNewPluginInfo().getId());
            String ciName = ciPO.getItemName();
            if (ciNameMap.containsKey(ciName)) {
                ciPO.setUuid(ciNameMap.get(ciName));
            } else {
                ciNameMap.put(ciName, ciPO.getUuid());
                collectItems.add(ciPO);
                Optional.ofNullable(ci.parseCollectScriptPO())
                        .map(collectScripts::add);
            }

            final String ciUuid = ciPO.getUuid();
            // record the existing group relations of this item
            existedItemRelGroupMap.put(ciUuid, itemRelGroupMap.getOrDefault(ciUuid, Sets.newHashSet()));

            //get all group uuid by group name
            List<String> groups = ci.getGroups();
            // An item listing no groups gets no entry in fileItemRelGroupMap, so loadDelCollectRel
            // removes all of its stored relations.
            if (CollectionUtils.isEmpty(groups)) {
                LOGGER.info("groups are empty");
                continue;
            }
            for (String group : groups) {
                String groupUuid = ciGroupName2UuidMap.get(group.toUpperCase(Locale.ENGLISH));
                // Group names are resolved in upper case and may refer to stored groups or to
                // groups created from this or earlier files.
                if (groupUuid == null) {
                    LOGGER.error("groupUuid is null. ciName: {}, group: {}", ciName, group);
                    return getErrorResult(EnumUpdateErrorType.COLLECT_ITEM_GROUP_NOT_EXISTED, ciName, group);
                }
                fileItemRelGroupMap.computeIfAbsent(ciUuid, k -> new HashSet<>()).add(groupUuid);
                buildCiGroupRelations(groupRelItemMap, ciGroupRelations, ciUuid, groupUuid);
            }
        }
        Set<CollectItem2GroupPO> delItemGroupSet = loadDelCollectRel(existedItemRelGroupMap,
                fileItemRelGroupMap, groupRelItemMap);
        //guarantee the consistency
        if (CollectionUtils.isNotEmpty(ciGroups)) {
            // This must run before findEmptyGroup. The empty check looks at items only for leaf
            // groups, so it relies on no group having both sub groups and items. It runs once
            // groupRelItemMap holds this file's relations, and before any of them is saved, so a
            // file that fails it leaves nothing behind.
            String illegalGroupName = validateGroup(ciGroupName2UuidMap, ciGroups, groupRelItemMap);
            if (StringUtils.isNotBlank(illegalGroupName)) {
                LOGGER.error("illegal GroupName file: {}", ciFileName);
                return getErrorResult(
                        EnumUpdateErrorType.COLLECT_ITEM_GROUP_INCOMPATIBLE,
                        ciFileName,
                        illegalGroupName);
            }
        }
        addInfo(collectItems, collectScripts, ciGroupRelations, delItemGroupSet);
        LOGGER.info("parseAndSaveCollectItems succeed!, size:{}", ciNum);
        return new UpdateResult(true);
    }

    /**
     * Adds the relation to groupRelItemMap and queues an insert only when the item is not already
     * in that group. A relation already stored, or repeated in the file, is therefore inserted
     * only once.
     */
    private void buildCiGroupRelations(Map<String, Set<String>> groupRelItemMap,
                                       List<CollectItem2GroupPO> ciGroupRelations,
                                       String ciUuid,
                                       String groupUuid) {
        if (!groupRelItemMap.computeIfAbsent(groupUuid, k -> new HashSet<>()).contains(ciUuid)) {
            groupRelItemMap.computeIfAbsent(groupUuid, k -> new HashSet<>())
                    .add(ciUuid);
            ciGroupRelations.add(
                    CollectItem2GroupPO.builder()
                            .collectItemUuid(ciUuid)
                            .groupUuid(groupUuid)
                            .build());
        }
    }

    /**
     *  update collect item params
     * @param ciPO the list of ciPO
     */
    private void updateItemParams(List<CollectItemPO> ciPO) {
        LOGGER.info("update Item params size: {}", ciPO.size());
        if (ciPO.isEmpty()) {
            LOGGER.error("ciPO is empty");
            return;
        }
        Map<String, String> idMap = context.getOldUuidMap();
        List<CollectItemParamPO> addList = new ArrayList<>();
        List<CollectItemParamPO> updateList = new ArrayList<>();
        List<String> deleteList = new ArrayList<>();
        for (CollectItemPO itemPO: ciPO) {
            if (itemPO == null) {
                LOGGER.info("Select itemParamConfig find null");
                continue;
            }
            List<CollectItemParamPO> params = itemPO.getParam();
            int newSize = params.size();
            String oldUuid = idMap.get(itemPO.getItemName());
            List<CollectItemParamPO> paramPOS = ciParamDao.getCollectItemParams(oldUuid);
            // Items with no parameters on either side are skipped, so no empty work is queued for
            // them.
            if (newSize == 0 && (paramPOS == null || paramPOS.isEmpty())) {
                LOGGER.info("params and paramPOS is empty");
                continue;
            }
            Map<String, CollectItemParamPO> nameMap = new HashMap<>();
            paramPOS.forEach(param -> {
                nameMap.put(param.getName(), param);
            });
            params.forEach(param -> {
                if (nameMap.keySet().contains(param.getName())) {
                    param.setUuid(nameMap.get(param.getName()).getUuid());
                    param.setCollectItemUuid(itemPO.getUuid());
                    updateList.add(param);
                    // Removing each matched name leaves only stale stored parameters in nameMap,
                    // which are then deleted by uuid.
                    nameMap.remove(param.getName());
                } else {
                    param.setUuid(UuidUtil.get32BitUuid());
                    param.setCollectItemUuid(itemPO.getUuid());
                    addList.add(param);
                    nameMap.remove(param.getName());
                }
            });
            deleteList.addAll(nameMap.values()
                    .stream()
                    .map(CollectItemParamPO::getUuid)
                    .collect(Collectors.toList()));
        }
        // collect item params add update delete
        dealParamList(addList, updateList, deleteList);
    }

    /**
     * deal the List of Params
     * @param addList the List of insert params
     * @param updateList the List of update params
     * @param deleteList the List of delete params
     */
    private void dealParamList(List<CollectItemParamPO> addList,
                               List<CollectItemParamPO> updateList,
                               List<String> deleteList) {
        LOGGER.info("collect item params add size: {}, update size: {}, delete size: {}",
                addList.size(), updateList.size(), deleteList.size());
        // Each DAO call is skipped for an empty list, so none of the batch statements ever runs
        // with nothing to do.
        if (!addList.isEmpty()) {
            ciParamDao.insertCollectItemParams(addList);
        }
        if (!updateList.isEmpty()) {
            ciParamDao.updateCollectItemParams(updateList);
        }
        if (!deleteList.isEmpty()) {
            ciParamDao.deleteCollectItemParamsByUuid(deleteList);
        }
    }

    private void addInfo(List<CollectItemPO> collectItems,
                         List<CollectScriptPO> collectScripts,
                         List<CollectItem2GroupPO> ciGroupRelations,
                         Set<CollectItem2GroupPO> delItemGroupSet) {
        LOGGER.info("addInfo size: collectItems: {}, collectScripts: {}, " +
                        "ciGroupRelations: {}, delItemGroupSet: {}",
                collectItems.size(), collectScripts.size(),
                ciGroupRelations.size(), delItemGroupSet.size());
        // Parameters are synced only after the item rows are inserted, because the parameter rows
        // carry the item uuid.
        if (!collectItems.isEmpty()) {
            ciDao.insertCollectItems(collectItems);
            updateItemParams(collectItems);
        }
        if (!collectScripts.isEmpty()) {
            ciDao.insertCollectScripts(collectScripts);
        }
        // Stale relations are deleted before new ones are inserted; the two sets never share a
        // pair, because deletions are relations missing from the file and inserts are relations
        // not yet in groupRelItemMap.
        if (!delItemGroupSet.isEmpty()) {
            ciDao.delCiGroupRelations(delItemGroupSet);
        }
        if (!ciGroupRelations.isEmpty()) {
            ciDao.insertCiGroupRelations(ciGroupRelations);
        }
    }

    /**
     * For each item of the file with stored relations, every stored group the file no longer lists
     * for that item is queued for deletion. Example: item X stored in G1 and G2, with the file
     * listing G2 and G3, yields only (X, G1); G3 is inserted by buildCiGroupRelations.
     */
    private Set<CollectItem2GroupPO> loadDelCollectRel(Map<String, Set<String>> existedItemRelGroupMap,
                                                       Map<String, Set<String>> fileItemRelGroupMap,
                                                       Map<String, Set<String>> groupRelItemMap) {
        Set<CollectItem2GroupPO> delSet = new HashSet<>(1);
        Optional.ofNullable(existedItemRelGroupMap).ifPresent(itemMap -> {
            itemMap.forEach((itemUuid, groupIdSet) -> {
                Set<String> fileGroupUuidSet = fileItemRelGroupMap.get(itemUuid);
                if (CollectionUtils.isEmpty(fileGroupUuidSet)) {
                    groupIdSet.forEach(uuid ->
                            delSet.add(CollectItem2GroupPO.builder()
                                    .collectItemUuid(itemUuid).groupUuid(uuid).build()));
                } else {
                    groupIdSet.forEach((uuid -> {
                        if (!fileGroupUuidSet.contains(uuid)) {
                            delSet.add(CollectItem2GroupPO.builder()
                                    .collectItemUuid(itemUuid)
                                    .groupUuid(uuid).build());
                        }
                    }));
                }
            });
        });
        // The queued deletions are also removed from groupRelItemMap, so validateGroup and
        // findEmptyGroup judge groups by the relations as they will be after this file.
        delSet.forEach(collectItem2GroupPO -> Optional
                .ofNullable(groupRelItemMap.get(collectItem2GroupPO.getGroupUuid()))
                .ifPresent((collectItemSet ->
                        collectItemSet.remove(collectItem2GroupPO.getCollectItemUuid()))));
        return delSet;
    }
}
