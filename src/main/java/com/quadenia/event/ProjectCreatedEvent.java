package com.quadenia.event;

/**
 * EventBus event: a project was created; the project list reloads.
 */
public class ProjectCreatedEvent {

    public final boolean succeeded;

    public ProjectCreatedEvent(boolean succeeded) {
        this.succeeded = succeeded;
    }
}
