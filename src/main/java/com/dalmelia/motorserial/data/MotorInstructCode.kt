/*
 * Holds integer command codes grouped by device area. MotorSendBean writes a cmd as the single
 * byte at index 6, and MotorReceiverBean reads cmd back from that index. Several names share one
 * value, so a received cmd cannot be told apart between them by value alone. Values range from 1
 * to 229 and mix decimal and hex literals.
 */
package com.dalmelia.motorserial.data

object MotorInstructCode {
    /**
     * Same value as INSTRUCT_GET_VERSION.
     */
    const val INSTRUCT_GET_FIRMWARE_INFO = 1
    /*集装相关指令*/
    const val INSTRUCT_TARE = 17
    /**
     * The V2 variant uses its own code, 29, not a value next to 17.
     */
    const val INSTRUCT_TARE_V2 = 29
    const val INSTRUCT_GET_MODULE_STATUS = 22
    /**
     * 0x19 is 25, which sits between the decimal codes 24 and 26 below.
     */
    const val INSTRUCT_GET_LOCK_STATUS = 0x19

    const val INSTRUCT_ADJUST = 18

    const val INSTRUCT_MERGE_LAND = 160
    const val INSTRUCT_SPLIT_LAND = 162
    const val INSTRUCT_CHANGE_ADDRESS = 161
    const val INSTRUCT_RESET_ALL_LANE = 165

    const val INSTRUCT_READ_WEIGHT = 16
    const val INSTRUCT_READ_WEIGHT_MULTI = 21
    const val INSTRUCT_GET_ELE_INFO = 71
    const val INSTRUCT_GET_VERSION = 1
    const val INSTRUCT_NOTIFY_WEIGHT_ERROR = 20 //上报重量异常
    const val INSTRUCT_MEMBER_CARD = 19 //接收被掌门卡刷卡事件
    /*射频盒相关指令*/
    const val INSTRUCT_INQUIRE_ONE_LOCK_STATE = 81 //查询指定门锁状态
    /**
     * 82 is also the value of INSTRUCT_ICT_AGE_SATISFY, so a received 82 matches both names.
     */
    const val INSTRUCT_INQUIRE_ALL_LOCK_STATE = 82 //查询所有门锁状态
    /*ICT相关指令*/
    const val INSTRUCT_ICT_AGE_SET = 84 //年龄识别模块插入电源或复位后设置年龄指令
    const val INSTRUCT_ICT_AGE_ERROR = 83 //执行器发出识别失败通知指令
    const val INSTRUCT_ICT_AGE_SATISFY = 82 //通知执行器下发产品出货指令
    const val INSTRUCT_ICT_SYNC_TIME = 85 //更新时间同步指令
    /**
     * 100 is also INSTRUCT_UPGRADE_FINISH_V2.
     */
    const val INSTRUCT_INQUIRE_PICK_UP = 100
    const val INSTRUCT_OPEN_PICK_UP_LOCK = 101

    /*访问主板指令*/
    const val INSTRUCT_NOTIFY_LOCK_STATUS = 24 //室内主机点击进仓->点击出货按钮，后台发指令主板开锁，主板返回门锁状态的时候
    const val INSTRUCT_UNLOCK = 23 //主机锁开门(按钮选择开锁)

    const val INSTRUCT_INQUIRE_ONE_CHANNEL = 2  //查询单个通道状态
    const val INSTRUCT_INQUIRE_ALL_CHANNEL = 3  //查询所有通道状态
    const val INSTRUCT_NOTIFY_ERROR_AFTER_UNLOCK = 26 //后台发指令给主板，不管开锁成功还是失败，都发送错误状态给Chaweimi平板
    const val INSTRUCT_RETURN_BOOK = 32
    const val INSTRUCT_GO_BACK_LAYER_SHIPMENT = 34 //图书回空
    const val INSTRUCT_GO_BACK_SHIPMENT = 35 //图书回空
    const val INSTRUCT_RESET_DOOR = 36
    /**
     * Shares 39 with INSTRUCT_SHIPMENTS_ROBOT.
     */
    const val INSTRUCT_INQUIRE_SHIPMENT = 39
    const val INSTRUCT_SHIPMENTS_ROBOT = 39
    const val INSTRUCT_SHIPMENTS = 40 //图书出货
    /**
     * Shares 42 with INSTRUCT_XY_RESET.
     */
    const val INSTRUCT_SHIPMENTS_LIFT = 42  /*XY升降取货*/
    const val INSTRUCT_XY_RESET = 42//8层复位
    const val INSTRUCT_XY_SENSORS_PER_LAYER = 52 //查询层感应光耦状态
    const val INSTRUCT_XY_INFRARED_SENSOR = 53//查询所有红外光耦状态

    /*8层复位或出货后清零*/
    const val INSTRUCT_XY_RESET_WHEN_SHIPMENT = 56 //清零指定地址的计数
    /**
     * At 6, this falls between the channel codes 2 and 3 and the other low codes.
     */
    const val INSTRUCT_XY_IDLE_MOVE = 6 //空闲位置移动，不上报多余状态
    const val INSTRUCT_XY_SET_COUNT = 55 //设置指定地址的计数值

