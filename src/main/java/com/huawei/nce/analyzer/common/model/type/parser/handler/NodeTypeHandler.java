/*
 * Handles "node" type templates. It copies five device columns (vendor, device type, device
 * subtype, platform version and product version) into a NodeTypeRecord, then into a parameter map
 * for a NodeType. It returns null when the record is not a NodeTypeRecord.
 */
package com.huawei.nce.analyzer.common.model.type.parser.handler;

import com.huawei.nce.analyzer.common.cache.record.BaseTypeRecord;
import com.huawei.nce.analyzer.common.cache.record.NodeTypeRecord;
import com.huawei.nce.analyzer.common.model.base.ObjectType;
import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.base.type.NodeType;
import com.huawei.nce.analyzer.common.model.type.parser.IBaseTypeHandler;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class NodeTypeHandler implements IBaseTypeHandler {
    private static final String DEVICETYPE_COLUMN = "DeviceType";
    private static final String DEVICESUBTYPE_COLUMN = "DeviceSubType";
    private static final String PLATFORM_VERSION_COLUMN = "PlatformVersion";
    private static final String PRODUCT_VERSION_COLUMN = "ProductVersion";
    private static final String VENDOR_COLUMN = "Vendor";

    @Override
    public <T> BaseTypeRecord createTypeRecord(T item) {
        NodeTypeRecord record = new NodeTypeRecord();
        // The common fields are set first; the five device-specific columns follow.
        setTypeRecord(record, item);
        record.setDeviceType(getText(item, DEVICETYPE_COLUMN));
        record.setDeviceSubType(getText(item, DEVICESUBTYPE_COLUMN));
        record.setPlatformVersion(getText(item, PLATFORM_VERSION_COLUMN));
        record.setProductVersion(getText(item, PRODUCT_VERSION_COLUMN));
        record.setVendor(getText(item, VENDOR_COLUMN));
        return record;
    }

    @Override
    public ObjectType createObjectType(BaseTypeRecord record) {
        NodeTypeRecord nodeRecord = null;
        if (record instanceof NodeTypeRecord) {
            nodeRecord = (NodeTypeRecord) record;
            // The map keys are camel-case names, not the CSV column headers: the "DeviceType"
            // column ends up under "deviceType".
            Map<String, String> nodeParam = new HashMap<>();
            nodeParam.put("vendor", nodeRecord.getVendor());
            nodeParam.put("deviceType", nodeRecord.getDeviceType());
            nodeParam.put("deviceSubType", nodeRecord.getDeviceSubType());
            nodeParam.put("platformVersion", nodeRecord.getPlatformVersion());
            nodeParam.put("productVersion", nodeRecord.getProductVersion());

            // The class is always Node: unlike the other handlers, nothing is looked up by type
            // id.
            return new NodeType(nodeParam, Node.class);
        }
        return null;
    }

    @Override
    public String supportCsvName() {
        // The factory matches this against the lower-cased middle part of file names such as
        // "base_node_type.csv".
        return "node";
    }
}
