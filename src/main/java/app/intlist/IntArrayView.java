/*
 * Exposes the slice array[start, end) as a fixed-size List<Integer>: list index i maps to
 * array[start + i], reads box each int and set unboxes into the shared array, so a change made
 * through either side is seen by the other. Lookup, equality and hashing compare the raw ints
 * directly. subList returns another view on the same array, not a copy.
 */
package app.intlist;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import com.google.common.base.Preconditions;

/**
 * A fixed-size list view over a range of a primitive int array. Writes through {@link #set} go
 * straight to the backing array.
 */
public final class IntArrayView extends AbstractList<Integer> implements RandomAccess, Serializable {

  public final int[] array;
  public final int start;
  public final int end;

  public IntArrayView(int start, int end, int[] array) {
    this.array = array;
    this.start = start;
    this.end = end;
  }

  @Override public int size() {
    return end - start;
  }

  @Override public boolean isEmpty() {
    return false;
  }

  @Override public Integer get(int index) {
    Preconditions.checkElementIndex(index, size());
    // Example: start 2, end 5 gives size 3, get(1) reads array[3], and index 3 fails
    // checkElementIndex with IndexOutOfBoundsException.
    return array[start + index];
  }

  @Override public boolean contains(Object o) {
    if (o instanceof Integer) {
      int target = (Integer) o;
      for (int i = start; i < end; i++) {
        if (array[i] == target) {
          return true;
        }
      }
    }
    return false;
  }

  @Override public int indexOf(Object o) {
    if (o instanceof Integer) {
      int target = (Integer) o;
      for (int i = start; i < end; i++) {
        if (array[i] == target) {
          // The result is relative to the view, e.g. a match at array[4] with start 2 returns 2.
          return i - start;
        }
      }
    }
    return -1;
  }

  @Override public int lastIndexOf(Object o) {
    if (o instanceof Integer) {
      int target = (Integer) o;
      for (int i = end - 1; i >= start; i--) {
        if (array[i] == target) {
          return i - start;
        }
      }
    }
    return -1;
  }

  @Override public Integer set(int index, Integer element) {
    Preconditions.checkElementIndex(index, size());
    int oldValue = array[start + index];
    // A null element throws NullPointerException on unboxing, after the bounds check and before
    // the array changes.
    array[start + index] = element;
    return oldValue;
  }

  @Override public List<Integer> subList(int fromIndex, int toIndex) {
    int size = size();
    Preconditions.checkPositionIndexes(fromIndex, toIndex, size);
    if (fromIndex == toIndex) {
      return Collections.emptyList();
    }
    // Offsets add to this view's start, e.g. start 2 with subList(1, 3) gives start 3 and end 5 on
    // the same array.
    return new IntArrayView(start + fromIndex, start + toIndex, array);
  }

  @Override public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    // Two views compare element by element on their ints; any other object falls back to
    // AbstractList's element-wise comparison.
    if (object instanceof IntArrayView) {
      IntArrayView that = (IntArrayView) object;
      int size = this.size();
      if (that.size() != size) {
        return false;
      }
      for (int i = 0; i < size; i++) {
        if (this.array[this.start + i] != that.array[that.start + i]) {
          return false;
        }
      }
      return true;
    }
    return super.equals(object);
  }

  @Override public int hashCode() {
    int result = 1;
    for (int i = start; i < end; i++) {
      // This follows the List.hashCode recurrence, and Integer's hash is its value, so the result
      // equals the hash of any equal List<Integer>.
      result = 31 * result + array[i];
    }
    return result;
  }

  @Override public String toString() {
    StringBuilder builder = new StringBuilder(size() * 5);
    builder.append('[').append(array[start]);
    for (int i = start + 1; i < end; i++) {
      builder.append(", ").append(array[i]);
    }
    return builder.append(']').toString();
  }
}
