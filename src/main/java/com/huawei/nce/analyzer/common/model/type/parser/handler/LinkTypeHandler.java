/*
 * Handles "link" type templates. It reads LinkTypeName into a LinkTypeRecord and builds a LinkType
 * whose class is found by type id, falling back to Point2PointLink. It returns null for any other
 * record type.
 */
package com.huawei.nce.analyzer.common.model.type.parser.handler;

import com.huawei.nce.analyzer.common.cache.record.BaseTypeRecord;
import com.huawei.nce.analyzer.common.cache.record.LinkTypeRecord;
import com.huawei.nce.analyzer.common.model.base.ObjectType;
import com.huawei.nce.analyzer.common.model.base.link.Point2PointLink;
import com.huawei.nce.analyzer.common.model.base.type.LinkType;
import com.huawei.nce.analyzer.common.model.metadata.AggregateMetaInfoScanner;
import com.huawei.nce.analyzer.common.model.type.parser.IBaseTypeHandler;

import org.springframework.stereotype.Component;

@Component
public class LinkTypeHandler implements IBaseTypeHandler {
    private static final String LINK_TYPE_NAME = "LinkTypeName";

    @Override
    public <T> BaseTypeRecord createTypeRecord(T item) {
        LinkTypeRecord record = new LinkTypeRecord();
        setTypeRecord(record, item);
        // Only the link type name is stored beyond the common fields set above.
        record.setLinkTypeName(getText(item, LINK_TYPE_NAME));
        return record;
    }

    @Override
    public ObjectType createObjectType(BaseTypeRecord record) {
        if (record instanceof LinkTypeRecord) {
            LinkTypeRecord linkRecord = (LinkTypeRecord) record;
            // The type id selects a registered class; if none is registered, the fallback below
            // applies.
            Class<?> aClass = AggregateMetaInfoScanner.getTypeId2Classes().get(record.getTypeId());
            Class<? extends Point2PointLink> measureAbleClass;
            // Accepted only if it extends Point2PointLink, which makes the unchecked cast below
            // unable to fail.
            if (aClass != null && Point2PointLink.class.isAssignableFrom(aClass)) {
                @SuppressWarnings("unchecked") Class<? extends Point2PointLink> tempClass =
                    (Class<? extends Point2PointLink>) aClass;
                measureAbleClass = tempClass;
            } else {
                measureAbleClass = Point2PointLink.class;
            }
            // Unlike the component and interface types, LinkType takes only a single name and no
            // subtype.
            return new LinkType(linkRecord.getLinkTypeName(), measureAbleClass);
        }
        return null;
    }

    @Override
    public String supportCsvName() {
        // The factory matches this against the lower-cased middle part of file names such as
        // "base_link_type.csv".
        return "link";
    }
}
