/*
 * Wraps commons-io and NIO file operations for the service: building File objects, creating,
 * deleting, copying and sizing directories, loading properties from a stream, and writing CSV.
 * Apart from copyToDirectory and getPropertiesFile, which throw IOException, failures are logged
 * and turned into false or a default value. writeCsv reads Column annotations by reflection to
 * choose, name and order the columns, and escapes every cell through csvValue.
 */
package com.huawei.nce.tools.networkdataingestionservice.util.file;

import com.huawei.baize.resource.excel.annotation.Column;
import com.huawei.nce.tools.networkdataingestionservice.util.PathUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;

/**
 * 数据接入服务的文件操作工具
 */
public final class FileUtils {
    private static final Logger LOGGER = NICLogFactory.getLogger(FileUtils.class);

    private FileUtils() {
    }

    /**
     * 按规范化后的路径新建File对象
     *
     * @param path 文件路径
     * @return 文件对象
     */
    public static File newFile(String path) {
        // getFolder and ZipUtils build their File objects through this, so those paths all pass
        // the same PathUtil normalization.
        return org.apache.commons.io.FileUtils.getFile(PathUtil.pathStringNormalize(path));
    }

    /**
     * 由路径片段组成File对象
     *
     * @param names 路径片段
     * @return 文件对象
     */
    public static File getFile(String[] names) {
        return org.apache.commons.io.FileUtils.getFile(names);
    }

    /**
     * 返回目录，不存在时创建
     *
     * @param path 目录路径
     * @return 目录对象
     */
    public static File getFolder(String path) {
        File dir = newFile(path);
        // An existing directory skips mkdirs; a failed mkdirs is only logged and the File is still
        // returned, so callers cannot tell from the result whether the folder exists.
        if (!dir.exists() && !dir.mkdirs()) {
            LOGGER.error("create dir failed!");
        }
        return dir;
    }

    /**
     * 删除文件或目录（含其下所有内容）；不存在视为成功
     *
     * @param path 路径
     * @return 是否删除成功
     */
    public static boolean deleteFile(String path) {
        // Null or empty input returns false before any File is built.
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        try {
            // forceDelete removes a directory together with everything under it.
            org.apache.commons.io.FileUtils.forceDelete(file);
            return true;
        } catch (IOException e) {
            LOGGER.error("delete file failed: {}", file.getName());
            return false;
        }
    }

    /**
     * 拷贝目录下的内容到目标目录
     *
     * @param srcPath 源目录
     * @param destPath 目标目录
     * @param preserveFileDate 是否保留文件修改时间
     * @return 是否拷贝成功
     */
    public static boolean copyDir(String srcPath, String destPath, boolean preserveFileDate) {
        try {
            // Any IOException from commons-io is logged by message only and becomes false.
            org.apache.commons.io.FileUtils.copyDirectory(new File(srcPath), new File(destPath), preserveFileDate);
            return true;
        } catch (IOException e) {
            LOGGER.error("copy dir failed: {}", e.getMessage());
            return false;
        }
    }

    /**
     * 拷贝文件或目录到目标目录下（目标目录不存在时创建）
     *
     * @param src 源文件或目录
     * @param destDir 目标目录
     * @throws IOException 拷贝失败
     */
    public static void copyToDirectory(File src, File destDir) throws IOException {
        org.apache.commons.io.FileUtils.copyToDirectory(src, destDir);
    }

    /**
     * 目录（含子目录）下所有文件的总字节数；目录不存在时为0
     *
     * @param path 目录路径
     * @return 总字节数
     */
    public static long sizeOfDirectory(String path) {
        File dir = new File(path);
        // A regular file or a missing path gives 0 without calling commons-io.
        return dir.isDirectory() ? org.apache.commons.io.FileUtils.sizeOfDirectory(dir) : 0L;
    }

    /**
     * 从输入流读取properties（UTF-8）
     *
     * @param is 输入流
     * @return properties
     * @throws IOException 读取失败
     */
    public static Properties getPropertiesFile(InputStream is) throws IOException {
        Properties properties = new Properties();
        // Properties.load leaves the stream open, so the caller keeps ownership and must close it.
        if (is == null) {
            throw new IOException("properties stream is null");
        }
        properties.load(new InputStreamReader(is, StandardCharsets.UTF_8));
        return properties;
    }

    /**
     * 将记录写为CSV文件：表头为字段上Column注解的name，列按order排序，值为字段的字符串形式
     *
     * @param records 记录
     * @param type 记录类型
     * @param path 目标文件
     * @param <T> 记录类型
     */
    public static <T> void writeCsv(List<T> records, Class<T> type, Path path) {
        List<Field> columns = new ArrayList<>();
        // Walks from type up through its superclasses, stopping before Object, so inherited
        // annotated fields become columns too; subclass fields are met first.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    // Needed so field.get can read private fields when rows are written.
                    field.setAccessible(true);
                    columns.add(field);
                }
            }
        }
        // List.sort is stable, so fields with equal order keep the subclass-first order in which
        // they were found.
        columns.sort(Comparator.comparingInt(field -> field.getAnnotation(Column.class).order()));
        try (BufferedWriter writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
            List<String> header = new ArrayList<>(columns.size());
            // Header cells use Column.name and are escaped like values.
            columns.forEach(field -> header.add(csvValue(field.getAnnotation(Column.class).name())));
            writer.write(String.join(",", header));
            writer.newLine();
            for (T record : records) {
                List<String> values = new ArrayList<>(columns.size());
                for (Field field : columns) {
                    Object value = field.get(record);
                    // A null field gives an empty cell; other values go through String.valueOf.
                    values.add(value == null ? "" : csvValue(String.valueOf(value)));
                }
                writer.write(String.join(",", values));
                writer.newLine();
            }
        } catch (IOException | IllegalAccessException e) {
            LOGGER.error("write csv failed: {}", e.getMessage());
        }
    }

    /**
     * Quotes a cell only when it holds a comma, quote, CR or LF, doubling inner quotes: a"b
     * becomes "a""b" and 1,2 becomes "1,2".
     */
    private static String csvValue(String value) {
        if (value.contains(",") || value.contains("\"") || value.contains("\n") || value.contains("\r")) {
            return "\"" + value.replace("\"", "\"\"") + "\"";
        }
        return value;
    }
}
