package unnamed;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.net.InetAddress;
import java.util.ArrayList;

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

/**
 * The service's callback on the physical networks (INTERNET, NOT_VPN), registered with the
 * generation it was made for. Each event goes into the service's network monitor as a
 * TaggedNetwork: a network that appeared or changed with its description (traits, DNS servers),
 * a lost one as a NetworkEvent. The first event of a quiet queue starts the drain on the command
 * executor (ServiceTask kind 1), which hands the batch to LambdaDispatcher kind 21.
 */
public final class UnderlayNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final MyCoopVpnService service;
    public final long generation;

    public UnderlayNetworkCallback(MyCoopVpnService service, long generation) {
        this.service = service;
        this.generation = generation;
    }

    @Override
    public final void onAvailable(Network network) {
        ConnectivityManager cm = this.service.getSystemService(ConnectivityManager.class);
        if (cm == null) {
            return;
        }
        try {
            changed(network, cm.getNetworkCapabilities(network), cm.getLinkProperties(network));
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        ConnectivityManager cm = this.service.getSystemService(ConnectivityManager.class);
        if (cm == null) {
            return;
        }
        try {
            changed(network, capabilities, cm.getLinkProperties(network));
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        ConnectivityManager cm = this.service.getSystemService(ConnectivityManager.class);
        if (cm == null) {
            return;
        }
        try {
            changed(network, cm.getNetworkCapabilities(network), linkProperties);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onLost(Network network) {
        enqueue(new TaggedNetwork(this.generation, network, new NetworkEvent(network)));
    }

    /**
     * Describes the network as readNetworkSnapshot does; a network whose capabilities or link
     * properties are already gone gives no event (its loss follows).
     */
    private void changed(Network network, NetworkCapabilities capabilities, LinkProperties linkProperties) {
        if (capabilities == null || linkProperties == null) {
            return;
        }
        ArrayList dnsAddresses = new ArrayList();
        for (InetAddress address : linkProperties.getDnsServers()) {
            String host = address.getHostAddress();
            if (host != null && !host.trim().isEmpty()) {
                dnsAddresses.add(host);
            }
        }
        // 4 is NetworkCapabilities.TRANSPORT_VPN
        NetworkEntry entry = new NetworkEntry(network, network.toString(), this.service.classifyNetwork(capabilities),
                dnsAddresses, capabilities.hasTransport(4));
        enqueue(new TaggedNetwork(this.generation, network, entry));
    }

    private void enqueue(TaggedNetwork event) {
        MyCoopVpnService service = this.service;
        NetworkMonitor monitor = service.networkMonitor;
        boolean startDrain = false;
        synchronized (monitor.lock) {
            ((RingDeque) monitor.pending).addLast(event);
            if (!monitor.draining) {
                monitor.draining = true;
                startDrain = true;
            }
        }
        if (startDrain) {
            try {
                service.commandExecutor.execute(new ServiceTask(service, 1));
            } catch (Throwable rejected) {
                // The executor is shut down (the service is being destroyed): nothing drains.
                synchronized (monitor.lock) {
                    monitor.draining = false;
                }
            }
        }
    }
}
