/*
 * Copies plugin jars from an unpacked upload into the service's plugin directory and gives each
 * jar its own subdirectory named after the jar without its extension. storeOcdPlugin finds the
 * jars under the plugin folder of the unpacked directory and passes each one to copyPluginFiles.
 * That method replaces any existing subdirectory of the same name.
 */
package com.huawei.nce.tools.networkdataingestionservice.plugin;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.tools.networkdataingestionservice.constant.GlobalConstant;
import com.huawei.nce.tools.networkdataingestionservice.util.FileUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.collection.CollectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * 插件文件处理工具类
 *
 */
public final class PluginFileUtil {
    private static final Logger LOGGER = NICLogFactory.getLogger(PluginFileUtil.class);

    private PluginFileUtil() {

    }

    /**
     * 将压缩包中的OCD插件文件保存到插件目录
     *
     * @param unZipDir upload 文件路径
     */
    public static void storeOcdPlugin(String unZipDir) throws ServiceException, IOException {
        // If the upload has no plugin directory, nothing is copied and no error is raised. A
        // plugin directory that holds no jar files throws ServiceException instead.
        File plugin = new File(unZipDir + File.separator + "plugin");
        if (plugin.isDirectory()) {
            LOGGER.debug("plugin is  dir, filePath: {}", plugin.getCanonicalPath());
            List<File> subFiles = FileUtil.getListFiles(plugin, "jar");
            if (CollectionUtil.isEmpty(subFiles)) {
                throw new ServiceException("plugin file is empty unZipDir " + unZipDir);
            }
            for (File file : subFiles) {
                copyPluginFiles(file);
            }
        }
    }

    private static void copyPluginFiles(File file) throws IOException {
        if (file.isFile()) {
            // Example: demo.v1.jar becomes the directory demo.v1, because only the text after the
            // last dot is cut.
            String fileName = file.getName().substring(0, file.getName().lastIndexOf('.'));
            String pluginDirPath = GlobalConstant.PLUGIN_PATH + File.separator + fileName;
            File pluginDir = new File(pluginDirPath);
            // An existing directory of that name is deleted first so that an older plugin's files
            // do not remain beside the new jar. If mkdirs returns false, the jar is not copied.
            if (pluginDir.exists()) {
                FileUtils.deleteQuietly(pluginDir);
            }
            if (pluginDir.mkdirs()) {
                FileUtils.copyFileToDirectory(file, pluginDir);
                File jarFile = new File(pluginDirPath + File.separator + file.getName());
            }
        }
    }
}
