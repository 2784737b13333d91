/*
 * Hands out consecutive sequence numbers per module name and keeps the last one given out in one
 * database row per module. The batch applyModuleCsn reads the stored row through
 * ModuleLatestCsnDao and gets the next start from getStartCsn. It builds the block, then inserts a
 * row for a new module or updates the existing row with the block's last number. That method is
 * synchronized on this bean, so calls through it run one at a time within this instance.
 */
package com.huawei.nce.analyzer.anlycommon.csngen;

import com.huawei.nce.analyzer.anlycommon.csngen.db.ModuleLatestCsnDao;
import com.huawei.nce.analyzer.anlycommon.csngen.db.ModuleLatestCsnEntity;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 模块CSN生成器，并根据当前分配结果更新数据库已申请的CSN。
 * * 外部调用要注意并发。
 *
 */
@Component
public class ModuleCsnGenerator {
    private static final Logger LOGGER = LoggerFactory.getLogger(ModuleCsnGenerator.class);
    /**
     * Block size used for single-number requests and whenever a caller passes a step of zero or
     * less.
     */
    private static final int DEFAULT_STEP = 1;
    @Autowired
    private ModuleLatestCsnDao moduleLatestCsnDao;

    /**
     * 申请模块可用的CSN
     * 申请之前必须在CsnModuleNameEnum中定义好模块名。
     * 若是历史数据不符合csn开始编号规则则从1开始顺序执行，可以在接下来的业务中修正
     *
     * @param moduleName 模块名
     * @return 可用的csn起始编号
     */
    public long applyModuleCsn(String moduleName) {
        // Delegates with a block of one and returns its only element, so it is serialized by the
        // synchronized overload too.
        return applyModuleCsn(moduleName, DEFAULT_STEP)[0];
    }

    /**
     * 批量申请一段 可用的CSN
     * 申请之前必须在CsnModuleNameEnum中定义好模块名。
     * 若是历史数据不符合csn开始编号规则则从1开始顺序执行，可以在接下来的业务中修正
     *
     * @param moduleName 模块名
     * @param step       申请CSN的数量
     * @return 可用的csn编号数组
     */
    public synchronized long[] applyModuleCsn(String moduleName, int step) {
        LOGGER.info("run into [applyModuleCsn], moduleName {}, step {}", moduleName, step);
        // An empty list means this module has no row yet, which picks insert over update below;
        // otherwise only the first element is read.
        List<ModuleLatestCsnEntity> moduleLatestCsnEntities = moduleLatestCsnDao.queryLatestCsnEntityByModuleName(moduleName);
        // Forcing a positive step keeps the array non-empty, so newCsns[step - 1] is always a
        // valid index.
        int curStep = step > 0 ? step : DEFAULT_STEP;
        // E.g. a stored value of 41 with step 3 gives start 42, numbers 42, 43 and 44, and 44 is
        // written back.
        long startCsn = getStartCsn(curStep, moduleLatestCsnEntities);
        long[] newCsn;
        if (moduleLatestCsnEntities.isEmpty()) {
            newCsn = applyNewModule(moduleName, startCsn, curStep);
        } else {
            newCsn = applyExistModuleCsn(moduleName, curStep, startCsn);
        }
        return newCsn;
    }

    /**
     * 生成CSN起始编号,起始值为1,剩余空间不足Long.MAX_VALUE时从1重新开始
     *
     * @param curStep                请求CSN的个数
     * @param moduleLatestCsnEntites 当前模块最新CSN记录
     * @return 编号
     */
    private long getStartCsn(int curStep, List<ModuleLatestCsnEntity> moduleLatestCsnEntites) {
        long oldCsn = 0;
        if (!moduleLatestCsnEntites.isEmpty()) {
            oldCsn = moduleLatestCsnEntites.get(0).getCurrentCsn();
        }
        // The subtraction form checks the room above oldCsn without overflowing; e.g. oldCsn =
        // Long.MAX_VALUE - 3 with step 3 gives 3 <= 3, so numbering restarts at 1.
        if (Long.MAX_VALUE - oldCsn <= curStep) {
            oldCsn = 0;
        }
        return oldCsn + 1;
    }

    /**
     * 更新模块最新CSN
     * @param moduleName 模块名称
     * @param currentCsn 申请到可用的csn值
     */
    private void updateCsnEntity(String moduleName, long currentCsn) {
        ModuleLatestCsnEntity entity = new ModuleLatestCsnEntity();
        entity.setModuleName(moduleName);
        entity.setUpdateTime(System.currentTimeMillis());
        entity.setCurrentCsn(currentCsn);
        moduleLatestCsnDao.updateModuleCsn(entity);
    }

    /**
     * 插入查询不到起始值的项目。
     * @param moduleName 模块名称
     * @param currentCsn 将当前的值设置为当前的最大值记录
     */
    private void insertNewCsnEntity(String moduleName, long currentCsn) {
        ModuleLatestCsnEntity entity = new ModuleLatestCsnEntity();
        entity.setModuleName(moduleName);
        entity.setUpdateTime(System.currentTimeMillis());
        entity.setCurrentCsn(currentCsn);
        // The DAO insert takes a list, so the single new row is wrapped in a one-element list.
        moduleLatestCsnDao.insertLatestCsn(Collections.singletonList(entity));
    }

    /**
     * 初次申请模块的可用Csn值
     * @param moduleName 模块名称
     * @param currentCsn 参考的起始csn值
     * @param step       批量申请的数量
     * @return 可用的csn记录
     */
    private long[] applyNewModule(String moduleName, long currentCsn, int step) {
        long[] newCsns = buildModuleCsns(step, currentCsn);
        // Storing the block's last number means the next request starts just after it.
        insertNewCsnEntity(moduleName, newCsns[step - 1]);
        return newCsns;
    }

    /**
     * 申请已有模块可用Csn值
     * @param moduleName 模块名称
     * @param step 批量申请的数量
     * @param startCsn 参考的起始csn值
     * @return 可用的csn记录
     */
    private long[] applyExistModuleCsn(String moduleName, int step, long startCsn) {
        long[] newCsns = buildModuleCsns(step, startCsn);
        updateCsnEntity(moduleName, newCsns[step - 1]);
        return newCsns;
    }

    /**
     *  根据申请csn和参考起始csn批量计算新的csn结果
     * @param step 批量申请的数量
     * @param startCsn 参考的起始csn值
     * @return 可用的csn记录
     */
    private long[] buildModuleCsns(int step, long startCsn) {
        // Post-increment stores the current value before advancing, so the first element equals
        // startCsn.
        long[] newCsns = new long[step];
        long startTemp = startCsn;
        for (int i = 0; i < step; i++) {
            newCsns[i] = startTemp++;
        }
        return newCsns;
    }
}
