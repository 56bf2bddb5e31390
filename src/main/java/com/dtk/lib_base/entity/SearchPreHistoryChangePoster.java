package com.dtk.lib_base.entity;

/**
 * EventBus event: the search history has changed (a keyword recorded, or the history cleared).
 */
public class SearchPreHistoryChangePoster {

    /**
     * Kept as given; the event's arrival already says the history changed.
     */
    private final boolean change;

    public SearchPreHistoryChangePoster(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
