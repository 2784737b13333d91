/*
 * Hands out reusable lists of 2000 blank IDMapV3 objects from one process-wide pool, reached
 * through getInstance. A caller borrows a list, fills its entries, and must pass the same list
 * back to returnObject. Any list that is not returned counts against the limit of 100.
 */
package com.huawei.puer.svc.idgenservice.objectpool;

import com.huawei.puer.svc.idgenservice.pojo.IDMapV3;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.pool2.BasePooledObjectFactory;
import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.impl.DefaultPooledObject;
import org.apache.commons.pool2.impl.GenericObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPoolConfig;

/**
 *
 * IDMapV3Pool
 */
public final class IDMapV3Pool {
    private static final IDMapV3Pool INSTANCE = new IDMapV3Pool();

    private static final int IDGEN_ONCE_CREATE_REQ_LIMIT = 2000;

    public static IDMapV3Pool getInstance() {
        return INSTANCE;
    }

    static class PoolObjectFactory extends BasePooledObjectFactory<List<IDMapV3>> {

        @Override
        public List<IDMapV3> create() {
            // Builds the whole list up front, so the first creation of each list pays for 2000
            // allocations.
            List<IDMapV3> list = new ArrayList<>(IDGEN_ONCE_CREATE_REQ_LIMIT);
            for (int index = 0; index < IDGEN_ONCE_CREATE_REQ_LIMIT; index++) {
                IDMapV3 idGenTablePojo = new IDMapV3();
                list.add(idGenTablePojo);
            }
            return list;
        }

        @Override
        public PooledObject<List<IDMapV3>> wrap(List<IDMapV3> list) {
            return new DefaultPooledObject<>(list);
        }

    }

    private final GenericObjectPool<List<IDMapV3>> POOL;

    private IDMapV3Pool() {
        GenericObjectPoolConfig<List<IDMapV3>> config = new GenericObjectPoolConfig<>();
        config.setMaxIdle(100);
        config.setMaxTotal(100);
        config.setMaxWaitMillis(3000);
        POOL = new GenericObjectPool<>(new PoolObjectFactory(), config);
    }

    /**
     * Blocks for at most 3000 ms when all 100 lists are out, then fails with an exception from the
     * pool.
     */
    public List<IDMapV3> borrowObject() throws Exception {
        return POOL.borrowObject();
    }

    public void returnObject(List<IDMapV3> obj) {
        POOL.returnObject(obj);
    }

}
