/*
 * Holds the update module's path roots, the template-name length limit and the package descriptor
 * file name, all fixed when the class loads.
 */
package com.huawei.nce.tools.networkdataingestionservice.update;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.EnvsUtil;

import java.io.File;
import java.text.Normalizer;

public final class UpdateConstant {

    /**
     * 上传的升级文件存放的根目录（服务根目录下的 temp/update/）
     */
    public static final String UPDATE_FILE_SAVE_ROOT_PATH = Normalizer
            .normalize(EnvsUtil.getInstance().getServiceAppRoot()
                    + File.separator
                    + "temp"
                    + File.separator
                    + "update"
                    + File.separator, Normalizer.Form.NFKC);
    /**
     * Read once at class load, under the program's share folder (setting nce.app.sharedir /
     * APP_SHARE_DIR).
     */
    public static final String UPLOAD_FILE_TEMP_PATH = DefaultEnvUtil.getAppShareDir()
            + File.separator + "temp";

    /**
     * 场景模板命名的最大长度
     */
    public static final int TEMPLATE_NAME_MAX_LEN = 50;

    public static final String PACKAGE_JSON = "package.json";


    private UpdateConstant() {
    }
}
