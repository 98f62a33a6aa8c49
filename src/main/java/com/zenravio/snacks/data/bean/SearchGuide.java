package com.zenravio.snacks.data.bean;

// Stand-in for the missing search history word.
public class SearchGuide {
    public String guideWord;

    public SearchGuide(String guideWord) {
        this.guideWord = guideWord;
    }
}
