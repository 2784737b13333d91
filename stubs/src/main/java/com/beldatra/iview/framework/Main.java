// Stand-in for the iView client framework's application object (outside platform code). The
// client host program is not part of this one; the stand-in holds the module registry only.
package com.beldatra.iview.framework;

public final class Main {
    private static final Main INSTANCE = new Main();

    private final ModuleManager moduleManager = new ModuleManager();

    private Main() {
    }

    public static Main instance() {
        return INSTANCE;
    }

    public ModuleManager getModuleManager() {
        return moduleManager;
    }
}
