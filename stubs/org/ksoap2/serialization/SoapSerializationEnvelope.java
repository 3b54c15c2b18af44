// A small stand-in for the SOAP client library (ksoap2), written from its caller
// (mrw.com.roadwarrior.WebServClient): only what that caller uses, doing real SOAP 1.1 work.
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;

/**
 * An envelope whose request is a {@link SoapObject} and whose reply's return value (the text of
 * the first child element of the response element) is read as a {@link SoapPrimitive}.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The return value of the last reply, or null when no reply has been read. */
    public Object getResponse() {
        return bodyIn;
    }

    @Override
    protected void writeBody(StringBuilder sb) {
        if (bodyOut instanceof SoapObject) {
            ((SoapObject) bodyOut).write(sb);
        } else {
            super.writeBody(sb);
        }
    }

    @Override
    protected void readBody(Element response) throws IOException {
        Element ret = firstChildElement(response);
        if (ret == null) {
            throw new IOException("SOAP response <" + response.getNodeName() + "> holds no return value");
        }
        bodyIn = new SoapPrimitive(ret.getNamespaceURI(), ret.getLocalName(), ret.getTextContent());
    }
}
