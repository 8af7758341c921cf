package servers;

import helper.VpnHelper;

/** Resolves a short config reference to the full config stored under it ("" when missing). */
public final class ConfigResolver {
    public static String resolve(String reference) {
        if (reference == null || reference.isEmpty()) {
            return "";
        }
        return VpnHelper.protectDb.getString(reference);
    }
}
