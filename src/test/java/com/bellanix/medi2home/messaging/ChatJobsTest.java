/*
 * Robolectric tests of the chat between an order's client and provider: opening it from the order
 * screen, the chats tab, sending text and photos, unread counts, pushes and the call button. State
 * is read straight from Firestore. messages/{userId} holds one entry per conversation, naming the
 * other party and carrying the last message, its date and the unread count. chats/{chatId} holds
 * the list of messages. chatFromOrder presses the order screen's chat button and returns the
 * intent it starts. In that intent, "chats" holds the entry pointing at the provider and
 * "provider_chat" the entry pointing at the client. listening counts the snapshot listeners per
 * messages document by reading FirebaseFirestore's private listeners map.
 */
package com.bellanix.medi2home.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.medi2home.R;
import com.bellanix.medi2home.feature.main.MainActivity;
import com.bellanix.medi2home.feature.main.ui.chats.chat.ChatActivity;
import com.bellanix.medi2home.feature.main.ui.chats.chat.adapter.ChatMessagesAdapter;
import com.bellanix.medi2home.feature.order.OrderActivity;
import com.bellanix.medi2home.models.Chat;
import com.bellanix.medi2home.models.Order;
import com.bellanix.medi2home.services.firebase.chat.ChatFireStore;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backend.Push;

