/*
 * Attachment of type 1 carrying one rock-paper-scissors gesture, serialised as {value: n} with n
 * from 1 to 3. A new instance picks a random gesture, and parsing overwrites it with the received
 * value.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

public class RockPaperScissorsAttachment extends CustomAttachment {
    public enum Gesture {
        Shitou(1, "石头"), Jiandao(2, "剪刀"), Bu(3, "布");

        Gesture(int value, String desc) {
            this.value = value;
            this.label = desc;
        }

        private int value;
        private String label;

        static Gesture fromValue(int v) {
            for (Gesture g : values()) {
                if (g.getValue() == v) {
                    return g;
                }
            }
            // Any value outside 1 to 3 maps to Shitou instead of failing.
            return Shitou;
        }

        public int getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }

    private Gesture gesture;

    public RockPaperScissorsAttachment() {
        super(1);
        randomizeGesture();
    }

    @Override
    protected void parseData(JSONObject data) {
        // getIntValue yields 0 for a missing key, which fromValue turns into Shitou.
        gesture = Gesture.fromValue(data.getIntValue("value"));
    }

    @Override
    protected JSONObject toData() {
        JSONObject data = new JSONObject();
        data.put("value", gesture.getValue());
        return data;
    }

    private void randomizeGesture() {
        Random rand = new Random();
        // nextInt(3) gives 0 to 2; adding 1 lines it up with the gesture values 1 to 3.
        int n = rand.nextInt(3);
        gesture = Gesture.fromValue(n + 1);
    }

    public Gesture getGesture() {
        return gesture;
    }
}
