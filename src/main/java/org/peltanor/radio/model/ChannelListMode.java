/*
 * Enum choosing whether the channel list shows all channels or only favorites.
 */
package org.peltanor.radio.model;

public enum ChannelListMode {
    ALL, FAVORITES
}
