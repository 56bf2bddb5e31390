package com.elmerix.shoppingguide.page.brand.bean;

/**
 * Posted (EventBus) when a brand sale's countdown reaches zero.
 */
public class CountdownTimerFinishEvent {
}
