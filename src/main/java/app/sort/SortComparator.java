/*
 * Orders items by mode. Mode 0 compares TimestampedPairs by timestamp, then by their lists of
 * pairs; any other mode compares plain Strings ignoring case.
 */
package app.sort;

import model.BatteryState;

import java.util.Comparator;
import java.util.List;

public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.mode) {
            case 0:
                TimestampedPairs timestampedRecord = (TimestampedPairs) o1;
                TimestampedPairs timestampedRecord2 = (TimestampedPairs) o2;
                // The pair lists are consulted only when timestamps tie.
                if (timestampedRecord.timestamp == timestampedRecord2.timestamp) {
                    List list = timestampedRecord.pairs;
                    int size = list.size();
                    List list2 = timestampedRecord2.pairs;
                    // Walks the shared prefix in order. For each pair, first is compared, then
                    // second on a tie, and the first difference decides.
                    for (int i = 0; i < Math.min(size, list2.size()); i++) {
                        BatteryState batteryState = (BatteryState) list.get(i);
                        BatteryState batteryState2 = (BatteryState) list2.get(i);
                        int compareTo = ((String) batteryState.first).compareTo((String) batteryState2.first);
                        if (compareTo == 0) {
                            compareTo = ((String) batteryState.second).compareTo((String) batteryState2.second);
                        }
                        if (compareTo != 0) {
                            return compareTo;
                        }
                    }
                    // An equal prefix makes the shorter list sort first; for example, sizes 2 and
                    // 3 give -1.
                    return list.size() - list2.size();
                }
                // Different timestamps decide alone; for example, 5 against 9 gives a negative
                // result.
                return Long.compare(timestampedRecord.timestamp, timestampedRecord2.timestamp);
            default:
                // Every mode other than 0 treats both items as Strings, so "abc" and "ABC" compare
                // equal.
                return ((String) o1).compareToIgnoreCase((String) o2);
        }
    }
}
