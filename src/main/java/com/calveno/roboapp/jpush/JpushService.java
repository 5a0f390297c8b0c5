package com.calveno.roboapp.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 推送消息
 */
public class JpushService extends JCommonService {
}
