/*
 * Drives the chat tab of an opened game under Robolectric against a fresh local GameServer. setUp
 * opens the game and selects the chat tab, and tearDown stops the server. Tests act through the
 * ChatFragment's views, call Start.settle so pending work and started activities finish, then
 * check both what the adapter lists via shown() and what the server stored via lastMessage().
 * Messages from others arrive in one of two ways: by an HTTP call sent straight to the server with
 * another key, or by an edit of the server's state followed by a pushed chat_message event.
 */
package com.privevan.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privevan.GameRun;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.main.MainActivity;
import com.privevan.stubs.server.GameServer;
import com.privevan.stubs.server.GameState;
import com.privevan.ui.chat.messagelist.Adapter;
import com.privevan.ui.chat.messagelist.Chat;
import com.privevan.ui.chat.sendimage.SendImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The team chat tab of a running game, as the stand-in's player Liis of "Fast Feet" (event 101). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private GameServer server;
    private MainActivity main;

    @Before
    public void openChatTab() throws Exception {
        server = GameServer.start();
        main = GameRun.openGame(server, "liis-key");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_chat);
        // Lets the tab switch complete, so chatFragment() finds the fragment with its view already
        // created.
        Start.settle();
    }

    @After
    public void stopServer() {
        GameRun.stop(server);
    }

    @Test
    public void readSendReplyAndReceive() throws Exception {
        ChatFragment chat = chatFragment();
        // A message already in the server's room for event-101 is listed as soon as the tab opens.
        assertTrue(shown(chat).contains("See you at the cathedral."));

        EditText input = chat.requireView().findViewById(R.id.input);
        input.setText("   ");
        // Input of only spaces keeps the send button disabled, matching the canSend rule checked
        // in ChatRulesTest.
        assertFalse(chat.requireView().findViewById(R.id.send_button).isEnabled());

        input.setText("Meet at the gate");
        chat.requireView().findViewById(R.id.send_button).performClick();
        Start.settle();
        // After sending, the server's room ends with the text, the list shows it, and the input is
        // cleared.
        assertEquals("Meet at the gate", lastMessage(server, "event-101").get("message").getAsString());
        assertTrue(shown(chat).contains("Meet at the gate"));
        assertEquals("", input.getText().toString());

        // a swipe on Jonas' message picks it as the one to answer
        chat.onMessageChosenReplyTo(2);
        // Idles the main looper so the reply bar's change is applied before its visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.requireView().findViewById(R.id.reply_info_viewgroup).isShown());
        input.setText("On my way");
        chat.requireView().findViewById(R.id.send_button).performClick();
        Start.settle();
        // The second send carries replyTo 2, the id of the message chosen above.
        assertEquals(2, lastMessage(server, "event-101").get("replyTo").getAsInt());

        // another team's player writes while another tab is open; the websocket tells the app, the tab gets its dot
        BottomNavigationView menu = main.findViewById(R.id.navigation);
        menu.setSelectedItemId(R.id.navigation_more);
        Start.settle();
        ViewGroup chatItem = main.findViewById(R.id.navigation_chat);
        // The chat item's child count is taken while More is shown; the unread dot is expected to
        // add exactly one child view.
        int views = chatItem.getChildCount();
        // Sent with another key straight to the server's port, so the app learns of the message
        // only through what the server pushes.
        post("jonas-key", "{\"_t\":1092,\"roomId\":\"event-101\",\"message\":\"Lost my map\"}");
        Start.settle();
        assertEquals(views + 1, chatItem.getChildCount());
        menu.setSelectedItemId(R.id.navigation_chat);
        Start.settle();
        // Back on the chat tab, the message posted while More was shown is listed.
        assertTrue(shown(chat).contains("Lost my map"));
    }

    @Test
    public void sendImageWithCaption() throws Exception {
        ChatFragment chat = chatFragment();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.requireView().findViewById(R.id.camera_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The camera button starts an activity for a result; its intent is kept so the photo can
        // be delivered back to it.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).getNextStartedActivity(); // the same start, taken off the list Start.settle() reads

        // the camera stand-in hands back a photo
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // Delivering the photo's file Uri as the result makes the chat start SendImageActivity,
        // whose intent Start.settle returns.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent send = Start.settle();
        assertEquals(SendImageActivity.class.getName(), send.getComponent().getClassName());

        Activity sendImage = Start.start(send);
        Start.settle(); // the draft loads first: text typed before it is not kept
        ((EditText) sendImage.findViewById(R.id.chat_image_comment_edittext)).setText("The gate");
        // The main looper is advanced by 300 ms after typing, so any delayed handling of the
        // caption runs before send is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        sendImage.findViewById(R.id.send_button).performClick();
        Start.settle();

        JsonObject sent = lastMessage(server, "event-101");
        assertEquals("The gate", sent.get("message").getAsString());
        assertTrue(sent.get("hasImage").getAsBoolean());
        // The screen finishes with RESULT_OK. Handing that result back to the main activity makes
        // the chat list the new message.
        assertTrue(sendImage.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sendImage).getResultCode());
        shadowOf(main).receiveResult(send, Activity.RESULT_OK, null);
        Start.settle();
        assertTrue(shown(chat).contains("The gate"));
    }

    /** A player's and an organizer's bubble of the same shape keep their own colours once pressed. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bubblesOfOneShapeKeepTheirOwnColours() throws Exception {
        ChatFragment chat = chatFragment();
        synchronized (server.getState()) {
            JsonArray messages = room(server, "event-101").getAsJsonArray("messages");
            // The organizer's message is appended straight into the server's room under its lock;
            // the app learns of it only through the chat_message push that follows.
            messages.add(JsonParser.parseString("{\"_t\": 1086, \"id\": 5, \"sequence\": 3, \"userId\": null, \"teamId\": null, "
                    + "\"senderName\": \"Organizer\", \"type\": \"organizer\", \"ts\": 1735700400, \"message\": \"Gates close at six.\"}"));
        }
        server.getState().pushToEvent(101, null, "chat_message", GameState.data("roomId", "event-101"));
        assertTrue(GameRun.until(() -> shown(chat).contains("Gates close at six.")));
        // Once pressed, the players' bubble must draw the players' colour and the organizer's
        // bubble the organizers' colour, although both have the same shape.
        assertEquals(main.getColor(R.color.chat_from_players), pressedColour(chat, "See you at the cathedral."));
        assertEquals(main.getColor(R.color.chat_from_organizers), pressedColour(chat, "Gates close at six."));
    }

    /** The colour in the middle of a message's bubble, drawn once its state changes to pressed. */
    private static int pressedColour(ChatFragment chat, String text) {
        RecyclerView list = chat.requireView().findViewById(R.id.recycler_view);
        Adapter adapter = (Adapter) list.getAdapter();
        int position = 0;
        // Walks the adapter from the top until it reaches the message item whose text matches.
        while (!(adapter.getItem(position) instanceof Chat.Item.MessageItem
                && text.equals(((Chat.Item.MessageItem) adapter.getItem(position)).getMessage().getText()))) position++;
        list.scrollToPosition(position);
        // Measuring and laying out the list at 720 by 1280 makes it create the view holder for the
        // scrolled-to position, so findViewHolderForAdapterPosition can return it.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        Drawable background = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.bubble).getBackground();
        // Only the pressed state is set, so a state-dependent background draws its pressed look.
        background.setState(new int[]{android.R.attr.state_pressed});
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        background.setBounds(0, 0, 40, 40);
        background.draw(new Canvas(bitmap));
        // The pixel at 20,20 is the centre of the 40 by 40 bitmap, away from every edge of the
        // drawn bubble.
        return bitmap.getPixel(20, 20);
    }

    private ChatFragment chatFragment() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChatFragment) return (ChatFragment) fragment;
        }
        // Thrown when no ChatFragment is among the main activity's fragments, for example before
        // the tab has been created.
        throw new AssertionError("no chat tab");
    }

    /** The message texts a chat lists. */
    public static List<String> shown(ChatFragment chat) {
        Adapter adapter = (Adapter) ((RecyclerView) chat.requireView().findViewById(R.id.recycler_view)).getAdapter();
        List<String> texts = new ArrayList<>();
        // Day items are skipped, so only message texts are returned, in adapter order.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof Chat.Item.MessageItem) {
                texts.add(((Chat.Item.MessageItem) adapter.getItem(i)).getMessage().getText());
            }
        }
        return texts;
    }

    /** The last message of a room, as the server stand-in keeps it. */
    public static JsonObject lastMessage(GameServer server, String roomId) {
        JsonArray messages = room(server, roomId).getAsJsonArray("messages");
        // A newly sent message is expected as the last element of the room's messages array, which
        // is why the tests read it from there.
        return messages.get(messages.size() - 1).getAsJsonObject();
    }

    /** A room with its messages, as the server stand-in keeps it. */
    private static JsonObject room(GameServer server, String roomId) {
        for (Object element : server.getState().list("chat")) {
            JsonObject record = (JsonObject) element;
            // A room is a record of the server's chat list, matched by the id inside its room
            // object.
            if (record.getAsJsonObject("room").get("id").getAsString().equals(roomId)) return record;
        }
        throw new AssertionError("no room " + roomId);
    }

    /** A call of another player, straight to the stand-in. */
    private void post(String apiKey, String body) throws Exception {
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + server.getPort() + "/api?apiKey=" + apiKey + "&eventId=101")
                .post(RequestBody.create(body, MediaType.get("application/json")))
                .build();
        // The response is closed at once, because only the change it makes in the server's state
        // matters to the test.
        new OkHttpClient().newCall(request).execute().close();
    }
}
