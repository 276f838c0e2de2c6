// Stand-in for an internal type of Google DataTransport (CCT backend) that the merged class app.folder.MultiTaskWrapper names in
// one of its library roles; no job of the app reaches those roles. Only the members it uses.
package transport;

public class TransportBackend {
    public int readTimeout;
    public DataEncoder dataEncoder;

    public interface DataEncoder {
        void encode(Object body, java.io.Writer writer) throws app.descriptor.EncodingException, java.io.IOException;
    }
}
