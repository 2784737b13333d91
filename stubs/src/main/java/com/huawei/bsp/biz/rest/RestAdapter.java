/*
 * Stand-in for the service platform's REST adapter (outside platform code): a Restful that hands
 * every call on to the Restful it wraps.
 */
package com.huawei.bsp.biz.rest;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.Restful;
import com.huawei.bsp.roa.util.restclient.RestfulAsyncCallback;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;

public class RestAdapter implements Restful {
    private final Restful restful;

    public RestAdapter(Restful restful) {
        this.restful = restful;
    }

    @Override
    public RestfulResponse get(String url, RestfulParametes restParametes) throws ServiceException {
        return restful.get(url, restParametes);
    }

    @Override
    public RestfulResponse get(String url, RestfulParametes restParametes, RestfulOptions options) throws ServiceException {
        return restful.get(url, restParametes, options);
    }

    @Override
    public RestfulResponse post(String url, RestfulParametes restParametes) throws ServiceException {
        return restful.post(url, restParametes);
    }

    @Override
    public RestfulResponse post(String url, RestfulParametes restParametes, RestfulOptions options) throws ServiceException {
        return restful.post(url, restParametes, options);
    }

    @Override
    public RestfulResponse put(String url, RestfulParametes restParametes) throws ServiceException {
        return restful.put(url, restParametes);
    }

    @Override
    public RestfulResponse put(String url, RestfulParametes restParametes, RestfulOptions options) throws ServiceException {
        return restful.put(url, restParametes, options);
    }

    @Override
    public RestfulResponse delete(String url, RestfulParametes restParametes) throws ServiceException {
        return restful.delete(url, restParametes);
    }

    @Override
    public RestfulResponse delete(String url, RestfulParametes restParametes, RestfulOptions options) throws ServiceException {
        return restful.delete(url, restParametes, options);
    }

    @Override
    public RestfulResponse patch(String url, RestfulParametes restParametes) throws ServiceException {
        return restful.patch(url, restParametes);
    }

    @Override
    public RestfulResponse patch(String url, RestfulParametes restParametes, RestfulOptions options) throws ServiceException {
        return restful.patch(url, restParametes, options);
    }

    @Override
    public void asyncGet(String url, RestfulParametes restParametes, RestfulAsyncCallback callback) throws ServiceException {
        restful.asyncGet(url, restParametes, callback);
    }

    @Override
    public void asyncGet(String url, RestfulParametes restParametes, RestfulOptions options, RestfulAsyncCallback callback) throws ServiceException {
        restful.asyncGet(url, restParametes, options, callback);
    }

    @Override
    public void asyncPost(String url, RestfulParametes restParametes, RestfulAsyncCallback callback) throws ServiceException {
        restful.asyncPost(url, restParametes, callback);
    }

    @Override
    public void asyncPost(String url, RestfulParametes restParametes, RestfulOptions options, RestfulAsyncCallback callback) throws ServiceException {
        restful.asyncPost(url, restParametes, options, callback);
    }

    @Override
    public void asyncPut(String url, RestfulParametes restParametes, RestfulAsyncCallback callback) throws ServiceException {
        restful.asyncPut(url, restParametes, callback);
    }

    @Override
    public void asyncPut(String url, RestfulParametes restParametes, RestfulOptions options, RestfulAsyncCallback callback) throws ServiceException {
        restful.asyncPut(url, restParametes, options, callback);
    }

    @Override
    public void asyncDelete(String url, RestfulParametes restParametes, RestfulAsyncCallback callback) throws ServiceException {
        restful.asyncDelete(url, restParametes, callback);
    }

    @Override
    public void asyncDelete(String url, RestfulParametes restParametes, RestfulOptions options, RestfulAsyncCallback callback) throws ServiceException {
        restful.asyncDelete(url, restParametes, options, callback);
    }
}
