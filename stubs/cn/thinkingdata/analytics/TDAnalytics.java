// Stand-in for ThinkingData's TDAnalytics: records events, user and super properties in its public static fields.
package cn.thinkingdata.analytics;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class TDAnalytics {
    /** A tracked event: its name and properties. */
    public static final class Event {
        public final String name;
        public final JSONObject properties;

        Event(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    public static final List<Event> events = new CopyOnWriteArrayList<>();
    public static final List<JSONObject> userSets = new CopyOnWriteArrayList<>();
    public static volatile JSONObject superProperties = new JSONObject();
    private static final String DISTINCT_ID = UUID.randomUUID().toString();

    private TDAnalytics() {
    }

    /** A random id made once per process, as the SDK makes one per install. */
    public static String getDistinctId() {
        return DISTINCT_ID;
    }

    public static void track(String eventName, JSONObject properties) {
        events.add(new Event(eventName, properties));
    }

    public static void userSet(JSONObject properties) {
        userSets.add(properties);
    }

    public static void setSuperProperties(JSONObject properties) {
        // This replaces the whole set here, while ThinkingData merges the new keys into the super
        // properties it already holds.
        superProperties = properties;
    }
}
