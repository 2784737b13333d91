// Stand-in for the Baize web library's request description (outside platform code): method, URL,
// REST options and, for asynchronous sends, the callback.
package com.huawei.baize.web.https.bsp.bean;

import com.huawei.bsp.roa.util.restclient.RestfulAsyncCallback;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;

public final class RequestParametes {
    private final RestfulType method;

    private final String url;

    private final RestfulOptions restfulOptions;

    private final RestfulAsyncCallback restfulAsyncCallback;

    private RequestParametes(Builder builder) {
        this.method = builder.method;
        this.url = builder.url;
        this.restfulOptions = builder.restfulOptions;
        this.restfulAsyncCallback = builder.restfulAsyncCallback;
    }

    public static Builder builder() {
        return new Builder();
    }

    public RestfulType getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public RestfulOptions getRestfulOptions() {
        return restfulOptions;
    }

    public RestfulAsyncCallback getRestfulAsyncCallback() {
        return restfulAsyncCallback;
    }

    public static final class Builder {
        private RestfulType method;

        private String url;

        private RestfulOptions restfulOptions;

        private RestfulAsyncCallback restfulAsyncCallback;

        public Builder method(RestfulType method) {
            this.method = method;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder restfulOptions(RestfulOptions restfulOptions) {
            this.restfulOptions = restfulOptions;
            return this;
        }

        public Builder restfulAsyncCallback(RestfulAsyncCallback restfulAsyncCallback) {
            this.restfulAsyncCallback = restfulAsyncCallback;
            return this;
        }

        public RequestParametes build() {
            return new RequestParametes(this);
        }
    }
}
