/*
 * Callback that receives the new connectivity state as a boolean.
 */
package app.network.observer;

public interface NetworkStateListener {

    void onConnectivityChanged(boolean isConnected);

}
