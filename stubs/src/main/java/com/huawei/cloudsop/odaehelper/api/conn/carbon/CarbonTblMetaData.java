// Stand-in for the analytics engine client's table metadata (com.huawei.cloudsop.odaehelper):
// numberIndex counts the full loads (overwrites) the table has had, 0 before the first one.
package com.huawei.cloudsop.odaehelper.api.conn.carbon;

public class CarbonTblMetaData {
    private final int numberIndex;

    public CarbonTblMetaData(int numberIndex) {
        this.numberIndex = numberIndex;
    }

    public int getNumberIndex() {
        return numberIndex;
    }
}
