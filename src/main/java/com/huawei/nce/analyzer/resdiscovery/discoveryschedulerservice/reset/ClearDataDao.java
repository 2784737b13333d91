/*
 * Deletes stored discovery data through a ClearDataMapper taken from the injected MapperManager,
 * which setMapperManager points at the "puerbaseinv" datasource, so the setter must run before any
 * other method. clear() repeats the three bulk deletes until one pass finishes, while the by-task
 * methods remove the rows of a single task id and log what they did.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.reset;

import com.huawei.bsp.mybatis.session.MapperManager;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClearDataDao {
    private MapperManager mapperManager;

    public void setMapperManager(MapperManager mapperManager) {
        this.mapperManager = mapperManager;
        this.mapperManager.setDatasource("puerbaseinv");
    }

    /**
     * Starts true and is only ever set to false, so once one clear() pass succeeds, later clear()
     * calls return at once without deleting anything.
     */
    private volatile boolean needClear = true;

    private static final Logger LOGGER = LoggerFactory.getLogger(ClearDataDao.class);

    public void clear() throws InterruptedException {
        while (needClear) {
            ClearDataMapper mapper = mapperManager.getMapper(ClearDataMapper.class);
            // The three deletes run in order; if a later one throws, the retry repeats all three
            // from the first.
            try {
                int delEchosize = mapper.deleteEchoAll();
                int delKvpsize = mapper.deleteKvpAll();
                int delTasksize = mapper.deleteTaskAll();
                ClearDataDao.this.needClear = false;
                LOGGER.warn("delEchosize={}, delKvpsize={}, delTasksize={}", delEchosize, delKvpsize, delTasksize);
            } catch (Throwable e) {
                TimeUnit.SECONDS.sleep(30);
                LOGGER.warn("clear failed.", e);
            }
        }
    }

    public void deleteKvpByTaskID(String kTaskid) {
        ClearDataMapper mapper = mapperManager.getMapper(ClearDataMapper.class);
        int size = mapper.deleteKvpByTaskID(kTaskid);
        LOGGER.warn("kTaskid={} delete kvp size={}", kTaskid, size);
    }

    public void deleteTaskByTaskID(String taskId) {
        ClearDataMapper mapper = mapperManager.getMapper(ClearDataMapper.class);
        mapper.deleteTaskByTaskID(taskId);
        LOGGER.warn("delete task:{} from tbl_task.",taskId);
    }
}
