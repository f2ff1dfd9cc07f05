package com.galralin.cartwash.activity;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 自定义广播接收者，用来接收极光推送中不同的消息和事件
 */
public class PushMessageReceiver  extends JPushMessageReceiver {

}
