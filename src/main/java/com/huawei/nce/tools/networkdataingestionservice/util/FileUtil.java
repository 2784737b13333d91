/*
 * Local file helpers: creating files and folders from normalised paths, collecting files from a
 * directory tree, and loading template name lists from a classpath properties file. Paths pass
 * through PathUtil.pathStringNormalize before a File is made, and failures are mostly logged and
 * reported as false or an empty result instead of being thrown. getListFiles and the private
 * getAllFiles/checkFile pair walk directories depth-first by recursion.
 */
package com.huawei.nce.tools.networkdataingestionservice.util;

import com.huawei.nce.tools.networkdataingestionservice.constant.GlobalConstant;
import com.huawei.nce.tools.networkdataingestionservice.task.AppendCollectResultTask;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.io.FileUtils;

/**
 * 文件管理工具类
 */
public final class FileUtil {

    private static final Logger LOGGER = NICLogFactory.getLogger(FileUtil.class);

    private FileUtil() {
    }

    /**
     * 新建文件
     *
     * @param foderPath 文件路径
     * @return 文件对象
     */
    public static File newFile(String foderPath) {
        return FileUtils.getFile(new String[]{PathUtil.pathStringNormalize(foderPath)});
    }

    /**
     * 传入一个文件路径生成File对象,目录不存在则创建
     *
     * @param filePath  文件路径
     * @param overwrite true则创建一个新的文件，false则已经存在就不创建
     * @return 判断文件操作成功
     */
    public static boolean newFile(String filePath, boolean overwrite) {
        // An empty normalised path returns false before any File is created.
        String path = PathUtil.pathStringNormalize(filePath);
        if (path.isEmpty()) {
            return false;
        }
        File file = FileUtils.getFile(new String[]{path});
        // Without overwrite, an existing file counts as success and is left untouched.
        if (!overwrite && file.exists()) {
            return true;
        }
        // With overwrite, the existing file is deleted first, and a failed delete returns false so
        // the old content is not reported as a fresh file.
        if (file.exists()) {
            if (!file.delete()) {
                return false;
            }
        }
        // A failed mkdirs is only warned about; createNewFile below then fails and the method
        // returns false.
        if (!(file.getParentFile().exists())) {
            if (!file.getParentFile().mkdirs()) {
                LOGGER.warn("create dir failed or dir has existed.");
            }
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            LOGGER.error("create file failed: {}", file.getName());
        }
        return false;
    }

    /**
     * 返回该文件，如果文件夹不存在则创建
     *
     * @param path 文件夹路径
     * @return 文件夹
     */
    public static File getFolder(String path) {
        File dir = newFile(path);
        if (!dir.exists()) {
            // The folder is returned even if mkdirs fails, so callers must check exists
            // themselves.
            if (!dir.mkdirs()) {
                LOGGER.error("create dir failed!");
            }
        }
        return dir;
    }

    /**
     * 遍历所有文件
     *
     * @param file         文件路径
     * @param allFileList 文件集合
     * @return 文件集合
     */
    private static List<File> getAllFiles(File file, List<File> allFileList) {
        // getAllFiles and checkFile recurse into each other, adding every non-directory to the
        // list passed in; a path that does not exist adds nothing.
        if (file.exists()) {
            checkFile(file, allFileList);
        }
        return allFileList;
    }

    /**
     * 检查文件类型
     *
     * @param file         文件路径
     * @param allFileList 文件集合
     */
    private static void checkFile(File file, List<File> allFileList) {
        if (file.isDirectory()) {
            File[] fs = file.listFiles();

            if (fs != null) {
                for (File f : fs) {
                    getAllFiles(f, allFileList);
                }
            }
        } else {
            allFileList.add(file);
        }
    }

    /**
     * 获取文件列表
     *
     * @param obj    输入文件
     * @param suffix 文件后缀名
     * @return 文件列表
     */
    public static List<File> getListFiles(Object obj, String suffix) {
        // Any non-File argument is turned into a path through toString.
        File file;
        if (obj instanceof File) {
            file = (File) obj;
        } else {
            file = new File(obj.toString());
        }

        ArrayList<File> files = new ArrayList<>();

        if (file.isFile()) {
            String name = file.getName();
            // The suffix is compared without its dot against the text after the last '.', so
            // "a.zip" matches "zip"; a name with no dot is compared as a whole, and a null suffix
            // accepts every file.
            if (suffix != null) {
                // 取文件后缀路径
                if (name.substring(name.lastIndexOf('.') + 1).equals(suffix)) {
                    files.add(file);
                }
            } else {
                files.add(file);
            }
            return files;
        }
        // 如果是文件夹就递归遍历文件夹下的文件
        if (file.isDirectory()) {
            File[] fileArr = file.listFiles();
            // A path that is neither a file nor a directory, or an empty directory, yields an
            // empty list.
            if (fileArr != null && fileArr.length > 0) {
                for (File fileOne : fileArr) {
                    // 递归调用
                    files.addAll(getListFiles(fileOne, suffix));
                }
            }
        }
        return files;
    }

    /**
     * 获取HFS模板名称列表 <br>
     * value为逗号分隔的模板名称列表
     *
     * @return HFS模板名称列表
     */
    public static Map<String, List<String>> getHfsTemplateNames() {
        // Each property key maps to its value split on commas, so "a,b" gives [a, b] and "a" gives
        // [a].
        Map<String, List<String>> hfsTemplateNameMap = new HashMap<>();
        try (
                InputStream is = AppendCollectResultTask.class.getClassLoader()
                    .getResourceAsStream(GlobalConstant.HFS_TEMPLATE_NAME_PATH)
        ) {
            Properties property =
                com.huawei.nce.tools.networkdataingestionservice.util.file.FileUtils.getPropertiesFile(is);
            Set<Map.Entry<Object, Object>> lstProperties = property.entrySet();
            for (Map.Entry<Object, Object> obj : lstProperties) {
                String value = obj.getValue().toString();
                String key = obj.getKey().toString();
                // String.split drops trailing empty entries, so "a,b," also gives [a, b].
                if (value.contains(",")) {
                    hfsTemplateNameMap.put(key, Arrays.asList(value.split(",")));
                } else {
                    hfsTemplateNameMap.put(key, Arrays.asList(value));
                }
            }
        } catch (IOException e) {
            // On an IOException the map is still returned, holding whatever entries were added
            // before the failure.
            LOGGER.error("getHfsTemplateNameList failed.");
        }
        return hfsTemplateNameMap;
    }
}
