/*
 * Copies a source's items into a list in iteration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class IterableUtilsKt extends ListUtilsBase {

    public static List toList(IterableSource source)
    {
        Iterator iterator = source.iterator();
        if(!iterator.hasNext())
            return CollectionsKt.emptyList();
        Object obj = iterator.next();
        // Empty gives the Kotlin empty list, one item a one-element list; only two or more items
        // build an ArrayList.
        if(!iterator.hasNext())
            return AppDatabase.listOf(obj);
        ArrayList list = new ArrayList();
        list.add(obj);
        while(iterator.hasNext())
            list.add(iterator.next());
        return list;
    }
}
