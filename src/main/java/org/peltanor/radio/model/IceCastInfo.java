/*
 * Nested holder for the path icestats.source.title in Icecast status data.
 */
package org.peltanor.radio.model;

public class IceCastInfo {
    public IceStats icestats;

    public class IceStats {
        public IceSource source;

        public class IceSource {
            public String title;
        }

    }
}
