/*
 * One feedback message: official tells which side sent it, and the icon stays null until setIcon
 * is called, because the constructor does not set it.
 */
package com.zenravio.snacks.data.bean;

// Stand-in for the missing feedback message bean.
public class Feedback {
    public boolean official;
    public String content;
    public String icon;

    public Feedback(boolean official, String content) {
        this.official = official;
        this.content = content;
    }

    public boolean isOfficial() {
        return official;
    }

    public String icon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
