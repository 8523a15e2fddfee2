// Backend replacement (stubs/backend): the app's REST server and FCM can't be had here. One entry of the
// outbound push log that stands in for FCM: nothing is sent, the push is only recorded.
package backend;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A push the real server would have sent through FCM: to one user (userId, with the device token
 * that user last sent) or to a topic (userId 0). data is the FCM data payload: notification_type,
 * order_id, status, status_name, title, body (chat pushes carry chat_id and sender_id instead of
 * the order keys).
 */
public final class Push {
    public final long userId;
    public final String topic;
    public final String deviceToken;
    public final Map<String, String> data;
    public final String createdAt;

    Push(long userId, String topic, String deviceToken, Map<String, String> data, String createdAt) {
        this.userId = userId;
        this.topic = topic;
        this.deviceToken = deviceToken;
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
        this.createdAt = createdAt;
    }

    public String type() {
        return data.get("notification_type");
    }

    @Override
    public String toString() {
        return "Push{to=" + (topic != null ? "topic " + topic : "user " + userId) + ", data=" + data + '}';
    }
}
