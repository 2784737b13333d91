/*
 * Generic pipeline that turns persisted property rows into objects linked to their parents. build
 * indexes the parent objects by id through the subclass, creates one object per row with that
 * index, initializes it, and calls postInit once for the whole list. Subclasses supply grouping,
 * creation, per-object init and post init. initClassProperties is a shared helper that copies
 * declared properties from a row using the injected table info converter, which must be set before
 * build runs.
 */
package com.huawei.nce.analyzer.common.repository.factory;

import com.huawei.nce.analyzer.common.model.metadata.EntityHelper;
import com.huawei.nce.analyzer.common.model.metadata.ObjectMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.PropertyMetaInfo;
import com.huawei.nce.analyzer.common.model.metadata.PropertyUtil;
import com.huawei.nce.analyzer.common.model.type.TypeFactory;
import com.huawei.nce.analyzer.common.repository.pm.ITableInfoConverter;
import com.huawei.nce.analyzer.common.repository.pm.ObjectPmContext;
import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Base factory that builds objects from persisted property rows and their parent objects.
 */
public abstract class AbstractObjectFactory<ObjectTypeT, ParentTypeT, PmContextT extends ObjectPmContext<?>>
    implements IObjectFactory<ObjectTypeT, ParentTypeT, PmContextT> {

    /**
     * Created from getClass(), so each subclass logs under its own class name.
     */
    protected Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Package-private, so subclasses in this package such as the entity factory read these fields
     * directly.
     */
    TypeFactory typeFactory = TypeFactory.instance();

    ITableInfoConverter tableInfoConverter;

    @Override
    public List<ObjectTypeT> build(PmContextT objectPmContext, List<ParentTypeT> parentObjects)
        throws AnlyServiceException {
        logger.info("typeFactory {}", typeFactory);
        Assert.notNull(objectPmContext, "objectPmContext is null.");
        List<Map<String, Object>> propertyKeyValues = objectPmContext.getPropertyKeyValues();
        // An empty row list returns before any other check, so parents are not required in that
        // case.
        if (CollectionUtils.isEmpty(propertyKeyValues)) {
            return Collections.emptyList();
        }

        String solution = objectPmContext.getSolution();
        ObjectMetaInfo objectMetaInfo = objectPmContext.getObjectMetaInfo();
        Assert.notNull(solution, "solution is null.");
        Assert.notNull(objectMetaInfo, "objectMetaInfo is null.");
        // Unlike the entity factory's parent-less build, this path requires at least one parent
        // object.
        Assert.notEmpty(parentObjects, "parentEntities is null.");

        Map<String, ParentTypeT> id2ParentObjects = groupParentObjectById(parentObjects);
        List<ObjectTypeT> objects = new ArrayList<>();
        for (Map<String, Object> propertyKeyValue : propertyKeyValues) {
            // The created object is initialized and added without a null check, so subclasses must
            // not return null here.
            ObjectTypeT object = createObject(propertyKeyValue, objectPmContext, id2ParentObjects);
            initProperties(object, propertyKeyValue, objectPmContext);
            objects.add(object);
        }

        // Runs once for the whole list after every object has been initialized.
        postInit(objects, objectPmContext);
        return objects;
    }

    protected abstract Map<String, ParentTypeT> groupParentObjectById(List<ParentTypeT> parentObjects)
        throws AnlyServiceException;

    /**
     * set
     *
     * @param tableInfoConverter
     *            tableInfoConverter
     */
    @Autowired
    public void setTableInfoConverter(ITableInfoConverter tableInfoConverter) {
        this.tableInfoConverter = tableInfoConverter;
    }

    /**
     * Creates one object from a property row.
     * 
     * @param propertyKeyValue
     * @param objectPmContext
     * @param id2ParentObjects
     * @return
     * @throws AnlyServiceException
     */

    protected abstract ObjectTypeT createObject(Map<String, Object> propertyKeyValue, PmContextT objectPmContext,
        Map<String, ParentTypeT> id2ParentObjects) throws AnlyServiceException;

    /**
     * initClassProperties
     * 
     * @param propertyKeyValue
     * @param object
     * @param objectMetaInfo
     */
    protected void initClassProperties(Map<String, Object> propertyKeyValue, ObjectTypeT object,
        ObjectMetaInfo objectMetaInfo) throws AnlyServiceException {
        Collection<PropertyMetaInfo> propertMetaInfos = objectMetaInfo.getPropertyMetaInfos();
        String propertyName = null;
        Object value = null;
        try {
            // Meta info without a property collection leaves the object unchanged.
            if (propertMetaInfos == null) {
                return;
            }
            for (PropertyMetaInfo propertMetaInfo : propertMetaInfos) {
                // For types where EntityHelper.isReadParentField holds, id, parentId and key
                // properties are not read from the row, so whatever createObject set for them
                // stays.
                if (EntityHelper.isReadParentField(objectMetaInfo.getObjectType())
                    && (propertMetaInfo.isParentId() || propertMetaInfo.isId() || propertMetaInfo.isKey())) {
                    continue;
                }
                propertyName = propertMetaInfo.getFieldName();
                // Row keys are the field name passed through PropertyUtil.getLowerName.
                Object originalValue = propertyKeyValue.get(PropertyUtil.getLowerName(propertyName));
                value = tableInfoConverter.toPropertyValue(originalValue, propertMetaInfo.getType());
                // A null converted value (missing column or null cell) leaves the field at the
                // value it already had.
                if (null != value) {
                    AnlyObjectUtils.setPropertyValue(object, propertyName, value);
                }
            }
        } catch (AnlyServiceException e) {
            // The failing property's name is logged, then the exception is rethrown, so the whole
            // build aborts.
            logger.error("init Property ex. propertyName={}", propertyName, e);
            throw e;
        }

    }

    protected abstract void initProperties(ObjectTypeT object, Map<String, Object> propertyKeyValue,
        PmContextT objectPmContext) throws AnlyServiceException;

    /**
     * post Init, called once all objects are built
     *
     * @param objects
     *            objects
     * @throws AnlyServiceException
     *             AnlyServiceException
     */

    protected abstract void postInit(List<ObjectTypeT> objects, PmContextT objectPmContext)
        throws AnlyServiceException;

}
