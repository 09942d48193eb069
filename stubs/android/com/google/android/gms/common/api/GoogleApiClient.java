// Stand-in for the Play services API client (stubs/, see README). The real client needs the Play
// services app, which is absent here: this one connects at once and serves LocationServices from
// the platform LocationManager.
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        /**
         * The listener is dropped in this stub, unlike Play services, which keeps it to report a
         * failed connection.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(Object api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final List<LocationListener> listeners = new ArrayList<>();
    private boolean connected;

    private GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public LocationManager getLocationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Fixes go to the listener until disconnect(). */
    public void addLocationListener(LocationListener listener, long interval) {
        getLocationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0, listener, context.getMainLooper());
        listeners.add(listener);
    }

    public void connect() {
        if (connected)
            return;
        connected = true;
        // Callbacks run at once, inside connect(), with a null hint; in Play services connect()
        // returns first and onConnected comes later.
        for (ConnectionCallbacks callback : callbacks)
            callback.onConnected(null);
    }

    public void disconnect() {
        for (LocationListener listener : listeners)
            getLocationManager().removeUpdates(listener);
        listeners.clear();
        connected = false;
    }
}
