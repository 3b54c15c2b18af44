// A small stand-in for the SOAP client library (ksoap2), written from its caller
// (mrw.com.roadwarrior.WebServClient): only what that caller uses, doing real SOAP 1.1 work.
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;

/** A request element: its namespace, its name, and its attributes in the order added. */
public class SoapObject {

    private final String namespace;
    private final String name;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addAttribute(String name, Object value) {
        attributes.put(name, value);
        return this;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    /** Writes this object as one element, namespace-qualified, attributes unqualified. */
    void write(StringBuilder sb) {
        boolean ns = namespace != null && !namespace.isEmpty();
        String tag = ns ? "n0:" + name : name;
        sb.append('<').append(tag);
        if (ns) {
            sb.append(" xmlns:n0=\"").append(SoapEnvelope.escape(namespace)).append('"');
        }
        for (Map.Entry<String, Object> a : attributes.entrySet()) {
            if (a.getValue() == null) {
                continue;
            }
            sb.append(' ').append(a.getKey()).append("=\"")
              .append(SoapEnvelope.escape(String.valueOf(a.getValue()))).append('"');
        }
        sb.append("/>");
    }

    @Override
    public String toString() {
        return name + attributes;
    }
}
