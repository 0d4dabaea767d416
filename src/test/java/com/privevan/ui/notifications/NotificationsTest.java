/*
 * Covers notifications under Robolectric, with a local game server and a player whose key and user
 * id are stored in signIn. The areas are the game's Notifications tab with its unread dot and
 * per-item new marks, the global list opened from the events screen, how the navigator routes a
 * tapped notification, and how a push message becomes a system notification that opens the game at
 * a section. Several tests wait for the game's web socket to connect before the server pushes a
 * notification message, after which the app lists the server's notifications again. Rows are found
 * by notification id through the adapter, then scrolled to and laid out so their views exist.
 */
package com.privevan.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;
import com.privevan.App;
import com.privevan.GameRun;
import com.privevan.R;
import com.privevan.Start;
import com.privevan.main.MainActivity;
import com.privevan.preferences.Preferences;
import com.privevan.stubs.server.GameServer;
import com.privevan.stubs.server.GameState;
import com.privevan.ui.events.eventdetails.EventDetailsActivity;
import com.privevan.ui.events.eventlist.EventsActivity;
import com.privevan.ui.events.notifications.GlobalNotificationsActivity;
import com.privevan.ui.notifications.data.Notification;
import com.privevan.ui.notifications.data.firebase.MessagingService;
import com.privevan.ui.speeding.SpeedingActivity;
import com.privevan.ui.tasks.expert.ExpertListActivity;
import com.privevan.ui.tasks.groupie.GroupiesActivity;

