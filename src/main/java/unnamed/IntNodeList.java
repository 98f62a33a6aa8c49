/*
 * Singly linked sorted set of distinct ints where the receiver is a head node: its own value is
 * never compared, and the chain from next holds values in ascending order.
 */
package unnamed;

class IntNodeList {
	IntNodeList next;
	int value;

	/**
	 * 插入的key自动有顺序
	 * @param key
	 * @return
	 */
	public boolean insert(int key) {
		
		// Example: with 2 then 5 stored, inserting 3 recurses past 2 and links a new node before
		// 5; inserting 5 again returns false.
		if (next == null||next.value>key) {
			IntNodeList s = new IntNodeList();
			s.value = key;
			s.next = next;
			next = s;
			return true;
		}
		else if (next.value==key) {
			return false;
		}
		else {
			return next.insert(key);
		}
	}

	/**
	 * 根据key删除节点
	 * @param key
	 * @return true false
	 */
	public boolean remove(int key) {
         System.out.println("key:"+key+",thiskey"+value);
		if (next == null||next.value>key) {
			return false;
		}
		else if (next.value!=key) {
			return next.remove(key);
		}else{
			next=next.next;
			return true;
			}
		
		}

	
	/**
	 * 此单向链表是否包含元素
	 * @param data
	 * @return
	 */
	public boolean containsNode(int data){
		if(next==null||next.value>data)
			return false;
		else if(next.value!=data)
			return next.containsNode(data);
		else
			return true;
	}
	

}
