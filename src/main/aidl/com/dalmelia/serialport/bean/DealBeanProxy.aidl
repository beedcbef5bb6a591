package com.dalmelia.serialport.bean;

parcelable DealBeanProxy;
