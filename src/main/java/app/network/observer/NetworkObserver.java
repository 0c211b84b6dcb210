/*
 * Holds process-wide connectivity state in static fields: a shared list of NetworkStateListener
 * objects and a connected flag. The static block creates the list and logs once when the class is
 * first loaded.
 */
package app.network.observer;

import android.util.Log;

import java.util.ArrayList;

public final class NetworkObserver {

    public static final NetworkObserver instance = null;

    public static final ArrayList<NetworkStateListener> listeners;
    public static boolean connected;
    public static final String TAG = "b";

    static {
        listeners = new ArrayList<NetworkStateListener>();
        Log.d(NetworkObserver.TAG, "network-observer>> init block call");
    }

}
