/*
 * Validates the inputs of knowledge model operations: ids must be lowercase UUIDs, and names and
 * descriptions must pass length limits and character patterns after NFKC normalization.
 * isModelStructureValid unzips an uploaded model in memory and reduces each entry to its top-level
 * folder, checking second-level file names against a per-folder pattern on the way. It then
 * compares the resulting set with the list stored for the featureId in a classpath JSON file. The
 * boolean checks log the bad value and return false, while checkUUID and checkUpdateModelParams
 * turn a failure into a ServiceException with HTTP code 400.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.core.io.ClassPathResource;

/**
 * Class Name: KnowledgeCheckUtil
 * Function: tool class for handling params or modelContent of EventKnowledgeService
 */
public final class KnowledgeCheckUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(KnowledgeCheckUtil.class);

    private static final String KNOWLEDGE_MODEL_STRUCTURE_PATH = "knowledge/knowledge_model_structure.json";

    /**
     * Only lowercase hex in 8-4-4-4-12 groups matches, so an uppercase UUID string is rejected.
     */
    private static final String UUID_REG = "^[a-f0-9]{8}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{4}-[a-f0-9]{12}$";

    private static final String NAME_REG = "^[a-zA-Z0-9-_\\u4e00-\\u9fa5]+$";

    /**
     * Counted in UTF-8 bytes. A CJK ideograph takes 3 bytes, so a name of them alone may have at
     * most 85 characters.
     */
    private static final int NAME_MAX_LEN = 256;

    /**
     * Unlike names, this also accepts space, "@", comma and period.
     */
    private static final String DESCRIPTION_REG = "^[a-zA-Z0-9- _@,.\\u4e00-\\u9fa5]+$";

    /**
     * Counted in UTF-16 chars by String.length, not in bytes.
     */
    private static final int DESCRIPTION_MAX_LEN = 1024;

    /**
     * Applied with matches() to the second path segment, so the whole file name must fit, e.g.
     * "12.json". The "*" also lets zero digits pass.
     */
    private static final String REGEX_JSON = "[0-9]*.json";

    private static final String REGEX_TXT = "[0-9]*.txt";

    private static final String CORRELATION = "correlation";

    private static final String FAULT_PROPAGATION_DIAGRAM = "fault_propagation_diagram";

    private static final String ROOT_CAUSE = "rootcause";

    /**
     * Maps each allowed top-level model folder to the file name pattern for the files inside it.
     * Any other top-level folder that has children is rejected.
     */
    private static final Map<String, String> PATTERN_MAP = new HashMap<>();

    static {
        PATTERN_MAP.put(CORRELATION, REGEX_TXT);
        PATTERN_MAP.put(FAULT_PROPAGATION_DIAGRAM, REGEX_JSON);
        PATTERN_MAP.put(ROOT_CAUSE, REGEX_TXT);
    }

    private KnowledgeCheckUtil() {
    }

    /**
     * idStr: check valid uuId
     *
     */
    public static boolean checkValidUUID(String idStr) {
        // The NFKC form is the one matched, so full-width compatibility characters fold to their
        // ASCII forms before the test. A null or empty id fails first.
        if (StringUtils.isEmpty(idStr) || !Normalizer.normalize(idStr, Normalizer.Form.NFKC).matches(UUID_REG)) {
            LOGGER.error("Invalid UUId: {}", idStr);
            return false;
        }
        return true;
    }

    /**
     * Check if the name parameter has invalid parameters
     *
     * @param name name
     */
    public static boolean checkName(String name) {
        // StringUtils.isEmpty also covers null, so a null name is rejected here without a
        // NullPointerException.
        if (StringUtils.isEmpty(name) || (name.getBytes(StandardCharsets.UTF_8).length > NAME_MAX_LEN)) {
            LOGGER.error("Invalid name: {}", name);
            return false;
        }
        if (!Normalizer.normalize(name, Normalizer.Form.NFKC).matches(NAME_REG)) {
            LOGGER.error("Invalid character in name : {}", name);
            return false;
        }
        return true;
    }

    /**
     * Check if the description parameter has invalid parameters
     *
     * @param description description
     */
    public static boolean checkDescription(String description) {
        if (description == null) {
            LOGGER.error("Null description.");
            return false;
        }
        // An empty description is valid, but a null one is not.
        if ("".equals(description)) {
            return true;
        }
        if (description.length() > DESCRIPTION_MAX_LEN) {
            LOGGER.error("Invalid description: {}", description);
            return false;
        }
        if (!Normalizer.normalize(description, Normalizer.Form.NFKC).matches(DESCRIPTION_REG)) {
            LOGGER.error("Invalid character in description : {}", description);
            return false;
        }
        return true;
    }

    /**
     * check uuid format
     *
     * @param str uuid
     */
    public static void checkUUID(String str) throws ServiceException {
        if (!checkValidUUID(str)) {
            LOGGER.error("id is not uuid, id: {}", str);
            ServiceException ex = new ServiceException("id is not uuid");
            ex.setHttpCode(400);
            throw ex;
        }
    }

    /**
     * Verify if the uploaded file path exists and create it if not;
     * throws a ServiceException if the new folder cannot be created
     *
     * @param folderPath folderPath
     */
    public static void checkFolderExist(String folderPath) throws ServiceException {
        File uploadDir = new File(folderPath);
        if (uploadDir.exists()) {
            return;
        }
        // mkdirs also creates any missing parents. It returns false when nothing could be created.
        if (!uploadDir.mkdirs()) {
            throw new ServiceException("failed to create new folder.");
        }
    }

    /**
     * model content level-1 directory structure is compared with knowledge_model_structure.json,
     * if one is more or less will get errors
     *
     * @param featureId    featureId
     * @param modelContent model content
     * @return verify whether the knowledge content is correct
     */
    public static boolean isModelStructureValid(String featureId, byte[] modelContent) {
        try {
            Set<String> dirStructureSet = getModelStructureFromBytes(modelContent);
            List<String> definedModelStructureSet = getModelStructureFromResource(featureId);
            // Exact set equality: an extra or a missing top-level entry fails. Converting the list
            // to a set makes order and duplicates in the JSON irrelevant.
            return dirStructureSet.equals(new HashSet<>(definedModelStructureSet));
        } catch (ServiceException ex) {
            LOGGER.error("Fail to check if the model is valid.", ex);
            return false;
        }
    }

    private static boolean isSecondaryDirectoryStructureValid(String secondaryDirectory, String fileName,
        ZipEntry zipEntry) {
        // For example, "other/1.txt" is rejected because "other" has no pattern.
        if (!PATTERN_MAP.containsKey(secondaryDirectory)) {
            return false;
        }
        Pattern pattern = Pattern.compile(PATTERN_MAP.get(secondaryDirectory));
        // A directory one level down, e.g. "correlation/sub/", fails even when its name would
        // match the pattern.
        return !zipEntry.isDirectory() && pattern.matcher(fileName).matches();
    }

    private static Set<String> getModelStructureFromBytes(byte[] modelContent) throws ServiceException {
        Set<String> dirStructureSet = new HashSet<>();
        try (ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(modelContent))) {
            ZipEntry zipEntry = zis.getNextEntry();
            while (zipEntry != null) {
                String entryName = zipEntry.getName();
                // Deeper entries collapse to "<top>/", so "correlation/1.txt" and "correlation/"
                // add the same element. A top-level file keeps its bare name, which a list of
                // folder names with trailing slashes cannot match.
                if (Paths.get(entryName).getNameCount() > 1) {
                    if (!isSecondaryDirectoryStructureValid(Paths.get(entryName).getName(0).toString(),
                        Paths.get(entryName).getName(1).toString(), zipEntry)) {
                        throw new ServiceException("The secondary directory of the model is illegal.");
                    }
                    entryName = Paths.get(entryName).getName(0).toString() + "/";
                }
                dirStructureSet.add(entryName);
                zipEntry = zis.getNextEntry();
            }
        } catch (IOException ex) {
            // Any read error of the archive becomes a ServiceException with a fixed message.
            throw new ServiceException("The model content cannot be unzipped.");
        }
        return dirStructureSet;
    }

    /**
     * load the knowledge_model_structure.json defined information
     *
     * @param featureId featureId
     * @return list：({correlation,rootcause,fault_propagation_diagram})
     */
    public static List<String> getModelStructureFromResource(String featureId) throws ServiceException {
        String itemInput;
        try {
            // The resource is read as a stream, so it also loads from inside a packaged jar.
            try (InputStream in = new ClassPathResource(KNOWLEDGE_MODEL_STRUCTURE_PATH).getInputStream()) {
                // Read afresh on every call, with nothing cached.
                itemInput = IOUtils.toString(in, StandardCharsets.UTF_8);
            }
        } catch (IOException ex) {
            throw new ServiceException("Load model structure from resource failed.");
        }
        // The JSON root is an object keyed by featureId.
        Map<String, Object> map = JsonUtil.fromJson(itemInput, new TypeReference<Map<String, Object>>() {
        });
        // The value for featureId is serialized again and parsed as a list of strings, e.g.
        // ["correlation/", "rootcause/"].
        return JsonUtil.fromJson(JsonUtil.toJson(map.get(featureId)), new TypeReference<List<String>>() {
        });
    }

    /**
     * checkModelParams
     *
     * @param id          id
     * @param name        name
     * @param description description
     */
    public static void checkUpdateModelParams(String id, String name, String description) throws ServiceException {
        // One exception serves all three checks. They run in the order id, name, description, and
        // the first failure is the one thrown.
        ServiceException ex = new ServiceException("invalid params");
        ex.setHttpCode(400);
        if (!checkValidUUID(id)) {
            LOGGER.error("[updateKnowledgeModel] Invalid id {} param.", id);
            throw ex;
        }

        if (!checkName(name)) {
            LOGGER.error("[updateKnowledgeModel] Invalid name {} param.", name);
            throw ex;
        }

        if (!checkDescription(description)) {
            LOGGER.error("[updateKnowledgeModel] Invalid description {} param.", description);
            throw ex;
        }
    }
}