/** The order's chat, the chat list, a conversation, through the Firestore stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends OrderPartiesTest {

    @Test
    public void theClientOpensTheOrdersChatWithOneChatIdOnBothSides() throws Exception {
        // No signIn is made before the chat opens, so it opens under the session acceptedOrder
        // leaves, which the checks below show is the client's.
        Order order = acceptedOrder();
        Intent started = chatFromOrder(order);

        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        Chat mine = (Chat) started.getSerializableExtra("chats"), theirs = (Chat) started.getSerializableExtra("provider_chat");
        assertEquals(id(provider), mine.getTo_id());
        assertEquals("Provider 70000010", mine.getTo_name());
        assertEquals(id(client), theirs.getTo_id());
        assertEquals("CLIENT 70000020", theirs.getTo_name());
        // Both entries carry one chat id, and each user's messages document lists exactly that one
        // conversation, so opening the chat made no duplicate entries.
        assertEquals(mine.getId(), theirs.getId());
        assertEquals(List.of(mine.getId()), chatIds(id(client)));
        assertEquals(List.of(mine.getId()), chatIds(id(provider)));
    }

    /** Either side creates the entries; the other side's later opening reuses them, once. */
    @Test
    public void theProviderCreatesTheChatAndTheClientReusesIt() throws Exception {
        Order order = acceptedOrder();
        signIn(provider);
        Intent byProvider = chatFromOrder(order);
        // The provider's own entry is provider_chat, and its id is the chat id both sides must
        // share.
        String chatId = ((Chat) byProvider.getSerializableExtra("provider_chat")).getId();
        assertEquals(id(provider), ((Chat) byProvider.getSerializableExtra("chats")).getTo_id());
        // In the chat header, the provider sees the client's name.
        assertEquals("CLIENT 70000020", text(launch(ChatActivity.class, byProvider).getRootView().fullName));

        signIn(client);
        Intent byClient = chatFromOrder(order);
        // The client's later opening finds the provider's chat and reuses its id, so no second
        // conversation is added on either side.
        assertEquals(chatId, ((Chat) byClient.getSerializableExtra("chats")).getId());
        assertEquals(List.of(chatId), chatIds(id(client)));
        assertEquals(List.of(chatId), chatIds(id(provider)));
        // Idling runs any late callbacks. If the lookup completed twice, a second ChatActivity
        // would appear here.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("opened once", app().getNextStartedActivity());
    }

    /** Message documents that exist without a messages field are filled in, and the chat opens. */
    @Test
    public void theProviderOpensTheChatOverMessageDocumentsWithoutAList() throws Exception {
        Order order = acceptedOrder();
        // These documents exist but have no messages field, so opening the chat must create the
        // list rather than append to it.
        FirebaseFirestore.getInstance().collection("messages").document(id(provider)).set(Map.of());
        FirebaseFirestore.getInstance().collection("messages").document(id(client)).set(Map.of());
        signIn(provider);
        Intent started = chatFromOrder(order);
        String chatId = ((Chat) started.getSerializableExtra("provider_chat")).getId();
        // Each side ends with exactly one entry, for the chat just made.
        assertEquals(List.of(chatId), chatIds(id(provider)));
        assertEquals(List.of(chatId), chatIds(id(client)));
    }

    /** The order's chat flow listens no more once the chat opens, or once its screen is left before that. */
    @Test
    public void theOrdersChatFlowLeavesNoListenerBehind() throws Exception {
        Order order = acceptedOrder();
        chatFromOrder(order);
        // Once the chat has opened, no listener remains on either user's messages document.
        assertEquals(0, listening(id(provider)) + listening(id(client)));

        signIn(provider);
        ActivityController<OrderActivity> screen = Robolectric.buildActivity(OrderActivity.class,
                new Intent().putExtra("order_id", order.getId())).setup();
        waitFor("the chat button", () -> screen.get().findViewById(R.id.chat) != null);
        // The click starts the chat lookup, and the screen is destroyed straight away, before that
        // lookup finishes.
        screen.get().findViewById(R.id.chat).performClick();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // After the screen is gone, the pending lookup neither starts a chat nor leaves a
        // listener.
        assertNull("no chat after the screen is gone", app().getNextStartedActivity());
        assertEquals(0, listening(id(provider)) + listening(id(client)));
    }

    @Test
    public void theChatsTabListsTheConversationWithItsUnreadCount() throws Exception {
        ChatActivity byClient = launch(ChatActivity.class, chatFromOrder(acceptedOrder()));
        send(byClient, "Hello");

        signIn(provider);
        MainActivity main = launch(MainActivity.class, new Intent());
        // Selecting the chats item in the bottom navigation shows the chat list.
        main.getRootView().appBarMain.navBottomView.setSelectedItemId(R.id.navigation_chat);
        RecyclerView list = waitForRows(main.getWindow().getDecorView(), R.id.chats, 1);
        View row = list.getChildAt(0);
        assertEquals("CLIENT 70000020", text(row, R.id.full_name));
        assertEquals("Hello", text(row, R.id.last_massage));
        // The row shows the stored date string exactly as it is kept in the provider's entry.
        assertEquals(entries(id(provider)).get(0).get("date"), text(row, R.id.data_layout));
        // One unread message gives a count of "1", and the badge view is visible.
        assertEquals("1", text(row, R.id.missing_message_number));
        assertEquals(View.VISIBLE, row.findViewById(R.id.missing_message_number).getVisibility());

        // Tapping the row opens the conversation with the provider's own entry, which points at
        // the client.
        row.findViewById(R.id.background).performClick();
        Intent opened = opens(ChatActivity.class);
        assertEquals(id(client), ((Chat) opened.getSerializableExtra("provider_chat")).getTo_id());

        // The test leaves the chats tab and keeps the list's adapter. A new message from the
        // client then updates Firestore, and the hidden list must keep that same adapter.
        main.getRootView().appBarMain.navBottomView.setSelectedItemId(R.id.navigation_home);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.Adapter<?> left = list.getAdapter();
        // The second message must be sent as the client, so the client's session is restored
        // first.
        signIn(client);
        send(byClient, "Are you there?");
        waitFor("the provider's entry", () -> "Are you there?".equals(entries(id(provider)).get(0).get("msg")));
        assertSame("the left tab's list is not rebuilt", left, list.getAdapter());
    }

    @Test
    public void theClientSendsTextAndAPhotoAndCallsTheProvider() throws Exception {
        ChatActivity chat = launch(ChatActivity.class, chatFromOrder(acceptedOrder()));
        // A message of only spaces is ignored; only the two messages that follow are stored.
        send(chat, "   ");
        send(chat, "Hello");
        chat.getRootView().photo.performClick();
        pickFromGallery(chat);
        // Two rows are expected, one for the text and one for the photo.
        RecyclerView messages = waitForRows(chat.getWindow().getDecorView(), R.id.messages, 2);

        assertEquals("Hello", text(messages.getChildAt(0), R.id.text));
        assertEquals(View.VISIBLE, messages.getChildAt(1).findViewById(R.id.image_layout).getVisibility());
        // Messages the signed-in user sent use the right-hand holder.
        for (int i = 0; i < 2; i++)
            assertTrue("mine, on the right", messages.getChildViewHolder(messages.getChildAt(i)) instanceof ChatMessagesAdapter.ChatMessageRightHolder);
        // The stored messages are read from chats/{chatId}, using the id in the client's entry.
        List<Map<String, Object>> stored = entries("chats", ((Chat) chat.getIntent().getSerializableExtra("chats")).getId());
        // the blank text was not sent
        assertEquals(List.of(0L, 1L), stored.stream().map(m -> m.get("type")).collect(Collectors.toList()));
        // A photo is stored as a path under uploads/, and its type is 1, against 0 for text.
        assertTrue(String.valueOf(stored.get(1).get("item")).startsWith("uploads/"));
        // The provider's unread count reaches "2", with "Photo" as the last message, while the
        // sender's own count stays "0".
        waitFor("the provider's entry", () -> "2".equals(entries(id(provider)).get(0).get("count")));
        assertEquals("Photo", entries(id(provider)).get(0).get("msg"));
        assertEquals("0", entries(id(client)).get(0).get("count"));
        // Each message sends one chat push to the provider: "Hello" for the text and "Photo" for
        // the image.
        List<Push> pushes = chatPushes();
        assertEquals(List.of("Hello", "Photo"), pushes.stream().map(p -> p.data.get("body")).collect(Collectors.toList()));
        assertEquals(provider.getUser().getId(), pushes.get(0).userId);

        // With CALL_PHONE granted, the phone button starts ACTION_CALL straight away, using a tel:
        // URI with the provider's number.
        app().grantPermissions(Manifest.permission.CALL_PHONE);
        chat.getRootView().phone.performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:70000010"), call.getData());
    }

    /** The other side sees the messages as theirs, and its reply swaps the counts. */
    @Test
    public void theProviderSeesTheClientsMessageAsTheirsAndItsReplySwapsTheCounts() throws Exception {
        // The client's screen is kept as a controller so it can be destroyed once the provider's
        // count shows the message arrived.
        ActivityController<ChatActivity> clientScreen = Robolectric.buildActivity(ChatActivity.class, chatFromOrder(acceptedOrder())).setup();
        send(clientScreen.get(), "Hello");
        waitFor("the provider's count", () -> "1".equals(entries(id(provider)).get(0).get("count")));
        clientScreen.pause().stop().destroy();
        // The destroyed screen's list is kept to prove later that it gets no more updates.
        RecyclerView closed = clientScreen.get().getRootView().messages;

        signIn(provider);
        // The provider's entry, a stored map, is turned into a Chat by a Gson round trip and
        // passed as provider_chat.
        Chat own = new Gson().fromJson(new Gson().toJson(entries(id(provider)).get(0)), Chat.class);
        ChatActivity byProvider = launch(ChatActivity.class, new Intent().putExtra("provider_chat", own));
        send(byProvider, "Hi");
        RecyclerView messages = waitForRows(byProvider.getWindow().getDecorView(), R.id.messages, 2);
        // From the provider's side, the client's message sits in a left-hand holder and the
        // provider's reply in a right-hand one.
        assertTrue("theirs, on the left", messages.getChildViewHolder(messages.getChildAt(0)) instanceof ChatMessagesAdapter.ChatMessageLeftHolder);
        assertEquals("Hello", text(messages.getChildAt(0), R.id.text));
        assertTrue("mine, on the right", messages.getChildViewHolder(messages.getChildAt(1)) instanceof ChatMessagesAdapter.ChatMessageRightHolder);
        assertEquals("Hi", text(messages.getChildAt(1), R.id.text));
        // The closed screen's adapter still holds only "Hello", so its listener stopped when it
        // was destroyed.
        assertEquals("the closed chat is not updated", 1, closed.getAdapter().getItemCount());

        // The reply swaps the counts: the client now has 1 unread, the provider's count drops to
        // 0, and the client's last message becomes "Hi".
        waitFor("the client's count", () -> "1".equals(entries(id(client)).get(0).get("count")));
        assertEquals("0", entries(id(provider)).get(0).get("count"));
        assertEquals("Hi", entries(id(client)).get(0).get("msg"));
        // The reply is the second chat push, and it is addressed to the client.
        Push reply = chatPushes().get(1);
        assertEquals(client.getUser().getId(), reply.userId);
        assertEquals("CLIENT 70000020", reply.data.get("title"));
    }

    /** Rows reused while scrolling show their own message alone, and the other side's avatar. */
    @Test
    public void reusedRowsShowTheirOwnMessageAndTheOtherSidesAvatar() throws Exception {
        Intent intent = chatFromOrder(acceptedOrder());
        String chatId = ((Chat) intent.getSerializableExtra("chats")).getId();
        RecyclerView list = launch(ChatActivity.class, intent).getRootView().messages;
        // The index sets both sender and kind. i % 4 < 2 gives two provider messages, then two
        // client messages. Even indices are texts of type 0, and odd ones are photos of type 1.
        for (int i = 0; i < 24; i++) { // texts and photos in turn, two of each side in a row
            signIn(i % 4 < 2 ? provider : client);
            new ChatFireStore().addNewChat(chatId, i % 2 == 0 ? "Text " + i : "uploads/photo.jpg", i % 2);
        }
        signIn(client);
        // All 24 messages must be in the adapter before the list is laid out.
        waitFor("the messages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 24);
        // A 1080 by 900 layout binds only the rows that fit, so scrolling has to reuse view
        // holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 900);
        // Position 21 is the provider's last message: 20 and 21 give 20 % 4 = 0 and 21 % 4 = 1,
        // which is below 2. It is also a photo row, with the other side's avatar.
        ImageView avatar = list.findViewHolderForAdapterPosition(21).itemView.findViewById(R.id.photo); // the provider's last
        // The avatar must load something other than the default ic_user drawable before the rows
        // are checked.
        waitFor("the other side's photo", () -> avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.ic_user);
        // Twelve upward scrolls of 300 pixels cover 3600 pixels and rebind reused rows. Every
        // visible row must show only its own kind: odd positions show the image and hide the text,
        // even positions the reverse.
        for (int step = 0; step < 12; step++) {
            list.scrollBy(0, -300);
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                boolean photo = list.getChildAdapterPosition(row) % 2 == 1;
                assertEquals(photo ? View.GONE : View.VISIBLE, row.findViewById(R.id.text).getVisibility());
                assertEquals(photo ? View.VISIBLE : View.GONE, row.findViewById(R.id.image_layout).getVisibility());
            }
        }
    }

    /** The order's chat from the order screen of whoever is signed in: the intent of the chat it starts. */
    private Intent chatFromOrder(Order order) {
        // The order screen loads the order before the chat button exists, so the test waits for
        // the button before clicking it.
        OrderActivity details = launch(OrderActivity.class, new Intent().putExtra("order_id", order.getId()));
        waitFor("the chat button", () -> details.findViewById(R.id.chat) != null);
        details.findViewById(R.id.chat).performClick();
        // The intent returned is the one for the activity started by the click.
        return nextStarted();
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.message)).setText(text);
        chat.findViewById(R.id.record_voice_or_send).performClick();
        // Idling runs the main-thread work of sending before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String id(com.bellanix.medi2home.models.Account account) {
        return String.valueOf(account.getUser().getId());
    }

    private List<Push> chatPushes() {
        // Only pushes of type "chat" are kept, so order pushes from the setup are left out.
        return backend.pushes().stream().filter(p -> "chat".equals(p.type())).collect(Collectors.toList());
    }

    /** The entries of messages/{userId}, each about the other party, or the messages of chats/{chatId}. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> entries(String collection, String document) {
        // The messages field is cast to a list of maps, in the order it is stored.
        return (List<Map<String, Object>>) stored(collection, document).get("messages");
    }

    private static List<Map<String, Object>> entries(String userId) {
        return entries("messages", userId);
    }

    /** The snapshot listeners registered on messages/{userId}. */
    @SuppressWarnings("unchecked")
    private static int listening(String userId) throws Exception {
        Field listeners = FirebaseFirestore.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        // Listeners are keyed by document path, so messages/{userId} selects one user's document.
        List<?> on = ((Map<String, List<?>>) listeners.get(FirebaseFirestore.getInstance())).get("messages/" + userId);
        // A path with no entry in the map counts as zero listeners.
        return on == null ? 0 : on.size();
    }

    private static List<Object> chatIds(String userId) {
        // Each entry's id is the id of its chat, so a one-element list means exactly one
        // conversation.
        return entries(userId).stream().map(entry -> entry.get("id")).collect(Collectors.toList());
    }
}
