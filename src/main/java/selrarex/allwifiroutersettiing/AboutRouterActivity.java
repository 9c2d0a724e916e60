/*
 * Shows the details of the current Wi-Fi connection: status, network name, IP and MAC address,
 * link speed, both DNS servers, netmask and fixed router login fields. onCreate binds the views
 * into static fields, and the static getCurrentSsid reads the connectivity and Wi-Fi managers and
 * writes its results straight into those fields. The read runs on every onResume and again 300 ms
 * after the refresh button is tapped. The settings button opens the system Wi-Fi settings screen,
 * and the back button goes through onBackPressed.
 */
package selrarex.allwifiroutersettiing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AboutRouterActivity extends AppCompatActivity {

    LinearLayout network,login;
    ImageView wifisetting,refresh;
    private String TAG;
    /**
     * These views are static so that the static getCurrentSsid can write to them, which means
     * onCreate must assign them before any call to it.
     */
    public static TextView wifiname, ipaddress, macaddress, wifispeed, dns1, dns2, mask, wifistatus,routerid,routerpass;
    /**
     * Holds the formatted first DHCP DNS server from the last connected read with a non-empty
     * SSID, and stays null until such a read happens.
     */
    public static String routerAddress = null;
    private ImageView back;

    @SuppressLint({"ResourceAsColor", "WrongConstant"})
    public static String getCurrentSsid(Context context) {
        String ssid = null;
        ConnectivityManager cm = (ConnectivityManager)  context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo =  cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // When disconnected, only the status line changes, so the other fields keep whatever the
        // last connected read put there.
        if (networkInfo.isConnected())
        {
            final  WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            // If connected but the info is missing or the SSID is empty, nothing is updated and
            // null is returned.
            if (connectionInfo != null && !TextUtils.isEmpty(connectionInfo.getSSID())) {
                ssid = connectionInfo.getSSID();

                DhcpInfo dhcp = wifiManager.getDhcpInfo();
                // formatIpAddress turns the packed int address from DhcpInfo into dotted-quad
                // text.
                routerAddress = Formatter.formatIpAddress(dhcp.dns1);


                wifistatus.setText("Connected");
                wifistatus.setTextColor(Color.parseColor("#2baf2b"));
                // a UTF-8 SSID is reported wrapped in quotes, other forms are not
                wifiname.setText(ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")
                        ? ssid.substring(1,ssid.length()-1) : ssid);
                ipaddress.setText(Formatter.formatIpAddress(connectionInfo.getIpAddress()));
                macaddress.setText(connectionInfo.getMacAddress());
                // getLinkSpeed reports megabits per second, so 54 is shown as "54 Mbps".
                wifispeed.setText(connectionInfo.getLinkSpeed() + " Mbps");
                // Each of these three lines calls getDhcpInfo again instead of reusing the dhcp
                // value read above.
                dns1.setText(Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns1));
                dns2.setText(Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns2));
                mask.setText(Formatter.formatIpAddress(wifiManager.getDhcpInfo().netmask));
                routerid.setText("admin");
                routerpass.setText("admin");
            }
        } else {
            wifistatus.setText("Disconnect");
            wifistatus.setTextColor(Color.parseColor("#f90000"));

        }
        return ssid;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // Reading on each resume updates the screen after the user comes back from the Wi-Fi
        // settings screen.
        getCurrentSsid(this);
        super.onResume();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_router);

        getWindow().setFlags(WindowManager
                .LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // All these bindings must happen here, before onResume, because onResume calls
        // getCurrentSsid, which writes to the static views.
        network= findViewById(R.id.network);
        login=findViewById(R.id.login);
        wifisetting = findViewById(R.id.wifisetting);
        refresh = findViewById(R.id.refresh);
        wifiname = findViewById(R.id.wifiname);
        ipaddress = findViewById(R.id.ipaddress);
        macaddress = findViewById(R.id.macaddress);
        wifispeed = findViewById(R.id.wifispeed);
        dns1 = findViewById(R.id.dns1);
        dns2 = findViewById(R.id.dns2);
        mask = findViewById(R.id.mask);
        wifistatus= findViewById(R.id.wifistatus);
        routerid= findViewById(R.id.routerid);
        routerpass= findViewById(R.id.routerpass);

        wifisetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });

        refresh.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"RestrictedApi", "WrongConstant"})
            @Override
            public void onClick(View view) {
                // Refresh hides the controls and shows them again 300 ms later, with the Wi-Fi
                // state read again.
                wifisetting.setVisibility(View.INVISIBLE);
                refresh.setVisibility(View.INVISIBLE);
                network.setVisibility(View.GONE);
                login.setVisibility(View.GONE);
                // A Handler created on the main thread runs its Runnable there, so the views can
                // be touched safely after the 300 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @SuppressLint({"RestrictedApi", "WrongConstant"})
                    @Override
                    public void run() {
                        wifisetting.setVisibility(View.VISIBLE);
                        refresh.setVisibility(View.VISIBLE);
                        network.setVisibility(View.VISIBLE);
                        login.setVisibility(View.VISIBLE);
                        getCurrentSsid(AboutRouterActivity.this);
                    }
                },300);

            }
        });

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
