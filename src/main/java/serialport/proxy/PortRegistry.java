/*
 * Keeps one session per serial port device path and drives the lifecycle of each. Init builds the
 * sessions and their sockets. Start connects each socket, and SessionStarter then creates the
 * sender and receiver threads. Send enqueues data on a session's sender, and stop halts the
 * threads, disconnects and empties the map. The calls depend on that order: a send returns 1045
 * until the port's connect callback has set its sender. The same plain HashMap is read and changed
 * by every method.
 */
package serialport.proxy;

import com.dalmelia.serialport.IReceiveCallback;
import com.dalmelia.serialport.IStartKitCallback;
import com.dalmelia.serialport.SerialportConfigBean;
import com.dalmelia.serialport.SerialportSocket;
import com.dalmelia.serialport.bean.AbstractDealBean;
import com.dalmelia.serialport.bean.QueueDataBean;
import com.dalmelia.serialport.log.SerialLog;

import java.util.HashMap;
import java.util.Map;

public final class PortRegistry {
    public final HashMap<String, PortSession> sessions = new HashMap<String, PortSession>();

    public final class PortSession {
        public SerialportSocket socket;
        public SerialSender sender;
        public SerialReceiver receiver;
        public AbstractDealBean dealBean;
        public SerialportConfigBean config;
    }

    /**
     * One session a configured port, keyed by its device path; every port shares the deal bean.
     */
    public void initSerialportProxy(SerialportConfigBean[] configBean, AbstractDealBean abstractDealBean) {
        for (SerialportConfigBean config : configBean) {
            PortSession session = new PortSession();
            session.config = config;
            session.dealBean = abstractDealBean;
            session.socket = new SerialportSocket();
            session.socket.init(config.getSerialPortDevice(), config.getSerialPortRate(),
                    config.getSerialPortFlag(), config.getSerialPortParity());
            // A second config with the same device path replaces the earlier session in the map,
            // although that earlier socket was already initialised.
            sessions.put(config.getSerialPortDevice(), session);
        }
    }

    /**
     * Opens each port; SessionStarter starts its sender and receiver and reports the result.
     */
    public void startSerialportProxy(IStartKitCallback callback) {
        SerialLog.INSTANCE.i("SerialPortProxyImpl", "独立进程启动串口组件开始");
        for (Map.Entry<String, PortSession> entry : sessions.entrySet()) {
            // Each session gets its own SessionStarter, and its sender and receiver stay null
            // until SessionStarter.onResult runs.
            entry.getValue().socket.connect(new SessionStarter(entry.getValue(), entry, callback));
        }
    }

    /**
     * Queues the data on that port's sender: 0 when queued, 1045 when the port is not started.
     */
    public int serialportProxySendData(byte[] data, IReceiveCallback receiveCallback, String devicePath, int delayTime) {
        PortSession session = sessions.get(devicePath);
        // Null data is rejected with the same code as an unknown or not-yet-started port, so
        // callers cannot tell these cases apart.
        if (session == null || session.sender == null || data == null) {
            SerialLog.INSTANCE.w("SerialPortProxyImpl", "串口【" + devicePath + "】未启动");
            return 1045;
        }
        QueueDataBean bean = new QueueDataBean();
        bean.setCallback(receiveCallback);
        bean.setData(data);
        bean.setDelayTime(delayTime);
        // This only enqueues the data, so a return of 0 does not mean the bytes have been written.
        session.sender.getPendingQueue().add(bean);
        return 0;
    }

    /**
     * Ends every port's threads, closes its socket and forgets the sessions.
     */
    public void stopSerialportProxy() {
        for (PortSession session : sessions.values()) {
            // The sender and receiver are still null if connect never reported a result, which is
            // why each is checked.
            if (session.sender != null) session.sender.setRunning(false);
            if (session.receiver != null) session.receiver.setRunning(false);
            session.socket.disconnect();
        }
        // After clearing, sends return 1045 and a start has nothing to connect until init runs
        // again.
        sessions.clear();
        SerialLog.INSTANCE.i("SerialPortProxyImpl", "串口组件已停止");
    }
}
