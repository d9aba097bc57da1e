/*
 * Tracks connectivity changes and forwards them to one callback held in a static field, so every
 * helper instance shares it. registerListener stores the callback and, on Android N and later,
 * registers a NetworkStateCallback with the system ConnectivityManager. That callback turns
 * availability, loss and validated-capability events into STATE_ codes and passes them through
 * dispatchState to getNetState, which maps each code to one of the two onNetworkChange overloads.
 * A BroadcastReceiver acts on the connectivity broadcast only below N. unregisterListener tears
 * down the system callback and clears the shared callback; until it runs, later registrations are
 * refused.
 */
package com.nornelix.daqiandy.utils.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.nornelix.base.utils.LogUtils;
import com.nornelix.daqiandy.app.DqApplication;

/**
 * 监听网络变化
 */
public class NetworkChangeListenHelper {
    /**
     * Receiver for the pre-N connectivity broadcast; unregisterListener unregisters it from the
     * given context only when it is non-null.
     */
    public NetworkChangeBroadcastReceiver receiver;

    /**
     * State codes passed from the network callback into getNetState; STATE_OTHER reaches no
     * listener method, because getNetState's switch has no case for it.
     */
    public static final int STATE_LOST = -1;
    public static final int STATE_CONNECTED = 0;
    public static final int STATE_MOBILE = 1;
    public static final int STATE_WIFI = 2;
    public static final int STATE_OTHER = 3;

    /**
     * Static, so one callback is shared by all instances; a non-null value is what
     * isCallbackRegistered reports and what makes registerListener refuse a second registration.
     */
    public static NetworkChangeCallback listener;

    /**
     * System callback registered on N and later; kept so unregisterListener can hand the same
     * instance back to ConnectivityManager.
     */
    private NetworkStateCallback networkCallback;

    /**
     * Static bridge from the inner callback to the owning instance's getNetState.
     */
    public static void dispatchState(NetworkChangeListenHelper networkChangeListenHelper, int state) {
        networkChangeListenHelper.getNetState(state);
    }

    public static NetworkChangeCallback getListener() {
        return listener;
    }

    public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            LogUtils.log("网络连接了");
            dispatchState(NetworkChangeListenHelper.this, STATE_CONNECTED);
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            LogUtils.log("网络断开了");
            dispatchState(NetworkChangeListenHelper.this, STATE_LOST);
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            // Only validated networks produce a transport event, so an unvalidated capability
            // change dispatches nothing. WiFi is tested before cellular, so a network reporting
            // both transports is reported as WiFi.
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    LogUtils.log("onCapabilitiesChanged==" + "wifi网络已连接");
                    dispatchState(NetworkChangeListenHelper.this, STATE_WIFI);
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    LogUtils.log("onCapabilitiesChanged==" + "移动网络已连接");
                    dispatchState(NetworkChangeListenHelper.this, STATE_MOBILE);
                } else {
                    LogUtils.log("onCapabilitiesChanged==" + "其他网络已连接");
                    // Dispatched, but getNetState drops this code.
                    dispatchState(NetworkChangeListenHelper.this, STATE_OTHER);
                }
            }
        }
    }

    /**
     * Reads the listener at call time, so events arriving after unregisterListener cleared it are
     * dropped. Example: STATE_WIFI calls onNetworkChange(true, false), STATE_MOBILE calls
     * onNetworkChange(false, true), and STATE_CONNECTED and STATE_LOST call the one-argument
     * overload with true and false.
     */
    public final void getNetState(int state) {
        NetworkChangeCallback listener = getListener();
        if (listener == null) return;
        switch (state) {
            case STATE_CONNECTED:
                listener.onNetworkChange(true);
                break;
            case STATE_LOST:
                listener.onNetworkChange(false);
                break;
            case STATE_WIFI:
                listener.onNetworkChange(true, false);
                break;
            case STATE_MOBILE:
                listener.onNetworkChange(false, true);
                break;
            default:
                break;
        }

    }

    // Android N 之前用的方法
    public static class NetworkChangeBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // On N and later the network callback reports changes, so the broadcast is ignored
            // there and each change is reported only through that callback.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                return;
            }
            if (intent == null) {
                return;
            }
            if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                return;
            }
            NetworkChangeCallback listener = getListener();
            if (listener == null) return;
            // The extra defaults to false, so a broadcast without it is reported as available.
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            listener.onNetworkChange(!noConnectivity);
        }
    }

    /**
     * 是否已注册网络回调
     */
    public boolean isCallbackRegistered() {
        // Checks the static callback, so it returns true while any instance is registered, not
        // only this one.
        return listener != null;
    }

    /**
     * 注册网络监听
     */
    public void registerListener(Context context, NetworkChangeCallback networkChangeListener) {
        // A second call before unregisterListener keeps the first callback and ignores the new
        // one.
        if (isCallbackRegistered()) {
            LogUtils.log("hasRegistNetworkCallback");
            return;
        }
        listener = networkChangeListener;
        // Below N nothing is registered here, so only the broadcast receiver can deliver events,
        // through the stored callback.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // The service is fetched from the application instance rather than from the passed
            // context.
            ConnectivityManager cm = (ConnectivityManager) DqApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // The request adds no capabilities or transports, so the builder's defaults decide
                // which networks are matched.
                NetworkRequest request = new NetworkRequest.Builder()
                        .build();
                networkCallback = new NetworkStateCallback();
                cm.registerNetworkCallback(request, networkCallback);
            }
        }
    }

    /**
     * 取消广播注册监听
     */
    public void unregisterListener(Context context) {
        // The pre-N receiver is unregistered only if one has been assigned.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
        if (networkCallback != null) {
            ConnectivityManager cm = (ConnectivityManager) DqApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                cm.unregisterNetworkCallback(networkCallback);
            }
            // Cleared after unregistering, so a repeat call does not pass the same callback to
            // ConnectivityManager twice.
            networkCallback = null;
        }
        // Clearing the shared callback lets the next registerListener go through.
        listener = null;
    }

    /**
     * 网络变化回调用户实现网络监听
     */
    public interface NetworkChangeCallback {

        /**
         * 通知网络状态变化
         *
         * @param available true:网络可用；false：网络不可用
         */

        void onNetworkChange(boolean available);

        /**
         * 通知网络状态变化
         *
         * @param isWifi   true: wifi连接
         * @param isMobile true:移动网络连接
         */

        void onNetworkChange(boolean isWifi, boolean isMobile);
    }
}
