package de.telsalia.free.Tool;

import android.content.Context;
import android.content.SharedPreferences;

import de.gallafen.free.App;

/**
 * The app's key-value store, shared by both main screens and the connected screen. Missing keys
 * read as false, 0 or "".
 */
public final class ProtectDb {
    private SharedPreferences prefs() {
        return App.instance.getSharedPreferences("protect_db", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** The OpenVPN profile of the selected server, as the server selection stored it. */
    public String getConfig() {
        return App.instance.getSharedPreferences("bmV0d29ya3M=", Context.MODE_PRIVATE).getString("ZmlsZQ==", "");
    }

    public String qD7aJWEZzj9d3KRXgnjmRa5gfuAHDKq7H4eQqxbqTLnFNVEQk9VP3hw4256UcbQUchhfaKneg7HMLYQMDeuKKxug285KUwCcYp2jXrHS5B6M7HtkPwFjUb8hFMH5sjqGV6NYGAQdDpFFhAX7JmjhzFtBs8FLqbkgQHsN2m84xUQneTGqj5FDt8ssXSk8Cwes6VHksnPZDx5JjeHzTmdsUKKQqPfq9tJduPLyvVKUAqQsv7L6mA5t62R2YWN2kpSf() {
        return getConfig();
    }

    /** The key that the connected screen's stored data is read with. */
    public String getProtectedData() {
        return getString("protected_data");
    }
}
