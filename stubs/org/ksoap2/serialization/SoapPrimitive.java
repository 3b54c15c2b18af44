// A small stand-in for the SOAP client library (ksoap2), written from its caller
// (mrw.com.roadwarrior.WebServClient): only what that caller uses, doing real SOAP 1.1 work.
package org.ksoap2.serialization;

/** A simple value from a reply: the text of one element. toString() gives the value. */
public class SoapPrimitive {

    private final String namespace;
    private final String name;
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
