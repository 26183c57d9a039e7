/*
 * Walks the icon pack's XML with the pull parser held in categoryHolder and resolves each item's
 * drawable name to a resource id in the pack's Resources. Ids other than 0 are collected into a
 * list that emitBatch hands to the activity on the main thread. Resolved ids are stored in
 * activity.cachedIcons, keyed by drawable name. With searchEnabled, category tags set the title
 * that emitBatch turns into header items, and lastEmittedCategory tracks the title last shown.
 * Parsing runs on the caller's dispatcher, and only the activity calls switch to Dispatchers.Main.
 */
package unnamed

import g.app.gl.al.R
import g.app.gl.al.activity.IconSelectorFromPack
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser

// ---------------------------------------------------------------------------
// IconListLoader
//
// Parses the icon pack's drawable XML and hands the found icons to
// IconSelectorFromPack in batches. When searchEnabled is set, <category>
// tags are read as well and each category gets a header item.
// ---------------------------------------------------------------------------

class IconListLoader(
    private val activity: IconSelectorFromPack,
    private val searchEnabled: Boolean,
    private val categoryHolder: Ref.ObjectRef<XmlPullParser>
) {

    suspend fun load() {
        val cache = activity.cachedIcons
        // Starting with the uncategorized string gives items that come before the first category
        // tag a header title.
        val currentCategory = Ref.ObjectRef<String?>()
        currentCategory.element = activity.getString(R.string.uncategorized)
        // This stays null until the first emit, so in search mode the first non-empty batch always
        // differs from currentCategory and gets a header.
        val lastEmittedCategory = Ref.ObjectRef<String?>()

        val batch = ArrayList<IconItem>()

        if (searchEnabled) {
            loop@ while (true) {
                // next() advances one parser event, and the loop ends only on END_DOCUMENT. Parser
                // exceptions propagate out of load.
                val eventType = categoryHolder.element.next()
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    // Flushes the items still collected, and emitBatch returns at once for an
                    // empty list.
                    emitBatch(
                        batch = batch,
                        searchEnabled = true,
                        categoryHolder = currentCategory,
                        lastEmittedCategory = lastEmittedCategory,
                        isCategoryBoundary = false,
                    )
                    break@loop
                }
                if (eventType == XmlPullParser.START_TAG) {
                    val tag = categoryHolder.element.name
                    if (tag == "category") {
                        val title = categoryHolder.element.getAttributeValue(
                            null,
                            "title"
                        )
                        // A category tag without a title leaves the current category unchanged.
                        if (title != null) {
                            // Items gathered so far belong to the previous category, so they are
                            // emitted under its title before the new title is stored.
                            emitBatch(
                                batch = batch,
                                searchEnabled = true,
                                categoryHolder = currentCategory,
                                lastEmittedCategory = lastEmittedCategory,
                                isCategoryBoundary = true,
                            )
                            currentCategory.element = title
                        }
                    } else if (tag == "item") {
                        val drawableName = categoryHolder.element.getAttributeValue(
                            null,
                            "drawable"
                        )
                        if (drawableName != null) {
                            // A cached 0 means an earlier lookup of this name failed, so the item
                            // is skipped again without another getIdentifier call.
                            val cached = cache[drawableName]
                            val resId = if (cached != null) {
                                cached.toInt()
                            } else {
                                // getIdentifier returns 0 when the pack has no drawable of that
                                // name, and that 0 is cached like any other result.
                                val res = activity.iconPackResources!!.getIdentifier(
                                    drawableName,
                                    "drawable",
                                    activity.iconPackageName
                                )
                                cache[drawableName] = res
                                res
                            }
                            if (resId != 0) {
                                batch.add(IconItem(resId, drawableName, activity.columnMax))
                                // The list is emitted once it grows past itemViewCacheSize: with a
                                // size of 20, adding the 21st icon triggers it.
                                if (batch.size > activity.itemViewCacheSize) {
                                    emitBatch(
                                        batch = batch,
                                        searchEnabled = true,
                                        categoryHolder = currentCategory,
                                        lastEmittedCategory = lastEmittedCategory,
                                        isCategoryBoundary = false,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        } else {
            while (true) {
                val eventType = categoryHolder.element.next()
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    emitBatch(
                        batch = batch,
                        searchEnabled = false,
                        categoryHolder = currentCategory,
                        lastEmittedCategory = lastEmittedCategory,
                        isCategoryBoundary = false,
                    )
                    break
                }
                if (eventType != XmlPullParser.START_TAG) continue
                if (categoryHolder.element.name != "item") continue

                val drawableName = categoryHolder.element.getAttributeValue(null, "drawable") ?: continue
                // Only names not seen before are resolved; already cached ones are skipped.
                val resId = if (cache[drawableName] == null) {
                    val res = activity.iconPackResources!!.getIdentifier(
                        drawableName,
                        "drawable",
                        activity.iconPackageName
                    )
                    cache[drawableName] = res
                    res
                } else 0

                if (resId != 0) {
                    batch.add(IconItem(resId, drawableName, activity.columnMax))
                    if (batch.size > activity.itemViewCacheSize) {
                        emitBatch(
                            batch = batch,
                            searchEnabled = false,
                            categoryHolder = currentCategory,
                            lastEmittedCategory = lastEmittedCategory,
                            isCategoryBoundary = false,
                        )
                    }
                }
            }
        }

        // Runs after the final flush in either branch, once the whole document has been read.
        withContext(Dispatchers.Main) {
            activity.onIconsLoaded()
        }
    }

    /**
     * Hands a non-empty [batch] to the activity on the main thread, preceded by a
     * category header when the category changed or nothing has been shown yet.
     * On a category boundary the current category is reset.
     */
    private suspend fun emitBatch(
        batch: List<IconItem>,
        searchEnabled: Boolean,
        categoryHolder: Ref.ObjectRef<String?>,
        lastEmittedCategory: Ref.ObjectRef<String?>,
        isCategoryBoundary: Boolean
    ) {
        // A category whose items all failed to resolve produces no header, and lastEmittedCategory
        // keeps its previous value.
        if (batch.isEmpty()) return

        var header: IconItem? = null

        // In search mode a header is added whenever the title differs from the last emitted one.
        // Otherwise, including search mode with an unchanged title, a header is added only while
        // activity.pendingItems is empty.
        if (searchEnabled &&
            categoryHolder.element != lastEmittedCategory.element
        ) {
            val title = categoryHolder.element ?: activity.getString(R.string.uncategorized)
            // Header items use id 0 and columnMin, while icon items use their resource id and
            // columnMax.
            header = IconItem(0, title, activity.columnMin)
        } else if (activity.pendingItems.isEmpty()) {
            header = IconItem(0, categoryHolder.element ?: activity.getString(R.string.uncategorized), activity.columnMin)
        }

        lastEmittedCategory.element = categoryHolder.element

        if (isCategoryBoundary) {
            // The category is cleared on a boundary, and load stores the new title right after
            // this call returns.
            categoryHolder.element = null
        }

        withContext(Dispatchers.Main) {
            activity.emitItems(header, batch)
        }
    }
}
