package com.zenravio.snacks.data.bean;

// Stand-in for the missing captcha image bean.
public class ImgCodeImage {
    public byte[] imgBytes;
}
