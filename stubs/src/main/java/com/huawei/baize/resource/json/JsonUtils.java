// Stand-in for the Baize resource library's JSON file loader (outside platform code), handing on
// to Jackson.
package com.huawei.baize.resource.json;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static <T> T loadObject(Path file, Class<T> clazz) throws IOException {
        try (InputStream in = Files.newInputStream(file)) {
            return JsonParseUtils.MAPPER.readValue(in, clazz);
        }
    }
}
