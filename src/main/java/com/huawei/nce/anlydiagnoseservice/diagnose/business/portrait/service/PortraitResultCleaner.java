/*
 * Removes the stored portrait results tied to a set of issue IDs during diagnose-information
 * cleanup. After logging, a null or empty ID list returns at once. Otherwise four DAO deletes run
 * in a fixed order: device tasks, KPI portraits, configuration-change portraits, then
 * configuration portraits. Nothing here catches exceptions, so if one delete throws, the deletes
 * after it are not attempted.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.service;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.execute.ConfigChangePortraitExecute;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.service.DiagnoseInfoCleanService;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.ConfigChangePortraitInfoDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.ConfigPortraitInfoDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.KpiPortraitInfoDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.PortraitDeviceTaskDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 画像结果删除
 *
 */
@Component
public class PortraitResultCleaner implements DiagnoseInfoCleanService {
    private static final Logger LOGGER = LoggerFactory.getLogger(
            ConfigChangePortraitExecute.class);

    @Autowired
    private PortraitDeviceTaskDao portraitDeviceTaskDao;

    @Autowired
    private KpiPortraitInfoDao kpiPortraitInfoDao;

    @Autowired
    private ConfigChangePortraitInfoDao configChangePortraitInfoDao;

    @Autowired
    private ConfigPortraitInfoDao configPortraitInfoDao;

    @Override
    public void cleanDiagnoseInfosByIssueIds(List<Long> issueIds) {
        LOGGER.info("cleaning diagnose information");
        // A null or empty list ends the call before any DAO is touched, so each delete below gets
        // at least one ID.
        if (CollectionUtils.isEmpty(issueIds)) {
            return;
        }

        portraitDeviceTaskDao.deleteByIssueIds(issueIds);
        kpiPortraitInfoDao.deleteByIssueIds(issueIds);
        configChangePortraitInfoDao.deleteByIssueIds(issueIds);
        configPortraitInfoDao.deleteByIssueIds(issueIds);
    }
}
