/*
 * Loads four IFIT capability JSON files from the classpath when the bean starts, and answers which
 * types a named feature supports. initIfitFeatureCap runs once after construction and calls
 * parseIfitFeatureCap for each file, tagging two files as "ip" and two as "ptn". Each parsed
 * capability is stored under its domain, solution and type joined by underscores.
 * getIfitFeatureSupportType rebuilds the same key from its arguments and scans that capability's
 * features.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.feature;

import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.PostConstruct;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Component;

/**
 * ifit特性能力类，主要用于解析对应json文件，并查询特性支持的类型
 *
 */

@Component
public class IfitFeatureCapFactory {
    private static final Logger LOGGER = LoggerFactory.getLogger(IfitFeatureCapFactory.class);
    private static final String CAP_KEY_SPLIT = "_";
    private static final String IP_IFIT_FEATURE = "/DeviceIfitFeatures.json";
    private static final String IP_IFC_IFIT_FEATURE = "/IPRANIfcIfitFeatures.json";
    private static final String PTN_IFIT_FEATURE = "/PTNDeviceIfitFeatures.json";
    private static final String PTN_IFC_IFIT_FEATURE = "/PTNIfcIfitFeatures.json";
    private static final String IFTT_FEATUR_DIR = "/ifit-features";
    /**
     * Filled only during initialization; a later file whose domain, solution and type equal an
     * earlier one's replaces that entry.
     */
    private Map<String, IfitFeatureCap> solution2FeatureCaps = new HashMap<>();

    /**
     * 初始化控制器版本能力
     * 解析 /ifit-features 目录下IP和PTN的设备及IFC能力文件
     *
     */
    @PostConstruct
    public void initIfitFeatureCap() throws IOException {
        // The directory must resolve: getURL throws an IOException otherwise, which leaves
        // initIfitFeatureCap and fails bean creation.
        Resource resource = new ClassPathResource(IFTT_FEATUR_DIR);
        Assert.notNull(resource, "initIfitFeatureCap resource is null");
        // Files are read as classpath resources under this directory; a file that cannot be read
        // is logged.
        URL url = resource.getURL();
        Assert.notNull(url, "initIfitFeatureCap resource getURL is null");
        // The domain tag comes from these calls, not from the file content; the key's other two
        // parts are read from each file.
        parseIfitFeatureCap("ip", IFTT_FEATUR_DIR + IP_IFIT_FEATURE);
        parseIfitFeatureCap("ip", IFTT_FEATUR_DIR + IP_IFC_IFIT_FEATURE);
        parseIfitFeatureCap("ptn", IFTT_FEATUR_DIR + PTN_IFIT_FEATURE);
        parseIfitFeatureCap("ptn", IFTT_FEATUR_DIR + PTN_IFC_IFIT_FEATURE);
    }

    /**
     * 查询控制器对指定ifit特性支持的类型
     *
     * @param domainType 域类型
     * @param solution   solution类型
     * @param queryObject 操作类型
     * @param featureName  能力功能名
     * @return 输出特性支持的类型，未找到特性时为空列表
     */
    public List<String> getIfitFeatureSupportType(String domainType, String solution,
        String queryObject, String featureName) {
        Assert.notNull(domainType, "getIfitFeatureCap domainType is null");
        Assert.notNull(solution, "getIfitFeatureCap solution is null");
        Assert.notNull(queryObject, "getIfitFeatureCap queryObject is null");
        Assert.notNull(featureName, "getIfitFeatureCap featureName is null");
        // Example: domainType "ip", solution "S", queryObject "Q" gives the key "ip_S_Q"; an
        // unknown key fails the next Assert rather than returning an empty list.
        IfitFeatureCap ifitFeatureCap =
                solution2FeatureCaps.get(domainType + CAP_KEY_SPLIT + solution + CAP_KEY_SPLIT + queryObject);
        Assert.notNull(ifitFeatureCap, "getIfitFeatureCap is null");
        // The first feature whose name equals featureName wins; its supportType is returned as
        // stored, and is null if that entry's file omitted it.
        for (IfitFeature ifitFeature : ifitFeatureCap.getFeatures()) {
            if (Objects.equals(ifitFeature.getName(), featureName)) {
                return ifitFeature.getSupportType();
            }
        }
        return Collections.emptyList();
    }

    /**
     * 解析IfitFeatureCap
     * 通过文件路径读取相关的文件，并转换成需要的格式
     *
     * @param domainType 域类型
     * @param filePath 文件路径
     */
    private void parseIfitFeatureCap(String domainType, String filePath) {
        try (InputStream inputStream = new ClassPathResource(filePath).getInputStream()) {
            String cap = IOUtils.toString(inputStream, "UTF-8");
            LOGGER.info("ParseIfitFeatureCap cap = {}", cap);
            IfitFeatureCap ifitFeatureCap = JsonUtils.fromJson(cap, IfitFeatureCap.class);
            // Only IOException and IllegalArgumentException are caught here; any other runtime
            // exception escapes and aborts initialization.
            solution2FeatureCaps.put(
                    domainType + CAP_KEY_SPLIT + ifitFeatureCap.getSolution() + CAP_KEY_SPLIT +
                            ifitFeatureCap.getType(),
                    ifitFeatureCap);
        } catch (IOException | IllegalArgumentException e) {
            LOGGER.error("Fail to parseIfitFeatureCap exception =", e);
        }
    }
}
