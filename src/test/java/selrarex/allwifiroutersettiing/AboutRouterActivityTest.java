/*
 * Robolectric tests for the router-info screen. setWifi fills the shadowed connectivity and Wi-Fi
 * services with one fixed network. Each test starts AboutRouterActivity before or after that call,
 * then checks the text views, the status colour, the refresh cycle or one of two navigation
 * controls. wifistatus and routerAddress are static fields of the activity, so the assertions read
 * them off the class rather than the instance.
 */
package selrarex.allwifiroutersettiing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.net.InetAddress;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class AboutRouterActivityTest {

    /**
     * Packs four octets with the first in the lowest byte, as DhcpInfo stores IPv4 addresses:
     * ip(192, 168, 1, 1) puts 192 in bits 0–7 and 1 in bits 24–31.
     */
    private static int ip(int a, int b, int c, int d) {
        return a | b << 8 | c << 16 | d << 24;
    }

    /**
     * Only the network state depends on the flag, so a disconnected network still reports the same
     * SSID, addresses and speed.
     */
    private static void setWifi(boolean connected) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        // DetailedState.valueOf(state.name()) maps the state by name, which works because both
        // enums have CONNECTED and DISCONNECTED.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state));
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home Net");
        shadowOf(info).setMacAddress("02:11:22:33:44:55");
        shadowOf(info).setLinkSpeed(72);
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(wm).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.dns1 = ip(192, 168, 1, 1);
        dhcp.dns2 = ip(8, 8, 4, 4);
        dhcp.netmask = ip(255, 255, 255, 0);
        shadowOf(wm).setDhcpInfo(dhcp);
    }

    private static String text(AboutRouterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The expected strings fix the display formats: link speed 72 becomes "72 Mbps", the DHCP
     * integers become dotted decimal, "connected" shows in green #2baf2b, and both login fields
     * show "admin".
     */
    private static void assertConnected(AboutRouterActivity activity) {
        assertEquals("Connected", text(activity, R.id.wifistatus));
        assertEquals(Color.parseColor("#2baf2b"), AboutRouterActivity.wifistatus.getCurrentTextColor());
        assertEquals("Home Net", text(activity, R.id.wifiname));
        assertEquals("192.168.1.23", text(activity, R.id.ipaddress));
        assertEquals("02:11:22:33:44:55", text(activity, R.id.macaddress));
        assertEquals("72 Mbps", text(activity, R.id.wifispeed));
        assertEquals("192.168.1.1", text(activity, R.id.dns1));
        assertEquals("8.8.4.4", text(activity, R.id.dns2));
        assertEquals("255.255.255.0", text(activity, R.id.mask));
        assertEquals("admin", text(activity, R.id.routerid));
        assertEquals("admin", text(activity, R.id.routerpass));
        // The router address is expected to equal the dns1 value set in setWifi.
        assertEquals("192.168.1.1", AboutRouterActivity.routerAddress);
    }

    @Test
    public void connectedWifiShowsItsDetails() throws Exception {
        setWifi(true);
        assertConnected(Robolectric.setupActivity(AboutRouterActivity.class));
    }

    @Test
    public void lostConnectionShowsDisconnectAndKeepsTheLastDetails() throws Exception {
        setWifi(true);
        // setup drives create, start and resume while the network is connected.
        ActivityController<AboutRouterActivity> controller = Robolectric.buildActivity(AboutRouterActivity.class).setup();
        setWifi(false);
        // The pause and resume cycle is what lets the activity see the dropped link. After it, the
        // status turns red (#f90000) and reads "Disconnect", while the name and IP keep the
        // connected values.
        controller.pause().resume();
        AboutRouterActivity activity = controller.get();
        assertEquals("Disconnect", text(activity, R.id.wifistatus));
        assertEquals(Color.parseColor("#f90000"), AboutRouterActivity.wifistatus.getCurrentTextColor());
        assertEquals("Home Net", text(activity, R.id.wifiname));
        assertEquals("192.168.1.23", text(activity, R.id.ipaddress));
    }

    @Test
    public void refreshHidesTheScreenAndShowsTheWifiStateAsItIsNow() throws Exception {
        // setWifi is not called first, so the shadows' default state must show "Disconnect".
        AboutRouterActivity activity = Robolectric.setupActivity(AboutRouterActivity.class);
        assertEquals("Disconnect", text(activity, R.id.wifistatus));
        setWifi(true);
        // Right after the click, none of the four controls may be visible.
        activity.findViewById(R.id.refresh).performClick();
        int[] ids = {R.id.wifisetting, R.id.refresh, R.id.network, R.id.login};
        for (int id : ids) assertTrue(activity.findViewById(id).getVisibility() != View.VISIBLE);
        // Advancing the main looper 300 ms must be enough for the refresh to finish: the controls
        // return and the connected details replace the earlier disconnected state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        for (int id : ids) assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        assertConnected(activity);
    }

    @Test
    public void wifiSettingsControlOpensTheSystemWifiSettings() {
        AboutRouterActivity activity = Robolectric.setupActivity(AboutRouterActivity.class);
        activity.findViewById(R.id.wifisetting).performClick();
        // The control must start an intent with the system Wi-Fi settings action. Only the action
        // is checked, not a component.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void backControlClosesTheScreen() {
        AboutRouterActivity activity = Robolectric.setupActivity(AboutRouterActivity.class);
        // The back control must finish the activity rather than start another screen.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
