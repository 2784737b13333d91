// Stand-in for the platform token helper's REST adapter (com.huawei.cloudsop.common.tokenhelper):
// the same adapter as the platform REST client's com.huawei.bsp.biz.rest.RestAdapter, which hands
// every call on to the Restful it wraps.
package com.huawei.cloudsop.common.tokenhelper.util.rpc;

import com.huawei.bsp.roa.util.restclient.Restful;

public class RestAdapter extends com.huawei.bsp.biz.rest.RestAdapter {
    public RestAdapter(Restful restful) {
        super(restful);
    }
}
