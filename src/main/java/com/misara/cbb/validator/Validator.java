/*
 * Decides whether a resource type belongs to a scene of the running deployment. When the class
 * loads, a static block fills currentSceneSet from the Analyzer_Scene entry of envs/env.properties
 * under the application root. ALL, in any case, gives the four scenes of ALL_SCENE; any other
 * value is upper-cased and split on underscores. checkResTypeForCurrentScene tests the
 * comma-separated scenes mapped to a type against that set, while checkResTypeForScene compares
 * the whole mapped value with one given scene.
 */
package com.misara.cbb.validator;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.misara.cbb.util.ConfigMgr;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;

/**
 * 资源类型和采集场景关联校验器。
 */
public final class Validator {
    private static final Logger LOGGER = OssLogFactory.getLogger(Validator.class);

    /**
     * Scenes loaded when Analyzer_Scene is ALL.
     */
    private static final String[] ALL_SCENE = {"IP", "T", "SUPER", "FAN"};

    private Validator() {
        // 工具类构造私有化
    }

    // 资源对应的场景,由ConfigMgr加载，key为资源类型，value为场景
    private static Map<String, String> sceneByResType = ConfigMgr.getConfigMap("sceneByResType");

    // 当前部署环境的场景集合
    private static Set<String> currentSceneSet = new HashSet<>();

    static {
        // 读取env.properties，获取Analyzer_Scene，得到当前部署环境的场景.两种模式: IP_T ALL
        final String envPath = DefaultEnvUtil.getAppRoot() + File.separator + "envs" +
                File.separator + "env.properties";
        // The stream is closed by try-with-resources. A missing or unreadable file is only logged
        // and leaves currentSceneSet empty, so checkResTypeForCurrentScene then returns false for
        // every type.
        try (InputStream fileInputStream = Files.newInputStream(new File(envPath).toPath())) {
            Properties properties = new Properties();
            properties.load(fileInputStream);
            // An absent key yields null here, which also leaves the set empty.
            String analyzerSceneString = Objects.toString(properties.get("Analyzer_Scene"), null);
            if (null != analyzerSceneString) {
                if ("ALL".equalsIgnoreCase(analyzerSceneString)) {
                    currentSceneSet.addAll(Arrays.asList(ALL_SCENE));

                } else {
                    // For example ip_t becomes the scenes IP and T; the parts are not trimmed.
                    String[] sceneArray = analyzerSceneString.toUpperCase(Locale.ENGLISH).split("_");
                    currentSceneSet.addAll(Arrays.asList(sceneArray));
                }
            }
        } catch (FileNotFoundException e) {
            LOGGER.error("FileNotFoundException in getCurrentScene");
        } catch (IOException e) {
            LOGGER.error("IOException in getCurrentScene");
        }
    }

    /**
     * 检查资源类型是否可在当前场景下使用.
     *
     * @param resType 资源类型
     * @return true：资源类型与当前场景匹配
     */
    public static boolean checkResTypeForCurrentScene(String resType) {
        LOGGER.warn("currentSceneSet: {}, checked resType: {}", currentSceneSet, resType);

        boolean isValid = false;
        // Only the upper-cased type is looked up, so map keys must be upper case to match. A null
        // or unmapped type is rejected.
        if (resType == null || !sceneByResType.containsKey(resType.toUpperCase(Locale.ENGLISH))) {

            LOGGER.warn("isValid: {}", isValid);
            return isValid;
        }

        // 该resType对应的场景
        String[] currentScenes = sceneByResType.get(resType.toUpperCase(Locale.ENGLISH)).split(",");
        // Mapped scenes are split on commas without trimming. With mapping IP,SUPER and set {IP,
        // T}, the first entry matches and the loop stops.
        for (String scene : currentScenes) {

            // 该resType对应的场景在当前场景集合中
            if (currentSceneSet.contains(scene)) {
                isValid = true;
                break;
            }
        }
        LOGGER.warn("isValid: {}", isValid);
        return isValid;
    }

    /**
     * 校验资源类型是否满足指定场景.
     * @param resType 指定的资源类型
     * @param scene 指定的场景
     * @return 满足：true;不满足：false.
     */
    public static boolean checkResTypeForScene(String resType, String scene) {
        if (resType == null || scene == null) {
            return false;
        }
        // The whole mapped value is compared, so a type mapped to IP,T fails for scene IP. An
        // unmapped type gives null and fails for any non-null scene.
        return  Objects.equals(sceneByResType.get(resType.toUpperCase(Locale.ENGLISH)), scene);
    }
}
