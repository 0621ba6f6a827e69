package com.talvator.smart.massage_event;

/**
 * Posted when the scenes' pictures changed, so the smart page redraws.
 */
public class UpdateScenesEvent {
}
