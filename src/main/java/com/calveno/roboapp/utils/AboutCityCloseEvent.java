/*
 * Event object carrying one immutable int fixed at construction.
 */
package com.calveno.roboapp.utils;

/**
 * 地区选择完成后发出的 EventBus 事件，国家、省/州页面收到后关闭自己
 */
public class AboutCityCloseEvent {
    public final int type;

    public AboutCityCloseEvent(int type) {
        this.type = type;
    }
}
