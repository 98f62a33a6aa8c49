package unnamed;

/**
 * The head node holds no key: its value field is the element count, kept in step by insert and
 * remove.
 */
public class SortedIntSet extends IntNodeList {
	/**
	 * 清空
	 */
	public void clear(){
		next=null;
		value=0;
		}
	/**
	 * 插入的key自动有顺序
	 * @param i
	 * @return
	 */
	@Override
	public boolean insert(int i) {
		if (super.insert(i)) {
			value++;
			return true;
		} else
			return false;
	}

	/**
	 * 按key删除节点
	 * 
	 * @param i
	 *            要删除的key
	 * @return true false
	 */
	@Override
	public boolean remove(int i) {
		if (super.remove(i)) {
			value--;
			return true;
		}else
			return false;
	}

	/**
	 * 转换成数组
	 * 
	 * @return
	 */
	public int[] toArray() {
		// Exactly value nodes are read, e.g. keys 2, 5 and 9 give a count of 3 and the array [2,
		// 5, 9].
		int[] a=new int[value];
		IntNodeList p=next;
		for(int i=0;i<value;i++){
			a[i]=p.value;
			p=p.next;
		}
		return a;
	}

	/**
	 * 返回元素个数
	 * @return
	 */
	public int size() {
		return value;
	}
	/**
	 * 判断集合是否含有元素
	 * @param data
	 * @return
	 */
	public boolean contains(int data){
		return containsNode(data);
	}
}
