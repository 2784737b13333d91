// Stand-in for the analytics engine client's stream send result (com.huawei.cloudsop.odaehelper):
// where the in-memory broker stored the event.
package com.huawei.cloudsop.odaehelper.api.conn.stream;

public interface IEventMetadata {
    int partition();

    long offset();
}
