/*
 * Ranks network element roles by a grade number, from BRAS at 900 down to OLT at 100 in steps of
 * 100.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.srvpathdscv.model;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Network Element Role.
 */
public enum NeRole {
    BRAS(900),
    SR(800),
    LSW(700),
    AGGLSW(600),
    NPE(500),
    SPE(400),
    UPE(300),
    ACCESS_LSW(200),
    OLT(100);

    /**
     * gradeNum
    */
    private int gradeNum;

    @Override
    public String toString() {
        return this.name();
    }

    NeRole(int gradeNum) {
        this.gradeNum = gradeNum;
    }

    public int getGradeNum() {
        return gradeNum;
    }

    /**
     * NeRoleComparator
     */
    protected static final class NeRoleComparator implements Comparator<NeRole>, Serializable {
        /**
         * serialVersionUID
        */
        private static final long serialVersionUID = 1L;

        @Override
        public int compare(NeRole o1, NeRole o2) {
            // Sorts ascending by grade, so OLT comes first and BRAS last; grades differ by at most
            // 800, so the subtraction cannot overflow.
            return o1.getGradeNum() - o2.getGradeNum();
        }
    }


}
