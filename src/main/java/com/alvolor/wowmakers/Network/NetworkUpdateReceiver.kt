/*
 * Turns connectivity broadcasts into the shared NetworkObserver state and callbacks. On each
 * broadcast the receiver writes the connection flag first, then passes the same stored value to
 * every registered listener. Listeners therefore see a status that is already in
 * NetworkObserver.connected when they are called.
 */
package com.alvolor.wowmakers.Network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log

import app.network.observer.NetworkObserver

class NetworkUpdateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d(TAG, "network-observer>> onReceive: status")
        // Stores the state the broadcast reports and notifies every registered observer
        Log.d("b", "network-observer>> setStatus : setting data and notifying all")
        // The extra reports the absence of a connection, so it is inverted: an extra of true gives
        // false, while a missing extra or a null intent gives true.
        NetworkObserver.connected = intent?.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false) != true
        Log.d("b", "network-observer>> notifyObservers : notifying all observer " + NetworkObserver.listeners.size)
        // Every listener receives the value just stored, not a value read again per listener.
        for (observer in NetworkObserver.listeners) {
            observer.onConnectivityChanged(NetworkObserver.connected)
            Log.d("b", "network-observer>> notifyObservers")
        }
    }

    companion object {

        val TAG = NetworkUpdateReceiver::class.java
                .simpleName
    }
}
