/*
 * Reflection helpers that describe a class's public methods as MethodModel objects. getMethodModel
 * loads the class by name and keeps its public methods, inherited ones included, whose names also
 * appear among the class's own declared methods. It then maps each name to a model holding the
 * parameter names. completeJavaDoc walks a file-to-class map, turning any ClassNotFoundException
 * into a failure detail, and returns an empty list.
 */
package com.huawei.nce.pure.sdk.tool.git;

import com.google.common.collect.Lists;
import com.huawei.nce.pure.sdk.tool.reflect.CompleteMethodResultDetail;
import com.huawei.nce.pure.sdk.tool.reflect.MethodModel;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * java doc生成工具
 *
 */
public final class CommitUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(CommitUtils.class);
    private static final int ZERO_INDEX = 0;
    private static final int POSTFIX_SIZE = 5;
    private static final String JAVA_FILE_POSTFIX = ".java";

    private CommitUtils() {
    }

    /**
     * 获取public的方法名
     *
     * @param className 类名称
     * @return 名称到方法名的映射
     */
    public static Map<String, MethodModel> getMethodModel(String className) {
        // Overloads share one key, so the map keeps the last one in the order getMethods returned.
        Map<String, MethodModel> nameToMethod = new HashMap<>();
        try {
            List<Method> publicMethods = getPublicMethods(className);
            for (Method publicMethod : publicMethods) {
                nameToMethod.put(publicMethod.getName(), getMethodInfo(publicMethod));
            }
            return nameToMethod;
        } catch (ClassNotFoundException e) {
            // An unknown class name yields an empty immutable map instead of an exception.
            return Collections.emptyMap();
        }
    }

    private static List<Method> getPublicMethods(String className) throws ClassNotFoundException {
        // Class.forName also initializes the class, so its static initializers run here.
        Class<?> clazz = Class.forName(className);
        List<Method> classMethods = getClassMethods(clazz);
        Set<String> declaredMethodSet = getDeclaredMethods(clazz);
        List<Method> publicMethods = new LinkedList<>();

        // 只保留名称在本类中声明过的public方法
        for (Method classMethod : classMethods) {
            // Matching is by name only. For example, a private wait(String) declared here lets
            // Object's public wait methods through.
            if (declaredMethodSet.contains(classMethod.getName())) {
                publicMethods.add(classMethod);
            }
        }
        return publicMethods;
    }

    private static MethodModel getMethodInfo(Method method) {
        MethodModel methodModel = new MethodModel();
        methodModel.setName(method.getName());
        // Only the name and parameters come from reflection; the return type stays empty and the
        // exceptions list empty.
        methodModel.setParameters(getParameters(method));
        methodModel.setReturnType("");
        methodModel.setExceptions(Lists.newArrayList());
        return methodModel;
    }

    private static List<String> getParameters(Method method) {
        List<String> params = new LinkedList<>();
        Parameter[] parameters = method.getParameters();
        if (parameters != null) {
            for (Parameter parameter : parameters) {
                // Real names appear only when the class was compiled with -parameters; otherwise
                // they are arg0, arg1 and so on.
                params.add(parameter.getName());
            }
        }
        return params;
    }

    private static List<Method> getClassMethods(Class<?> clazz) {
        // getMethods returns public methods only, inherited ones included.
        Method[] tmpMethods = clazz.getMethods();
        List<Method> classMethods = new LinkedList<>();
        Collections.addAll(classMethods, tmpMethods);
        return classMethods;
    }

    private static Set<String> getDeclaredMethods(Class<?> clazz) {
        // getDeclaredMethods covers methods of any access declared here, but no inherited ones.
        Method[] declaredMethods = clazz.getDeclaredMethods();
        Set<String> declaredMethodSet = new HashSet<>();
        for (Method method : declaredMethods) {
            declaredMethodSet.add(method.getName());
        }
        return declaredMethodSet;
    }

    /**
     * 补全方法注释
     *
     * @param fileToClass 文件全路径到类名称的映射
     * @return 补全的结果
     */
    public static List<CompleteMethodResultDetail> completeJavaDoc(Map<String, String> fileToClass) {
        List<CompleteMethodResultDetail> resultDetails = new LinkedList<>();
        // If getMethodModels throws ClassNotFoundException, the entry gets a detail with retCode
        // -1 and the message prefixed by "failed.".
        fileToClass.forEach((file, className) -> {
            try {
                List<MethodModel> methodModels = getMethodModels(className);
                Map<String, MethodModel> nameToMethod = new HashMap<>();
                for (MethodModel methodModel : methodModels) {
                    nameToMethod.put(methodModel.getName(), methodModel);
                }
            } catch (ClassNotFoundException e) {
                CompleteMethodResultDetail resultDetail = new CompleteMethodResultDetail();
                resultDetail.setFileName(file);
                resultDetail.setClassPath(className);
                resultDetail.setMessage("failed." + e.getMessage());
                resultDetail.setRetCode("-1");
                resultDetails.add(resultDetail);
            }
        });

        return Collections.emptyList();
    }

    private static List<MethodModel> getMethodModels(String className) throws ClassNotFoundException {
        // Logs the class name at debug level and returns an empty list without loading the class.
        LOGGER.debug("to do {}", className);
        return Collections.emptyList();
    }
}
