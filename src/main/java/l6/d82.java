package l6;

import helper.VpnHelper;

/** Resolves a short config reference to the full config stored under it ("" when missing). */
public final class d82 {
    public static String a(String reference) {
        if (reference == null || reference.isEmpty()) {
            return "";
        }
        return VpnHelper.protectDb.getString(reference);
    }
}
