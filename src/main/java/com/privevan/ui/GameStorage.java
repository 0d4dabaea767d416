package com.privevan.ui;

import androidx.annotation.Nullable;

import com.privevan.TooltipManager;
import com.privevan.ui.events.data.EventWithTeam;

/**
 * The active game's event and team, kept current by App.updateEvent, and the tooltips of the
 * game once they have been loaded (null until then, and in games without tooltips).
 */
public class GameStorage {
    private EventWithTeam eventWithTeam;
    @Nullable
    private TooltipManager tooltipManager;

    public GameStorage(EventWithTeam eventWithTeam) {
        this.eventWithTeam = eventWithTeam;
    }

    public EventWithTeam getEventWithTeam() {
        return eventWithTeam;
    }

    public void setEventWithTeam(EventWithTeam eventWithTeam) {
        this.eventWithTeam = eventWithTeam;
    }

    @Nullable
    public TooltipManager getTooltipManager() {
        return tooltipManager;
    }

    public void setTooltipManager(@Nullable TooltipManager tooltipManager) {
        this.tooltipManager = tooltipManager;
    }
}
