/*
 * Singleton that keeps pending changes in memory: setter calls that leave a property different
 * from its value before the first change, and members added to or removed from an owner's field.
 * Each invokeAndRecord method runs the real method first and only then updates the records, so a
 * call that throws records nothing. Objects are matched by equals and hashCode. Records stay until
 * getPropertyChangedItemsAndClear or getMemberChangedItemsAndClear hands them out and drops them.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.proxy;

import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.anlymodelcbb.model.core.domain.metadata.ObjectMetaInfoMgr;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.ConfigMetaQuerier;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.delta.MemberChangeRecord;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.config.delta.PropertyChangeRecord;

import java.beans.Introspector;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.iterators.ReverseListIterator;

/**
 * ChangeRecorder
 *
 * 单例，记录对象的属性变更和成员的增删
 *
 */
public final class ChangeRecorder {
    private ConfigMetaQuerier configMetaQuerier;
    /**
     * Keyed by the object the setter ran on, then by property name, with at most one record per
     * property.
     */
    private Map<Object, Map<String, PropertyChangeRecord>> propertyChangedItems;
    /**
     * Keyed by owner proxy, then by field name. Each list holds ADD and DEL records in call order.
     */
    private Map<Object, Map<String, List<MemberChangeRecord>>> memberChangedItems;
    /**
     * Links each added member to its owner proxy, and the map below links it to the field name;
     * objIsOwnerAdded uses both.
     */
    private Map<Object, Object> memberToOwner;
    private Map<Object, String> memberToOwnerFieldName;

    private ChangeRecorder() {
        this.configMetaQuerier = new ConfigMetaQuerier();
        this.propertyChangedItems = new HashMap<>(DEFAULT_MAP_SIZE);
        this.memberChangedItems = new HashMap<>(DEFAULT_MAP_SIZE);
        this.memberToOwner = new HashMap<>(DEFAULT_MAP_SIZE);
        this.memberToOwnerFieldName = new HashMap<>(DEFAULT_MAP_SIZE);
    }

    private void mergeOneAddMemberChange(List<MemberChangeRecord> records, MemberChangeRecord record) {
        records.add(record);
    }

    /**
     * Scans newest first, and the latest ADD of the same member is removed instead of appending a
     * DEL. For example, [ADD a, ADD b] followed by deleting a leaves [ADD b]. In both cases any
     * property records for the removed member are dropped.
     */
    private void mergeOneDelMemberChange(List<MemberChangeRecord> records, MemberChangeRecord record) {
        // 删除之前新增的成员时抵消最近的新增记录，否则记录删除
        Object obj = record.getValue();
        propertyChangedItems.remove(obj);
        ReverseListIterator<?> reverseListIterator = new ReverseListIterator(records);
        while (reverseListIterator.hasNext()) {
            MemberChangeRecord preRecord = (MemberChangeRecord) reverseListIterator.next();
            if (AnlyObjectUtils.equals(preRecord.getValue(), record.getValue())
                    && AnlyObjectUtils.equals(preRecord.getType(), MemberChangeRecord.MemberOpType.ADD)) {
                records.remove(preRecord);
                return;
            }
        }
        records.add(record);
    }

    // ownerProxy 添加或删除member的owner对象
    // methodReal 调用的添加或删除方法
    // opType 操作类型
    // return 添加或删除的member
    public Object invokeAndRecordMemberChange(
            Object ownerProxy,
            Method methodReal,
            Object[] args,
            MemberChangeRecord.MemberOpType opType,
            ObjectMetaInfoMgr metaInfoMgr) throws Throwable {
        // If this throws, Method.invoke wraps the exception and it propagates before any record is
        // touched.
        Object invokeResult = methodReal.invoke(ownerProxy, args);
        // An add method returns the member, while a delete method takes the member as its first
        // argument.
        Object memberObj = AnlyObjectUtils.equals(opType, MemberChangeRecord.MemberOpType.ADD) ? invokeResult : args[0];

        String fieldName = configMetaQuerier.getFieldNameByAddDelMethodName(metaInfoMgr, ownerProxy.getClass(), methodReal.getName());

        // The default containers are new and not yet stored; the putIfAbsent calls at the end
        // store them.
        Map<String, List<MemberChangeRecord>> objChangedItems = memberChangedItems.getOrDefault(ownerProxy, new HashMap<>());
        List<MemberChangeRecord> memberChangeRecords = objChangedItems.getOrDefault(fieldName, new LinkedList<>());
        if (AnlyObjectUtils.equals(opType, MemberChangeRecord.MemberOpType.ADD)) {
            memberToOwner.put(memberObj, ownerProxy);
            memberToOwnerFieldName.put(memberObj, fieldName);
            mergeOneAddMemberChange(memberChangeRecords, new MemberChangeRecord(memberObj, MemberChangeRecord.MemberOpType.ADD));
        } else if (AnlyObjectUtils.equals(opType, MemberChangeRecord.MemberOpType.DEL)) {
            // Unlinking makes objIsOwnerAdded false for this member, so its later setter calls are
            // recorded again.
            memberToOwner.remove(memberObj);
            memberToOwnerFieldName.remove(memberObj);
            mergeOneDelMemberChange(memberChangeRecords, new MemberChangeRecord(memberObj, MemberChangeRecord.MemberOpType.DEL));
        }

        objChangedItems.putIfAbsent(fieldName, memberChangeRecords);
        memberChangedItems.putIfAbsent(ownerProxy, objChangedItems);
        return memberObj;
    }

