/*
 * Service subclass whose init hook only passes the port configs and deal bean on to the shared
 * SerialPortProxy singleton.
 */
package com.dalmelia.annuorebot

import com.dalmelia.serialport.AbstractSerialPortService
import com.dalmelia.serialport.SerialPortProxy
import com.dalmelia.serialport.SerialportConfigBean
import com.dalmelia.serialport.bean.AbstractDealBean

class SolneTraSerialPortService : AbstractSerialPortService() {

    override fun init(configBean: Array<SerialportConfigBean>, abstractDealBean: AbstractDealBean) {
        SerialPortProxy.instance.initSerialportProxy(configBean,abstractDealBean)
    }

}
