package com.dalmelia.serialport;

/** Hands each frame that the service's deal bean cuts out back to the kit. */
interface IReceiveCallback {
    void onReceiveData(in byte[] recData, String devicePath);
}
