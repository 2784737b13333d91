/*
 * Manages the on-disk files of knowledge model uploads under a "knowledge-model" folder in the
 * application temp directory, with one folder per feature that holds a model folder per model id
 * and a "slices" folder. Chunked uploads go through saveSliceFile, which writes each slice as
 * "<index>.dat", and then mergeSliceFiles, which joins slices 1..N into one byte array and removes
 * the slices folder. unzipKnowledgeModelFile then replaces a model folder with the extracted zip
 * while holding a lock keyed by model id. Every deletion passes through deleteDir, which refuses
 * paths whose canonical form is not under the feature folder. The class also zips classpath preset
 * folders into Base64 strings for empty models.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.util;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.common.SegmentLock;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.model.KnowledgeModelType;
import com.huawei.nce.anlydiagnoseservice.necollect.util.ZipUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.compress.utils.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

/**
 * Class Name: FileUploadUtil
 * Function: tool class for handling file uploads and deletions
 */
public final class FileUploadUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(FileUploadUtil.class);

    private static final String KNOWLEDGE_MODEL_ROOT_FOLDER = "knowledge-model";

    /**
     * Resolved once at class load; every other path in this class is built beneath it, e.g.
     * "<appTmp>/knowledge-model/<featureId>/<modelId>".
     */
    private static final String UPLOAD_FOLDER_PATH = Paths
        .get(DefaultEnvUtil.getAppTmpDir(), KNOWLEDGE_MODEL_ROOT_FOLDER).toString();

    private static final String UPLOAD_TEMP_FOLDER_NAME = "tmp";

    /**
     * Keyed by model id and taken only in unzipKnowledgeModelFile, so concurrent uploads of the
     * same model id do not interleave their delete and extract steps.
     */
    private static final SegmentLock<String> LOCK = new SegmentLock<>();

    private static final String SLICE_FOLDER_NAME = "slices";

    private static final int BUFFER_SIZE = 2048;

    private static final String EMPTY_CLUSTER_MODEL = "EmptyClusterModel";

    private static final String EMPTY_CONFIG_MODEL = "EmptyConfigModel";

    private static final String PRESET_MODEL_DIR = "/knowledge";

    private static final String CLUSTER_SEC_DIR = "preset_cluster_model";

    private static final String CONFIG_SEC_DIR = "preset_config_model";

    private static final String SEPARATOR = "/";

    /**
     * Maps a model type string to its classpath folder, e.g. CONFIG_GRAPH to
     * "/knowledge/preset_config_model/EmptyConfigModel". Only these two types have an entry.
     */
    private static final Map<String, String> PRESET_MODEL_MAP = new HashMap<>();

    static {
        PRESET_MODEL_MAP.put(KnowledgeModelType.CONFIG_GRAPH.getType(),
            StringUtils.joinWith(SEPARATOR, PRESET_MODEL_DIR, CONFIG_SEC_DIR, EMPTY_CONFIG_MODEL));
        PRESET_MODEL_MAP.put(KnowledgeModelType.FAULT_PROPAGATION_DIAGRAM.getType(),
            StringUtils.joinWith(SEPARATOR, PRESET_MODEL_DIR, CLUSTER_SEC_DIR, EMPTY_CLUSTER_MODEL));
    }

    private FileUploadUtil() {
    }

    /**
     * Get the preset empty model of the given type as zip content
     *
     * @param modelType model type: config graph/fault propagation graph/cluster model
     * @return zip: model content
     * @throws IOException IO exception
     */
    public static String getPresetEmptyModelContent(String modelType) throws IOException {
        // The lookup relies on modelType being one of the two types registered in
        // PRESET_MODEL_MAP.
        Resource modelResource = new ClassPathResource(PRESET_MODEL_MAP.get(modelType));
        // Turns the classpath folder into a file system path and zips its contents, with entry
        // names relative to that folder.
        return compressFolderContentsToZip(Paths.get(modelResource.getURI()));
    }

    /**
     * Get upload files folder
     *
     * @return folder path after concat information
     */
    public static String getUploadFolderPath() {
        return UPLOAD_FOLDER_PATH;
    }

    /**
     * Get folder path based on featureId and modelId
     *
     * @param featureId    featureId
     * @param modelId      modelId
     * @return folder path after concat information
     */
    public static String getUploadModelFolderPath(String featureId, String modelId) {
        // For example, featureId "f" and modelId "m" give "<root>/f/m", which lies inside the
        // feature folder that deleteDir checks against.
        return Paths.get(UPLOAD_FOLDER_PATH, featureId, modelId).toString();
    }

    /**
     * Get feature slices folder path
     *
     * @param featureId featureId
     * @return feature slices folder path
     */
    public static String getFeatureSlicesFolderPath(String featureId) {
        // The slices folder sits beside the model folders of the same feature, so deleteDir's
        // feature-root check lets it be removed.
        return Paths.get(UPLOAD_FOLDER_PATH, featureId, SLICE_FOLDER_NAME).toString();
    }

    private static String getFilePath(String folderPath, String fileName) {
        return Paths.get(folderPath, fileName).toString();
    }

    private static String getUploadFeatureFolderPath(String featureId) {
        return Paths.get(UPLOAD_FOLDER_PATH, featureId).toString();
    }

    /**
     * 获取 知识模型上传时的暂存文件夹路径
     *
     */
    public static String getUploadTempFolderPath() {
        // The staging folder lies directly under the root and not inside any feature folder.
        return Paths.get(UPLOAD_FOLDER_PATH, UPLOAD_TEMP_FOLDER_NAME).toString();
    }

    /**
     * Recursively delete a file or folder, only if it lies under the feature path
     *
     * @param featureId    feature id
     * @param dir folder to be deleted
     */
    private static boolean deleteDir(String featureId, File dir) {
        // Every level of the recursion checks again, so a child whose canonical path leads out of
        // the feature folder stops the deletion with false.
        File rootFolder = new File(getUploadFeatureFolderPath(featureId));
        if (!isInRootFolder(dir, rootFolder)) {
            return false;
        }
        // Plain files are removed directly, and the result of File.delete is the result.
        if (!dir.isDirectory()) {
            return dir.delete();
        }
        File[] files = dir.listFiles();
        // listFiles gives null when the directory cannot be read, and then only the directory
        // itself is tried.
        if (files == null) {
            return dir.delete();
        }
        // Depth-first: the first child that fails ends the walk, so the entries already removed
        // stay gone.
        for (File file : files) {
            if (!deleteDir(featureId, file)) {
                return false;
            }
        }
        // The directory is removed last because File.delete fails on a directory that still has
        // entries.
        return dir.delete();
    }

    private static boolean isInRootFolder(File dir, File rootFolder) {
        try {
            // Canonical paths resolve ".." and symbolic links before the prefix test, so
            // "<root>/f/../g" is compared as "<root>/g". Failing to resolve either path counts as
            // outside.
            return dir.getCanonicalPath().startsWith(rootFolder.getCanonicalPath());
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * Unzip the modelContent to a specified path and clear the content before each execution.
     *
     * @param featureId    featureId
     * @param modelId      model ID
     * @param modelContent model content
     */
    public static void unzipKnowledgeModelFile(String featureId, String modelId, byte[] modelContent)
        throws ServiceException {
        String modelFolderPath = getUploadModelFolderPath(featureId, modelId);
        LOGGER.info("begin to upload file, path is: {}", modelFolderPath);
        // Taken before the try block, so the finally unlock runs only once the lock is held.
        LOCK.lock(modelId);
        try (InputStream inputStream = new ByteArrayInputStream(modelContent)) {
            // Clears the earlier extraction first, so no file from a previous version of the model
            // survives next to the new one.
            deleteFileInFeatureDir(featureId, modelFolderPath);
            KnowledgeCheckUtil.checkFolderExist(modelFolderPath);
            ZipUtil.unzipFromInputStream(inputStream, modelFolderPath);
        } catch (IOException ex) {
            // Only IOException is handled here, and it removes the partial extraction before
            // wrapping. A ServiceException from the delete or folder-creation steps propagates
            // directly, and the lock is still released by finally.
            LOGGER.error("Error occurs when unzip knowledge model, reason: {}", ex);
            deleteFileInFeatureDir(featureId, modelFolderPath);
            throw new ServiceException(null, "Error occurs when unzip knowledge model", ex);
        } finally {
            LOCK.unlock(modelId);
        }
        LOGGER.info("end to upload file");
    }

    /**
     * Delete a file or folder under feature path, if it exists
     *
     * @param featureId    feature id
     * @param dirName folder to be deleted
     */
    public static void deleteFileInFeatureDir(String featureId, String dirName) throws ServiceException {
        File preDeleteDir = new File(dirName);
        // A missing path is a no-op, so callers can request deletion without checking first.
        if (!preDeleteDir.exists()) {
            return;
        }
        // A false result, either a path outside the feature folder or a delete that failed,
        // becomes a ServiceException.
        if (!deleteDir(featureId, preDeleteDir)) {
            throw new ServiceException("Error occurs when deleting file.");
        }
    }

    /**
     * Determine if the file exists
     *
     * @param absoluteFilePath absoluteFilePath
     */
    public static boolean isFileExist(String absoluteFilePath) {
        return new File(absoluteFilePath).exists();
    }

    /**
     * Merge Slice Files
     *
     * @param totalSlices  totalSlices
     * @param featureId    featureId
     * @param fileSliceMap key: featureId, value: sliceIndex list
     */
    public static byte[] mergeSliceFiles(int totalSlices, String featureId,
        ConcurrentHashMap<String, HashSet<Integer>> fileSliceMap) throws ServiceException {
        LOGGER.info("begin to merge files.");
        String sliceFolderPath = getFeatureSlicesFolderPath(featureId);
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            // Slices are read in index order starting at 1, e.g. totalSlices 3 concatenates 1.dat,
            // 2.dat and 3.dat. A value of zero or less yields an empty array.
            for (int i = 1; i <= totalSlices; i++) {
                String sliceFilePath = getFilePath(sliceFolderPath, i + ".dat");
                File sliceFile = new File(sliceFilePath);
                // One missing slice aborts the whole merge. The finally block still discards the
                // recorded indexes and the slices folder, so every slice must be uploaded again.
                if (!sliceFile.exists()) {
                    deleteFileInFeatureDir(featureId, sliceFilePath);
                    LOGGER.error("slice file is missing, please upload again");
                    throw new ServiceException("slice file is missing, please upload again");
                }
                try (InputStream fileInputStream = Files.newInputStream(Paths.get(sliceFilePath))) {
                    // Copies in chunks of BUFFER_SIZE bytes until read reports -1 at end of
                    // stream.
                    byte[] bytes = new byte[BUFFER_SIZE];
                    int n = fileInputStream.read(bytes);
                    while (n != -1) {
                        byteArrayOutputStream.write(bytes, 0, n);
                        n = fileInputStream.read(bytes);
                    }
                }
            }
            LOGGER.info("merge success.");
            // The merged model is held entirely in memory and returned to the caller.
            return byteArrayOutputStream.toByteArray();
        } catch (IOException ex) {
            LOGGER.error("fail to merge slice files.{}", ex);
            throw new ServiceException(null, "fail to merge slice files.", ex);
        } finally {
            // Runs on success and on failure alike. It requires an entry for featureId in
            // fileSliceMap, empties the recorded slice indexes, and removes the slices folder so
            // the next upload starts from nothing.
            fileSliceMap.get(featureId).clear();
            deleteFileInFeatureDir(featureId, getFeatureSlicesFolderPath(featureId));
        }
    }

    /**
     * save slice file
     *
     * @param sliceIndex   sliceIndex
     * @param featureId    featureId
     * @param modelContent slice file
     */
    public static void saveSliceFile(int sliceIndex, String featureId, byte[] modelContent) throws ServiceException {
        LOGGER.info("begin to save slice file");
        String sliceFolderPath = getFeatureSlicesFolderPath(featureId);
        // Creates the slices folder together with any missing parents when the first slice
        // arrives.
        KnowledgeCheckUtil.checkFolderExist(sliceFolderPath);
        // The index becomes the file name, e.g. slice 2 is stored as "2.dat". A repeated index
        // overwrites the earlier file, because Files.newOutputStream truncates by default.
        String sliceFilePath = getFilePath(sliceFolderPath, sliceIndex + ".dat");
        LOGGER.info("slice file path is:{}", sliceFilePath);
        try (DataOutputStream outputStream = new DataOutputStream(
            new BufferedOutputStream(Files.newOutputStream(Paths.get(sliceFilePath))))) {
            outputStream.write(modelContent);
        } catch (IOException ex) {
            LOGGER.error("save slice file error:{}", ex);
            throw new ServiceException(null, "save slice file error", ex);
        }
        LOGGER.info("save slice file success.");
    }

    /**
     * build newID
     *
     * @return featureId or modelId
     */
    public static String buildNewId() {
        // UUID.toString gives lowercase hex in 8-4-4-4-12 groups, which
        // KnowledgeCheckUtil.checkValidUUID accepts.
        return UUID.randomUUID().toString();
    }

    /**
     * compress folder contents via zip and encode the result as base64
     */
    public static String compressFolderContentsToZip(Path dirPath) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (ZipOutputStream zipOutputStream = new ZipOutputStream(byteArrayOutputStream)) {
            // Passing the root folder's URI as the base makes entry names relative to it, so the
            // archive carries no leading folder name.
            compressDirectoryToZipFile(zipOutputStream, dirPath, dirPath.toUri());
        }
        // read after the zip stream is closed so that the archive is complete
        return Base64.getEncoder().encodeToString(byteArrayOutputStream.toByteArray());
    }

    private static void compressDirectoryToZipFile(ZipOutputStream zipOutputStream, Path dirPath, URI basePath)
        throws IOException {
        List<File> fileList;
        // Files.list reads only one level, and the try block closes the directory stream before
        // the recursion.
        try (Stream<Path> paths = Files.list(dirPath)) {
            fileList = paths.map(Path::toFile).collect(Collectors.toList());
        }
        if (CollectionUtils.isEmpty(fileList)) {
            // An empty directory still gets an entry, because relativizing a directory URI keeps
            // its trailing slash, e.g. "sub/".
            zipOutputStream.putNextEntry(new ZipEntry(basePath.relativize(dirPath.toUri()).getPath()));
            return;
        }

        for (File file : fileList) {
            if (file.isDirectory()) {
                // Recursion keeps the same base, so nested files keep their full relative name,
                // e.g. "a/b.txt".
                compressDirectoryToZipFile(zipOutputStream, Paths.get(file.getCanonicalPath()), basePath);
            } else {
                // putNextEntry closes the previous entry, and each file's bytes are streamed into
                // the entry that was just opened.
                zipOutputStream.putNextEntry(new ZipEntry(basePath.relativize(file.toURI()).getPath()));
                try (InputStream in = Files.newInputStream(file.toPath())) {
                    IOUtils.copy(in, zipOutputStream);
                }
            }
        }
    }
}
