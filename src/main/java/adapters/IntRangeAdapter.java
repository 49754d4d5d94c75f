/*
 * Presents the inclusive integer range from start to end as items, each one the number with the
 * suffix appended, and maps an Integer back to its position.
 */
package adapters;

public class IntRangeAdapter implements adapter.ItemAdapter {
    private int start, end;
    private String suffix;

    public IntRangeAdapter(int start, int end, String suffix) {
        this.start = start;
        this.end = end;
        this.suffix = suffix;
    }

    @Override
    public int getItemsCount() {
        return end - start + 1;
    }

    /**
     * start + i is added as numbers before the suffix is joined, so start 3, i 1 and suffix "kg"
     * give "4kg", not "31kg".
     */
    @Override
    public Object getItem(int i) {
        // Out-of-range positions yield only the suffix
        if (i >= 0 && i < getItemsCount())
            return start + i + suffix;
        return suffix;
    }

    @Override
    public int indexOf(Object value) {
        try {
            // The position is the offset from start, so 5 with start 3 gives 2; a null or
            // non-Integer value throws in the cast, and that ends at -1.
            return (Integer) value - start;
        } catch (Exception unused) {
        }
        return -1;
    }
}
