package com.quadenia.event;

/**
 * EventBus event: the project detail was reloaded; the project content tab redraws.
 */
public class ProjectContentRefreshEvent {

    public final boolean succeeded;

    public ProjectContentRefreshEvent(boolean succeeded) {
        this.succeeded = succeeded;
    }
}
