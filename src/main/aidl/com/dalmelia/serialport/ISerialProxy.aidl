package com.dalmelia.serialport;

import com.dalmelia.serialport.SerialportConfigBean;
import com.dalmelia.serialport.bean.DealBeanProxy;
import com.dalmelia.serialport.IReceiveCallback;
import com.dalmelia.serialport.IStartKitCallback;

/** The serial service's binder: the kit configures, starts, feeds and stops the ports through it. */
interface ISerialProxy {
    void initSerialportKit(in SerialportConfigBean[] config, in DealBeanProxy dealBean, IReceiveCallback cb);
    void startSerialportKit(IStartKitCallback startCallback);
    int sendData(in byte[] sendData, IReceiveCallback callback, String devicePath, int delayTime);
    void stopSerialportKit();
}
