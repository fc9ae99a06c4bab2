/*
 * Serializable holder of one private string that starts empty rather than null.
 */
package com.jaldavo.stosilkbag.module.eventbus;

import java.io.Serializable;

public class VoiceMessages implements Serializable{
    private String voiceString = "";

    public String getVoiceString() {
        return voiceString;
    }

    public void setVoiceString(String voiceString) {
        this.voiceString = voiceString;
    }
}
