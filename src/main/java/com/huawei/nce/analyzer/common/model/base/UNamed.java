package com.huawei.nce.analyzer.common.model.base;

/**
 * A named object whose name anyone may set (caps take their name after construction).
 */
public class UNamed extends Named {
    public UNamed(String name) {
        super(name);
    }

    @Override
    public void setName(String name) {
        super.setName(name);
    }
}
