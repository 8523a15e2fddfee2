// Backend replacement (stubs/backend): the app's REST server can't be had here. One entry of its
// outbound push log; Store sends each push through the FCM stand-in as it logs it.
package backend;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A push to one user (userId), sent through FCM to the device token that user last sent. data is
 * the FCM data payload: notification_type, order_id, status, status_name, title, body (chat pushes
 * carry chat_id and sender_id instead of the order keys).
 */
public final class Push {
    public final long userId;
    public final String deviceToken;
    public final Map<String, String> data;
    public final String createdAt;

    Push(long userId, String deviceToken, Map<String, String> data, String createdAt) {
        this.userId = userId;
        this.deviceToken = deviceToken;
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
        this.createdAt = createdAt;
    }

    public String type() {
        return data.get("notification_type");
    }

    @Override
    public String toString() {
        return "Push{to=user " + userId + ", data=" + data + '}';
    }
}
