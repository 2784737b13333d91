package com.huawei.cms.verify.bc;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.NoSuchProviderException;
import java.security.cert.CRL;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bouncycastle.jce.provider.AnnotatedException;
import org.bouncycastle.util.io.pem.PemObject;
import org.bouncycastle.util.io.pem.PemReader;

/**
 * CMS file and X509 convert
 *
 */
public final class FileToX509 {
    private static final Logger LOGGER = Logger.getLogger(CommonUtil.class.getName());

    private static final String CLOSE_BYTE_FAILED_STRING = "Close byte array failed.";

    private static final String CERT_STANDARD = "X.509";

    /**
     * Upper bound in bytes for any file read here, about 2 MB.
     */
    private static final long FILE_LIMIT = 2000000;

    /**
     * Shared by every factory lookup in this class; an unknown name surfaces as
     * NoSuchProviderException.
     */
    private static String currentProvider = "BC";

    private FileToX509() {
    }

    /**
     * A missing file passes this check and fails later when it is opened.
     */
    private static void checkFileSize(String fileName) throws AnnotatedException {
        File file = new File(fileName);
        if (file.exists() && file.length() > FILE_LIMIT) {
            throw new AnnotatedException("The file size exceeds the upper limit.");
        }
    }

    /**
     * Read the PEM format file and return the certificate info.
     *
     * @param filename Read the PEM file path
     * @return PEM file data
     */
    public static byte[] readPEM(String filename) throws IOException, AnnotatedException {
        checkFileSize(filename);
        try (InputStream bis = Files.newInputStream(Paths.get(filename));
             InputStreamReader reader = new InputStreamReader(bis, Charset.defaultCharset());
             PemReader pemReader = new PemReader(reader)) {
            PemObject obj = pemReader.readPemObject();
            // A file with no PEM block yields an empty array rather than null.
            return null != obj ? obj.getContent() : new byte[0];
        } catch (IOException e) {
            LOGGER.log(Level.WARNING, CLOSE_BYTE_FAILED_STRING);
        }
        return new byte[0];
    }

    /**
     * Read signature file
     *
     * @param sigFile File path
     * @return File data
     * @throws AnnotatedException Error
     */
    public static byte[] readSigFile(String sigFile) throws AnnotatedException {
        try {
            byte[] sigbuf = readPEM(sigFile);
            // readPEM returns an empty array both for a non-PEM file and for a read failure, so
            // either case falls back to reading the raw bytes.
            if (0 == sigbuf.length) {
                sigbuf = readbuf(sigFile);
            }
            return sigbuf;
        } catch (IOException e) {
            throw new AnnotatedException("Read signature file fail.");
        }
    }

    /**
     * Read file and return the file data
     *
     * @param filename File path
     * @return File data
     * @throws AnnotatedException Error
     */
    public static byte[] readbuf(String filename) throws AnnotatedException {
        File file = new File(filename);
        checkFileSize(filename);

        try (InputStream inputStream = Files.newInputStream(Paths.get(file.getPath()))) {
            long size = file.length();
            // FILE_LIMIT keeps the length well below Integer.MAX_VALUE, so this cast cannot
            // overflow; an empty file gives a zero-length buffer and returns it.
            byte[] buf = new byte[(int) size];
            // The whole file must arrive in a single read; a short read is reported as an error
            // rather than retried.
            int readSize = inputStream.read(buf);
            if (readSize != size) {
                throw new AnnotatedException("Read file error.");
            }
            return buf;
        } catch (IOException e) {
            throw new AnnotatedException("Read file error.");
        }
    }

    /**
     * Read and get the certificate in the file
     *
     * @param filename the file path of the certificate to read
     * @return X509Certificate object
     * @throws CertificateException read cert error
     */
    public static X509Certificate readCert(String filename) throws CertificateException, AnnotatedException {
        File file = new File(filename);
        checkFileSize(filename);
        try (InputStream inputStream = Files.newInputStream(Paths.get(file.getPath()))) {
            Certificate cert = CertificateFactory
                    .getInstance(CERT_STANDARD, currentProvider)
                    .generateCertificate(inputStream);
            // Any non-X.509 result is rejected as a CertificateException.
            if (!(cert instanceof X509Certificate)) {
                throw new CertificateException();
            }
            return (X509Certificate) cert;
        } catch (IOException | NoSuchProviderException e) {
            throw new AnnotatedException("read cert file failed.");
        }
    }

