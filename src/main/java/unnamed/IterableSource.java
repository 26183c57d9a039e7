package unnamed;

import kotlin.sequences.Sequence;

/** Stand-in name for kotlin's Sequence, as the copies here write it. */
public interface IterableSource extends Sequence {
}
