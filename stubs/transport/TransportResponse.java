// Stand-in for an internal type of Google DataTransport (CCT backend) that the merged class app.folder.MultiTaskWrapper names in
// one of its library roles; no job of the app reaches those roles. Only the members it uses.
package transport;

public class TransportResponse {
    public final int code;
    public final java.net.URL redirect;
    public final long waitMillis;

    public TransportResponse(int code, java.net.URL redirect, long waitMillis) {
        this.code = code;
        this.redirect = redirect;
        this.waitMillis = waitMillis;
    }
}
