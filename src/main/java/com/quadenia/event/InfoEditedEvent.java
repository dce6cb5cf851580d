package com.quadenia.event;

/**
 * EventBus event: a job post was edited; the project's post list reloads.
 */
public class InfoEditedEvent {

    public final boolean succeeded;

    public InfoEditedEvent(boolean succeeded) {
        this.succeeded = succeeded;
    }
}
