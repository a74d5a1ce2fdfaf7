/*
 * Wraps iTunes search results. Both getters answer only when there is exactly one result and
 * otherwise return null. getArtworkUrl swaps 100x100bb for 300x300bb in the URL to ask for a
 * larger image, and a null results list throws.
 */
package org.peltanor.radio.model;

import java.util.List;

/**
 * Retrieve album art from Itunes
 */
public class ItunesResponse {

    public List<ITunesResult> results;


    public String getArtworkUrl() {
        if(results.size() == 1){
            return results.get(0).artworkUrl100.replace("100x100bb","300x300bb");
        }else {
            return null;
        }
    }

    public String getTrackViewUrl() {
        if(results.size() == 1){
            return results.get(0).trackViewUrl;
        }else {
            return null;
        }
    }

}
