package text;

/** String search helper of the playlist search: whether text holds the query. */
public final class StringSearch {
    private StringSearch() {
    }

    public static boolean contains(String text, String query) {
        return text.contains(query);
    }
}
