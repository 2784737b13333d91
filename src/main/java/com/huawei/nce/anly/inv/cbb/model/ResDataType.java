/*
 * Lists the data types that a resource attribute can carry, and lets callers ask whether a type is
 * numeric through isNumber. The base method returns false, and only INT, INTEGER, LONG, BIGINT,
 * FLOAT, DOUBLE and BYTE override it in their own constant bodies to return true.
 */
package com.huawei.nce.anly.inv.cbb.model;

/**
 * resDataType
 */
public enum ResDataType {
    /**
     * string
     */
    STRING,

    /**
     * bool
     */
    BOOL,

    /**
     * BOOLEAN
     */
    BOOLEAN,

    /**
     * int
     */
    INT {
        // A new numeric constant needs this same override, or it falls back to the base method and
        // reports false.
        @Override
        public boolean isNumber() {
            return true;
        }
    },

    /**
     * integer
     */
    INTEGER {
        @Override
        public boolean isNumber() {
            return true;
        }
    },

    /**
     * long
     */
    LONG {
        @Override
        public boolean isNumber() {
            return true;
        }
    },

    /**
     * bigint
     */
    BIGINT {
        @Override
        public boolean isNumber() {
            return true;
        }
    },

    /**
     * float
     */
    FLOAT {
        @Override
        public boolean isNumber() {
            return true;
        }
    },

    /**
     * double
     */
    DOUBLE {
        @Override
        public boolean isNumber() {
            return true;
        }
    },

    /**
     * date
     */
    DATE,

    /**
     * date time
     */
    DATETIME,

    /**
     * uuid
     */
    UUID,
    /**
     * fdn
     */
    FDN,

    /**
     * listFdn
     */
    LIST_FDN,
    /**
     * decimal
     */
    DECIMAL,

    /**
     * id
     */
    ID,

    /**
     * byte
     */
    BYTE {
        @Override
        public boolean isNumber() {
            return true;
        }
    };

    /**
     * isNumber
     *
     * @return is Number
     */
    public boolean isNumber() {
        // This default applies to every constant without an override, so STRING, DATE, DECIMAL and
        // the rest report false.
        return false;
    }
}
