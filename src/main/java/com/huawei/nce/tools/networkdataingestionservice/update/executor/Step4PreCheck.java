/*
 * The first update step. It checks that an update may run and that the uploaded package is valid,
 * unzips it, and records its results in the shared context for later steps. execute calls
 * checkStatus, marks the state UPDATING, then runs checkAndUnzipUpdateFile, checkVersion and
 * checkDomain, returning the first failed result. The order matters: the version and domain checks
 * read package.json from the unzip directory that the unzip step stores in the context. On success
 * the context holds that path and a CollectPlugin with the new id and version.
 */
package com.huawei.nce.tools.networkdataingestionservice.update.executor;

import com.google.common.collect.Lists;
import com.huawei.baize.resource.properties.PropertiesUtils;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.plugin.CollectPlugin;
import com.huawei.nce.tools.networkdataingestionservice.model.plugin.EnumPluginUpdateStatus;
import com.huawei.nce.tools.networkdataingestionservice.model.template.DomainTemplateRel;
import com.huawei.nce.tools.networkdataingestionservice.model.update.UpdatePackage;
import com.huawei.nce.tools.networkdataingestionservice.update.EnumUpdateErrorType;
import com.huawei.nce.tools.networkdataingestionservice.update.UpdateConstant;
import com.huawei.nce.tools.networkdataingestionservice.update.UpdateResult;
import com.huawei.nce.tools.networkdataingestionservice.util.Constants;
import com.huawei.nce.tools.networkdataingestionservice.util.EnvsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.file.ZipUtils;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.event.Level;

/**
 * <Step4PreCheck>
 *
 */
public class Step4PreCheck extends AbsUpdateStep {
    private static final Logger LOGGER = NICLogFactory.getLogger(Step4PreCheck.class);
    private static final String UPDATE_FILE_SUFFIX = ".zip";
    /**
     * The pattern is V plus three digits, R plus three digits, then C plus two digits, as in
     * "V100R020C10".
     */
    private static final Pattern VERSION_REG = Pattern.compile("V[0-9]{3}R[0-9]{3}C[0-9]{2}");

    /**
     * Assumed platform version when global.properties cannot be read or has no platform_version
     * entry.
     */
    private static final String ORIGINAL_VERSION = "V100R020C10";

    @Override
    public UpdateResult execute() {
        // The status is checked before UPDATING is written, so a rejected request leaves the
        // stored state unchanged.
        UpdateResult result = checkStatus();
        if (!result.getStatus()) {
            return result;
        }

        // 升级开始
        updateStatus(EnumPluginUpdateStatus.UPDATING);

        result = checkAndUnzipUpdateFile();
        if (!result.getStatus()) {
            return result;
        }

        result = checkVersion();
        if (!result.getStatus()) {
            return result;
        }

        result = checkDomain();
        if (!result.getStatus()) {
            return result;
        }

        LOGGER.info("update precheck succeed");
        return new UpdateResult(true);
    }

    private UpdateResult checkDomain() {
        // 从更新包描述文件获取纳管域
        File pkgDescFile = new File(context.getUpdateFilePath() + File.separator + "package.json");
        // package.json is parsed again here, independently of checkVersion.
        UpdatePackage updatePackage = parseJsonFileContent(pkgDescFile, UpdatePackage.class);
        if (updatePackage == null) { // 如果package.json不存在
            // Gives a bare failure with no error type, built outside getErrorResult, so nothing is
            // logged and isUpdating is left as it was.
            return new UpdateResult(false);
        }
        String zipDomain = updatePackage.getDomainEn();

        List<String> envDomain = EnvsUtil.getInstance().getEnvs();

        // Succeeds on the first environment whose template set contains the package domain. An
        // environment without a map entry is skipped, and an empty environment list always ends in
        // TEMPLATE_SCENE_NOT_MATCHED.
        for (String env : envDomain) {
            // 判断模板包中的域名称和模板域名包含的范围中是否一致
            Set<String> set = DomainTemplateRel.getDomainTemplateMap().get(env);
            if (set != null && set.contains(zipDomain)) {
                return new UpdateResult(true);
            }
        }

        LOGGER.error("template scene not matched. zipDomain: {} envDomain: {}", zipDomain, envDomain.toString());
        return getErrorResult(EnumUpdateErrorType.TEMPLATE_SCENE_NOT_MATCHED);
    }

    /**
     * 检查是否有更新任务或采集任务正在执行
     *
     * @return 检查结果
     */
    private UpdateResult checkStatus() {
        // isUpdating belongs to this step instance and is cleared by every getErrorResult call.
        if (isUpdating) { // 如果更新工作已经进行，则不接受其他的任何请求
            return getErrorResult(EnumUpdateErrorType.ANOTHER_TASK_RUNNING);
        }

        CollectTaskDao taskDao = SpringBeanUtil.getInstance().getBean(CollectTaskDao.class);
        long runningTaskNum = taskDao.countTaskByStatus(CollectStatusEnum.RUNNING);
        // Any collect task in RUNNING state blocks the update, whatever plugin it uses.
        if (runningTaskNum > 0) { // 如果当前任务表中存在正在运行的任务，则不允许更新
            return getErrorResult(EnumUpdateErrorType.RUNNING_COLLECT_TASK_EXISTED);
        }

        return new UpdateResult(true);
    }

