/*
 * Registers four timer activers (request notification, Excel page import, Excel file intake,
 * temp-file cleanup) with one static asynchronous engine once Spring has built the bean. Callers
 * look up a registered activer by its class, and destory stops the engine on shutdown.
 */
package com.huawei.nce.analyzer.app.inv.service;

import com.huawei.nce.analyzer.app.inv.service.engine.ExcelImportActiver;
import com.huawei.nce.analyzer.app.inv.service.engine.ExcelInputActiver;
import com.huawei.nce.analyzer.app.inv.service.engine.ResTaskNtcfActiver;
import com.huawei.nce.analyzer.app.inv.service.engine.TempFileCleanActiver;
import com.misara.cbb.sdk.timetask.asynch.AsynchEngine;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.springframework.stereotype.Component;

@Component
public class IFServiceLayer {
    /**
     * Static, so init, destory and every lookup act on this same engine whatever bean instance
     * calls them.
     */
    private static AsynchEngine asynchEngine = new AsynchEngine();


    /**
     * Unchecked cast of the engine's lookup result; it is meant for use after init, because init
     * is where the activers are registered.
     */
    public <T> T getAsynchActiver(Class<T> clazz) {
        return (T) asynchEngine.getActiverByClass(clazz);

    }

    @PostConstruct
    public static boolean init(){

        asynchEngine.registActiver(new ResTaskNtcfActiver());
        asynchEngine.registActiver(new ExcelImportActiver());
        asynchEngine.registActiver(new ExcelInputActiver());
        asynchEngine.registActiver(new TempFileCleanActiver());

        return true;
    }

    /**
     * Called by Spring on shutdown; it stops the shared engine for every caller, not just this
     * bean.
     */
    @PreDestroy
    public static boolean destory(){
        asynchEngine.destory();
        return true;
    }
}
