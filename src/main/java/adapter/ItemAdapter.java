package adapter;

/**
 * Supplies the items shown by a wheel, addressed by position from 0 to count minus 1.
 */
public interface ItemAdapter {

    /**
     * Positions run from 0 to this value minus 1.
     */
    int getItemsCount();

    /**
     * WheelView draws this through String.valueOf, so a null item shows as "null".
     */
    Object getItem(int index);

    int indexOf(Object o);
}
