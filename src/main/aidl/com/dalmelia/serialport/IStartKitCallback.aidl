package com.dalmelia.serialport;

/** Start result of each configured port (-1 or 1 success) and later runtime error codes. */
interface IStartKitCallback {
    void onStartKitResult(int errorCode, String devicePath);
    void onRuntimeError(int eventCode);
}
