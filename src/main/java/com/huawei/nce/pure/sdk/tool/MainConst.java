/*
 * Shared constants: relative paths built with the platform separator, descriptive texts for
 * resource-type config fields, and a fixed commit file path.
 */
package com.huawei.nce.pure.sdk.tool;

import java.io.File;

/**
 * 常量定义
 *
 */
public interface MainConst {

    /**
     * 资源类型配置文件的相对路径
     */
    String TYPE_CONFIG_PATH = "deployment" + File.separatorChar + "src" + File.separatorChar + "main"
            + File.separatorChar + "release" + File.separatorChar + "conf" + File.separatorChar + "restype"
            + File.separatorChar + "resource.type.config.json";

    /**
     * 普通类型说明
     */
    String CLASSIFICATION_COMMENT = "默认为普通类型" + "default" + "如Telemetry等，走正常流程"
            + "," + "可以设置为 分析器复杂资源类型" + "legacy.complex" + "," + "会解析出 分析器简单资源。" + "分析器简单资源类型"
            + "legacy.simple";

    /**
     * 优先级说明
     */
    String MODEL_PRIORITIES_COMMENT = "为空的时候，使用全局的优先级数据。不为空的时候，使用modelPriorities的数据。";

    /**
     * Relative source root, for example service/src/main/java on Unix-like systems.
     */
    String CLASS_PATH = "service" + File.separatorChar + "src" + File.separatorChar + "main" + File.separatorChar + "java";

    /**
     * Absolute path written with forward slashes, not built from File.separatorChar.
     */
    String COMMIT_PATH = "E:/temp/auto/modify/commit.txt";
}
