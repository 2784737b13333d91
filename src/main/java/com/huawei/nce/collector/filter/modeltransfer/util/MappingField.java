package com.huawei.nce.collector.filter.modeltransfer.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The mapping of the MessageField name, the name will change with MessageField operation in data transfer process
 *
 */
@SuppressWarnings("FinalClass")
public final class MappingField {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(MappingField.class);

    private static final MappingField INSTANCE = new MappingField();

    private final Map<String, String> fieldNameMapping = new HashMap<>();

    private MappingField() {
        LOGGER.info("Construct mapping field instance");
    }

    /**
     * Acquires the singleton of the MappingField.
     *
     * @return MappingField
     */
    public static MappingField getInstance() {
        return INSTANCE;
    }

    /**
     * Initialize field mapping
     *
     * @param originalNames filed names in raw data
     */
    public void initializeFieldMapping(List<String> originalNames) {
        LOGGER.info("Initialize field mapping");
        for (String originalName : originalNames) {
            // Each raw name starts mapped to itself, so getCurrentName returns the raw name until
            // it is renamed. Calling this again resets any existing entry back to its own name.
            fieldNameMapping.put(originalName, originalName);
        }
    }

    /**
     * Update the field name which is different from the current name
     *
     * @param originalName Field name before mapping
     * @param updateName Updated field name
     */
    public void updateFieldMapping(String originalName, String updateName) {
        // Only names registered by initializeFieldMapping can be renamed. An unknown name is
        // logged and ignored, never added.
        if (!fieldNameMapping.containsKey(originalName)) {
            LOGGER.warn("Unknown field name in the field mapping, field name : {}", originalName);
            return;
        }
        // The key stays the raw name, so a later rename overwrites the earlier one. Callers always
        // pass the raw name, not the previous renamed one.
        fieldNameMapping.put(originalName, updateName);
    }

    /**
     * Get the current field name with mapping
     *
     * @param fieldName original field name
     * @return current field name after message transferring
     */
    public String getCurrentName(String fieldName) {
        // An unknown name only triggers a warning, and the lookup then returns null, not the name
        // passed in.
        if (!fieldNameMapping.containsKey(fieldName)) {
            LOGGER.warn("Unknown field name in the field mapping, field name : {}", fieldName);
        }
        return fieldNameMapping.get(fieldName);
    }
}
