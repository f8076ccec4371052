package text;

/**
 * Starts the text that the quiz screens read aloud: the question followed by the first label
 * (e.g. ". Option A: "). Five names, one body.
 */
public final class TextBuilder {

    private TextBuilder() {
    }

    /** A builder holding a followed by b. */
    public static StringBuilder create(String a, String b) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        return sb;
    }

    public static StringBuilder builderOf(String a, String b) {
        return create(a, b);
    }

    public static StringBuilder begin(String a, String b) {
        return create(a, b);
    }

    public static StringBuilder start(String a, String b) {
        return create(a, b);
    }

    public static StringBuilder startWith(String a, String b) {
        return create(a, b);
    }
}
