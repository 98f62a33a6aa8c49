/*
 * Flattens suppliers' cart items into one row per item. Each row holds its supplier, its item, its
 * position within that supplier and the supplier's item count. From the position and count it gets
 * a rowType that marks the row as the only, first, middle or last one of its supplier.
 */
package unnamed;

import com.zenravio.snacks.data.bean.CartItem;
import com.zenravio.snacks.data.bean.CartSuppliers;

import java.util.ArrayList;
import java.util.List;

public class CartItemRow {

    public CartSuppliers supplier;
    public CartItem item;
    public int rowType;
    public String label;
    public int index = 0;
    public int count = 0;

    public static ArrayList<CartItemRow> buildRows(List<CartSuppliers> cartSuppliersArray) {
        ArrayList<CartItemRow> results = new ArrayList<>();
        // Rows keep the order of suppliers and items; an empty supplier list gives an empty
        // result.
        for (CartSuppliers cartSuppliers : cartSuppliersArray) {
            CartItemRow.appendRows(results, cartSuppliers);
        }
        return results;
    }

    // 4: only cell, 1: first cell, 3: last cell, 2: middle cell
    public static void assignRowType(CartItemRow group) {
        int index = group.index;
        // Turns the count into the last index. For example, with 3 items the indexes 0, 1 and 2
        // get types 1, 2 and 3, and a single item at index 0 gets 4.
        int count = group.count - 1;
        if (index == 0 && index == count) {
            group.rowType = 4;
        } else if (index == 0) {
            group.rowType = 1;
        } else if (index == count) {
            group.rowType = 3;
        } else {
            group.rowType = 2;
        }
    }

    public static void appendRows(ArrayList<CartItemRow> results, CartSuppliers cartSuppliers) {
        // A supplier with no items adds no rows, and its items list must not be null.
        for (int index = 0; index < cartSuppliers.items.size(); ++index) {
            CartItemRow group = new CartItemRow();
            /** 设置Item */
            group.item = cartSuppliers.items.get(index);
            /** 设置供应商 */
            group.supplier = cartSuppliers;
            /** 单元格序号 */
            group.index = index;
            /** 设置该供应商商品数量 */
            group.count = cartSuppliers.items.size();
            /** 设置该商品列表样式 */
            CartItemRow.assignRowType(group);
            /** 添加一行 */
            results.add(group);

        }
    }
}
