// A small stand-in for the SOAP client library (ksoap2), written from its caller
// (mrw.com.roadwarrior.WebServClient): only what that caller uses, doing real SOAP 1.1 work.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * A SOAP 1.1 envelope: writes the request document around the outgoing body and reads the
 * reply document, handing the first element of its Body to {@link #readBody(Element)}.
 */
public class SoapEnvelope {

    /** SOAP 1.1, the only version this stand-in speaks. */
    public static final int VER11 = 110;

    /** Namespace of the SOAP 1.1 Envelope, Body and Fault elements. */
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;

    /** What is sent: the request object. */
    public Object bodyOut;

    /** What was received: set from the reply's Body. */
    public Object bodyIn;

    /** Parse errors are thrown, not also printed. */
    private static final ErrorHandler QUIET = new ErrorHandler() {
        public void warning(SAXParseException e) {
        }

        public void error(SAXParseException e) throws SAXException {
            throw e;
        }

        public void fatalError(SAXParseException e) throws SAXException {
            throw e;
        }
    };

    public SoapEnvelope(int version) {
        if (version != VER11) {
            throw new IllegalArgumentException("only SOAP 1.1 (VER11) is supported, not " + version);
        }
        this.version = version;
    }

    /** The whole request document, UTF-8 XML. */
    public String toXml() {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<soapenv:Envelope xmlns:soapenv=\"").append(ENV).append("\">");
        sb.append("<soapenv:Body>");
        writeBody(sb);
        sb.append("</soapenv:Body>");
        sb.append("</soapenv:Envelope>");
        return sb.toString();
    }

    /** Writes the content of Body; subclasses know how to write their request objects. */
    protected void writeBody(StringBuilder sb) {
        if (bodyOut != null) {
            throw new IllegalStateException("cannot write body of type " + bodyOut.getClass().getName());
        }
    }

    /**
     * Reads a reply document. A Fault in the Body is thrown as a {@link SoapFault}; any other
     * first Body element goes to {@link #readBody(Element)}.
     */
    public void parse(InputStream in) throws IOException {
        bodyIn = null;
        Document doc;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setExpandEntityReferences(false);
            try {
                // Replies carry no DTD; refuse one where the parser allows saying so.
                f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException | RuntimeException ignored) {
                // this parser does not know the feature
            }
            DocumentBuilder b = f.newDocumentBuilder();
            b.setErrorHandler(QUIET);
            doc = b.parse(in);
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("unreadable SOAP reply: " + e.getMessage(), e);
        }
        Element envelope = doc.getDocumentElement();
        if (!isSoap(envelope, "Envelope")) {
            throw new IOException("reply is not a SOAP 1.1 Envelope: <" + envelope.getNodeName() + ">");
        }
        Element body = null;
        for (Element e = firstChildElement(envelope); e != null; e = nextElement(e)) {
            if (isSoap(e, "Body")) {
                body = e;
                break;
            }
        }
        if (body == null) {
            throw new IOException("SOAP reply has no Body");
        }
        Element first = firstChildElement(body);
        if (first == null) {
            throw new IOException("SOAP reply has an empty Body");
        }
        if (isSoap(first, "Fault")) {
            throw new SoapFault(childText(first, "faultcode"), childText(first, "faultstring"));
        }
        readBody(first);
    }

    /** Takes the first element of the reply's Body (not a Fault). */
    protected void readBody(Element response) throws IOException {
        bodyIn = response;
    }

    private static boolean isSoap(Element e, String localName) {
        return ENV.equals(e.getNamespaceURI()) && localName.equals(e.getLocalName());
    }

    /** Text of the child element with that local name (faultcode and faultstring are unqualified). */
    private static String childText(Element parent, String localName) {
        for (Element e = firstChildElement(parent); e != null; e = nextElement(e)) {
            if (localName.equals(e.getLocalName())) {
                return e.getTextContent().trim();
            }
        }
        return null;
    }

    public static Element firstChildElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        return null;
    }

    private static Element nextElement(Node node) {
        for (Node n = node.getNextSibling(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        return null;
    }

    /** Escapes text for an XML attribute value or element content. */
    public static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                // kept as references so attribute-value normalisation does not turn them into spaces
                case '\t': sb.append("&#9;"); break;
                case '\n': sb.append("&#10;"); break;
                case '\r': sb.append("&#13;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
