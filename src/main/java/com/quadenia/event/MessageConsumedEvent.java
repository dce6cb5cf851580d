package com.quadenia.event;

/**
 * EventBus event: a message was marked read, so the unread count changed.
 */
public class MessageConsumedEvent {
}
