/*
 * Contract for keeping influence records and their id set. It also covers saving string settings,
 * narrowing Influence lists by a channel name, and recording a weighted event that reports back
 * through a callback; each implementation chooses the storage.
 */
package app.influence;

import app.push.EventCallback;

import app.push.tracking.model.Influence;

import java.util.List;
import java.util.Set;

public interface InfluenceStore {

    void addInfluence(InfluenceRecord influence);

    void updateInfluence(InfluenceRecord influence);

    Set<String> getInfluenceIds();

    void removeInfluence(InfluenceRecord influence);

    void setInfluenceIds(Set<String> ids);

    void saveSetting(String key, String value);

    List<Influence> filterInfluences(String channel, List<Influence> influenceRoutes);

    List<InfluenceRecord> getInfluences();

    void recordInfluenceEvent(String event, int weight, InfluenceRecord record, EventCallback callback);
}
