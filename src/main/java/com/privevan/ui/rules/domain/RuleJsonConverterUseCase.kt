/*
 * Parses a JSON array of typed block objects into a list of display Items, turning inline content
 * into HTML strings. convertJsonToHtml dispatches each top-level object on its "type": paragraph,
 * list and heading content goes through the two convertToString overloads, media is looked up in
 * the supplied images map, and separators become DividerItem. The overloads recurse into each
 * other: the array version concatenates objects, and the object version wraps nested contents in
 * tags. An unknown type or tag, or a missing image, raises UnknownFormatException, so one bad
 * element aborts the whole conversion.
 */
package com.privevan.ui.rules.domain

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.privevan.api.privevan.struct.Image
import com.privevan.ui.rules.list.Item
import com.privevan.ui.rules.list.Item.DividerItem
import com.privevan.ui.rules.list.Item.HeadingItem
import com.privevan.ui.rules.list.Item.ImageItem
import com.privevan.ui.rules.list.Item.ParagraphItem
import timber.log.Timber

private const val TYPE_TEXT = "text"
private const val TYPE_PARAGRAPH = "paragraph"
private const val TYPE_LINK = "link"
private const val TYPE_FORMATTED_TEXT = "formatting"
private const val TYPE_MEDIA = "media"
private const val TYPE_DIVIDER = "separator"
private const val TYPE_HEADING = "heading"
private const val TYPE_LIST = "list"

/**
 * This converts a JSON string to a set of items with HTML text.
 */
class RuleJsonConverterUseCase {

    /**
     * Items keep the array order; for example
     * [{"type":"paragraph","contents":[{"type":"text","content":"Hi"}]},{"type":"separator"}]
     * yields ParagraphItem("Hi") followed by DividerItem.
     */
    fun convertJsonToHtml(jsonString: String, images: Map<Int, Image>): List<Item> {
        val gsonParser = Gson()
        val root = gsonParser.fromJson(jsonString, JsonArray::class.java)
        val items: MutableList<Item> = mutableListOf()
        root.forEach { jsonElement ->
            if (jsonElement !is JsonObject) {
                throw UnknownFormatException("All top elements must be JsonObject")
            }

            val type = jsonElement.get("type").asString
            when (type) {
                TYPE_PARAGRAPH -> {
                    items.add(ParagraphItem(convertToString(jsonElement.get("contents").asJsonArray)))
                }
                TYPE_HEADING -> {
                    items.add(addHeading(jsonElement))
                }
                TYPE_MEDIA -> {
                    items.add(addImages(jsonElement, images))
                }
                TYPE_LIST -> {
                    // The whole list object is passed, not its contents, so the object overload
                    // routes it to addList and the paragraph holds the resulting ul markup.
                    items.add(ParagraphItem(convertToString(jsonElement)))
                }
                TYPE_DIVIDER -> {
                    items.add(DividerItem)
                }
                else -> {
                    // The type and the raw element are logged before the exception ends the
                    // conversion.
                    Timber.e("ROBIN_html $type __ $jsonElement")
                    throw UnknownFormatException("Unknown type: $type")
                }
            }
        }

        return items
    }

    /**
     * Only h1, h2 and h3 are accepted, and the tag is kept on the item so the view layer can
     * choose a text size from it.
     */
    private fun addHeading(topElement: JsonObject): HeadingItem {
        val contents = topElement.get("contents").asJsonArray
        val tag = topElement.get("tag").asString
        if (tag !in HEADING_SIZES) {
            throw UnknownFormatException("Heading must have a specified size.")
        }

        val text = convertToString(contents)
        return HeadingItem(text, tag)
    }

    fun convertToString(contentElements: JsonArray): String {
        // Each element is cast to JsonObject, so any other element type throws ClassCastException;
        // an empty array yields "".
        return contentElements.joinToString(separator = "") { convertToString(it as JsonObject) }
    }

    fun convertToString(contentElement: JsonObject): String {
        return when (contentElement.get("type").asString) {
            TYPE_TEXT -> contentElement.get("content").asString
            TYPE_LIST -> addList(contentElement)
            // Formatting nests, so a strong element wrapping an i element with the text "x" gives
            // "<b><i>x</i></b>".
            TYPE_FORMATTED_TEXT -> {
                val tag = contentElement.get("tag").asString;
                // br returns before contents is read, so a br element needs no contents array.
                if (tag == "br") {
                    return "<br/>"
                }
                val contents = contentElement.get("contents").asJsonArray
                val text = convertToString(contents)
                when (tag) {
                    "strong" -> "<b>$text</b>"
                    "i" -> "<i>$text</i>"
                    else -> throw UnknownFormatException("Unsupported type of formatted text: $tag")
                }
            }
            TYPE_LINK -> {
                val href = contentElement.get("href").asString
                    ?: throw UnknownFormatException("Empty href")
                // Paths beginning with "/" are prefixed with a fixed https host; any other href is
                // used unchanged.
                val fullHref = if (href.startsWith("/")) "https://rules-host.example$href" else href

                // The link text is the converted contents, so bold or italic markup inside a link
                // is kept.
                val contents = contentElement.get("contents").asJsonArray
                "<a href=\"$fullHref\">${convertToString(contents)}</a>"
            }
            else -> throw UnknownFormatException("Unknown type of text: ${contentElement.get("type").asString}")
        }
    }

    /**
     * A media block must have the tag "img" and exactly one content object whose "id" keys into
     * images; for example, id 7 with no entry in the map throws instead of producing an empty
     * image.
     */
    private fun addImages(topElement: JsonObject, images: Map<Int, Image>): Item {
        val contentElements = topElement.get("contents").asJsonArray
        val tag = topElement.get("tag").asString

        if (tag != "img") {
            throw UnknownFormatException("Only images are supported")
        } else if (contentElements.size() != 1) {
            throw UnknownFormatException("There must be only one image ID")
        }

        val listItem = contentElements.get(0) as JsonObject
        val id = listItem.get("id").asInt

        return images[id]?.let { image ->
            ImageItem(image)
        } ?: throw UnknownFormatException("No image found with ID: $id")
    }

    private fun addList(topElement: JsonObject): String {
        val contentElements = topElement.get("contents").asJsonArray
        val contents =
            contentElements.joinToString(separator = "") { "\t<li>&nbsp;&nbsp;&nbsp;" +convertToString(it as JsonObject) + "</li>"}

        // Both "ol" and "ul" are rendered as a ul element.
        return when (topElement.get("tag").asString) {
            "ol", "ul" -> "<ul>$contents</ul>"
            else -> throw UnknownFormatException("Unsupported type of list: ${topElement.get("tag").asString}")
        }
    }

    companion object {
        /**
         * These are the only tags addHeading accepts; HeadingHolder maps the same three tags to
         * text sizes.
         */
        private val HEADING_SIZES = arrayOf("h1", "h2", "h3")
    }
}