    /**
     * The upgrade codes run 96 launch, 97 ready, 98 in progress, 99 finish, which is not the order
     * they are declared in.
     */
    const val INSTRUCT_UPGRADE_LAUNCH = 96//固件升级
    const val INSTRUCT_UPGRADE_ING = 98
    const val INSTRUCT_UPGRADE_READY = 97
    const val INSTRUCT_UPGRADE_FINISH = 99 //可接上面一个指令执行
    const val INSTRUCT_UPGRADE_FINISH_V2 = 100 //可接上面一个指令执行
    const val INSTRUCT_UPDATE_CTRL_TO_2020 = 102 // 控制板升级到2020稳定版本

    /*纸币币清分机相关指令*/
    const val INSTRUCT_PAPER_COIN_RESET = 112 //复位
    /**
     * The bill and coin codes run from 112 to 127. 122 and 126 are unused here.
     */
    const val INSTRUCT_PAPER_COIN_COLLECT_MONEY_REPORT = 113
    const val INSTRUCT_PAPER_FIND_MONEY = 114
    const val INSTRUCT_PAPER_REFUND_REPORT = 115
    const val INSTRUCT_PAPER_COIN_SWITCH_ON_OFF = 116
    const val INSTRUCT_PAPER_COIN_READ_MONEY = 117
    const val INSTRUCT_PAPER_COIN_SET_DENOMINATION = 118
    const val INSTRUCT_COIN_READ_INFO = 119
    const val INSTRUCT_PAPER_READ_INFO = 120
    const val INSTRUCT_PAPER_COIN_ERROR_REPORT = 121
    const val INSTRUCT_PAPER_COIN_CONFIG = 123
    const val INSTRUCT_PAPER_COIN_READ_PAPER_CHANGE_INFO = 124
    const val INSTRUCT_PAPER_COIN_READ_TYPES_NUM = 125
    const val INSTRUCT_PAPER_COIN_MDB = 127

    /*缺货上传指令*/
    const val INSTRUCT_UPLOAD_ERROR = 224 /*升降机解释指令*/
    const val INSTRUCT_UPLOAD_LOCK = 225/*门锁解释指令*/
    const val INSTRUCT_RESET_CTRL_IDLE = 229

    /*罐装加热指令*/
    const val INSTRUCT_GET_TEMPLATE = 65  /*读取模板信息*/
    const val INSTRUCT_HEAT_GLASS = 66  /*加热*/
    const val INSTRUCT_CTL_LED = 67  /*LED控制*/
    const val INSTRUCT_GET_ALL_DEVICE_STATUS = 68  /*获取所有状态*/
    const val INSTRUCT_GET_FLASH_STATUS = 69  /*获取闪存状态*/
    const val INSTRUCT_EMPTY_BATTERY = 70
    const val INSTRUCT_CTL_TEMP = 74
    const val INSTRUCT_FACTORY_RESET = 75  /*恢复出厂设置*/
    /*超声波指令*/
    const val INSTRUCT_UPS = 79

    const val INSTRUCT_BRIGHTNESS_ADJUSTMENT = 78

    /*人体红外指令*/
    const val INSTRUCT_INFRARED_SET = 72   /*红外设置*/
    const val INSTRUCT_INFRARED_CHECK = 73   /*查询状态*/


    /*指静脉 上报*/
    const val INSTRUCT_RFID_UNLOCK = 0x56 /*身份识别成功*/
    const val INSTRUCT_RFID_INFRARED = 0x57

    /*费率相关*/
    const val INSTRUCT_SET_ELE_PRICE = 0x90   /*设置费率指令*/
    const val INSTRUCT_SET_WORD_ELE_PRICE = 0x91   /*设置费率指令*/
    const val INSTRUCT_SET_WORD_ELE_PRICE2 = 0x92   /*设置费率指令*/

    /*纳雅支付相关指令*/
    const val INSTRUCT_NAYAX_INFO = 0x81   /*询问纳雅模块信息*/
    const val INSTRUCT_NAYAX_SEND_PRICE = 0x82   /*发送金额设置指令*/
    const val INSTRUCT_NAYAX_CANCEL = 0x83   /*退出COM3 取消支付*/
    const val INSTRUCT_NAYAX_AGREE_PAY = 0x84   /*单据授权 p-ready 进入 p-busy 准备出货*/
    const val INSTRUCT_NAYAX_REFUSED = 0x85   /*中断交易*/
    const val INSTRUCT_NAYAX_END = 0x86   /*借书流程结束*/
    const val INSTRUCT_NAYAX_OUT_GOOD_RESULT = 0x87   /*工控机发送出货结果*/
    const val INSTRUCT_NAYAX_RUFUND_RESULT = 0x88   /*工控机发送退款结果*/
    const val INSTRUCT_NAYAX_READ_CARD = 0x89   /*工控机发送读卡器状态*/
    const val INSTRUCT_NAYAX_SEND_PRICE_END = 0x8A   /*取消发送费率指令*/
}
