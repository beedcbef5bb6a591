/* JNI open/close of a serial port for com.dalmelia.serialport.SerialportSocket (libDalmeliaSerialPort). */
#include <jni.h>
#include <fcntl.h>
#include <stdio.h>
#include <string.h>
#include <errno.h>
#include <termios.h>
#include <unistd.h>

static speed_t to_speed(jint rate)
{
    switch (rate) {
    case 50: return B50;
    case 75: return B75;
    case 110: return B110;
    case 134: return B134;
    case 150: return B150;
    case 200: return B200;
    case 300: return B300;
    case 600: return B600;
    case 1200: return B1200;
    case 1800: return B1800;
    case 2400: return B2400;
    case 4800: return B4800;
    case 9600: return B9600;
    case 19200: return B19200;
    case 38400: return B38400;
    case 57600: return B57600;
    case 115200: return B115200;
    case 230400: return B230400;
    case 460800: return B460800;
    case 500000: return B500000;
    case 576000: return B576000;
    case 921600: return B921600;
    case 1000000: return B1000000;
    case 1152000: return B1152000;
    case 1500000: return B1500000;
    case 2000000: return B2000000;
    case 2500000: return B2500000;
    case 3000000: return B3000000;
    case 3500000: return B3500000;
    case 4000000: return B4000000;
    default: return (speed_t)-1;
    }
}

JNIEXPORT jobject JNICALL
Java_com_dalmelia_serialport_SerialportSocket_open(JNIEnv *env, jobject thiz, jstring path,
                                                   jint baudRate, jint flags, jint parityCheck)
{
    speed_t speed = to_speed(baudRate);
    struct termios cfg;
    const char *cpath;
    jclass cFd;
    jmethodID ctor;
    jfieldID fdField;
    jobject fdObj;
    int fd;

    if (speed == (speed_t)-1) {
        fprintf(stderr, "SerialPort: invalid baud rate %d\n", (int)baudRate);
        return NULL;
    }
    if (path == NULL)
        return NULL;

    cpath = (*env)->GetStringUTFChars(env, path, NULL);
    if (cpath == NULL)
        return NULL;
    fd = open(cpath, O_RDWR | O_NOCTTY | flags);
    if (fd < 0)
        fprintf(stderr, "SerialPort: open %s: %s\n", cpath, strerror(errno));
    (*env)->ReleaseStringUTFChars(env, path, cpath);
    if (fd < 0)
        return NULL;

    if (tcgetattr(fd, &cfg) != 0) {
        fprintf(stderr, "SerialPort: tcgetattr: %s\n", strerror(errno));
        close(fd);
        return NULL;
    }
    cfmakeraw(&cfg);
    cfsetispeed(&cfg, speed);
    cfsetospeed(&cfg, speed);
    cfg.c_cflag |= CLOCAL | CREAD;
    cfg.c_cflag &= ~(CSIZE | CSTOPB | PARENB | PARODD);
    cfg.c_cflag |= CS8;
    cfg.c_iflag &= ~(INPCK | ISTRIP);
    switch (parityCheck) {
    case 1: /* odd */
        cfg.c_cflag |= PARENB | PARODD;
        cfg.c_iflag |= INPCK;
        break;
    case 2: /* even */
        cfg.c_cflag |= PARENB;
        cfg.c_iflag |= INPCK;
        break;
    default: /* none */
        break;
    }
    cfg.c_cc[VMIN] = 0;
    cfg.c_cc[VTIME] = 0;
    if (tcsetattr(fd, TCSANOW, &cfg) != 0) {
        fprintf(stderr, "SerialPort: tcsetattr: %s\n", strerror(errno));
        close(fd);
        return NULL;
    }

    cFd = (*env)->FindClass(env, "java/io/FileDescriptor");
    if (cFd == NULL) {
        close(fd);
        return NULL;
    }
    ctor = (*env)->GetMethodID(env, cFd, "<init>", "()V");
    fdField = (*env)->GetFieldID(env, cFd, "fd", "I");
    if (ctor == NULL || fdField == NULL) {
        close(fd);
        return NULL;
    }
    fdObj = (*env)->NewObject(env, cFd, ctor);
    if (fdObj == NULL) {
        close(fd);
        return NULL;
    }
    (*env)->SetIntField(env, fdObj, fdField, (jint)fd);
    return fdObj;
}

JNIEXPORT void JNICALL
Java_com_dalmelia_serialport_SerialportSocket_close(JNIEnv *env, jobject thiz)
{
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jclass cFd = (*env)->FindClass(env, "java/io/FileDescriptor");
    jfieldID mFdField, fdField;
    jobject mFd;
    jint fd;

    if (cls == NULL || cFd == NULL)
        return;
    mFdField = (*env)->GetFieldID(env, cls, "mFd", "Ljava/io/FileDescriptor;");
    fdField = (*env)->GetFieldID(env, cFd, "fd", "I");
    if (mFdField == NULL || fdField == NULL)
        return;
    mFd = (*env)->GetObjectField(env, thiz, mFdField);
    if (mFd == NULL)
        return;
    fd = (*env)->GetIntField(env, mFd, fdField);
    if (fd < 0)
        return;
    if (close(fd) != 0)
        fprintf(stderr, "SerialPort: close %d: %s\n", (int)fd, strerror(errno));
    /* mark it closed so the streams on it do not close a reused descriptor number */
    (*env)->SetIntField(env, mFd, fdField, -1);
}
