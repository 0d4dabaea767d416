/*
 * Checks the chat's rules without a server. It covers how Chat turns messages into day and message
 * items with chain positions, and how SortedList's ORDER sorts them. It also covers when
 * ChatViewModel.State reports unread messages or allows sending. message() builds a message in
 * room event-101 with a text made from its id, and state() builds a State for that room from maps
 * of latest and read numbers and the typed text.
 */
package com.privevan.ui.chat;

import static java.util.Collections.emptyList;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privevan.ui.chat.data.Message;
import com.privevan.ui.chat.messagelist.Chat;
import com.privevan.ui.chat.messagelist.SortedList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat list's order and chains, and when a room counts as unread and a text can be sent. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    @Test
    public void newestFirstInChainsOfOneAuthorWithTheDayAboveThem() {
        Chat chat = new Chat();
        // Messages 1 and 2 share an author and a timestamp, and message 3 is another author's 100
        // s later. All fall on one day, so the chat holds one DayItem and three message items.
        chat.add(Arrays.asList(message(1, 1000, "Liis"), message(2, 1000, "Liis"), message(3, 1100, "Jonas")));
        List<Chat.Item> items = new ArrayList<>(chat.getItems());
        // ORDER puts the newest first and the day item last. Message 3 stands alone as ONLY, then
        // 2 ends and the item after it starts the first author's chain.
        items.sort(SortedList.Companion.getORDER());

        assertEquals(4, items.size());
        assertEquals(Chat.ChainPosition.ONLY, ((Chat.Item.MessageItem) items.get(0)).getPosition());
        assertEquals(3, items.get(0).getId());
        assertEquals(Chat.ChainPosition.END, ((Chat.Item.MessageItem) items.get(1)).getPosition());
        assertEquals(2, items.get(1).getId());
        assertEquals(Chat.ChainPosition.START, ((Chat.Item.MessageItem) items.get(2)).getPosition());
        assertTrue(items.get(3) instanceof Chat.Item.DayItem);
    }

    @Test
    public void chainsEndingInTheSameSecondBothStay() {
        Chat chat = new Chat();
        // One author's single message and another author's chain start in the same second; both
        // chains must stay whole, so 1 is ONLY and 2 and 3 are START and END.
        chat.add(Arrays.asList(message(1, 1000, "Jonas"), message(2, 1000, "Liis"), message(3, 1050, "Liis")));
        Map<Integer, Chat.ChainPosition> positions = new HashMap<>();
        for (Chat.Item item : chat.getItems()) {
            // Positions are keyed by id, so this check does not depend on the order of the items.
            if (item instanceof Chat.Item.MessageItem) positions.put(item.getId(), ((Chat.Item.MessageItem) item).getPosition());
        }
        assertEquals(Chat.ChainPosition.ONLY, positions.get(1));
        assertEquals(Chat.ChainPosition.START, positions.get(2));
        assertEquals(Chat.ChainPosition.END, positions.get(3));
    }

    @Test
    public void unreadUntilTheNewestIsReadAndBlankTextIsNotSent() {
        Map<String, Integer> latest = singletonMap("event-101", 5);
        // A read number of 4 against a latest of 5 counts as unread, and reading up to 5 clears
        // it. A text of only spaces cannot be sent, while "hi" can.
        assertTrue(state(latest, singletonMap("event-101", 4), "hi").hasUnread());
        assertFalse(state(latest, singletonMap("event-101", 5), "hi").hasUnread());
        assertTrue(state(latest, singletonMap("event-101", 5), "hi").canSend());
        assertFalse(state(latest, singletonMap("event-101", 5), "  ").canSend());
    }

    private static ChatViewModel.State state(Map<String, Integer> latest, Map<String, Integer> read, String text) {
        // The read map is copied into a HashMap, so the State gets a mutable map instead of the
        // immutable singletonMap.
        return new ChatViewModel.State(emptyList(), "event-101", latest, new java.util.HashMap<>(read), text, null,
                false, false, emptyList(), new OneShotEvent<>(false));
    }

    private static Message message(int id, int timestamp, String sender) {
        return new Message("event-101", id, "user", timestamp, id, "text " + id, sender, null, null, null, null);
    }
}
