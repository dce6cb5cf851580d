package com.quadenia.event;

/**
 * EventBus event: the Pusher connection is up and the private channel is subscribed, so
 * listeners may bind their channel events now.
 */
public class PusherConnectedSubscribedEvent {
}
