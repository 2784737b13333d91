package com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.LineIterator;

/**
 * The tool class contains methods for file operation.
 */
public final class FileOperation {
    /**
     * userDir caches the resolved directory; "" means not resolved yet.
     */
    private static final Logger LOGGER = NICLogFactory.getLogger(FileOperation.class);
    private static String userDir = "";

    /**
     * Private constructor.
     */
    private FileOperation() {
    }

    /**
     * Get the absolute path of the service's working directory: the program's app root (setting
     * nce.app.root / APP_ROOT), which holds the service's etc folder.
     *
     * @return The absolute path of the service's working directory.
     */
    public static String getUserDir() {
        // Only a non-empty result is cached, so after a failed resolve the next call tries again.
        if (null != userDir && userDir.length() > 0) {
            return userDir;
        }
        final File directory = FileOperationHelper.newFile(DefaultEnvUtil.getAppRoot());
        try {
            // On IOException userDir keeps "", and this call returns "".
            userDir = directory.getCanonicalPath();
        } catch (IOException exception) {
            LOGGER.error("getUserDir() IOException");
        }
        return userDir;
    }

    /**
     * Create a file object.
     *
     * @param pathname A file pathname
     * @return New file object
     */
    public static File newFile(String pathname) {
        return FileOperationHelper.newFile(pathname);
    }

    /**
     * Delete file.
     *
     * @param pathname file path
     * @return existence
     */
    public static boolean delete(String pathname) {
        // Null or empty counts as nothing to delete and reports success.
        if (pathname == null || pathname.isEmpty()) {
            return true;
        }
        return delete(pathname, true);
    }

    /**
     * Delete file.
     *
     * @param pathname file path
     * @param includeDirectory includeDirectory
     * @return existence
     */
    public static boolean delete(String pathname, boolean includeDirectory) {
        if (pathname == null || pathname.isEmpty()) {
            return true;
        }
        final File file = FileOperationHelper.newFile(pathname);
        // A missing path also returns true, so callers cannot tell "deleted" from "never existed".
        if (!file.exists()) {
            return true;
        }
        // A plain file is always removed, whatever includeDirectory says.
        if (file.isFile()) {
            return file.delete();
        }

        // Start to clean up the directory
        return deleteDirectory(file, includeDirectory);
    }

    /**
     * Delete the target file.
     *
     * @param dir The target file
     * @param includeDirectory The parameter controls whether to delete the file itself.
     * @return Deletion results
     */
    public static boolean deleteDirectory(File dir, boolean includeDirectory) {
        // listFiles gives null for a non-directory or on I/O error; the contents are then skipped
        // and only the directory itself is handled.
        final File[] files = dir.listFiles();
        if (null != files) {
            // Stops at the first failure, leaving earlier items deleted and later ones in place.
            for (final File item : files) {
                if (item.isFile()) {
                    if (!item.delete()) {
                        LOGGER.error("delete file failed: {}", item.getName());
                        return false;
                    }
                } else {
                    // Subdirectories are always removed entirely; includeDirectory only governs
                    // the top directory.
                    if (!deleteDirectory(item, true)) {
                        return false;
                    }
                }
            }
        }

        if (!includeDirectory) {
            return true;
        }

        return dir.delete();
    }

    /**
     * Check whether the file path is safe.
     *
     * @param path url
     * @return Verification results
     */
    public static boolean isSafePath(String path) {
        return FileOperationHelper.isSafePath(path);
    }

    /**
     * Check whether the file path is normal.
     *
     * @param filePath Verified file path
     * @return File path or NULL
     */
    public static String checkFile(String filePath) {
        return FileOperationHelper.checkFile(filePath);
    }

    /**
     * To get the configuration file.
     *
     * @param filename Corresponds to the metadata file to open
     * @return Properties object
     */
    public static Properties getPropertiesAndEncoding(String filename) {
        // Falls back to the platform file-name charset (sun.jnu.encoding) when the file declares
        // none.
        return getPropertiesAndEncoding(FileOperationHelper.pathStringNormalize(filename), Const.LOCAL_CHARSET);
    }

    /**
     * To get the configuration file.
     *
     * @param filename Corresponds to the metadata file to open
     * @param defaultCharset default Charset
     * @return Properties object
     */
    public static Properties getPropertiesAndEncoding(String filename, String defaultCharset) {
        // The file is opened twice: once to read the first-line charset flag, then to load it with
        // that charset.
        final String charset = getFileCharsetName(filename, defaultCharset);
        return getInformationFile(filename, charset);
    }

    /**
     * To get mate information file
     *
     * @param metaDataFileName Corresponds to the metadata file to open
     * @param charset Charset to use
     * @return Properties object
     */
    public static Properties getInformationFile(String metaDataFileName, String charset) {
        final Properties prop = new Properties();
        // Null or missing files give an empty Properties, never null.
        if (null == metaDataFileName) {
            return prop;
        }
        final String normalizeFileName = FileOperationHelper.pathStringNormalize(metaDataFileName);
        final File informationFile = FileUtils.getFile(normalizeFileName);
        if (!informationFile.exists()) {
            return prop;
        }
        // An unsupported charset name raises UnsupportedEncodingException, an IOException, so the
        // result is empty. A failure partway through load can leave some keys loaded.
        try (InputStream inputStream = Files.newInputStream(Paths.get(normalizeFileName));
             InputStreamReader reader = new InputStreamReader(inputStream, charset)) {
            prop.load(reader);
        } catch (FileNotFoundException exception) {
            LOGGER.error("Failed to get information file");
        } catch (IOException exception) {
            LOGGER.error("getInformationFile() IOException");
        }
        return prop;
    }

    /**
     * Get charset of file.
     *
     * @param fileName File to check
     * @param defaultCharset default Charset
     * @return charset to use
     */
    public static String getFileCharsetName(String fileName, String defaultCharset) {
        if (fileName == null) {
            return defaultCharset;
        }
        final String normalizeFileName = FileOperationHelper.pathStringNormalize(fileName);
        // The flag line is always read as UTF-8, so only files whose first line is
        // ASCII-compatible can declare an encoding.
        try (InputStream inputStream = Files.newInputStream(Paths.get(normalizeFileName));
             InputStreamReader inputReader = new InputStreamReader(inputStream, "UTF-8")) {
            final LineIterator it = new LineIterator(inputReader);
            String encodingFlag = null; // Encoding flag with the first line

            if (it.hasNext()) {
                // NFKC is skipped if the line holds fullwidth forms, so "＃encoding=" is not folded
                // and will not match.
                encodingFlag = FileOperationStringUtils.stringNormalize(it.next());
            }
            it.close();

            // No encoding flag
            if (encodingFlag == null) {
                return defaultCharset;
            }

            // Extract encoding from encoding flag
            final Pattern p = Pattern.compile(Const.ENCODING_PATTERN);
            final Matcher m = p.matcher(encodingFlag);
            if (m.find()) {
                final String encodingClaim = m.group(1);
                // An unknown charset name falls back to the default instead of failing.
                if (Charset.isSupported(encodingClaim)) {
                    return encodingClaim;
                }
                // Default charset
                return defaultCharset;
            }
            // Default charset
            return defaultCharset;
        } catch (FileNotFoundException exception) {
            LOGGER.error("Failed to get file charset name");
        } catch (IOException exception) {
            LOGGER.error("FileOperation.getFileCharsetName");
        }
        // A missing or unreadable file also yields the default.
        return defaultCharset;
    }
}
