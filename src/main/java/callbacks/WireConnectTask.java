package callbacks;

import com.wireguard.config.BadConfigException;
import com.wireguard.config.Config;
import helper.VpnHelper;

/** Builds the parsed WireGuard config and brings the tunnel up (it reports "UP" on "connectionStateWire"). */
public final class WireConnectTask implements Runnable {
    private final Config.Builder configBuilder;

    public WireConnectTask(Config.Builder configBuilder) {
        this.configBuilder = configBuilder;
    }

    @Override
    public void run() {
        try {
            VpnHelper.wireBackend.setState(VpnHelper.wireTunnel, 2, configBuilder.build());
        } catch (BadConfigException e) {
            VpnHelper.pendingConnect = false;
            e.printStackTrace();
        }
    }
}
