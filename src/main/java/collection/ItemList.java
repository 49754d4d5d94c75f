package collection;

/**
 * 存储数据集合的超级接口
 *
 * @param <T> 元素类型
 */
public interface ItemList<T> {


    /**
     * Read-only view: the interface offers no way to add or remove elements.
     */
    int size();

    T getItem(int position);

    int indexOf(T t);

}
