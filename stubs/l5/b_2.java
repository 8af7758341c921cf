package l5;

/** Stand-in for the ad SDK's native ad under its other obfuscated name. */
public class b_2 extends o5.b_2 {
}
