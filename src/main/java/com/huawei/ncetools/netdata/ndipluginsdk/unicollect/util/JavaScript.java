/*
 * Runs collection scripts that are compiled Java classes. loadScript turns a slash-separated path
 * into a class name, instantiates the class reflectively and calls its run(IContext, INeAgent,
 * IUtil). It returns what run returns, or null when a reflection step fails. getNewestJarPath
 * picks the file in a jar's directory whose name contains the jar name and sorts last, ignoring
 * case. The two methods share no state.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * 根据类路径动态加载脚本类并调用其run方法
 *
 */
public class JavaScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(JavaScript.class);

    public Object loadScript(String classPath, IContext scriptContext, INeAgent neAgent, IUtil scriptUtil) {
        Object object = null;
        // 取classPath中的文件名，用于日志打印
        String className = classPath.substring(classPath.lastIndexOf("/") + 1);
        LOGGER.info("start load JavaScript {} of ne: {}.", className, scriptContext.getNeInfo().getIp());
        // 将/替换成.,且去掉classPath后5个字符的后缀，作为具体的class完整路径
        String classPathName = classPath.substring(0, classPath.length() - 5).replace("/", ".");
        try {
            Class<?> fileClass = Class.forName(classPathName);
            // Needs an accessible no-argument constructor; otherwise IllegalAccessException or
            // InstantiationException is logged and null is returned.
            Object instance = fileClass.newInstance();
            Method method = fileClass.getMethod("run", IContext.class, INeAgent.class, IUtil.class);
            // An exception thrown inside run arrives wrapped in InvocationTargetException and is
            // only logged, so a null result from run looks the same to callers as a failure.
            object = method.invoke(instance, scriptContext, neAgent, scriptUtil);
            LOGGER.info("end load JavaScript {} of ne: {}.", className, scriptContext.getNeInfo().getIp());
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException
                | InvocationTargetException | NoSuchMethodException e) {
            LOGGER.error("Java script run exception, collectItem path is: {}, errorMessage is {}", classPath,
                    e.getMessage());
        }
        return object;
    }

    /**
     * 根据jar路径查找该jar包所在的目录，根据升序排序获得文件名最大的jar路径
     *
     * @param jarPath jar路径
     * @return 查找到的jar路径
     */
    public static String getNewestJarPath(String jarPath) {
        // For "/opt/lib/tool.jar" the directory is "/opt/lib"; a path without "/" makes
        // lastIndexOf return -1 and substring throw.
        String jarNewPath = jarPath.substring(0, jarPath.lastIndexOf("/"));
        File file = new File(jarNewPath);
        if (!file.exists()) {
            LOGGER.error("Jar does not exist, jar path is {}.", jarPath);
            return "";
        }
        File[] fileList = file.listFiles();
        if (fileList == null || fileList.length == 0) {
            LOGGER.error("Jar does not exist, jar path is {}.", jarPath);
            return "";
        }
        // If no file matches, fileName stays empty and the result is the directory with a trailing
        // slash, for example "/opt/lib/".
        String fileName = "";
        String jarName = jarPath.substring(jarPath.lastIndexOf("/") + 1);
        try {
            String jarFileName = "";
            for (File tempfile : fileList) {
                jarFileName = tempfile.getCanonicalPath()
                        .substring(tempfile.getCanonicalPath().lastIndexOf(File.separator) + 1);
                // 按字符串升序排列，取出最大文件名
                if (tempfile.isFile() && jarFileName.contains(jarName) && (StringUtils.isEmpty(fileName)
                        || jarFileName.toLowerCase(Locale.ENGLISH)
                                .compareTo(fileName.toLowerCase(Locale.ENGLISH)) > 0)) {
                    fileName = jarFileName;
                }
            }
        } catch (IOException e) {
            // A failure while resolving a canonical path ends the loop at that file, and the best
            // name found so far is still returned.
            LOGGER.error("Get newest  exception, jar path is: {}, errorMessage is {}", jarPath, e.getMessage());
        }

        return jarNewPath + "/" + fileName;
    }
}
