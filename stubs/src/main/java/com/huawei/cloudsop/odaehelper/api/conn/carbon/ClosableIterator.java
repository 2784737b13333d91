// Stand-in for the analytics engine client's closable record iterator
// (com.huawei.cloudsop.odaehelper).
package com.huawei.cloudsop.odaehelper.api.conn.carbon;

import java.io.Closeable;
import java.util.Iterator;

public interface ClosableIterator<T> extends Iterator<T>, Closeable {
}
