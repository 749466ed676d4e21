package com.mellevan.shoppingguide.page.brand.bean;

/**
 * 倒计时时间到的通知
 */

public class CountdownTimerFinishEvent {
}
