/*
 * Forwards start results and runtime errors to a remote IStartKitCallback and tags each start
 * result with the session's device path. A preset result other than -1 replaces whatever result
 * the listener is given, so the start outcome reported can be fixed when the adapter is built.
 */
package serialport.proxy;

import android.os.RemoteException;

import com.dalmelia.serialport.IStartKitCallback;
import com.dalmelia.serialport.log.SerialLog;

import serialport.callback.StartStatusListener;

import java.util.Map;

public final class KitCallbackAdapter implements StartStatusListener {
    public final IStartKitCallback callback;
    public final int fixedResult;
    public final Map.Entry<String, PortRegistry.PortSession> entry;

    public KitCallbackAdapter(IStartKitCallback callback,
                              int fixedResult,
                              Map.Entry<String, PortRegistry.PortSession> entry) {
        this.callback = callback;
        this.fixedResult = fixedResult;
        this.entry = entry;
    }

    @Override
    public void onRuntimeError(int code) {
        try {
            // A RemoteException from the remote side is logged and swallowed here, so it never
            // reaches the caller.
            callback.onRuntimeError(code);
        } catch (RemoteException e) {
            SerialLog.INSTANCE.e("SerialPortProxyImpl", "串口组件出现AIDL异常");
        }
    }

    @Override
    public void onStartResult(int result) {
        try {
            // -1 means no preset result, so the reported one is passed on
            result = fixedResult != -1 ? fixedResult : result;
            // The entry's key is the device path the session was stored under in PortRegistry.
            callback.onStartKitResult(result, entry.getKey());
        } catch (RemoteException e) {
            SerialLog.INSTANCE.e("SerialPortProxyImpl", "串口组件出现AIDL异常");
        }
    }
}
