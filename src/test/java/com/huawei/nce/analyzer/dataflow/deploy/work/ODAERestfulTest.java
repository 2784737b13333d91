/*
 * Checks ODAERestful against a REST host started once for the class. The test zips a pom.xml into
 * a temp directory, confirms PomParseUtils reads it, then encodes, uploads, activates and queries
 * the package. Each step must return the name, version and package id of the step before, with
 * status Active after activation. Unknown package ids, a pom outside the zip root, an entry that
 * climbs out with .. and a null file give null or false rather than throwing.
 */
package com.huawei.nce.analyzer.dataflow.deploy.work;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.analyzer.dataflow.deploy.model.EncodedModelPackage;
import com.huawei.nce.analyzer.dataflow.deploy.model.RunningModelInfo;
import com.huawei.nce.analyzer.dataflow.deploy.util.PomParseUtils;
import com.huawei.nce.analyzer.dataflow.deploy.util.constant.ODAEConst;
import com.huawei.nce.analyzer.odae.TestPlatform;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ODAERestfulTest {
    /**
     * Minimal pom whose artifactId and version match the zip name kpistat-1.0.2.zip used below.
     */
    private static final String POM = "<project><artifactId>kpistat</artifactId><version>1.0.2</version></project>";

    @TempDir
    Path dir;

    @BeforeAll
    static void startPlatform() throws Exception {
        // The host is started once for all tests in the class.
        TestPlatform.startRestHost();
    }

    @Test
    void deploysModelPackageThroughCatalog() throws IOException {
        File pack = zip("kpistat-1.0.2.zip", "pom.xml", POM);
        PomParseUtils pom = new PomParseUtils(pack.getPath());
        // The pom must parse here, since its name and version are the values the upload is checked
        // against.
        assertTrue(pom.parsePom());

        EncodedModelPackage encoded = ODAERestful.encodePackage(pack);
        // Upload takes the encoded form, so encodePackage must run first.
        RunningModelInfo uploaded = ODAERestful.uploadPackage(encoded);
        assertNotNull(uploaded);
        assertEquals(pom.getName(), uploaded.getName());
        assertEquals(pom.getVersion(), uploaded.getVersion());

        // Activation is addressed by the pkgId the upload returned.
        RunningModelInfo active = ODAERestful.activePackage(uploaded.getPkgId(), ODAEConst.ACTIVE_ACTION);
        assertEquals("Active", active.getStatus());

        // The query goes by model name, kpistat, and must find the package just activated.
        RunningModelInfo running = ODAERestful.queryModelPackageInfo("kpistat");
        assertEquals(uploaded.getPkgId(), running.getPkgId());
        assertEquals("Active", running.getStatus());
    }

    @Test
    void actionOnUnknownPackageGivesNothing() {
        // Unknown ids give null rather than an exception.
        assertNull(ODAERestful.activePackage("no-such-package", ODAEConst.ACTIVE_ACTION));
        assertNull(ODAERestful.queryModelPackageInfo("no-such-model"));
    }

    @Test
    void pomOutsideRootOrEscapingEntryIsNotParsed() throws IOException {
        // Only a pom.xml at the zip root is read: one nested under model/ gives false, and so does
        // ../pom.xml, which would point outside the archive.
        assertFalse(new PomParseUtils(zip("nested.zip", "model/pom.xml", POM).getPath()).parsePom());
        assertFalse(new PomParseUtils(zip("slip.zip", "../pom.xml", POM).getPath()).parsePom());
        assertNull(ODAERestful.encodePackage(null));
    }

    /**
     * Writes a zip with one entry into the test's temp directory; try-with-resources closes the
     * zip stream before the file stream, which finishes the archive before the file is returned.
     */
    private File zip(String name, String entry, String content) throws IOException {
        Path file = dir.resolve(name);
        try (OutputStream out = Files.newOutputStream(file); ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(content.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return file.toFile();
    }
}
