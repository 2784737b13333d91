/*
 * Registers one collector instance with the scheduler and keeps the resulting ID and type.
 * registCollector is the entry point: it checks a volatile flag, then checks it again under a
 * lock, so concurrent callers run doReg only until one registration has succeeded. doReg picks the
 * path from the type argument, and each successful path stores colID and colType and sets the
 * flag. A failed or unsupported registration leaves the flag false, so a later call tries again.
 */
package com.huawei.nce.anly.collector.run.collector;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anly.collector.accschdr.entity.ColScope;
import com.huawei.nce.anly.collector.accschdr.entity.CollectorScope;
import com.huawei.nce.anly.collector.accschdr.entity.Resource;
import com.huawei.nce.anly.collector.accschdr.proxy.AccShdrProxy;
import com.misara.cbb.common.util.UUIDUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Collector {
    /**
     * Shared instances. The type given to the constructor is only a starting value, because a
     * successful doReg overwrites colType with the type passed to registCollector.
     */
    public static final Collector fullCollector = new Collector(CollectorType.FULL_COLLECTOR);
    public static final Collector apiCollector = new Collector(CollectorType.API_COLLECTOR);

    private static final Logger LOGGER = LoggerFactory.getLogger(Collector.class);

    /**
     * Private monitor that serialises registration, so callers synchronising on the Collector
     * itself cannot block it.
     */
    private final Object registerLockFlag = new Object();

    private String colID = "";

    private int colType = -1;

    /**
     * Volatile so the unlocked first check in registCollector sees a flag set by another thread.
     */
    private volatile Boolean registerOK = Boolean.FALSE;

    private Collector(int colType) {
        this.colType = colType;
    }

    public void setRegisterOK(boolean registerOK) {
        this.registerOK = registerOK;
    }

    public boolean isCollectorRegOK() {
        return this.registerOK;
    }

    /**
     * The second check inside the lock keeps a thread that waited on the lock from registering
     * again after another thread succeeded.
     */
    public void registCollector(int type, List<ColScope> scopes) {
        if (!this.registerOK) {
            synchronized (this.registerLockFlag) {
                if (!this.registerOK) {
                    doReg(type, scopes);
                }
            }
        }
    }

    private void doReg(int type, List<ColScope> scopes) {
        try {
            switch (type) {
                case CollectorType.FULL_COLLECTOR:
                    // If registNeCol throws, colID stays unchanged and the catch clears the flag.
                    setColID(AccShdrProxy.registNeCol(scopes));
                    setColType(type);
                    setRegisterOK(true);
                    break;
                case CollectorType.CNTLR_COLLECTOR:
                    doRegCtrlCollector(type, scopes);
                    break;
                case CollectorType.API_COLLECTOR:
                    setColID(UUID.randomUUID().toString());
                    setColType(type);
                    setRegisterOK(true);
                    break;
                // An unknown type only logs and leaves the collector unregistered. No exception
                // reaches the caller.
                default:
                    LOGGER.error("collector type [{}] not support, check it pls.", type);
                    setRegisterOK(false);
                    break;
            }
        } catch (ServiceException e) {
            LOGGER.error("execption get while regist collector to Shcdr, e: ", e);
            setRegisterOK(false);
        }
    }

    private void doRegCtrlCollector(int type, List<ColScope> scopes) throws ServiceException {
        // Returning here leaves registerOK false without logging a service error, so the next
        // registCollector call retries with whatever scopes it is given.
        if (scopes.isEmpty()) {
            LOGGER.error("collector scope is empty");
            return;
        }

        CollectorScope collectorScope = new CollectorScope();
        // The vendor is taken from the first resource of the first scope, so that scope needs at
        // least one resource. Otherwise get(0) throws an exception that the ServiceException
        // handler in doReg does not catch.
        collectorScope.setVendor(scopes.get(0).getResources().get(0).getLabel());
        // Collects distinct resource types in first-seen order: restypes A, B, A across the scopes
        // give [A, B].
        List<String> productList = new ArrayList<>(scopes.size());
        for (ColScope colScope : scopes) {
            for (Resource resource : colScope.getResources()) {
                String productName = resource.getRestype();
                if (!productList.contains(productName)) {
                    productList.add(resource.getRestype());
                }
            }
        }
        collectorScope.setProductList(productList);
        // A locally generated ID is sent with the request, and the value the scheduler returns
        // replaces it. If the call throws, this local ID remains in colID while registerOK stays
        // false.
        this.colID = UUIDUtils.createUuid();
        setColID(AccShdrProxy.regCollector2ColSchdr(this.colID, collectorScope));
        setColType(type);
        setRegisterOK(true);
    }

    public String getColID() {
        return this.colID;
    }

    public void setColID(String colID) {
        this.colID = colID;
    }

    public int getColType() {
        return this.colType;
    }

    public void setColType(int colType) {
        this.colType = colType;
    }
}
