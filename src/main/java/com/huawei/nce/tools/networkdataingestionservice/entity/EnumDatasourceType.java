/*
 * Lists data source types; each constant overrides two abstract flag methods, so callers ask the
 * type for its behaviour instead of switching on it. Only NCEXSYNDATA returns true from
 * isNeedFilterCI. Only INVENTORY and UNICOLLECTOR return true from isNeedNeResources. PMSCOLLECTOR
 * and CUSTOM return false from both.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity;

/**
 * 数据源类型
 * 
 */
public enum EnumDatasourceType
{
    INVENTORY {
        @Override
        public boolean isNeedFilterCI() {
            return false;
        }

        @Override
        public boolean isNeedNeResources() {
            return true;
        }
    },
    UNICOLLECTOR {
        @Override
        public boolean isNeedFilterCI() {
            return false;
        }

        @Override
        public boolean isNeedNeResources() {
            return true;
        }
    },
    NCEXSYNDATA {
        @Override
        public boolean isNeedFilterCI() {
            return true;
        }

        @Override
        public boolean isNeedNeResources() {
            return false;
        }
    },
    PMSCOLLECTOR {
        @Override
        public boolean isNeedFilterCI() {
            return false;
        }

        @Override
        public boolean isNeedNeResources() {
            return false;
        }
    },
    CUSTOM {
        @Override
        public boolean isNeedFilterCI() {
            return false;
        }

        @Override
        public boolean isNeedNeResources() {
            return false;
        }
    };

    /**
     * Both methods are abstract, so any new constant must override each of them or the enum will
     * not compile.
     */
    public abstract boolean isNeedFilterCI();

    public abstract boolean isNeedNeResources();
}
