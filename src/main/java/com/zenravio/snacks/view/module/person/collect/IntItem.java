/*
 * A node in a singly linked chain of ints kept in ascending order, with no duplicates. The node a
 * call starts on acts as a head whose own value is never compared. Each method looks at next and
 * either acts there or recurses one node further. For example, with 2→5, add(3) passes node 2 (2 <
 * 3) and, since 5 > 3, inserts 3 between them.
 */
package com.zenravio.snacks.view.module.person.collect;

class IntItem {
    int value;
    IntItem next;
    public boolean add(int key) {
        // Inserts before the first larger value, or at the end, which keeps the chain sorted.
        if( next == null || next.value > key) {
            IntItem intItem = new IntItem();
            intItem.value = key;
            intItem.next = next;
            next = intItem;
            return true;
        }
        if(next.value != key) {
            return next.add(key);
        } else {
            return false;
        }
    }
    
    public boolean remove(int key) {
        System.out.println("key:" + key + ",thiskey" + this.value);
        // The chain is sorted, so a larger next value means the key is absent and the walk can
        // stop early.
        if(next == null || next.value > key) {
            return false;
        }
        if(next.value != key) {
            return next.remove(key);
        } else {
            next = next.next;
            return true;
        }
    }
    
    public boolean contains(int key) {
        if(next == null || next.value > key) {
            return false;
        }
        if(next.value != key) {
            return next.contains(key);
        } else {
            return true;
        }
    }
}
