/*
 * Carries the parameters of a payment request (order number, address id, type, selected ids and
 * notes), each read and written through plain accessors.
 */
package com.zenravio.snacks.data.bean;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the missing payment request parameters.
public class PayParams {
    private String orderSn;
    private int addId;
    private int type;
    private List<Integer> ids;
    private ArrayList<Note> notes;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getAddId() {
        return addId;
    }

    public void setAddId(int addId) {
        this.addId = addId;
    }

    public int getType() {
        return type;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in these parameters.
     */
    public ArrayList<Note> getNotes() {
        return notes;
    }

    public void setNotes(ArrayList<Note> notes) {
        this.notes = notes;
    }
}
