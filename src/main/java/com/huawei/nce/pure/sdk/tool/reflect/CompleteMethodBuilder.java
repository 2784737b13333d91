/*
 * Walks a directory under the configured class path, keeps the files whose canonical paths appear
 * in a given set, and derives a dotted class name for each from its path. The singleton resolves
 * the class path once, when it is built. recurListFiles descends through getFiles and getRealPath.
 * completeMethod turns an IOException from that walk into a result with code "-1".
 */
package com.huawei.nce.pure.sdk.tool.reflect;

import com.huawei.nce.pure.sdk.tool.MainConst;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class CompleteMethodBuilder {
    /**
     * Built eagerly when the class loads, so the class path is resolved only once for the process.
     */
    private static final CompleteMethodBuilder INST = new CompleteMethodBuilder();

    /**
     * Canonical absolute form of MainConst.CLASS_PATH, or an empty string if it could not be
     * resolved; getClassName strips this prefix from each file path.
     */
    private String classPath;

    private CompleteMethodBuilder() {
        try {
            // toRealPath throws when the path does not exist, so a missing directory leaves
            // classPath empty instead of failing class loading.
            classPath = Paths.get(MainConst.CLASS_PATH).toRealPath().toString();
        } catch (IOException e) {
            classPath = "";
        }
    }

    /**
     * 获取单实例
     *
     * @return 单实例
     */
    public static CompleteMethodBuilder instance() {
        return INST;
    }

    /**
     * The returned result keeps its default code unless the directory walk throws; in that case
     * the code is -1 and the message is "failed." followed by the exception text.
     */
    public CompleteMethodResult completeMethod(String path, Set<String> filterFileNames) {
        CompleteMethodResult methodResult = new CompleteMethodResult();
        try {
            // 文件路径到类名的映射
            Map<String, String> fileToClass = new HashMap<>();
            // Listed entries are canonical paths, so filterFileNames must hold canonical absolute
            // paths for contains to match.
            List<String> files = recurListFiles(classPath + File.separatorChar + path);
            files.stream().filter(filterFileNames::contains)
                    .forEach(file -> fileToClass.put(file, getClassName(file)));
        } catch (IOException e) {
            methodResult.setRetCode("-1");
            methodResult.setMessage("failed." + e.getMessage());
        }
        return methodResult;
    }

    private String getClassName(String file) {
        if (file == null || file.isEmpty()) {
            return "";
        }
        // String.replace is literal while replaceAll takes a regex, hence getFileRegex; e.g.
        // classPath /opt/app/classes and file /opt/app/classes/com/x/Foo.java become com/x/Foo,
        // then com.x.Foo.
        return file
                .replace(classPath + File.separatorChar, "")
                .replace(".java", "")
                .replaceAll(getFileRegex(), ".");
    }


    /**
     * A backslash separator must be escaped twice in source so that replaceAll sees an escaped
     * backslash; a slash needs no escaping.
     */
    private static String getFileRegex() {
        String regex;
        if ("\\".equals(File.separator)) {
            regex = "\\\\";
        } else {
            regex = "/";
        }

        return regex;
    }

    /**
     * 递归列举目录下的文件路径
     *
     * @param path 目录路径
     * @return 所有文件路径
     * @throws IOException 异常
     */
    public static List<String> recurListFiles(String path) throws IOException {
        // Canonicalising first resolves relative segments and links, so every returned path has
        // the same absolute form; an IOException here reaches completeMethod.
        String realPath = new File(path).getCanonicalPath();
        List<String> allFiles = new LinkedList<>();
        // Depth first, each directory's entries are added in the order Files.list returns them,
        // which is not sorted.
        for (File file : getFiles(realPath)) {
            if (file.isDirectory()) {
                // 是目录则累加文件
                allFiles.addAll(recurListFiles(getRealPath(file)));
            } else {
                // 文件直接累加
                allFiles.add(getRealPath(file));
            }
        }
        return allFiles;
    }

    private static String getRealPath(File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            // A file whose canonical path cannot be resolved is recorded as an empty string rather
            // than ending the walk.
            path = "";
        }
        return path;
    }

    private static List<File> getFiles(String path) {
        List<File> files;
        // try-with-resources closes the stream that Files.list opens; any listing error, such as
        // the path not being a directory, yields an empty list instead of an exception.
        try (Stream<Path> stream = Files.list(Paths.get(path))) {
            files = stream.map(Path::toFile).collect(Collectors.toList());
        } catch (IOException e) {
            files = Collections.emptyList();
        }
        return files;
    }
}
