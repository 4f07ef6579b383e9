package nl.evnerix.passpoint;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ValueCallback;

import com.getcapacitor.BridgeActivity;

// PassPoint shell op de Capacitor bridge: logt op een paar momenten na de start
// wat de pagina ziet van Capacitor en de BLE-plugin.
public class MainActivity extends BridgeActivity {

    private static final String TAG = "CAPTEST";
    // Probe-uitdrukking (expressie): geef platform-info van de paginawereld terug.
    private static final String PROBE_JS =
        "(function(){try{return JSON.stringify({"
        + "url: location.href,"
        + "cap: !!window.Capacitor,"
        + "native: !!(window.Capacitor && window.Capacitor.isNativePlatform && window.Capacitor.isNativePlatform()),"
        + "ble: !!(window.Capacitor && window.Capacitor.Plugins && window.Capacitor.Plugins.BluetoothLe),"
        + "plugins: (window.Capacitor && window.Capacitor.Plugins) ? Object.keys(window.Capacitor.Plugins).join(',') : '',"
        + "swController: !!(navigator.serviceWorker && navigator.serviceWorker.controller),"
        + "webBluetooth: (typeof navigator.bluetooth),"
        + "ua: navigator.userAgent.indexOf('PassPointShell') >= 0"
        + "});}catch(e){return 'ERR ' + e.message;}})()";
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onStart() {
        super.onStart();
        // Probes op verschillende momenten na de start (6s, 15s en 30s).
        probe(6000);
        // onStart runs on every return to the foreground, so each return schedules three more
        // probes; onStop cancels those still pending.
        probe(15000);
        probe(30000);
    }

    @Override
    public void onStop() {
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    private void probe(long delayMs) {
        // Post on the main looper because the WebView may only be used on the UI thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The callback gets the result JSON-encoded, so the stringified object arrives
                    // as a quoted, escaped string. Script errors come back as an "ERR" string, not
                    // as an exception here.
                    getBridge().getWebView().evaluateJavascript(PROBE_JS, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String result) {
                            Log.i(TAG, "probe: " + result);
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "probe mislukt: " + e.getMessage());
                }
            }
        }, delayMs);
    }
}
