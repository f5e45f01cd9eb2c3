/*
 * A FIFO queue with a size limit that drops its oldest items to make room for new ones. It can
 * optionally report each dropped item to a listener. Items enter only through add, which ignores
 * null and evicts from the head before appending at the tail. They leave through pollFirst,
 * drainAll or clear, and only eviction triggers the listener.
 */
package d50;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class BoundedQueue<T> {
    public Deque<T> deque = new LinkedList<>();
    /**
     * The constructor keeps this at 0 when given a non-positive value. Then the eviction loop
     * empties the queue before each add, so the queue holds at most one item.
     */
    public int capacity;
    @Nullable
    public EvictionListener<T> listener;

    public BoundedQueue(int capacity) {
        if (capacity > 0) {
            this.capacity = capacity;
        }
    }

    public BoundedQueue(int capacity, @Nullable EvictionListener<T> listener) {
        this(capacity);
        if (listener != null) {
            this.listener = listener;
        }
    }

    public T peek() {
        return deque.peek();
    }

    public T peekLast() {
        return deque.peekLast();
    }

    /**
     * Polls until the head is null. Because add rejects null, this empties the queue and returns
     * the items oldest first.
     */
    public List<T> drainAll() {
        List<T> all = new ArrayList<>(deque.size());
        while (deque.peek() != null) {
            all.add(deque.poll());
        }
        return all;
    }

    public void clear() {
        deque.clear();
    }

    public void add(@Nullable T data) {
        if (data == null) {
            return;
        }
        // Removes from the head until there is room. With capacity 3 and three items, one item is
        // removed and then the new one is appended. An empty queue has nothing left to remove.
        while (!deque.isEmpty() && deque.size() >= capacity) {
            T out = deque.poll();
            if (listener != null) {
                listener.onEvict(out);
            }
        }
        deque.add(data);
    }

    public List<T> toList() {
        return new ArrayList<>(deque);
    }

    public T pollFirst() {
        return deque.pollFirst();
    }

    public int size() {
        return deque.size();
    }

    /**
     * Receives each evicted item in removal order, before the new item is appended. It is not
     * called for items removed by clear, drainAll or pollFirst.
     */
    public interface EvictionListener<T> {
        void onEvict(T data);
    }
}
