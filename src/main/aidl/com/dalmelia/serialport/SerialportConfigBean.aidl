package com.dalmelia.serialport;

parcelable SerialportConfigBean;
