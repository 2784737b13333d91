/*
 * Singleton startup hook that builds the TinyF runtime from the fixed template path under
 * meta_data plus the scanned stencil classes, grouped by dimension. start hands both to the
 * runtime builder. If the build throws, start logs the exception through exception and returns
 * false. stop has nothing to release and returns true.
 */
package com.huawei.nce.analyzer.tinyf.startup;

import com.huawei.nce.analyzer.tinyf.builder.runtime.TinyFRuntimeBuilder;
import com.huawei.nce.analyzer.tinyf.util.TinyFLogUtils;

import java.util.Map;
import java.util.Set;

/**
 * build TinyF Runtime模块
 *
 */
public final class RuntimeStartUp implements ITinyFStartUp {

    private static final String MODEL_DRIVEN_PATH = "meta_data/TypeTemplate";

    private static final RuntimeStartUp INSTANCE = new RuntimeStartUp();

    /**
     * getInstance
     *
     * @return RuntimeStartUp
     */
    public static RuntimeStartUp getInstance() {
        return INSTANCE;
    }

    /**
     * constructor
     *
     */
    private RuntimeStartUp() {
    }

    @Override
    public boolean start(Map<String, Set<Class<?>>> allStencils) {
        boolean started = true;
        try {
            TinyFRuntimeBuilder.instance().build(MODEL_DRIVEN_PATH, allStencils);
        } catch (Exception e) {
            exception(e);
            started = false;
        } finally {
            // stop sits in finally so it runs after both a successful and a failed build; a failed
            // stop is only logged and never changes the result start returns.
            boolean stopped = stop();
            if (!stopped) {
                TinyFLogUtils.error("stop failed!");
            }
        }
        return started;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public void exception(Exception e) {
        TinyFLogUtils.error("TinyF runtime exception:", e);
    }
}
