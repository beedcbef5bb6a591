/*
 * Reacts to a port's connect result by building that session's sender and receiver and starting
 * both on new threads. The connect result is handed to a KitCallbackAdapter as its preset result,
 * so the sender reports through it.
 */
package serialport.proxy;

import com.dalmelia.serialport.IStartKitCallback;
import com.dalmelia.serialport.SerialportSocket;
import com.dalmelia.serialport.log.SerialLog;

import java.util.Map;

public final class SessionStarter implements SerialportSocket.ConnectCallback {
    public final PortRegistry.PortSession session;
    public final Map.Entry<String, PortRegistry.PortSession> entry;
    public final IStartKitCallback callback;

    @Override
    public void onResult(int result) {
        session.sender = new SerialSender(
                entry.getKey(),
                session.socket,
                new KitCallbackAdapter(
                        callback,
                        result,
                        entry
                )
        );
        session.receiver = new SerialReceiver(
                session.socket,
                session.dealBean,
                session.config
        );
        // The receiver is started before the sender, and both are built whatever the connect
        // result was.
        new Thread(session.receiver).start();
        new Thread(session.sender).start();
        SerialLog.INSTANCE.i("SerialPortProxyImpl", "独立进程启动串口组件结束");
    }

    public SessionStarter(PortRegistry.PortSession session,
                          Map.Entry<String, PortRegistry.PortSession> entry,
                          IStartKitCallback callback) {
        this.session = session;
        this.entry = entry;
        this.callback = callback;
    }
}
