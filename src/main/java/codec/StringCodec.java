package codec;

/** The connected screen's name for tools.StringCodec; mode is the codec's mode flag. */
public class StringCodec extends tools.StringCodec {
    public static int mode = 0;

    protected StringCodec(String value) {
        super(value);
    }
}
