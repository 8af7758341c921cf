package callbacks;

import helper.VpnHelper;

/** Builds the parsed WireGuard config and brings the tunnel up (it reports "UP" on "connectionStateWire"). */
public final class WireConnectTask implements Runnable {
    private final db.c_2.a_2 configBuilder;

    public WireConnectTask(db.c_2.a_2 configBuilder) {
        this.configBuilder = configBuilder;
    }

    @Override
    public void run() {
        try {
            VpnHelper.wireBackend.b(VpnHelper.wireTunnel, 2, configBuilder.a());
        } catch (db.b_2 e) {
            VpnHelper.pendingConnect = false;
            e.printStackTrace();
        }
    }
}
