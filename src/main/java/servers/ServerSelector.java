/*
 * Moves the selected server one step along the JSON list stored in AppSettings.db under "servers",
 * wrapping to the start. The current entry is the first whose "id" equals the "aWQ=" preference.
 * The entry after it has its fields copied into the "bmV0d29ya3M=" preferences, and its "protocol"
 * is written into AppSettings.db.
 */
package servers;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import common.AppSettings;
import de.gallafen.free.App;

/** Moves the selected server (prefs "bmV0d29ya3M=") to the next one of the stored server list. */
public final class ServerSelector {
    public static void selectNext() {
        try {
            JSONArray list = new JSONArray(AppSettings.db.getString("servers"));
            // An empty list returns before either store is touched.
            if (list.length() == 0) {
                return;
            }
            SharedPreferences prefs = App.instance.getSharedPreferences("bmV0d29ya3M=", Context.MODE_PRIVATE);
            String currentId = prefs.getString("aWQ=", "");
            // Stays 0 when no id matches, so a blank or unknown current id selects the first
            // entry. With three entries and a match at index 2, (2 + 1) % 3 wraps to 0.
            int next = 0;
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).optString("id").equals(currentId)) {
                    next = (i + 1) % list.length();
                    break;
                }
            }
            JSONObject server = list.getJSONObject(next);
            prefs.edit()
                    .putString("Y2l0eQ==", server.optString("city"))
                    .putString("Y291bnRyeQ==", server.optString("country"))
                    .putString("aW1hZ2U=", server.optString("image"))
                    .putString("aWQ=", server.optString("id"))
                    .putString("ZmlsZQ==", server.optString("file"))
                    .putString("YW5n", server.optString("ang"))
                    .putString("U1NM", server.optString("ssl"))
                    .putString("dXNlcm5hbWU=", server.optString("username"))
                    .putString("cGFzc3dvcmQ=", server.optString("password"))
                    .putString("c2VydmVycw==", server.optString("servers"))
                    .apply();
            AppSettings.db.putString("protocol", server.optString("protocol"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
