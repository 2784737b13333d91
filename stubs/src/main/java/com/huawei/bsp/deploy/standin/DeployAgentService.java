/*
 * Stand-in for the deployment agent's published-files query (outside platform code), served by this
 * program's REST host: the files published to this program are the regular files under the app
 * root's "pub" folder (DefaultEnvUtil.getAppRoot(), as FileResourceUtil reads them). The answer is
 * {"basePath": "<app root>/pub", "files": {"<path relative to it>": "<last-modified millis>"}};
 * the filter values of the request (project, stage, service, process) all name this program.
 */
package com.huawei.bsp.deploy.standin;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Produces;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import org.springframework.stereotype.Component;

@Component
@com.huawei.bsp.roa.annotation.Path("/rest/plat/deploy-agent/v1")
public class DeployAgentService {
    private static final int SERVER_ERROR = 500;

    @GET
    @com.huawei.bsp.roa.annotation.Path("/pub-files")
    @Produces("application/json")
    public Map<String, Object> getPubFiles() throws ServiceException {
        Path base = Paths.get(DefaultEnvUtil.getAppRoot(), "pub").toAbsolutePath();
        Map<String, String> files = new LinkedHashMap<>();
        if (Files.isDirectory(base)) {
            try (Stream<Path> walk = Files.walk(base)) {
                walk.filter(Files::isRegularFile).sorted().forEach(file -> {
                    try {
                        files.put(base.relativize(file).toString().replace('\\', '/'),
                            String.valueOf(Files.getLastModifiedTime(file).toMillis()));
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                });
            } catch (IOException | UncheckedIOException e) {
                throw new ServiceException("cannot list the published files: " + e.getMessage(), SERVER_ERROR);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("basePath", base.toString());
        answer.put("files", files);
        return answer;
    }
}
