// A small stand-in for the SOAP client library (ksoap2), written from its caller
// (mrw.com.roadwarrior.WebServClient): only what that caller uses, doing real SOAP 1.1 work.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

/** Sends a SOAP 1.1 envelope by HTTP POST and reads the reply into the same envelope. */
public class HttpTransportSE {

    private static final int CONNECT_TIMEOUT_MS = 20000;
    private static final int READ_TIMEOUT_MS = 60000;

    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    /**
     * POSTs the envelope's request with the SOAPAction header and reads the reply into the
     * envelope. A SOAP Fault is thrown as {@link SoapFault}; an HTTP error status other than
     * a 500 carrying a Fault is thrown as an IOException.
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        byte[] request = envelope.toXml().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            conn.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
            conn.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(request);
            }

            int status = conn.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                try (InputStream in = conn.getInputStream()) {
                    envelope.parse(in);
                }
            } else if (status == HttpURLConnection.HTTP_INTERNAL_ERROR && conn.getErrorStream() != null) {
                // SOAP 1.1 sends a Fault with status 500.
                try (InputStream in = conn.getErrorStream()) {
                    envelope.parse(in);
                } catch (SoapFault fault) {
                    throw fault;
                } catch (IOException notAFault) {
                    throw new IOException("HTTP 500 " + conn.getResponseMessage() + " from " + url, notAFault);
                }
                envelope.bodyIn = null;
                throw new IOException("HTTP 500 " + conn.getResponseMessage() + " from " + url + " without a SOAP fault");
            } else {
                throw new IOException("HTTP " + status + " " + conn.getResponseMessage() + " from " + url);
            }
        } finally {
            conn.disconnect();
        }
    }
}
