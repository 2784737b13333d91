/*
 * Stand-in for the analytics platform's data catalog (odae datacatalog, outside code), served by
 * this program's REST host. It keeps the registered dataset definitions in memory by their "name":
 * register (POST), read, update (PUT), remove (DELETE) and the file storage of a dataset, which is
 * the local folder of the file-dataset stand-in (LocalFileDatasetConn). Answers carry
 * "retCode": 0 with "data"; a dataset that is not registered is answered with HTTP 404.
 */
package com.huawei.odae.standin;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.cloudsop.odaehelper.api.conn.file.LocalFileDatasetConn;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
@Path("/rest/odae/v2/datacatalog")
public class DataCatalogService {
    private static final int NOT_FOUND = 404;

    private static final int BAD_REQUEST = 400;

    private final Map<String, Map<String, Object>> datasets = new LinkedHashMap<>();

    @POST
    @Path("/datasets")
    public synchronized Map<String, Object> add(Map<String, Object> dataset) throws ServiceException {
        Object name = dataset == null ? null : dataset.get("name");
        if (name == null || name.toString().isEmpty()) {
            throw new ServiceException("dataset has no name", BAD_REQUEST);
        }
        datasets.put(name.toString(), dataset);
        return answer(dataset);
    }

    @GET
    @Path("/datasets/{name}")
    public synchronized Map<String, Object> get(@PathParam("name") String name) throws ServiceException {
        return answer(find(name));
    }

    @PUT
    @Path("/datasets/{name}")
    public synchronized Map<String, Object> update(@PathParam("name") String name, Map<String, Object> dataset)
        throws ServiceException {
        find(name);
        Map<String, Object> updated = new LinkedHashMap<>(dataset == null ? Collections.emptyMap() : dataset);
        updated.put("name", name);
        datasets.put(name, updated);
        return answer(updated);
    }

    @DEL
    @Path("/datasets/{name}")
    public synchronized Map<String, Object> remove(@PathParam("name") String name) throws ServiceException {
        find(name);
        return answer(datasets.remove(name));
    }

    /**
     * The file storage of the dataset: its folder, format and the settings of its definition.
     */
    @GET
    @Path("/datasets/{name}/storage")
    public synchronized Map<String, Object> storage(@PathParam("name") String name) throws ServiceException {
        Map<String, Object> dataset = find(name);
        Map<String, Object> storage = new LinkedHashMap<>();
        storage.put("format", dataset.getOrDefault("format", "csv"));
        storage.put("location", Collections.singletonList(LocalFileDatasetConn.root().resolve(name).toString()));
        storage.put("configs", dataset.getOrDefault("configs", Collections.emptyMap()));
        storage.put("definition", dataset.getOrDefault("definition", Collections.emptyList()));
        return answer(Collections.singletonList(storage));
    }

    private Map<String, Object> find(String name) throws ServiceException {
        Map<String, Object> dataset = datasets.get(name);
        if (dataset == null) {
            throw new ServiceException("dataset " + name + " not found", NOT_FOUND);
        }
        return dataset;
    }

    private static Map<String, Object> answer(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("retCode", 0);
        answer.put("retInfo", "success");
        answer.put("data", data);
        return answer;
    }
}
