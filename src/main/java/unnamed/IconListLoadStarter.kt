package unnamed

import g.app.gl.al.activity.IconSelectorFromPack
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser

// Runs the icon list parsing off the main thread.
suspend fun startIconListLoad(
    activity: IconSelectorFromPack,
    searchEnabled: Boolean,
    parserHolder: Ref.ObjectRef<XmlPullParser>
) {
    // The Default dispatcher keeps XML parsing and resource lookups off the main thread. This call
    // suspends until loading and the final callback are done.
    withContext(Dispatchers.Default) {
        IconListLoader(activity, searchEnabled, parserHolder).load()
    }
}
