package com.flurry.service;

import java.util.UUID;

/** Stand-in for the engine's profile holder: r is the id of the stored profile. */
public final class notificationChannelSocks {
    public static String r = UUID.randomUUID().toString();
}
