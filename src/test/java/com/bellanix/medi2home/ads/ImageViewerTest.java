/*
 * Checks that order images, chat photos and an education certificate each open the same
 * full-screen ImageFragment viewer, and that back closes it without leaving the host screen. Each
 * test signs in, puts data in place through the API or Firestore, opens the host screen, waits
 * until the image has loaded, and clicks it. shownViewer and closesWithBack share the checks: the
 * viewer has a drawable, and after back it is gone from the fragment manager while the host is not
 * finishing.
 */
package com.bellanix.medi2home.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bellanix.medi2home.JobTest;
import com.bellanix.medi2home.R;
import com.bellanix.medi2home.dialog.image.ImageFragment;
import com.bellanix.medi2home.feature.main.ui.chats.chat.ChatActivity;
import com.bellanix.medi2home.feature.order.OrderActivity;
import com.bellanix.medi2home.feature.settings.ui.eduication.EducationActivity;
import com.bellanix.medi2home.models.Account;
import com.bellanix.medi2home.models.Chat;
import com.bellanix.medi2home.utils.AppController;
import com.bellanix.medi2home.utils.util.APIImageUtil;
import com.google.firebase.firestore.FirebaseFirestore;

import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The full-screen image viewer opened from order images, chat photos and the certificate. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest extends JobTest {

    @Test
    public void anOrderImageOpensFullScreenAndBackClosesIt() throws Exception {
        Account client = signedIn("CLIENT", "+96170000301");
        // A 40×30 bitmap is uploaded at quality 90, and the path the server returns becomes the
        // order's image1.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        String image1 = api().uploadImage("upload_order_images",
                APIImageUtil.bitmapToMultipartBodyPart(AppController.getInstance(), photo, "image", 90)).execute().body().getData().getPhoto();
        long order = order(client, "Hamra", "image1", image1);

        OrderActivity screen = launch(OrderActivity.class, new Intent().putExtra("order_id", order));
        ImageView image = screen.getRootView().image1;
        // The click is made only once the image is visible and has a drawable, since the viewer
        // shows what was already loaded.
        waitFor("the order image", () -> image.isShown() && image.getDrawable() != null);
        image.performClick();
        ImageFragment viewer = shownViewer(screen);
        ImageView full = viewer.requireView().findViewById(R.id.iv_image);
        // The viewer shows the very Bitmap instance held by the order's image view, not a second
        // decoded copy.
        assertSame(((BitmapDrawable) image.getDrawable()).getBitmap(), ((FastBitmapDrawable) full.getDrawable()).getBitmap());
        closesWithBack(screen, viewer);
    }

    @Test
    public void chatPhotosAndTheEducationCertificateOpenTheViewerToo() throws Exception {
        signedIn("CLIENT", "+96170000302");
        String chatId = "chat-photos";
        // A single message of type 1 whose item is an image path shows as a photo in the chat
        // list.
        Map<String, Object> message = Map.of("id", "m1", "item", "uploads/chat_photo.png", "sender_id", "77", "type", 1);
        FirebaseFirestore.getInstance().collection("chats").document(chatId).set(Map.of("messages", List.of(message)));
        Chat entry = new Chat(chatId, "77", "Provider", "+96170000399", "", "0", "", "Photo");
        ChatActivity chat = launch(ChatActivity.class, new Intent().putExtra("chats", entry));
        RecyclerView messages = chat.getRootView().messages;
        // A one-element array lets the wait condition store the found view, since a lambda cannot
        // assign a local variable.
        ImageView[] photo = new ImageView[1];
        waitFor("the chat photo", () -> messages.getChildCount() == 1
                && (photo[0] = messages.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
        photo[0].performClick();
        closesWithBack(chat, shownViewer(chat));

        signedIn("PROVIDER", "+96170000303");
        EducationActivity education = launch(EducationActivity.class, new Intent());
        ImageView certificate = education.getRootView().certificate;
        // The certificate is clicked only after the lists have loaded and the image is a decoded
        // bitmap.
        waitFor("the certificate", () -> education.getRootView().university.getAdapter() != null
                && certificate.getDrawable() instanceof BitmapDrawable);
        certificate.performClick();
        closesWithBack(education, shownViewer(education));
    }

    /**
     * Finds the viewer on the screen and checks that its image view holds a drawable.
     */
    private static ImageFragment shownViewer(FragmentActivity screen) {
        ImageFragment viewer = shown(screen, ImageFragment.class);
        assertNotNull(((ImageView) viewer.requireView().findViewById(R.id.iv_image)).getDrawable());
        return viewer;
    }

    private static void closesWithBack(FragmentActivity screen, ImageFragment viewer) {
        // Back is sent to the viewer's dialog; the wait then checks the fragment is removed and
        // the host screen stays open.
        viewer.requireDialog().onBackPressed();
        waitFor("the viewer to close", () -> !screen.getSupportFragmentManager().getFragments().contains(viewer));
        assertFalse(screen.isFinishing());
    }
}
