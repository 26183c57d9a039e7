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

/**
 * The coroutine IconSelectorFromPack launches (AppDatabase.launch) to load the pack's icons: it
 * hands the parser the activity opened to startIconListLoad. The completion argument is the
 * place of a coroutine lambda's continuation; the launch supplies its own.
 */
class IconListLoadStarter(
    private val activity: IconSelectorFromPack,
    private val searchEnabled: Boolean,
    private val holder: ParserHolder,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val parser = Ref.ObjectRef<XmlPullParser>()
        parser.element = holder.parser
        startIconListLoad(activity, searchEnabled, parser)
    }
}
