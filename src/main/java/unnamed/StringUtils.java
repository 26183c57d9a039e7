/*
 * Kotlin-style string helpers over CharSequence and String. contains, indexOf, replace and
 * single-delimiter split all find positions through indexOfString. For a case-sensitive String
 * haystack it uses String.indexOf; otherwise it calls indexOfCharSequence, a forward or backward
 * scan that tests each position with regionMatches or regionMatchesAt. replace and split resume
 * searching from the end of each match. The other helpers trim whitespace, test a prefix, cut a
 * path at its last separator and build a format pattern.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public abstract class StringUtils {
    /**
     * getClass throws NullPointerException on null arguments. A String needle goes through indexOf
     * with mask 2, which forces the start to 0; any other CharSequence is scanned over the whole
     * text, case-sensitively.
     */
    public static boolean contains(CharSequence charSequence, CharSequence other) {
        charSequence.getClass();
        other.getClass();
        boolean found = false;
        if (other instanceof String) {
            if (indexOf(charSequence, (String) other, 0, 2) >= 0) {
                found = true;
            }
            return found;
        }
        if (indexOfCharSequence(charSequence, other, 0, charSequence.length(), false, false) >= 0) {
            found = true;
        }
        return found;
    }

    public static final int indexOfCharSequence(CharSequence charSequence, CharSequence other, int startIndex, int endIndex, boolean ignoreCase, boolean last) {
        IntProgression intProgression;
        // A forward search clamps the range to 0..length. endIndex is inclusive, so position
        // length itself is tried, where only an empty needle matches.
        if (!last) {
            if (startIndex < 0) {
                startIndex = 0;
            }
            if (endIndex > charSequence.length()) {
                endIndex = charSequence.length();
            }
            intProgression = new IntRange(startIndex, endIndex);
        } else {
            // A backward search starts no later than the last index and steps down by 1, no lower
            // than 0.
            charSequence.getClass();
            int lastIndex = charSequence.length() - 1;
            if (startIndex > lastIndex) {
                startIndex = lastIndex;
            }
            if (endIndex < 0) {
                endIndex = 0;
            }
            intProgression = new IntProgression(startIndex, endIndex, -1);
        }
        int step = intProgression.getStep();
        int lastPosition = intProgression.getLast();
        int index = intProgression.getFirst();
        // When both are Strings, String.regionMatches is used, which returns false rather than
        // throwing when the region runs past either end. For example, "hello" and "lo" fail at 0,
        // 1 and 2 and match at 3.
        if ((charSequence instanceof String) && (other instanceof String)) {
            // An empty progression, with first already past last in the step direction, skips the
            // loop and returns -1.
            if ((step > 0 && index <= lastPosition) || (step < 0 && lastPosition <= index)) {
                while (true) {
                    if (((String) other).regionMatches(ignoreCase, 0, (String) charSequence, index, other.length())) {
                        return index;
                    }
                    if (index == lastPosition) {
                        return -1;
                    }
                    index += step;
                }
            }
        } else if ((step > 0 && index <= lastPosition) || (step < 0 && lastPosition <= index)) {
            // The needle comes first here: regionMatchesAt compares it from index 0 with the
            // haystack at index.
            while (!regionMatchesAt(other, charSequence, index, other.length(), ignoreCase)) {
                if (index == lastPosition) {
                    return -1;
                }
                index += step;
            }
            return index;
        }
        return -1;
    }

    public static int indexOf(CharSequence charSequence, String str, int i, int mask) {
        // A mask with bit value 2 set discards the given start and searches from 0; other bits are
        // ignored.
        if ((mask & 2) != 0) {
            i = 0;
        }
        return indexOfString(charSequence, str, i, false);
    }

    public static final int indexOfString(CharSequence charSequence, String str, int i, boolean ignoreCase) {
        charSequence.getClass();
        str.getClass();
        // A case-sensitive search in a String goes straight to String.indexOf. Ignoring case or a
        // non-String haystack uses the scan up to the full length.
        return (ignoreCase || !(charSequence instanceof String)) ? indexOfCharSequence(charSequence, str, i, charSequence.length(), ignoreCase, false) : ((String) charSequence).indexOf(str, i);
    }

    /**
     * Walks inward from both ends: start first moves past leading whitespace, then end moves back
     * past trailing whitespace. A character counts as whitespace if Character.isWhitespace or
     * isSpaceChar holds, so no-break spaces are trimmed too. For "  ab " this gives start 2 and
     * end 3, so "ab" is returned. An all-whitespace string leaves start past end and gives an
     * empty sequence.
     */
    public static CharSequence trim(String str) {
        str.getClass();
        int end = str.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            char charAt = str.charAt(!startFound ? start : end);
            boolean whitespace = Character.isWhitespace(charAt) || Character.isSpaceChar(charAt);
            if (!startFound) {
                if (!whitespace) {
                    startFound = true;
                } else {
                    start++;
                }
            } else if (!whitespace) {
                break;
            } else {
                end--;
            }
        }
        return str.subSequence(start, end + 1);
    }

    public static boolean startsWith(String str, String prefix) {
        str.getClass();
        prefix.getClass();
        return str.startsWith(prefix);
    }

    /**
     * Keeps the part before the last platform file separator, or the whole string when there is
     * none; on Android "a/b/c" gives "a/b".
     */
    public static String substringBeforeLast(String str) {
        String separator = File.separator;
        str.getClass();
        separator.getClass();
        str.getClass();
        int lastIndexOf = str.lastIndexOf(separator, str.length() - 1);
        if (lastIndexOf == -1) {
            return str;
        }
        return str.substring(0, lastIndexOf);
    }

    /** The folder, a separator and "%s": a String.format pattern for one entry of that folder. */
    public static String folderFormat(String folder) {
        return folder + File.separator + "%s";
    }

    /**
     * One non-empty delimiter is split by hand: each piece before a match is added, and the rest
     * after the last match closes the list, so n matches give n+1 parts, empty ones included. For
     * example, "a,,b" split on "," gives "a", "" and "b". With no match, the result is a fixed
     * one-element list holding the whole string. Several delimiters, or one empty delimiter, go
     * through Kotlin's splitToSequence with case-sensitive matching and no limit.
     */
    public static List split(String str, String[] delimiters) {
        str.getClass();
        if (delimiters.length == 1) {
            String delimiter = delimiters[0];
            if (delimiter.length() != 0) {
                int index = indexOfString(str, delimiter, 0, false);
                if (index != -1) {
                    ArrayList parts = new ArrayList(10);
                    int start = 0;
                    do {
                        parts.add(str.subSequence(start, index).toString());
                        start = index + delimiter.length();
                        index = indexOfString(str, delimiter, start, false);
                    } while (index != -1);
                    parts.add(str.subSequence(start, str.length()).toString());
                    return parts;
                }
                return Collections.singletonList(str.toString());
            }
        }
        CharSequence charSequence = str;
        List asList = Arrays.asList(delimiters);
        asList.getClass();
        Iterable sequenceWrapper = SequencesKt.asIterable(StringsKt.splitToSequence(charSequence, delimiters, false, 0));
        ArrayList result = new ArrayList(10);
        Iterator it = sequenceWrapper.iterator();
        while (true) {
            Iterator charSequenceIndexIterator = it;
            if (!charSequenceIndexIterator.hasNext()) {
                return result;
            }
            result.add((String) charSequenceIndexIterator.next());
        }
    }

    /**
     * Replaces non-overlapping matches from left to right. replace("aaa", "aa", "b") matches at 0,
     * then searches from 2, finds nothing and gives "ba".
     */
    public static String replace(String str, String oldValue, String newValue) {
        int searchStep;
        str.getClass();
        newValue.getClass();
        int occurrence = indexOfString(str, oldValue, 0, false);
        if (occurrence < 0) {
            return str;
        }
        int length = oldValue.length();
        // An empty oldValue still moves the search on by 1, so "ab" with "" replaced by "-"
        // becomes "-a-b-".
        if (length >= 1) {
            searchStep = length;
        } else {
            searchStep = 1;
        }
        // Sized for a single replacement as a starting capacity only; a negative sum, which only
        // int overflow can produce, throws OutOfMemoryError.
        int capacity = (str.length() - length) + newValue.length();
        if (capacity >= 0) {
            StringBuilder sb = new StringBuilder(capacity);
            int copied = 0;
            do {
                sb.append(str, copied, occurrence);
                sb.append(newValue);
                copied = occurrence + length;
                // A match at the very end, which only an empty oldValue produces, ends the loop so
                // no search starts past the string's length.
                if (occurrence >= str.length()) {
                    break;
                }
                occurrence = indexOfString(str, oldValue, occurrence + searchStep, false);
            } while (occurrence > 0);
            sb.append(str, copied, str.length());
            return sb.toString();
        }
        throw new OutOfMemoryError();
    }

    /**
     * Compares length characters of charSequence from its index 0 with other from offset, and
     * returns false when either region would go out of range. With ignoreCase, two characters also
     * match if they are equal after upper-casing, or after upper-casing and then lower-casing.
     */
    public static final boolean regionMatchesAt(CharSequence charSequence, CharSequence other, int offset, int length, boolean ignoreCase) {
        charSequence.getClass();
        other.getClass();
        if (offset < 0 || charSequence.length() - length < 0 || offset > other.length() - length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char thisChar = charSequence.charAt(i);
            char otherChar = other.charAt(offset + i);
            if (thisChar != otherChar) {
                if (!ignoreCase) {
                    return false;
                }
                char upper = Character.toUpperCase(thisChar);
                char otherUpper = Character.toUpperCase(otherChar);
                if (upper != otherUpper && Character.toLowerCase(upper) != Character.toLowerCase(otherUpper)) {
                    return false;
                }
            }
        }
        return true;
    }
}
