/*
 * Plain JUnit checks, run without the Android runner, of two things. The first is Discount's
 * arithmetic on a price in minor units. The second is RuleJsonConverterUseCase, which turns a JSON
 * array of rule blocks into Item rows and looks up media blocks in a map from id to Image.
 */
package com.privevan.ui.events;

import static org.junit.Assert.assertEquals;

import com.privevan.api.privevan.struct.Image;
import com.privevan.api.services.struct.CheckDiscountRe;
import com.privevan.ui.events.payment.domain.Discount;
import com.privevan.ui.rules.domain.RuleJsonConverterUseCase;
import com.privevan.ui.rules.domain.UnknownFormatException;
import com.privevan.ui.rules.list.Item;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * The rules the ticket price and the rules pages rest on: the discount kinds, and how the rules
 * JSON becomes rows (relative links get the rules host; an unknown form fails the page).
 */
public class PriceAndRulesTest {

    @Test
    public void discountKinds() {
        // Percent removes 25% of 2000 (500) to leave 1500, and static subtracts a flat 300 to
        // leave 1700.
        assertEquals(1500, new Discount("A", CheckDiscountRe.TYPE_PERCENT, 25).calculateDiscountedPrice(2000));
        assertEquals(1700, new Discount("B", CheckDiscountRe.TYPE_STATIC, 300).calculateDiscountedPrice(2000));
        // A fixed discount larger than the price makes it free, never negative.
        assertEquals(0, new Discount("C", CheckDiscountRe.TYPE_STATIC, 3000).calculateDiscountedPrice(2000));
        // A discount type that is neither percent nor static leaves the price unchanged.
        assertEquals(2000, new Discount("D", "other", 50).calculateDiscountedPrice(2000));
    }

    @Test
    public void rulesJsonToRows() {
        Image image = new Image();
        image.large = "https://img.example/7.jpg";
        // One block of each handled kind. A heading keeps its h2 tag, and a paragraph's text and
        // link parts join into one HTML string. The media block is resolved through id 7 in the
        // map, and a separator maps to the single DividerItem instance.
        String json = "["
                + "{\"type\":\"heading\",\"tag\":\"h2\",\"contents\":[{\"type\":\"text\",\"content\":\"Start\"}]},"
                + "{\"type\":\"paragraph\",\"contents\":[{\"type\":\"text\",\"content\":\"See \"},"
                + "{\"type\":\"link\",\"href\":\"/faq\",\"contents\":[{\"type\":\"text\",\"content\":\"FAQ\"}]}]},"
                + "{\"type\":\"media\",\"tag\":\"img\",\"contents\":[{\"id\":7}]},"
                + "{\"type\":\"separator\"}]";
        // The relative href /faq comes out prefixed with the rules host, while the absolute image
        // URL is passed through inside the Image object.
        assertEquals(
                Arrays.asList(
                        new Item.HeadingItem("Start", "h2"),
                        new Item.ParagraphItem("See <a href=\"https://rules-host.example/faq\">FAQ</a>"),
                        new Item.ImageItem(image),
                        Item.DividerItem.INSTANCE),
                new RuleJsonConverterUseCase().convertJsonToHtml(json, Collections.singletonMap(7, image)));
    }

    /**
     * A block type the converter does not handle, such as video, throws UnknownFormatException
     * instead of being skipped.
     */
    @Test(expected = UnknownFormatException.class)
    public void unknownRuleFormFailsThePage() {
        new RuleJsonConverterUseCase().convertJsonToHtml("[{\"type\":\"video\",\"contents\":[]}]", Collections.emptyMap());
    }
}
