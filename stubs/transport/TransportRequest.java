// Stand-in for an internal type of Google DataTransport (CCT backend) that the merged class app.folder.MultiTaskWrapper names in
// one of its library roles; no job of the app reaches those roles. Only the members it uses.
package transport;

public class TransportRequest {
    public java.net.URL url;
    public String apiKey;
    public Object body;
}
