package com.telrerel.yxg.db.chatSocket;

import androidx.room.TypeConverter;

import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.yxg.module.bean.SenderBean;

/**
 * Keeps the sender, the evaluation and the linked message of a MessageBean as JSON text columns.
 * Null is written as the text "null", and null text reads back as null.
 */
public class MessageObjectConverter {

    @TypeConverter
    public String senderToString(SenderBean sender) {
        return GsonUtil.getGson().toJson(sender);
    }

    @TypeConverter
    public SenderBean stringToSender(String value) {
        return GsonUtil.getGson().fromJson(value, SenderBean.class);
    }

    @TypeConverter
    public String evaluatorToString(MessageBean.EvaluatorBean evaluator) {
        return GsonUtil.getGson().toJson(evaluator);
    }

    @TypeConverter
    public MessageBean.EvaluatorBean stringToEvaluator(String value) {
        return GsonUtil.getGson().fromJson(value, MessageBean.EvaluatorBean.class);
    }

    @TypeConverter
    public String relationToString(MessageBean.RelationMsg relationMsg) {
        return GsonUtil.getGson().toJson(relationMsg);
    }

    @TypeConverter
    public MessageBean.RelationMsg stringToRelation(String value) {
        return GsonUtil.getGson().fromJson(value, MessageBean.RelationMsg.class);
    }
}