    /**
     * Returns true only while the member is linked to an owner and that owner's list for the
     * linked field still holds an ADD of it. Once the owner's records are cleared, this returns
     * false.
     */
    private boolean objIsOwnerAdded(Object obj) {
        if (!memberToOwner.containsKey(obj)) {
            return false;
        }

        Object owner = memberToOwner.get(obj);
        String ownerFieldName = memberToOwnerFieldName.get(obj);

        Map<String, List<MemberChangeRecord>> ownerChangeMap = memberChangedItems.get(owner);
        if (ownerChangeMap == null) {
            return false;
        }

        List<MemberChangeRecord> memberChangeRecords = ownerChangeMap.get(ownerFieldName);
        if (memberChangeRecords != null) {
            return memberChangeRecords.stream().anyMatch(
                    memberChangeRecord ->
                            AnlyObjectUtils.equals(memberChangeRecord.getValue(), obj) &&
                                    AnlyObjectUtils.equals(memberChangeRecord.getType(), MemberChangeRecord.MemberOpType.ADD)
            );
        }

        return false;
    }

    public Object invokeAndRecordPropertyChange(Object proxyObj, Object realObj, Method method, Object[] args) throws Throwable {
        //\uFF1A\u7F13\u5B58\u5BF9\u8C61\uFF0C\u5df2\u4fee\u6539\u7684\u5c5e\u6027\uff0c\u4fee\u6539\u8fc7\u7a0b\u4e2d\uff0c\u5F53\u5C5E\u6027\u53D8\u4E3A\u539F\u503C\uFF0C\u5219\u5220\u9664\u7F13\u5B58\u7684PropertyChangeRecord

        // set之后的值才是对象真实的值
        // property名称直接通过method名称切割获得
        // "setName"-> "name"
        String methodName = method.getName();
        // Introspector keeps a name whose first two letters are capitals, so "setURL" gives "URL".
        String propertyName = Introspector.decapitalize(methodName.substring(SET_METHOD_PREFIX_SIZE));
        Object oldValue = AnlyObjectUtils.getPropertyValue(realObj, propertyName);

        Object result = method.invoke(realObj, args);

        // 如果对象是owner新增的member，其属性修改都不再记录
        if (objIsOwnerAdded(proxyObj)) {
            return result;
        }

        // Stored even when this call changes nothing, so the object may later yield an empty map.
        Map<String, PropertyChangeRecord> objChangedItems = propertyChangedItems.getOrDefault(realObj, new HashMap<>());
        propertyChangedItems.putIfAbsent(realObj, objChangedItems);

        // Holds the value from before the first recorded change of this property; it is null when
        // nothing is recorded.
        Object origValue = null;
        if (objChangedItems.get(propertyName) != null) {
            origValue = objChangedItems.get(propertyName).getOldValue();
        }
        Object newValue = AnlyObjectUtils.getPropertyValue(realObj, propertyName);

        // Example: name goes from a to b and is recorded as (a, b). Setting it back to a matches
        // origValue, so the record is removed.
        if (objChangedItems.containsKey(propertyName)) {
            if (AnlyObjectUtils.equals(origValue, newValue)) {
                // 属性改回原值，删除不需要的记录
                objChangedItems.remove(propertyName);
                return result;
            }
        }

        // A record is made only when this call actually changed the value. It replaces any earlier
        // record for the property but keeps that record's old value, the value before all changes.
        if (!AnlyObjectUtils.equals(oldValue, newValue)) {
            // Example: after (a, b), setting c stores (a, c).
            objChangedItems.put(propertyName, new PropertyChangeRecord(propertyName,
                    objChangedItems.containsKey(propertyName) ? origValue : oldValue, newValue));
        }

        return result;
    }

    /**
     * Never returns null, because a missing entry yields a new empty map. The returned map is no
     * longer held here.
     */
    public Map<String, PropertyChangeRecord> getPropertyChangedItemsAndClear(Object obj) {
        Map<String, PropertyChangeRecord> changedRecords = getPropertyChangedItems(obj);
        propertyChangedItems.remove(obj);
        return changedRecords;
    }

    private Map<String, PropertyChangeRecord> getPropertyChangedItems(Object obj) {
        Map<String, PropertyChangeRecord> changedRecords = propertyChangedItems.getOrDefault(obj, new HashMap<>(DEFAULT_MAP_SIZE));
        propertyChangedItems.putIfAbsent(obj, changedRecords);
        return changedRecords;
    }

    private Map<String, List<MemberChangeRecord>> getMemberChangedItems(Object obj) {
        Map<String, List<MemberChangeRecord>> changedRecords = memberChangedItems.getOrDefault(obj, new HashMap<>(DEFAULT_MAP_SIZE));
        memberChangedItems.putIfAbsent(obj, changedRecords);
        return changedRecords;
    }

    /**
     * Member-to-owner links are left in place.
     */
    public Map<String, List<MemberChangeRecord>> getMemberChangedItemsAndClear(Object obj) {
        Map<String, List<MemberChangeRecord>> changedRecords = getMemberChangedItems(obj);
        memberChangedItems.remove(obj);
        return changedRecords;
    }

    public static ChangeRecorder getINSTANCE() {
        return INSTANCE;
    }

    /**
     * INSTANCE is built before the constants below are set, so the constructor may use only
     * compile-time constants such as DEFAULT_MAP_SIZE. SET_METHOD_PREFIX_SIZE would still be 0
     * there.
     */
    private static final ChangeRecorder INSTANCE = new ChangeRecorder();
    private static final String SET_METHOD_PREFIX = "set";
    private static final int SET_METHOD_PREFIX_SIZE = SET_METHOD_PREFIX.length();
    private static final int DEFAULT_MAP_SIZE = 16;
}
