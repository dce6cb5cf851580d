package com.quadenia.event;

/**
 * EventBus event: a project was edited; the project detail reloads.
 */
public class ProjectEditedEvent {

    public final boolean succeeded;

    public ProjectEditedEvent(boolean succeeded) {
        this.succeeded = succeeded;
    }
}
