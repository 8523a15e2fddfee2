package backend;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tests only: state of the backend replacement that no endpoint sets or shows. A payment is one:
 * nothing in the backend replacement subscribes a provider.
 */
public final class TestAccess {
    private TestAccess() {
    }

    /**
     * The provider with that phone pays a month, as the real server records it: a running
     * subscription (offers go through) and its financial record.
     */
    public static void paid(BackendServer server, String phone) {
        Store store = server.store;
        synchronized (store) {
            Store.User provider = store.byPhone(phone);
            Instant from = Instant.now(), to = from.plus(30, ChronoUnit.DAYS);
            Store.Financial record = new Store.Financial();
            record.providerId = provider.id;
            record.view = Store.map("id", store.next("financial"), "type", "monthly", "price", "25", "currency", "USD",
                    "from_date", Store.ISO.format(from), "to_date", Store.ISO.format(to));
            store.financials.add(record);
            provider.subscriptionEnd = to;
        }
    }

    /** The position last sent by the user with that phone (auth/upLocation), as "lat,lng". */
    public static String position(BackendServer server, String phone) {
        synchronized (server.store) {
            Store.User user = server.store.byPhone(phone);
            return user.lat + "," + user.lng;
        }
    }

    /** The issues sent with auth/issue, oldest first. */
    public static List<Map<String, Object>> issues(BackendServer server) {
        synchronized (server.store) {
            return new ArrayList<>(server.store.issues);
        }
    }
}