import java.util.List;
import java.util.function.IntSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game's notifications tab, the global notifications, tap routing and push messages. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private GameServer server;

    @Before
    public void signIn() {
        server = GameServer.start();
        // The stored key and user id let every test open the game as this player.
        Preferences.INSTANCE.setApiKey("liis-key");
        Preferences.INSTANCE.setUserId(3);
    }

    @After
    public void stopServer() {
        GameRun.stop(server);
    }

    @Test
    public void gameTabMarksNewThenSeenAndTapsOpenTheirScreens() throws Exception {
        MainActivity main = openGame();
        BottomNavigationView menu = main.findViewById(R.id.navigation);
        // The menu item gains one child view when its unread dot appears, so comparing against the
        // count taken now detects the dot.
        IntSupplier tabViews = () -> ((ViewGroup) menu.findViewById(R.id.navigation_notifications)).getChildCount();
        int plain = tabViews.getAsInt();
        // The server's push only reaches the app once the socket is connected, so the test waits
        // for that first.
        assertTrue(GameRun.until(() -> App.Companion.gameComponent().webSocketClient().isConnected()));
        server.getState().pushToEvent(101, null, "notification", GameState.data()); // the organizer sends one
        assertTrue(GameRun.until(() -> tabViews.getAsInt() == plain + 1)); // the tab's dot
        menu.setSelectedItemId(R.id.navigation_notifications);
        Start.settle();
        // Opening the tab removes the dot, and the child count returns to its earlier value.
        assertEquals(plain, tabViews.getAsInt());
        RecyclerView list = fragment(main, NotificationsFragment.class).requireView().findViewById(R.id.notifications_recycler_view);
        // Five notifications are listed, and 1403 is marked new on this first view.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, item(list, 1403).findViewById(R.id.notification_new).getVisibility());

        // 1406 opens a browser ACTION_VIEW on the server's base URL plus its media path, and 1405
        // starts GroupiesActivity.
        item(list, 1406).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.getState().baseUrl + "/media/tips.html", browser.getDataString());
        item(list, 1405).performClick();
        assertEquals(GroupiesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // After leaving and returning, an item that was shown on the earlier visit is no longer
        // marked new.
        leaveTheTabAndComeBack(menu);
        assertEquals(View.INVISIBLE, item(list, 1403).findViewById(R.id.notification_new).getVisibility());
    }

    /** One that came while the tab was open, so was seen there, stays seen when the tab lists it again. */
    @Test
    public void aNotificationSeenOnTheTabStaysSeen() throws Exception {
        MainActivity main = openGame();
        BottomNavigationView menu = main.findViewById(R.id.navigation);
        menu.setSelectedItemId(R.id.navigation_notifications);
        Start.settle();
        assertTrue(GameRun.until(() -> App.Companion.gameComponent().webSocketClient().isConnected()));
        synchronized (server.getState()) {
            // A sixth notification is added to the server's list under the state's lock, then a
            // push announces it so the open tab lists it.
            server.getState().list("notifications").add(JsonParser.parseString("{\"eventId\": 101, \"notification\": "
                    + "{\"_t\": 1049, \"id\": 1407, \"type\": 1, \"ts\": 1735704000, \"text\": \"Water at the square.\"}}"));
        }
        server.getState().pushToEvent(101, null, "notification", GameState.data());
        RecyclerView list = fragment(main, NotificationsFragment.class).requireView().findViewById(R.id.notifications_recycler_view);
        // The list grows to six, and the arrival is marked new while the tab is showing it.
        assertTrue(GameRun.until(() -> list.getAdapter().getItemCount() == 6));
        assertEquals(View.VISIBLE, item(list, 1407).findViewById(R.id.notification_new).getVisibility());

        leaveTheTabAndComeBack(menu);
        // Having been shown on the open tab, it is not marked new after the revisit.
        assertEquals(View.INVISIBLE, item(list, 1407).findViewById(R.id.notification_new).getVisibility());
    }

    /** The global list keeps its own notifications while the game's list is fetched again behind it. */
    @Test
    public void theGlobalListStaysWhileTheGameListIsFetched() throws Exception {
        MainActivity main = openGame();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_notifications);
        Start.settle();
        assertTrue(GameRun.until(() -> App.Companion.gameComponent().webSocketClient().isConnected()));
        // The global list is opened over the game while the game's notifications tab is showing.
        Activity global = Start.start(new Intent(main, GlobalNotificationsActivity.class));
        Start.settle();
        RecyclerView list = global.findViewById(R.id.notifications_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        server.getState().pushToEvent(101, null, "notification", GameState.data());
        // until with a 3000 ms limit must return false: the global list keeps its single item
        // after the game's push.
        assertFalse(GameRun.until(() -> list.getAdapter().getItemCount() != 1, 3000));
    }

    @Test
    public void tapRoutesByUrlThenType() throws Exception {
        MainActivity main = openGame();
        // Each pair gives a notification type and the screen its tap should start. The event id is
        // set back to 101 after each tap, so every route starts from the same game.
        Object[][] routes = {
                {3, EventDetailsActivity.class}, {4, GroupiesActivity.class}, {5, ExpertListActivity.class},
                {7, SpeedingActivity.class}, {8, EventsActivity.class}};
        for (Object[] route : routes) {
            App.Companion.navigator().onNotificationClicked(main, notification((Integer) route[0], null));
            assertEquals(((Class<?>) route[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            Preferences.INSTANCE.setEventId(101);
        }
        // A URL takes precedence over the type: type 4 with a URL opens an ACTION_VIEW instead of
        // GroupiesActivity.
        App.Companion.navigator().onNotificationClicked(main, notification(4, "https://example.org/"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void eventsListOpensGlobalNotifications() throws Exception {
        Start.pointAppAtServer();
        List<Activity> screens = Start.launch();
        // The last screen launched is used as the events list, whose notifications button opens
        // the global list.
        Activity events = screens.get(screens.size() - 1);
        events.findViewById(R.id.notifications_button).performClick();
        Activity global = Start.start(Start.settle());
        assertEquals(GlobalNotificationsActivity.class, global.getClass());
        Start.settle();
        RecyclerView list = global.findViewById(R.id.notifications_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // The one global notification names the other event in its text.
        assertTrue(((android.widget.TextView) item(list, 1401).findViewById(R.id.notification_text)).getText().toString().contains("Harbour Night Race"));
    }

    @Test
    public void pushOpensTheGameAtItsSection() throws Exception {
        openGame();
        Bundle payload = new Bundle();
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", "Results");
        payload.putString("gcm.n.body", "Fast Feet leads the game.");
        // The gcm.n keys carry the displayed title and body, and data holds the JSON with the
        // event id and the section to open.
        payload.putString("data", "{\"ad\":{\"eventId\":101,\"batch\":1,\"openSection\":{\"sectionName\":\"results\"}}}");
        Robolectric.setupService(MessagingService.class).onMessageReceived(new RemoteMessage(payload));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one system notification is posted for the message.
        assertEquals(1, posted.size());
        // The posted notification's content intent is unwrapped to its saved Intent and started,
        // which must land MainActivity on the results tab.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        MainActivity main = (MainActivity) Start.start(tap);
        Start.settle();
        assertEquals(R.id.navigation_results, ((BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
    }

    private MainActivity openGame() throws Exception {
        return GameRun.openGame(server, "liis-key", true);
    }

    private static Notification notification(int type, String url) {
        // Only type and url vary between taps; every other field is the same for each route.
        return new Notification(1, 0, type, 102, null, false, "", "text", "", url, null);
    }

    /**
     * Returns the first attached fragment of the given class, and fails the test if none is
     * attached.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Selects More and then Notifications again, settling after each, so the tab shows its list
     * afresh.
     */
    private static void leaveTheTabAndComeBack(BottomNavigationView menu) throws InterruptedException {
        menu.setSelectedItemId(R.id.navigation_more);
        Start.settle();
        menu.setSelectedItemId(R.id.navigation_notifications);
        Start.settle();
    }

    /** The row of the notification with this id. */
    private static View item(RecyclerView list, int id) {
        // Finds the position by id in the adapter's current list, scrolls there and forces a
        // 720×1280 layout so that position has a view holder.
        NotificationsAdapter adapter = (NotificationsAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getCurrentList().get(i).getId() == id) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 720, 1280);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no notification " + id);
    }
}
