// Stand-in for the iView client framework's module registry (outside platform code): the client
// modules that run in this process, by name.
package com.beldatra.iview.framework;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleManager {
    private final Map<String, Object> localModules = new ConcurrentHashMap<>();

    /**
     * Makes the module known under its name.
     */
    public void registerLocalModule(String name, Object module) {
        localModules.put(name, module);
    }

    /**
     * The module registered under the name, or null.
     */
    public Object getLocalModule(String name) {
        return localModules.get(name);
    }
}
