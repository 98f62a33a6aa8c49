/*
 * A set of ints kept in ascending order, built on the IntItem chain. The head node's own value
 * field holds the element count, raised or lowered only when the inherited add or remove really
 * changes the chain.
 */
package com.zenravio.snacks.view.module.person.collect;

public class IntArray extends IntItem {

    public void clear() {
        next = null;
        value = 0;
    }
    
    @Override
    public boolean add(int key) {
        if(super.add(key)) {
            this.value++;
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    public boolean remove(int key) {
        if(super.remove(key)) {
            this.value--;
            return true;
        } else {
            return false;
        }
    }
   
    public int[] toArray() {
        // Walks exactly value nodes after the head, so the result is ascending; for example,
        // adding 4, 1, 4 gives a count of 2 and returns [1, 4].
        int[] array = new int[value];
        IntItem intItem = next;
        for(int i = 0; i < value; ++i) {
            array[i] = intItem.value;
            intItem = intItem.next;
        }
        return array;
    }
    
    public int size() {
        return value;
    }

    public boolean isSelected(int key) {
        return contains(key);
    }
}
