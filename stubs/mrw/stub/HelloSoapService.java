// A stand-in for the SOAP 1.1 "Hello" web service that WebServClient calls (the real one runs on
// another machine, at http://192.168.2.104:8080/WebApp/services/Hello). It runs on this machine,
// bound to 127.0.0.1, and uses JDK classes (and the SOAP stand-in's escaping).
//
//   mvn compile
//   java -cp target/classes mrw.stub.HelloSoapService [port]      (port defaults to 8080)
//
// then start the app with -Dwebserv.url=http://127.0.0.1:8080/WebApp/services/Hello?wsdl
package mrw.stub;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import org.ksoap2.SoapEnvelope;

/**
 * Answers the operation {@code sayHello} (namespace {@code http://ws.webapp.org}) with
 * {@code sayHelloResponse/return} = "Hello, " + the request element's {@code Name} attribute;
 * any other operation, or a request it cannot read, gets HTTP 500 with a SOAP Fault.
 */
public final class HelloSoapService {

    public static final String PATH = "/WebApp/services/Hello";
    public static final String NAMESPACE = "http://ws.webapp.org";
    public static final int DEFAULT_PORT = 8080;

    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    private static HttpServer server;

    private HelloSoapService() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        int bound = start(port);
        System.out.println("HelloSoapService: listening on http://127.0.0.1:" + bound + PATH);
    }

    /**
     * Starts the service on 127.0.0.1 (port 0 picks a free port) and returns the port it is
     * bound to. Starting it again while it runs returns the running port.
     */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext(PATH, HelloSoapService::handle);
        s.start();
        server = s;
        return s.getAddress().getPort();
    }

    /** Stops the service if it runs. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The service's URL as WebServClient names it, for the given port. */
    public static String url(int port) {
        return "http://127.0.0.1:" + port + PATH + "?wsdl";
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                ex.getResponseHeaders().set("Allow", "POST");
                send(ex, 405, "text/plain; charset=utf-8", "SOAP requests are POSTed\n");
                return;
            }
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            Element op;
            try {
                op = operation(body);
            } catch (Exception e) {
                fault(ex, "Client", "cannot read the SOAP request: " + e.getMessage());
                return;
            }
            String name = op.getLocalName();
            System.out.println("HelloSoapService: " + name + " (SOAPAction "
                    + ex.getRequestHeaders().getFirst("SOAPAction") + ")");
            if ("sayHello".equals(name) && NAMESPACE.equals(op.getNamespaceURI())) {
                if (!op.hasAttribute("Name")) {
                    fault(ex, "Client", "sayHello needs a Name attribute");
                    return;
                }
                String greeting = "Hello, " + op.getAttribute("Name");
                send(ex, 200, "text/xml; charset=utf-8",
                        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                        + "<soapenv:Envelope xmlns:soapenv=\"" + ENV + "\">"
                        + "<soapenv:Body>"
                        + "<ns:sayHelloResponse xmlns:ns=\"" + NAMESPACE + "\">"
                        + "<ns:return>" + SoapEnvelope.escape(greeting) + "</ns:return>"
                        + "</ns:sayHelloResponse>"
                        + "</soapenv:Body>"
                        + "</soapenv:Envelope>");
            } else {
                fault(ex, "Client", "unknown operation {" + op.getNamespaceURI() + "}" + name);
            }
        } finally {
            ex.close();
        }
    }

    /** The first element of the request's Body. */
    private static Element operation(byte[] body) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setExpandEntityReferences(false);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder b = f.newDocumentBuilder();
        b.setErrorHandler(new ErrorHandler() {  // parse errors are thrown, not also printed
            public void warning(SAXParseException e) {
            }

            public void error(SAXParseException e) throws SAXException {
                throw e;
            }

            public void fatalError(SAXParseException e) throws SAXException {
                throw e;
            }
        });
        Document doc = b.parse(new ByteArrayInputStream(body));
        Element env = doc.getDocumentElement();
        if (!ENV.equals(env.getNamespaceURI()) || !"Envelope".equals(env.getLocalName())) {
            throw new IOException("not a SOAP 1.1 Envelope");
        }
        for (Element e = firstElement(env.getFirstChild()); e != null; e = firstElement(e.getNextSibling())) {
            if (ENV.equals(e.getNamespaceURI()) && "Body".equals(e.getLocalName())) {
                Element op = firstElement(e.getFirstChild());
                if (op == null) {
                    throw new IOException("empty Body");
                }
                return op;
            }
        }
        throw new IOException("no Body");
    }

    private static Element firstElement(Node n) {
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    private static void fault(HttpExchange ex, String code, String message) throws IOException {
        System.out.println("HelloSoapService: fault: " + message);
        send(ex, 500, "text/xml; charset=utf-8",
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<soapenv:Envelope xmlns:soapenv=\"" + ENV + "\">"
                + "<soapenv:Body>"
                + "<soapenv:Fault>"
                + "<faultcode>soapenv:" + code + "</faultcode>"
                + "<faultstring>" + SoapEnvelope.escape(message) + "</faultstring>"
                + "</soapenv:Fault>"
                + "</soapenv:Body>"
                + "</soapenv:Envelope>");
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
