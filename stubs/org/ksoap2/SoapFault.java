// A small stand-in for the SOAP client library (ksoap2), written from its caller
// (mrw.com.roadwarrior.WebServClient): only what that caller uses, doing real SOAP 1.1 work.
package org.ksoap2;

import java.io.IOException;

/** A SOAP 1.1 Fault received from the service. */
public class SoapFault extends IOException {

    private static final long serialVersionUID = 1L;

    public final String faultcode;
    public final String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super("SOAP fault " + faultcode + ": " + faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
