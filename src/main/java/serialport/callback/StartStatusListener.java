/*
 * Receives one start outcome code and later runtime error codes.
 */
package serialport.callback;

public interface StartStatusListener {
    void onStartResult(int result);

    void onRuntimeError(int result);
}
