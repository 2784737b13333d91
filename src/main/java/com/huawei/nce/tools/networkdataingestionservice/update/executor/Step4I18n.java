/*
 * Loads the translation properties from the package's i18n folder into the collect resource table,
 * one language directory at a time. execute checks that each entry under i18n is a zh_CN or en_US
 * directory. handleI18nFiles merges that directory's files via getPropertiesByResourceDir, then
 * splits the keys into batch updates and batch inserts. The split depends on whether each
 * uppercased key already exists in the database for that language. The unzip path comes from the
 * context, where Step4PreCheck stores it.
 */
package com.huawei.nce.tools.networkdataingestionservice.update.executor;

import com.huawei.nce.tools.networkdataingestionservice.dao.CollectResourcDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.CollectI18nPO;
import com.huawei.nce.tools.networkdataingestionservice.update.EnumUpdateErrorType;
import com.huawei.nce.tools.networkdataingestionservice.update.UpdateResult;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.collection.CollectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * <Step4I18n>
 *
 */
public class Step4I18n extends AbsUpdateStep {
    private static final Logger LOGGER = NICLogFactory.getLogger(Step4I18n.class);

    /**
     * Static, so the DAO is looked up once when the class is initialised, not per step instance.
     */
    private static CollectResourcDao collectResourcDao = SpringBeanUtil.getInstance()
            .getBean(CollectResourcDao.class);

    @Override
    public UpdateResult execute() {
        String unzipDir = context.getUpdateFilePath();
        File i18nFolder = new File(unzipDir + File.separator + "i18n"); // 国际化资源放在当前文件夹根目录
        // A package without an i18n directory succeeds without touching the database.
        if (!i18nFolder.exists() || !i18nFolder.isDirectory()) { // 不存在国际化文件夹则不用处理
            LOGGER.info("update i18n files succeed");
            return new UpdateResult(true);
        }

        File[] langDirs = i18nFolder.listFiles();
        // listFiles returns null on an I/O error; this is treated like an empty folder, and the
        // step succeeds.
        if (null != langDirs && langDirs.length > 0) { // 国际化文件夹非空
            for (File langDir : langDirs) { // 遍历国际化文件夹下的文件
                String langDirName = langDir.getName();// 文件夹以本地化编码作为名称
                // Any entry other than a zh_CN or en_US directory fails the whole step, including
                // a plain file. Languages already handled earlier in this loop stay written, and
                // the order comes from listFiles.
                if (!langDir.isDirectory() || (!"zh_CN".equals(langDirName)
                        && !"en_US".equals(langDirName))) { // 如果文件夹名称不合规，则直接返回更新失败
                    LOGGER.error("Invalid i18n folder name {}.", langDirName);
                    return getErrorResult(EnumUpdateErrorType.UPDATE_I18N_FAILED);
                }

                // The directory name doubles as the language type stored with each resource row.
                handleI18nFiles(unzipDir + File.separator + "i18n" + File.separator + langDirName, langDirName);
            }
        }

        LOGGER.info("update i18n files succeed");
        return new UpdateResult(true);
    }

    private void handleI18nFiles(String resourceDirPath, String langDirName) {
        // When no properties could be gathered, both lists stay empty and no insert or update is
        // issued.
        Optional<Properties> optionalProperties = getPropertiesByResourceDir(resourceDirPath);
        // 获取数据库中langType中的所有key
        List<String> existResourceKeys = collectResourcDao.getCollectResourceKeyByLangType(langDirName);
        List<CollectI18nPO> resourceListToBeUpdate = new ArrayList<>();
        List<CollectI18nPO> resourceListToBeInsert = new ArrayList<>();
        if (optionalProperties.isPresent()) {
            Properties properties = optionalProperties.get();
            for (Object key : properties.keySet()) {
                // Converting with Locale.ENGLISH makes the result independent of the JVM default
                // locale; "plugin.name" becomes "PLUGIN.NAME". The value is still read with the
                // original key.
                String upperCaseKey = String.valueOf(key).toUpperCase(Locale.ENGLISH);
                // Only exact matches count, so database keys must already be stored uppercased to
                // be updated rather than inserted again.
                if (existResourceKeys.contains(upperCaseKey)) {
                    resourceListToBeUpdate
                            .add(new CollectI18nPO(upperCaseKey,
                                    properties.getProperty(String.valueOf(key)),
                                    langDirName));
                } else {
                    resourceListToBeInsert
                            .add(new CollectI18nPO(upperCaseKey,
                                    properties.getProperty(String.valueOf(key)),
                                    langDirName));
                }
            }
        }

        LOGGER.info(
                "langType is:{} existResourceKeys size:{} resourceListToBeUpdate size:{} resourceListToBeInsert size:{}",
                langDirName,
                existResourceKeys.size(),
                resourceListToBeUpdate.size(),
                resourceListToBeInsert.size());

        // Empty lists are skipped, so a batch call is never made with no rows.
        if (CollectionUtil.isNotEmpty(resourceListToBeUpdate)) {
            collectResourcDao.batchUpdateCollectResource(resourceListToBeUpdate);
            resourceListToBeUpdate.clear();
        }

        if (CollectionUtil.isNotEmpty(resourceListToBeInsert)) {
            collectResourcDao.batchInsertCollectResource(resourceListToBeInsert);
            resourceListToBeInsert.clear();
        }

        existResourceKeys.clear();
    }

    /**
     * Merges every file in the directory into one Properties object. A key defined in more than
     * one file keeps the value from the file loaded last, in listFiles order.
     */
    private Optional<Properties> getPropertiesByResourceDir(String resourceDir) {
        if (StringUtils.isEmpty(resourceDir)) {
            return Optional.empty();
        }

        File file = new File(resourceDir);
        if (!file.exists() || !file.isDirectory()) {
            LOGGER.error("resourceDir not exists or not Directory!");
            return Optional.empty();
        }

        File[] resourceFiles = file.listFiles();
        if (null == resourceFiles) {
            LOGGER.error("resourceFiles is null!");
            return Optional.empty();
        }

        Properties properties = new Properties();
        for (File resourceFile : resourceFiles) {
            // Each entry is loaded as a properties file whatever its extension. If an entry cannot
            // be opened, such as a subdirectory, the IOException is logged and the entry is
            // skipped, while the remaining files still load.
            try (InputStream inputStream = FileUtils.openInputStream(resourceFile);) {
                properties.load(inputStream);
            } catch (IOException e) {
                LOGGER.error("read properties file error!");
            }
        }

        // properties is never null here, so this path always yields a present Optional; only the
        // early returns above give an empty one.
        return Optional.ofNullable(properties);
    }
}
