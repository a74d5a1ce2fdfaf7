/*
 * Event carrying the favorite channels in their new order; FavoriteList rebuilds and persists its
 * id list from these channels.
 */
package org.peltanor.radio.events;

import java.util.List;

import org.peltanor.radio.model.Channel;

public class FavoriteListReorderedEvent {
    public List<Channel> channels;

    public FavoriteListReorderedEvent(List<Channel> channels) {
        this.channels = channels;
    }
}
