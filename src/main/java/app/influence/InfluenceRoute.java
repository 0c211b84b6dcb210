/*
 * Immutable pair of an influence id and the channel it came through, both fixed at construction.
 */
package app.influence;

import app.push.tracking.model.InfluenceChannel;

public class InfluenceRoute {

    public final String influenceId;
    public final InfluenceChannel channel;

    public InfluenceRoute(String influenceId, InfluenceChannel channel) {
        this.influenceId = influenceId;
        this.channel = channel;
    }
}
