/*
 * Calls the sayHello operation of a SOAP web service on a background thread and shows either the
 * reply text or the error text in the layout's textView1. onCreate sets the layout before starting
 * the thread, so the view exists when either result is posted back to the UI thread.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServClient extends Activity {

    private final String SOAP_ACTION = "http://org.webapp.ws/sayHello";
    private final String METHOD_NAME = "sayHello";
    private final String NAMESPACE = "http://ws.webapp.org";
    /**
     * The endpoint comes from the "webserv.url" system property, falling back to the built-in
     * address when it is unset.
     */
    private final String URL = System.getProperty("webserv.url", "http://192.168.2.104:8080/WebApp/services/Hello?wsdl");
            
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("=== Android: WebServClient.onCreate(): URL=" + URL);
        setContentView(R.layout.webserv_client);
        
        // The SOAP call blocks on the network, and Android throws NetworkOnMainThreadException for
        // network access on the main thread, so the call runs here.
        Thread networkThread = new Thread(){
            public void run(){
                       
               try{
                    SoapObject request = new SoapObject ( NAMESPACE, METHOD_NAME );
                    // addAttribute puts Name on the request element as an XML attribute, not as a
                    // child parameter element.
                    request.addAttribute("Name", "Android mobile");
                    
                    // VER11 builds a SOAP 1.1 envelope; call sends SOAP_ACTION as its SOAPAction
                    // header.
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.setOutputSoapObject(request);
                    
                    HttpTransportSE httpTransport = new HttpTransportSE(URL);
                    
                    // Blocks until the reply is parsed into the envelope; network errors and
                    // faults throw into the catch.
                    httpTransport.call(SOAP_ACTION, envelope);
                    
                    // The cast expects a primitive reply; any other reply or a fault ends in the
                    // catch, which shows the error in the text view.
                    SoapPrimitive  response1=(SoapPrimitive)envelope.getResponse();
                    
                    // Declared final so the anonymous Runnable can read it.
                    final String str=  response1.toString();
                    
                    System.out.println("=== Android: WebServClient.onCreate(): str="+str);
                    
                    // Views may only be changed on the UI thread, so the text is posted there.
                    runOnUiThread(new Runnable() { 
                         public void run() { 
                          TextView result = (TextView) findViewById(R.id.textView1);
                          result.setText(str);
                         } 
                       }); 
                    
                    
                }catch(Exception e){
                    System.out.println("=== Android: WebServClient.onCreate(): e="+e);
                    e.printStackTrace();
                    // The shown text is "Error: " followed by the exception's toString, which
                    // holds its class name and message.
                    final String err = "Error: " + e;
                    runOnUiThread(new Runnable() {
                         public void run() {
                          TextView result = (TextView) findViewById(R.id.textView1);
                          result.setText(err);
                         }
                       });
                }
            
            }
        };
        // onCreate returns at once; the reply or error reaches the screen later through
        // runOnUiThread.
        networkThread.start();
    }
    
    
}
