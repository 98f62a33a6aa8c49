/*
 * Groups three lists, topics, goods and classifies, each read from its annotated key; only topics
 * has a getter.
 */
package com.zenravio.snacks.data.bean;

import java.util.List;

import unnamed.SerializedKey;

public class HomeAbove {

    @SerializedKey(key = "topics")
    public List<Topic> topics;
	@SerializedKey(key = "goodses")
    public List<Goods> goodses;

	@SerializedKey(key = "classifies")
    public List<Classify> classifies;

    public List<Topic> getTopics() {
        return topics;
    }
}
