/*
 * Keeps one process-wide pool of pre-filled lists of IDGenTablePojo, so batch work can reuse the
 * objects instead of allocating them per request. Callers get the singleton through getInstance,
 * borrow a list, and must give that same list back afterwards. The pool creates lists lazily
 * through PoolObjectFactory, with at most 100 in existence.
 */
package com.huawei.puer.svc.idgenservice.objectpool;

import com.huawei.puer.svc.idgenservice.pojo.IDGenTablePojo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.pool2.BasePooledObjectFactory;
import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.impl.DefaultPooledObject;
import org.apache.commons.pool2.impl.GenericObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPoolConfig;

/**
 *
 * IDGenTabelPojoPool
 */
public final class IDGenTabelPojoPool {
    private static final IDGenTabelPojoPool INSTANCE = new IDGenTabelPojoPool();

    /**
     * Each pooled list is filled with this many blank objects, so a borrowed list holds 2000
     * entries.
     */
    private static final int IDGEN_ONCE_CREATE_REQ_LIMIT = 2000;



    public static IDGenTabelPojoPool getInstance() {
        return INSTANCE;
    }

    static class PoolObjectFactory extends BasePooledObjectFactory<List<IDGenTablePojo>> {

        @Override
        public List<IDGenTablePojo> create() {
            List<IDGenTablePojo> list = new ArrayList<>(IDGEN_ONCE_CREATE_REQ_LIMIT);
            for (int index = 0; index < IDGEN_ONCE_CREATE_REQ_LIMIT; index++) {
                IDGenTablePojo idGenTablePojo = new IDGenTablePojo();
                list.add(idGenTablePojo);
            }
            return list;
        }

        @Override
        public PooledObject<List<IDGenTablePojo>> wrap(List<IDGenTablePojo> list) {
            return new DefaultPooledObject<>(list);
        }

    }

    private final GenericObjectPool<List<IDGenTablePojo>> POOL;

    private IDGenTabelPojoPool() {
        GenericObjectPoolConfig<List<IDGenTablePojo>> config = new GenericObjectPoolConfig<>();
        config.setMaxIdle(100);
        config.setMaxTotal(100);
        // When all 100 lists are out, borrowObject waits up to 3000 ms and then fails with an
        // exception from the pool.
        config.setMaxWaitMillis(3000);
        POOL = new GenericObjectPool<>(new PoolObjectFactory(), config);
    }

    public List<IDGenTablePojo> borrowObject() throws Exception {
        return POOL.borrowObject();
    }

    /**
     * Lists come back with whatever field values the last user set, because the factory does not
     * override passivateObject.
     */
    public void returnObject(List<IDGenTablePojo> obj) {
        POOL.returnObject(obj);
    }

}
