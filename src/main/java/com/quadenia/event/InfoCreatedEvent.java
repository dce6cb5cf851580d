package com.quadenia.event;

/**
 * EventBus event: a job post was created; the project's post list reloads.
 */
public class InfoCreatedEvent {

    public final boolean succeeded;

    public InfoCreatedEvent(boolean succeeded) {
        this.succeeded = succeeded;
    }
}
