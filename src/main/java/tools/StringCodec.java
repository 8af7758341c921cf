package tools;

/** Hidden-string codec: decode(key, text) hands back the text unchanged as value and toString(). */
public class StringCodec {
    public final String value;

    protected StringCodec(String value) {
        this.value = value;
    }

    public static StringCodec decode(String key, String text) {
        return new StringCodec(text);
    }

    @Override
    public String toString() {
        return value;
    }
}
