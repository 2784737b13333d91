package com.huawei.nce.analyzer.odae.dataset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.analyzer.odae.TestPlatform;
import com.huawei.nce.analyzer.odae.query.hdfs.ODAEHDFSQueryClient;
import com.huawei.nce.analyzer.odae.query.hdfs.ODAEHDFSRespResult;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ODAEDatasetClientTest {
    @BeforeAll
    static void startPlatform() throws Exception {
        TestPlatform.startRestHost();
    }

    @Test
    void registersQueriesAndRemovesDataset() {
        assertTrue(ODAEDatasetClient.add("ds_client_test", "{\"name\":\"ds_client_test\",\"format\":\"csv\"}"));
        assertTrue(ODAEDatasetClient.check("ds_client_test"));

        ODAEHDFSRespResult storage = ODAEHDFSQueryClient.query("ds_client_test");
        assertEquals("csv", storage.getData().get(0).getFormat());
        // The first storage location must end with the dataset's name.
        assertTrue(storage.getData().get(0).getLocation().get(0).endsWith("ds_client_test"));

        assertTrue(ODAEDatasetClient.remove("ds_client_test"));
        // After removal, check must report the dataset gone.
        assertFalse(ODAEDatasetClient.check("ds_client_test"));
    }
}
