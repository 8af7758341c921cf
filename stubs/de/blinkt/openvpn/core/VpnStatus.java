package de.blinkt.openvpn.core;

import java.util.LinkedList;

/** Stand-in for the OpenVPN engine's status holder: current level and state listeners. */
public final class VpnStatus {
    public static final LinkedList<StateListener> stateListeners = new LinkedList<>();
    public static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;

    /** Stand-in for the OpenVPN engine's state listener. */
    public interface StateListener {
        void updateState(String state, ConnectionStatus level);
    }

    /** Whether a tunnel is starting or up. */
    public static boolean isVPNActive() {
        return lastLevel != ConnectionStatus.LEVEL_NOTCONNECTED;
    }

    public static void updateStateString(String state, ConnectionStatus level) {
        lastLevel = level;
        for (StateListener listener : new LinkedList<>(stateListeners)) {
            listener.updateState(state, level);
        }
    }
}
