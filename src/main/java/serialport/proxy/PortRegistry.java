package serialport.proxy;

import com.dalmelia.serialport.SerialportConfigBean;
import com.dalmelia.serialport.SerialportSocket;
import com.dalmelia.serialport.bean.AbstractDealBean;

import java.util.HashMap;

/**
 * Non-static inner PortSession means each session can only be created through a PortRegistry
 * instance.
 */
public final class PortRegistry {
    public final HashMap<String, PortSession> sessions = new HashMap<String, PortSession>();

    public final class PortSession {
        public SerialportSocket socket;
        public SerialSender sender;
        public SerialReceiver receiver;
        public AbstractDealBean dealBean;
        public SerialportConfigBean config;
    }
}