    /**
     * <校验并解压更新包>
     *
     * @return 检查结果
     */
    private UpdateResult checkAndUnzipUpdateFile() {
        String zipFilePath = context.getZipFilePath();
        File updateFile = new File(zipFilePath);
        // The name is lowercased before the suffix test, so ".ZIP" is accepted, and the lowercase
        // form is also used for the unzip folder name.
        String updateFileName = updateFile.getName().toLowerCase(Locale.ENGLISH);

        if (!updateFile.exists() || !updateFile.isFile() || !updateFileName.endsWith(UPDATE_FILE_SUFFIX)) { // 文件不存在、不是文件、或者不是压缩文件
            return getErrorResult(EnumUpdateErrorType.FILE_NOT_EXIST_OR_NOT_ZIP);
        }

        // 解压文件到指定目录，此处直接使用上传的文件名作为解压目录名（去除后缀）
        String unzipDir = UpdateConstant.UPDATE_FILE_SAVE_ROOT_PATH + updateFileName
                .substring(0, updateFileName.length() - UPDATE_FILE_SUFFIX.length());
        // For example, "Plugin_A.ZIP" drops its four-character suffix and unzips to the save root
        // plus "plugin_a".
        File unzipFolder = new File(unzipDir);
        // An existing folder of the same name is rejected, so a second upload of that file name
        // fails until the folder is gone. That rejection and a failed mkdirs are both reported at
        // INFO level.
        if (unzipFolder.exists() || !unzipFolder.mkdirs()) { // 目录已存在或新建不成功
            return getErrorResult(EnumUpdateErrorType.CREATE_DIR_FAILED, Level.INFO);
        }

        ZipUtils.unZip(zipFilePath, unzipDir, false);

        // 解压完成后在上下文中记录解压文件夹路径
        context.setUpdateFilePath(unzipDir);

        return new UpdateResult(true);
    }

    /**
     * <检查版本信息>
     *
     * @return 检查结果
     */
    private UpdateResult checkVersion() {
        // 平台支撑版本检查和插件版本获取
        // 一、在解压目录下的 package.json 中获取平台版本要求和插件版本。
        File pkgDescFile = new File(context.getUpdateFilePath() + File.separator + "package.json");
        UpdatePackage updatePackage = parseJsonFileContent(pkgDescFile, UpdatePackage.class);
        // The dependency section is required because it carries the platform version checked
        // below.
        if (updatePackage == null || updatePackage.getDependency() == null) { // 如果package.json不存在或缺少依赖信息
            LOGGER.error("invalid update package info file: {}", pkgDescFile.getName());
            return getErrorResult(EnumUpdateErrorType.INVALID_PKG_DESC_FILE);
        }

        // 二、在配置目录下的 global.properties 中获取platform_version
        String currPlatformVer = ORIGINAL_VERSION;
        try {
            Properties property = PropertiesUtils
                    .load(Paths.get(Constants.CONF_PATH + "global.properties"));
            // A missing key keeps ORIGINAL_VERSION, and so does the IOException path.
            currPlatformVer = property.getProperty("platform_version", ORIGINAL_VERSION);
        } catch (IOException e) {
            LOGGER.error("checkVersion IOException");
        }

        String newPlatformVer = updatePackage.getDependency().getPlatform();
        // The package's platform version must not exceed the current one. With current
        // "V100R020C10", "V100R019C00" passes and "V100R021C00" fails. On a tie, Collections.min
        // keeps the first element, the current version, so two strings that compare equal but
        // differ in text fail.
        if (!newPlatformVer.equals(Collections
                .min(Lists.newArrayList(currPlatformVer, newPlatformVer), new VRVersionComparator()))) {
            LOGGER.error("plugin platform version not matched. current system is {}, update pkg is {}",
                    currPlatformVer,
                    newPlatformVer);
            return getErrorResult(EnumUpdateErrorType.DRIVER_PLATFORM_NOT_MATCHED);
        }

        // 获取即将升级的版本号以及插件ID
        CollectPlugin plugin = new CollectPlugin();
        // Only the id and version are set. Step4Commit later reads this object to store the
        // version.
        plugin.setId(updatePackage.getId());

        String newPluginVer = updatePackage.getVersion();
        plugin.setVersion(newPluginVer);

        context.setNewPluginInfo(plugin);

        LOGGER.info("check version finished!");
        return new UpdateResult(true);
    }


    /**
     * Orders platform version strings by the first V…R…C… token they contain, ignoring case.
     */
    static class VRVersionComparator implements Comparator<String>, Serializable {
        private static final long serialVersionUID = -5195434778632326297L;

        @Override
        public int compare(String o1, String o2) {
            String version1 = o1;
            String version2 = o2;

            // find() takes the first match anywhere in the string: "NCE V100R020C10SPC100" gives
            // "V100R020C10". A string without a match is replaced by a fixed fallback string.
            Matcher m1 = VERSION_REG.matcher(version1);
            if (m1.find()) {
                version1 = m1.group();
            } else {
                version1 = "V000R00C00";
            }

            Matcher m2 = VERSION_REG.matcher(version2);
            if (m2.find()) {
                version2 = m2.group();
            } else {
                version2 = "V000R00C00";
            }

            // Digit counts are fixed, so string order matches numeric order for matched tokens.
            // "V100R019C00" sorts before "V100R020C10" because at the R position '1' is less than
            // '2'.
            return version1.compareToIgnoreCase(version2);
        }
    }
}
