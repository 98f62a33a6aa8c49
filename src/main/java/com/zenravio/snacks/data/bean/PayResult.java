package com.zenravio.snacks.data.bean;

// Stand-in for the missing payment result bean; status 1 = paid.
public class PayResult {
    public int status;

    public boolean isSuccess() {
        return status == 1;
    }
}
