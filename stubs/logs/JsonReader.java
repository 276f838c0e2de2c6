// Stand-in for an internal type of Google DataTransport (CCT backend) that the merged class app.folder.MultiTaskWrapper names in
// one of its library roles; no job of the app reaches those roles. Only the members it uses.
package logs;

/** Reads the next-request wait from a CCT response body ({"nextRequestWaitMillis": n}). */
public final class JsonReader {
    public long waitMillis;

    public static JsonReader parse(java.io.Reader reader) throws java.io.IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[1024];
        for (int n; (n = reader.read(buffer)) > 0; ) text.append(buffer, 0, n);
        JsonReader result = new JsonReader();
        try {
            result.waitMillis = new org.json.JSONObject(text.toString()).optLong("nextRequestWaitMillis", 0L);
        } catch (org.json.JSONException e) {
            throw new java.io.IOException(e);
        }
        return result;
    }
}
