/*
 * Runs a bound serial-port service over AIDL on the client side. Call initSerialportKitImpl first
 * to set the beans, then startSerialportKitImpl, which stores the configs and callbacks and leaves
 * the binding to the subclass. When onServiceConnected fires, the proxy is set and the service is
 * initialised and started. Replies return through callbackStub and are parsed into the shared
 * mReceiverBean. A null mProxy means the kit is not connected.
 */
package com.dalmelia.serialport.kit

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException

import com.dalmelia.serialport.IReceiveCallback
import com.dalmelia.serialport.ISerialProxy
import com.dalmelia.serialport.IStartKitCallback
import com.dalmelia.serialport.SerialportConfigBean
import com.dalmelia.serialport.bean.AbstractDealBean
import com.dalmelia.serialport.bean.DealBeanProxy
import com.dalmelia.serialport.bean.ReceiverBean
import com.dalmelia.serialport.callback.ISerialportResponseCallback
import com.dalmelia.serialport.log.SerialLog

import kotlin.system.exitProcess

/**
 * @description: 对外使用门门面类的实现类
 */

abstract class AbstractSerialPortKitImpl internal constructor(childTAG: String) {
    private val TAG = "SerialportKitImpl-$childTAG"

    /**
     * 下行反馈包装bean
     */
    lateinit var mReceiverBean: ReceiverBean;
    /**
     * 下行数据反馈转化类
     */
    lateinit var abstractDealBean: AbstractDealBean;
    /**
     * 下行数据反馈接口
     */
    private var mResponseCallback: ISerialportResponseCallback? = null;

    /**
     * aidl进程间中间桥代理对象
     */
    private var mProxy: ISerialProxy? = null

    /**
     * 串口配置包装bean数组
     */
    lateinit var mSerialportConfigBean: Array<SerialportConfigBean>;

    /**
     * 启动SerialportBinder的回调
     */
    private var callback: IStartKitCallback? = null

    /**
     * 通过服务端传递返回的IReceiveCallback
     */
    var callbackStub: IReceiveCallback.Stub = object : IReceiveCallback.Stub() {
        // Empty data is dropped. A missing response callback is only logged, so the bytes are
        // still parsed but nothing is delivered.
        override fun onReceiveData(recData: ByteArray, devicePath: String) {
            if (recData.size == 0) {
                SerialLog.d(TAG, "收到数据为空")
                return
            }
            if (mResponseCallback == null) {
                SerialLog.i(TAG, "回调函数未初始化")
            }
            // The same mReceiverBean is reused for every frame, so a listener that keeps it will
            // see it overwritten by the next reply.
            if (mReceiverBean.toProtocolBean(recData)) {
                mResponseCallback?.onResponse(mReceiverBean, devicePath);
            }
        }
    }


    /**
     * 初始化串口组件
     */
    open fun initSerialportKitImpl(receiverBean: ReceiverBean, abstractDealBean: AbstractDealBean) {
        SerialLog.i(TAG, "初始化串口组件开始")
        mReceiverBean = receiverBean;
        this.abstractDealBean = abstractDealBean;
        SerialLog.i(TAG, "初始化串口组件结束")
    }

    abstract fun startAndBindService(context: Context)

    /**
     * 启动串口组件
     */
    open fun startSerialportKitImpl(context: Context, startKitCallback: IStartKitCallback,
                                    configBean: Array<SerialportConfigBean>,
                                    responseCallback: ISerialportResponseCallback?) {
        SerialLog.i(TAG, "启动串口组件开始")
        // If a proxy already exists, the start callback is answered at once with code 1 and
        // nothing is rebound.
        if (mProxy != null) {
            SerialLog.w(TAG, "串口组件已启动")
            try {
                startKitCallback.onStartKitResult(1, "");
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            return
        }
        mSerialportConfigBean = configBean;
        callback = startKitCallback;
        mResponseCallback = responseCallback;
        startAndBindService(context);
    }

    /**
     * 停止串口组件
     */
    open fun stopSerialportKitImpl(context: Context) {
        SerialLog.i(TAG, "停止串口组件开始")

        if (mProxy == null) {
            SerialLog.w(TAG, "串口组件未启动")
            return
        }

        // If stopSerialportKit throws, the unbind is skipped and mProxy stays set, so a later stop
        // call runs again.
        try {
            mProxy?.stopSerialportKit();

            if (mProxy != null) {
                context.unbindService(serviceConnection);
                mProxy = null;
            }
            SerialLog.i(TAG, "停止串口组件结束")
        } catch (e: RemoteException) {
            SerialLog.e(TAG, "停止串口组件失败，需要重启进程")
        }
    }

    /**
     * Sends to devicePath, or to the first config's device when devicePath is null; that case
     * needs a non-empty config array. Returns 1045 when there is no connection, 1044 when the
     * remote call fails, and otherwise the service's own result.
     */
    open fun serialPortImplSendData(data: ByteArray, receiveCallback: IReceiveCallback?, delayTime: Int = 50, devicePath:String?): Int {

        val proxy = mProxy
        if (proxy == null) {
            SerialLog.w(TAG, "串口组件未启动")
            return 1045;
        }

        return try {
            proxy.sendData(data, receiveCallback, devicePath?:mSerialportConfigBean[0].serialPortDevice, delayTime);
        } catch (e: RemoteException) {
            SerialLog.e(TAG, "发送串口数据失败，需重启进程")
            1044
        }
    }

    //定义绑定serviceConnection
    var serviceConnection: ServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            SerialLog.i(TAG, "onServiceConnected()...服务启动成功")
            //这里需要将IBinder对象进行转型得到一个ISerialProxy对象
            mProxy = ISerialProxy.Stub.asInterface(iBinder);
            try {
                mProxy?.initSerialportKit(mSerialportConfigBean,DealBeanProxy(abstractDealBean), callbackStub)
                mProxy?.startSerialportKit(callback);
                SerialLog.i(TAG, "启动串口组件结束")
            } catch (e: RemoteException) {
                SerialLog.e(TAG, "启动AIDL进程异常，启动串口组件失败");
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            SerialLog.e(TAG, "onServiceDisconnected()...服务断开连接");
            // Losing the service ends the whole process with exit code 0; no reconnect is
            // attempted.
            exitProcess(0);
        }
    }
}
