/*
 * Hands out blocks of consecutive sequence numbers per module name, keeping only the last number
 * issued in one stored row per module. applyModuleCsn reads that row through the DAO and works out
 * the first number of the new block. It fills the block in memory, then inserts a row for an
 * unseen module or updates the existing one, storing the block's last number. The method is
 * synchronized, so calls on the same instance never interleave their read and write.
 */
package com.huawei.nce.anlydiagnoseservice.common.csngen;

import com.huawei.nce.anlydiagnoseservice.common.csngen.db.ModuleLatestCsnDao;
import com.huawei.nce.anlydiagnoseservice.common.csngen.db.ModuleLatestCsnEntity;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * csn generator
 *
 */
@Component
public class ModuleCsnGenerator {
    /**
     * Block size used by the single-argument overload, which returns only the one number it gets.
     */
    private static final int DEFAULT_STEP = 1;

    @Autowired
    private ModuleLatestCsnDao moduleLatestCsnDao;

    /**
     * apply csns for designate module
     *
     * @param moduleName module name
     * @param step csn step
     * @return target csn
     */
    public synchronized long[] applyModuleCsn(String moduleName, int step) {
        // 查询对应模块的csn
        // 如果当前编号+步长会超过最大值，则从1开始，没业务，不会有那么多issue，肯定不存在问题
        List<ModuleLatestCsnEntity> moduleLatestCsnEntities = moduleLatestCsnDao
            .queryLatestCsnEntityByModuleName(moduleName);
        // Zero or negative steps become 1, so the block is never empty and index step - 1 in the
        // helpers is always valid.
        int curStep = step <= 0 ? 1 : step;
        long startCsn = getStartCsn(curStep, moduleLatestCsnEntities);
        long[] newCsn;
        // An empty query result means no row exists yet for this module, so a row is inserted
        // rather than updated.
        if (moduleLatestCsnEntities.isEmpty()) {
            newCsn = applyNewModule(moduleName, startCsn, curStep);
        } else {
            newCsn = applyExistModuleCsn(moduleName, curStep, startCsn);
        }
        return newCsn;
    }

    /**
     * apply designate module csn
     *
     * @param moduleName module name
     * @return target csn
     */
    public long applyModuleCsn(String moduleName) {
        return applyModuleCsn(moduleName, DEFAULT_STEP)[0];
    }

    /**
     * Only the first returned row is read. Example: stored 10 and step 3 give start 11, the block
     * becomes 11, 12, 13, and 13 is stored. When step or fewer values remain below Long.MAX_VALUE,
     * numbering restarts so the block begins at 1.
     */
    private long getStartCsn(int curStep, List<ModuleLatestCsnEntity> moduleLatestCsnEntities) {
        long oldCsn = 0;
        if (!moduleLatestCsnEntities.isEmpty()) {
            oldCsn = moduleLatestCsnEntities.get(0).getCurrentCsn();
        }
        if (Long.MAX_VALUE - oldCsn <= curStep) {
            oldCsn = 0;
        }
        return oldCsn + 1;
    }

    private void updateCsnEntity(String moduleName, long currentCsn) {
        ModuleLatestCsnEntity moduleCsnEntity = new ModuleLatestCsnEntity();
        moduleCsnEntity.setModuleName(moduleName);
        moduleCsnEntity.setUpdateTime(System.currentTimeMillis());
        moduleCsnEntity.setCurrentCsn(currentCsn);
        moduleLatestCsnDao.updateModuleCsn(moduleCsnEntity);
    }

    private void insertNewCsnEntity(String moduleName, long currentCsn) {
        ModuleLatestCsnEntity moduleCsnEntity = new ModuleLatestCsnEntity();
        moduleCsnEntity.setModuleName(moduleName);
        moduleCsnEntity.setUpdateTime(System.currentTimeMillis());
        moduleCsnEntity.setCurrentCsn(currentCsn);
        moduleLatestCsnDao.insertLatestCsn(Collections.singletonList(moduleCsnEntity));
    }

    private long[] applyNewModule(String moduleName, long currentCsn, int step) {
        long[] newCsns = buildModuleCsns(step, currentCsn);
        insertNewCsnEntity(moduleName, newCsns[step - 1]);
        return newCsns;
    }

    private long[] applyExistModuleCsn(String moduleName, int step, long startCsn) {
        long[] newCsns = buildModuleCsns(step, startCsn);
        updateCsnEntity(moduleName, newCsns[step - 1]);
        return newCsns;
    }

    private long[] buildModuleCsns(int step, long startCsn) {
        long[] newCsns = new long[step];
        long startTemp = startCsn;
        for (int i = 0; i < step; i++) {
            newCsns[i] = startTemp++;
        }
        return newCsns;
    }
}
