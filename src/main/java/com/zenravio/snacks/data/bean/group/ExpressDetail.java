/*
 * Pairs a shipment's carrier name, tracking number, logo and list of trace entries with the
 * supplier group of cart lines it belongs to.
 */
package com.zenravio.snacks.data.bean.group;

import java.util.List;

import com.zenravio.snacks.data.bean.CartSuppliers;
import com.zenravio.snacks.data.bean.Image;
import com.zenravio.snacks.data.bean.Logistics;

// Stand-in for the missing logistics detail bean.
public class ExpressDetail {
    public Express express;
    public CartSuppliers cartSuppliers;

    public static class Express {
        public String name;
        public String number;
        public Image logo;
        public List<Logistics> detail;
    }
}
