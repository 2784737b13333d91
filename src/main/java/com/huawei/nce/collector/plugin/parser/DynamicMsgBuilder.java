/*
 * Loads a serialized protobuf descriptor set from disk and prepares two things for one telemetry
 * xpath: a DynamicMessage builder and a map of field defaults. The constructor does all the work.
 * It trims the path and derives the UpperCamelCase name of the xpath's last segment. It then
 * builds the first file of the set twice: once to find the top-level message matching the xpath
 * root, and once to search depth-first for the message named after the last segment and read its
 * defaults. For xpath "mod:system/cpu-info", the root looked up is "system" and the searched name
 * is "CpuInfo".
 */
package com.huawei.nce.collector.plugin.parser;

import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorSet;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.DescriptorValidationException;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.DynamicMessage;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Function: create global dynamic message builder
 */
public final class DynamicMsgBuilder {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DynamicMsgBuilder.class);

    private final String xpath;

    private String descFilePath;

    /**
     * UpperCamelCase form of the xpath's last segment, compared case-sensitively with message
     * names during the default search.
     */
    private String lastNodeName;

    /**
     * Set only when initDataBuilder finds a matching root message; otherwise construction throws.
     */
    private DynamicMessage.Builder dynamicMessageBuilder;

    private Map<String, String> defaultValMap;

    /**
     * Fields of the last message the search matched; stays null when none matches, which leaves
     * defaultValMap null too.
     */
    private List<Descriptors.FieldDescriptor> fieldDescriptors;

    /**
     * Descriptors on the current recursion path, so message types that refer to themselves,
     * directly or through others, do not recurse forever.
     */
    private final Set<Descriptor> descriptorPath = new HashSet<>();

    /**
     * constructor
     * @param descFilePath descFile path
     * @param xpath xpath
     * @throws PipelineTaskRunException PipelineTaskRunException
     */
    public DynamicMsgBuilder(String descFilePath, String xpath) throws PipelineTaskRunException {
        this.descFilePath = descFilePath;
        this.xpath = xpath;
        init();
    }

    /**
     * Order matters: the path must be trimmed before it is opened, and lastNodeName must be set
     * before initDefaultValMap searches for it. An unreadable file or a malformed set surfaces as
     * PipelineTaskRunException.
     */
    private void init() throws PipelineTaskRunException {
        trimFilePath();
        this.lastNodeName = DynamicParseHelper.getUpperCamelCase(DynamicParseHelper.splitPathLastNodeName(xpath));
        try (InputStream inputStream = Files.newInputStream(Paths.get(this.descFilePath))) {
            FileDescriptorSet fileDescriptorProto = FileDescriptorSet.parseFrom(inputStream);
            initDataBuilder(fileDescriptorProto);
            initDefaultValMap(fileDescriptorProto);
        } catch (IOException e) {
            LOGGER.error("create data builder error xpath:{}", xpath, e);
            throw new PipelineTaskRunException("init DynamicMsgBuilder error.");
        }
    }

    private void initDataBuilder(FileDescriptorSet fileDescriptorProto) throws PipelineTaskRunException {
        // Only the first file of the set is used, and it is built with no dependencies.
        FileDescriptorProto protoFileDesc = fileDescriptorProto.getFileList().get(0);
        FileDescriptor fileDescriptor;
        try {
            fileDescriptor = FileDescriptor.buildFrom(protoFileDesc, new FileDescriptor[]{});
            for (Descriptor desc : fileDescriptor.getMessageTypes()) {
                // The message name is only lowercased, while the root name has also lost "-" and
                // "_", so a message "Cpu_Info" does not match root "cpu-info".
                if (desc.getName().toLowerCase(Locale.ENGLISH).equals(spiltMsgRootName())) {
                    this.dynamicMessageBuilder = DynamicMessage.newBuilder(desc);
                    return;
                }
            }
        } catch (DescriptorValidationException e) {
            LOGGER.error("create data builder error xpath:{}", xpath, e);
            throw new PipelineTaskRunException("create data builder error.");
        }
        LOGGER.error("no match message builder xpath:{}", xpath);
        throw new PipelineTaskRunException("no match message builder.");
    }

    /**
     * If no message named lastNodeName is found, defaultValMap stays null. Message fields and fields
     * whose default is null are skipped, and every other default is stored as its toString form.
     */
    private void initDefaultValMap(FileDescriptorSet fileDescriptorProto) {
        findFieldDescriptors(fileDescriptorProto);
        if (this.fieldDescriptors == null) {
            LOGGER.warn("find default val is empty xpath: {}", xpath);
            return;
        }
        defaultValMap = new HashMap<>();
        for (FieldDescriptor fieldDesc : fieldDescriptors) {
            if (fieldDesc.getJavaType() != FieldDescriptor.JavaType.MESSAGE
                    && fieldDesc.getDefaultValue() != null) {
                defaultValMap.put(fieldDesc.getName(), fieldDesc.getDefaultValue().toString());
            }
        }
    }

    /**
     * A validation error here is only logged, leaving fieldDescriptors null.
     */
    private void findFieldDescriptors(FileDescriptorSet fileDescriptorProto) {
        FileDescriptorProto protoFileDesc;
        FileDescriptor fileDescriptor;

        try {
            protoFileDesc = fileDescriptorProto.getFileList().get(0);
            fileDescriptor = FileDescriptor.buildFrom(protoFileDesc, new FileDescriptor[]{});
            for (Descriptor desc : fileDescriptor.getMessageTypes()) {
                deepFindDefVal(desc);
            }
        } catch (DescriptorValidationException e) {
            LOGGER.error("create data builder error xpath:{}", xpath, e);
        }
    }

    private void deepFindDefVal(Descriptor desc) {
        if (desc == null || descriptorPath.contains(desc)) {
            return;
        }

        // A match records the fields and stops descending that branch, but sibling branches keep
        // searching, so a later match overwrites an earlier one.
        if (this.lastNodeName.equals(desc.getName())) {
            this.fieldDescriptors = desc.getFields();
            return;
        }

        // The descriptor is removed again after its children are visited, so a type reached
        // through another branch is still searched.
        descriptorPath.add(desc);
        for (FieldDescriptor fieldDesc : desc.getFields()) {
            if (fieldDesc.getType().equals(FieldDescriptor.Type.MESSAGE)) {
                deepFindDefVal(fieldDesc.getMessageType());
            }
        }
        descriptorPath.remove(desc);
    }

    /**
     * With a colon present, only the text between the first and second colon is kept, e.g.
     * "prefix:/data/a.desc" becomes "/data/a.desc".
     */
    private void trimFilePath() {
        this.descFilePath = this.descFilePath.contains(DynamicParseHelper.SEPARATOR_COLON)
                ? this.descFilePath.split(DynamicParseHelper.SEPARATOR_COLON)[1]
                : this.descFilePath;
    }

    private String spiltMsgRootName() {
        return DynamicParseHelper.splitPathRootName(xpath);
    }

    public DynamicMessage.Builder getDynamicMessageBuilder() {
        return this.dynamicMessageBuilder;
    }

    public Map<String, String> getDefaultValMap() {
        return this.defaultValMap;
    }
}