    /**
     * Function:Parse certificate info.
     *
     * @param data The encoded data containing certificate file.
     * @throws AnnotatedException          If the data is not in the format of X509Certificate throw exceptions.
     * @throws GeneralSecurityException    The general exception when running.
     * @return  The X509Certificate object
     */
    public static X509Certificate readCertBuf(byte[] data) throws GeneralSecurityException, AnnotatedException {
        // Null data skips parsing and ends in the "empty" exception below; a close failure is
        // logged and also ends there.
        if (null != data) {
            try (InputStream inputStream = new ByteArrayInputStream(data)) {
                Certificate cert = CertificateFactory
                        .getInstance(CERT_STANDARD, currentProvider)
                        .generateCertificate(inputStream);
                if (!(cert instanceof X509Certificate)) {
                    throw new AnnotatedException("Type conversion error!");
                }
                return (X509Certificate) cert;
            } catch (IOException e) {
                LOGGER.log(Level.WARNING, CLOSE_BYTE_FAILED_STRING);
            }
        }
        throw new AnnotatedException("Certificate data is empty.");
    }

    /**
     * Read CRL file and return CRL data list
     *
     * @param crlFile File path
     * @param crls    CRL list
     * @param iaCerts CA cert list that issued CRL
     * @throws GeneralSecurityException certification exception
     * @throws AnnotatedException input exception
     */
    public static void readCRLs(String crlFile, List<X509CRL> crls, List<X509Certificate> iaCerts)
            throws GeneralSecurityException, AnnotatedException {
        byte[] crlBuf = readbuf(crlFile);
        readCRLBuf(crlBuf, crls, iaCerts);
    }

    /**
     * Read CRL data and return CRL data list
     *
     * @param crlBuf  CRL data
     * @param crls    CRL list
     * @param iaCerts CA cert list that issued CRL
     * @throws GeneralSecurityException certification exception
     * @throws AnnotatedException input exception
     */
    public static void readCRLBuf(byte[] crlBuf, List<X509CRL> crls, List<X509Certificate> iaCerts)
            throws GeneralSecurityException, AnnotatedException {
        // A null buffer leaves both lists untouched and raises no error.
        if (crlBuf == null) {
            return;
        }
        int size = crlBuf.length;
        try (InputStream crlStream = new ByteArrayInputStream(crlBuf)) {
            int available = crlStream.available();
            // Each readCRL call consumes one CRL or certificate, so the loop ends when the stream
            // is exhausted; an empty buffer adds nothing to either list.
            while (0 != available) {
                available = readCRL(crlStream, size, crls, iaCerts);
            }
        } catch (IOException e) {
            LOGGER.log(Level.WARNING, CLOSE_BYTE_FAILED_STRING);
        }
    }

    /**
     * Read one CRL or certificate from the stream
     *
     * @param crlStream CRL data input stream
     * @param size      Data size
     * @param crls      CRL list
     * @param iaCerts   CA cert list that issued CRL
     * @return Bytes remaining in the stream
     * @throws CertificateException     certification exception
     * @throws AnnotatedException       input exception
     */
    private static int readCRL(InputStream crlStream, int size, List<X509CRL> crls, List<X509Certificate> iaCerts)
            throws CertificateException, AnnotatedException, IOException, NoSuchProviderException {
        int available;
        try {
            // The mark limit is the whole buffer length, so reset can always rewind to the start
            // of this entry however far the failed CRL parse has read.
            crlStream.mark(size);
            CRL crl = CertificateFactory
                    .getInstance(CERT_STANDARD, currentProvider)
                    .generateCRL(crlStream);
            if (!(crl instanceof X509CRL)) {
                throw new AnnotatedException("get X509CRL failed!");
            }
            crls.add((X509CRL) crl);
            available = crlStream.available();
        } catch (CRLException e) {
            // If the entry does not parse as a CRL, the same bytes are parsed again as a
            // certificate; a failure here propagates and ends the whole buffer read.
            crlStream.reset();
            Certificate cert = CertificateFactory
                    .getInstance(CERT_STANDARD, currentProvider)
                    .generateCertificate(crlStream);
            if (!(cert instanceof X509Certificate)) {
                throw new AnnotatedException("get X509Certificate failed!");
            }
            // Self-issued certificates are only logged and are never added to the issuer list.
            if (!CommonUtil.isSelfIssued((X509Certificate) cert)) {
                iaCerts.add((X509Certificate) cert);
            } else {
                LOGGER.log(Level.WARNING, "CRL has a selfissued certificate. It don't participate in CRL verification.");
            }
            available = crlStream.available();
        }
        return available;
    }

    public static String getCurrentProvider() {
        return currentProvider;
    }

    /**
     * Changes the provider for all later calls from every thread, because the field is static.
     */
    public static void setCurrentProvider(String currentProviderIn) {
        currentProvider = currentProviderIn;
    }
}
